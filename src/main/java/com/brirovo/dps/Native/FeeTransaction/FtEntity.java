package com.brirovo.dps.Native.FeeTransaction;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Fee_Transaction")
public class FtEntity {
    /**
     * Stays 0 on new entities. The DAO insert maps 0 to NULL so SQLite assigns the next id, while
     * a non-zero id overwrites the existing row with that id.
     */
    @PrimaryKey(
            autoGenerate = true
    )
    @NonNull
    int id;

    String ft_id;
    String ft_title;
    String ft_body;
    String attachment;
    String attachment_type;
    /**
     * Held as text, so DAO queries that order by it compare strings character by character.
     */
    String timestamp;
    String child_nid;

    public FtEntity(String ft_id, String ft_title, String ft_body, String attachment, String attachment_type, String timestamp, String child_nid) {
        this.ft_id = ft_id;
        this.ft_title = ft_title;
        this.ft_body = ft_body;
        this.attachment = attachment;
        this.attachment_type = attachment_type;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
    }

    public String getFt_id() {
        return ft_id;
    }


    public String getFt_title() {
        return ft_title;
    }

    public String getFt_body() {
        return ft_body;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
