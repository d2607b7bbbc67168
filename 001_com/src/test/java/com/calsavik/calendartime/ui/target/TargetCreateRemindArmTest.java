/*
 * Checks that saving a target with two reminder times both stores and arms its alarms. The test
 * opens the create page and turns the reminder switch on if it is off. It adds two times an hour
 * apart through the time sheet, then types a title and saves. It reads the stored target, checks
 * its remind flag and its two times, and waits until the type-2 alarm rows for its addTime hold
 * the same set of times. Last, it waits for Robolectric's AlarmManager shadow to hold an alarm at
 * the first row's trigger time.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/** A new target saved with two reminder times gets its type-2 alarm rows at once, and the next one is armed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TargetCreateRemindArmTest {
    /** The times of day of the target's stored type-2 alarms. */
    private static Set<String> alarmTimes(long addTime) {
        // Formats in the default locale and time zone, as HH:mm. Alarm rows are tied to the target
        // only by equal addTime.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return DbHelper.getAlarmDao().getAlarmsByType(2).stream().filter(a -> a.getAddTime() == addTime)
                .map(a -> hm.format(new Date(a.getAlarmTime()))).collect(Collectors.toSet());
    }

    @Test
    public void newTargetWithTwoTimesHasItsAlarmsArmed() {
        MainActivity main = TargetSteps.openPunchTab();
        main.findViewById(R.id.floatingTarget2).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        SwitchButton reminder = page.findViewById(R.id.sh_custom_create);
        // A click toggles the switch, so it is clicked only when the switch is off.
        if (!reminder.isChecked()) reminder.performClick();
        TargetReminderTimesTest.addTime(page, 0);
        TargetSteps.await(() -> TargetReminderTimesTest.times(page).size() == 1);
        // a later hour, unless the sheet opened on the day's last
        TargetReminderTimesTest.addTime(page, Integer.parseInt(TargetReminderTimesTest.times(page).get(0).substring(0, 2)) < 23 ? 1 : -1);
        TargetSteps.typeTitleAndSave(page, "Drink water");
        TargetSteps.await(() -> TargetSteps.find("Drink water") != null);
        TargetModel t = TargetSteps.find("Drink water");
        assertEquals(Integer.valueOf(1), t.getRemind());
        // The stored times are comma-separated; the set has two entries only when the two times
        // differ.
        Set<String> times = new HashSet<>(Arrays.asList(t.getRemindString().split(",")));
        assertEquals(2, times.size());

        TargetSteps.await(() -> alarmTimes(t.getAddTime()).equals(times));
        // The first type-2 row is the one expected to be armed. The check passes only if some
        // scheduled alarm has exactly its trigger time.
        long next = DbHelper.getAlarmDao().getAlarmsByType(2).get(0).getAlarmTime();
        ShadowAlarmManager am = Shadows.shadowOf(main.getSystemService(AlarmManager.class));
        TargetSteps.await(() -> am.getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == next));
    }
}
