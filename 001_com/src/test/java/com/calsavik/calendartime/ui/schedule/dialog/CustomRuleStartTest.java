/*
 * Drives the schedule editor opened through the router: it reads the start day shown, builds a
 * weekly custom rule on two later weekdays through the repeat sheet and its custom sheet, and
 * checks that the shown start and the saved begin time both move one day on. The custom sheet is
 * confirmed before the repeat sheet, with a settle after each click, and the page is saved last.
 */
package com.calsavik.calendartime.ui.schedule.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Editor: a weekly custom rule on two days after the start's day moves the start to the first of them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomRuleStartTest {

    @Test
    public void aWeeklyRuleMovesTheStartToItsFirstDay() throws Exception {
        // The bare activity only hosts the router dispatch; EditorSteps.open(host) then yields the
        // editor page that the dispatch leads to.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Choir");
        TextView start = editor.findViewById(R.id.tv_schedule_start_time);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar begin = Calendar.getInstance();
        // Only the first ten characters, the yyyy-MM-dd part, are parsed, so any time shown after
        // the date is ignored.
        begin.setTime(day.parse(start.getText().toString().substring(0, 10)));

        Dialog sheet = CustomRepeatRuleTest.repeatSheet(editor), custom = CustomRepeatRuleTest.customSheet(sheet, 1);
        // Weekday cells run Monday (child 0) to Sunday: pick the days one and three after the start's, then take off the start's (picked at first).
        int weekday = (begin.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        ViewGroup week = custom.findViewById(R.id.weekLayout);
        week.getChildAt((weekday + 1) % 7).performClick();
        week.getChildAt((weekday + 3) % 7).performClick();
        week.getChildAt(weekday).performClick();
        custom.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();

        // The first picked day is the day after the start's, so the expected date is one day
        // later.
        begin.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(day.format(begin.getTime()), start.getText().toString().substring(0, 10));
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();
        // The title typed above finds the saved row; only the date part is compared, so the time
        // of day is not asserted.
        long saved = DbHelper.getScheduleDao().searchByContent("Choir").get(0).getBeginTime();
        assertEquals(day.format(begin.getTime()), day.format(saved));
    }
}
