/*
 * Shows one notice (its date, title and HTML body) with a list of its comma-separated attachments,
 * and lets the user open, download or listen to it. onCreate reads the intent extras and fills the
 * views, then splits the attachment strings into two parallel lists for NoticeViewRecyclerAdapter.
 * A tap on a row comes back through clickInterface, which turns the URL into a file name. If that
 * file is already in public Downloads it is shown in the in-screen image or PDF viewer; otherwise
 * it is queued with DownloadManager. Speech uses one TextToSpeech engine, which speaks the body
 * directly or after an ML Kit translation to Hindi or Kannada, and two menu items toggle it on and
 * off.
 */
package com.brirovo.dps.Native.Notice;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.SentenceCase.GetSentenceCase;
import com.brirovo.dps.Util.Utilities;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class NoticeViewActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    /**
     * Each of these substrings is replaced by '-' in a download file name, so the name stays one
     * entry directly under Downloads; for example "a:b/c.pdf" becomes "a-b-c.pdf".
     */
    private static final String[] FILE_SYSTEM_UNSAFE = { "/", "\\", "..", ":", "\"", "?", "*", "<", ">", "#", "%", "^", "&" };
    String nid;
    String postedOn;
    String attachment;
    String body;
    String nTitle;
    String username;
    String userpwd;
    String uid;
    String tabName;
    String student_nid;
    String student_name;
    String attachmentType;
    /**
     * Parallel to attachmentTypeList: entry i of each list describes the same attachment.
     */
    List<String> attachmentList;
    List<String> attachmentTypeList;
    RecyclerView recyclerView;
    TextView date, title, description;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    private String studentName;
    private String studentClass;
    private String studentSchool;
    private String studentPhoto;
    private String schoolBanner;
    /**
     * HTML body of the notice, read from default shared preferences under "nbcKey" rather than
     * from the intent; it is "" when the key is absent.
     */
    public static String json;
    public static Toolbar toolbar;
    private WebView webView;
    private CardView attached_file_card;
    private CardView description_card;
    private Translator englishHindiTranslator;
    private Translator englishKannadaTranslator;
    private TextToSpeech textToSpeech;
    private HashMap<String, String> myHash;
    private MenuItem menuItemSpeak;
    private MenuItem menuItemSpeakOff;
    /**
     * first_relative holds the notice view and pdf_rl_2 the full-screen viewer; they are shown in
     * turn by downloadFiles, the back button and onBackPressed.
     */
    public static RelativeLayout first_relative, pdf_rl_2, back;
    public static PDFView pdfView;
    public static ImageView imgview;
    TextView text_pdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_view);
        coolgRoomDB = CoolgRoomDB.getDatabase(NoticeViewActivity.this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NoticeViewActivity.this);
        json = sharedPreferences.getString("nbcKey", "");
        Intent intent = getIntent();
        nid = intent.getStringExtra("nid");
        attachment = intent.getStringExtra("attachment");
        nTitle = intent.getStringExtra("title");
        attachmentType = intent.getStringExtra("attachmentType");
        // Because body comes from preferences, a missing key gives "", which keeps the description
        // card and loads an empty page; only the literal text "null" hides it.
        body = json;
        postedOn = intent.getStringExtra("postedOn");
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        tabName = intent.getStringExtra("tab_name");
        text_pdf = findViewById(R.id.text_pdf);

        first_relative = findViewById(R.id.first_relative);
        pdf_rl_2 = findViewById(R.id.pdf_rl_2);
        pdfView = findViewById(R.id.pdfView);
        imgview = findViewById(R.id.imgview);
        back = findViewById(R.id.back);

        toolbar = findViewById(R.id.notice_view_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        recyclerView = findViewById(R.id.notice_view_recycler_view);
        date = findViewById(R.id.posted_on_tv);
        title = findViewById(R.id.title_tv);
        description = findViewById(R.id.description_tv);
        webView = findViewById(R.id.webView);
        attached_file_card = findViewById(R.id.attached_file_card);
        description_card = findViewById(R.id.description_card);
        attachmentList = new ArrayList<>();
        attachmentTypeList = new ArrayList<>();
        // Absence is signalled by the literal text "null" in any case, not by a Java null.
        if (attachment.equalsIgnoreCase("null")) {
            attached_file_card.setVisibility(View.GONE);
        }
        if (body.equalsIgnoreCase("null")) {
            description_card.setVisibility(View.GONE);
        }
        // Closes the viewer and brings back the toolbar and the notice, the same as onBackPressed
        // does while the viewer is open.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.setVisibility(View.VISIBLE);
                first_relative.setVisibility(View.VISIBLE);
                pdf_rl_2.setVisibility(View.GONE);
            }
        });
        text_pdf.setText(tabName);
        try {
            // Loads the child's name, class, school, photo and banner for the home menu item; the
            // worker is joined, but the fields are set in a runnable posted to this UI thread, so
            // they are filled only after onCreate returns.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            date.setText(postedOn);
            title.setText(GetSentenceCase.capitalizeWords(nTitle));
            // setInitialScale takes a percentage, so the body starts at 165% zoom.
            webView.setInitialScale(165);
            webView.setVerticalScrollBarEnabled(true);
            if (!(body.equalsIgnoreCase("null"))) {
                // The body is loaded as inline UTF-8 HTML, and zoom controls are enabled only when
                // a body is shown.
                webView.loadDataWithBaseURL("", body, "text/html", "UTF-8", null);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
            } else {
                webView.setVisibility(View.GONE);
            }
            // The extras are split on commas without parsing, so "[\"a.pdf\",\"b.png\"]" yields
            // "[\"a.pdf\"" and "\"b.png\"]". The leftover brackets and quotes are stripped later
            // in clickInterface and the adapter, and a comma inside a file name splits it into two
            // entries.
            String[] splitMyAttachment = attachment.split(",");
            String[] splitMyAttachmentType = attachmentType.split(",");
            for (String s : splitMyAttachment) {
                attachmentList.add(s);
                Log.d("NoticeViewActivitys", "attachment = " + attachmentList.size());
            }
            for (String value : splitMyAttachmentType) {
                Log.d("NoticeViewActivitys", "myAttachmentList = " + value);
                attachmentTypeList.add(value);
                Log.d("NoticeViewActivitys", "attachmentType = " + attachmentTypeList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the lists are filled; the adapter keeps these same list objects.
        setDataToAdapter();
        // Creates the one TextToSpeech engine used by all three speak paths; it is stopped in
        // onStop and shut down in onDestroy.
        ttsFunction();

    }

    private void setDataToAdapter() {
        // This activity is passed both as the click callback and as the context, so row taps reach
        // clickInterface.
        NoticeViewRecyclerAdapter noticeViewRecyclerAdapter = new NoticeViewRecyclerAdapter(attachmentTypeList, attachmentList, this, this);
        recyclerView.setAdapter(noticeViewRecyclerAdapter);
    }

    @Override
    public void clickInterface(int position, int parentPosition) {
        // Only position is used; the adapter always passes 0 as parentPosition.
        String nameOfAttachment = attachmentList.get(position);
        Log.d("clickInterface", " nameOfAttachment " + nameOfAttachment);
        // Removes the leftovers of the comma split, so "[\"files/my%20notice.pdf\"" becomes
        // "files/my%20notice.pdf".
        nameOfAttachment = nameOfAttachment.replace("\"", "")
                .replace("[", "")
                .replace("]", "");
        Log.d("clickInterface", " nameOfAttachment 22 " + nameOfAttachment);
        // The name is the text after the last '/' up to extensionStart's index, and the extension
        // is the rest. The two are rejoined and URL-decoded: with the split at the final '.',
        // "my%20notice" plus ".pdf" gives "my notice.pdf".
        int dotIndex = Utilities.extensionStart(nameOfAttachment);
        String path = nameOfAttachment.substring(nameOfAttachment.lastIndexOf('/') + 1,
                dotIndex);
        String extension = nameOfAttachment.substring(dotIndex);
        // Stays null if decoding throws; downloadFiles then fails on it and shows its error toast.
        String fileName = null;
        try {
            fileName = URLDecoder.decode(path + extension, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // DownloadManager fetches the cleaned URL, not the decoded name.
        downloadFiles(nameOfAttachment, fileName);
    }

    /**
     * Works from whether the sanitized name already exists in public Downloads. An existing image
     * or PDF opens in the in-screen viewer, any other existing file only gets a toast, and a
     * missing file is queued, so the user taps again after the download to view it. Any exception
     * ends in an error toast.
     */
    private void downloadFiles(String downloadURL, String fileName) {
        Log.e("ag--", "fileName 2 : " + fileName);
        try {
            // Decoded a second time, so a doubly encoded "%2520" ends up as a space; after that,
            // every unsafe substring becomes '-'.
            fileName = URLDecoder.decode(fileName, "UTF-8");
            Log.e("ag--", "fileName 5 : " + fileName);
            for (String badChar : FILE_SYSTEM_UNSAFE) {
                fileName = fileName.replace(badChar, "-");
            }
            Log.e("ag--", "download 11 : " + fileName);

            // This path must match setDestinationInExternalPublicDir below, which uses the same
            // sanitized name, or a finished download would be fetched again.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
            if (file.exists()) {
                Log.e("ag--", "file 7 : " + file);
                // This URI is built from the file in the Downloads path. It is used only for the
                // extension check below.
                Uri photoURI = Uri.fromFile(file);
                Log.e("ag--", "photoURI 8 : " + photoURI);
                // The type is chosen by substring rather than by ending, so "x.pdf.zip" takes the
                // PDF branch; jpg, jpeg and png are tested before pdf.
                if (photoURI.toString().contains(".jpg") || photoURI.toString().contains(".jpeg") || photoURI.toString().contains(".png")) {
                    // Hides the notice and the toolbar so the viewer fills the screen;
                    // onBackPressed checks for the hidden toolbar to know the viewer is open.
                    first_relative.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    imgview.setVisibility(View.VISIBLE);
                    // decodeFile returns null for an image it cannot read, which leaves the view
                    // empty.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imgview.setImageBitmap(bitmap);
                } else if (photoURI.toString().contains(".pdf")) {
                    first_relative.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    imgview.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    // Opens at the first page, scrolling vertically with no gap between pages.
                    pdfView.fromFile(file)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .swipeHorizontal(false) // set true to make a horizontal swipe
                            .spacing(0)
                            .load();
                } else {
                    Toast.makeText(NoticeViewActivity.this, "File Already Downloaded in Download Folder", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Backslashes are removed from the URL only, so escaped "\/" separators left from
                // the extra become "/".
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL.replace("\\", ""))).setTitle(fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Saves under the same sanitized name that the existence check above uses.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                request.allowScanningByMediaScanner();
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE); //Set if download is allowed on Mobile network
                // The request is queued asynchronously; the toast confirms queuing, not
                // completion.
                downloadManager.enqueue(request);
                Toast.makeText(NoticeViewActivity.this, "File Will be Download in Download Folder", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(NoticeViewActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are inflated into the toolbar and their clicks are routed to
        // onOptionsItemSelected. The comment item is hidden here, and speak and speak_off work as
        // a two-state toggle.
        toolbar.inflateMenu(R.menu.home_button);
        MenuItem menuItemComment = menu.findItem(R.id.menu_comment);
        menuItemComment.setVisible(false);
        menuItemSpeak = menu.findItem(R.id.speak);
        menuItemSpeak.setVisible(true);
        menuItemSpeakOff = menu.findItem(R.id.speak_off);
        // Starting speech swaps the visible item to speak_off. The progress listener in
        // ttsFunction swaps it back when an utterance finishes, and Cancel in the language dialog
        // does too.
        menuItemSpeak.setOnMenuItemClickListener(item -> {
            selectLanguageToSpeak();
            menuItemSpeak.setVisible(false);
            menuItemSpeakOff.setVisible(true);
            return true;
        });
        menuItemSpeakOff.setOnMenuItemClickListener(item -> {
            // Stops current and queued speech and shows the speak item again.
            textToSpeech.stop();
            menuItemSpeakOff.setVisible(false);
            menuItemSpeak.setVisible(true);
            return true;
        });
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home reopens the dashboard for the same child with the details from
        // getDashboardThreadSafe; they are null if that load found no row.
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(NoticeViewActivity.this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_comment) {
            Intent intent = new Intent(NoticeViewActivity.this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.speak) {
            selectLanguageToSpeak();
        } else if (item.getItemId() == R.id.speak_off) {
            textToSpeech.stop();
        } else {
            finish();
        }
        return true;
    }

    /**
     * The query runs on a worker thread, and join blocks the caller until it ends. The results are
     * copied to fields in a runnable posted to the UI thread, so when called from the UI thread
     * they land after the current callback returns. An empty result leaves all five fields null.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> getAllData = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                if (getAllData.size() != 0) {
                    studentName = getAllData.get(0).getName();
                    studentClass = getAllData.get(0).getStudentClass();
                    studentSchool = getAllData.get(0).getSchoolName();
                    studentPhoto = getAllData.get(0).getPhoto();
                    schoolBanner = getAllData.get(0).getSchool_profile_cover();
                }
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * Converts the HTML body to plain text and speaks it in the engine's en-IN voice, flushing
     * anything queued; the returned status is only logged.
     */
    private void speakEnglish() {
        myHash = new HashMap<>();
        // The utterance ID is what makes the progress listener report onDone, which restores the
        // speak menu item.
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        String myTextToSpeech = String.valueOf(Html.fromHtml(body));
        int i = textToSpeech.speak(myTextToSpeech, TextToSpeech.QUEUE_FLUSH, myHash);
        Log.d("SPEECHTTTT", " i = " + i);
    }

    /**
     * Creates a new English-to-Hindi translator on each request and downloads its model if needed.
     * Only when that succeeds is the text translated and spoken; a download failure shows a toast
     * and nothing is spoken.
     */
    private void translateToHindi() {
        TranslatorOptions options = new TranslatorOptions.Builder()
                .setSourceLanguage(TranslateLanguage.ENGLISH)
                .setTargetLanguage(TranslateLanguage.HINDI)
                .build();
        englishHindiTranslator = Translation.getClient(options);
        englishHindiTranslator.downloadModelIfNeeded().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                translateLanguageToHindi();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(NoticeViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Translates the plain-text body and speaks the result with QUEUE_FLUSH; the engine's language
     * stays en-IN as set in ttsFunction.
     */
    private void translateLanguageToHindi() {
        String myTextToSpeech = String.valueOf(Html.fromHtml(body));
        myHash = new HashMap<>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        englishHindiTranslator.translate(myTextToSpeech)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String translatedText) {
                        textToSpeech.speak(translatedText, TextToSpeech.QUEUE_FLUSH, myHash);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    /**
     * Same flow as translateToHindi, using the Kannada model and its own translator field.
     */
    private void translateToKannada() {
        TranslatorOptions options = new TranslatorOptions.Builder()
                .setSourceLanguage(TranslateLanguage.ENGLISH)
                .setTargetLanguage(TranslateLanguage.KANNADA)
                .build();
        englishKannadaTranslator = Translation.getClient(options);
        englishKannadaTranslator.downloadModelIfNeeded().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                translateLanguageToKannada();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(NoticeViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same as translateLanguageToHindi, but it needs englishKannadaTranslator, which
     * translateToKannada sets first.
     */
    private void translateLanguageToKannada() {
        myHash = new HashMap<>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        String myTextToSpeech = String.valueOf(Html.fromHtml(body));
        englishKannadaTranslator.translate(myTextToSpeech)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String translatedText) {
                        textToSpeech.speak(translatedText, TextToSpeech.QUEUE_FLUSH, myHash);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    private void ttsFunction() {
        // onInit runs when the engine is ready; language, rate and progress listener are set only
        // on SUCCESS.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(new Locale("en", "IN"));
                    // 0.9 is 90% of the normal speaking rate.
                    textToSpeech.setSpeechRate(0.9f);
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String s) {
                            Log.d("setOnUtteranceProgress", "onStart = " + s);

                        }

                        @Override
                        public void onDone(String s) {
                            Log.d("setOnUtteranceProgress", "onDone = " + s);
                            // Progress callbacks may arrive off the UI thread, so the menu toggle
                            // is posted back to it; it relies on onCreateOptionsMenu having set
                            // both items.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    menuItemSpeakOff.setVisible(false);
                                    menuItemSpeak.setVisible(true);
                                }
                            });

                        }

                        @Override
                        public void onError(String s) {
                            Log.d("setOnUtteranceProgress", "onError = " + s);
                        }
                    });
                }
            }
        });
    }

    private void selectLanguageToSpeak() {
        // The index chosen in the dialog maps into this array. Cancel restores the speak item
        // because no speech will start.
        final CharSequence[] options = {"English", "Hindi", "Kannada", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(NoticeViewActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Tap to Listen in Desired Language");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("English")) {
                speakEnglish();
                dialog.dismiss();
            } else if (options[item].equals("Hindi")) {
                // The worker thread only creates the translator and starts the model download, so
                // join returns quickly; translation and speech happen later in the task callbacks.
                Thread thread = new Thread(this::translateToHindi);
                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else if (options[item].equals("Kannada")) {
                Thread thread = new Thread(this::translateToKannada);
                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else {
                dialog.dismiss();
                menuItemSpeak.setVisible(true);
                menuItemSpeakOff.setVisible(false);
            }
        });
        // Not cancelable, so the dialog closes only through one of the four options, each of which
        // dismisses it.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops when the screen is no longer visible; the engine itself is kept until
        // onDestroy.
        textToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        // Shuts the engine down before the activity is torn down; it cannot speak after this.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A hidden toolbar means the viewer is open, so back returns to the notice instead of
        // leaving the screen.
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
            first_relative.setVisibility(View.VISIBLE);
            pdf_rl_2.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
