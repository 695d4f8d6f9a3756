/*
 * Robolectric tests of the fee payment screen, reached by tapping the online_fee_payment tile on a
 * hub opened for a logged-in parent. Each test reads the fees through the recycler's rows and
 * checks the running total, which boxes are ticked or locked, and the extras of the gateway
 * intent. Results are fed back with receiveResult, either as a cancel or as a result taken from a
 * real PayActivity whose web page callback is driven by hand. The amounts come from the server
 * fixture held by AppTestSupport, which one test edits before opening the screen.
 */
package com.brirovo.dps.AtomFeePayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.lorrovia.atompaynetzsdk.PayActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FeePaymentActivityTest extends AppTestSupport {

    /**
     * open waits until the fee list has laid out the given number of rows, so the rows exist
     * before a test touches them.
     */
    private static FeePaymentActivity openFees(StudentDashboardActivity hub, int rows) throws Exception {
        return open(tapTile(hub, "online_fee_payment"), (FeePaymentActivity a) ->
                ((RecyclerView) a.findViewById(R.id.fee_payment_recycler)).getChildCount() == rows);
    }

    private static CheckBox box(FeePaymentActivity fees, int row) {
        // getChildAt counts laid-out views, which match list positions only while every fee row
        // fits on screen unscrolled.
        return ((RecyclerView) fees.findViewById(R.id.fee_payment_recycler)).getChildAt(row).findViewById(R.id.check_box);
    }

    /** Taps a fee's box and lets the list lay out again, as between two taps of a user. */
    private static void tap(FeePaymentActivity fees, int row) {
        box(fees, row).performClick();
        // Idling the main looper runs the layout and handler work a click posts before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String total(FeePaymentActivity fees) {
        return ((TextView) fees.findViewById(R.id.paid_amount)).getText().toString();
    }

    /** Ticks the last fee and pays the total; returns the gateway screen's intent. */
    private static Intent tickLastAndPay(FeePaymentActivity fees) {
        // Row 3 is the last of the four fees.
        tap(fees, 3);
        fees.findViewById(R.id.pay_button).performClick();
        return shadowOf(fees).getNextStartedActivity();
    }

    @Test
    public void theTicksMakeTheTotalAndAnUnpaidGatewayAnswerIsShown() throws Exception {
        FeePaymentActivity fees = openFees(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), 4);
        // the overdue and the next-due fee are ticked by the flags
        assertEquals("15000.0", total(fees));
        assertTrue(box(fees, 1).isChecked());
        assertFalse(box(fees, 2).isChecked());

        Intent gateway = tickLastAndPay(fees);
        assertTrue(box(fees, 2).isChecked());
        assertEquals("31500.0", total(fees));
        assertEquals(PayActivity.class.getName(), gateway.getComponent().getClassName());
        // The gateway amount carries two decimals while the on-screen total carries one.
        assertEquals("31500.00", gateway.getStringExtra("amt"));
        // The fee ids of all ticked rows, comma-joined in row order.
        assertEquals("101,102,103,104", gateway.getStringExtra("optionalUdf9"));

        // the gateway's page loads nothing here, so the user comes back without a payment
        shadowOf(fees).receiveResult(gateway, Activity.RESULT_CANCELED, null);
        assertEquals("Payment not completed. The fees are unpaid.",
                ((TextView) fees.findViewById(R.id.payment_status)).getText().toString());
    }

    @Test
    public void aSuccessfulResultPageComesBackPaid() throws Exception {
        FeePaymentActivity fees = openFees(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), 4);
        Intent gateway = tickLastAndPay(fees);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, gateway).setup().get();
        WebView page = pay.findViewById(R.id.webview_id);
        ShadowWebView shadowPage = shadowOf(page);
        // Finishing the page makes PayActivity run a script; the callback is then fed the page's
        // pipe-separated answer by hand.
        shadowPage.getWebViewClient().onPageFinished(page, "https://pgtest.atomtech.in/mobilesdk/param");
        shadowPage.getLastEvaluatedJavascriptCallback()
                .onReceiveValue("\"f_code=Ok|mer_txn=T-77|desc=TRANSACTION IS SUCCESSFUL.|amt=31500.00\"");

        // A successful answer ends PayActivity with result code 1, and the fee screen shows the
        // mer_txn value as the transaction id.
        assertEquals(1, shadowOf(pay).getResultCode());
        shadowOf(fees).receiveResult(gateway, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("Payment successful. Transaction id: T-77",
                ((TextView) fees.findViewById(R.id.payment_status)).getText().toString());
    }

    @Test
    public void duesAreClearedInOrderAndLockedFeesStayTicked() throws Exception {
        FeePaymentActivity fees = openFees(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), 4);
        // Row 0 is ticked by the flags and cannot be unticked.
        assertFalse(box(fees, 0).isEnabled());
        tap(fees, 3);

        // unticking a fee before a later ticked one warns and keeps it ticked
        tap(fees, 2);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pay previous dues before clearing subsequent dues..!!", shadowOf(warning).getMessage().toString());
        assertTrue(box(fees, 2).isChecked());

        // the last ticked fee can be unticked, and the total follows
        tap(fees, 3);
        assertFalse(box(fees, 3).isChecked());
        // Unticking row 3 takes its 4500 off: 31500 - 4500 = 27000.
        assertEquals("27000.0", total(fees));
    }

    @Test
    public void untickingAFeeDropsThatFeeWhereverItStandsInThePayment() throws Exception {
        // auto-select ticks the next-due fee and the two overdue ones, which the school lists after
        // a later fee
        JsonObject school = server.data("online_fee_payment").getAsJsonObject()
                .getAsJsonArray(ONE_CHILD_NID).get(0).getAsJsonObject();
        school.addProperty("pay_overdue_fee", "0");
        school.addProperty("auto_select_fee", "1");
        school.addProperty("pay_nextdue_fee", "0");
        String[] dueDates = {"10-10-2035", "10-01-2036", "10-04-2026", "10-05-2026"};
        for (int i = 0; i < dueDates.length; i++) {
            school.getAsJsonArray("fees").get(i).getAsJsonObject().addProperty("due_date", dueDates[i]);
        }
        FeePaymentActivity fees = openFees(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), 4);
        // Auto-select ticks rows 0, 2 and 3: 3000 + 12000 + 4500 = 19500.
        assertEquals("19500.0", total(fees));

        tap(fees, 3);
        tap(fees, 2);
        // After rows 3 and 2 are unticked only row 0 remains, so the payment is its 3000 under fee
        // id 101.
        fees.findViewById(R.id.pay_button).performClick();
        Intent gateway = shadowOf(fees).getNextStartedActivity();
        assertEquals("3000.00", gateway.getStringExtra("amt"));
        assertEquals("101", gateway.getStringExtra("optionalUdf9"));
    }

    @Test
    public void whenAllFeesMustBePaidEveryFeeIsTickedAndLocked() throws Exception {
        logIn(TWO_CHILD_USER, TWO_CHILD_PASSWORD);
        // Only the nid is given, so the hub takes the credentials from the login stored by logIn.
        Intent toHub = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudentDashboardActivity.class)
                .putExtra("student_nid", "5002");
        FeePaymentActivity fees = openFees(open(toHub, (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty()), 2);
        // Both fees of this child come ticked and locked, together 30000.
        assertEquals("30000.0", total(fees));
        assertTrue(box(fees, 1).isChecked());
        assertFalse(box(fees, 1).isEnabled());

        fees.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(StudentDashboardActivity.class.getName(), shadowOf(fees).getNextStartedActivity().getComponent().getClassName());
        // Up navigation returns to the hub, and the static nid still names the second child.
        assertEquals("5002", StudentDashboardActivity.student_nid);
    }
}
