/*
 * Room entity for one most-read book of a student. The table and column names match the class and
 * field names used in MostReadBookDao_Impl's SQL.
 */
package com.brirovo.dps.Native.Library;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MostReadBookEntity {

    /**
     * id is 0 until Room assigns it on insert or a read sets it through setId.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    int id;

    String student_nid, title, no_of_time_issued, timeStamp;

    public MostReadBookEntity(String student_nid, String title, String no_of_time_issued, String timeStamp) {
        this.student_nid = student_nid;
        this.title = title;
        this.no_of_time_issued = no_of_time_issued;
        this.timeStamp = timeStamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStudent_nid() {
        return student_nid;
    }

    public String getTitle() {
        return title;
    }

    public String getNo_of_time_issued() {
        return no_of_time_issued;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
