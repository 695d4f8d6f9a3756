package com.brirovo.dps.Native.Diary;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Diary_Comment")
public class CommentEntity {
    /**
     * 0 means the row is not yet stored: the insert query turns 0 into NULL so SQLite picks the
     * next id.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    String diaryNid;
    String diaryCid;
    String body;
    String postedOn;
    String pCommentId;
    String timestamp;
    String file;
    String filename;
    String author;
    String childNid;


    /**
     * childNid is the first parameter but the last column; callers passing arguments by position
     * must follow this order, not the table's.
     */
    public CommentEntity(String childNid,String diaryNid, String diaryCid, String body, String postedOn, String pCommentId, String timestamp, String file, String filename, String author) {
        this.childNid=childNid;
        this.diaryNid = diaryNid;
        this.diaryCid = diaryCid;
        this.body = body;
        this.postedOn = postedOn;
        this.pCommentId = pCommentId;
        this.timestamp = timestamp;
        this.file = file;
        this.filename = filename;
        this.author = author;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChildNid() {
        return childNid;
    }

    public String getDiaryNid() {
        return diaryNid;
    }

    public String getDiaryCid() {
        return diaryCid;
    }

    public String getBody() {
        return body;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public String getpCommentId() {
        return pCommentId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getAuthor() {
        return author;
    }
}
