/*
 * Drives a RecyclerView of fee rows in which the user ticks which dues to pay, keeping a running
 * total in FeePaymentActivity.totalAmount and a set of static parallel lists that describe the
 * selected fees. When a holder is created, policy flags read from FeePaymentActivity (pay-all,
 * overdue, auto-select, next-due) decide whether a pre-selected row shows ticked and whether its
 * box stays editable, and onSelectedValue copies entries from the activity's own lists into this
 * class's lists. Ticking a row also selects every earlier unselected row through setData, while
 * unticking drops that fee's entry from the lists, found by its pfd_sid. A row whose next row is
 * selected can't be unticked and brings up a warning dialog. The constructor clears the shared
 * lists, so a new adapter starts with no recorded selection.
 */
package com.brirovo.dps.AtomFeePayment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows are DataModel fees, and the click rules work on row order: ticking row N selects every
 * unselected row from 0 to N.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    Context context;
    static float subtotalAmount;

    /**
     * The rows themselves; the click handler flips their selected flags in place, so the list
     * handed to the constructor is changed by clicks.
     */
    private List<DataModel> ListTerbaru;
    TextView paidAmountTv;
    List<String> amountList;
    private List<String> duedateList;
    private List<DateModel> multiProdList;
    List<Boolean> isselectList;
    private String date;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    static float totalAmount;
    private static String base_prodid, mAmount;
    AlertDialog.Builder alertDialogBuilder;
    AlertDialog alertDialog;
    private int loop_counter = 0;

    /**
     * Fields of the last row captured by onCreateViewHolder, onBindViewHolder or setData. Each
     * capture overwrites all of them, and only setData goes on to append them to the lists below.
     */
    private static String plan_id = "";
    private static String pfd_sid = "";
    private static String comp_id = "";
    private static String assign_id = "";
    private static String component_name = "";
    private static String fee_type = "";
    private static String fee_duration = "";
    private static String deferred_amount = "";
    private static String prog_id = "";
    private static String program_name = "";
    private static String plan_name = "";
    private static String account_bucket = "";
    private static String amount_t = "";

    private static String due_date = "";

    long onClickDateUnix;

    Set<String> duplicateList;
    /**
     * Distinct due dates from duedateList, filled once in the constructor.
     */
    HashSet<String> hashSet = new HashSet<String>();
    /**
     * Parallel per-fee lists: index i in each list describes the same selected fee, so additions
     * and removals go to all of them together. Being static, they are shared by every adapter
     * instance and outlive it.
     */
    static ArrayList<String> pfd_sidlist = new ArrayList<>();
    public static ArrayList<String> comp_idlist = new ArrayList<>();
    public static ArrayList<String> component_namelist = new ArrayList<>();
    public static ArrayList<String> fee_typelist = new ArrayList<>();
    public static ArrayList<String> fee_durationlist = new ArrayList<>();
    public static ArrayList<String> deferred_amountlist = new ArrayList<>();
    public static ArrayList<String> prog_idlist = new ArrayList<>();
    public static ArrayList<String> program_namelist = new ArrayList<>();
    public static ArrayList<String> assign_idlist = new ArrayList<>();
    public static ArrayList<String> plan_idlist = new ArrayList<>();
    public static ArrayList<String> plan_namelist = new ArrayList<>();
    public static ArrayList<String> account_bucketlist = new ArrayList<>();
    public static ArrayList<String> amount_tlist = new ArrayList<>();
    /**
     * Cleared by the constructor; this class adds nothing to it.
     */
    public static ArrayList<String> multi_amount_tlist = new ArrayList<>();

    /**
     * Positions appended by the index runs in onCreateViewHolder and by setData; unticking leaves
     * it unchanged, and only the constructor empties it.
     */
    public static ArrayList<Integer> indexList = new ArrayList<>();

    private static String payOverDueFee;
    private static String payNextdueFee;
    /**
     * Holds each selected fee's pfd_sid parsed as an int, not a row position. Unticking looks up a
     * fee's index here with indexOf and removes that index from every parallel list.
     */
    static ArrayList<Integer> adapter_positionlist = new ArrayList<>();

    /**
     * Next index into FeePaymentActivity's lists for onSelectedValue. It carries over from one
     * holder creation to the next, so each pre-selected holder copies a fresh run of indexes.
     */
    int j = 0;
    String previousDate = "";

    /**
     * Keeps the given lists by reference and stores static copies of the two fee flags; the
     * branching in onCreateViewHolder reads FeePaymentActivity's own static flags instead.
     */
    public PaymentAdapter(Context context, List<DataModel> model, TextView paidAmountTv, List<String> duedateList, List<Boolean> isselectList, List<String> amountList,
                          String payNextdueFee, String payOverDueFee, int loop_counter, List<DateModel> multiProdList) {
        this.context = context;
        this.ListTerbaru = model;
        this.paidAmountTv = paidAmountTv;
        this.duedateList = duedateList;
        this.isselectList = isselectList;
        this.amountList = amountList;
        // Resets this class's static total, not FeePaymentActivity.totalAmount, which is the one
        // the ticks change and the label shows.
        totalAmount = 0;
        PaymentAdapter.payOverDueFee = payOverDueFee;
        PaymentAdapter.payNextdueFee = payNextdueFee;
        this.multiProdList = multiProdList;
        // Sets how many indexes each pre-selected holder copies; see the loops in
        // onCreateViewHolder.
        this.loop_counter = loop_counter;

        this.duplicateList = new HashSet<>();
        this.hashSet.addAll(duedateList);

        // Clearing the shared static lists drops whatever an earlier adapter instance recorded, so
        // selections start empty.
        pfd_sidlist.clear();
        comp_idlist.clear();
        component_namelist.clear();
        fee_typelist.clear();
        fee_durationlist.clear();
        deferred_amountlist.clear();
        prog_idlist.clear();
        program_namelist.clear();
        assign_idlist.clear();
        plan_idlist.clear();
        plan_namelist.clear();
        account_bucketlist.clear();
        amount_tlist.clear();
        multi_amount_tlist.clear();
        indexList.clear();
        adapter_positionlist.clear();

        if (loop_counter == 1) {
            j = 0;
        }
    }

    /**
     * Because getItemViewType returns the position, viewType is the row index and every row has
     * its own view type. RecyclerView only reuses a holder for the same view type, so this
     * creation-time setup runs once per row rather than on every bind.
     */
    @NonNull
    @Override
    public PaymentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout, parent, false);
        final DataModel clickedDataItem = ListTerbaru.get(viewType);
        Calendar c = Calendar.getInstance();
        Date currentdate = c.getTime();

        // Due dates arrive as dd-MM-yyyy; if parsing fails, the stack trace is printed and duedate
        // stays null.
        SimpleDateFormat dates = new SimpleDateFormat("dd-MM-yyyy");
        Date duedate = null;
        try {
            duedate = dates.parse(clickedDataItem.getDueDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        VHItem vh = new VHItem(view);
        Log.d("MYVIEWHOLDER", "onCreateViewHolder");
        Log.d("MYVIEWHOLDER", "clickedDataItem = " + viewType);

        // Only rows whose model is already selected are pre-ticked here; which flag combination
        // matches decides whether the box is also locked with setEnabled(false).
        if (clickedDataItem.getSelected()) {
            // Pay-all policy: every pre-selected row is ticked, coloured green and locked so the
            // user can't untick it.
            if (FeePaymentActivity.mustPayAllFee.equalsIgnoreCase("1")) {
                vh.checkbox.setChecked(true);
                vh.checkbox.setEnabled(false);
                vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
                vh.top.setBackgroundResource(R.drawable.btncorner);

                // These captured values are not appended to the lists here; onSelectedValue fills
                // the lists from FeePaymentActivity's own lists by index j instead.
                pfd_sid = clickedDataItem.getPfdSid();
                comp_id = clickedDataItem.getCompId();
                component_name = clickedDataItem.getComponentName();
                fee_type = clickedDataItem.getFeeType();
                fee_duration = clickedDataItem.getFeeDuration();
                deferred_amount = clickedDataItem.getDeferredAmount();
                prog_id = clickedDataItem.getProgId();
                program_name = clickedDataItem.getProgramName();
                assign_id = clickedDataItem.getAssignId();
                plan_id = clickedDataItem.getPlanId();
                plan_name = clickedDataItem.getPlanName();
                account_bucket = clickedDataItem.getAccountBucket();
                amount_t = clickedDataItem.getBalanceAmount();

                // Each pass copies a run of indexes starting at j. The first loop copies until j
                // reaches loop_counter; the second copies loop_counter + 1 more. With loop_counter
                // = 2 and j = 0 this copies 0, 1, then 2, 3, 4, leaving j = 5. A second
                // pre-selected holder then copies 5, 6, 7 and 8, 9, 10, since j no longer equals
                // 2.
                if (j > -1) {
                    for (int j1 = 0; j1 <= loop_counter; j1++) {
                        if (j != loop_counter) {
                            indexList.add(j);
                            onSelectedValue(j);
                            j++;
                        }
                    }
                }
                if (j > -1) {
                    for (int k = 0; k <= loop_counter; k++) {
                        indexList.add(j);
                        onSelectedValue(j);
                        j++;
                    }
                }

            } else {
                // Overdue policy: a row whose due date has already passed, with payOverdueFee set
                // to "1", is ticked and locked like the pay-all case.
                if (currentdate.after(duedate) && FeePaymentActivity.payOverdueFee.equalsIgnoreCase("1")) {
                    vh.checkbox.setChecked(true);
                    vh.checkbox.setEnabled(false);
                    vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
                    vh.top.setBackgroundResource(R.drawable.btncorner);

                    pfd_sid = clickedDataItem.getPfdSid();
                    comp_id = clickedDataItem.getCompId();
                    component_name = clickedDataItem.getComponentName();
                    fee_type = clickedDataItem.getFeeType();
                    fee_duration = clickedDataItem.getFeeDuration();
                    deferred_amount = clickedDataItem.getDeferredAmount();
                    prog_id = clickedDataItem.getProgId();
                    program_name = clickedDataItem.getProgramName();
                    assign_id = clickedDataItem.getAssignId();
                    plan_id = clickedDataItem.getPlanId();
                    plan_name = clickedDataItem.getPlanName();
                    account_bucket = clickedDataItem.getAccountBucket();
                    amount_t = clickedDataItem.getBalanceAmount();

                    if (j > -1) {
                        for (int j1 = 0; j1 <= loop_counter; j1++) {
                            if (j != loop_counter) {
                                indexList.add(j);
                                onSelectedValue(j);
                                j++;
                            }
                        }
                    }
                    if (j > -1) {
                        for (int k = 0; k <= loop_counter; k++) {
                            indexList.add(j);
                            onSelectedValue(j);
                            j++;
                        }
                    }
                } else if (FeePaymentActivity.autoSelectFee.equalsIgnoreCase("1") && FeePaymentActivity.payNextdueFee.equalsIgnoreCase("0")) {
                    vh.checkbox.setChecked(true);
                    vh.checkbox.setEnabled(true);
                    vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
                    vh.top.setBackgroundResource(R.drawable.btncorner);

                    pfd_sid = clickedDataItem.getPfdSid();
                    comp_id = clickedDataItem.getCompId();
                    component_name = clickedDataItem.getComponentName();
                    fee_type = clickedDataItem.getFeeType();
                    fee_duration = clickedDataItem.getFeeDuration();
                    deferred_amount = clickedDataItem.getDeferredAmount();
                    prog_id = clickedDataItem.getProgId();
                    program_name = clickedDataItem.getProgramName();
                    assign_id = clickedDataItem.getAssignId();
                    plan_id = clickedDataItem.getPlanId();
                    plan_name = clickedDataItem.getPlanName();
                    account_bucket = clickedDataItem.getAccountBucket();
                    amount_t = clickedDataItem.getBalanceAmount();

                    if (j > -1) {
                        for (int j1 = 0; j1 <= loop_counter; j1++) {
                            if (j != loop_counter) {
                                indexList.add(j);
                                onSelectedValue(j);
                                j++;
                            }
                        }
                    }
                    if (j > -1) {
                        for (int k = 0; k <= loop_counter; k++) {
                            indexList.add(j);
                            onSelectedValue(j);
                            j++;
                        }
                    }
                } else if (FeePaymentActivity.payNextdueFee.equalsIgnoreCase("1") && FeePaymentActivity.autoSelectFee.equalsIgnoreCase("0")) {
                    Date date1 = null;
                    Date nextDueDate = null;
                    // Both strings are parsed as dd-MM-yyyy, so equal dates give equal Date values
                    // and the equals test below matches.
                    SimpleDateFormat sdformat = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date1 = sdformat.parse(clickedDataItem.getDueDate());
                        nextDueDate = sdformat.parse(clickedDataItem.getNextDueDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date1.equals(nextDueDate)) {
                        vh.checkbox.setChecked(true);
                        vh.checkbox.setEnabled(false);
                        vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
                        vh.top.setBackgroundResource(R.drawable.btncorner);

                        pfd_sid = clickedDataItem.getPfdSid();
                        comp_id = clickedDataItem.getCompId();
                        component_name = clickedDataItem.getComponentName();
                        fee_type = clickedDataItem.getFeeType();
                        fee_duration = clickedDataItem.getFeeDuration();
                        deferred_amount = clickedDataItem.getDeferredAmount();
                        prog_id = clickedDataItem.getProgId();
                        program_name = clickedDataItem.getProgramName();
                        assign_id = clickedDataItem.getAssignId();
                        plan_id = clickedDataItem.getPlanId();
                        plan_name = clickedDataItem.getPlanName();
                        account_bucket = clickedDataItem.getAccountBucket();
                        amount_t = clickedDataItem.getBalanceAmount();

                        if (j > -1) {
                            for (int j1 = 0; j1 <= loop_counter; j1++) {
                                if (j != loop_counter) {
                                    indexList.add(j);
                                    onSelectedValue(j);
                                    j++;
                                }
                            }
                        }
                        if (j > -1) {
                            for (int k = 0; k <= loop_counter; k++) {
                                indexList.add(j);
                                onSelectedValue(j);
                                j++;
                            }
                        }
                    }
                } else if (FeePaymentActivity.payNextdueFee.equalsIgnoreCase("1") && FeePaymentActivity.autoSelectFee.equalsIgnoreCase("1")) {
                    Date date1 = null;
                    Date nextDueDate = null;
                    SimpleDateFormat sdformat = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date1 = sdformat.parse(clickedDataItem.getDueDate());
                        nextDueDate = sdformat.parse(clickedDataItem.getNextDueDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date1.equals(nextDueDate)) {
                        vh.checkbox.setChecked(true);
                        vh.checkbox.setEnabled(false);
                        vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
                        vh.top.setBackgroundResource(R.drawable.btncorner);

                        pfd_sid = clickedDataItem.getPfdSid();
                        comp_id = clickedDataItem.getCompId();
                        component_name = clickedDataItem.getComponentName();
                        fee_type = clickedDataItem.getFeeType();
                        fee_duration = clickedDataItem.getFeeDuration();
                        deferred_amount = clickedDataItem.getDeferredAmount();
                        prog_id = clickedDataItem.getProgId();
                        program_name = clickedDataItem.getProgramName();
                        assign_id = clickedDataItem.getAssignId();
                        plan_id = clickedDataItem.getPlanId();
                        plan_name = clickedDataItem.getPlanName();
                        account_bucket = clickedDataItem.getAccountBucket();
                        amount_t = clickedDataItem.getBalanceAmount();

                        if (j > -1) {
                            for (int j1 = 0; j1 <= loop_counter; j1++) {
                                if (j != loop_counter) {
                                    indexList.add(j);
                                    onSelectedValue(j);
                                    j++;
                                }
                            }
                        }
                        if (j > -1) {
                            for (int k = 0; k <= loop_counter; k++) {
                                indexList.add(j);
                                onSelectedValue(j);
                                j++;
                            }
                        }
                    } else {
                        vh.checkbox.setChecked(true);
                        vh.checkbox.setEnabled(true);
                        vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
                        vh.top.setBackgroundResource(R.drawable.btncorner);

                        pfd_sid = clickedDataItem.getPfdSid();
                        comp_id = clickedDataItem.getCompId();
                        component_name = clickedDataItem.getComponentName();
                        fee_type = clickedDataItem.getFeeType();
                        fee_duration = clickedDataItem.getFeeDuration();
                        deferred_amount = clickedDataItem.getDeferredAmount();
                        prog_id = clickedDataItem.getProgId();
                        program_name = clickedDataItem.getProgramName();
                        assign_id = clickedDataItem.getAssignId();
                        plan_id = clickedDataItem.getPlanId();
                        plan_name = clickedDataItem.getPlanName();
                        account_bucket = clickedDataItem.getAccountBucket();
                        amount_t = clickedDataItem.getBalanceAmount();

                        if (j > -1) {
                            for (int j1 = 0; j1 <= loop_counter; j1++) {
                                if (j != loop_counter) {
                                    indexList.add(j);
                                    onSelectedValue(j);
                                    j++;
                                }
                            }
                        }
                        if (j > -1) {
                            for (int k = 0; k <= loop_counter; k++) {
                                indexList.add(j);
                                onSelectedValue(j);
                                j++;
                            }
                        }
                    }
                }
            }
        }
        // A pre-selected row that matched no branch gets no styling here; onBindViewHolder still
        // ticks and colours it from its selected flag.
        return vh;
    }

    /**
     * Copies entry j of each of FeePaymentActivity's parallel lists onto the end of the matching
     * list here. It also adds the pfd_sid, parsed as an int, to adapter_positionlist as the key
     * for later unticks. Any exception, such as j past the end of the activity's lists or a
     * non-numeric pfd_sid, is caught and printed so holder creation carries on; entries added
     * before the failing step stay.
     */
    public void onSelectedValue(int j) {
        try {
            pfd_sidlist.add(FeePaymentActivity.pfd_sidlist.get(j));
            int adapter_position = Integer.parseInt(FeePaymentActivity.pfd_sidlist.get(j));
            adapter_positionlist.add(adapter_position);
            comp_idlist.add(FeePaymentActivity.comp_idlist.get(j));
            component_namelist.add(FeePaymentActivity.component_namelist.get(j));
            fee_typelist.add(FeePaymentActivity.fee_typelist.get(j));
            fee_durationlist.add(FeePaymentActivity.fee_durationlist.get(j));
            deferred_amountlist.add(FeePaymentActivity.deferred_amountlist.get(j));
            prog_idlist.add(FeePaymentActivity.prog_idlist.get(j));
            program_namelist.add(FeePaymentActivity.program_namelist.get(j));
            assign_idlist.add(FeePaymentActivity.assign_idlist.get(j));
            plan_idlist.add(FeePaymentActivity.plan_idlist.get(j));
            plan_namelist.add(FeePaymentActivity.plan_namelist.get(j));
            account_bucketlist.add(FeePaymentActivity.account_bucketlist.get(j));
            amount_tlist.add(FeePaymentActivity.amount_tlist.get(j));

            Log.e("ArrayList Selected=", "Componet_namelist====" + adapter_positionlist.toString()
                    + "totalAmount==" + FeePaymentActivity.account_bucketlist.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the row's texts from its model, ticks and colours it when selected, and installs the
     * click listener that applies the selection rules. Every bind also refreshes the total label
     * from FeePaymentActivity.totalAmount.
     */
    @Override
    public void onBindViewHolder(@NonNull final PaymentAdapter.ViewHolder viewHolder, final int position) {
        final DataModel clickedDataItem = ListTerbaru.get(position);
        Log.e("TAG", "date" + base_prodid + "====" + payOverDueFee);

        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialog = alertDialogBuilder.create();
        // Concatenating a float prints Java's float form, so a total of 4000 shows as 4000.0.
        paidAmountTv.setText("" + FeePaymentActivity.totalAmount);

        Calendar c = Calendar.getInstance();

        SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");

        if (clickedDataItem != null) {
            final VHItem vh = (VHItem) viewHolder;
            // getVisibilty's value goes straight to setVisibility, so it must be one of View's
            // visibility constants.
            vh.top.setVisibility(clickedDataItem.getVisibilty());
            vh.dueDateText.setText(clickedDataItem.getDueDate());
            vh.componentName.setText(clickedDataItem.getComponentName() + " (" + clickedDataItem.getFeeType() + ") - ");
            vh.balanceAmount.setText("\u20B9 " + clickedDataItem.getBalanceAmount());

            // Only a selected model changes the look here. An unselected row keeps whatever
            // checkbox state and colours it already has; unticking sets the grey colours directly
            // in the click handler.
            if (clickedDataItem.getSelected()) {
                vh.checkbox.setChecked(true);
                vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
                vh.top.setBackgroundResource(R.drawable.btncorner);

                pfd_sid = clickedDataItem.getPfdSid();
                comp_id = clickedDataItem.getCompId();
                component_name = clickedDataItem.getComponentName();
                fee_type = clickedDataItem.getFeeType();
                fee_duration = clickedDataItem.getFeeDuration();
                deferred_amount = clickedDataItem.getDeferredAmount();
                prog_id = clickedDataItem.getProgId();
                program_name = clickedDataItem.getProgramName();
                assign_id = clickedDataItem.getAssignId();
                plan_id = clickedDataItem.getPlanId();
                plan_name = clickedDataItem.getPlanName();
                account_bucket = clickedDataItem.getAccountBucket();
                amount_t = clickedDataItem.getBalanceAmount();
            }

            Log.d("MYSELFLOOP", "Loop Counter = " + loop_counter);
            // CompoundButton toggles its checked state before calling the click listener, so
            // isChecked() inside reads the state the user just chose.
            vh.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adapter_position is read at click time, while position is fixed when this
                    // bind ran; the branch tests use position and the list updates use
                    // adapter_position.
                    final int adapter_position = ((VHItem) viewHolder).getAdapterPosition();
                    Log.d("PFDSIDLIST", "pfd_sidlist size" + pfd_sidlist.size());

                    // Last row: nothing follows it, so it can be ticked or unticked freely.
                    if (position + 1 == ListTerbaru.size()) {    // Last Data Set
                        VHItem vh = (VHItem) viewHolder;
                        if (vh.checkbox.isChecked()) {
                            Log.d("selectedDueDate", "due date selected " + clickedDataItem.getDueDate());

                            // Ticking selects this row and every earlier unselected row, calling
                            // setData for each so its balance joins the total and its fields join
                            // the lists. Example: row 0 is selected and rows 1 and 2 are not, with
                            // balances 1500 and 2500. Ticking row 2 adds 4000 to the total and two
                            // entries to each list.
                            for (int a = 0; a < ListTerbaru.size(); a++) {
                                if (a <= adapter_position) {
                                    if (!ListTerbaru.get(a).getSelected()) {
                                        ListTerbaru.get(a).setSelected(true);
                                        setData(viewHolder, a, adapter_position, clickedDataItem);
                                    }
                                }
                            }
                            // Rebinding every row makes the newly selected earlier rows show
                            // ticked and green, since setData colours only the clicked holder.
                            notifyDataSetChanged();
                        } else {
                            // Unticking subtracts this row's balance and drops this fee's entry, found
                            // by its pfd_sid, from every parallel list.
                            ListTerbaru.get(adapter_position).setSelected(false);
                            vh.balanceAmount.setTextColor(Color.parseColor("#2E2E2D"));
                            vh.top.setBackgroundResource(R.drawable.gradientbtn);
                            // The balance must parse as a float; this subtracts the same amount
                            // setData added when the row was selected.
                            FeePaymentActivity.totalAmount -= Float.parseFloat(ListTerbaru.get(adapter_position).getBalanceAmount());
                            paidAmountTv.setText("" + FeePaymentActivity.totalAmount);
                            pfd_sid = clickedDataItem.getPfdSid();
                            ListTerbaru.get(adapter_position).setSelected(false);
                            int index = PaymentAdapter.adapter_positionlist.indexOf(Integer.parseInt(pfd_sid));

                            // The fee's pfd_sid has to be in adapter_positionlist; a missing one
                            // gives index -1, and remove then throws IndexOutOfBoundsException.
                            pfd_sidlist.remove(index);
                            comp_idlist.remove(index);
                            component_namelist.remove(index);
                            fee_typelist.remove(index);
                            fee_durationlist.remove(index);
                            deferred_amountlist.remove(index);
                            prog_idlist.remove(index);
                            program_namelist.remove(index);
                            assign_idlist.remove(index);
                            plan_idlist.remove(index);
                            plan_namelist.remove(index);
                            account_bucketlist.remove(index);
                            // remove with an int argument on this List<Integer> removes by index,
                            // not by Integer value, which keeps it aligned with the other lists.
                            adapter_positionlist.remove(index);
                            amount_tlist.remove(index);

                            Log.e("ArrayList uncheck=", "Componet_namelist====" + adapter_positionlist.toString()
                                    + "totalAmount==" + amount_tlist.toString() + "position==" + adapter_position);

                            // Only this row is signalled here, but the notifyDataSetChanged at the
                            // end of onClick rebinds every row anyway.
                            PaymentAdapter.this.notifyItemChanged(adapter_position);
                        }
                    } else if (position + 1 < ListTerbaru.size()) {   // Data SET Without Last
                        // The next row is selected, so this row can't be cleared. If it was
                        // unselected, it and the earlier unselected rows are selected first. The
                        // warning is shown either way, and the box is forced back to ticked.
                        if (ListTerbaru.get(position + 1).getSelected()) {
                            if (!ListTerbaru.get(adapter_position).getSelected()) {
                                for (int a = 0; a < ListTerbaru.size(); a++) {
                                    if (a <= adapter_position) {
                                        if (!ListTerbaru.get(a).getSelected()) {
                                            ListTerbaru.get(a).setSelected(true);
                                            setData(viewHolder, a, adapter_position, clickedDataItem);
                                        }
                                    }
                                }
                            }
                            showAlertDialog(v);
                            ((VHItem) viewHolder).checkbox.setFocusable(true);
                            ((VHItem) viewHolder).checkbox.setChecked(true);
                        } else {
                            // The next row is unselected: the same tick and untick rules as for
                            // the last row apply.
                            VHItem vh = (VHItem) viewHolder;
                            if (vh.checkbox.isChecked()) {
                                Log.d("selectedDueDate", "due date selected " + clickedDataItem.getDueDate());
                                // Needs duedateList to hold at least as many entries as the row
                                // list, indexed the same way.
                                Log.d("selectedDueDate", "due date selected hhhh " + duedateList.get(adapter_position));
                                for (int a = 0; a < ListTerbaru.size(); a++) {
                                    if (a <= adapter_position) {
                                        if (!ListTerbaru.get(a).getSelected()) {
                                            ListTerbaru.get(a).setSelected(true);
                                            setData(viewHolder, a, adapter_position, clickedDataItem);
                                        }
                                    }
                                }
                                notifyDataSetChanged();
                            } else {
                                ListTerbaru.get(adapter_position).setSelected(false);
                                vh.balanceAmount.setTextColor(Color.parseColor("#2E2E2D"));
                                vh.top.setBackgroundResource(R.drawable.gradientbtn);
                                FeePaymentActivity.totalAmount -= Float.parseFloat(ListTerbaru.get(adapter_position).getBalanceAmount());
                                paidAmountTv.setText("" + FeePaymentActivity.totalAmount);
                                pfd_sid = ListTerbaru.get(adapter_position).getPfdSid();

                                ListTerbaru.get(adapter_position).setSelected(false);
                                // The fee's entry in the parallel lists, found by its pfd_sid
                                int index = PaymentAdapter.adapter_positionlist.indexOf(Integer.parseInt(pfd_sid));

                                pfd_sidlist.remove(index);
                                comp_idlist.remove(index);
                                component_namelist.remove(index);
                                fee_typelist.remove(index);
                                fee_durationlist.remove(index);
                                deferred_amountlist.remove(index);
                                prog_idlist.remove(index);
                                program_namelist.remove(index);
                                assign_idlist.remove(index);
                                plan_idlist.remove(index);
                                plan_namelist.remove(index);
                                account_bucketlist.remove(index);
                                adapter_positionlist.remove(index);
                                amount_tlist.remove(index);

                                Log.e("ArrayList uncheck=", "Componet_namelist====" + adapter_positionlist.toString()
                                        + "totalAmount==" + amount_tlist.toString() + "position==" + adapter_position);

                                PaymentAdapter.this.notifyItemChanged(adapter_position);
                            }
                        }
                    }
                    // Full refresh after every click, so all rows rebind from their selected flags
                    // and the total label is reset from FeePaymentActivity.totalAmount.
                    PaymentAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Replaces previousDate with the single character after its first character, so "A" becomes
     * "B". It needs a non-empty previousDate for charAt(0).
     */
    private void getChar() {
        previousDate = String.valueOf((char) (previousDate.charAt(0) + 1));
    }

    /**
     * The only holder type onCreateViewHolder creates, which is why the casts from ViewHolder in
     * onBindViewHolder and setData hold.
     */
    private class VHItem extends PaymentAdapter.ViewHolder {
        TextView dueDateText;
        TextView academicYear;
        TextView balanceAmount;
        TextView componentName;
        RelativeLayout top;
        public int position = 0;
        public CheckBox checkbox;

        /**
         * Ids are looked up in the inflated cards_layout; an id not found there leaves its field
         * null.
         */
        VHItem(View itemView) {
            super(itemView);
            dueDateText = itemView.findViewById(R.id.due_date);
            academicYear = itemView.findViewById(R.id.academic_year);
            componentName = itemView.findViewById(R.id.textViewVersion);
            balanceAmount = itemView.findViewById(R.id.amount);
            top = itemView.findViewById(R.id.top);
            checkbox = itemView.findViewById(R.id.check_box);
        }
    }

    @Override
    public int getItemCount() {
        return ListTerbaru.size();
    }

    /**
     * Returning the position gives every row its own view type, which onCreateViewHolder then uses
     * as the row index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds the fee in row position to the selection, but only while the clicked holder's box is
     * ticked: it reads viewHolder's checkbox, not row position's. The row's balance goes into
     * FeePaymentActivity.totalAmount, and its fields are captured into the static fields and
     * appended to every parallel list. Its pfd_sid, as an int, becomes the key in
     * adapter_positionlist. adapter_position and clickeddata are not read.
     */
    public void setData(ViewHolder viewHolder, int position, int adapter_position, DataModel clickeddata) {
        final VHItem vh = (VHItem) viewHolder;
        if (vh.checkbox.isChecked()) {
            // Colours the clicked holder, not row position; other rows take their colours when
            // they rebind.
            vh.balanceAmount.setTextColor(Color.parseColor("#05B313"));
            vh.top.setBackgroundResource(R.drawable.btncorner);

            FeePaymentActivity.totalAmount += Float.parseFloat(ListTerbaru.get(position).getBalanceAmount());

            paidAmountTv.setText("" + FeePaymentActivity.totalAmount);
            pfd_sid = ListTerbaru.get(position).getPfdSid();

            comp_id = ListTerbaru.get(position).getCompId();
            component_name = ListTerbaru.get(position).getComponentName();
            fee_type = ListTerbaru.get(position).getFeeType();
            fee_duration = ListTerbaru.get(position).getFeeDuration();
            deferred_amount = ListTerbaru.get(position).getDeferredAmount();
            prog_id = ListTerbaru.get(position).getProgId();
            program_name = ListTerbaru.get(position).getProgramName();
            assign_id = ListTerbaru.get(position).getAssignId();
            plan_id = ListTerbaru.get(position).getPlanId();
            plan_name = ListTerbaru.get(position).getPlanName();
            account_bucket = ListTerbaru.get(position).getAccountBucket();
            amount_t = ListTerbaru.get(position).getBalanceAmount();

            pfd_sidlist.add(pfd_sid);
            comp_idlist.add(comp_id);
            component_namelist.add(component_name);
            fee_typelist.add(fee_type);
            fee_durationlist.add(fee_duration);
            deferred_amountlist.add(deferred_amount);
            prog_idlist.add(prog_id);
            program_namelist.add(program_name);
            assign_idlist.add(assign_id);
            plan_idlist.add(plan_id);
            plan_namelist.add(plan_name);
            account_bucketlist.add(account_bucket);
            amount_tlist.add(amount_t);
            adapter_positionlist.add(Integer.parseInt(pfd_sid));
            // Records the clicked holder's position, so one ticking sweep adds that same value
            // once for each newly selected row.
            indexList.add(viewHolder.getAdapterPosition());

            Log.e("ArrayList isChecked=", "Componet_namelist====" + adapter_positionlist.toString()
                    + "totalAmount==" + amount_tlist.toString() + "position==" + position);
        }
    }

    /**
     * Warning shown when a due is cleared while the next one stays selected. It is built from the
     * root view's context with AlertDialogTheme, and OK only cancels it without changing any
     * selection.
     */
    public void showAlertDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext(), R.style.AlertDialogTheme);
        builder.setMessage("Pay previous dues before clearing subsequent dues..!!");
        builder.setTitle("Warning");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Base holder type named in the adapter's generic signature; VHItem adds the row's views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
