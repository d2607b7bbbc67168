/*
 * Mutable record for one calendar item or query, with public fields that can also be reached
 * through getters and setters. Each field backs several accessor names. The plain accessors and
 * the alias group at the end read and write the same storage, so a write through one name shows
 * through every other name for that field. The constructor gives the strings and a few numbers
 * default values, and everything else starts as null, zero or false. No setter checks ranges or
 * copies collections, and only setKeyword and setLocation refuse null.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import android.util.Range;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;
import java.util.Map;

@StabilityInferred(parameters = 0)
public final class MonthViewModel {
    public static final int $stable = 8;
    /**
     * Starts as an empty string but is nullable; setTitle stores null as given.
     */
    @Nullable
    public String title;

    /**
     * Start and end stay null until set, and nothing in this class enforces an order between them.
     */
    @Nullable
    public Long startTimeMillis;

    @Nullable
    public Long endTimeMillis;
    /**
     * Defaults to 0L, so getCalendarId and getCreateTime return 0 rather than null on a new
     * object.
     */
    @Nullable
    public Long calendarId;

    /**
     * The only field taken from the constructor argument; setQueryId can replace it later.
     */
    public long queryId;

    /**
     * Zero by default, which the kind list below reads as a schedule item.
     */
    public int viewMode;

    public boolean allDay;

    /**
     * Both flags start false.
     */
    public boolean showLunar;
    public boolean showHoliday;

    public int colorStyle;

    /**
     * Starts at 0, so isFinished is false until setFinished(true) stores 1.
     */
    public int weekStart;
    /**
     * Starts at -1 rather than 0, so getLastSyncTime and getSortIndex return -1 on a new object.
     */
    public long lastSyncTime;
    /**
     * The list and the map are stored by reference: the setters keep the caller's object, so later
     * changes made by the caller show through the getters.
     */
    @Nullable
    public List<Long> selectedIds;
    @Nullable
    public Map<Long, Long> timeSlotMap;

    /**
     * sortType starts at 0 and priority at 1; neither setter limits the value.
     */
    public int sortType;

    public int priority;

    /**
     * Boxed and nullable; the constructor sets it to 1.
     */
    @Nullable
    public Integer remindType;

    /**
     * Page index and page size both start at 0.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * Starts as an empty string; setSourceName and setRemindTypeString may store null.
     */
    @Nullable
    public String sourceName;
    /**
     * Stays null until setTimeRange is called. minTime and maxTime are separate fields and are not
     * kept in step with it.
     */
    @Nullable
    public Range<Long> timeRange;

    /**
     * keyword and location start empty and are declared non-null. Their setters throw on null,
     * while setListingContent turns null into an empty string, so keyword stays non-null on that
     * path too.
     */
    @NonNull
    public String keyword;
    @NonNull
    public String location;

    /**
     * tagName and categoryName start as empty strings, and their setters accept null.
     */
    @Nullable
    public String tagName;

    @Nullable
    public String categoryName;

    /**
     * Starts at 1. setAllDay(Integer) writes here, apart from the boolean allDay field.
     */
    @Nullable
    public Integer repeatType;
    /**
     * Both stay null until set.
     */
    @Nullable
    public Long minTime;
    @Nullable
    public Long maxTime;

    /**
     * No step reads another field, so the order of the assignments does not matter. Example: new
     * MonthViewModel(7) gives queryId 7, repeatType 1, remindType 1, priority 1, calendarId 0,
     * lastSyncTime -1, and 0 for every other int.
     */
    public MonthViewModel(long queryId) {
        this.title = "";
        this.keyword = "";
        this.location = "";
        this.queryId = queryId;
        this.repeatType = Integer.valueOf(1);
        this.categoryName = "";
        this.sourceName = "";
        this.tagName = "";
        this.remindType = Integer.valueOf(1);
        this.calendarId = 0L;
        this.priority = 1;
        this.lastSyncTime = -1L;
    }

    @Nullable
    public final Long getCalendarId() {
        return this.calendarId;
    }

    public final void setCalendarId(@Nullable Long calendarId) {
        this.calendarId = calendarId;
    }

    /**
     * Overloaded by setAllDay(Integer) further down, which writes repeatType instead.
     * setAllDay(true) lands here, while setAllDay(1) and setAllDay(null) pick the Integer version,
     * because neither an int nor null can become a boolean.
     */
    public final void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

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

    /**
     * Reads the boolean allDay, not repeatType, so it can differ from a value stored through
     * setAllDay(Integer).
     */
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
     * Intrinsics.checkNotNullParameter throws on null, which keeps keyword non-null.
     */
    public final void setKeyword(@NonNull String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    @NonNull
    public final String getLocation() {
        return this.location;
    }

    /**
     * Same null check as setKeyword, so location also stays non-null.
     */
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

    // One field per meaning; the names the converters (ScheduleModel, UncomingScheduleModel, BirthScheduleModel,
    // TargetModel), the month presenter and the widgets use forward to it:
    // viewMode = kind (state/type: 0 schedule, 1 target, 2 birthday, 3 to-do, 4 diary, 5 course, 6 last day);
    // colorStyle = sub-kind (itemType/subType); keyword = listingContent; title = allDayRemindTime;
    // tagName = monthBackground; categoryName = className; priority = systemFlag (-5 other calendar, 0 system);
    // sortType = priorityType/sortWeight; repeatType = allDay as the models store it (1 all day);
    // remindType = remind; sourceName = remindTypeString; selectedIds = reminders; calendarId = createTime;
    // maxTime = updateTime; lastSyncTime = sortIndex; timeSlotMap = sortIndexMap;
    // finished: weekStart == 1; hasFinished: showHoliday; a target's clockIn: showLunar, end: allDay.
    public final int getType() { return this.viewMode; }
    /**
     * The type, state, item-type and sub-type setters each overwrite a field shared with another
     * name. For example, setType(3) makes getState() and getViewMode() return 3 as well.
     */
    public final void setType(int type) { this.viewMode = type; }
    public final int getState() { return this.viewMode; }
    public final void setState(int state) { this.viewMode = state; }
    /**
     * Example: setItemType(2) followed by getSubType() returns 2, because both write colorStyle.
     */
    public final int getItemType() { return this.colorStyle; }
    public final void setItemType(int itemType) { this.colorStyle = itemType; }
    public final int getSubType() { return this.colorStyle; }
    public final void setSubType(int subType) { this.colorStyle = subType; }
    /**
     * getBeginTime and getStartTime share startTimeMillis; endTimeMillis has no alias.
     */
    @Nullable public final Long getBeginTime() { return this.startTimeMillis; }
    public final void setBeginTime(@Nullable Long beginTime) { this.startTimeMillis = beginTime; }
    @Nullable public final String getListingContent() { return this.keyword; }
    /**
     * Null becomes an empty string here instead of throwing as setKeyword does. Example: after
     * setListingContent(null), getKeyword() returns an empty string.
     */
    public final void setListingContent(@Nullable String listingContent) { this.keyword = listingContent == null ? "" : listingContent; }
    @Nullable public final String getAllDayRemindTime() { return this.title; }
    public final void setAllDayRemindTime(@Nullable String allDayRemindTime) { this.title = allDayRemindTime; }
    @Nullable public final String getMonthBackground() { return this.tagName; }
    public final void setMonthBackground(@Nullable String monthBackground) { this.tagName = monthBackground; }
    @Nullable public final String getClassName() { return this.categoryName; }
    public final void setClassName(@Nullable String className) { this.categoryName = className; }
    /**
     * On a new object systemFlag reads 1, the priority default.
     */
    public final int getSystemFlag() { return this.priority; }
    public final void setSystemFlag(int systemFlag) { this.priority = systemFlag; }
    public final int getPriorityType() { return this.sortType; }
    public final void setPriorityType(int priorityType) { this.sortType = priorityType; }
    public final int getSortWeight() { return this.sortType; }
    public final void setSortWeight(int sortWeight) { this.sortType = sortWeight; }
    /** allDay as the models store it: 1 is all day. */
    public final void setAllDay(@Nullable Integer allDay) { this.repeatType = allDay; }
    @Nullable public final Integer getRemind() { return this.remindType; }
    public final void setRemind(@Nullable Integer remind) { this.remindType = remind; }
    @Nullable public final String getRemindTypeString() { return this.sourceName; }
    public final void setRemindTypeString(@Nullable String remindTypeString) { this.sourceName = remindTypeString; }
    @Nullable public final List<Long> getReminders() { return this.selectedIds; }
    public final void setReminders(@Nullable List<Long> reminders) { this.selectedIds = reminders; }
    @Nullable public final Long getCreateTime() { return this.calendarId; }
    public final void setCreateTime(@Nullable Long createTime) { this.calendarId = createTime; }
    @Nullable public final Long getUpdateTime() { return this.maxTime; }
    public final void setUpdateTime(@Nullable Long updateTime) { this.maxTime = updateTime; }
    public final long getSortIndex() { return this.lastSyncTime; }
    public final void setSortIndex(long sortIndex) { this.lastSyncTime = sortIndex; }
    @Nullable public final Map<Long, Long> getSortIndexMap() { return this.timeSlotMap; }
    public final void setSortIndexMap(@Nullable Map<Long, Long> sortIndexMap) { this.timeSlotMap = sortIndexMap; }
    /**
     * Only the exact value 1 counts as finished: weekStart 0 or 2 both give false, and
     * setFinished(false) stores 0.
     */
    public final boolean isFinished() { return this.weekStart == 1; }
    public final void setFinished(boolean finished) { this.weekStart = finished ? 1 : 0; }
    /**
     * getHasFinished and isFinished read different fields, so setting one leaves the other
     * unchanged.
     */
    public final boolean getHasFinished() { return this.showHoliday; }
    public final void setHasFinished(boolean hasFinished) { this.showHoliday = hasFinished; }
    /**
     * clockIn and end can only be written here; read them back through isShowLunar and isAllDay.
     */
    public final void setClockIn(boolean clockIn) { this.showLunar = clockIn; }
    public final void setEnd(boolean end) { this.allDay = end; }
}
