/*
 * Exercises the app's Room database under Robolectric, resetting its static singleton around every
 * test and running each DAO call on a worker thread. One test drops room_master_table so the
 * reopen must validate every table and write the identity hash back, then checks the tables answer
 * and the hash is the expected one. The other stores children and parents the way a login does and
 * reads them back by child nid, checking which parent and child rows each lookup returns and in
 * what order.
 */
package com.brirovo.dps.RoomDB;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityChild;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class CoolgRoomDBTest {

    private CoolgRoomDB db;

    @Before
    public void setUp() {
        // Clearing the static instance makes getDatabase build a new database instead of handing
        // back one a previous test closed.
        CoolgRoomDB.coolgRoomDBInstance = null;
        db = CoolgRoomDB.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
        // Without this the next test's getDatabase would return the instance just closed.
        CoolgRoomDB.coolgRoomDBInstance = null;
    }

    // Room refuses the main thread (getDatabase has no allowMainThreadQueries), so DAO calls run on
    // a worker thread and the test waits for them, as the app's threads do.
    private static <T> T offMain(Callable<T> call) throws Exception {
        // A new single-thread executor per call; get() blocks until the call ends and rethrows its
        // failure wrapped in an ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void reopenedDatabaseMatchesTheValidatedSchema() throws Exception {
        // Without room_master_table the next open validates every table (onValidateSchema) against
        // the ones createAllTables made, then writes the identity hash back.
        offMain(() -> { db.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE room_master_table"); return null; });
        db.close();
        CoolgRoomDB.coolgRoomDBInstance = null;
        // Closing and clearing the singleton forces this getDatabase to open the file again, which
        // is when the validation runs.
        db = CoolgRoomDB.getDatabase(RuntimeEnvironment.getApplication());

        // Each query runs on the reopened database, so a table that failed validation would make
        // this throw instead of returning 0 rows.
        assertEquals(0, (int) offMain(() -> db.noticeDao().getNoticeByStudentNid("n1").size()));
        assertEquals(0, (int) offMain(() -> db.timeTableDao().getTimeTable("n1").size()));
        assertEquals(0, (int) offMain(() -> db.calendarDao().getCalendarList("n1").size()));
        String hash = offMain(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT identity_hash FROM room_master_table")) {
                c.moveToFirst();
                return c.getString(0);
            }
        });
        // The stored hash must equal the one Room generates for the current entities; changing any
        // entity's schema changes it and makes this fail.
        assertEquals("428197a0621d3efb887fad12f6f1808e", hash);
    }

    @Test
    public void loginLookupsByChildNidAnswerForThatChild() throws Exception {
        LoginEntityChild asha = new LoginEntityChild("n1", "Asha", "F", "p1.jpg", "School A", "cover-a", "I");
        LoginEntityChild ravi = new LoginEntityChild("n2", "Ravi", "M", "p2.jpg", "School A", "cover-a", "III");
        LoginEntityChild mira = new LoginEntityChild("n3", "Mira", "F", "p3.jpg", "School B", "cover-b", "II");
        LoginDao dao = db.loginDao();
        // Stored the way LoginActivity stores a login: one Only_Child_Entity row per child, and
        // the parent with its children as JSON and the last child's nid.
        offMain(() -> {
            // Three child rows: Asha and Ravi under parent u1, Mira under u2.
            dao.insertChildDetails(Arrays.asList(only("u1", asha), only("u1", ravi), only("u2", mira)));
            // Each parent keeps its children's list and, last, the nid of its last child: n2 for
            // u1 and n3 for u2.
            dao.insertLoginDetails(Arrays.asList(
                    new LoginEntityParent("success", "s1", "SESS", "u1", "parent1", "pw1", "a@x", "parent", Arrays.asList(asha, ravi), "n2"),
                    new LoginEntityParent("success", "s2", "SESS", "u2", "parent2", "pw2", "b@x", "parent", Collections.singletonList(mira), "n3")));
            return null;
        });

        // Only Ravi's row matches nid n2.
        List<OnlyChildEntity> child = offMain(() -> dao.getChildDetails("n2"));
        assertEquals(1, child.size());
        assertEquals(Arrays.asList("Ravi", "III", "School A", "p2.jpg", "cover-a"), Arrays.asList(child.get(0).getName(),
                child.get(0).getStudentClass(), child.get(0).getSchoolName(), child.get(0).getPhoto(), child.get(0).getSchool_profile_cover()));

        // n2 is u1's last-child nid, so this finds parent u1; n3 below finds u2.
        List<LoginEntityParent> parent = offMain(() -> dao.getLoginDetails("n2"));
        assertEquals(1, parent.size());
        assertEquals(Arrays.asList("u1", "parent1", "pw1"), Arrays.asList(parent.get(0).getUid(), parent.get(0).getUsername(), parent.get(0).getPassword()));
        // The parent's child list keeps its order, with Asha first.
        assertEquals("n1", parent.get(0).loginEntityChildList.get(0).getNid());
        assertEquals("u2", offMain(() -> dao.getLoginDetails("n3")).get(0).getUid());

        // All three children of both parents come back, in the order n1, n2, n3.
        List<LoginEntityChild> children = offMain(dao::getLoginChildDetails);
        assertEquals(3, children.size());
        assertEquals(Arrays.asList("n1", "n2", "n3"), Arrays.asList(children.get(0).getNid(), children.get(1).getNid(), children.get(2).getNid()));
        LoginEntityChild last = children.get(2);
        assertEquals(Arrays.asList("Mira", "F", "p3.jpg", "School B", "cover-b", "II"), Arrays.asList(last.getName(),
                last.getGender(), last.getPhoto(), last.getSchoolName(), last.getSchool_profile_cover(), last.getStudentClass()));
    }

    private static OnlyChildEntity only(String uid, LoginEntityChild c) {
        // The constructor takes uid, then nid, then the child's fields in an order that differs
        // from LoginEntityChild's, with the class last.
        return new OnlyChildEntity(uid, c.getNid(), c.getName(), c.getGender(), c.getPhoto(), c.getSchoolName(),
                c.getSchool_profile_cover(), c.getStudentClass());
    }
}
