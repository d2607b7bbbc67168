/*
 * Selects the YY tab and checks that a Dentist text reads dark, then picks dark on the theme page
 * through the Me tab, waits for def_night.skin, leaves both pages and returns to YY. Without
 * reopening the tab, the month grid must now draw light pixels in its weekday band and both week
 * bands, and the Dentist text must read light.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.desktop_widget.WidgetKit;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Dark chosen on the theme page (beside DarkModeTextsTest, whose skin and tabs stay in its JVM): the home's month grid and list read light at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DarkHomeGridTest {
    /** Whether the month grid's weekday labels, and its second and third weeks (days of the shown month only, one of them today's at most), show a light pixel. */
    private static boolean gridLight(View grid) {
        // Draws the laid-out grid into an ARGB bitmap; the bands are given in dp and scaled by
        // density, so at density 2 the second-week band covers rows 136 to 224.
        Bitmap b = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(b));
        float dp = grid.getResources().getDisplayMetrics().density;
        return lightIn(b, 0, 24 * dp) && lightIn(b, 68 * dp, 112 * dp) && lightIn(b, 112 * dp, 156 * dp);
    }

    /**
     * True at the first pixel with luminance over 0.5 in the rows from top, truncated to int, up
     * to but not including bottom; the bands must fit inside the bitmap or getPixel throws.
     */
    private static boolean lightIn(Bitmap b, float top, float bottom) {
        for (int y = (int) top; y < bottom; y++)
            for (int x = 0; x < b.getWidth(); x++) if (Color.luminance(b.getPixel(x, y)) > 0.5f) return true;
        return false;
    }

    @Test
    public void darkHomeGridAndListReadLightAtOnce() throws Exception {
        WidgetKit.saveDentistNow();
        MainActivity home = MeNav.openMe();
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        View root = home.getWindow().getDecorView();
        // The tab is found by the index of YY in the loaded tab list, not by a fixed position.
        tabs.getTabAt(MainActivity.Companion.loadedTabs().indexOf("YY")).select();
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(home.getCurrentFragment().requireView(), "Dentist") != null));
        StartApp.save(root, "home-light");
        assertFalse(DarkModeTextsTest.light(CalendarTabDriver.findText(home.getCurrentFragment().requireView(), "Dentist")));

        tabs.getTabAt(tabs.getTabCount() - 1).select();
        MeNav.idle();
        ContainerActivity settings = MeNav.tap(home, R.id.personalSet), theme = MeNav.tap(settings, R.id.mTheme);
        theme.findViewById(R.id.darkColor).performClick();
        assertTrue(MeNav.waitFor(() -> "def_night.skin".equals(SkinManager.Companion.getInstance().getSkinName())));
        // Both pushed pages are left before YY is selected again, so the checks see the home as
        // the dark skin left it.
        MeNav.leave(theme);
        MeNav.leave(settings);
        tabs.getTabAt(MainActivity.Companion.loadedTabs().indexOf("YY")).select();
        MeNav.idle();
        StartApp.save(root, "home-dark");
        View page = home.getCurrentFragment().requireView();
        assertTrue(gridLight(page.findViewById(R.id.mCalendarView)));
        assertTrue(DarkModeTextsTest.light(CalendarTabDriver.findText(page, "Dentist")));
    }
}
