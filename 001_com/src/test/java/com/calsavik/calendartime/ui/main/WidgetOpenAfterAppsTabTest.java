/*
 * Checks that a tap on a home-screen widget reopens the home on the widget's own tab, even when
 * the Apps tab was the last one used. Each test first runs leaveHomeOnAppsTab, serves the widget's
 * bind service through WidgetKit, places and renders the widget, and clicks its open area. opensOn
 * then takes the intent that click started on the application and builds MainActivity from it. It
 * checks the selected tab and its shown page, and hands the screen to StartApp.save under a name.
 * The class runs with WidgetHostShadow, a fixed 360x720 dp screen and native graphics.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.desktop_widget.MonthViewWidget;
import com.calsavik.calendartime.desktop_widget.ScheduleWidget;
import com.calsavik.calendartime.desktop_widget.WidgetHostShadow;
import com.calsavik.calendartime.desktop_widget.WidgetKit;
import com.calsavik.calendartime.desktop_widget.service.MonthScheduleBindService;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment;
import com.calsavik.calendartime.ui.main.fragment.NoteScheduleMainFragment;
import com.calsavik.calendartime.ui.main.fragment.ProgressMainFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home was left on the Apps tab; a tap on the month or schedule widget starts the app anew on the tab it names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetOpenAfterAppsTabTest {

    @Test
    public void monthWidgetOpensTheViewTab() throws Exception {
        leaveHomeOnAppsTab();
        WidgetKit.serve(MonthScheduleBindService.class);
        View widget = WidgetKit.view(WidgetKit.place(MonthViewWidget.class, R.layout.month_view_widget));
        widget.findViewById(R.id.openAppView).performClick();
        // ST names the view tab, whose page is ProgressMainFragment.
        opensOn("ST", ProgressMainFragment.class, "widget-month-opens-view-tab");
    }

    @Test
    public void scheduleWidgetOpensTheScheduleTab() throws Exception {
        leaveHomeOnAppsTab();
        WidgetKit.serve(ScheduleListBindService.class);
        View widget = WidgetKit.view(WidgetKit.place(ScheduleWidget.class, R.layout.schedule_widget));
        widget.findViewById(R.id.mFlRoot).performClick();
        // RC names the schedule tab, whose page is NoteScheduleMainFragment.
        opensOn("RC", NoteScheduleMainFragment.class, "widget-schedule-opens-schedule-tab");
    }

    /** First launch: the user taps the Apps tab, then the app is closed. */
    private static void leaveHomeOnAppsTab() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MeNav.idle();
        TabLayout tabs = first.get().findViewById(R.id.mMainTabLayout);
        // The index comes from the tab's title for key YY, so the click reaches that tab wherever
        // it stands in the bar.
        tabs.getTabAt(tabIndex(tabs, "YY")).view.performClick();
        // The fragment switch may be posted, so the check polls until NoteMainFragment is current.
        assertTrue(MeNav.waitFor(() -> first.get().getCurrentFragment() instanceof NoteMainFragment));
        // Closing the first home through pause, stop and destroy means the widget's start builds a
        // new activity, with only stored state carried over.
        first.pause().stop().destroy();
        MeNav.idle();
    }

    /** The widget's tap opened the home; started anew, it shows the tab named [key] with its page. */
    private static void opensOn(String key, Class<?> page, String screen) throws Exception {
        // The widget's click starts the home from the application context, so the intent is read
        // from the application's shadow, not an activity's.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        // Waits for both the page class and an existing view, because a fragment can be current
        // before its view is created.
        assertTrue(MeNav.waitFor(() -> page.isInstance(main.getCurrentFragment()) && ((Fragment) main.getCurrentFragment()).getView() != null));
        // The selected position is compared with the position found by title, so the check holds
        // whatever order the tabs are in.
        assertEquals(tabIndex(tabs, key), tabs.getSelectedTabPosition());
        assertTrue(((Fragment) main.getCurrentFragment()).requireView().isShown());
        StartApp.save(main.getWindow().getDecorView(), screen);
    }

    /**
     * Turns a tab key into an index by comparing each tab's text with MainActivity's title for
     * that key. contentEquals accepts any CharSequence text. If no tab matches, it throws
     * AssertionError naming the title, which fails the test.
     */
    private static int tabIndex(TabLayout tabs, String key) {
        String title = MainActivity.Companion.tabTitle(key);
        for (int i = 0; i < tabs.getTabCount(); i++) if (title.contentEquals(tabs.getTabAt(i).getText())) return i;
        throw new AssertionError("no tab " + title);
    }
}
