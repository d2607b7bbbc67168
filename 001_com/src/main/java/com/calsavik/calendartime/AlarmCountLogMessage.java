/*
 * Builds the rescheduleWeeklyAlarms log line on demand, with the number of stored weekly alarms
 * and how many of them are due for deletion.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;

import java.util.List;

public final class AlarmCountLogMessage extends Lambda<String> implements Function0<String> {
        public final List<AlarmModel> $alarmsByType;
        public final List<AlarmModel> $alarmsToDelete;

        public AlarmCountLogMessage(List<AlarmModel> list, List<AlarmModel> list2) {
            super(0);
            this.$alarmsByType = list;
            this.$alarmsToDelete = list2;
        }

        @Override
        @NotNull
        public final String invoke() {
            // Both sizes are read when invoke runs, so a call made after the caller's removeAll
            // reports the already shrunk first list.
            return "已有提醒数 " + this.$alarmsByType.size() + "  需要删除的提醒 " + this.$alarmsToDelete.size();
        }
    }
