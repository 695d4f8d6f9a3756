/*
 * Runs a payment inside a WebView and reports the outcome to the calling activity. onCreate takes
 * the transaction fields from the launching Intent's extras, or from a restored instance-state
 * Bundle, and computes a request signature. It appends everything as a query string to a live or
 * test endpoint chosen by isLive. The WebViewClient keeps navigation inside the view. When a page
 * whose URL contains the return path finishes loading, the client reads the first h5 element
 * through JavaScript, returns its key/value pairs as the "response" extra and finishes with result
 * code 1 or 0.
 */
package com.lorrovia.atompaynetzsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * Only onCreate is overridden, so all request building, page tracking and result delivery happen
 * from that one method and the callbacks it registers.
 */
public class PayActivity extends AppCompatActivity {

    /**
     * The transaction fields are filled once in onCreate and then read by the query string
     * builder. The string fields start as "" so they are not null before onCreate runs.
     */
    private String merchantId;
    private String txnscamt = "";
    private String password  = "";
    private String txncurr = "";
    private String txnid = "";
    private String prodid = "";
    private String clientcode = "";
    private String custacc = "";
    private String channelid = "";
    private String amt = "";
    private String date = "";
    private String signature_request = "";
    private String signature_response = "";
    private String discriminator ="";
    /**
     * Selects which base URL and return URL pair onCreate uses.
     */
    private Boolean isLive = false;
    private String customerName = "";
    private String customerMobileNo ="";
    private String optionalUdf9 = "";
    private String bankid = "";
    private String mdd = "";
    /**
     * Assigned only when restoring from saved state; the Intent path leaves it false.
     */
    private Boolean mprod = false;
    private String enc_request = "";
    private String salt_request = "";
    private String salt_response = "";
    private String enc_response = "";
    private String ttype = "";

    private static final String TAG = "Main";
    /**
     * Shown before the first load and dismissed by the first onPageFinished callback.
     */
    private ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay);


        // Declared final because the anonymous WebViewClient and its nested callback capture it.
        final WebView myWebView = findViewById(R.id.webview_id);
        myWebView.getSettings().setJavaScriptEnabled(true);

       // Created once and reused by every onReceivedError call. Each call overwrites its title,
       // message and button before showing it.
       final  AlertDialog alertDialog = new AlertDialog.Builder(PayActivity.this).create();

        myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);




        progressBar= ProgressDialog.show(PayActivity.this, "Please Wait", "Loading...");


        // A fresh launch reads the Intent extras, while a recreated activity reads the same keys
        // from the saved Bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras only merchantId is cleared. Every other field keeps its "" default
            // and is still sent in the request.
            if(extras == null) {
                merchantId = null;
            } else {
                merchantId= extras.getString("merchantId");
                txnscamt = extras.getString("txnscamt");
                password = extras.getString("password");
                prodid = extras.getString("prodid");
                txncurr = extras.getString("txncurr");
                clientcode = extras.getString("clientcode");
                custacc = extras.getString("custacc");
                channelid = extras.getString("channelid");
                amt = extras.getString("amt");
                txnid = extras.getString("txnid");
                date = extras.getString("date");
                signature_request = extras.getString("signature_request");
                signature_response = extras.getString("signature_response");
                discriminator = extras.getString("discriminator");
                // getBoolean returns false when the key is absent, so a caller that omits isLive
                // gets the test endpoints.
                isLive = extras.getBoolean("isLive");
                customerName = extras.getString("customerName");
                customerMobileNo = extras.getString("customerMobileNo");
                optionalUdf9 = extras.getString("optionalUdf9");
                bankid = extras.getString("bankid");
                mdd = extras.getString("mdd");
                ttype = extras.getString("ttype");

            }
        } else {
            // Each value is cast back to String or Boolean. A stored value of another type would
            // throw ClassCastException here.
            merchantId  = (String) savedInstanceState.getSerializable("merchantId");
            txnscamt  =  (String) savedInstanceState.getSerializable("txnscamt");
            password = (String) savedInstanceState.getSerializable("password");
            prodid = (String) savedInstanceState.getSerializable("prodid");
            txncurr = (String) savedInstanceState.getSerializable("txncurr");
            clientcode = (String) savedInstanceState.getSerializable("clientcode");
            custacc = (String) savedInstanceState.getSerializable("custacc");
            channelid = (String) savedInstanceState.getSerializable("channelid");
            ttype = (String) savedInstanceState.getSerializable("ttype");
            amt = (String) savedInstanceState.getSerializable("amt");
            txnid = (String) savedInstanceState.getSerializable("txnid");
            date = (String) savedInstanceState.getSerializable("date");
            signature_request = (String) savedInstanceState.getSerializable("signature_request");
            signature_response = (String) savedInstanceState.getSerializable("signature_response");
            discriminator = (String) savedInstanceState.getSerializable("discriminator");
            isLive = (Boolean) savedInstanceState.getSerializable("isLive");
            customerName = (String) savedInstanceState.getSerializable("customerName");
            customerMobileNo = (String) savedInstanceState.getSerializable("customerMobileNo");
            optionalUdf9 = (String) savedInstanceState.getSerializable("optionalUdf9");
            bankid = (String) savedInstanceState.getSerializable("bankid");
            mdd = (String) savedInstanceState.getSerializable("mdd");
            mprod = (Boolean) savedInstanceState.getSerializable("mprod");
        }

        // The signature is derived from signature_request plus merchantId, password, ttype,
        // prodid, txnid, amt and txncurr, passed in that order. Other query fields such as udf9,
        // mdd, bankid and date are not inputs, so changing them does not change the signature.
        String secretSigReq = SignatureGenerate.getEncodedValueWithSha2(signature_request,merchantId,password,ttype,prodid,txnid,amt,txncurr);

        // An absent or empty udf9 is sent as "none", so the parameter always carries a value.
        if(optionalUdf9 == null || optionalUdf9.isEmpty())
        {
            optionalUdf9 = "none";
        }

        String url_base = "";
        String return_url  = "";
        String requestParam = "";
        // Both return URLs end in the path "mobilesdk/param", which onPageFinished looks for to
        // recognise the response page.
        if(isLive)
        {
            url_base = "https://payment.atomtech.in/paynetz/epi/fts";
            return_url  = "https://psa.atomtech.in/mobilesdk/param";
        } else {
            url_base = "https://paynetzuat.atomtech.in/paynetz/epi/fts";
            return_url  = "https://pgtest.atomtech.in/mobilesdk/param";
        }

        // mdd is added only when the caller supplied it. Otherwise the otherwise identical string
        // without it is used.
        if(mdd != null){
             requestParam = "?login=" + merchantId + "&pass=" + password + "&ttype=" + ttype + "&prodid=" + prodid
                     + "&amt=" + amt + "&txncurr=" + txncurr + "&txnscamt=" + txnscamt + "&clientcode=" + clientcode
                     + "&txnid=" + txnid + "&date=" + date + "&custacc=" + custacc + "&udf1=" + customerName
                     + "&udf9=" + optionalUdf9 + "&mdd=" + mdd + "&ru=" + return_url + "&udf3=" + customerMobileNo
                     + "&signature=" + secretSigReq;

        }else{
             requestParam = "?login=" + merchantId + "&pass=" + password + "&ttype=" + ttype + "&prodid=" + prodid
                     + "&amt=" + amt + "&txncurr=" + txncurr + "&txnscamt=" + txnscamt + "&clientcode=" + clientcode
                     + "&txnid=" + txnid + "&date=" + date + "&custacc=" + custacc + "&udf1=" + customerName
                     + "&udf9=" + optionalUdf9 + "&ru=" + return_url + "&udf3=" + customerMobileNo
                     + "&signature=" + secretSigReq;
        }
        // This block runs after the mdd choice and replaces whichever string was built, so a
        // non-null bankid always wins and mdd is then not sent.
        if(bankid != null ){
            // Net banking requests carry the bank id instead of mdd
            requestParam = "?login=" + merchantId + "&pass=" + password + "&ttype=" + ttype + "&prodid=" + prodid
                    + "&amt=" + amt + "&txncurr=" + txncurr + "&txnscamt=" + txnscamt + "&clientcode=" + clientcode
                    + "&txnid=" + txnid + "&date=" + date + "&custacc=" + custacc + "&udf1=" + customerName
                    + "&bankid=" + bankid + "&udf9=" + optionalUdf9 + "&ru=" + return_url + "&udf3=" + customerMobileNo
                    + "&signature=" + secretSigReq;
        }

         // The query string is concatenated onto the base URL, and the request is issued as a GET
         // by loadUrl.
         String url = url_base + requestParam;



        final WebChromeClient chrome = new WebChromeClient();

        myWebView.setWebChromeClient(chrome);
        // This alias lets the nested ValueCallback reach the WebView that onPageFinished belongs
        // to.
        final WebView webViewJSInterface = myWebView;
        myWebView.setWebViewClient(new WebViewClient (){

            @Override
            public boolean shouldOverrideUrlLoading (WebView view,String url){
                Log.i(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url){
                // The query string carries credentials, so only the part before it is logged
                Log.i(TAG, "Finished loading URL: " + url.split("\\?")[0]);
                // The dialog is shown only once, so later page loads find it already dismissed and
                // skip this step.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }

                // The test matches both the live and test return URLs. It also matches any later
                // page whose URL contains this path, which would read the h5 again.
                if (url.contains("mobilesdk/param")) {
                    System.out.println("Response Page");
                    //GET HTML FROM WEBVIEW IN Android
                    webViewJSInterface.evaluateJavascript("(function() {"
                                    + " let htmlH5 = document.getElementsByTagName('h5')[0].innerHTML;"
                                    +" return htmlH5 "
                                    + "})();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String  html) {
                                    Log.d("HTML", html);

                                    // evaluateJavascript passes the JavaScript result as JSON
                                    // text, so a missing h5 value arrives as the string "null". In
                                    // that case nothing is returned and the activity stays open.
                                    if(html == null || html.trim().equals("null") || html.trim().length()<=0)
                                    {
                                        System.out.println("html result does not exist");
                                    }
                                    else {
                                        System.out.println("html result" +html);

                                        try {
                                            // The response is a '|' separated list of key=value pairs
                                            String h5Details[] = html.split("\\|");
                                            HashMap<String, String> responseData = new HashMap<String, String>();
                                            String message = "";
                                            // For example, the piece "desc=TRANSACTION IS
                                            // SUCCESSFUL." splits into the key desc and its text,
                                            // which sets message and is stored in the map. A piece
                                            // with no '=' or with more than one '=' is left out of
                                            // the map. A bare "desc" piece makes val1[1] throw,
                                            // which the catch below absorbs, and then no result is
                                            // set.
                                            for (Object val : h5Details) {
                                                String val1[] = val.toString().split("=");
                                                if (val1[0].equals("desc")) {
                                                    message = val1[1];
                                                    System.out.println("html result for desc" + val1[1]);
                                                }
                                                if (val1.length == 2) {
                                                    responseData.put(val1[0], val1[1]);
                                                }
                                            }
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("response", responseData);
                                              // Only an exact match of the desc text gives 1. Any
                                              // other text, or no desc piece at all, gives 0,
                                              // which is the value of RESULT_CANCELED.
                                              int resultCode = message.equals("TRANSACTION IS SUCCESSFUL.") ? 1 : 0;
                                             System.out.println("code result for desc"+resultCode);
                                            // setResult must come before finish so the caller's
                                            // onActivityResult receives the code and the
                                            // "response" HashMap.
                                            setResult(resultCode, returnIntent);
                                            finish();
                                        }

                                        catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);

                Toast.makeText(PayActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The button's listener does nothing, so pressing OK only closes the dialog.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
        // Loading starts only after both clients are attached, so onPageFinished and
        // onReceivedError see the first page.
        myWebView.loadUrl(url);
    }



}
