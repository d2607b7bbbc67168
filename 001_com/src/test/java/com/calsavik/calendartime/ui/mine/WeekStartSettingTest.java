/*
 * Opens the personal-settings hub and checks that its week-start row is laid out with height. It
 * opens the week-start page by that row's label, picks Monday by its label and checks what was
 * stored. Then it backs out and opens the page again from the same hub to see Monday marked.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Me > personal settings: the hub's rows show their labels; "week starts on" opens the week-start page, where Monday is
 * picked by its label and stored; back on the hub, the page opens again with Monday marked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WeekStartSettingTest {
    @Test
    public void mondayIsPickedThroughTheHubAndShownAgain() throws Exception {
        ContainerActivity hub = MeNav.tap(MeNav.openMe(), R.id.personalSet);
        // The fixed screen qualifiers and native graphics give the hub a real layout, so a zero
        // height would mean the row is not drawn.
        assertTrue(hub.findViewById(R.id.mWeekStart).getHeight() > 0);
        StartApp.save(hub.getWindow().getDecorView(), "settings-hub");
        ContainerActivity page = MeNav.tapText(hub, hub.getString(R.string.text_start_date));
        assertTrue(page.getCurrentFragment() instanceof CalendarStartDateFragment);
        // clickText reports whether a view with the Monday label was found and clicked.
        assertTrue(MeNav.clickText(page.getWindow().getDecorView(), page.getString(R.string.text_week_start_monday)));
        // Monday is expected to be stored as 1.
        assertEquals(1, SpManager.INSTANCE.getCalendarStartDate());
        page.findViewById(R.id.mBack).performClick();
        assertTrue(page.isFinishing());
        // The page must be finishing after back and is then left, so the hub is in front for the
        // second tap.
        MeNav.leave(page);
        ContainerActivity again = MeNav.tapText(hub, hub.getString(R.string.text_start_date));
        assertEquals(View.VISIBLE, again.findViewById(R.id.mSelectMonImg).getVisibility());
        // Only the Monday mark is required to be visible; the Sunday mark may be gone or
        // invisible.
        assertTrue(again.findViewById(R.id.mSelectSunImg).getVisibility() != View.VISIBLE);
    }
}
