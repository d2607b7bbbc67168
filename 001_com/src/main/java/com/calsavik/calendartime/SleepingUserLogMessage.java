package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.model.AlarmModel;

import java.util.List;

/**
 * Log text giving how many new weekly alarms will be inserted. The size is read when invoke runs.
 */
public final class SleepingUserLogMessage extends LambdaBase<String> implements NoArgFunction<String> {
        public final List<AlarmModel> $newAddAlarms;

        public SleepingUserLogMessage(List<AlarmModel> list) {
            super(0);
            this.$newAddAlarms = list;
        }

        @Override
        @NonNullMarker
        public final String invoke() {
            return "sleepingUserWakeUp " + this.$newAddAlarms.size();
        }
    }
