/*
 * Describes a Room row for one gallery image, built with the default constructor and filled
 * through setters; id starts at 0 and the insert replaces it with a generated key.
 */
package com.brirovo.dps.Native.gallery;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One image of a Magical Moment album (mm_id) of one student.
 */
@Entity(tableName = "Slider_Item_Model")
public class SliderItemModel {
    String description;
    String imageUrl;
    /**
     * mm_id and student_nid are plain text columns with no index or foreign key; images are
     * grouped by album and by student only through their values.
     */
    String mm_id;
    String student_nid;
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMm_id() {
        return mm_id;
    }

    public void setMm_id(String mm_id) {
        this.mm_id = mm_id;
    }

    public String getStudent_nid() {
        return student_nid;
    }

    public void setStudent_nid(String student_nid) {
        this.student_nid = student_nid;
    }
}
