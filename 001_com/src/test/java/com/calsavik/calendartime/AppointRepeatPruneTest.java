/*
 * Checks AppointRepeatPolicy.pruneAppointDates on a custom rule listing three consecutive dates,
 * saved in a zone one hour east of the device's. Cutting at the third date must leave the first
 * two as exactly the same millisecond strings, with no shift for the zone difference.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

/** Deleting an appointed-dates schedule from one day on keeps the earlier dates as they were saved. */
@RunWith(RobolectricTestRunner.class)
public class AppointRepeatPruneTest {

    @Test
    public void earlierDatesOfAScheduleSavedInAnotherZoneStayUnchanged() {
        // Noon in the device's zone, so an hour's shift to the saved zone stays on the same
        // calendar day.
        long day1 = new DateTime(2024, 3, 4, 12, 0).getMillis();
        // saved one hour east of the device's zone
        String zone = DateTimeZone.forOffsetMillis(TimeZone.getDefault().getOffset(day1) + 3600000).getID();
        // The following dates are whole 24-hour steps from the first.
        long day2 = day1 + 86400000L;
        long day3 = day2 + 86400000L;
        CustomRepeateBean rule = new CustomRepeateBean();
        rule.setCustomRepeatType("2004");
        rule.getAppoint().setContent(Arrays.asList(String.valueOf(day1), String.valueOf(day2), String.valueOf(day3)));
        ScheduleModel model = new ScheduleModel();
        model.setRepeatType(RepeatType.CUSTOM.getValue());
        model.setTimeZoneName(zone);
        model.setCustomRepeatString(new Gson().toJson(rule));

        // Cuts at day3, so day3 is dropped and day1 and day2 remain.
        AppointRepeatPolicy.INSTANCE.pruneAppointDates(model, day3);

        CustomRepeateBean pruned = new Gson().fromJson(model.getCustomRepeatString(), CustomRepeateBean.class);
        // The kept dates must equal the saved strings exactly, not values moved by the one-hour
        // zone difference.
        assertEquals(Arrays.asList(String.valueOf(day1), String.valueOf(day2)), pruned.getAppoint().getContent());
    }
}
