/*
 * Builds a remote schedule record by hand and converts it with DataTransform.toScheduleModel. It
 * then checks the finished flag that the local model gets from the finished-dates string.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.data.syncbean.RemoteScheduleModule;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pulled one-off schedule whose finished dates end with a comma stays finished. */
@RunWith(RobolectricTestRunner.class)
public class DataTransformFinishedTest {

    @Test
    public void finishedDatesWithTrailingCommaKeepTheScheduleFinished() {
        long begin = new DateTime(2024, 1, 1, 9, 0).getMillis();
        RemoteScheduleModule remote = new RemoteScheduleModule();
        remote.setAddTime(String.valueOf(begin));
        remote.setListingContent("Dentist at nine");
        // Begin and end are given as whole seconds with a ".000" suffix. The add and update times
        // are plain milliseconds.
        remote.setBeginTime(begin / 1000 + ".000");
        remote.setEndTime((begin + 3600000L) / 1000 + ".000");
        remote.setRepeatType(10);
        remote.setUpdateTime(String.valueOf(begin));
        // The trailing comma leaves an empty entry after 20240101. The assertion expects that
        // empty entry not to clear the finished flag.
        remote.setFinishedListingDateString("20240101,");
        ScheduleModel local = DataTransform.toScheduleModel(remote);
        // getFinished returns an Integer, so the expected 1 is boxed and the two are compared as
        // objects.
        assertEquals(Integer.valueOf(1), local.getFinished());
    }
}
