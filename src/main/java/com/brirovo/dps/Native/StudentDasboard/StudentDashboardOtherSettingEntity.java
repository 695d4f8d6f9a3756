/*
 * Defines the Room row for table Other_Setting: one row per child, keyed by childNid, with
 * fourteen further settings stored as strings. Values are set only through the constructor, which
 * the DAO calls with columns in table order, and they are read back through getters that the DAO's
 * upsert binding uses. There are no setters, although the package-private fields can still be
 * written from inside this package.
 */
package com.brirovo.dps.Native.StudentDasboard;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * childNid is the primary key and also has a unique index, and the DAO's INSERT OR REPLACE relies
 * on this conflict to overwrite a child's existing row.
 */
@Entity(tableName = "Other_Setting", primaryKeys = "childNid", indices = {@Index(value = {"childNid"},unique = true)})
public class StudentDashboardOtherSettingEntity {
    // The annotation applies to every variable in this one declaration, so all five of these
    // fields are treated as non-null columns, not only the key. The ten fields declared below
    // carry no such mark and may hold null.
    @NonNull
    String childNid, writeToDiary, transportDetails, diaryClassifications,commentDiary_attachment;
    String updateStudentImage, updateParentImage, updateGuardianDetails, updateDocument;
    String commentAttachment, schoolWebsiteUrl, core_food_menu, show_curriculum_activities, show_montessory_presentations;
    String show_extended_daycare;

    // Parameters follow the table's column order, the same order the DAO uses when it rebuilds
    // rows from a cursor.
    public StudentDashboardOtherSettingEntity(@NonNull String childNid, String writeToDiary, String transportDetails, String diaryClassifications, String commentDiary_attachment, String updateStudentImage, String updateParentImage, String updateGuardianDetails, String updateDocument, String commentAttachment, String schoolWebsiteUrl, String core_food_menu, String show_curriculum_activities, String show_montessory_presentations, String show_extended_daycare) {
        this.childNid = childNid;
        this.writeToDiary = writeToDiary;
        this.transportDetails = transportDetails;
        this.diaryClassifications = diaryClassifications;
        this.commentDiary_attachment = commentDiary_attachment;
        this.updateStudentImage = updateStudentImage;
        this.updateParentImage = updateParentImage;
        this.updateGuardianDetails = updateGuardianDetails;
        this.updateDocument = updateDocument;
        this.commentAttachment = commentAttachment;
        this.schoolWebsiteUrl = schoolWebsiteUrl;
        this.core_food_menu = core_food_menu;
        this.show_curriculum_activities = show_curriculum_activities;
        this.show_montessory_presentations = show_montessory_presentations;
        this.show_extended_daycare = show_extended_daycare;
    }

    @NonNull
    public String getChildNid() {
        return childNid;
    }

    public String getWriteToDiary() {
        return writeToDiary;
    }

    public String getTransportDetails() {
        return transportDetails;
    }

    public String getDiaryClassifications() {
        return diaryClassifications;
    }

    public String getCommentDiary_attachment() {
        return commentDiary_attachment;
    }

    public String getUpdateStudentImage() {
        return updateStudentImage;
    }

    public String getUpdateParentImage() {
        return updateParentImage;
    }

    public String getUpdateGuardianDetails() {
        return updateGuardianDetails;
    }

    public String getUpdateDocument() {
        return updateDocument;
    }

    public String getCommentAttachment() {
        return commentAttachment;
    }

    public String getSchoolWebsiteUrl() {
        return schoolWebsiteUrl;
    }

    public String getCore_food_menu() {
        return core_food_menu;
    }

    public String getShow_curriculum_activities() {
        return show_curriculum_activities;
    }

    public String getShow_montessory_presentations() {
        return show_montessory_presentations;
    }

    public String getShow_extended_daycare() {
        return show_extended_daycare;
    }
}
