package com.brirovo.dps.Native.Diary;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Diary_Table")
public class DiaryEntity {

    /**
     * Stays 0 after the constructor. On insert, 0 is turned into NULL so SQLite assigns a new id,
     * and the reads write the stored id back through setId.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    String diaryNid;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    String diaryTitle;

    String diaryBody;

    String postedOn;

    String dueDate;

    String attachment;

    String attachmentType;

    String response;

    String responseOptions;

    String timestamp;

    String childNid;

    /**
     * Takes every column except id, in the order the DAO reads pass them; because all eleven
     * parameters are Strings, swapping two arguments still compiles but stores the values in the
     * wrong columns.
     */
    public DiaryEntity(String diaryNid, String diaryTitle, String diaryBody, String postedOn, String dueDate,
                       String attachment, String attachmentType, String response, String responseOptions, String timestamp, String childNid) {
        this.diaryNid = diaryNid;
        this.diaryTitle = diaryTitle;
        this.diaryBody = diaryBody;
        this.postedOn = postedOn;
        this.dueDate = dueDate;
        this.attachment = attachment;
        this.attachmentType = attachmentType;
        this.response = response;
        this.responseOptions = responseOptions;
        this.timestamp = timestamp;
        this.childNid = childNid;
    }

    public String getDiaryNid() {
        return diaryNid;
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }

    public String getDiaryBody() {
        return diaryBody;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseOptions() {
        return responseOptions;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChildNid() {
        return childNid;
    }
}
