/*
 * Describes one row of the MostRecommendedBookEntity table: an auto-numbered id plus six text
 * columns, with the rating and the review count also held as String. The DAO reads the fields
 * through the getters, and it sets the id after building an object from a cursor row.
 */
package com.brirovo.dps.Native.Library;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MostRecommendedBookEntity {

    /**
     * The constructor leaves this at 0, and the DAO insert turns 0 into NULL so that SQLite
     * assigns a new id.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "student_nid")
    String student_nid;

    @ColumnInfo(name = "book_number")
    String book_number;

    @ColumnInfo(name = "title")
    String title;

    @ColumnInfo(name = "avg_rating")
    String avg_rating;

    @ColumnInfo(name = "review_count")
    String review_count;

    @ColumnInfo(name = "timeStamp")
    String timeStamp;

    /**
     * Takes every column except id, which stays 0 until setId is called.
     */
    public MostRecommendedBookEntity(String student_nid, String book_number, String title, String avg_rating, String review_count, String timeStamp) {
        this.student_nid = student_nid;
        this.book_number = book_number;
        this.title = title;
        this.avg_rating = avg_rating;
        this.review_count = review_count;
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

    public String getBook_number() {
        return book_number;
    }

    public String getTitle() {
        return title;
    }

    public String getAvg_rating() {
        return avg_rating;
    }

    public String getReview_count() {
        return review_count;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
