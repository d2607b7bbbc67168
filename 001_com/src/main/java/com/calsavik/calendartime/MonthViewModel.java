package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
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
    @Nullable
    public String title;

    @Nullable
    public Long startTimeMillis;

    @Nullable
    public Long endTimeMillis;
    @Nullable
    public Long calendarId;

    public long queryId;

    public int viewMode;

    public boolean allDay;

    public boolean showLunar;
    public boolean showHoliday;

    public int colorStyle;

    public int weekStart;
    public long lastSyncTime;
    @Nullable
    public List<Long> selectedIds;
    @Nullable
    public Map<Long, Long> timeSlotMap;

    public int sortType;

    public int priority;

    @Nullable
    public Integer remindType;

    public int pageIndex;
    public int pageSize;
    @Nullable
    public String sourceName;
    @Nullable
    public Range<Long> timeRange;

    // An anniversary's extra display values (LastDayModel.toMonthViewModel): subtitle, background colour (-1 none),
    // whether it repeats, and its date as stored ("yyyy-MM-dd").
    @Nullable
    public String subtitle;
    public int backgroundColor;
    public boolean isRepeating;
    @Nullable
    public String date;

    @NonNull
    public String keyword;
    @NonNull
    public String location;

    @Nullable
    public String tagName;

    @Nullable
    public String categoryName;

    @Nullable
    public Integer repeatType;
    @Nullable
    public Long minTime;
    @Nullable
    public Long maxTime;

    // The month page's kind and order of an item (ItemMonthViewPresenter): type 0 schedule, 3 to-do, 4 diary, 5 course;
    // subType and sortWeight order items of one kind; sortIndex is a to-do's manual position, sortIndexMap a schedule
    // occurrence's manual position per day; clockIn and end are a target's state on the item's day.
    public int type;
    public int subType;
    public int sortWeight;
    public long sortIndex = -1L;
    @Nullable public Map<Long, Long> sortIndexMap;
    public boolean clockIn;
    public boolean end;

    public final void setClockIn(boolean clockIn) { this.clockIn = clockIn; }
    public final void setEnd(boolean end) { this.end = end; }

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

    @Nullable
    public final Long getCalendarId() {
        return this.calendarId;
    }

    public final void setCalendarId(@Nullable Long calendarId) {
        this.calendarId = calendarId;
    }

    public final void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    /**
     * Accessor for startTimeMillis. The getter and setter names drop the Millis suffix, and the
     * same holds for the end time.
     */
    @Nullable
    public final Long getStartTime() {
        return this.startTimeMillis;
    }

    public final void setStartTime(@Nullable Long startTime) {
        this.startTimeMillis = startTime;
    }

    @Nullable
    public final Long getEndTime() {
        return this.endTimeMillis;
    }

    public final void setEndTime(@Nullable Long endTime) {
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
    @Nullable
    public final List<Long> getSelectedIds() {
        return this.selectedIds;
    }

    public final void setSelectedIds(@Nullable List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final Integer getRepeatType() {
        return this.repeatType;
    }

    public final void setRepeatType(@Nullable Integer repeatType) {
        this.repeatType = repeatType;
    }

    @Nullable
    public final Map<Long, Long> getTimeSlotMap() {
        return this.timeSlotMap;
    }

    public final void setTimeSlotMap(@Nullable Map<Long, Long> timeSlotMap) {
        this.timeSlotMap = timeSlotMap;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    @Nullable
    public final String getSourceName() {
        return this.sourceName;
    }

    public final void setSourceName(@Nullable String sourceName) {
        this.sourceName = sourceName;
    }

    @Nullable
    public final Integer getRemindType() {
        return this.remindType;
    }

    public final void setRemindType(@Nullable Integer remindType) {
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

    @Nullable
    public final Range<Long> getTimeRange() {
        return this.timeRange;
    }

    public final void setTimeRange(@Nullable Range<Long> timeRange) {
        this.timeRange = timeRange;
    }

    @NonNull
    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Only keyword and location setters check their argument before storing. The other string
     * setters accept null.
     */
    public final void setKeyword(@NonNull String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    @NonNull
    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(@NonNull String location) {
        Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    @Nullable
    public final String getTagName() {
        return this.tagName;
    }

    public final void setTagName(@Nullable String tagName) {
        this.tagName = tagName;
    }

    @Nullable
    public final String getCategoryName() {
        return this.categoryName;
    }

    public final void setCategoryName(@Nullable String categoryName) {
        this.categoryName = categoryName;
    }

    public final int getViewMode() {
        return this.viewMode;
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Nullable
    public final Long getMinTime() {
        return this.minTime;
    }

    public final void setMinTime(@Nullable Long minTime) {
        this.minTime = minTime;
    }

    @Nullable
    public final Long getMaxTime() {
        return this.maxTime;
    }

    public final void setMaxTime(@Nullable Long maxTime) {
        this.maxTime = maxTime;
    }

    // An item's display values as the schedule, to-do, birthday and target models fill them: begin is startTime,
    // listingContent is title, className is tagName, priorityType is priority.
    @Nullable public String monthBackground;
    public int state;
    public int itemType;
    @Nullable public Long updateTime;
    @Nullable public Long createTime;
    @Nullable public String remindTypeString;
    @Nullable public String allDayRemindTime;
    @Nullable public Integer remind;
    public boolean finished;
    public boolean hasFinished;
    public int systemFlag;
    @Nullable public List<Long> reminders;

    @Nullable public final Long getBeginTime() { return this.startTimeMillis; }
    public final void setBeginTime(@Nullable Long beginTime) { this.startTimeMillis = beginTime; }
    @Nullable public final String getListingContent() { return this.title; }
    public final void setListingContent(@Nullable String listingContent) { this.title = listingContent; }
    @Nullable public final String getClassName() { return this.tagName; }
    public final void setClassName(@Nullable String className) { this.tagName = className; }
    public final int getPriorityType() { return this.priority; }
    public final void setPriorityType(int priorityType) { this.priority = priorityType; }
    /** allDay as the models store it: 1 is all day. */
    public final void setAllDay(@Nullable Integer allDay) { this.allDay = allDay != null && allDay == 1; }
    @Nullable public final String getMonthBackground() { return this.monthBackground; }
    public final void setMonthBackground(@Nullable String monthBackground) { this.monthBackground = monthBackground; }
    public final int getState() { return this.state; }
    public final void setState(int state) { this.state = state; }
    public final int getItemType() { return this.itemType; }
    public final void setItemType(int itemType) { this.itemType = itemType; }
    @Nullable public final Long getUpdateTime() { return this.updateTime; }
    public final void setUpdateTime(@Nullable Long updateTime) { this.updateTime = updateTime; }
    @Nullable public final Long getCreateTime() { return this.createTime; }
    public final void setCreateTime(@Nullable Long createTime) { this.createTime = createTime; }
    @Nullable public final String getRemindTypeString() { return this.remindTypeString; }
    public final void setRemindTypeString(@Nullable String remindTypeString) { this.remindTypeString = remindTypeString; }
    @Nullable public final String getAllDayRemindTime() { return this.allDayRemindTime; }
    public final void setAllDayRemindTime(@Nullable String allDayRemindTime) { this.allDayRemindTime = allDayRemindTime; }
    @Nullable public final Integer getRemind() { return this.remind; }
    public final void setRemind(@Nullable Integer remind) { this.remind = remind; }
    public final boolean isFinished() { return this.finished; }
    public final void setFinished(boolean finished) { this.finished = finished; }
    public final boolean getHasFinished() { return this.hasFinished; }
    public final void setHasFinished(boolean hasFinished) { this.hasFinished = hasFinished; }
    public final int getSystemFlag() { return this.systemFlag; }
    public final void setSystemFlag(int systemFlag) { this.systemFlag = systemFlag; }
    @Nullable public final List<Long> getReminders() { return this.reminders; }
    public final void setReminders(@Nullable List<Long> reminders) { this.reminders = reminders; }
}
