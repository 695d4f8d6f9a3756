/*
 * A data holder for one Notice row. Its eleven text fields are set only through the constructor
 * and read through getters. The auto key id is set separately by the DAO after construction and
 * before insert.
 */
package com.brirovo.dps.Native.Notice;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One notice of one child (childNid). Also saved as Gson JSON in the prefs key nKey for the
 * starred list.
 */
@Entity(tableName = "Notice")
public class NoticeEntity {

    /**
     * All text values, including dates and ids, are kept as String. Sorting on them is therefore
     * by text.
     */
    String title;
    String postedOn;
    String body;
    String attachment;
    String attachmentType;
    /**
     * The DAO picks a child's latest notice by comparing this field as a string.
     */
    String timestamp;
    String childNid;
    String day;
    String month;
    String year;
    String nid;

    /**
     * 0 means not yet stored: the insert turns 0 into NULL and SQLite then assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * nid comes first here. Readers must pass values in exactly this order, since every parameter
     * is a String and a swap would still compile.
     */
    public NoticeEntity(String nid, String title, String postedOn, String body, String attachment,
                        String attachmentType, String timestamp, String childNid, String day,
                        String month, String year) {
        this.nid = nid;
        this.title = title;
        this.postedOn = postedOn;
        this.body = body;
        this.attachment = attachment;
        this.attachmentType = attachmentType;
        this.timestamp = timestamp;
        this.childNid = childNid;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public String getTitle() {
        return title;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public String getBody() {
        return body;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChildNid() {
        return childNid;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getNid() {
        return nid;
    }
}
