/*
 * Checks the statistics page's week section by layout and by pixels after one check-in today.
 * Layout bounds must put the day strip to the right of the name and overlapping it vertically. The
 * strip is then drawn into a bitmap, where today's cell must be the theme colour and the next
 * day's cell visible but different. Native graphics on a fixed 360x720 dp xhdpi screen make dp
 * sizes map to fixed pixels.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

/** Check-in statistics, week: a target's row shows its name, then the week's seven days beside it, today's check-in marked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TargetWeekDaysTest {

    @Test
    public void weekRowShowsItsDaysWithTheCheckedDayMarked() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Floss");
        TargetSteps.punch(main, "Floss", "");
        LoadingHelper.reset();   // the create page's "+" tap would still hold the app's 500 ms double-tap guard on a fast machine
        TargetSteps.inTab(main, R.id.iv_aim_target_statistics).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        TargetSteps.await(() -> {
            View week = page.findViewById(R.id.rv_target_statistics_week);
            if (week == null) return false;
            TargetSteps.layout(week);
            // A zero width would make Bitmap.createBitmap below throw, so the poll also waits for
            // the strip to be measured.
            return name(week) != null && ((View) name(week).getParent()).findViewById(R.id.statistics_summary).getWidth() > 0;
        });
        TextView name = name(page.findViewById(R.id.rv_target_statistics_week));
        View days = ((View) name.getParent()).findViewById(R.id.statistics_summary);
        assertTrue(days.getLeft() >= name.getRight() && days.getTop() < name.getBottom() && name.getTop() < days.getBottom());   // beside the name, on its line

        Bitmap shot = Bitmap.createBitmap(days.getWidth(), days.getHeight(), Bitmap.Config.ARGB_8888);
        days.draw(new Canvas(shot));
        // Each day cell is 14 dp square and columns start 20 dp apart; at xhdpi's density of 2
        // that is 28 px and 40 px.
        float dp = days.getResources().getDisplayMetrics().density, cell = 14 * dp, step = 20 * dp;
        // Maps Sunday 1 .. Saturday 7 to Monday-first columns: Monday gives (2+5)%7 = 0 and Sunday
        // gives (1+5)%7 = 6; other wraps from Sunday to Monday.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, other = (today + 1) % 7;
        int theme = ColorUtils.getColor(page, R.color.a1_theme_main);
        // Samples each cell's centre: on a Wednesday, column 2, that is pixel (2*40+14, 14).
        assertEquals(theme, shot.getPixel((int) (today * step + cell / 2), (int) (cell / 2)));
        int unchecked = shot.getPixel((int) (other * step + cell / 2), (int) (cell / 2));
        assertTrue(Color.alpha(unchecked) > 0 && unchecked != theme);   // a day not checked in still shows its cell
    }

    /**
     * Returns the first target_name view reading exactly Floss, or null while the list has not yet
     * bound that row.
     */
    private static TextView name(View list) {
        for (View v : TargetSteps.all(list, R.id.target_name)) if ("Floss".contentEquals(((TextView) v).getText())) return (TextView) v;
        return null;
    }
}
