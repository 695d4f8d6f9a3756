/*
 * Holds one newsletter row of the News_Letter table. Apart from the numeric key, every column is a
 * String. The constructor sets every column except the key, and the DAO sets the key afterwards
 * through setId.
 */
package com.brirovo.dps.Native.NewsLetter;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "News_Letter")
public class NewsLetterEntity {
    /**
     * A value of 0 marks a row that has not been saved yet. On insert the DAO turns 0 into NULL,
     * so the database assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    String ni_nid;
    String nl_title;
    String posted_on;
    String nl_body;
    String attachment;
    String attachment_type;
    String timestamp;

    public int getId() {
        return id;
    }

    /**
     * Called by the DAO after the constructor to copy in the key read from the cursor.
     */
    public void setId(int id) {
        this.id = id;
    }

    String child_nid;

    /**
     * The last parameter, child_id, is stored in the child_nid field, which the DAO binds and
     * filters on.
     */
    public NewsLetterEntity(String ni_nid, String nl_title, String posted_on, String nl_body, String attachment, String attachment_type, String timestamp, String child_id) {
        this.ni_nid = ni_nid;
        this.nl_title = nl_title;
        this.posted_on = posted_on;
        this.nl_body = nl_body;
        this.attachment = attachment;
        this.attachment_type = attachment_type;
        this.timestamp = timestamp;
        this.child_nid = child_id;
    }

    public String getNi_nid() {
        return ni_nid;
    }

    public String getNl_title() {
        return nl_title;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getNl_body() {
        return nl_body;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChild_nid() {
        return child_nid;
    }

}
