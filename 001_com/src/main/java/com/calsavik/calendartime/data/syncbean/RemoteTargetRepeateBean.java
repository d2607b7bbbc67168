/*
 * Plain holder for a repeat rule with five fields, all null until set.
 */
package com.calsavik.calendartime.data.syncbean;

/** Repeat rule of a target, stored as JSON in repeatString: type, chosen week/month days, random counts. */
public class RemoteTargetRepeateBean {
    private String targetRepeatType;
    /**
     * The setter keeps the caller's array itself and the getter returns that same array, so
     * editing the array after setting or getting it changes this bean too. monthlyRegular behaves
     * the same way.
     */
    private String[] weeklyRegular;
    private String weeklyRandom;
    private String[] monthlyRegular;
    private String monthlyRandom;

    public String getTargetRepeatType() { return targetRepeatType; }
    public void setTargetRepeatType(String v) { this.targetRepeatType = v; }
    public String[] getWeeklyRegular() { return weeklyRegular; }
    public void setWeeklyRegular(String[] v) { this.weeklyRegular = v; }
    public String getWeeklyRandom() { return weeklyRandom; }
    public void setWeeklyRandom(String v) { this.weeklyRandom = v; }
    public String[] getMonthlyRegular() { return monthlyRegular; }
    public void setMonthlyRegular(String[] v) { this.monthlyRegular = v; }
    public String getMonthlyRandom() { return monthlyRandom; }
    public void setMonthlyRandom(String v) { this.monthlyRandom = v; }
}
