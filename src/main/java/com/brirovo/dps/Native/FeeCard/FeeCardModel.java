/*
 * Holds one program's fee card for MainAdapter: the program name, its FeeCardComponent rows, and
 * an isExpanded flag that the adapter flips when the card is tapped.
 */
package com.brirovo.dps.Native.FeeCard;

import java.util.ArrayList;
import java.util.List;

public class FeeCardModel {
    public int id;
    public String program;
    public List<FeeCardComponent> feeCardComponentList;

    public boolean isExpanded;


    public int getId() {
        return id;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public FeeCardModel() {

    }


    public FeeCardModel(String program, List<FeeCardComponent> feeCardComponentList) {
        this.program= program;
        this.feeCardComponentList = feeCardComponentList;
    }


    public String getProgram() {
        return program;
    }



    /**
     * Creates an empty list on the first call, so callers never get null, even after the
     * no-argument constructor.
     */
    public List<FeeCardComponent> getFeeCardComponentList() {
        if (feeCardComponentList == null) {
            feeCardComponentList = new ArrayList<>();
        }
        return feeCardComponentList;
    }


}
