/*
 * Room entity for one currently-read book. Room takes the table name from the class and the column
 * names from the fields, which the SQL in CurrentlyReadingDao_Impl spells out by hand.
 */
package com.brirovo.dps.Native.Library;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CurrentlyReadingEntity {
    /**
     * id stays 0 after the constructor runs. On insert, nullif lets SQLite assign a real id, and
     * reads copy it back through setId.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    int id;
    String student_nid, student_name, book_issue_date, book_name, timeStamp;

    public CurrentlyReadingEntity(String student_nid, String student_name, String book_issue_date, String book_name, String timeStamp) {
        this.student_nid = student_nid;
        this.student_name = student_name;
        this.book_issue_date = book_issue_date;
        this.book_name = book_name;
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

    public String getStudent_name() {
        return student_name;
    }

    public String getBook_issue_date() {
        return book_issue_date;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
