package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A repeat rule of a schedule: the occurrence after (direction 1) or before (-1) a date, null when there is none. */
public abstract class BaseScheduleRule {
    public abstract Date nextOccurrence(ScheduleModel model, Date date, int direction);

    public final Date shiftOccurrence(ScheduleModel model, Date date, int direction) { return nextOccurrence(model, date, direction); }

    /** The first occurrence on or after the day of time that is not deleted and belongs to the list type (overdue ones count as pending), null past the repeat end. */
    public final RepeatScheduleDate findOccurrence(ScheduleModel model, long time, ScheduleFilterType type) {
        Long begin = model.getBeginTime();
        if (begin == null) return null;
        long dur = (model.getEndTime() != null ? model.getEndTime() : begin) - begin;
        ScheduleRepeatUtil u = ScheduleRepeatUtil.INSTANCE;
        long timeOfDay = begin - u.getStartOfDay(begin);
        Long last = model.getNotEnd() != null && model.getNotEnd() == NotEndType.HAS_END.getValue() ? model.getEndRepeatDate() : null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date d = nextOccurrence(model, new Date(u.getStartOfDay(time) - 1), 1);
        for (int i = 0; d != null && i < 1000; i++, d = nextOccurrence(model, d, 1)) {
            long b = u.getStartOfDay(d.getTime()) + timeOfDay;
            if (last != null && b > u.getEndOfDay(last)) return null;
            String key = fmt.format(new Date(b));
            if (model.getAllDeleteListingDateString() != null && model.getAllDeleteListingDateString().contains(key)) continue;
            boolean finished = model.getFinishedListingDateString() != null && model.getFinishedListingDateString().contains(key);
            boolean ok;
            switch (type) {
                case ALL: ok = true; break;
                case COMPLETE: ok = finished; break;
                case OVERDUE: ok = !finished && b + dur < time; break;
                default: ok = !finished;
            }
            if (ok) return new RepeatScheduleDate(b, b + dur);
        }
        return null;
    }
}
