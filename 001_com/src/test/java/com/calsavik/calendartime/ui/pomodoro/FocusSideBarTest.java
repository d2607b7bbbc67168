/*
 * Opens the focus page through the app's route from a bare host activity, opens its side bar and
 * flips two of its switches, checking that the flags SpManager stores change. sideBar is shared
 * with FocusStudyModeTest, which reuses the laid-out rows.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The focus page (route zjzy://ui/pomodoro_detail) opens its side bar; its immersive-mode and focus-end-bell switches are stored. */
@RunWith(RobolectricTestRunner.class)
public class FocusSideBarTest {
    /** The focus page the app's route opens, with its side bar's rows laid out. */
    static RecyclerView sideBar(ContainerActivity[] out) throws Exception {
        // A plain Activity is enough as the route's host; FocusKit.nextPage then yields the page
        // it opened.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionResponder.parse(ActionResponder.URI_POMODORO_DETAIL).mergeAndDispatch(host, new HashMap<>());
        ContainerActivity page = FocusKit.nextPage(host);
        // The page goes back through out, since the method's return value is the row list.
        out[0] = page;
        page.findViewById(R.id.pomodoro_more).performClick();
        FocusKit.settle();
        RecyclerView rows = page.findViewById(R.id.mSliderContent);
        // Measuring and laying the list out by hand makes its rows exist as children, so
        // getChildAt can reach them; 800 by 2000 px leaves room for the rows used here.
        rows.measure(0, 0);
        rows.layout(0, 0, 800, 2000);
        return rows;
    }

    @Test
    public void sideBarSwitchesAreStored() throws Exception {
        RecyclerView rows = sideBar(new ContainerActivity[1]);
        // Both flags start on, so a single click on each switch is checked to turn it off; rows 2
        // and 4 hold the immersive-mode and end-bell switches.
        assertTrue(SpManager.INSTANCE.chenjinModelOpen() && SpManager.INSTANCE.endBellModelOpen());
        ((CompoundButton) rows.getChildAt(2).findViewById(R.id.switch_right)).performClick();
        ((CompoundButton) rows.getChildAt(4).findViewById(R.id.switch_right)).performClick();
        assertFalse(SpManager.INSTANCE.chenjinModelOpen());
        assertFalse(SpManager.INSTANCE.endBellModelOpen());
    }
}
