/*
 * Holds one row of the RepeatBookEntity table: an auto-numbered id, student and book text fields,
 * a count kept as text, and a time stamp. RepeatedBookDao_Impl fills it from cursor rows, and
 * RepeatBookRecyclerAdapter shows book_name, student_name and count.
 */
package com.brirovo.dps.Native.Library;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class RepeatBookEntity {

    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "student_nid")
    String student_nid;

    @ColumnInfo(name = "book_name")
    String book_name;

    @ColumnInfo(name = "student_name")
    String student_name;

    /**
     * Stored and returned as text; the adapter prints it inside "Issued : N times".
     */
    @ColumnInfo(name = "count")
    String count;

    @ColumnInfo(name = "timeStamp")
    String timeStamp;

    /**
     * id is not a parameter and stays 0 until setId is called, which makes the entity count as new
     * on insert.
     */
    public RepeatBookEntity(String student_nid, String book_name, String student_name, String count, String timeStamp) {
        this.student_nid = student_nid;
        this.book_name = book_name;
        this.student_name = student_name;
        this.count = count;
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

    public String getBook_name() {
        return book_name;
    }

    public String getStudent_name() { return student_name; }

    public String getCount() {
        return count;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
