package com.brirovo.dps.AtomFeePayment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.lorrovia.atompaynetzsdk.PayActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Online fee payment: the child's payable fees and the school's payment flags come from the server,
 * PaymentAdapter shows them with the running total, and Pay opens the gateway screen for the result.
 */
public class FeePaymentActivity extends AppCompatActivity {

    static final int PAY_REQUEST = 101;

    // The school's payment flags, "1" or "0", read by PaymentAdapter
    public static String mustPayAllFee = "0", payOverdueFee = "0", autoSelectFee = "0", payNextdueFee = "0";
    public static float totalAmount;

    // The pre-selected fees, one entry per fee in list order, copied by PaymentAdapter
    public static List<String> pfd_sidlist = new ArrayList<>(), comp_idlist = new ArrayList<>(),
            component_namelist = new ArrayList<>(), fee_typelist = new ArrayList<>(),
            fee_durationlist = new ArrayList<>(), deferred_amountlist = new ArrayList<>(),
            prog_idlist = new ArrayList<>(), program_namelist = new ArrayList<>(), assign_idlist = new ArrayList<>(),
            plan_idlist = new ArrayList<>(), plan_namelist = new ArrayList<>(), account_bucketlist = new ArrayList<>(),
            amount_tlist = new ArrayList<>();

    String username, userpwd, uid, student_nid, student_name, tabName, API_URL;
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView paidAmountTv, noDataFound, paymentStatus;
    Button payButton;
    ProgressBar progressBar;
    List<DataModel> dataModelList = new ArrayList<>();
    JSONObject gateway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_payment);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        tabName = intent.getStringExtra("tab_name");

        toolbar = findViewById(R.id.fee_payment_toolbar);
        toolbar.setTitle(tabName);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.fee_payment_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        paidAmountTv = findViewById(R.id.paid_amount);
        noDataFound = findViewById(R.id.no_data_found);
        paymentStatus = findViewById(R.id.payment_status);
        progressBar = findViewById(R.id.fee_payment_progress);
        payButton = findViewById(R.id.pay_button);
        payButton.setOnClickListener(v -> pay());

        API_URL = Cons.COMMUNITY_URL_FEE + "online_fee_payment/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
        method();
    }

    private void method() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, API_URL, response -> {
            progressBar.setVisibility(View.GONE);
            try {
                getResponse(response);
            } catch (Exception e) {
                noDataFound.setVisibility(View.VISIBLE);
                Log.d("FeePaymentActivity", "Exception = " + e.getMessage());
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Something went wrong Please try again later", Toast.LENGTH_SHORT).show();
            Log.d("FeePaymentActivity", "VolleyError = " + error.getMessage());
        });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f));
        MySingleton.getInstance(getApplicationContext()).addToRequestque(request);
    }

    private void getResponse(String response) throws Exception {
        JSONObject child = new JSONObject(response).getJSONObject(student_nid);
        mustPayAllFee = child.getString("must_pay_all_fee");
        payOverdueFee = child.getString("pay_overdue_fee");
        autoSelectFee = child.getString("auto_select_fee");
        payNextdueFee = child.getString("pay_nextdue_fee");
        gateway = child.getJSONObject("gateway");
        JSONArray fees = child.getJSONArray("fees");

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date now = new Date();
        // The next due date is the first one that is not yet overdue
        String nextDueDate = "";
        for (int i = 0; i < fees.length(); i++) {
            String dueDate = fees.getJSONObject(i).getString("due_date");
            if (!now.after(format.parse(dueDate))) {
                nextDueDate = dueDate;
                break;
            }
        }

        dataModelList.clear();
        List<String> dueDateList = new ArrayList<>();
        List<Boolean> isSelectList = new ArrayList<>();
        List<String> amountList = new ArrayList<>();
        List<List<String>> selectedLists = selectedLists();
        for (List<String> list : selectedLists) {
            list.clear();
        }
        totalAmount = 0;
        for (int i = 0; i < fees.length(); i++) {
            JSONObject fee = fees.getJSONObject(i);
            Date due = format.parse(fee.getString("due_date"));
            boolean overdue = now.after(due);
            boolean isNextDue = fee.getString("due_date").equals(nextDueDate);
            // Forced, overdue and next-due fees are pre-selected as the flags say; auto-select
            // takes every fee up to the next due date
            boolean selected = mustPayAllFee.equals("1")
                    || (overdue && payOverdueFee.equals("1"))
                    || (isNextDue && payNextdueFee.equals("1"))
                    || (autoSelectFee.equals("1") && (overdue || isNextDue));
            DataModel model = new DataModel(fee.getString("pfd_sid"), fee.getString("comp_id"),
                    fee.getString("component_name"), fee.getString("fee_type"), fee.getString("fee_duration"),
                    fee.getString("deferred_amount"), fee.getString("prog_id"), fee.getString("program_name"),
                    fee.getString("assign_id"), fee.getString("plan_id"), fee.getString("plan_name"),
                    fee.getString("account_bucket"), fee.getString("balance_amount"), fee.getString("due_date"),
                    nextDueDate, selected);
            dataModelList.add(model);
            dueDateList.add(model.getDueDate());
            isSelectList.add(selected);
            amountList.add(model.getBalanceAmount());
            if (selected) {
                String[] values = {model.getPfdSid(), model.getCompId(), model.getComponentName(), model.getFeeType(),
                        model.getFeeDuration(), model.getDeferredAmount(), model.getProgId(), model.getProgramName(),
                        model.getAssignId(), model.getPlanId(), model.getPlanName(), model.getAccountBucket(),
                        model.getBalanceAmount()};
                for (int k = 0; k < values.length; k++) {
                    selectedLists.get(k).add(values[k]);
                }
                totalAmount += Float.parseFloat(model.getBalanceAmount());
            }
        }
        paidAmountTv.setText("" + totalAmount);
        noDataFound.setVisibility(dataModelList.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter copies all pre-selected fees once when loop_counter is their count less one
        recyclerView.setAdapter(new PaymentAdapter(this, dataModelList, paidAmountTv, dueDateList, isSelectList,
                amountList, payNextdueFee, payOverdueFee, pfd_sidlist.size() - 1, new ArrayList<>()));
    }

    private List<List<String>> selectedLists() {
        List<List<String>> lists = new ArrayList<>();
        lists.add(pfd_sidlist);
        lists.add(comp_idlist);
        lists.add(component_namelist);
        lists.add(fee_typelist);
        lists.add(fee_durationlist);
        lists.add(deferred_amountlist);
        lists.add(prog_idlist);
        lists.add(program_namelist);
        lists.add(assign_idlist);
        lists.add(plan_idlist);
        lists.add(plan_namelist);
        lists.add(account_bucketlist);
        lists.add(amount_tlist);
        return lists;
    }

    // Starts the gateway screen for the selected fees' total
    private void pay() {
        if (gateway == null || totalAmount <= 0) {
            Toast.makeText(this, "Please select the fees to pay", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("merchantId", gateway.getString("merchant_id"));
            intent.putExtra("password", gateway.getString("password"));
            intent.putExtra("prodid", gateway.getString("prod_id"));
            intent.putExtra("txncurr", gateway.getString("txn_currency"));
            intent.putExtra("clientcode", gateway.getString("client_code"));
            intent.putExtra("custacc", gateway.getString("cust_acc"));
            intent.putExtra("channelid", gateway.getString("channel_id"));
            intent.putExtra("ttype", gateway.getString("ttype"));
            intent.putExtra("signature_request", gateway.getString("signature_request"));
            intent.putExtra("signature_response", gateway.getString("signature_response"));
            intent.putExtra("discriminator", gateway.getString("discriminator"));
            intent.putExtra("isLive", gateway.getString("is_live").equals("1"));
            intent.putExtra("customerName", gateway.getString("customer_name"));
            intent.putExtra("customerMobileNo", gateway.getString("customer_mobile"));
            intent.putExtra("txnscamt", "0");
            intent.putExtra("amt", String.format(Locale.ENGLISH, "%.2f", totalAmount));
            intent.putExtra("txnid", student_nid + "-" + System.currentTimeMillis());
            intent.putExtra("date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()));
            intent.putExtra("optionalUdf9", TextUtils.join(",", PaymentAdapter.pfd_sidlist));
            paymentStatus.setVisibility(View.GONE);
            startActivityForResult(intent, PAY_REQUEST);
        } catch (Exception e) {
            Log.d("FeePaymentActivity", "Exception = " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST) {
            // The gateway screen answers 1 for a successful transaction
            if (resultCode == 1) {
                HashMap<?, ?> response = (HashMap<?, ?>) data.getSerializableExtra("response");
                paymentStatus.setText("Payment successful. Transaction id: " + response.get("mer_txn"));
            } else {
                paymentStatus.setText("Payment not completed. The fees are unpaid.");
            }
            paymentStatus.setVisibility(View.VISIBLE);
            Toast.makeText(this, paymentStatus.getText(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
