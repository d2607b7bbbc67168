/*
 * Sorts schedule and birthday models into per-tab source lists (ALL, PENDING, COMPLETE, OVERDUE,
 * POSTPONE) and turns them into pages of list records with day and year header flags. initData
 * fills the sources. refresh, loadByClassName, getClassNames and preloadAll fill the loaded* page
 * lists through loaders that call ScheduleRepeatUtil and keep time cursors such as lastBeginTime
 * and pendingBeginTime. loadMore and loadHistory page onward from those cursors. The two
 * buildRecordList methods read the current page through getListByType, add birthdays and assign
 * states. State sits in public fields, and only refresh and loadByClassName are synchronized.
 */
package com.calsavik.calendartime;

import kotlin.comparisons.ComparisonsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Builds and pages the schedule record lists shown for each {@link ScheduleFilterType}.
 */
@StabilityInferred(parameters = 0)
public final class ScheduleRecordListPresenter {
    public static final int $stable = 8;

    /**
     * Active category filter. The empty string means no filter, and the value is also compared
     * with the R.string.text_all and R.string.mine_birth_str labels. A schedule matches when its
     * class name equals this value exactly or with one leading space.
     */
    @NotNull
    public String className = "";

    /**
     * Result list handed back by getClassNames. It is cleared and refilled on each call, so a
     * caller holding it sees it change. A name is added once per matching schedule, so repeats are
     * kept.
     */
    @NotNull
    public List<String> classNames = new ArrayList();

    /**
     * Per-tab name lists rebuilt by getClassNames from the schedules ScheduleRepeatUtil reports
     * for the current time. The POSTPONE tab writes into pendingClassNames rather than into a list
     * of its own.
     */
    @NotNull
    public List<String> allClassNames = new ArrayList();

    @NotNull
    public List<String> pendingClassNames = new ArrayList();

    @NotNull
    public List<String> completeClassNames = new ArrayList();

    @NotNull
    public List<String> overdueClassNames = new ArrayList();

    /**
     * Filtered lists produced by filterByClassName and read by paging while hasFilteredData is
     * set. There is no postpone field: refresh keeps the postpone filter result in
     * pendingFiltered, and loadMore pages POSTPONE from there.
     */
    @NotNull
    public List<ScheduleModel> allFiltered = new ArrayList();

    @NotNull
    public List<ScheduleModel> pendingFiltered = new ArrayList();

    @NotNull
    public List<ScheduleModel> completeFiltered = new ArrayList();

    @NotNull
    public List<ScheduleModel> overdueFiltered = new ArrayList();

    /**
     * Source lists filled by initData and read by the loaders. The code here does not change them
     * after initData.
     */
    @NotNull
    public List<ScheduleModel> allSchedules = new ArrayList();

    @NotNull
    public List<ScheduleModel> pendingSchedules = new ArrayList();

    @NotNull
    public List<ScheduleModel> completeSchedules = new ArrayList();

    @NotNull
    public List<ScheduleModel> overdueSchedules = new ArrayList();

    @NotNull
    public List<ScheduleModel> postponeSchedules = new ArrayList();

    /**
     * Current page for ALL. loadAll and loadAllFiltered append to it, while loadAllMore and
     * loadAllHistory replace it with only their new entries. getListByType may also drop entries
     * from it in place.
     */
    @NotNull
    public final List<ScheduleModel> loadedAll = new ArrayList();

    /**
     * Running record of the ALL entries loaded since the last initData. It is passed to
     * ScheduleRepeatUtil as the history argument when paging further, and refresh does not clear
     * it.
     */
    @NotNull
    public final List<ScheduleModel> loadedAllHistory = new ArrayList();

    /**
     * Same pair layout as loadedAll and loadedAllHistory, for the pending tab. The page list is
     * replaced or appended on each call, while the history list only grows until initData.
     */
    @NotNull
    public List<ScheduleModel> loadedPending = new ArrayList();

    @NotNull
    public List<ScheduleModel> loadedPendingHistory = new ArrayList();

    @NotNull
    public List<ScheduleModel> loadedComplete = new ArrayList();

    @NotNull
    public List<ScheduleModel> loadedCompleteHistory = new ArrayList();

    @NotNull
    public List<ScheduleModel> loadedOverdue = new ArrayList();

    @NotNull
    public List<ScheduleModel> loadedOverdueHistory = new ArrayList();

    /**
     * Postpone pages. loadPostponeMore passes loadedPendingHistory, not loadedPostponeHistory, as
     * its history argument.
     */
    @NotNull
    public List<ScheduleModel> loadedPostpone = new ArrayList();

    @NotNull
    public List<ScheduleModel> loadedPostponeHistory = new ArrayList();

    /**
     * Birthday models copied in by initData. buildRecordList turns them into rows for ALL, PENDING
     * and POSTPONE pages, and getClassNames adds the birthday label while this list is non-empty.
     */
    @NotNull
    public List<BirthScheduleModel> birthModels = new ArrayList();

    /**
     * Birthdays already emitted into ALL rows. buildRecordList skips a birthday found here, so a
     * birthday appears once across pages until loadByClassName, resetClassFilter or initData
     * clears the list.
     */
    @NotNull
    public List<BirthScheduleModel> birthAllShown = new ArrayList();

    /**
     * Same role as birthAllShown, but shared by the PENDING and POSTPONE tabs. A birthday shown on
     * one of them is skipped on the other until the list is cleared.
     */
    @NotNull
    public List<BirthScheduleModel> birthOtherShown = new ArrayList();

    /**
     * Extra ALL-tab filter keys checked by getListByType. The set drops duplicate keys and keeps
     * insertion order.
     */
    @NotNull
    public Set<String> filterTypes = new LinkedHashSet();

    /**
     * Future entry count used by refresh for ALL. loadAllMore adds each page's size, so a refresh
     * without a start time reloads as many entries as were paged, e.g. 20 + 20 = 40. With
     * startTime set, refresh forces 200.
     */
    public int pageSize = 20;

    /**
     * Range bounds from setTimeRange, where 0 means unset. A non-zero startTime raises ALL limits
     * to 200, and the ALL loaders trim entries against both bounds.
     */
    public long startTime;

    public long endTime;

    /**
     * Whether paging reads the filtered lists. filterByClassName sets it and clears it again when
     * a non-ALL result is empty. getClassNames clears it when nothing today matches, and
     * loadByClassName clears it for the text_all label.
     */
    public boolean hasFilteredData;

    /**
     * Backward cursor for loadAllHistory, taken from the show end of a loaded entry. A value of 0
     * makes the next history call start from now.
     */
    public long lastEndTime;

    /**
     * Forward cursor for loadAllMore: the show begin of the last future ALL entry. It is set to 0
     * when paging finds nothing.
     */
    public long lastBeginTime;

    /**
     * Forward cursor shared by the pending and postpone tabs. loadPending, loadPostpone and both
     * their "more" methods read or move it, so paging one tab shifts the other's start.
     */
    public long pendingBeginTime;

    /**
     * Cursor for loadCompleteMore, which pages back through past entries from the start of this
     * value's day.
     */
    public long completeBeginTime;

    /**
     * Entries added by loadAllHistory and loadCompleteHistory since the last refresh,
     * loadByClassName or initData. loadHistory returns it.
     */
    public int historyLoadedCount;

    /**
     * Cursor for loadCompleteHistory. refreshComplete sets it from its first future entry, and
     * each history page then moves it to that page's last entry.
     */
    public long completeHistoryBeginTime;

    /**
     * Cursor for loadOverdueMore, set from the last past entry that loadOverdue or loadOverdueMore
     * produced.
     */
    public long overdueBeginTime;

    /**
     * Sum of entries added by the loadMore paths since the last reset. loadMore returns it.
     */
    public int moreLoadedCount;

    /**
     * Past entry count for refresh on ALL. Zero picks a default there, and loadAllHistory adds
     * each page's size.
     */
    public int allHistoryLimit;

    /**
     * Entry count that refresh reloads for both PENDING and POSTPONE. loadPendingMore and
     * loadPostponeMore both add to it.
     */
    public int pendingCount;

    /**
     * Depth paged backward by loadCompleteMore and forward by loadCompleteHistory. refresh on
     * COMPLETE picks its branch from whether each of the two is 0.
     */
    public int completeListCount;

    public int completeHistoryCount;

    /**
     * Past overdue count, grown by loadOverdueMore and used by refresh when the future part is
     * empty. overdueLimit is the future count refresh passes to appendOverdue, defaulting to 20.
     */
    public int overdueCount;

    public int overdueLimit;

    /**
     * Default-argument bridge for refresh. Bit 2 of mask marks applyFilter as omitted, which then
     * becomes true, and marker is not read. For example, mask 2 with applyFilter false still
     * refreshes with the filter applied.
     */
    public static void refresh$default(ScheduleRecordListPresenter presenter, ScheduleFilterType mChooseType, boolean applyFilter, int mask, Object marker) {
        if ((mask & 2) != 0) {
            applyFilter = true;
        }
        presenter.refresh(mChooseType, applyFilter);
    }

    /**
     * Default-argument bridge for refreshComplete. Bit 8 of mask marks ignoreRepeat as omitted,
     * which then becomes false. Callers here pass mask 8 together with false, so the result is the
     * same either way.
     */
    public static void refreshComplete$default(ScheduleRecordListPresenter presenter, int limit, ScheduleFilterType listingTypeChoice, List list, boolean ignoreRepeat, int mask, Object marker) {
        if ((mask & 8) != 0) {
            ignoreRepeat = false;
        }
        presenter.refreshComplete(limit, listingTypeChoice, list, ignoreRepeat);
    }

    /**
     * Loads future postpone entries from now with a fresh empty history list and appends them
     * without clearing, so callers clear loadedPostpone first. It moves pendingBeginTime to the
     * last entry's show begin, which is where loadPostponeMore continues. An empty result changes
     * nothing.
     */
    public final void loadPostpone(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        List<ScheduleModel> futureSchedules = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(limit, listingTypeChoice, System.currentTimeMillis(), false, new ArrayList(), list);

        if (!futureSchedules.isEmpty()) {
            Long showBeginDate = CollectionsKt.last(futureSchedules).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.pendingBeginTime = showBeginDate.longValue();
            loadedPostpone.addAll(futureSchedules);
            loadedPostponeHistory.addAll(futureSchedules);
        }
    }

    /**
     * Rebuilds one tab's current page from scratch, sized by the counters that paging has grown,
     * so a reload after several loadMore or loadHistory calls shows the same depth. When
     * hasFilteredData and applyFilter are both true it refilters by className and pages the
     * filtered list; otherwise it pages the source list. At the end both paging counters return to
     * 0, so later loadMore and loadHistory report counts from this point.
     */
    public final synchronized void refresh(@NotNull ScheduleFilterType mChooseType, boolean applyFilter) {
        Intrinsics.checkNotNullParameter(mChooseType, "mChooseType");
        switch (mChooseType) {
            case ALL: {
                // Past entry count: 200 with a start time and 5 without, but only when nothing has
                // set it yet. After loadAllHistory has added 30 entries to the default it is 35,
                // and that many past entries are reloaded.
                if (this.allHistoryLimit == 0) {
                    this.allHistoryLimit = this.startTime != 0L ? 200 : 5;
                }
                if (this.pageSize == 0) {
                    this.pageSize = 20;
                }
                // With a start time the page size is forced to 200 on each refresh, replacing any
                // growth from loadAllMore. Without one, the grown value is kept.
                this.pageSize = this.startTime == 0L ? this.pageSize : 200;
                // loadAll and loadAllFiltered append, so the page is emptied first, while
                // loadedAllHistory keeps growing.
                this.loadedAll.clear();
                List<ScheduleModel> source = this.allSchedules;
                if (this.hasFilteredData && applyFilter) {
                    this.allFiltered = filterByClassName(mChooseType);
                    source = this.allFiltered;
                }
                // Past entries are appended before future ones, so loadedAll holds the past part
                // followed by the future part.
                loadAll(this.allHistoryLimit, ScheduleFilterType.ALL, source);
                loadAllFiltered(this.pageSize, ScheduleFilterType.ALL, source);
                break;
            }
            case PENDING: {
                if (this.pendingCount == 0) {
                    this.pendingCount = 20;
                }
                this.loadedPending.clear();
                List<ScheduleModel> source = this.pendingSchedules;
                if (this.hasFilteredData && applyFilter) {
                    this.pendingFiltered = filterByClassName(mChooseType);
                    source = this.pendingFiltered;
                }
                loadPending(this.pendingCount, ScheduleFilterType.PENDING, source);
                break;
            }
            case COMPLETE: {
                this.loadedComplete.clear();
                List<ScheduleModel> source = this.completeSchedules;
                if (this.hasFilteredData && applyFilter) {
                    this.completeFiltered = filterByClassName(mChooseType);
                    source = this.completeFiltered;
                }
                // Four cases, by how far the user paged: neither way, back only through
                // loadCompleteMore, forward only through loadCompleteHistory, or both. In each
                // case refreshComplete runs before loadComplete, because refreshComplete replaces
                // loadedComplete whenever it finds entries. In the reverse order the past entries
                // would be discarded.
                if (this.completeHistoryCount == 0 && this.completeListCount == 0) {
                    // First load: future entries with ignoreRepeat true, then past entries to fill
                    // the page to 20. For example, 12 future entries lead to loadComplete(8).
                    refreshComplete(20, ScheduleFilterType.COMPLETE, source, true);
                    if (!this.loadedComplete.isEmpty()) {
                        int size = this.loadedComplete.size();
                        if (size < 20) {
                            loadComplete(20 - size, ScheduleFilterType.COMPLETE, source);
                        }
                    } else {
                        // With no future entries it asks for 20 past ones. If none come back
                        // either, it retries the future query with ignoreRepeat false.
                        loadComplete(20, ScheduleFilterType.COMPLETE, source);
                        if (this.loadedComplete.isEmpty()) {
                            refreshComplete$default(this, 20, ScheduleFilterType.COMPLETE, source, false, 8, null);
                        }
                    }
                } else if (this.completeHistoryCount == 0) {
                    // Back paging only: reload 20 future entries, then as many past entries as
                    // loadCompleteMore had accumulated.
                    refreshComplete(20, ScheduleFilterType.COMPLETE, source, true);
                    loadComplete(this.completeListCount, ScheduleFilterType.COMPLETE, source);
                } else if (this.completeListCount == 0) {
                    // Forward paging only: reload completeHistoryCount future entries with
                    // ignoreRepeat false, then 20 past entries.
                    refreshComplete(this.completeHistoryCount, ScheduleFilterType.COMPLETE, source, false);
                    loadComplete(20, ScheduleFilterType.COMPLETE, source);
                } else {
                    refreshComplete(this.completeHistoryCount, ScheduleFilterType.COMPLETE, source, false);
                    loadComplete(this.completeListCount, ScheduleFilterType.COMPLETE, source);
                }
                break;
            }
            case OVERDUE: {
                // Both counts default to 20. Future entries come first through appendOverdue, then
                // past entries through loadOverdue top the page up to 20; for example, 7 future
                // entries lead to loadOverdue(13). With no future entries it loads overdueCount
                // past ones, and a page already at 20 or more gets no past entries.
                if (this.overdueCount == 0) {
                    this.overdueCount = 20;
                }
                if (this.overdueLimit == 0) {
                    this.overdueLimit = 20;
                }
                this.loadedOverdue.clear();
                List<ScheduleModel> source = this.overdueSchedules;
                if (this.hasFilteredData && applyFilter) {
                    this.overdueFiltered = filterByClassName(mChooseType);
                    source = this.overdueFiltered;
                }
                appendOverdue(this.overdueLimit, ScheduleFilterType.OVERDUE, source);
                if (!this.loadedOverdue.isEmpty()) {
                    int size = this.loadedOverdue.size();
                    if (size < 20) {
                        loadOverdue(20 - size, ScheduleFilterType.OVERDUE, source);
                    }
                } else {
                    loadOverdue(this.overdueCount, ScheduleFilterType.OVERDUE, source);
                }
                break;
            }
            case POSTPONE: {
                // The POSTPONE tab uses pendingCount as its depth, the counter that
                // loadPostponeMore grows.
                if (this.pendingCount == 0) {
                    this.pendingCount = 20;
                }
                this.loadedPostpone.clear();
                // When filtered, the postpone tab is paged from the filtered postponed list, kept in
                // pendingFiltered, using the PENDING listing type.
                if (this.hasFilteredData && applyFilter) {
                    this.pendingFiltered = filterByClassName(mChooseType);
                    loadPostpone(this.pendingCount, ScheduleFilterType.PENDING, this.pendingFiltered);
                    break;
                }
                // Unfiltered, the postpone tab pages postponeSchedules with the POSTPONE listing
                // type.
                loadPostpone(this.pendingCount, ScheduleFilterType.POSTPONE, this.postponeSchedules);
                break;
            }
            default:
                break;
        }
        // Counters restart so that loadMore and loadHistory return totals counted from this
        // rebuilt page.
        this.historyLoadedCount = 0;
        this.moreLoadedCount = 0;
    }

    /**
     * Adds a key that getListByType reads for the ALL tab; adding a key already present changes
     * nothing. The page is not rebuilt here, and the key takes effect on the next getListByType
     * call.
     */
    public final void addFilterType(@NotNull String filterType) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        this.filterTypes.add(filterType);
    }

    /**
     * Reads the start from index 0 and the end from index 1, so a list with fewer than two entries
     * throws. Both ALL cursors are zeroed so the next paging starts from the new range rather than
     * from the previous page.
     */
    public final void setTimeRange(@NotNull List<Long> time) {
        Intrinsics.checkNotNullParameter(time, "time");
        this.startTime = time.get(0).longValue();
        this.endTime = time.get(1).longValue();
        this.lastEndTime = 0L;
        this.lastBeginTime = 0L;
    }

    /**
     * Finds the earliest reminder time of the row's schedule. When remind is not 1 or there are no
     * reminder types, it falls back to the local end of the show-begin day, using 0 when the begin
     * is missing. Otherwise each comma-separated type maps to an offset through TagLogoRepository
     * (unknown types give 0), and computeReminderTime builds one time per type; all-day schedules
     * also pass their all-day remind time. For example, types yielding 900 and 600 return 600.
     */
    public final long getRemindTime(ScheduleRecordBean bean) {
        ScheduleAndBirthBean scheduleBean = bean.getScheduleBean();
        ScheduleModel scheduleModel = scheduleBean != null ? scheduleBean.getScheduleModel() : null;
        Long showBeginDate = scheduleModel != null ? scheduleModel.getShowBeginDate() : null;
        long beginMillis = showBeginDate != null ? showBeginDate.longValue() : 0L;
        Integer remind = scheduleModel != null ? scheduleModel.getRemind() : null;
        if (remind == null || remind.intValue() != 1) {
            return ScheduleRepeatUtil.INSTANCE.getEndOfDayLocal(beginMillis);
        }
        // scheduleModel is non-null here, since a non-null remind can only have come from it.
        String remindTypeString = scheduleModel.getRemindTypeString();
        List<String> remindTypes = remindTypeString != null
                ? StringsKt.split(remindTypeString, new String[]{","}, false, 0)
                : null;
        if (remindTypes == null || remindTypes.isEmpty()) {
            return ScheduleRepeatUtil.INSTANCE.getEndOfDayLocal(beginMillis);
        }
        List<Long> remindTimes = new ArrayList<>();
        for (String remindType : remindTypes) {
            Long offset = TagLogoRepository.Companion.getReminderOffsets().get(remindType);
            long offsetMillis = offset != null ? offset.longValue() : 0L;
            Integer allDay = scheduleModel.getAllDay();
            Long remindTime;
            if (allDay != null && allDay.intValue() == 1) {
                remindTime = TimeUtils.INSTANCE.computeReminderTime(beginMillis, offsetMillis, scheduleModel.getAllDayRemindTime());
            } else {
                remindTime = TimeUtils.INSTANCE.computeReminderTime(beginMillis, offsetMillis, null);
            }
            Intrinsics.checkNotNull(remindTime);
            remindTimes.add(remindTime);
        }
        // Collections.min needs a non-empty list. There is at least one entry, because remindTypes
        // was checked non-empty and each type adds one time.
        Long pickedTime = java.util.Collections.min(remindTimes);
        return pickedTime != null ? pickedTime.longValue() : 0L;
    }

    /**
     * Turns the tab's current page into ScheduleRecordBean rows and returns them together with a
     * day key. timeString is treated as the day of the row just before this page, so a first row
     * on that day gets no day header. Steps: wrap schedules, add birthdays for ALL, PENDING and
     * POSTPONE, assign states, sort by three keys, set day and year flags, force a header on the
     * first row when it is not today, then sort again. An empty page returns an empty list and
     * timeString unchanged.
     */
    @NotNull
    public final Pair<List<ScheduleRecordBean>, String> buildRecordList(@NotNull ScheduleFilterType mChooseType, @NotNull String timeString, boolean isHistory, boolean skipFirstHeader, boolean isPostpone) {
        Intrinsics.checkNotNullParameter(mChooseType, "mChooseType");
        String currentDay = timeString;
        Intrinsics.checkNotNullParameter(timeString, "timeString");
        List<ScheduleRecordBean> records = new ArrayList();
        List<ScheduleAndBirthBean> beans = new ArrayList();
        // A copy of the incoming timeString, kept apart from currentDay, which changes during the
        // header loop. Its first four characters are later read as the previous page's year.
        Object timeCopy = DimenUtils.deepCopy(timeString);
        long currentTimeMillis = System.currentTimeMillis();
        TimeUtils dateUtils2 = TimeUtils.INSTANCE;
        int year = dateUtils2.getYear(currentTimeMillis);
        int month = dateUtils2.getMonth(currentTimeMillis);
        int dayOfMonth = dateUtils2.getDayOfMonth(currentTimeMillis);
        // For ALL this call also removes entries from loadedAll according to filterTypes, before
        // the list is read here.
        List<ScheduleModel> listByType = getListByType(mChooseType);
        int size = listByType.size();
        long lastScheduleBegin = 0L;
        // With the birthday label as the filter, schedules are left out and lastScheduleBegin
        // stays 0, which turns off the birthday cutoff below.
        if (!Intrinsics.areEqual(this.className, ZjzyApplication.Companion.getContext().getString(R.string.mine_birth_str)) && !listByType.isEmpty()) {
            for (ScheduleModel schedule : listByType) {
                beans.add(new ScheduleAndBirthBean(schedule, null, schedule.getShowBeginDate(), schedule.getShowEndDate()));
            }
            Long showBeginDate = CollectionsKt.last(listByType).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            // Show begin of the last loaded schedule, used as the cutoff that decides which
            // birthdays belong to this page.
            lastScheduleBegin = showBeginDate.longValue();
        }
        // History pages carry no birthdays, and neither do COMPLETE or OVERDUE pages.
        if ((mChooseType == ScheduleFilterType.ALL || mChooseType == ScheduleFilterType.PENDING || mChooseType == ScheduleFilterType.POSTPONE) && !isHistory) {
            for (BirthScheduleModel birthSchedule : this.birthModels) {
                Long beginTime = birthSchedule.getBeginTime();
                Intrinsics.checkNotNull(beginTime);
                // The birthday time comes from LunarCalendarUtil, given today's year, month and
                // day. The same value is used as both the begin and the end of the bean.
                long birthdayMillisForYear = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(birthSchedule, beginTime.longValue(), year, month, dayOfMonth, false);
                ScheduleAndBirthBean birthBean = new ScheduleAndBirthBean(null, birthSchedule, Long.valueOf(birthdayMillisForYear), Long.valueOf(birthdayMillisForYear));
                // birthdays after the last loaded schedule wait for a later page
                if (birthdayMillisForYear >= lastScheduleBegin && lastScheduleBegin != 0L && (size >= 20 || !isPostpone)) {
                    continue;
                }
                String str = this.className;
                ZjzyApplication.Companion companion = ZjzyApplication.Companion;
                // A category filter other than text_all, the empty string or the birthday label
                // hides birthdays.
                if (!Intrinsics.areEqual(str, companion.getContext().getString(R.string.text_all)) && !Intrinsics.areEqual(this.className, "") && !Intrinsics.areEqual(this.className, companion.getContext().getString(R.string.mine_birth_str))) {
                    continue;
                }
                // A birthday is added to the shown list the first time. Later calls find it there
                // and skip it, so it does not show again on the next page. Both the empty-list and
                // non-empty-list branches add it when it is absent.
                if (mChooseType == ScheduleFilterType.ALL) {
                    if (!this.birthAllShown.isEmpty()) {
                        if (!this.birthAllShown.contains(birthSchedule)) {
                            this.birthAllShown.add(birthSchedule);
                            beans.add(birthBean);
                        }
                    } else {
                        this.birthAllShown.add(birthSchedule);
                        beans.add(birthBean);
                    }
                } else if (!this.birthOtherShown.isEmpty()) {
                    if (!this.birthOtherShown.contains(birthSchedule)) {
                        this.birthOtherShown.add(birthSchedule);
                        beans.add(birthBean);
                    }
                } else {
                    this.birthOtherShown.add(birthSchedule);
                    beans.add(birthBean);
                }
            }
            // Sorting happens only after the birthday step ran; a page without that step keeps its
            // loaded order.
            if (beans.size() > 1) {
                CollectionsKt.sortWith(beans, new BirthBeanComparator<>());
            }
        }
        for (ScheduleAndBirthBean bean : beans) {
            // record state: 16 birthday, 3 already ended, 5 finished, otherwise 4
            int state;
            if (bean.getBirthScheduleModel() != null) {
                state = 16;
            } else if (bean.getScheduleModel() != null) {
                // A schedule row starts as 3 when its show end is before now, else 4. A finished
                // flag of 1 gives 5 outright; otherwise the row becomes 5 only when its show-begin
                // day appears in the finished-day list. For example, ended, not flagged and day
                // listed gives 5, while ended and not listed gives 3.
                ScheduleModel scheduleModel = bean.getScheduleModel();
                Long showEndDate = scheduleModel != null ? scheduleModel.getShowEndDate() : null;
                Intrinsics.checkNotNull(showEndDate);
                state = showEndDate.longValue() < System.currentTimeMillis() ? 3 : 4;
                Integer finished = scheduleModel.getFinished();
                if (finished == null || finished.intValue() != 1) {
                    String finishedListingDateString = scheduleModel.getFinishedListingDateString();
                    List<String> parts;
                    List<String> finishedDays;
                    // An unfinished schedule must carry a finished-date string of comma-separated
                    // yyyyMMdd days. A null string (nothing finished yet) counts as not finished
                    // that day.
                    if (finishedListingDateString != null && (parts = StringsKt.split(finishedListingDateString, new String[]{","}, false, 0)) != null) {
                        finishedDays = CollectionsKt.toMutableList(parts);
                    } else {
                        finishedDays = null;
                    }
                    Long showBeginDate = scheduleModel.getShowBeginDate();
                    Intrinsics.checkNotNull(showBeginDate);
                    // The day key is the show begin in yyyyMMdd, matching the format of the
                    // finished-day list, so each occurrence day is checked on its own.
                    String beginDay = TimeUtils.INSTANCE.formatTime(showBeginDate, "yyyyMMdd");
                    Intrinsics.checkNotNull(beginDay);
                    Boolean finishedThatDay = finishedDays != null ? Boolean.valueOf(finishedDays.contains(beginDay)) : null;
                    if (Boolean.TRUE.equals(finishedThatDay)) {
                        state = 5;
                    }
                } else {
                    state = 5;
                }
            } else {
                state = 4;
            }
            ScheduleRecordBean scheduleRecordBean = new ScheduleRecordBean(9, bean, null, state, false, false);
            // History rows are inserted at the front, which reverses their load order.
            if (isHistory) {
                records.add(0, scheduleRecordBean);
            } else {
                records.add(scheduleRecordBean);
            }
        }
        if (!records.isEmpty()) {
            ScheduleAndBirthBean firstBean = CollectionsKt.first(records).getScheduleBean();
            Long firstBegin = firstBean != null ? firstBean.getShowBeginDate() : null;
            Intrinsics.checkNotNull(firstBegin);
            int shownYear = dateUtils2.getYear(firstBegin);
            String firstDay = dateUtils2.formatTime(firstBegin, "yyyyMMdd");
            Intrinsics.checkNotNull(firstDay);
            String today = dateUtils2.formatTime(System.currentTimeMillis(), "yyyyMMdd");
            Intrinsics.checkNotNull(today);
            // Rows are ordered by PrimaryRecordKey, then SecondaryRecordKey, then
            // TertiaryRecordKey before the header flags are set, because the flags depend on which
            // row precedes which.
            CollectionsKt.sortWith(records, ComparisonsKt.compareBy(PrimaryRecordKey.INSTANCE, SecondaryRecordKey.INSTANCE, TertiaryRecordKey.INSTANCE));
            for (ScheduleRecordBean record : records) {
                ScheduleAndBirthBean scheduleBean = record.getScheduleBean();
                System.currentTimeMillis();
                Long showBeginDate = scheduleBean != null ? scheduleBean.getShowBeginDate() : null;
                Intrinsics.checkNotNull(showBeginDate);
                long beginMillis = showBeginDate.longValue();
                Long showEndDate = scheduleBean.getShowEndDate();
                Intrinsics.checkNotNull(showEndDate);
                long endMillis = showEndDate.longValue();
                String beginDay = dateUtils2.formatTime(beginMillis, "yyyyMMdd");
                Intrinsics.checkNotNull(beginDay);
                String endDay = dateUtils2.formatTime(endMillis, "yyyyMMdd");
                Intrinsics.checkNotNull(endDay);
                Intrinsics.areEqual(beginDay, endDay);
                int recordYear = dateUtils2.getYear(beginMillis);
                String recordDay = dateUtils2.formatTime(beginMillis, "yyyyMMdd");
                Intrinsics.checkNotNull(recordDay);
                // A row on the same day as the previous row gets no day header; for the first row,
                // the comparison is with timeString. Otherwise the row gets a header and its day
                // becomes the one to compare against.
                if (Intrinsics.areEqual(recordDay, currentDay)) {
                    record.setChangeTime(recordDay);
                    record.setShowDay(false);
                } else {
                    record.setShowDay(true);
                    record.setChangeTime(recordDay);
                    currentDay = recordDay;
                }
                int lastShownYear;
                // Year of the previous page: the first four characters (yyyy) of timeString, or
                // the first row's year when timeString is empty.
                if (((CharSequence) timeCopy).length() > 0) {
                    String yearText = ((String) timeCopy).substring(0, 4);
                    Intrinsics.checkNotNullExpressionValue(yearText, "substring(...)");
                    lastShownYear = Integer.parseInt(yearText);
                } else {
                    lastShownYear = shownYear;
                }
                // The year flag stays off only when the row's year equals both the running
                // shownYear and the previous-page year. That previous-page year stays fixed during
                // the loop, so once rows move into a different year, each of those rows gets the
                // flag. For example, with the previous page in year Y, rows in Y, Y+1 and Y+1 give
                // off, on, on.
                if (recordYear == shownYear && recordYear == lastShownYear) {
                    record.setShowYear(false);
                } else {
                    record.setShowYear(true);
                    shownYear = recordYear;
                }
            }
            // When firstDay, taken before the sort, is not today and skipFirstHeader is false, the
            // first row gets a day header regardless of timeString. It also gets a year header
            // when its year differs from the current year.
            if (!Intrinsics.areEqual(today, firstDay) && !skipFirstHeader) {
                long headBegin = 0L;
                ScheduleRecordBean headRecord = CollectionsKt.firstOrNull(records);
                if (headRecord != null) {
                    ScheduleAndBirthBean headBean = headRecord.getScheduleBean();
                    if (headBean != null) {
                        Long headBeginDate = headBean.getShowBeginDate();
                        if (headBeginDate != null) {
                            headBegin = headBeginDate.longValue();
                        }
                    }
                }
                int headYear = dateUtils2.getYear(headBegin);
                if (dateUtils2.getYear(System.currentTimeMillis()) != headYear) {
                    CollectionsKt.first(records).setShowYear(true);
                }
                CollectionsKt.first(records).setShowDay(true);
            }
            // Final reorder with RecordComparator. The flags travel with each row, so they reflect
            // the earlier three-key order.
            CollectionsKt.sortWith(records, new RecordComparator<>());
        }
        // currentDay ends as the day of the last row in the three-key order, or as timeString when
        // the page is empty.
        return new Pair<>(records, currentDay);
    }

    /**
     * Same pipeline as buildRecordList but ordered by time alone. Birthdays are mixed in with
     * BirthBeanByTimeComparator, and rows keep that order (reversed for history), with no
     * three-key sort and no final RecordComparator sort. The year flag marks a change from the
     * previous row's year without reading a year from timeString, and the returned day is the last
     * row's day.
     */
    @NotNull
    public final Pair<List<ScheduleRecordBean>, String> buildRecordListByTime(@NotNull ScheduleFilterType mChooseType, @NotNull String timeString, boolean isHistory, boolean skipFirstHeader, boolean isPostpone) {
        Intrinsics.checkNotNullParameter(mChooseType, "mChooseType");
        Intrinsics.checkNotNullParameter(timeString, "timeString");
        List<ScheduleRecordBean> records = new ArrayList();
        List<ScheduleAndBirthBean> beans = new ArrayList();
        long currentTimeMillis = System.currentTimeMillis();
        TimeUtils dateUtils2 = TimeUtils.INSTANCE;
        int year = dateUtils2.getYear(currentTimeMillis);
        int month = dateUtils2.getMonth(currentTimeMillis);
        int dayOfMonth = dateUtils2.getDayOfMonth(currentTimeMillis);
        List<ScheduleModel> listByType = getListByType(mChooseType);
        int size = listByType.size();
        long lastScheduleBegin = 0L;
        if (!Intrinsics.areEqual(this.className, ZjzyApplication.Companion.getContext().getString(R.string.mine_birth_str)) && !listByType.isEmpty()) {
            for (ScheduleModel schedule : listByType) {
                beans.add(new ScheduleAndBirthBean(schedule, null, schedule.getShowBeginDate(), schedule.getShowEndDate()));
            }
            Long showBeginDate = CollectionsKt.last(listByType).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            lastScheduleBegin = showBeginDate.longValue();
        }
        if ((mChooseType == ScheduleFilterType.ALL || mChooseType == ScheduleFilterType.PENDING || mChooseType == ScheduleFilterType.POSTPONE) && !isHistory) {
            for (BirthScheduleModel birthSchedule : this.birthModels) {
                Long beginTime = birthSchedule.getBeginTime();
                Intrinsics.checkNotNull(beginTime);
                long birthdayMillisForYear = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(birthSchedule, beginTime.longValue(), year, month, dayOfMonth, false);
                ScheduleAndBirthBean birthBean = new ScheduleAndBirthBean(null, birthSchedule, Long.valueOf(birthdayMillisForYear), Long.valueOf(birthdayMillisForYear));
                // birthdays after the last loaded schedule wait for a later page
                if (birthdayMillisForYear >= lastScheduleBegin && lastScheduleBegin != 0L && (size >= 20 || !isPostpone)) {
                    continue;
                }
                String str = this.className;
                ZjzyApplication.Companion companion = ZjzyApplication.Companion;
                if (!Intrinsics.areEqual(str, companion.getContext().getString(R.string.text_all)) && !Intrinsics.areEqual(this.className, "") && !Intrinsics.areEqual(this.className, companion.getContext().getString(R.string.mine_birth_str))) {
                    continue;
                }
                if (mChooseType == ScheduleFilterType.ALL) {
                    if (!this.birthAllShown.isEmpty()) {
                        if (!this.birthAllShown.contains(birthSchedule)) {
                            this.birthAllShown.add(birthSchedule);
                            beans.add(birthBean);
                        }
                    } else {
                        this.birthAllShown.add(birthSchedule);
                        beans.add(birthBean);
                    }
                } else if (!this.birthOtherShown.isEmpty()) {
                    if (!this.birthOtherShown.contains(birthSchedule)) {
                        this.birthOtherShown.add(birthSchedule);
                        beans.add(birthBean);
                    }
                } else {
                    this.birthOtherShown.add(birthSchedule);
                    beans.add(birthBean);
                }
            }
            if (beans.size() > 1) {
                CollectionsKt.sortWith(beans, new BirthBeanByTimeComparator<>());
            }
        }
        for (ScheduleAndBirthBean bean : beans) {
            // record state: 16 birthday, 3 already ended, 5 finished, otherwise 4
            int state;
            if (bean.getBirthScheduleModel() != null) {
                state = 16;
            } else {
                ScheduleModel scheduleModel = bean.getScheduleModel();
                state = 4;
                if (scheduleModel != null) {
                    ScheduleModel currentModel = bean.getScheduleModel();
                    Long showEndDate = currentModel != null ? currentModel.getShowEndDate() : null;
                    Intrinsics.checkNotNull(showEndDate);
                    if (showEndDate.longValue() < System.currentTimeMillis()) {
                        state = 3;
                    }
                    Integer finished = currentModel.getFinished();
                    if (finished == null || finished.intValue() != 1) {
                        String finishedListingDateString = currentModel.getFinishedListingDateString();
                        List<String> parts;
                        List<String> finishedDays;
                        if (finishedListingDateString != null && (parts = StringsKt.split(finishedListingDateString, new String[]{","}, false, 0)) != null) {
                            finishedDays = CollectionsKt.toMutableList(parts);
                        } else {
                            finishedDays = null;
                        }
                        Long showBeginDate = currentModel.getShowBeginDate();
                        Intrinsics.checkNotNull(showBeginDate);
                        String beginDay = TimeUtils.INSTANCE.formatTime(showBeginDate, "yyyyMMdd");
                        Intrinsics.checkNotNull(beginDay);
                        Boolean finishedThatDay = finishedDays != null ? Boolean.valueOf(finishedDays.contains(beginDay)) : null;
                        if (Boolean.TRUE.equals(finishedThatDay)) {
                            state = 5;
                        }
                    } else {
                        state = 5;
                    }
                }
            }
            ScheduleRecordBean scheduleRecordBean = new ScheduleRecordBean(9, bean, null, state, false, false);
            if (isHistory) {
                records.add(0, scheduleRecordBean);
            } else {
                records.add(scheduleRecordBean);
            }
        }
        String currentDay;
        if (!records.isEmpty()) {
            ScheduleAndBirthBean firstBean = CollectionsKt.first(records).getScheduleBean();
            Long firstBegin = firstBean != null ? firstBean.getShowBeginDate() : null;
            Intrinsics.checkNotNull(firstBegin);
            int shownYear = dateUtils2.getYear(firstBegin);
            String firstDay = dateUtils2.formatTime(firstBegin, "yyyyMMdd");
            Intrinsics.checkNotNull(firstDay);
            String today = dateUtils2.formatTime(System.currentTimeMillis(), "yyyyMMdd");
            Intrinsics.checkNotNull(today);
            Iterator iterator = records.iterator();
            currentDay = timeString;
            while (iterator.hasNext()) {
                ScheduleRecordBean record = (ScheduleRecordBean) iterator.next();
                ScheduleAndBirthBean scheduleBean = record.getScheduleBean();
                System.currentTimeMillis();
                Long showBeginDate = scheduleBean != null ? scheduleBean.getShowBeginDate() : null;
                Intrinsics.checkNotNull(showBeginDate);
                long beginMillis = showBeginDate.longValue();
                Long showEndDate = scheduleBean.getShowEndDate();
                Intrinsics.checkNotNull(showEndDate);
                long endMillis = showEndDate.longValue();
                String beginDay = dateUtils2.formatTime(beginMillis, "yyyyMMdd");
                Intrinsics.checkNotNull(beginDay);
                String endDay = dateUtils2.formatTime(endMillis, "yyyyMMdd");
                Intrinsics.checkNotNull(endDay);
                Intrinsics.areEqual(beginDay, endDay);
                int recordYear = dateUtils2.getYear(beginMillis);
                String recordDay = dateUtils2.formatTime(beginMillis, "yyyyMMdd");
                Intrinsics.checkNotNull(recordDay);
                // A row on the same day as the one before gets no day header; for the first row,
                // the comparison is with timeString.
                if (Intrinsics.areEqual(recordDay, currentDay)) {
                    record.setShowDay(false);
                    recordDay = currentDay;
                } else {
                    record.setShowDay(true);
                }
                // shownYear starts at the first row's year, so the first row gets no year flag
                // here. Later rows get it when the year changes; for example, years Y, Y, Y+1 give
                // off, off, on.
                if (recordYear != shownYear) {
                    record.setShowYear(true);
                    shownYear = recordYear;
                } else {
                    record.setShowYear(false);
                }
                // The comparison day moves to this row's day on each pass, so the returned value
                // is the last row's day.
                currentDay = recordDay;
            }
            if (!Intrinsics.areEqual(today, firstDay) && !skipFirstHeader) {
                long headBegin = 0L;
                ScheduleRecordBean headRecord = CollectionsKt.firstOrNull(records);
                if (headRecord != null) {
                    ScheduleAndBirthBean headBean = headRecord.getScheduleBean();
                    if (headBean != null) {
                        Long headBeginDate = headBean.getShowBeginDate();
                        if (headBeginDate != null) {
                            headBegin = headBeginDate.longValue();
                        }
                    }
                }
                int headYear = dateUtils2.getYear(headBegin);
                if (dateUtils2.getYear(System.currentTimeMillis()) != headYear) {
                    CollectionsKt.first(records).setShowYear(true);
                }
                CollectionsKt.first(records).setShowDay(true);
            }
        } else {
            currentDay = timeString;
        }
        return new Pair<>(records, currentDay);
    }

    /**
     * Switches the category filter and reloads the tab's first page at a fixed size of 20,
     * ignoring counts grown by paging. Both birthday-shown lists are cleared so birthdays can
     * appear again under the new filter. filterByClassName sets hasFilteredData, which stays set
     * for later paging unless a non-ALL result was empty or the name is the text_all label. For
     * PENDING, COMPLETE, OVERDUE and POSTPONE an empty filter result falls back to the full source
     * list; ALL pages the filtered list even when it is empty.
     */
    public final synchronized void loadByClassName(@NotNull ScheduleFilterType mChooseType, @NotNull String className) {
        Intrinsics.checkNotNullParameter(mChooseType, "mChooseType");
        Intrinsics.checkNotNullParameter(className, "className");
        this.birthAllShown.clear();
        this.birthOtherShown.clear();
        this.className = className;
        List<ScheduleModel> list = filterByClassName(mChooseType);
        switch (mChooseType) {
            case ALL:
                this.loadedAll.clear();
                loadAll(5, ScheduleFilterType.ALL, list);
                // Five past entries, then future entries to fill the page to 20. For example, 3
                // past entries leave room for 17.
                loadAllFiltered(!this.loadedAll.isEmpty() ? 20 - this.loadedAll.size() : 20, ScheduleFilterType.ALL, list);
                break;
            case PENDING: {
                List<ScheduleModel> source = list.isEmpty() ? this.pendingSchedules : list;
                this.loadedPending.clear();
                loadPending(20, ScheduleFilterType.PENDING, source);
                break;
            }
            case COMPLETE:
                if (list.isEmpty()) {
                    list = this.completeSchedules;
                }
                this.loadedComplete.clear();
                refreshComplete(20, ScheduleFilterType.COMPLETE, list, true);
                if (!this.loadedComplete.isEmpty()) {
                    int size = this.loadedComplete.size();
                    if (size < 20) {
                        loadComplete(20 - size, ScheduleFilterType.COMPLETE, list);
                    }
                    break;
                }
                loadComplete(20, ScheduleFilterType.COMPLETE, list);
                break;
            case OVERDUE:
                if (list.isEmpty()) {
                    list = this.overdueSchedules;
                }
                this.loadedOverdue.clear();
                appendOverdue(20, ScheduleFilterType.OVERDUE, list);
                if (!this.loadedOverdue.isEmpty()) {
                    int size = this.loadedOverdue.size();
                    if (size < 20) {
                        loadOverdue(20 - size, ScheduleFilterType.OVERDUE, list);
                    }
                    break;
                }
                loadOverdue(20, ScheduleFilterType.OVERDUE, list);
                break;
            case POSTPONE: {
                List<ScheduleModel> source = list.isEmpty() ? this.postponeSchedules : list;
                this.loadedPostpone.clear();
                // Postpone entries are loaded here with the PENDING listing type.
                loadPostpone(20, ScheduleFilterType.PENDING, source);
                break;
            }
            default:
                break;
        }
        // Choosing text_all turns filtered paging off, so loadMore and loadHistory return to the
        // full source lists.
        if (Intrinsics.areEqual(className, ZjzyApplication.Companion.getContext().getString(R.string.text_all))) {
            this.hasFilteredData = false;
        }
        // Paging counters restart so that loadMore and loadHistory count from this new first page.
        this.historyLoadedCount = 0;
        this.moreLoadedCount = 0;
    }

    /**
     * Removes the ALL-tab keys. Entries that getListByType already removed from loadedAll are not
     * restored here.
     */
    public final void clearFilterTypes() {
        this.filterTypes.clear();
    }

    /**
     * Clears the filter name and the birthday-shown lists but leaves hasFilteredData and the
     * filtered lists as they are. Paging can therefore still read the old filtered lists until
     * something resets the flag.
     */
    public final void resetClassFilter() {
        this.className = "";
        this.birthOtherShown.clear();
        this.birthAllShown.clear();
    }

    /**
     * Rebuilds one tab's filtered list from its source list and returns it. The text_all label
     * copies the source; any other name keeps schedules whose class name equals it or equals it
     * with one leading space, so "Work" matches "Work" and " Work" but not "Work ".
     * hasFilteredData is set first, then cleared when a PENDING, COMPLETE, POSTPONE or OVERDUE
     * result is empty. POSTPONE returns a fresh list on each call; the other tabs return the field
     * itself.
     */
    public final List<ScheduleModel> filterByClassName(ScheduleFilterType mChooseType) {
        this.hasFilteredData = true;
        switch (mChooseType) {
            case ALL:
                this.allFiltered.clear();
                if (Intrinsics.areEqual(this.className, ZjzyApplication.Companion.getContext().getString(R.string.text_all))) {
                    this.allFiltered.addAll(this.allSchedules);
                } else {
                    for (ScheduleModel scheduleModel : this.allSchedules) {
                        if (!Intrinsics.areEqual(scheduleModel.getClassName(), this.className) && !Intrinsics.areEqual(scheduleModel.getClassName(), " " + this.className)) {
                            continue;
                        }
                        this.allFiltered.add(scheduleModel);
                    }
                }
                // result unused: an empty ALL filter leaves hasFilteredData set
                this.allFiltered.isEmpty();
                return this.allFiltered;
            case PENDING:
                this.pendingFiltered.clear();
                if (Intrinsics.areEqual(this.className, ZjzyApplication.Companion.getContext().getString(R.string.text_all))) {
                    this.pendingFiltered.addAll(this.pendingSchedules);
                } else {
                    for (ScheduleModel scheduleModel : this.pendingSchedules) {
                        if (!Intrinsics.areEqual(scheduleModel.getClassName(), this.className) && !Intrinsics.areEqual(scheduleModel.getClassName(), " " + this.className)) {
                            continue;
                        }
                        this.pendingFiltered.add(scheduleModel);
                    }
                }
                if (this.pendingFiltered.isEmpty()) {
                    this.hasFilteredData = false;
                }
                return this.pendingFiltered;
            case COMPLETE:
                this.completeFiltered.clear();
                if (Intrinsics.areEqual(this.className, ZjzyApplication.Companion.getContext().getString(R.string.text_all))) {
                    this.completeFiltered.addAll(this.completeSchedules);
                } else {
                    for (ScheduleModel scheduleModel : this.completeSchedules) {
                        if (!Intrinsics.areEqual(scheduleModel.getClassName(), this.className) && !Intrinsics.areEqual(scheduleModel.getClassName(), " " + this.className)) {
                            continue;
                        }
                        this.completeFiltered.add(scheduleModel);
                    }
                }
                if (this.completeFiltered.isEmpty()) {
                    this.hasFilteredData = false;
                }
                return this.completeFiltered;
            case POSTPONE: {
                // The postpone result is not stored here. refresh stores it in pendingFiltered,
                // replacing the pending filter result.
                List<ScheduleModel> postponeFiltered = new ArrayList<>();
                if (Intrinsics.areEqual(this.className, ZjzyApplication.Companion.getContext().getString(R.string.text_all))) {
                    postponeFiltered.addAll(this.postponeSchedules);
                } else {
                    for (ScheduleModel scheduleModel : this.postponeSchedules) {
                        if (!Intrinsics.areEqual(scheduleModel.getClassName(), this.className) && !Intrinsics.areEqual(scheduleModel.getClassName(), " " + this.className)) {
                            continue;
                        }
                        postponeFiltered.add(scheduleModel);
                    }
                }
                if (postponeFiltered.isEmpty()) {
                    this.hasFilteredData = false;
                }
                return postponeFiltered;
            }
            case OVERDUE:
                this.overdueFiltered.clear();
                if (Intrinsics.areEqual(this.className, ZjzyApplication.Companion.getContext().getString(R.string.text_all))) {
                    this.overdueFiltered.addAll(this.overdueSchedules);
                } else {
                    for (ScheduleModel scheduleModel : this.overdueSchedules) {
                        if (!Intrinsics.areEqual(scheduleModel.getClassName(), this.className) && !Intrinsics.areEqual(scheduleModel.getClassName(), " " + this.className)) {
                            continue;
                        }
                        this.overdueFiltered.add(scheduleModel);
                    }
                }
                if (this.overdueFiltered.isEmpty()) {
                    this.hasFilteredData = false;
                }
                return this.overdueFiltered;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the tab's live page list, not a copy, so changes made by the caller reach the field.
     * For ALL with filterTypes set, entries are first removed from loadedAll in place, while
     * loadedAllHistory keeps them.
     */
    public final List<ScheduleModel> getListByType(ScheduleFilterType mChooseType) {
        List<ScheduleModel> list;
        switch (mChooseType) {
            case ALL:
                if (!this.filterTypes.isEmpty()) {
                    if (this.filterTypes.contains("schedule_completed")) {
                        // "schedule_completed" removes rows flagged finished and rows whose
                        // show-begin day (yyyyMMdd) is in their finished-day list. Rows with
                        // neither stay.
                        Collection<ScheduleModel> completed = new ArrayList<>();
                        for (ScheduleModel model : this.loadedAll) {
                            Integer finished = model.getFinished();
                            if (finished == null || finished.intValue() != 1) {
                                String finishedListingDateString = model.getFinishedListingDateString();
                                Boolean finishedThatDay = null;
                                List<String> parts;
                                List<String> finishedDays;
                                if (finishedListingDateString != null && (parts = StringsKt.split(finishedListingDateString, new String[]{","}, false, 0)) != null) {
                                    finishedDays = CollectionsKt.toMutableList(parts);
                                } else {
                                    finishedDays = null;
                                }
                                Long showBeginDate = model.getShowBeginDate();
                                Intrinsics.checkNotNull(showBeginDate);
                                String beginDay = TimeUtils.INSTANCE.formatTime(showBeginDate, "yyyyMMdd");
                                Intrinsics.checkNotNull(beginDay);
                                if (finishedDays != null) {
                                    finishedThatDay = Boolean.valueOf(finishedDays.contains(beginDay));
                                }
                                if (!Boolean.TRUE.equals(finishedThatDay)) {
                                    continue;
                                }
                            }
                            completed.add(model);
                        }
                        // Matches are gathered first and removed afterwards, because removing from
                        // loadedAll while iterating over it would throw
                        // ConcurrentModificationException.
                        this.loadedAll.removeAll(completed);
                    }
                    // "schedule_todo" removes rows whose system flag is -3; a null flag keeps the
                    // row.
                    if (this.filterTypes.contains("schedule_todo")) {
                        Collection<ScheduleModel> todos = new ArrayList<>();
                        for (ScheduleModel model : this.loadedAll) {
                            Integer systemFlag = model.getSystemFlag();
                            if (systemFlag == null || systemFlag.intValue() != -3) {
                                continue;
                            }
                            todos.add(model);
                        }
                        this.loadedAll.removeAll(todos);
                    }
                }
                list = this.loadedAll;
                break;
            case PENDING:
                list = this.loadedPending;
                break;
            case COMPLETE:
                list = this.loadedComplete;
                break;
            case OVERDUE:
                list = this.loadedOverdue;
                break;
            case POSTPONE:
                list = this.loadedPostpone;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return list;
    }

    /**
     * Loads a tab's first page from the unfiltered source lists, appending to the current page
     * without clearing it. It returns the page size right after the first stage (loadAll for ALL,
     * refreshComplete for COMPLETE, appendOverdue for OVERDUE). The result is 0 when that page is
     * empty, and also for PENDING and POSTPONE. For example, an empty ALL page that loadAll fills
     * with 4 entries returns 4 and then asks for 16 future ones.
     */
    public final int getPendingCountFor(@NotNull ScheduleFilterType mChooseType) {
        Intrinsics.checkNotNullParameter(mChooseType, "mChooseType");
        int limit = 20;
        int loadedSize = 0;
        switch (mChooseType) {
            case ALL:
                loadAll(5, ScheduleFilterType.ALL, this.allSchedules);
                if (!this.loadedAll.isEmpty()) {
                    loadedSize = this.loadedAll.size();
                    limit = 20 - this.loadedAll.size();
                }
                loadAllFiltered(limit, ScheduleFilterType.ALL, this.allSchedules);
                break;
            case PENDING:
                loadPending(20, ScheduleFilterType.PENDING, this.pendingSchedules);
                break;
            case COMPLETE:
                refreshComplete(20, ScheduleFilterType.COMPLETE, this.completeSchedules, true);
                if (!this.loadedComplete.isEmpty()) {
                    int size = this.loadedComplete.size();
                    loadedSize = this.loadedComplete.size();
                    if (size < 20) {
                        loadComplete(20 - size, ScheduleFilterType.COMPLETE, this.completeSchedules);
                    }
                    break;
                }
                loadComplete(20, ScheduleFilterType.COMPLETE, this.completeSchedules);
                if (this.loadedComplete.isEmpty()) {
                    refreshComplete$default(this, 20, ScheduleFilterType.COMPLETE, this.completeSchedules, false, 8, null);
                }
                break;
            case OVERDUE:
                appendOverdue(20, ScheduleFilterType.OVERDUE, this.overdueSchedules);
                if (!this.loadedOverdue.isEmpty()) {
                    int size = this.loadedOverdue.size();
                    loadedSize = this.loadedOverdue.size();
                    if (size < 20) {
                        loadOverdue(20 - size, ScheduleFilterType.OVERDUE, this.overdueSchedules);
                    }
                    break;
                }
                loadOverdue(20, ScheduleFilterType.OVERDUE, this.overdueSchedules);
                break;
            case POSTPONE:
                loadPostpone(20, ScheduleFilterType.PENDING, this.postponeSchedules);
                break;
            default:
                break;
        }
        return loadedSize;
    }

    /**
     * Warms the pages of tabs other than the chosen one, appending without clearing them. The ALL
     * choice loads pending, complete and overdue. The other choices load ALL as 5 past entries
     * topped up to 20, plus the remaining tabs at 20, except that POSTPONE leaves pending out. No
     * case loads the postpone tab, and complete and overdue use the same fill-to-limit steps as
     * refresh.
     */
    public final void preloadAll(@NotNull ScheduleFilterType mChooseType) {
        Intrinsics.checkNotNullParameter(mChooseType, "mChooseType");
        switch (mChooseType) {
            case ALL: {
                // With a start time each tab asks for 200 entries. For example, 150 future
                // complete entries then lead to loadComplete(50).
                int limit = this.startTime != 0L ? 200 : 20;
                loadPending(limit, ScheduleFilterType.PENDING, this.pendingSchedules);
                List<ScheduleModel> list = this.completeSchedules;
                refreshComplete(limit, ScheduleFilterType.COMPLETE, list, true);
                if (!this.loadedComplete.isEmpty()) {
                    int size = this.loadedComplete.size();
                    if (size < limit) {
                        loadComplete(limit - size, ScheduleFilterType.COMPLETE, list);
                    }
                } else {
                    loadComplete(limit, ScheduleFilterType.COMPLETE, list);
                    if (this.loadedComplete.isEmpty()) {
                        refreshComplete$default(this, limit, ScheduleFilterType.COMPLETE, list, false, 8, null);
                    }
                }
                List<ScheduleModel> list2 = this.overdueSchedules;
                appendOverdue(limit, ScheduleFilterType.OVERDUE, list2);
                if (this.loadedOverdue.isEmpty()) {
                    loadOverdue(limit, ScheduleFilterType.OVERDUE, list2);
                    return;
                }
                int size2 = this.loadedOverdue.size();
                if (size2 < limit) {
                    loadOverdue(limit - size2, ScheduleFilterType.OVERDUE, list2);
                }
                return;
            }
            case PENDING: {
                // ALL is loaded as on a first visit: 5 past entries, then future entries up to 20.
                loadAll(5, ScheduleFilterType.ALL, this.allSchedules);
                loadAllFiltered(!this.loadedAll.isEmpty() ? 20 - this.loadedAll.size() : 20, ScheduleFilterType.ALL, this.allSchedules);
                List<ScheduleModel> list4 = this.completeSchedules;
                refreshComplete(20, ScheduleFilterType.COMPLETE, list4, true);
                if (!this.loadedComplete.isEmpty()) {
                    int size3 = this.loadedComplete.size();
                    if (size3 < 20) {
                        loadComplete(20 - size3, ScheduleFilterType.COMPLETE, list4);
                    }
                } else {
                    loadComplete(20, ScheduleFilterType.COMPLETE, list4);
                    if (this.loadedComplete.isEmpty()) {
                        refreshComplete$default(this, 20, ScheduleFilterType.COMPLETE, list4, false, 8, null);
                    }
                }
                List<ScheduleModel> list5 = this.overdueSchedules;
                appendOverdue(20, ScheduleFilterType.OVERDUE, list5);
                if (this.loadedOverdue.isEmpty()) {
                    loadOverdue(20, ScheduleFilterType.OVERDUE, list5);
                    return;
                }
                int size4 = this.loadedOverdue.size();
                if (size4 < 20) {
                    loadOverdue(20 - size4, ScheduleFilterType.OVERDUE, list5);
                }
                return;
            }
            case COMPLETE: {
                loadAll(5, ScheduleFilterType.ALL, this.allSchedules);
                loadAllFiltered(!this.loadedAll.isEmpty() ? 20 - this.loadedAll.size() : 20, ScheduleFilterType.ALL, this.allSchedules);
                loadPending(20, ScheduleFilterType.PENDING, this.pendingSchedules);
                List<ScheduleModel> list9 = this.overdueSchedules;
                appendOverdue(20, ScheduleFilterType.OVERDUE, list9);
                if (this.loadedOverdue.isEmpty()) {
                    loadOverdue(20, ScheduleFilterType.OVERDUE, list9);
                    return;
                }
                int size5 = this.loadedOverdue.size();
                if (size5 < 20) {
                    loadOverdue(20 - size5, ScheduleFilterType.OVERDUE, list9);
                }
                return;
            }
            case OVERDUE: {
                loadAll(5, ScheduleFilterType.ALL, this.allSchedules);
                loadAllFiltered(!this.loadedAll.isEmpty() ? 20 - this.loadedAll.size() : 20, ScheduleFilterType.ALL, this.allSchedules);
                loadPending(20, ScheduleFilterType.PENDING, this.pendingSchedules);
                List<ScheduleModel> list13 = this.completeSchedules;
                refreshComplete(20, ScheduleFilterType.COMPLETE, list13, true);
                if (!this.loadedComplete.isEmpty()) {
                    int size6 = this.loadedComplete.size();
                    if (size6 < 20) {
                        loadComplete(20 - size6, ScheduleFilterType.COMPLETE, list13);
                    }
                    return;
                }
                loadComplete(20, ScheduleFilterType.COMPLETE, list13);
                if (this.loadedComplete.isEmpty()) {
                    refreshComplete$default(this, 20, ScheduleFilterType.COMPLETE, list13, false, 8, null);
                }
                return;
            }
            case POSTPONE: {
                loadAll(5, ScheduleFilterType.ALL, this.allSchedules);
                loadAllFiltered(!this.loadedAll.isEmpty() ? 20 - this.loadedAll.size() : 20, ScheduleFilterType.ALL, this.allSchedules);
                List<ScheduleModel> list15 = this.completeSchedules;
                refreshComplete(20, ScheduleFilterType.COMPLETE, list15, true);
                if (!this.loadedComplete.isEmpty()) {
                    int size7 = this.loadedComplete.size();
                    if (size7 < 20) {
                        loadComplete(20 - size7, ScheduleFilterType.COMPLETE, list15);
                    }
                } else {
                    loadComplete(20, ScheduleFilterType.COMPLETE, list15);
                    if (this.loadedComplete.isEmpty()) {
                        refreshComplete$default(this, 20, ScheduleFilterType.COMPLETE, list15, false, 8, null);
                    }
                }
                List<ScheduleModel> list16 = this.overdueSchedules;
                appendOverdue(20, ScheduleFilterType.OVERDUE, list16);
                if (this.loadedOverdue.isEmpty()) {
                    loadOverdue(20, ScheduleFilterType.OVERDUE, list16);
                    return;
                }
                int size8 = this.loadedOverdue.size();
                if (size8 < 20) {
                    loadOverdue(20 - size8, ScheduleFilterType.OVERDUE, list16);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Rebuilds classNames for one tab from the schedules ScheduleRepeatUtil reports for the
     * current time. On ALL, PENDING and POSTPONE it adds the birthday label when birthdays exist.
     * It clears hasFilteredData when no such schedule matches className; on those three tabs only
     * when there are also no birthdays. It then loads the tab's first page only if that page is
     * empty, because the loaders append. The shared field itself is returned.
     */
    @NotNull
    public final List<String> getClassNames(@NotNull ScheduleFilterType mChooseType) {
        Intrinsics.checkNotNullParameter(mChooseType, "mChooseType");
        this.classNames.clear();
        switch (mChooseType) {
            case ALL: {
                this.allClassNames.clear();
                List<ScheduleModel> daySchedules = ScheduleRepeatUtil.INSTANCE.getSchedulesForDay(mChooseType, System.currentTimeMillis(), this.allSchedules);
                List<ScheduleModel> matched = new ArrayList<>();
                for (ScheduleModel scheduleModel : daySchedules) {
                    String name = scheduleModel.getClassName();
                    // Null or empty names are skipped. Names are not deduplicated, so two
                    // schedules in one category add it twice.
                    if (name != null && name.length() != 0) {
                        this.allClassNames.add(name);
                        if (!Intrinsics.areEqual(name, this.className) && !Intrinsics.areEqual(name, " " + this.className)) {
                            continue;
                        }
                        matched.add(scheduleModel);
                    }
                }
                if (matched.isEmpty() && this.birthModels.isEmpty()) {
                    this.hasFilteredData = false;
                }
                this.classNames.addAll(this.allClassNames);
                if (!this.birthModels.isEmpty()) {
                    String string = ZjzyApplication.Companion.getContext().getString(R.string.mine_birth_str);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    this.classNames.add(string);
                }
                if (!this.loadedAll.isEmpty()) {
                    break;
                }
                loadAll(5, ScheduleFilterType.ALL, this.allSchedules);
                loadAllFiltered(!this.loadedAll.isEmpty() ? 20 - this.loadedAll.size() : 20, ScheduleFilterType.ALL, this.allSchedules);
                break;
            }
            case PENDING: {
                this.pendingClassNames.clear();
                List<ScheduleModel> daySchedules = ScheduleRepeatUtil.INSTANCE.getSchedulesForDay(mChooseType, System.currentTimeMillis(), this.pendingSchedules);
                List<ScheduleModel> matched = new ArrayList<>();
                for (ScheduleModel scheduleModel : daySchedules) {
                    String name = scheduleModel.getClassName();
                    if (name != null && name.length() != 0) {
                        this.pendingClassNames.add(name);
                        if (!Intrinsics.areEqual(name, this.className) && !Intrinsics.areEqual(name, " " + this.className)) {
                            continue;
                        }
                        matched.add(scheduleModel);
                    }
                }
                if (matched.isEmpty() && this.birthModels.isEmpty()) {
                    this.hasFilteredData = false;
                }
                this.classNames.addAll(this.pendingClassNames);
                if (!this.birthModels.isEmpty()) {
                    String string = ZjzyApplication.Companion.getContext().getString(R.string.mine_birth_str);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    this.classNames.add(string);
                }
                if (!this.loadedPending.isEmpty()) {
                    break;
                }
                loadPending(20, ScheduleFilterType.PENDING, this.pendingSchedules);
                break;
            }
            case COMPLETE: {
                this.completeClassNames.clear();
                List<ScheduleModel> daySchedules = ScheduleRepeatUtil.INSTANCE.getSchedulesForDay(mChooseType, System.currentTimeMillis(), this.completeSchedules);
                List<ScheduleModel> matched = new ArrayList<>();
                for (ScheduleModel scheduleModel : daySchedules) {
                    String name = scheduleModel.getClassName();
                    if (name != null && name.length() != 0) {
                        this.completeClassNames.add(name);
                        if (!Intrinsics.areEqual(name, this.className) && !Intrinsics.areEqual(name, " " + this.className)) {
                            continue;
                        }
                        matched.add(scheduleModel);
                    }
                }
                // On COMPLETE and OVERDUE birthdays do not count, so no match today clears the
                // flag.
                if (matched.isEmpty()) {
                    this.hasFilteredData = false;
                }
                this.classNames.addAll(this.completeClassNames);
                if (!this.loadedComplete.isEmpty()) {
                    break;
                }
                refreshComplete(20, ScheduleFilterType.COMPLETE, this.completeSchedules, true);
                if (!this.loadedComplete.isEmpty()) {
                    int size = this.loadedComplete.size();
                    if (size < 20) {
                        loadComplete(20 - size, ScheduleFilterType.COMPLETE, this.completeSchedules);
                    }
                    break;
                }
                loadComplete(20, ScheduleFilterType.COMPLETE, this.completeSchedules);
                break;
            }
            case OVERDUE: {
                this.overdueClassNames.clear();
                List<ScheduleModel> daySchedules = ScheduleRepeatUtil.INSTANCE.getSchedulesForDay(mChooseType, System.currentTimeMillis(), this.overdueSchedules);
                List<ScheduleModel> matched = new ArrayList<>();
                for (ScheduleModel scheduleModel : daySchedules) {
                    String name = scheduleModel.getClassName();
                    if (name != null && name.length() != 0) {
                        this.overdueClassNames.add(name);
                        if (!Intrinsics.areEqual(name, this.className) && !Intrinsics.areEqual(name, " " + this.className)) {
                            continue;
                        }
                        matched.add(scheduleModel);
                    }
                }
                if (matched.isEmpty()) {
                    this.hasFilteredData = false;
                }
                this.classNames.addAll(this.overdueClassNames);
                if (!this.loadedOverdue.isEmpty()) {
                    break;
                }
                appendOverdue(20, ScheduleFilterType.OVERDUE, this.overdueSchedules);
                if (!this.loadedOverdue.isEmpty()) {
                    int size = this.loadedOverdue.size();
                    if (size < 20) {
                        loadOverdue(20 - size, ScheduleFilterType.OVERDUE, this.overdueSchedules);
                    }
                    break;
                }
                loadOverdue(20, ScheduleFilterType.OVERDUE, this.overdueSchedules);
                break;
            }
            case POSTPONE: {
                // POSTPONE shares pendingClassNames with PENDING, so a call for one tab overwrites
                // the other's names.
                this.pendingClassNames.clear();
                List<ScheduleModel> daySchedules = ScheduleRepeatUtil.INSTANCE.getSchedulesForDay(mChooseType, System.currentTimeMillis(), this.postponeSchedules);
                List<ScheduleModel> matched = new ArrayList<>();
                for (ScheduleModel scheduleModel : daySchedules) {
                    String name = scheduleModel.getClassName();
                    if (name != null && name.length() != 0) {
                        this.pendingClassNames.add(name);
                        if (!Intrinsics.areEqual(name, this.className) && !Intrinsics.areEqual(name, " " + this.className)) {
                            continue;
                        }
                        matched.add(scheduleModel);
                    }
                }
                if (matched.isEmpty() && this.birthModels.isEmpty()) {
                    this.hasFilteredData = false;
                }
                this.classNames.addAll(this.pendingClassNames);
                if (!this.birthModels.isEmpty()) {
                    String string = ZjzyApplication.Companion.getContext().getString(R.string.mine_birth_str);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    this.classNames.add(string);
                }
                if (!this.loadedPostpone.isEmpty()) {
                    break;
                }
                loadPostpone(20, ScheduleFilterType.PENDING, this.postponeSchedules);
                break;
            }
            default:
                break;
        }
        return this.classNames;
    }

    /**
     * Resets the presenter for a new data set. Paging counters, source lists, name lists, page and
     * history lists and birthday lists are cleared before the inputs are copied in, and null
     * inputs leave the lists empty. Cursors, pendingCount and the other depth counts, className,
     * filterTypes, hasFilteredData and the filtered lists are not reset here. Routing compares
     * each schedule's repeat type, end time, finished flag and auto-put-off flag with one reading
     * of the current time.
     */
    public final void initData(@Nullable List<ScheduleModel> schedules, @Nullable List<BirthScheduleModel> birthSchedules) {
        this.historyLoadedCount = 0;
        this.moreLoadedCount = 0;
        this.allSchedules.clear();
        this.pendingSchedules.clear();
        this.completeSchedules.clear();
        this.overdueSchedules.clear();
        this.postponeSchedules.clear();
        this.allClassNames.clear();
        this.pendingClassNames.clear();
        this.completeClassNames.clear();
        this.overdueClassNames.clear();
        this.loadedAll.clear();
        this.loadedAllHistory.clear();
        this.loadedPending.clear();
        this.loadedPendingHistory.clear();
        this.loadedComplete.clear();
        this.loadedCompleteHistory.clear();
        this.loadedOverdue.clear();
        this.loadedOverdueHistory.clear();
        this.loadedPostpone.clear();
        this.loadedPostponeHistory.clear();
        this.birthModels.clear();
        this.birthAllShown.clear();
        this.birthOtherShown.clear();
        long currentTimeMillis = System.currentTimeMillis();
        if (birthSchedules != null) {
            for (BirthScheduleModel birthSchedule : birthSchedules) {
                this.birthModels.add(birthSchedule);
            }
        }
        // A schedule without a repeat type or an end time throws at the checks below.
        if (schedules != null) {
            for (ScheduleModel model : schedules) {
                this.allSchedules.add(model);
                Integer repeatType = model.getRepeatType();
                Intrinsics.checkNotNull(repeatType);
                // Non-repeating routing: end after now with finished 0 goes to pending, and to
                // postpone as well when autoPutOff is 1. Finished 1 goes to complete, and end
                // before now with finished 0 goes to overdue. For example, end one hour ahead,
                // finished 0 and autoPutOff 1 lands in all, pending and postpone. End exactly now
                // with finished 0 lands in all only, and a null finished flag keeps a schedule out
                // of every status list.
                if (repeatType.intValue() == RepeatType.NONE.getValue()) {
                    Long scheduleEnd = model.getEndTime();
                    Intrinsics.checkNotNull(scheduleEnd);
                    if (scheduleEnd.longValue() > currentTimeMillis) {
                        Integer finished = model.getFinished();
                        if (finished != null && finished.intValue() == 0) {
                            this.pendingSchedules.add(model);
                        }
                    }
                    Long scheduleEnd1 = model.getEndTime();
                    Intrinsics.checkNotNull(scheduleEnd1);
                    if (scheduleEnd1.longValue() > currentTimeMillis) {
                        Integer finished = model.getFinished();
                        if (finished != null && finished.intValue() == 0) {
                            Integer autoPutOff = model.getAutoPutOff();
                            if (autoPutOff != null && autoPutOff.intValue() == 1) {
                                this.postponeSchedules.add(model);
                            }
                        }
                    }
                    Integer finished = model.getFinished();
                    if (finished != null && finished.intValue() == 1) {
                        this.completeSchedules.add(model);
                    }
                    Long scheduleEnd2 = model.getEndTime();
                    Intrinsics.checkNotNull(scheduleEnd2);
                    if (scheduleEnd2.longValue() < currentTimeMillis) {
                        Integer finished1 = model.getFinished();
                        if (finished1 == null || finished1.intValue() != 0) {
                            continue;
                        }
                        this.overdueSchedules.add(model);
                    }
                    continue;
                }
                // repeating schedules go to every list; the repeat expansion sorts them later
                this.pendingSchedules.add(model);
                this.completeSchedules.add(model);
                // Postpone still needs an end after now, finished 0 and autoPutOff 1, even for a
                // repeating schedule.
                Long scheduleEnd = model.getEndTime();
                Intrinsics.checkNotNull(scheduleEnd);
                if (scheduleEnd.longValue() > currentTimeMillis) {
                    Integer finished = model.getFinished();
                    if (finished != null && finished.intValue() == 0) {
                        Integer autoPutOff = model.getAutoPutOff();
                        if (autoPutOff != null && autoPutOff.intValue() == 1) {
                            this.postponeSchedules.add(model);
                        }
                    }
                }
                this.overdueSchedules.add(model);
            }
        }
    }

    /**
     * Appends past ALL entries from getPastSchedules, counted back from the start of the day of
     * startTime, or of today when startTime is 0 or negative; the history argument is a fresh
     * empty list. An exception from that call yields an empty result instead of propagating. With
     * a start time, only entries from the first one whose show end is after startTime onward are
     * kept. lastEndTime then takes the first kept entry's show end for loadAllHistory.
     */
    public final void loadAll(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        long start = this.startTime;
        long dayTime = start <= 0L ? System.currentTimeMillis() : start;
        List<ScheduleModel> scheduleList;
        try {
            ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
            scheduleList = scheduleRepeatUtil.getPastSchedules(scheduleRepeatUtil.getStartOfDay(dayTime), new ArrayList(), list, listingTypeChoice, limit, true, false, null);
        } catch (Exception e) {
            scheduleList = new ArrayList();
        }
        if (!scheduleList.isEmpty()) {
            int size = scheduleList.size();
            // The cut index starts at the list size, so the list empties when no entry ends after
            // startTime. For example, five entries whose third is the first to end after startTime
            // keep entries 3 to 5.
            if (this.startTime != 0L) {
                for (ScheduleModel model : scheduleList) {
                    Long showEndDate = model.getShowEndDate();
                    // A missing show end counts as 0 here.
                    if ((showEndDate != null ? showEndDate.longValue() : 0L) > this.startTime) {
                        size = scheduleList.indexOf(model);
                        break;
                    }
                }
                scheduleList = scheduleList.subList(size, scheduleList.size());
            }
            if (!scheduleList.isEmpty()) {
                for (ScheduleModel model : scheduleList) {
                    // Each kept entry's listing content is written to the log under the tag
                    // "pastaaa".
                    Logger.log("pastaaa", model.getListingContent());
                }
                Long showEndDate2 = CollectionsKt.first(scheduleList).getShowEndDate();
                Intrinsics.checkNotNull(showEndDate2);
                this.lastEndTime = showEndDate2.longValue();
                this.loadedAll.addAll(scheduleList);
                this.loadedAllHistory.addAll(scheduleList);
            }
        }
    }

    /**
     * Appends future ALL entries from getFutureSchedules. The start argument equals startTime in
     * both branches of the comparison with the start of tomorrow, so 0 is passed when no range is
     * set. With an end time the list is cut before the first entry beginning after endTime; with a
     * start time it then begins at the first entry ending after startTime. lastBeginTime moves to
     * the last entry's begin for loadAllMore, and lastEndTime is filled only if loadAll left it at
     * 0.
     */
    public final void loadAllFiltered(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        Long dayStart = scheduleRepeatUtil != null ? scheduleRepeatUtil.getStartOfDay(currentTimeMillis) : null;
        Date nextDay = DateUtils.addDays(new Date(dayStart != null ? dayStart.longValue() : currentTimeMillis), 1);
        List<ScheduleModel> futureSchedules = scheduleRepeatUtil.getFutureSchedules(limit, listingTypeChoice, this.startTime == nextDay.getTime() ? nextDay.getTime() : this.startTime, false, new ArrayList(), list);
        if (!futureSchedules.isEmpty()) {
            int size = futureSchedules.size();
            // For example, begins of 10, 20 and 30 with endTime 25 keep the first two.
            if (this.endTime != 0L) {
                for (ScheduleModel model : futureSchedules) {
                    Long showBeginDate = model.getShowBeginDate();
                    if ((showBeginDate != null ? showBeginDate.longValue() : 0L) > this.endTime) {
                        size = futureSchedules.indexOf(model);
                        break;
                    }
                }
                futureSchedules = futureSchedules.subList(0, size);
            }
            // size carries over from the end-time cut, where it equals the trimmed length, so the
            // list becomes empty when no entry ends after startTime.
            if (this.startTime != 0L) {
                for (ScheduleModel model : futureSchedules) {
                    Long showEndDate = model.getShowEndDate();
                    if ((showEndDate != null ? showEndDate.longValue() : 0L) > this.startTime) {
                        size = futureSchedules.indexOf(model);
                        break;
                    }
                }
                futureSchedules = futureSchedules.subList(size, futureSchedules.size());
            }
            if (!futureSchedules.isEmpty()) {
                Long showBeginDate2 = CollectionsKt.last(futureSchedules).getShowBeginDate();
                Intrinsics.checkNotNull(showBeginDate2);
                this.lastBeginTime = showBeginDate2.longValue();
                if (this.lastEndTime == 0L) {
                    Long showEndDate2 = CollectionsKt.first(futureSchedules).getShowEndDate();
                    Intrinsics.checkNotNull(showEndDate2);
                    this.lastEndTime = showEndDate2.longValue();
                }
                this.loadedAll.addAll(futureSchedules);
                this.loadedAllHistory.addAll(futureSchedules);
            }
        }
    }

    /**
     * Appends past complete entries counted back from the start of today. Unlike loadOverdue, it
     * passes loadedComplete itself as the history argument, so the entries already on the page go
     * along to ScheduleRepeatUtil. completeBeginTime moves to the last entry's show begin, where
     * loadCompleteMore resumes.
     */
    public final void loadComplete(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        List<ScheduleModel> listBySchedule = scheduleRepeatUtil.getPastSchedules(scheduleRepeatUtil.getStartOfDay(currentTimeMillis), this.loadedComplete, list, listingTypeChoice, limit, true, false, null);
        if (!listBySchedule.isEmpty()) {
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.completeBeginTime = showBeginDate.longValue();
            this.loadedComplete.addAll(listBySchedule);
            this.loadedCompleteHistory.addAll(listBySchedule);
        }
    }

    /**
     * Loads future complete entries from now and replaces loadedComplete with them only when some
     * come back; an empty result leaves the page as it was. completeHistoryBeginTime takes the
     * first entry's show begin as the start for loadCompleteHistory. Callers that also need past
     * entries call loadComplete afterwards, since entries loaded before this call would be
     * replaced.
     */
    public final void refreshComplete(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list, boolean ignoreRepeat) {
        List<ScheduleModel> listBySchedule = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(limit, listingTypeChoice, System.currentTimeMillis(), ignoreRepeat, new ArrayList(), list);
        if (!listBySchedule.isEmpty()) {
            Long showBeginDate = CollectionsKt.first(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.completeHistoryBeginTime = showBeginDate.longValue();
            this.loadedComplete.clear();
            this.loadedComplete.addAll(listBySchedule);
            this.loadedCompleteHistory.addAll(listBySchedule);
        }
    }

    /**
     * Loads the next future ALL page from lastBeginTime, passing loadedAllHistory as the history.
     * The new entries replace loadedAll rather than adding to it, and pageSize and moreLoadedCount
     * grow by their number; for example, 20 new entries take pageSize from 20 to 40. An empty
     * result clears the page and sets lastBeginTime to 0.
     */
    public final void loadAllMore(ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        // The request size here depends on endTime (200 when set, else 20), while refresh sizes
        // ALL pages by startTime.
        List<ScheduleModel> futureSchedules = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(this.endTime != 0L ? 200 : 20, listingTypeChoice, this.lastBeginTime, false, this.loadedAllHistory, list);
        if (!futureSchedules.isEmpty()) {
            int size2 = futureSchedules.size();
            // With an end time, entries beginning after endTime are cut off, then entries
            // beginning before startTime are dropped from the front. If none begins at or after
            // startTime, the page ends up empty.
            if (this.endTime != 0L) {
                for (ScheduleModel model : futureSchedules) {
                    Long showBeginDate = model.getShowBeginDate();
                    if ((showBeginDate != null ? showBeginDate.longValue() : 0L) > this.endTime) {
                        size2 = futureSchedules.indexOf(model);
                        break;
                    }
                }
                List<ScheduleModel> subList = futureSchedules.subList(0, size2);
                int size3 = subList.size();
                for (ScheduleModel model : subList) {
                    Long showBeginDate2 = model.getShowBeginDate();
                    if ((showBeginDate2 != null ? showBeginDate2.longValue() : 0L) >= this.startTime) {
                        size3 = subList.indexOf(model);
                        break;
                    }
                }
                futureSchedules = subList.subList(size3, subList.size());
            }
            if (!futureSchedules.isEmpty()) {
                this.pageSize += futureSchedules.size();
                this.moreLoadedCount += futureSchedules.size();
                Long showBeginDate3 = CollectionsKt.last(futureSchedules).getShowBeginDate();
                Intrinsics.checkNotNull(showBeginDate3);
                this.lastBeginTime = showBeginDate3.longValue();
                this.loadedAll.clear();
                this.loadedAll.addAll(futureSchedules);
                this.loadedAllHistory.addAll(futureSchedules);
                return;
            }
            this.loadedAll.clear();
            this.lastBeginTime = 0L;
            return;
        }
        this.loadedAll.clear();
        this.lastBeginTime = 0L;
    }

    /**
     * Pages back through past complete entries, 20 per request, from the start of the day of
     * completeBeginTime, with loadedCompleteHistory as history. New entries replace loadedComplete
     * and add to completeListCount, which refresh uses to reload the same depth. An empty result
     * clears the page and zeroes the cursor, so the next request is counted from the start of the
     * day of time 0.
     */
    public final void loadCompleteMore(ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        List<ScheduleModel> listBySchedule = scheduleRepeatUtil.getPastSchedules(scheduleRepeatUtil.getStartOfDay(this.completeBeginTime), this.loadedCompleteHistory, list, listingTypeChoice, 20, true, false, null);
        if (!listBySchedule.isEmpty()) {
            this.completeListCount += listBySchedule.size();
            this.moreLoadedCount += listBySchedule.size();
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.completeBeginTime = showBeginDate.longValue();
            this.loadedComplete.clear();
            this.loadedComplete.addAll(listBySchedule);
            this.loadedCompleteHistory.addAll(listBySchedule);
            return;
        }
        this.loadedComplete.clear();
        this.completeBeginTime = 0L;
    }

    /**
     * Loads the next page for a tab, reading the filtered list while hasFilteredData is set. It
     * returns moreLoadedCount, the running total since the last reset rather than this call's
     * count; for example, pages of 20 and then 7 return 20 and then 27. POSTPONE reads
     * pendingFiltered, where refresh stores the postpone filter result.
     */
    public final int loadMore(@NotNull ScheduleFilterType typeChoose) {
        Intrinsics.checkNotNullParameter(typeChoose, "typeChoose");
        switch (typeChoose) {
            case ALL:
                if (this.hasFilteredData) {
                    loadAllMore(typeChoose, this.allFiltered);
                    break;
                }
                loadAllMore(typeChoose, this.allSchedules);
                break;
            case PENDING:
                if (this.hasFilteredData) {
                    loadPendingMore(typeChoose, this.pendingFiltered);
                    break;
                }
                loadPendingMore(typeChoose, this.pendingSchedules);
                break;
            case COMPLETE:
                if (this.hasFilteredData) {
                    loadCompleteMore(typeChoose, this.completeFiltered);
                    break;
                }
                loadCompleteMore(typeChoose, this.completeSchedules);
                break;
            case OVERDUE:
                if (this.hasFilteredData) {
                    loadOverdueMore(typeChoose, this.overdueFiltered);
                    break;
                }
                loadOverdueMore(typeChoose, this.overdueSchedules);
                break;
            case POSTPONE:
                if (this.hasFilteredData) {
                    loadPostponeMore(typeChoose, this.pendingFiltered);
                    break;
                }
                loadPostponeMore(typeChoose, this.postponeSchedules);
                break;
            default:
                break;
        }
        return this.moreLoadedCount;
    }

    /**
     * Same pattern as loadCompleteMore, for overdue. It requests 20 past entries per call from the
     * start of the day of overdueBeginTime, replaces loadedOverdue, grows overdueCount and
     * moreLoadedCount, and zeroes the cursor when nothing is found.
     */
    public final void loadOverdueMore(ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        List<ScheduleModel> listBySchedule = scheduleRepeatUtil.getPastSchedules(scheduleRepeatUtil.getStartOfDay(this.overdueBeginTime), this.loadedOverdueHistory, list, listingTypeChoice, 20, true, false, null);
        if (!listBySchedule.isEmpty()) {
            this.overdueCount += listBySchedule.size();
            this.moreLoadedCount += listBySchedule.size();
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.overdueBeginTime = showBeginDate.longValue();
            this.loadedOverdue.clear();
            this.loadedOverdue.addAll(listBySchedule);
            this.loadedOverdueHistory.addAll(listBySchedule);
            return;
        }
        this.loadedOverdue.clear();
        this.overdueBeginTime = 0L;
    }

    /**
     * Loads the next 20 future pending entries from pendingBeginTime with loadedPendingHistory as
     * history. They replace loadedPending and grow pendingCount and moreLoadedCount. An empty
     * result clears the page and zeroes pendingBeginTime, which also resets the postpone cursor.
     */
    public final void loadPendingMore(ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        List<ScheduleModel> listBySchedule = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(20, listingTypeChoice, this.pendingBeginTime, false, this.loadedPendingHistory, list);
        if (!listBySchedule.isEmpty()) {
            this.pendingCount += listBySchedule.size();
            this.moreLoadedCount += listBySchedule.size();
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.pendingBeginTime = showBeginDate.longValue();
            this.loadedPending.clear();
            this.loadedPending.addAll(listBySchedule);
            this.loadedPendingHistory.addAll(listBySchedule);
            return;
        }
        this.loadedPending.clear();
        this.pendingBeginTime = 0L;
    }

    /**
     * Pages backward through past ALL entries. The base is lastEndTime, or now when that is 0; one
     * day is added, and the request starts at the start of that day. It asks for 50 entries with
     * loadedAllHistory as history, and passes 5 as the last argument only when no start time is
     * set. Kept entries replace loadedAll and add to allHistoryLimit and historyLoadedCount, and
     * lastEndTime moves to the last kept entry's show end.
     */
    public final void loadAllHistory(ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        long lastEnd = this.lastEndTime;
        long baseTime = lastEnd == 0L ? System.currentTimeMillis() : lastEnd;
        long time = DateUtils.addDays(new Date(baseTime), 1).getTime();
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        // Unlike the first-page loaders, which pass true, this call passes false for the first
        // flag.
        List<ScheduleModel> historySchedules = scheduleRepeatUtil.getPastSchedules(scheduleRepeatUtil.getStartOfDay(time), this.loadedAllHistory, list, listingTypeChoice, 50, false, false, this.startTime == 0L ? Integer.valueOf(5) : null);
        if (!historySchedules.isEmpty()) {
            // With a start time, the list is cut at the first entry that ends before startTime.
            // end counts the entries passed, so the whole list stays when there is no such entry.
            // For example, show ends of 90, 80 and 40 with startTime 50 keep the first two.
            if (this.startTime != 0L) {
                int end = 0;
                for (ScheduleModel model : historySchedules) {
                    Long showEndDate = model.getShowEndDate();
                    if ((showEndDate != null ? showEndDate.longValue() : 0L) < this.startTime) {
                        end = historySchedules.indexOf(model);
                        break;
                    }
                    end++;
                }
                historySchedules = historySchedules.subList(0, end);
            }
            if (!historySchedules.isEmpty()) {
                this.allHistoryLimit += historySchedules.size();
                this.historyLoadedCount += historySchedules.size();
                Long showEndDate2 = CollectionsKt.last(historySchedules).getShowEndDate();
                Intrinsics.checkNotNull(showEndDate2);
                this.lastEndTime = showEndDate2.longValue();
                this.loadedAll.clear();
                this.loadedAll.addAll(historySchedules);
                this.loadedAllHistory.addAll(historySchedules);
                return;
            }
            // When the cut empties the list, the page is cleared but lastEndTime keeps its value.
            // Only an empty result from ScheduleRepeatUtil resets it to 0, making the next call
            // start from now.
            this.loadedAll.clear();
            return;
        }
        this.loadedAll.clear();
        this.lastEndTime = 0L;
    }

    /**
     * Pages forward through complete entries from completeHistoryBeginTime, 20 per request, with
     * loadedCompleteHistory as history. The page and history receive the entries sorted by
     * ScheduleBeginComparator, while the next cursor comes from the last entry in the unsorted
     * order. The entries grow completeHistoryCount and historyLoadedCount, and an empty result
     * clears the page and zeroes the cursor.
     */
    public final void loadCompleteHistory(ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        List<ScheduleModel> listBySchedule = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(20, listingTypeChoice, this.completeHistoryBeginTime, false, this.loadedCompleteHistory, list);
        List<ScheduleModel> sortedSchedules = CollectionsKt.sortedWith(listBySchedule, new ScheduleBeginComparator<>());
        if (!listBySchedule.isEmpty()) {
            this.completeHistoryCount += listBySchedule.size();
            this.historyLoadedCount += listBySchedule.size();
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.completeHistoryBeginTime = showBeginDate.longValue();
            this.loadedComplete.clear();
            this.loadedComplete.addAll(sortedSchedules);
            this.loadedCompleteHistory.addAll(sortedSchedules);
            return;
        }
        this.loadedComplete.clear();
        this.completeHistoryBeginTime = 0L;
    }

    /**
     * Only ALL and COMPLETE have history paging; other tabs change nothing and get the current
     * historyLoadedCount back. The filtered lists are read while hasFilteredData is set, and the
     * return value is the running total since the last reset.
     */
    public final int loadHistory(@NotNull ScheduleFilterType typeChoose) {
        Intrinsics.checkNotNullParameter(typeChoose, "typeChoose");
        switch (typeChoose) {
            case ALL:
                if (this.hasFilteredData) {
                    loadAllHistory(typeChoose, this.allFiltered);
                    break;
                }
                loadAllHistory(typeChoose, this.allSchedules);
                break;
            case COMPLETE:
                if (this.hasFilteredData) {
                    loadCompleteHistory(typeChoose, this.completeFiltered);
                    break;
                }
                loadCompleteHistory(typeChoose, this.completeSchedules);
                break;
            default:
                break;
        }
        return this.historyLoadedCount;
    }

    /**
     * Mirrors loadPendingMore but fills loadedPostpone and loadedPostponeHistory. It reads
     * pendingBeginTime, pendingCount and loadedPendingHistory, so postpone paging shares its
     * cursor, depth and history argument with the pending tab.
     */
    public final void loadPostponeMore(ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        List<ScheduleModel> listBySchedule = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(20, listingTypeChoice, this.pendingBeginTime, false, this.loadedPendingHistory, list);
        if (!listBySchedule.isEmpty()) {
            this.pendingCount += listBySchedule.size();
            this.moreLoadedCount += listBySchedule.size();
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.pendingBeginTime = showBeginDate.longValue();
            this.loadedPostpone.clear();
            this.loadedPostpone.addAll(listBySchedule);
            this.loadedPostponeHistory.addAll(listBySchedule);
            return;
        }
        this.loadedPostpone.clear();
        this.pendingBeginTime = 0L;
    }

    /**
     * Appends past overdue entries counted back from the start of today, with a fresh empty
     * history list. overdueBeginTime moves to the last entry's show begin for loadOverdueMore.
     * Callers clear loadedOverdue themselves when they want a fresh page.
     */
    public final void loadOverdue(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        List<ScheduleModel> listBySchedule = scheduleRepeatUtil.getPastSchedules(scheduleRepeatUtil.getStartOfDay(currentTimeMillis), new ArrayList(), list, listingTypeChoice, limit, true, false, null);
        if (!listBySchedule.isEmpty()) {
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.overdueBeginTime = showBeginDate.longValue();
            this.loadedOverdue.addAll(listBySchedule);
            this.loadedOverdueHistory.addAll(listBySchedule);
        }
    }

    /**
     * Appends future overdue entries from now with a fresh history list and changes no cursor; a
     * null or empty result changes nothing. Callers here run it before loadOverdue, so future
     * entries come first on the page.
     */
    public final void appendOverdue(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        List<ScheduleModel> listBySchedule = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(limit, listingTypeChoice, System.currentTimeMillis(), false, new ArrayList(), list);
        Collection collection = listBySchedule;
        if (collection == null || collection.isEmpty()) {
            return;
        }
        this.loadedOverdue.addAll(listBySchedule);
        this.loadedOverdueHistory.addAll(listBySchedule);
    }

    /**
     * Appends future pending entries from now with a fresh history list. It moves pendingBeginTime
     * to the last entry's show begin, where loadPendingMore resumes; loadPostpone sets this same
     * cursor.
     */
    public final void loadPending(int limit, ScheduleFilterType listingTypeChoice, List<ScheduleModel> list) {
        List<ScheduleModel> listBySchedule = ScheduleRepeatUtil.INSTANCE.getFutureSchedules(limit, listingTypeChoice, System.currentTimeMillis(), false, new ArrayList(), list);
        if (!listBySchedule.isEmpty()) {
            Long showBeginDate = CollectionsKt.last(listBySchedule).getShowBeginDate();
            Intrinsics.checkNotNull(showBeginDate);
            this.pendingBeginTime = showBeginDate.longValue();
            this.loadedPending.addAll(listBySchedule);
            this.loadedPendingHistory.addAll(listBySchedule);
        }
    }
}
