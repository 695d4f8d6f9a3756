/*
 * Room entity that stores one fee record per row of student_fee_table, with the program, date,
 * component and the balance, paid and deferred amounts all held as text. The constructor fills
 * every column except id, which stays 0 so that Room assigns a new key on insert. The studentNid
 * column ties each row to a student, and, unlike the other columns, it has no setter.
 */
package com.brirovo.dps.RoomDB.Entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "student_fee_table")
public class FeeCardModelEntity {

    /**
     * Left at 0 by the constructor; with autoGenerate, Room treats 0 as unset and writes the
     * generated key back only through this public field.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    String program_name;

    String paid_date;

    String comp_name;

    /**
     * Amounts are stored as plain strings, so nothing here parses or checks them; any sum or
     * comparison must convert them first.
     */
    String balance;

    String paid;

    String deferred_amount;

    /**
     * Public and without a setter: it is fixed when the row is built, and it is the value used to
     * select one student's fee rows.
     */
    public String studentNid;

    public FeeCardModelEntity(String program_name, String paid_date, String comp_name, String balance, String paid, String deferred_amount, String studentNid) {
        this.program_name = program_name;
        this.paid_date = paid_date;
        this.comp_name = comp_name;
        this.balance = balance;
        this.paid = paid;
        this.deferred_amount = deferred_amount;
        this.studentNid = studentNid;
    }

    public int getId() {
        return id;
    }


    public String getProgram_name() {
        return program_name;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public String getComp_name() {
        return comp_name;
    }

    public String getBalance() {
        return balance;
    }

    public String getPaid() {
        return paid;
    }

    public String getDeferred_amount() {
        return deferred_amount;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public void setPaid_date(String paid_date) {
        this.paid_date = paid_date;
    }

    public void setComp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getStudentNid() {
        return studentNid;
    }

    public void setDeferred_amount(String deferred_amount) {
        this.deferred_amount = deferred_amount;
    }
}
