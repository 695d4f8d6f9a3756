/*
 * A Room row holding one comment on a daily report, keyed by cid alone; every field is a string
 * and the constructor sets all ten.
 */
package com.brirovo.dps.Native.DailyReport;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One comment (cid) on a daily report (nid) of one student. cid is the key, so storing the same
 * comment again replaces it.
 */
@Entity(tableName = "Drs_Comment_Entity")
public class DrsCommentEntity {

    /**
     * cid alone decides identity: nid and studentNid are plain columns, not part of the key.
     */
    String nid;
    @PrimaryKey
    @NonNull
    String cid;
    String body;
    String postedon;
    String pcommid;
    /**
     * pcommid is stored as given; nothing here links it to another row.
     */
    String timestamp;
    String file;
    String filename;
    String author;
    String studentNid;

    /**
     * Room can build rows with this constructor because each parameter name matches a field.
     */
    public DrsCommentEntity(String nid, @NonNull String cid, String body, String postedon, String pcommid,
                            String timestamp, String file, String filename, String author, String studentNid) {
        this.nid = nid;
        this.cid = cid;
        this.body = body;
        this.postedon = postedon;
        this.pcommid = pcommid;
        this.timestamp = timestamp;
        this.file = file;
        this.filename = filename;
        this.author = author;
        this.studentNid = studentNid;
    }

    public String getNid() {
        return nid;
    }

    @NonNull
    public String getCid() {
        return cid;
    }

    public String getBody() {
        return body;
    }

    public String getPostedon() {
        return postedon;
    }

    public String getPcommid() {
        return pcommid;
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

    public String getStudentNid() {
        return studentNid;
    }
}
