/*
 * Adds no state: the constructor passes its seven values straight to LoginEntityChild, and the two
 * getters only forward to getStudentClass and getSchoolName.
 */
package com.brirovo.dps.Native.DashBoard;

import com.brirovo.dps.Native.UserAuthentication.LoginEntityChild;

/** A child row of the chooser: the stored LoginEntityChild under the getter names the chooser uses. */
public class DashboardModel extends LoginEntityChild {

    public DashboardModel(String nid, String name, String gender, String photo, String schoolName,
                          String school_profile_cover, String aClass) {
        // The argument order must match the superclass constructor, with aClass last.
        super(nid, name, gender, photo, schoolName, school_profile_cover, aClass);
    }

    public String getClasss() {
        return getStudentClass();
    }

    public String getSchoolname() {
        return getSchoolName();
    }
}
