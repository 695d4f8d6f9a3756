/*
 * Room row for one calendar event of one child, keyed by a generated id. Dates, timestamp and
 * colour are all kept as strings, and CalendarActivity parses, compares and filters those strings
 * directly.
 */
package com.brirovo.dps.Native.Calendar;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "calendar_table")
public class CalendarEntity {

    /**
     * The only uniqueness rule on this table; eventId has no constraint of its own.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    @ColumnInfo(name = "eventId")
    String eventId;
    @ColumnInfo(name = "title")
    String title;
    /**
     * Read elsewhere as "dd MMM yyyy" text, for example "05 Mar 2024", both for month matching and
     * for day expansion.
     */
    @ColumnInfo(name = "startDate")
    String startDate;
    @ColumnInfo(name = "description")
    String description;
    @ColumnInfo(name = "endDate")
    String endDate;
    /**
     * Compared as text when the newest timestamp is chosen for a refresh request.
     */
    @ColumnInfo(name = "timestamp")
    String timestamp;
    @ColumnInfo(name = "childNid")
    String childNid;
    /**
     * Passed to Color.parseColor for markers; an empty string or "null" means the event gets no
     * marker.
     */
    @ColumnInfo(name = "colorCode")
    String colorCode;

    boolean isSelected;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public CalendarEntity() {
    }

    /**
     * id stays 0 here, which Room treats as unset and replaces with a generated id on insert.
     */
    public CalendarEntity(String eventId, String title, String startDate, String description,
                           String endDate, String timestamp, String childNid, String colorCode) {
        this.eventId = eventId;
        this.title = title;
        this.startDate = startDate;
        this.description = description;
        this.endDate = endDate;
        this.timestamp = timestamp;
        this.childNid = childNid;
        this.colorCode = colorCode;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChildNid() {
        return childNid;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
