/*
 * Asks the server to start a password reset for the typed user name. sendResetRequest takes a View
 * so it can act as a click handler. It rejects an empty field, sends one GET request and shows the
 * server's message. A success status opens the login screen and closes this one.
 */
package com.brirovo.dps.Native.UserAuthentication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the user name to the server, which mails the reset; its answer is shown. */
public class ForgotPasswordActivity extends AppCompatActivity {

    TextInputEditText user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        user_id = findViewById(R.id.email_id);
    }

    public void sendResetRequest(View v) {
        // Trimmed, so a field holding only spaces counts as empty.
        String emailId = user_id.getText().toString().trim();
        if (emailId.isEmpty()) {
            user_id.setError("Valid email is required");
            user_id.requestFocus();
            return;
        }
        // Uri.encode keeps characters such as @, + or & in the user name from breaking the query
        // string.
        String apiUrl = Cons.COMMUNITY_URL_FEE + "forgot_password?username=" + Uri.encode(emailId);
        StringRequest request = new StringRequest(Request.Method.GET, apiUrl, response -> {
            try {
                JSONObject object = new JSONObject(response);
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                // Any other status keeps this screen open so the name can be corrected.
                if (object.getString("status").equalsIgnoreCase("success")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(this, "Something went wrong Please try again later", Toast.LENGTH_SHORT).show();
            Log.e("errorclass", "" + error.getMessage());
        });
        // Same settings as the password change request: no cache, a 20 s timeout doubling on each
        // of up to 2 retries.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
        MySingleton.getInstance(getApplicationContext()).addToRequestque(request);
    }
}
