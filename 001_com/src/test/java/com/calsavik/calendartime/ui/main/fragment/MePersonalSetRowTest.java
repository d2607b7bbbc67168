/*
 * Opens the Me tab, collects every shown TextView whose text equals the personal-settings string,
 * and requires exactly one. It then keeps scrolling that row into view until MeNav reports no
 * background work and the row lies wholly between the window top and the top of the tab bar. A
 * real down and up touch at the row's centre then goes through the activity, and the page
 * MeNav.follow reaches must host PersonalSetFragment.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.mine.PersonalSetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Me tab shows one "Personal settings" row; scrolled to, it stands whole above the tab bar, and a finger on its words opens the personal settings page. */
@RunWith(RobolectricTestRunner.class)
public class MePersonalSetRowTest {
    /**
     * Walks the tree depth-first, adding each shown TextView whose text has exactly the given
     * characters. contentEquals also matches styled text.
     */
    private static void collect(View v, String text, java.util.List<TextView> out) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    @Test
    public void onePersonalSettingsRowOpensItsPage() {
        MainActivity main = MeNav.openMe();
        java.util.List<TextView> rows = new java.util.ArrayList<>();
        collect(main.getCurrentFragment().getView(), main.getString(R.string.text_mine_person_setting), rows);
        // Exactly one match is required, so a second visible copy of the row fails the test.
        assertEquals(1, rows.size());
        TextView row = rows.get(0);
        int[] at = new int[2], bar = new int[2];
        // the tab's background refresh may still change the rows above; scroll again until it has landed
        assertTrue(MeNav.waitFor(() -> {
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            MeNav.idle();
            row.getLocationInWindow(at);
            main.findViewById(R.id.mMainTabLayoutContain).getLocationInWindow(bar);
            // The row is whole only if its top is at or below 0 and its bottom is no lower than
            // the bar's top, both in window coordinates.
            return !MeNav.backgroundBusy() && at[1] >= 0 && at[1] + row.getHeight() <= bar[1];
        }));

        // Empties the queue of started activities, so whatever follow finds after the touch came
        // from this tap.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        // at holds the location saved by the last check inside waitFor, the one that passed.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 80 ms after down, which Android counts as a tap rather than a long press.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        MeNav.idle();
        ContainerActivity page = MeNav.follow(main);
        assertTrue(page.getCurrentFragment() instanceof PersonalSetFragment);
    }
}
