/*
 * Opens the Me screen's widget gallery through MeNav and counts its cards by their title views. It
 * then taps the first card's add button and checks that the shadowed AppWidgetManager now holds
 * one ScheduleWidget. Before navigating, pin support is switched on in the shadow and a free
 * allowance is stored, so the add tap reaches the pin request.
 */
package com.calsavik.calendartime.desktop_widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.ScheduleWidget;
import com.calsavik.calendartime.desktop_widget.WidgetKit;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

/** Me -> Widgets lists the 20 widgets; "add" on the first (within the free allowance) asks the launcher to pin the today-schedule widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetGalleryTest {

    @Test
    public void galleryListsTheWidgetsAndPinsTheChosenOne() {
        ShadowAppWidgetManager launcher = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The shadow otherwise reports pinning as unsupported, and the add path would not produce
        // a pinned widget.
        launcher.setRequestPinAppWidgetSupported(true);
        // the free widget allowance the A/B config sets (a free user under it adds without the VIP offer)
        SpManager.INSTANCE.setCommonInt("key_b_widgettest_num", 2);
        MainActivity main = MeNav.openMe();
        ContainerActivity page = MeNav.tap(main, R.id.mWidgets);
        View root = page.getWindow().getDecorView();
        // Every imgTitle view under the decor tree, one per widget card, so 20 titles means 20
        // cards.
        List<View> titles = TargetSteps.all(root, R.id.imgTitle);
        assertEquals(20, titles.size());
        // MeNav.texts gathers the texts under the root, so this only checks that the four-quadrant
        // widget's name shows on some card.
        assertTrue(MeNav.texts(root).contains(page.getString(R.string.text_widgetname_four_quadrant)));

        // Index 0 is the first card's add button, which is the card for the today-schedule widget.
        TargetSteps.all(root, R.id.addLayout).get(0).performClick();
        WidgetKit.settle(6);
        // Counts the placed ScheduleWidget instances. Exactly 1 means the pin request created one
        // widget and no more.
        assertEquals(1, AppWidgetManager.getInstance(page).getAppWidgetIds(new ComponentName(page, ScheduleWidget.class)).length);
    }
}
