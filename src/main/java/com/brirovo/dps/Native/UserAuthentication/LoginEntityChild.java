/*
 * Holds the fields of one child, set once through the constructor and read back only through
 * getters; with no setters, changing a child means building a new object and a new list for the
 * parent.
 */
package com.brirovo.dps.Native.UserAuthentication;

/**
 * One child of a logged-in parent. Not a table of its own: the parent's list of these is stored
 * as Gson JSON in Login_Table.loginEntityChildList (see LoginConverter), so the field names are
 * the JSON keys.
 */
public class LoginEntityChild {

    String nid;
    String name;
    String gender;
    String photo;
    String schoolName;
    /**
     * The underscore spelling must stay as it is, since renaming the field also renames its JSON
     * key and lists already stored would no longer fill it.
     */
    String school_profile_cover;
    String studentClass;

    public LoginEntityChild(String nid, String name, String gender, String photo, String schoolName,
                            String school_profile_cover, String studentClass) {
        this.nid = nid;
        this.name = name;
        this.gender = gender;
        this.photo = photo;
        this.schoolName = schoolName;
        this.school_profile_cover = school_profile_cover;
        this.studentClass = studentClass;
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
