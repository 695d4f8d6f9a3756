/*
 * A Room entity for one dashboard tab of one child, stored in Student_Dashboard, with each field
 * mapped to a column of the same name.
 */
package com.brirovo.dps.Native.StudentDasboard;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Student_Dashboard")
public class StudentDashboardEntity {
    /**
     * If id is left at its default 0, the insert assigns a new one. The constructor omits id, so
     * readers set it through setId.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    public StudentDashboardEntity(String childNid, String tabName, String tabValue, String tabColor, String tabOrder) {
        this.childNid = childNid;
        this.tabName = tabName;
        this.tabValue = tabValue;
        this.tabColor = tabColor;
        this.tabOrder = tabOrder;
    }

    String childNid;
    String tabName;
    String tabValue;
    String tabColor;
    /**
     * tabOrder is kept as text, so any numeric ordering needs parsing by whoever reads it.
     */
    String tabOrder;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getChildNid() {
        return childNid;
    }


    public String getTabName() {
        return tabName;
    }

    public String getTabValue() {
        return tabValue;
    }

    public String getTabColor() {
        return tabColor;
    }

    public String getTabOrder() {
        return tabOrder;
    }

}
