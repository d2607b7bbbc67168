/*
 * Goes from the Me tab to the widgets page and then its guide, and clicks the battery row by its
 * visible text. It follows the started page to the detail fragment and checks the intent that the
 * battery switch fires.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Me tab -> widgets -> "widget not updating" guide -> battery row: the switch asks the system to stop optimising the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationGuideTest {
    @Test
    public void batteryGuideOpensSystemRequest() {
        ContainerActivity widgets = MeNav.tap(MeNav.openMe(), R.id.mWidgets);
        ContainerActivity guide = MeNav.tap(widgets, R.id.openSet);
        assertTrue(guide.getCurrentFragment() instanceof NotificationSetFragment);
        // The row is found by the text of text_ignor_bettery rather than by an id, so the assert
        // fails when no view on screen shows that label.
        assertTrue(MeNav.clickText(guide.getWindow().getDecorView(), guide.getString(R.string.text_ignor_bettery)));
        MeNav.idle();
        ContainerActivity detail = MeNav.follow(guide);
        assertTrue(detail.getCurrentFragment() instanceof NotificationDetailFragment);
        ((CompoundButton) detail.findViewById(R.id.batterySwitch)).setChecked(true);
        // Robolectric records started activities instead of launching them, so the system request
        // is read back as the next started intent. Its action must be the
        // ignore-battery-optimizations request, and its data must be "package:" followed by the
        // app's package name.
        Intent sent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, sent.getAction());
        assertEquals("package:" + detail.getPackageName(), sent.getDataString());
    }
}
