/*
 * Room entity for one Time_Table row: an auto-numbered id plus six text fields, set once by the
 * constructor and read back through getters.
 */
package com.brirovo.dps.Native.TimeTable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Time_Table")
public class TimeTableEntity {
    /**
     * With autoGenerate, an id of 0 means the row is not yet saved, and the insert lets SQLite
     * pick the number.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    String tt_nid;
    String tt_title;
    String posted_on;
    String tt_body;
    String timestamp;
    String child_nid;

    /**
     * id stays 0 here, so the entity inserts as a new row unless setId is called first.
     */
    public TimeTableEntity(String tt_nid, String tt_title, String posted_on, String tt_body, String timestamp, String child_nid) {
        this.tt_nid = tt_nid;
        this.tt_title = tt_title;
        this.posted_on = posted_on;
        this.tt_body = tt_body;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
    }

    public int getId() {
        return id;
    }

    /**
     * The DAO calls this after reading a row, because the constructor cannot take the id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTt_nid() {
        return tt_nid;
    }

    public String getTt_title() {
        return tt_title;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getTt_body() {
        return tt_body;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChild_nid() {
        return child_nid;
    }
}
