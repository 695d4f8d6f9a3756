/*
 * Shows a child's school calendar as a month grid with coloured day markers and a list of that
 * month's events, backed by a Room table and refreshed from a web API. onCreate reads the intent
 * extras, replaces the credentials with those of the stored parent login that owns the child,
 * builds the API URL and loads the stored events. getCalendarThreadSafe then either calls method
 * to fetch from the API or filters the stored events to the shown month, fills the list and marks
 * the grid. A fetched response goes through getResponse, is inserted into the table and read back.
 * Swipe-to-refresh fetches again with the newest stored timestamp, and isTrue records whether the
 * list shows a month or a tapped day, so taps are read from the matching list.
 */
package com.brirovo.dps.Native.Calendar;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.applandeo.materialcalendarview.EventDay;
import com.brirovo.dps.DateParser;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Acts as its own list click handler, so clickInterface receives taps from every
 * CalendarRecyclerAdapter this activity builds.
 */
public class CalendarActivity extends AppCompatActivity  implements RecyclerViewClickInterface {

    // calendarEntityList holds all stored events of the child.
    // calendarEntityList2 holds the events of the month currently shown.
    private CalendarView calendarView;
    private RecyclerView recyclerView;
    String API_URL;
    String uid;
    String student_nid;
    String username;
    String userpwd;
    private String studentName;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<CalendarEntity> calendarEntityList;
    private List<CalendarEntity> calendarEntityList2;
    private CoolgRoomDB coolgRoomDB;
    private CalendarDao calendarDao;
    private TextView noEvents;
    private String startDate;
    private String endDate;
    /**
     * Holds the largest timestamp among the stored events, set after each month filter in
     * getCalendarThreadSafe and appended to the refresh URL. It stays null until stored events
     * have been read, and string concatenation then writes the text "null".
     */
    String calTimeStamp;
    Toolbar toolbar;
    String tabName;
    private String calendarId;

    DateParser dateParser;
    /**
     * Working subset used by setEventOnCalendar: the stored events whose start or end string
     * contains the shown month and year.
     */
    List<CalendarEntity> calendarEntities;
    CalendarRecyclerAdapter calendarRecyclerAdapter;
    private String stringDate;
    /**
     * Markers handed to calendarView.setEvents, one EventDay for each day covered by each coloured
     * event.
     */
    private List<EventDay> events;
    /**
     * Collects the events that cover a tapped day before they are copied into
     * newCalendarEntityList. HashSet iteration order is unspecified, so the day list is not
     * sorted.
     */
    private Set<CalendarEntity> calendarEntitySet;
    /**
     * Shared loop index for the month-filtering loops in getCalendarThreadSafe and
     * setDataToAdapter.
     */
    private int i;
    /**
     * Every day that received a marker, rebuilt by setEventOnCalendar and passed to each adapter.
     */
    private List<Date> dateList;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    private List<CalendarEntity> newCalendarEntityList;
    /**
     * Formats a date as a three-letter month and a four-digit year, matching the month part of the
     * stored "dd MMM yyyy" strings in setEventOnCalendar.
     */
    DateFormat dateFormat = new SimpleDateFormat("MMM yyyy");
    DateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat myDateFormat = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Creation time of the activity, passed as the month for the first load and for the reload
     * after getResponse.
     */
    Date date = new Date();
    /**
     * True once a day has been tapped, so clickInterface reads from newCalendarEntityList. A page
     * change or a refresh sets it back to false, so taps then read from calendarEntityList2.
     */
    boolean isTrue = false;
    // to prevent repeated api call...
    int apiCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        // Must run first: the toolbar title needs tabName, and the credential lookup below
        // compares against student_nid.
        getAllIntents();

        toolbar = findViewById(R.id.calendar_activity_toolbar);

        toolbar.setTitle(tabName);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above installs the toolbar as the action bar, so
        // requireNonNull passes here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        calendarView = findViewById(R.id.calender);
        recyclerView = findViewById(R.id.calendar_recyclerview);
        progressBar = findViewById(R.id.calendar_activity_progress_bar);
        swipeRefreshLayout = findViewById(R.id.calendar_swipe);
        noEvents = findViewById(R.id.no_event);

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        calendarDao = coolgRoomDB.calendarDao();

        dateParser = new DateParser();

        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();
        calendarEntityList = new ArrayList<>();
        calendarEntities = new ArrayList<>();
        newCalendarEntityList = new ArrayList<>();
        calendarEntityList2 = new ArrayList<>();
        dateList = new ArrayList<>();
        events = new ArrayList<>();
        calendarEntitySet = new HashSet<>();

        Log.d("Month", dateFormat.format(date));

        //This method is to get child details from CoolgRoomDB
        try {
            // When a stored parent's child list contains student_nid, that parent's username,
            // password and uid replace the intent values, so the URL built next uses them.
            getChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Query values go through Uri.encode, which percent-escapes reserved characters, so a
        // space in the username becomes %20.
        API_URL = Cons.COMMUNITY_URL_FEE + "calendar/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");

        //get calendarList from CoolgRoomDB
        try {
                // join waits only for the database read. The branch that shows the list or calls
                // the API is posted to the UI thread and runs after onCreate returns.
                getCalendarThreadSafe(student_nid, date);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //This method is for refreshing the screen
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Both lists are emptied and the list is hidden, so nothing stale shows while the
            // refresh request runs.
            calendarEntityList.clear();
            calendarEntityList2.clear();
            recyclerView.setVisibility(View.GONE);
            try {
                //get timestamp from CoolgRoomDB
                setTimeStampToApiUrl();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });

        // Going back a month resets isTrue, rebuilds the list for the new month label and marks
        // the grid for the page's own date. The local date is only logged.
        calendarView.setOnPreviousPageChangeListener( () -> {
            try
            {
                isTrue = false;
                Calendar calendar = calendarView.getCurrentPageDate();
                Date date = Calendar.getInstance().getTime();
                Log.d("MYLISTDATES", "date = "+ dateFormat.format(date));  //complete date
                setDataToAdapter();
                setEventOnCalendar(calendar.getTime());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });

        // Same steps as the previous-page listener, for moving forward a month.
        calendarView.setOnForwardPageChangeListener( () -> {
            try
            {
                isTrue = false;
                Calendar calendar = calendarView.getCurrentPageDate();
                Date date = Calendar.getInstance().getTime();
                Log.d("MYLISTDATES", "date = "+ dateFormat.format(date));  //complete date
                setDataToAdapter();
                setEventOnCalendar(calendar.getTime());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });


        setCalendarClickListener();

    }  // onCreate() ends


    // Provide calendar object to setEvents(list<Event> events) of calendarView
    public static Calendar toCalendar(Date date){
        // Wraps a Date in a Calendar set to the same instant, because EventDay takes a Calendar.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }



    /**
     * Any extra that was not supplied is left null. uid, username and userpwd can still be
     * replaced by the stored login lookup.
     */
    private void getAllIntents() {

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        studentName = intent.getStringExtra("student_name");
        calendarId = intent.getStringExtra("calendar_id");
        tabName = intent.getStringExtra("tab_name");

    }

    /**
     * Sends a GET on Volley's shared queue. A body other than "[]" is parsed and stored, while
     * "[]" reloads the stored events for the shown page. A network error hides the spinner, stops
     * the refresh animation and shows the list again.
     */
    public void method(String API_URL) {

        // the password is masked before logging
        Log.d("NoticeActivity", "FEECARDURL = "+String.valueOf(API_URL).replaceAll("password=[^&]*", "password=***"));

        StringRequest getRequest = new StringRequest(Request.Method.GET, API_URL,
                response -> {

                    try {

                        progressBar.setVisibility(View.GONE);
                        // An empty JSON array is filtered out here because getResponse parses the
                        // body as a JSONObject, and "[]" is not an object.
                        if (!response.equalsIgnoreCase("[]")) {
                            getResponse(response);
                            Log.d("NoticeActivity", "response = " + response);

                        } else {
                            // Uses the page the user is looking at, not the creation date, so an
                            // empty reply redraws the current month.
                            Date time = calendarView.getCurrentPageDate().getTime();
                            getCalendarThreadSafe(student_nid, time);
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("NoticeActivity", "errorrrrrrrrrrr = " + e.getMessage());

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                Log.d("NoticeActivity", "VolleyError = " + error.getMessage());
            }
        });

        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // DefaultRetryPolicy adds timeout times multiplier on each retry. With the default
        // multiplier of 1 the attempts wait about 20 s, 40 s and 80 s, which is three tries in
        // all.
        int socketTimeout = 20000;//20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getRequest.setRetryPolicy(policy);
        requestQueue.add(getRequest);
    }

    /**
     * The body is a JSON object whose keys are ignored. Each value is one event object, and each
     * event is appended to calendarEntityList2 before the whole list is written and read back.
     */
    private void getResponse(String response) {   // inserting the calendar list to CoolgRoomDB and then retrieving it
        progressBar.setVisibility(View.GONE);
        try {

            JSONObject jsonObject = new JSONObject(response);

            if (!response.equalsIgnoreCase("[]")) {

                Iterator<String> iter = jsonObject.keys();

                while (iter.hasNext()) { // while has an json object
                    String key = iter.next();
                    JSONObject value = jsonObject.getJSONObject(key);  // running json object values into value variable.

                    // getString throws when a field is absent, and control jumps to the catch.
                    // Nothing from this response is then inserted, because the insert comes after
                    // the loop.
                    String eventId = value.getString("event_id");
                    String title = value.getString("title");

                    String startDate = value.getString("start_date");
                    String description = value.getString("description");
                    String end_date = value.getString("end_date");
                    String timestamp = value.getString("timestamp");
                    String childNid = value.getString("child_nid");

                    //if color code is missing then set default color code
                    String colorCode;
                    // color_code is the only optional field. A missing one gets the fixed orange
                    // fallback so the day can still be marked.
                    if (value.has("color_code")) {
                        colorCode = value.getString("color_code");
                    } else {
                        colorCode = "#F69705";
                    }

                    CalendarEntity calendarEntity = new CalendarEntity(eventId, title, startDate, description, end_date, timestamp, childNid, colorCode);
                    calendarEntityList2.add(calendarEntity);
                }

            }
            // The insert thread is joined before the read starts, so the read-back includes the
            // rows just written.
            insertCalendarThreadSafe(calendarEntityList2);
            getCalendarThreadSafe(student_nid, date);
            swipeRefreshLayout.setRefreshing(false);


        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            Log.d("EXCEPTIONSS", "Exception = " + e.getMessage());
            Toast toast = Toast.makeText(CalendarActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    //This method is for CoolgRoomDB - Thread Safe
    private synchronized void insertCalendarThreadSafe(List<CalendarEntity> calendarModelList) throws InterruptedException {

        // Room rejects queries on the main thread by default, so the DAO call runs on a new
        // thread. join makes the caller wait until it finishes.
        Thread thread = new Thread(() -> calendarDao.insertCalendar(calendarModelList));
        thread.start();
        thread.join();
    }

    /**
     * Reads every stored event for the child on a worker thread, then picks one of three paths on
     * the UI thread: a fetch for a notification launch, a one-time fetch when nothing is stored,
     * or a month view built from the stored rows.
     */
    private synchronized void getCalendarThreadSafe(String student_nid, Date date) throws InterruptedException {
        Thread thread = new Thread(() -> {

            calendarEntityList = calendarDao.getCalendarList(student_nid);

            runOnUiThread(() -> {

                // A launch from a calendar notification always fetches once. calendarId is then
                // cleared, so later reloads skip this branch.
                if (calendarId != null && calendarId.equalsIgnoreCase("calendar_notifications")) {

                    method(API_URL);
                    calendarId = null;

                } else {

                    //Calls the api only once when nothing is stored yet.
                    if (calendarEntityList.size() == 0 && apiCount == 0) {
                        method(API_URL);
                        // Counting the call stops a second automatic fetch when the API also
                        // returns nothing. The next reload shows the "no events" view instead.
                        apiCount += 1;
                    } else {

                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        //check for particular months date
                        String monthName = CalendarView.mCurrentMonthLabel.getText().toString().substring(0, 3);
                        String year = CalendarView.mCurrentMonthLabel.getText().toString().substring(CalendarView.mCurrentMonthLabel.getText().length() - 4);
                        calendarEntityList2.clear();
                        try {
                            for (i = 0; i <= calendarEntityList.size(); i++) {
                                if ((calendarEntityList.get(i).getStartDate().contains(monthName) && calendarEntityList.get(i).getStartDate().contains(year)) ||
                                        (calendarEntityList.get(i).getEndDate().contains(monthName) && calendarEntityList.get(i).getEndDate().contains(year))) {
                                    String startDate = calendarEntityList.get(i).getStartDate();
                                    String endDate = calendarEntityList.get(i).getEndDate();
                                    String title = calendarEntityList.get(i).getTitle();
                                    String description = calendarEntityList.get(i).getDescription();
                                    String colorCode = calendarEntityList.get(i).getColorCode();
                                    String childNid = calendarEntityList.get(i).getChildNid();
                                    String eventId = calendarEntityList.get(i).getEventId();
                                    String timestamp = calendarEntityList.get(i).getTimestamp();
                                    // A fresh CalendarEntity with the same eight fields is built
                                    // for the month list.
                                    CalendarEntity calendarEntity = new CalendarEntity(eventId, title, startDate, description, endDate, timestamp, childNid, colorCode);
                                    calendarEntityList2.add(calendarEntity);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sorts the start-date strings as text. The two-digit day comes first in
                        // "dd MMM yyyy", so "05 ..." sorts before "12 ..." within one month.
                        Collections.sort(calendarEntityList2, new Comparator<CalendarEntity>() {
                            @Override
                            public int compare(CalendarEntity noticeEntity, CalendarEntity t1) {
                                return noticeEntity.getStartDate().compareToIgnoreCase(t1.getStartDate());
                            }
                        });
                        if (calendarEntityList2.size() == 0) {
                            noEvents.setVisibility(View.VISIBLE);
                        } else {
                            noEvents.setVisibility(View.GONE);
                        }

                        // Passes the literal text "null" where the day-tap path passes the tapped
                        // date string.
                        calendarRecyclerAdapter = new CalendarRecyclerAdapter(calendarEntityList2, this, this, "null", dateList);
                        recyclerView.setAdapter(calendarRecyclerAdapter);
                        try {
                            //marks the event dates of the shown month
                            setEventOnCalendar(calendarView.getCurrentPageDate().getTime());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (calendarEntityList.size() != 0) {
                            // Compares the timestamps as text. For digit strings of equal length
                            // this gives the same result as numeric order.
                            calTimeStamp = Collections.max(calendarEntityList, Comparator.comparing(CalendarEntity::getTimestamp)).timestamp;
                        }

                    }

                }
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * Runs the same month filter as getCalendarThreadSafe on the rows already in memory, without a
     * database read. It fetches from the API only when nothing has been loaded.
     */
    private void setDataToAdapter() {

        if (calendarEntityList.size() != 0) {
            String monthName = CalendarView.mCurrentMonthLabel.getText().toString().substring(0, 3);
            String year = CalendarView.mCurrentMonthLabel.getText().toString().substring(CalendarView.mCurrentMonthLabel.getText().length() - 4);
            calendarEntityList2.clear();
            try {
                for (i = 0; i <= calendarEntityList.size(); i++) {
                    if ((calendarEntityList.get(i).getStartDate().contains(monthName) && calendarEntityList.get(i).getStartDate().contains(year))
                            || (calendarEntityList.get(i).getEndDate().contains(monthName) && calendarEntityList.get(i).getEndDate().contains(year))) {
                        String startDate = calendarEntityList.get(i).getStartDate();
                        String endDate = calendarEntityList.get(i).getEndDate();
                        String title = calendarEntityList.get(i).getTitle();
                        String description = calendarEntityList.get(i).getDescription();
                        String colorCode = calendarEntityList.get(i).getColorCode();
                        String childNid = calendarEntityList.get(i).getChildNid();
                        String eventId = calendarEntityList.get(i).getEventId();
                        String timestamp = calendarEntityList.get(i).getTimestamp();
                        CalendarEntity calendarEntity = new CalendarEntity(eventId, title, startDate, description, endDate, timestamp, childNid, colorCode);
                        calendarEntityList2.add(calendarEntity);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Collections.sort(calendarEntityList2, new Comparator<CalendarEntity>() {
                @Override
                public int compare(CalendarEntity noticeEntity, CalendarEntity t1) {
                    return noticeEntity.getStartDate().compareToIgnoreCase(t1.getStartDate());
                }
            });
            if (calendarEntityList2.size() == 0) {
                noEvents.setVisibility(View.VISIBLE);
            } else {
                noEvents.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            calendarRecyclerAdapter = new CalendarRecyclerAdapter(calendarEntityList2, this, this, "null", dateList);
            recyclerView.setAdapter(calendarRecyclerAdapter);

        } else {
            // Nothing stored yet, so fetch from the api
            method(API_URL);
        }

    }


    /**
     * Rebuilds the URL with a timestamp parameter from calTimeStamp and fetches. isTrue and
     * apiCount are reset so the reload shows the month list and may fetch again when empty.
     */
    private void setTimeStampToApiUrl() throws InterruptedException //get timestamp from CoolgRoomDB
    {
        Thread thread = new Thread(() -> {
            calendarDao.getTimeStamp(student_nid);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The query is the same as in onCreate with "&timestamp=" added. Before any
                    // stored event has been read this adds the text "null".
                    API_URL = Cons.COMMUNITY_URL_FEE + "calendar/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + calTimeStamp;
                    method(API_URL);
                    Log.d("NoticeActivity", "API_URL = " + API_URL.replaceAll("password=[^&]*", "password=***"));
                    isTrue = false;
                    apiCount = 0;
                }
            });

        });
        thread.start();
        thread.join();
    }

    //This method to setEvent to Calendar and add dates of same color
    private void setEventOnCalendar(Date date) throws InterruptedException {
        // The shared lists are cleared on the calling thread before the worker fills them. join
        // keeps the two threads from using them at the same time.
        calendarEntities.clear();
        dateList.clear();
        events.clear();
        Thread thread = new Thread(() -> {
            try {
                for (CalendarEntity calendarEntity: calendarEntityList) {

                    if (calendarEntity.getStartDate().contains(dateFormat.format(date)) || calendarEntity.getEndDate().contains(dateFormat.format(date))) {
                        calendarEntities.add(calendarEntity);
                    }
                }
                for (CalendarEntity calendarEntity: calendarEntities) {
                    List<Date> eventDates = new ArrayList<>();
                    if (! calendarEntity.getColorCode().equalsIgnoreCase("") && ! calendarEntity.getColorCode().equalsIgnoreCase("null")) {
                        // An event from the 1st to the 3rd of a month yields three dates, so three
                        // EventDays with the same colour are added below.
                        eventDates.addAll(getDates(calendarEntity.getStartDate(), calendarEntity.getEndDate()));
                        dateList.addAll(eventDates);
                    }
                    for (int i = 0; i < eventDates.size(); i++) {
                        // Color.parseColor throws on a malformed code. The catch then ends the
                        // loop, and events only holds the markers built before it.
                        events.add(new EventDay(toCalendar(eventDates.get(i)), R.drawable.circle_background_view, Color.parseColor(calendarEntity.getColorCode())));
                        Log.d("STRINGDATE","List = "+ eventDates.get(i));
                        Log.d("STRINGDATEEE","List = "+ dateList.size());
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            runOnUiThread(() -> {

                // setEvents is called only when there is at least one marker for the month.
                if (events.size() != 0) {
                    calendarView.setEvents(events);
                }
            });

        });
        thread.start();
        thread.join();
    }

    /**
     * On a tap, lists every stored event whose start date is on or before the tapped day and whose
     * end date is on or after it, comparing parsed times in milliseconds through DateParser.
     */
    private void setCalendarClickListener() {
        try {
            calendarView.setOnDayClickListener(eventDay -> {
                try {

                    newCalendarEntityList.clear();
                    calendarEntitySet.clear();

                    Date date = eventDay.getCalendar().getTime();
                    stringDate = dateParser.changeDateToString(date);
                    for (CalendarEntity calendarEntity : calendarEntityList) {
                        if (dateParser.changeStringToDate(calendarEntity.getStartDate()).getTime() <= dateParser.changeStringToDate(stringDate).getTime()
                                && dateParser.changeStringToDate(calendarEntity.getEndDate()).getTime() >= dateParser.changeStringToDate(stringDate).getTime()
                        ) {
                            calendarEntitySet.add(calendarEntity);
                        }
                    }
                    // The set is copied because the adapter and clickInterface index a List.
                    newCalendarEntityList.addAll(calendarEntitySet);

                    calendarRecyclerAdapter = new CalendarRecyclerAdapter(newCalendarEntityList, this, this, stringDate, dateList);
                    recyclerView.setAdapter(calendarRecyclerAdapter);
                    calendarRecyclerAdapter.notifyDataSetChanged();
                    // From now on, list taps index newCalendarEntityList until the page changes or
                    // a refresh happens.
                    isTrue = true;
                    Log.d("THISISTHST", "" + stringDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goTodayDate(View view) {
    }

    @Override
    public void clickInterface(int position, int navigate) {

        CalendarEntity calendarEntity;
        if (!isTrue) {

            calendarEntity = calendarEntityList2.get(position);
        } else {
            calendarEntity = newCalendarEntityList.get(position);
        }

        Intent intent = new Intent(CalendarActivity.this, CalendarViewActivity.class);
        intent.putExtra("cal_title",calendarEntity.getTitle());
        intent.putExtra("start_date",calendarEntity.getStartDate());
        intent.putExtra("end_date",calendarEntity.getEndDate());
        intent.putExtra("cal_desc",calendarEntity.getDescription());
        intent.putExtra("tab_name",tabName);
        startActivity(intent);

    }


    //This method get dates between 2 dates
    private static List<Date> getDates(String startDate, String endDate)
    {
        List<Date> dates = new ArrayList<>();


        DateFormat formatter = new SimpleDateFormat("dd MMM yyyy");


        Date fDate = null, lDate = null;
        try
        {
            fDate = formatter.parse(startDate);
            lDate = formatter.parse(endDate);
        }
        catch (ParseException e)
        {
            // After a parse failure the date stays null. setTime then throws, and the caller's
            // catch handles it.
            e.printStackTrace();
        }


        Calendar start = Calendar.getInstance();
        start.setTime(fDate);
        Calendar end = Calendar.getInstance();
        end.setTime(lDate);

        // date is the same object as start, so adding a day moves start forward. Both instances
        // come from Calendar.getInstance, so equals can match on the last day.
        for (Calendar date = start; (date.before(end) || date.equals(end)); date.add(Calendar.DATE, 1))
        {
            dates.add(date.getTime());
        }

        return dates;
    }


    //This method reads the stored login details from room
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            loginEntityParentList = loginDao.getLoginDetails();
            if (loginEntityParentList.size() != 0) {
                for (int i = 0; i < loginEntityParentList.size(); i++) {
                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {

                        if (loginEntityParentList.get(i).loginEntityChildList.get(j).getNid().equals(student_nid)) {
                            username = loginEntityParentList.get(i).getUsername();
                            userpwd = loginEntityParentList.get(i).getPassword();
                            uid = loginEntityParentList.get(i).getUid();
                        }
                    }
                }
            }
        });
        thread.start();
        thread.join();
    }


}
