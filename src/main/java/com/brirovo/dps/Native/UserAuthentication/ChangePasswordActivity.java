/*
 * Changes the signed-in user's password on the server and then in local storage. changePassword
 * takes a View so it can serve as a click handler. It checks that both fields are filled, then
 * sends one GET request carrying the uid, user name, old password and new password. The reply's
 * message is shown as a toast. On a success status, the password the server returns is written to
 * two preference files and to every matching login row, and the screen closes. Network errors show
 * a fixed toast and are logged.
 */
package com.brirovo.dps.Native.UserAuthentication;

import android.content.SharedPreferences;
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
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Sends the old and new password to the server; on success the stored password becomes the new one. */
public class ChangePasswordActivity extends AppCompatActivity {

    TextInputEditText oldPassword, newPassword;
    SharedPreferences sharedpreferences;
    private LoginDao loginDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPassword = findViewById(R.id.old_password);
        newPassword = findViewById(R.id.new_password);
        // The same preference file the login screen uses; it supplies user_uid and the user name
        // read below.
        sharedpreferences = getSharedPreferences(LoginActivity.SHARED_PREFS, MODE_PRIVATE);
        loginDao = CoolgRoomDB.getDatabase(this).loginDao();
    }

    public void changePassword(View v) {
        // Both inputs are trimmed, so spaces around a password are not sent.
        String oldPass = oldPassword.getText().toString().trim();
        String newPass = newPassword.getText().toString().trim();
        // The old field is checked first, and the new one is flagged only once the old one is
        // filled.
        if (oldPass.isEmpty()) {
            oldPassword.setError("Valid password is required");
            oldPassword.requestFocus();
            return;
        } else if (newPass.isEmpty()) {
            newPassword.setError("Valid password is required");
            newPassword.requestFocus();
            return;
        }
        // A missing uid gives null, which string concatenation writes into the URL path as the
        // text null.
        String uid = sharedpreferences.getString("user_uid", null);
        // Each value is percent-encoded, so characters such as & or = in a password cannot split
        // the query string.
        String apiUrl = Cons.COMMUNITY_URL_FEE + "change_password/" + uid + "?username="
                + Uri.encode(sharedpreferences.getString(LoginActivity.USER_NAME_KEY, null))
                + "&password=" + Uri.encode(oldPass, "utf-8") + "&new_password=" + Uri.encode(newPass, "utf-8");
        // Volley delivers this callback on the main thread, so the toast, the stored writes and
        // finish all run there.
        StringRequest request = new StringRequest(Request.Method.GET, apiUrl, response -> {
            try {
                JSONObject object = new JSONObject(response);
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                // Only a success status, in any letter case, saves and closes; any other status
                // leaves the screen open for another try.
                if (object.getString("status").equalsIgnoreCase("success")) {
                    // The value stored is the reply's password field, not the typed newPass.
                    storePasswordThreadSafe(uid, object.getString("password"));
                    finish();
                }
            } catch (JSONException | InterruptedException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(this, "Something went wrong Please try again later", Toast.LENGTH_SHORT).show();
            Log.e("errorclass", "" + error.getMessage());
        });
        // Volley's cache is bypassed, so every attempt goes to the server.
        request.setShouldCache(false);
        // Starts with a 20 second timeout and allows up to 2 retries; with multiplier 1.0 each
        // retry doubles the timeout, giving 20 s, then 40 s, then 80 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
        MySingleton.getInstance(getApplicationContext()).addToRequestque(request);
    }

    /**
     * The preference writes run on the calling thread. Only the database update runs on the worker
     * thread, and join makes the caller wait for it.
     */
    private synchronized void storePasswordThreadSafe(String uid, String password) throws InterruptedException {
        sharedpreferences.edit().putString(LoginActivity.PASSWORD_KEY, password).apply();
        // A second file, shared_preferences, keeps its own copy under user_password, so both files
        // are written together.
        getSharedPreferences("shared_preferences", MODE_PRIVATE).edit().putString("user_password", password).apply();
        Thread myThread = new Thread(() -> {
            List<LoginEntityParent> changed = new ArrayList<>();
            // Every stored parent is read, and only rows whose uid equals the signed-in uid are
            // rebuilt with the new password; all other fields and the child list are copied
            // unchanged.
            for (LoginEntityParent p : loginDao.getLoginDetails()) {
                if (p.getUid().equals(uid)) {
                    changed.add(new LoginEntityParent(p.getStatus(), p.getSession_id(), p.getSession_name(), p.getUid(),
                            p.getUsername(), password, p.getEmail(), p.getRole(), p.loginEntityChildList, p.getNid()));
                }
            }
            // insertLoginDetails uses INSERT OR REPLACE, so each rebuilt row replaces the stored
            // row it clashes with on the table's key; an empty list writes nothing.
            loginDao.insertLoginDetails(changed);
        });
        myThread.start();
        myThread.join();
    }
}
