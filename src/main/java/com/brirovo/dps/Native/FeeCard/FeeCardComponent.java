/*
 * Room entity for one fee component row in table feecard_group_value, holding its program,
 * component name, due date, paid and balance values as strings.
 */
package com.brirovo.dps.Native.FeeCard;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "feecard_group_value")
public class FeeCardComponent {

    public int getId() {
        return id;
    }

    String componentName, dueDate, paid, balance, programName;
    /**
     * Left at 0 by the constructor, so Room assigns a new id on every insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Room builds instances through this constructor by matching parameter names to field names,
     * so renaming either side breaks loading.
     */
    public FeeCardComponent(String programName, String componentName, String dueDate, String paid, String balance) {
        this.componentName = componentName;
        this.dueDate = dueDate;
        this.paid = paid;
        this.balance = balance;
        this.programName = programName;
    }

    public String getProgramName() {
        return programName;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getPaid() {
        return paid;
    }

    public String getBalance() {
        return balance;
    }

}
