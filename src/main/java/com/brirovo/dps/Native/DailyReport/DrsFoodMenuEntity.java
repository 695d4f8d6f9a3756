/*
 * Room entity for the "Food_Menu" table, storing a food menu string alongside a student
 * identifier, one row per instance.
 */
package com.brirovo.dps.Native.DailyReport;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Food_Menu")
public class DrsFoodMenuEntity {

    /**
     * Room treats the default 0 as unset on insert and assigns a new key, so the constructor
     * leaves id alone.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    String foodMenu;
    String studentNid;

    public DrsFoodMenuEntity(String foodMenu, String studentNid) {

        this.foodMenu = foodMenu;

        this.studentNid = studentNid;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFoodMenu() {
        return foodMenu;
    }

    public String getStudentNid() {
        return studentNid;
    }
}
