/*
 * Builds, on demand, the log line giving how many new weekly alarms rescheduleWeeklyAlarms will
 * insert after same-day filtering.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;

import java.util.List;

public final class SleepingUserLogMessage extends Lambda<String> implements Function0<String> {
        public final List<AlarmModel> $newAddAlarms;

        public SleepingUserLogMessage(List<AlarmModel> list) {
            super(0);
            this.$newAddAlarms = list;
        }

        @Override
        @NotNull
        public final String invoke() {
            // The size is read from the captured list at the time invoke runs.
            return "sleepingUserWakeUp " + this.$newAddAlarms.size();
        }
    }
