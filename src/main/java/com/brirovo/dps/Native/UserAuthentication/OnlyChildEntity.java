/*
 * Describes a Room row for one child, with the same seven child fields as LoginEntityChild plus
 * the parent's uid and a generated key. The constructor leaves id at 0 so that the insert assigns
 * a key, and setId lets Room write the stored key back when it reads a row.
 */
package com.brirovo.dps.Native.UserAuthentication;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One child of a parent account (uid = the parent's uid, nid = the child's own nid), one row per
 * child, so a child can be looked up by its nid without reading the parent's JSON list.
 */
@Entity(tableName = "Only_Child_Entity")
public class OnlyChildEntity {

    /**
     * 0 means not yet stored: the insert turns 0 into NULL and SQLite then assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    /**
     * uid is a plain column with no foreign key, so nothing here checks that a Login_Table row
     * with that uid exists.
     */
    String uid;
    /**
     * Unlike in Login_Table, nid has no unique index here, so the same child can be stored more
     * than once under different ids.
     */
    String nid;
    String name;
    String gender;
    String photo;
    String schoolName;
    String school_profile_cover;
    String studentClass;

    public OnlyChildEntity(String uid, String nid, String name, String gender, String photo,
                           String schoolName, String school_profile_cover, String studentClass) {
        this.uid = uid;
        this.nid = nid;
        this.name = name;
        this.gender = gender;
        this.photo = photo;
        this.schoolName = schoolName;
        this.school_profile_cover = school_profile_cover;
        this.studentClass = studentClass;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getNid() {
        return nid;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchool_profile_cover() {
        return school_profile_cover;
    }

    public String getStudentClass() {
        return studentClass;
    }
}
