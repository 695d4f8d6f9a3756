/*
 * Holds one row of the Learning_Plan table: an auto-assigned integer id and ten text fields, set
 * through the constructor and read through getters.
 */
package com.brirovo.dps.Native.LearningPlan;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Learning_Plan")
public class LearningEntity {


    /**
     * Stays 0 until setId is called. At insert time 0 is turned into NULL so SQLite picks the id,
     * and the read paths set the stored id after construction.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    String nid;
    String lp_define_value;
    String lp_title;
    String posted_on;

    String topic_title;
    String topic_body;
    String attachment;
    String attachment_type;

    /**
     * Kept as text, so ordering by it in SQL is by string comparison, not by time.
     */
    String timestamp;

    String child_nid;


    /**
     * Parameter order matches the table's text columns and the constructor calls in the DAO; the
     * id is left out and assigned later through setId.
     */
    public LearningEntity(String nid, String lp_define_value, String lp_title, String posted_on, String topic_title, String topic_body, String attachment, String attachment_type, String timestamp, String child_nid) {
        this.nid = nid;
        this.lp_define_value = lp_define_value;
        this.lp_title = lp_title;
        this.posted_on = posted_on;
        this.topic_title = topic_title;
        this.topic_body = topic_body;
        this.attachment = attachment;
        this.attachment_type = attachment_type;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNid() {
        return nid;
    }

    public String getLp_define_value() {
        return lp_define_value;
    }

    public String getLp_title() {
        return lp_title;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getTopic_body() {
        return topic_body;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public String getChild_nid() {
        return child_nid;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
