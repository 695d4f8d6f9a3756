/*
 * Robolectric tests of the fee card screen, opened from the hub's core_institute_program tile.
 * Each program is a card with its own nested list of fee components, and only one card is open at
 * a time. The tests check the first card's rows, switch the open card with a tap, follow Up
 * navigation back to the hub, and show that a user name containing a space still reaches the fee
 * card.
 */
package com.brirovo.dps.Native.FeeCard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeeCardActivityTest extends AppTestSupport {

    private static RecyclerView components(RecyclerView programs, int position) {
        // Each program card holds its own recycler of fee components.
        return programs.getChildAt(position).findViewById(R.id.childRecycler);
    }

    private static String cell(RecyclerView components, int row, int id) {
        return ((TextView) components.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theFeeCardShowsEachProgramsComponentsWithTheFirstOpen() throws Exception {
        FeeCardActivity feeCard = open(tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_institute_program"),
                (FeeCardActivity a) -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount() == 2);
        RecyclerView programs = feeCard.findViewById(R.id.recyclerView);

        assertEquals("Fee Card", feeCard.getSupportActionBar().getTitle());
        assertEquals("Academic Year 2026-27", ((TextView) programs.getChildAt(0).findViewById(R.id.program)).getText().toString());
        RecyclerView first = components(programs, 0);
        // The count includes the header row, which reads "Component", so this program shows three
        // fees.
        assertEquals(4, first.getAdapter().getItemCount());
        assertEquals("Component", cell(first, 0, R.id.comp_name));
        assertEquals("Transport Fee", cell(first, 2, R.id.comp_name));
        assertEquals("3000", cell(first, 2, R.id.bal_amnt));
        // The down arrow marks a closed card.
        assertEquals(View.VISIBLE, programs.getChildAt(1).findViewById(R.id.down_arrow).getVisibility());

        // a tap on the second program opens it and closes the first
        programs.getChildAt(1).findViewById(R.id.main_card).performClick();
        // The second program's list fills only after the tap, with a header row and one fee.
        idleUntil(() -> components(programs, 1).getChildCount() == 2);
        assertEquals("Camp Fee", cell(components(programs, 1), 1, R.id.comp_name));
        assertEquals(View.VISIBLE, programs.getChildAt(0).findViewById(R.id.down_arrow).getVisibility());

        // Up goes back to the hub, which shows the same child because its student fields are
        // static.
        StudentDashboardActivity hub = open(NavUtils.getParentActivityIntent(feeCard),
                (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty());
        assertEquals("Aarav Iyer", hub.getSupportActionBar().getTitle());
    }

    @Test
    public void aUserNameWithASpaceReachesTheHubAndTheFeeCard() throws Exception {
        // The fixture's login name gains a space, so the hub URL must send it encoded for the
        // request to match.
        server.parentByName(ONE_CHILD_USER).json.addProperty("username", "Meera Iyer");
        FeeCardActivity feeCard = open(tapTile(openHub("Meera Iyer", ONE_CHILD_PASSWORD), "core_institute_program"),
                (FeeCardActivity a) -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount() == 2);
        assertEquals("Academic Year 2026-27", ((TextView) ((RecyclerView) feeCard.findViewById(R.id.recyclerView))
                .getChildAt(0).findViewById(R.id.program)).getText().toString());
    }
}
