package com.calsavik.calendartime.ui.target.bean;

/**
 * State of a target on one day of its repeat plan: the day (start-of-day millis), whether it was checked in,
 * and whether the day is a holiday the target skips.
 */
public class TargetStateBean {
    private long targetTime;
    private boolean clockIn;
    private boolean skinHoliday;

    public TargetStateBean(long targetTime, boolean clockIn, boolean skinHoliday) {
        this.targetTime = targetTime;
        this.clockIn = clockIn;
        this.skinHoliday = skinHoliday;
    }

    public long getTargetTime() {
        return targetTime;
    }

    public boolean isClockIn() {
        return clockIn;
    }

    public boolean isSkinHoliday() {
        return skinHoliday;
    }
}
