/*
 * Tests the fee transaction list opened from the hub's tile. openTransactions waits until three
 * transactions are shown. The first test checks that they are also stored in Room, that a tap
 * opens the receipt, that search narrows the list, and that Home returns to the hub with the
 * child's details. The second adds a transaction on the server, triggers a refresh, and expects it
 * listed alongside the stored ones.
 */
package com.brirovo.dps.Native.FeeTransaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FeeTransactionActivityTest extends AppTestSupport {

    private static RecyclerView list(FeeTransactionActivity a) {
        return a.findViewById(R.id.ftRecyclerView);
    }

    private static int count(FeeTransactionActivity a) {
        // count treats a list without an adapter as empty, so wait predicates can poll before the
        // screen has built its list.
        return list(a).getAdapter() == null ? 0 : list(a).getAdapter().getItemCount();
    }

    private static FeeTransactionActivity openTransactions() throws Exception {
        return open(tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_fee_transaction"),
                (FeeTransactionActivity a) -> count(a) == 3);
    }

    @Test
    public void theTransactionsAreStoredSearchableAndATapOpensTheReceipt() throws Exception {
        FeeTransactionActivity transactions = openTransactions();
        // The Room query runs through inBackground, off the main thread, because Room refuses
        // main-thread queries unless a database allows them.
        assertEquals(3, inBackground(() -> CoolgRoomDB.getDatabase(RuntimeEnvironment.getApplication()).ftDao()
                .getFeeTransaction(ONE_CHILD_NID)).size());
        assertEquals("Transport Fee Term 1", ((TextView) list(transactions).getChildAt(0).findViewById(R.id.title)).getText().toString());

        // A tap on a row opens its attachment as an ACTION_VIEW intent whose data is the receipt's
        // full server URL.
        list(transactions).getChildAt(0).findViewById(R.id.notice_card_view).performClick();
        Intent receipt = shadowOf(transactions).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, receipt.getAction());
        assertEquals(server.url("/files/fees/receipt-5001-3.pdf"), receipt.getDataString());

        SearchView search = (SearchView) ((Toolbar) transactions.findViewById(R.id.ft_activity_toolbar)).getMenu()
                .findItem(R.id.menu_search).getActionView();
        // The query is typed but not submitted, so any narrowing comes from live filtering as the
        // text changes; "Camp" matches one transaction.
        search.setQuery("Camp", false);
        idleUntil(() -> count(transactions) == 1);
        assertEquals(1, count(transactions));
        // While filtering, the label above the list switches to the search-results text.
        assertEquals("Related search results", ((TextView) transactions.findViewById(R.id.no_search_found)).getText().toString());

        // The menu callback is called directly with a fake item, without building a real menu.
        transactions.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        Intent home = shadowOf(transactions).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The hub intent carries the child's name and class so the hub can show that child.
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
        assertEquals("Class 2 - B", home.getStringExtra("student_class"));
    }

    @Test
    public void aRefreshAddsNewerTransactionsAndKeepsTheStoredOnes() throws Exception {
        FeeTransactionActivity transactions = openTransactions();
        JsonObject row = new JsonObject();
        row.addProperty("ft_id", "500104");
        row.addProperty("title", "Annual charges");
        row.addProperty("body", "<p>Paid <b>4500</b> by card.</p>");
        row.addProperty("attachment", "/files/fees/receipt-5001-4.pdf");
        row.addProperty("attachment_type", "pdf");
        row.addProperty("timestamp", "1790000000");
        // The new row is appended to the child's fee_transactions on the server, with a timestamp
        // for the refresh to see.
        server.add("fee_transactions", ONE_CHILD_NID, row);

        // SwipeRefreshLayout exposes no getter for its listener, so the private mListener field is
        // read by reflection and called, which has the same effect as a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(transactions.findViewById(R.id.ft_swipe))).onRefresh();
        idleUntil(() -> count(transactions) == 4);
        assertEquals(4, count(transactions));
        // The new transaction comes first, and its title "Annual charges" is shown as "Annual
        // Charges", each word capitalised.
        assertEquals("Annual Charges", ((TextView) list(transactions).getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
