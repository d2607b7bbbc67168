/*
 * Two tests of MainActivity. The first follows a stored-consent splash to the home, checks that
 * nothing is overlaid on the window, and selects every tab from last to first, each leaving an
 * added current fragment. The second drags the schedule home's floating add button to the left,
 * builds a fresh home and checks that the button now starts on the left half. addButton finds that
 * button among the siblings of the page pager.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A later start: the splash hands on to the home, not dimmed, whose bottom tabs switch the page shown. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeOpensWithItsTabsAndSwitchesPages() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // nothing dims the home: the view tab's side-menu guide waits until its closed drawer shows
        assertEquals(1, ((android.view.ViewGroup) main.getWindow().getDecorView()).getChildCount());
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        assertTrue(tabs.getTabCount() >= 2);
        // Each tab, the starting one included, must leave a current fragment that is added.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertNotNull(main.getCurrentFragment());
            assertTrue(main.getCurrentFragment().isAdded());
        }
    }

    @Test
    public void addButtonDraggedLeftIsOnTheLeftAtNextStart() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        // addButton casts the current fragment to NoteMainFragment, so this home must open on the
        // schedule home.
        SpManager.INSTANCE.setBottomMainIndex("YY");
        View button = addButton(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The touch y is the button's vertical centre, kept for all three events so the drag is
        // horizontal only.
        float y = button.getY() + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN at the button's centre, then MOVE and UP at x 10, 50 ms apart, a drag to the left.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, button.getX() + button.getWidth() / 2f, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
        // One second of looper time lets work posted after the drop run before a second home is
        // built.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        View again = addButton(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The new button's centre must lie left of its parent's midpoint. For example, with a
        // parent 1080 wide, a left of 20 and a width of 150 give 95 < 540.
        assertTrue(again.getLeft() + again.getWidth() / 2 < ((View) again.getParent()).getWidth() / 2);
    }

    /** The schedule home's own floating add button, beside its pages (not the one inside a page). */
    private static View addButton(MainActivity main) {
        // 100 ms of looper time so the home's fragment and views are in place.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        NoteMainFragment home = (NoteMainFragment) main.getCurrentFragment();
        // The floating button is a sibling of mVpContent in its parent frame. Searching only there
        // skips any button with the same id inside a page.
        ViewGroup frame = (ViewGroup) home.requireView().findViewById(R.id.mVpContent).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getId() == R.id.floatingTarget) return frame.getChildAt(i);
        }
        // No child of the frame carries floatingTarget, so the test fails here.
        throw new AssertionError("no add button");
    }
}
