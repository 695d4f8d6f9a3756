package com.brirovo.dps.Native.HandBook;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One handbook file. There is no child column: every child shares the same rows.
 */
@Entity(tableName = "Handbook_Entity")
public class HandbookEntity {
    /**
     * Left 0 by the constructor; with autoGenerate, Room treats 0 as unset and assigns the next id
     * on insert, so setId matters only to address an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    String attachment;
    String attachmentType;
    String attachmentName;
    String timeStamp;

    public HandbookEntity(String attachment, String attachmentType, String attachmentName, String timeStamp) {
        this.attachment = attachment;
        this.attachmentType = attachmentType;
        this.attachmentName = attachmentName;
        this.timeStamp = timeStamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
