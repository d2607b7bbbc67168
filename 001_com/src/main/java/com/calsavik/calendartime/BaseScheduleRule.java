package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import java.util.Date;

/** A repeat rule of a schedule: the occurrence after (direction 1) or before (-1) a date, null when there is none. */
public abstract class BaseScheduleRule {
    public abstract Date nextOccurrence(ScheduleModel model, Date date, int direction);

    public final Date shiftOccurrence(ScheduleModel model, Date date, int direction) { return nextOccurrence(model, date, direction); }
}
