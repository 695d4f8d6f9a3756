/*
 * Holds one fee as the server sent it. Every field is a string copied unchanged from the fee's
 * JSON, so amounts and dates stay text and callers parse them. Only the selection flag changes
 * after construction, through setSelected, which lets a row be ticked or unticked while the rest
 * stays fixed. nextDueDate holds the same value for every row built from one response.
 */
package com.brirovo.dps.AtomFeePayment;

import android.view.View;

/**
 * One payable fee row of the online fee payment list.
 */
public class DataModel {
    /**
     * None of these fields is checked or trimmed; a null passed in comes back as null from its
     * getter.
     */
    private String pfdSid, compId, componentName, feeType, feeDuration, deferredAmount, progId, programName,
            assignId, planId, planName, accountBucket, balanceAmount, dueDate, nextDueDate;
    private boolean selected;

    public DataModel(String pfdSid, String compId, String componentName, String feeType, String feeDuration,
                     String deferredAmount, String progId, String programName, String assignId, String planId,
                     String planName, String accountBucket, String balanceAmount, String dueDate,
                     String nextDueDate, boolean selected) {
        this.pfdSid = pfdSid;
        this.compId = compId;
        this.componentName = componentName;
        this.feeType = feeType;
        this.feeDuration = feeDuration;
        this.deferredAmount = deferredAmount;
        this.progId = progId;
        this.programName = programName;
        this.assignId = assignId;
        this.planId = planId;
        this.planName = planName;
        this.accountBucket = accountBucket;
        this.balanceAmount = balanceAmount;
        this.dueDate = dueDate;
        this.nextDueDate = nextDueDate;
        this.selected = selected;
    }

    public String getPfdSid() {
        return pfdSid;
    }

    public String getCompId() {
        return compId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getFeeDuration() {
        return feeDuration;
    }

    public String getDeferredAmount() {
        return deferredAmount;
    }

    public String getProgId() {
        return progId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getAssignId() {
        return assignId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getAccountBucket() {
        return accountBucket;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    /**
     * Starts as the pre-selection worked out when the row was built, and changes only through
     * setSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Always returns View.VISIBLE whatever the row holds, so a view bound to it is never hidden by
     * this model.
     */
    public int getVisibilty() {
        return View.VISIBLE;
    }
}
