/*
 * Room entity for one daily report row in Daily_Report_Entity. It holds an auto-numbered id plus
 * text columns for the report, its food menu and the student it belongs to, all read back through
 * getters after DrsDao queries.
 */
package com.brirovo.dps.Native.DailyReport;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Daily_Report_Entity")
public class DailyReportEntity {

    /**
     * Room treats an id of 0 as unset on insert and assigns the next row id. That is why the
     * constructor leaves it out, and Room fills it through setId when rows are read.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Several fields map to shorter column names. DrsDao queries must use the column name, such as
     * nid or title, not the field name.
     */
    @ColumnInfo(name = "nid")
    String drs_nid;
    @ColumnInfo(name = "title")
    String drs_title;
    @ColumnInfo(name = "posted_on")
    String posted_on;
    @ColumnInfo(name = "body")
    String drs_body;
    @ColumnInfo(name = "foodmenu")
    String foodmenu;
    @ColumnInfo(name = "timestamp")
    String timestamp;
    @ColumnInfo(name = "child_nid")
    String child_nid;

    @ColumnInfo(name = "studentNid")
    String studentNid;

    public DailyReportEntity(String drs_nid, String drs_title, String posted_on, String drs_body, String foodmenu, String timestamp, String child_nid, String studentNid) {
        this.drs_nid = drs_nid;
        this.drs_title = drs_title;
        this.posted_on = posted_on;
        this.drs_body = drs_body;
        this.foodmenu = foodmenu;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
        this.studentNid = studentNid;
    }

    public String getDrs_nid() {
        return drs_nid;
    }

    public String getDrs_title() {
        return drs_title;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getDrs_body() {
        return drs_body;
    }

    public String getFoodmenu() {
        return foodmenu;
    }

    public void setFoodmenu(String foodmenu) {
        this.foodmenu = foodmenu;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChild_nid() {
        return child_nid;
    }

    public String getStudentNid() {
        return studentNid;
    }
}
