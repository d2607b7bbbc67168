package com.calsavik.calendartime;

import android.util.Range;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;
import java.util.Map;

/**
 * Mutable holder of query and display settings. Fields are public and setters store values as
 * given, with no range or order checks, so nothing here keeps start before end or minTime before
 * maxTime.
 */
@StabilityInferred(parameters = 0)
public final class MonthViewModel {
    public static final int $stable = 8;
    @ot5
    public String title;

    @ot5
    public Long startTimeMillis;

    @ot5
    public Long endTimeMillis;
    @ot5
    public Long calendarId;

    public long queryId;

    public int viewMode;

    public boolean allDay;

    public boolean showLunar;
    public boolean showHoliday;

    public int colorStyle;

    public int weekStart;
    public long lastSyncTime;
    @ot5
    public List<Long> selectedIds;
    @ot5
    public Map<Long, Long> timeSlotMap;

    public int sortType;

    public int priority;

    @ot5
    public Integer remindType;

    public int pageIndex;
    public int pageSize;
    @ot5
    public String sourceName;
    @ot5
    public Range<Long> timeRange;

    @yo5
    public String keyword;
    @yo5
    public String location;

    @ot5
    public String tagName;

    @ot5
    public String categoryName;

    @ot5
    public Integer repeatType;
    @ot5
    public Long minTime;
    @ot5
    public Long maxTime;

    /**
     * Only title, keyword, location, categoryName, sourceName and tagName are set to empty
     * strings. The times, selectedIds, timeSlotMap and timeRange stay null until set.
     */
    public MonthViewModel(long queryId) {
        this.title = "";
        this.keyword = "";
        this.location = "";
        this.queryId = queryId;
        // repeatType, remindType and priority all start at 1. pageIndex, pageSize, weekStart,
        // viewMode, sortType and colorStyle keep the int default of 0.
        this.repeatType = Integer.valueOf(1);
        this.categoryName = "";
        this.sourceName = "";
        this.tagName = "";
        this.remindType = Integer.valueOf(1);
        // Starts at 0, not null, so getCalendarId returns null only after setCalendarId(null).
        this.calendarId = 0L;
        this.priority = 1;
        // Starts at -1, outside the non-negative range of epoch times, so it differs from any real
        // sync time stored later.
        this.lastSyncTime = -1L;
    }

    @ot5
    public final Long getCalendarId() {
        return this.calendarId;
    }

    public final void setCalendarId(@ot5 Long calendarId) {
        this.calendarId = calendarId;
    }

    public final void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    /**
     * Accessor for startTimeMillis. The getter and setter names drop the Millis suffix, and the
     * same holds for the end time.
     */
    @ot5
    public final Long getStartTime() {
        return this.startTimeMillis;
    }

    public final void setStartTime(@ot5 Long startTime) {
        this.startTimeMillis = startTime;
    }

    @ot5
    public final Long getEndTime() {
        return this.endTimeMillis;
    }

    public final void setEndTime(@ot5 Long endTime) {
        this.endTimeMillis = endTime;
    }

    public final long getQueryId() {
        return this.queryId;
    }

    public final void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    public final long getLastSyncTime() {
        return this.lastSyncTime;
    }

    public final void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public final boolean isAllDay() {
        return this.allDay;
    }

    public final boolean isShowLunar() {
        return this.showLunar;
    }

    public final void setShowLunar(boolean showLunar) {
        this.showLunar = showLunar;
    }

    public final boolean isShowHoliday() {
        return this.showHoliday;
    }

    public final void setShowHoliday(boolean showHoliday) {
        this.showHoliday = showHoliday;
    }

    public final int getColorStyle() {
        return this.colorStyle;
    }

    public final void setColorStyle(int colorStyle) {
        this.colorStyle = colorStyle;
    }

    public final int getSortType() {
        return this.sortType;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final int getWeekStart() {
        return this.weekStart;
    }

    public final void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    /**
     * Returns the stored list itself, not a copy, so caller changes show up in this model.
     * getTimeSlotMap behaves the same way.
     */
    @ot5
    public final List<Long> getSelectedIds() {
        return this.selectedIds;
    }

    public final void setSelectedIds(@ot5 List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @ot5
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@ot5 String title) {
        this.title = title;
    }

    @ot5
    public final Integer getRepeatType() {
        return this.repeatType;
    }

    public final void setRepeatType(@ot5 Integer repeatType) {
        this.repeatType = repeatType;
    }

    @ot5
    public final Map<Long, Long> getTimeSlotMap() {
        return this.timeSlotMap;
    }

    public final void setTimeSlotMap(@ot5 Map<Long, Long> timeSlotMap) {
        this.timeSlotMap = timeSlotMap;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    @ot5
    public final String getSourceName() {
        return this.sourceName;
    }

    public final void setSourceName(@ot5 String sourceName) {
        this.sourceName = sourceName;
    }

    @ot5
    public final Integer getRemindType() {
        return this.remindType;
    }

    public final void setRemindType(@ot5 Integer remindType) {
        this.remindType = remindType;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @ot5
    public final Range<Long> getTimeRange() {
        return this.timeRange;
    }

    public final void setTimeRange(@ot5 Range<Long> timeRange) {
        this.timeRange = timeRange;
    }

    @yo5
    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Only keyword and location setters check their argument before storing. The other string
     * setters accept null.
     */
    public final void setKeyword(@yo5 String keyword) {
        s84.p(keyword, "<set-?>");
        this.keyword = keyword;
    }

    @yo5
    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(@yo5 String location) {
        s84.p(location, "<set-?>");
        this.location = location;
    }

    @ot5
    public final String getTagName() {
        return this.tagName;
    }

    public final void setTagName(@ot5 String tagName) {
        this.tagName = tagName;
    }

    @ot5
    public final String getCategoryName() {
        return this.categoryName;
    }

    public final void setCategoryName(@ot5 String categoryName) {
        this.categoryName = categoryName;
    }

    public final int getViewMode() {
        return this.viewMode;
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @ot5
    public final Long getMinTime() {
        return this.minTime;
    }

    public final void setMinTime(@ot5 Long minTime) {
        this.minTime = minTime;
    }

    @ot5
    public final Long getMaxTime() {
        return this.maxTime;
    }

    public final void setMaxTime(@ot5 Long maxTime) {
        this.maxTime = maxTime;
    }
}
