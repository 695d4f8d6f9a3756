/*
 * Drives the gallery screens from the dashboard tile: the album grid, a pull-to-refresh that
 * fetches an album newly added on the test server, opening an album into GalleryViewActivity, its
 * auto-advancing slider, offline reading from Room, the download dialog and the home menu.
 * openAlbums logs in and taps the tile, and openAnnualDay builds on it by tapping the second
 * album, so every test starts from one of the two. album() binds a fresh view holder for a
 * position, so titles are read without depending on what the RecyclerView has laid out.
 */
package com.brirovo.dps.Native.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MagicalMomentActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theTileShowsTheChildsAlbumsInATwoColumnGridAndPullToRefreshBringsNewOnes() throws Exception {
        MagicalMomentActivity albums = openAlbums();

        // The cast is needed because only GridLayoutManager has a span count; 2 means two albums
        // per row.
        assertEquals(2, ((GridLayoutManager) albums.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("Sports Week", title(albums, 0));
        assertEquals("Annual Day", title(albums, 1));
        // The empty-state view stays hidden while the child has albums.
        assertEquals(View.GONE, albums.findViewById(R.id.no_data_found).getVisibility());

        // A third album for the same child, nid 7103, with an empty photos array so it adds no
        // slider rows.
        JsonObject album = new JsonObject();
        for (String[] kv : new String[][]{{"nid", "7103"}, {"title", "Winter Carnival"}, {"body", "<p>Snow</p>"},
                {"cover_thumbnail", "/files/gallery/7103/cover.png"}, {"posted_on", "14-12-2026"}, {"timestamp", "1797000000"}}) {
            album.addProperty(kv[0], kv[1]);
        }
        album.add("photos", new JsonArray());
        server.add("gallery", ONE_CHILD_NID, album);
        // The refresh callback is held in SwipeRefreshLayout's private mListener; reading it by
        // reflection and calling onRefresh runs the same refresh a pull gesture would, without
        // faking touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(albums.refreshLayout)).onRefresh();
        // Two seeded albums plus the new one make 3, so the wait ends once the adapter shows the
        // fetched result.
        idleUntil(() -> albums.recyclerView.getAdapter().getItemCount() == 3);

        // The fetched album is listed at position 0, ahead of the two it was added after.
        assertEquals("Winter Carnival", title(albums, 0));
        // The count runs through inBackground because Room refuses main-thread queries here; all
        // three albums are stored under the child's nid.
        assertEquals(3, (int) inBackground(() -> db().albumModelDao().getAlbumModel(ONE_CHILD_NID).size()));
    }

    @Test
    public void tappingAnAlbumShowsItsTextAndPhotosInTheSliderAndStoresThem() throws Exception {
        GalleryViewActivity gallery = openAnnualDay();

        // trim drops the whitespace around the description before comparing.
        assertEquals("Our Annual Day on stage.", gallery.image_description.getText().toString().trim());
        assertEquals("Opening dance", caption(gallery));
        // Advancing the main looper by 4 seconds lets the slider's auto-cycle move from page 0 to
        // page 1, so the caption becomes the second photo's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, gallery.sliderView.getCurrentPagePosition());
        assertEquals("Prize giving", caption(gallery));
        // All three photos of album 7101 are stored as slider rows.
        assertEquals(3, (int) inBackground(() -> db().sliderItemModelDao().getAllSliderItemModel("7101").size()));
    }

    @Test
    public void offlineTheAlbumsPhotosComeFromTheDatabase() throws Exception {
        GalleryViewActivity online = openAnnualDay();
        // With no active network, the next screen opened takes its offline path.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Reusing the online screen's intent asks for album 7101 again; the wait ends once the
        // adapter has been filled from the database.
        GalleryViewActivity offline = open(online.getIntent(), (GalleryViewActivity g) -> g.adapter.getCount() > 0);

        assertEquals(3, offline.adapter.getCount());
        assertEquals("Opening dance", caption(offline));
    }

    @Test
    public void tappingAPhotoAsksAndYesQueuesItsDownload() throws Exception {
        GalleryViewActivity gallery = openAnnualDay();

        // A click on the slider's image asks before downloading anything.
        gallery.sliderView.findViewById(R.id.iv_auto_image_slider).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You want to Download the image!!", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the Yes click posted to the main thread, before the download queue and
        // toast are checked.
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The request's URI is the test server's URL for the first photo's file path.
        assertEquals(server.url("/files/gallery/7101/dance.png"),
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("File Will be Download in Download Folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeReturnsToTheHubForTheSameChild() throws Exception {
        GalleryViewActivity gallery = openAnnualDay();

        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));

        // Reads the intent the home item started, without running that activity.
        Intent home = shadowOf(gallery).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
    }

    private CoolgRoomDB db() {
        return CoolgRoomDB.getDatabase(context);
    }

    private MagicalMomentActivity openAlbums() throws Exception {
        StudentDashboardActivity hub = openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        // Waits until the list has its adapter, which is set once the albums have loaded.
        return open(tapTile(hub, "core_magical_moments"), (MagicalMomentActivity a) -> a.recyclerView.getAdapter() != null);
    }

    /** Opens the albums, taps "Annual Day", waits for its photos and for their storing to finish. */
    private GalleryViewActivity openAnnualDay() throws Exception {
        MagicalMomentActivity albums = openAlbums();
        album(albums, 1).findViewById(R.id.image).performClick();
        // nextStarted is the intent the album click fired; the wait ends when all three photos are
        // in the slider adapter.
        GalleryViewActivity gallery = open(nextStarted(), (GalleryViewActivity g) -> g.adapter.getCount() == 3);
        // Schedulers.single() runs its tasks one at a time in order, so this empty task completes
        // only after work queued there earlier, which is how the wait for the photos' storing is
        // made.
        Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        return gallery;
    }

    private static View album(MagicalMomentActivity albums, int position) {
        RecyclerView.Adapter adapter = albums.recyclerView.getAdapter();
        // Creates and binds a new holder for the position, so any position can be read, whether on
        // screen or not.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(albums.recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(MagicalMomentActivity albums, int position) {
        // The album's title is shown in the view with id draft.
        return ((TextView) album(albums, position).findViewById(R.id.draft)).getText().toString();
    }

    private static String caption(GalleryViewActivity gallery) {
        return ((TextView) gallery.sliderView.findViewById(R.id.tv_auto_image_slider)).getText().toString();
    }
}
