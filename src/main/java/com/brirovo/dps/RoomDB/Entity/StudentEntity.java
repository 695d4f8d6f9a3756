/*
 * Room entity holding one student's full profile as a single row of student_table. The row covers
 * identity and class data, three language choices, document status, father, mother and two
 * guardians, pickup and drop transport details, a photo kept as raw bytes, and a few demographic
 * fields. Every value is set once through the 51-argument constructor, and the class offers only
 * getters. The key is generated by Room, and id and image are the only public fields.
 */
package com.brirovo.dps.RoomDB.Entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "student_table")
public class StudentEntity {

    /**
     * Stays 0 after construction, so Room generates the key on insert; a second insert of the same
     * student data therefore creates a second row rather than replacing the first.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Room derives each column name from its field name, so renaming any of these package-private
     * fields changes the table schema and needs a database migration.
     */
    String studentName;

    String classAssign;

    String studentId;

    String studentDob;

    String studentGender;

    /**
     * Used as spelled; its getter getBloodGgroup carries the same name, so renaming one without
     * the other breaks the pairing.
     */
    String bloodGgroup;

    String studentHouse;

    String studentGroupShown;

    String studentFirstLanguage;

    String studentSecondLanguage;

    String studentThirdLanguage;

    String studentDocSub;

    String studentDocNotSub;

    String fatherTitle;

    String fatherPhone;

    String fatherEmail;

    String motherTitle;

    String motherPhone;

    String motherEmail;

    /**
     * Guardian 1 and guardian 2 each have the same five columns (name, phone, email, relation,
     * address), and they are passed to the constructor in that order.
     */
    String guardian_1_Name;

    String guardian_1_Phone;

    String guardian_1_Email;

    String guardian_1_Relation;

    String guardian_1_address;

    String guardian_2_Name;

    String guardian_2_Phone;

    String guardian_2_Email;

    String guardian_2_Relation;

    String guardian_2_address;

    /**
     * The pickup group and the drop group each hold the same eight columns, in this order: route,
     * point name, time, driver name and phone, maid name and phone, and a GPS link.
     */
    String pickupRoute;

    String pickupRoutePointName;

    String pickupTime;

    String pickupDriverName;

    String pickupDriverPhone;

    String pickupMaidName;

    String pickupMaidPhone;

    String pickupGpsLink;

    String dropRoute;

    String dropRoutePointName;

    String dropTime;

    String dropDriverName;

    String dropDriverPhone;

    String dropMaidName;

    String dropMaidPhone;

    String dropGpsLink;

    /**
     * Stored as a binary column inside the row itself, so every query that loads whole
     * StudentEntity objects also reads the full image bytes.
     */
    public byte[] image;

    /**
     * A student can be matched to fee rows by comparing this value with studentNid in
     * student_fee_table. No foreign key is declared, so Room does not require the two tables to
     * agree.
     */
    String studentNid;

    String address;

    String caste;

    String nationality;

    String religion;

    /**
     * All parameters are strings apart from image, and they are positional, so swapping two
     * adjacent arguments still compiles but fills the wrong columns. The argument order must
     * follow this signature exactly, not the order of the fields above.
     */
    public StudentEntity(String studentName, String classAssign, String studentId, String studentDob, String studentGender, String bloodGgroup, String studentHouse, String studentGroupShown, String studentFirstLanguage, String studentSecondLanguage, String studentThirdLanguage, String studentDocSub, String studentDocNotSub, String fatherTitle, String fatherPhone, String fatherEmail, String motherTitle, String motherPhone, String motherEmail, String guardian_1_Name, String guardian_1_Phone, String guardian_1_Email, String guardian_1_Relation, String guardian_1_address,
                         String guardian_2_Name, String guardian_2_Phone, String guardian_2_Email, String guardian_2_Relation, String guardian_2_address, String pickupRoute, String pickupRoutePointName, String pickupTime, String pickupDriverName, String pickupDriverPhone, String pickupMaidName, String pickupMaidPhone, String pickupGpsLink, String dropRoute, String dropRoutePointName, String dropTime, String dropDriverName, String dropDriverPhone, String dropMaidName, String dropMaidPhone, String dropGpsLink, byte[] image, String studentNid, String address, String caste, String nationality, String religion) {
        this.studentName = studentName;
        this.classAssign = classAssign;
        this.studentId = studentId;
        this.studentDob = studentDob;
        this.studentGender = studentGender;
        this.bloodGgroup = bloodGgroup;
        this.studentHouse = studentHouse;
        this.studentGroupShown = studentGroupShown;
        this.studentFirstLanguage = studentFirstLanguage;
        this.studentSecondLanguage = studentSecondLanguage;
        this.studentThirdLanguage = studentThirdLanguage;
        this.studentDocSub = studentDocSub;
        this.studentDocNotSub = studentDocNotSub;
        this.fatherTitle = fatherTitle;
        this.fatherPhone = fatherPhone;
        this.fatherEmail = fatherEmail;
        this.motherTitle = motherTitle;
        this.motherPhone = motherPhone;
        this.motherEmail = motherEmail;
        this.guardian_1_Name = guardian_1_Name;
        this.guardian_1_Phone = guardian_1_Phone;
        this.guardian_1_Email = guardian_1_Email;
        this.guardian_1_Relation = guardian_1_Relation;
        this.guardian_1_address = guardian_1_address;
        this.guardian_2_Name = guardian_2_Name;
        this.guardian_2_Phone = guardian_2_Phone;
        this.guardian_2_Email = guardian_2_Email;
        this.guardian_2_Relation = guardian_2_Relation;
        this.guardian_2_address = guardian_2_address;
        this.pickupRoute = pickupRoute;
        this.pickupRoutePointName = pickupRoutePointName;
        this.pickupTime = pickupTime;
        this.pickupDriverName = pickupDriverName;
        this.pickupDriverPhone = pickupDriverPhone;
        this.pickupMaidName = pickupMaidName;
        this.pickupMaidPhone = pickupMaidPhone;
        this.pickupGpsLink = pickupGpsLink;
        this.dropRoute = dropRoute;
        this.dropRoutePointName = dropRoutePointName;
        this.dropTime = dropTime;
        this.dropDriverName = dropDriverName;
        this.dropDriverPhone = dropDriverPhone;
        this.dropMaidName = dropMaidName;
        this.dropMaidPhone = dropMaidPhone;
        this.dropGpsLink = dropGpsLink;
        this.image = image;
        this.studentNid = studentNid;
        this.address = address;
        this.caste = caste;
        this.nationality = nationality;
        this.religion = religion;
    }

    /**
     * No setters exist. After construction, values can change only through the public fields id
     * and image, or by code inside this package that writes the fields directly.
     */
    public int getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassAssign() {
        return classAssign;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentDob() {
        return studentDob;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public String getBloodGgroup() {
        return bloodGgroup;
    }

    public String getStudentHouse() {
        return studentHouse;
    }

    public String getStudentGroupShown() {
        return studentGroupShown;
    }

    public String getStudentFirstLanguage() {
        return studentFirstLanguage;
    }

    public String getStudentSecondLanguage() {
        return studentSecondLanguage;
    }

    public String getStudentThirdLanguage() {
        return studentThirdLanguage;
    }

    public String getStudentDocSub() {
        return studentDocSub;
    }

    public String getStudentDocNotSub() {
        return studentDocNotSub;
    }

    public String getFatherTitle() {
        return fatherTitle;
    }

    public String getFatherPhone() {
        return fatherPhone;
    }

    public String getFatherEmail() {
        return fatherEmail;
    }

    public String getMotherTitle() {
        return motherTitle;
    }

    public String getMotherPhone() {
        return motherPhone;
    }

    public String getMotherEmail() {
        return motherEmail;
    }

    public String getGuardian_1_Name() {
        return guardian_1_Name;
    }

    public String getGuardian_1_Phone() {
        return guardian_1_Phone;
    }

    public String getGuardian_1_Email() {
        return guardian_1_Email;
    }

    public String getGuardian_1_Relation() {
        return guardian_1_Relation;
    }

    public String getGuardian_2_Name() {
        return guardian_2_Name;
    }

    public String getGuardian_2_Phone() {
        return guardian_2_Phone;
    }

    public String getGuardian_2_Email() {
        return guardian_2_Email;
    }

    public String getGuardian_2_Relation() {
        return guardian_2_Relation;
    }

    public String getPickupRoute() {
        return pickupRoute;
    }

    public String getPickupRoutePointName() {
        return pickupRoutePointName;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getPickupDriverName() {
        return pickupDriverName;
    }

    public String getPickupDriverPhone() {
        return pickupDriverPhone;
    }

    public String getPickupMaidName() {
        return pickupMaidName;
    }

    public String getPickupMaidPhone() {
        return pickupMaidPhone;
    }

    public String getPickupGpsLink() {
        return pickupGpsLink;
    }

    public String getDropRoute() {
        return dropRoute;
    }

    public String getDropRoutePointName() {
        return dropRoutePointName;
    }

    public String getDropTime() {
        return dropTime;
    }

    public String getDropDriverName() {
        return dropDriverName;
    }

    public String getDropDriverPhone() {
        return dropDriverPhone;
    }

    public String getDropMaidName() {
        return dropMaidName;
    }

    public String getDropMaidPhone() {
        return dropMaidPhone;
    }

    public String getDropGpsLink() {
        return dropGpsLink;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into the array changes
     * this entity's image.
     */
    public byte[] getImage() {
        return image;
    }

    public String getStudentNid() {
        return studentNid;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The two guardian address getters sit here rather than next to the other guardian getters,
     * but they read the same fields that the constructor set in the guardian groups.
     */
    public String getGuardian_1_address() {
        return guardian_1_address;
    }

    public String getGuardian_2_address() {
        return guardian_2_address;
    }

    public String getCaste() {
        return caste;
    }

    public String getNationality() {
        return nationality;
    }

    public String getReligion() {
        return religion;
    }
}
