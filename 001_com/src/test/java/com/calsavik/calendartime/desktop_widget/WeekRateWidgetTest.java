/*
 * Creates a target and punches it once through the punch tab, then places the rate widget and
 * reads its two counters straight from the rendered view.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The weekly punch-rate widget counts the target made and punched on the punch tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class WeekRateWidgetTest {

    @Test
    public void rateWidgetCountsThePunchedTarget() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Run");
        TargetSteps.punch(main, "Run", "5 km");

        // No service is served; place runs the provider's update and settles 30 rounds before the
        // counters are read.
        int id = WidgetKit.place(ClockRateWidget.class, R.layout.clock_rate_widget);
        View widget = WidgetKit.view(id);
        // One punched target gives "1" for the finished punches and "1" for the targets.
        assertEquals("1", ((TextView) widget.findViewById(R.id.punchCardFinishNum)).getText().toString());
        assertEquals("1", ((TextView) widget.findViewById(R.id.targetNum)).getText().toString());
    }
}
