/*
 * Shows one calendar event on its own screen, using only the strings it receives in the starting
 * Intent. onCreate reads the extras, binds the views and then fills them, in that order, because
 * the toolbar title comes from the tab_name extra. The description is rendered as HTML in a
 * WebView. The toolbar menu can jump back to the student dashboard or close the screen.
 */
package com.brirovo.dps.Native.Calendar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;

import java.util.Objects;

public class CalendarViewActivity extends AppCompatActivity {
private Toolbar toolbar;
private TextView title, startDate, endDate, endDateConst;
private WebView webView;
private String calTitle, calStartDate, calEndDate, calDesc, tabName;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calendar_view);
    // Must run before findAllId, which sets the toolbar title from tabName.
    getAllIntents();
    findAllId();
    setDataToView();
}

private void findAllId() {
    toolbar = findViewById(R.id.calendar_view_activity_toolbar);
    toolbar.setTitle(tabName);
    setSupportActionBar(toolbar);
    toolbar.setTitleTextColor(Color.WHITE);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    title = findViewById(R.id.title_tv);
    startDate = findViewById(R.id.start_date_tv);
    endDate = findViewById(R.id.end_date_tv);
    endDateConst = findViewById(R.id.end_date_const);
    webView = findViewById(R.id.webView);
}

private void getAllIntents() {
    Intent intent = getIntent();
    calTitle = intent.getStringExtra("cal_title");
    calStartDate = intent.getStringExtra("start_date");
    calEndDate = intent.getStringExtra("end_date");
    calDesc = intent.getStringExtra("cal_desc");
    tabName = intent.getStringExtra("tab_name");
}

/**
 * Each extra must be non-null for these equalsIgnoreCase calls. The text "null" and the empty
 * string both leave the layout's default text in place.
 */
private void setDataToView() {
    if (!calTitle.equalsIgnoreCase("null") && !calTitle.equalsIgnoreCase("")) {
        title.setText(calTitle);
    }
    if (!calStartDate.equalsIgnoreCase("null") && !calStartDate.equalsIgnoreCase("")) {
        startDate.setText(calStartDate);
    }
    if (!calEndDate.equalsIgnoreCase("null") && !calEndDate.equalsIgnoreCase("")) {
        // When the start and end dates match, both the end date and its label are hidden, so a
        // one-day event shows only its start.
        if (calStartDate.equalsIgnoreCase(calEndDate)) {
            endDate.setVisibility(View.GONE);
            endDateConst.setVisibility(View.GONE);
        } else {
            endDate.setText(calEndDate);
        }
    }
    if (!calDesc.equalsIgnoreCase("null") && !calDesc.equalsIgnoreCase("")){
        // Sets the initial zoom to 165 percent. The description is loaded as an HTML string with
        // no base URL.
        webView.setInitialScale(165);
        webView.loadDataWithBaseURL(null, calDesc, "text/html", "utf-8", null);
    }
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Fills the toolbar's own menu and routes its clicks to onOptionsItemSelected, so toolbar
    // items and action-bar items take the same path.
    toolbar.inflateMenu(R.menu.home_button);
    MenuItem itemVisible = menu.findItem(R.id.menu_comment);
    // The comment item is hidden on this screen, so its branch in onOptionsItemSelected has no
    // action.
    itemVisible.setVisible(false);
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            return onOptionsItemSelected(item);
        }
    });
    return true;
}

@Override
public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.menu_home) {
        Intent intent = new Intent(this, StudentDashboardActivity.class);
        // CLEAR_TASK and CLEAR_TOP drop the screens above so the dashboard opens fresh. Its extras
        // are copied from the dashboard's static fields, which that activity fills.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("student_nid", StudentDashboardActivity.student_nid);
        intent.putExtra("student_name", StudentDashboardActivity.studentName);
        intent.putExtra("student_class", StudentDashboardActivity.studentClass);
        intent.putExtra("student_school", StudentDashboardActivity.studentSchool);
        intent.putExtra("student_photo", StudentDashboardActivity.studentPhoto);
        intent.putExtra("school_cover", StudentDashboardActivity.schoolBanner);
        startActivity(intent);
        finish();
    } else if (item.getItemId() == R.id.menu_comment) {

    } else {
        // Any other item, including the up arrow enabled in findAllId, closes this screen.
        finish();
    }
    return true;
}
}
