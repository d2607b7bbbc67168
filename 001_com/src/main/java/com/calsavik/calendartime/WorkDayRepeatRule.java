/*
 * Finds occurrences of a schedule that recurs once per day, skipping any day TimeUtils.isWeekend
 * flags, by searching forward or backward one day at a time from a given time. Three helpers shift
 * the model's first span by the day count from its start to a probe time; when notEnd is 0, that
 * count is clamped at the end-repeat day. One helper uses showBeginDate/showEndDate, and the other
 * two use beginTime/endTime and differ only in what they return before the start. The search
 * methods take the probe at getEndOfDay(time) and test each candidate against the deleted and
 * finished date lists, keyed by the candidate's yyyyMMdd start, as well as isWeekend and time
 * limits. They step one day until a candidate passes, a helper returns null, or 101 candidates
 * have been tested. The typed variants choose the test from a ScheduleFilterType, and the
 * short-named methods at the end forward to the searches with fixed flags.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.Date;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nWorkDayRecuRule.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WorkDayRecuRule.kt\ncom/zjzy/calendartime/ui/schedule/utils/rule/WorkDayRecuRule\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,335:1\n1#2:336\n*E\n"})
public final class WorkDayRepeatRule {
    public static final int $stable = 0;
    @NotNull
    public static final WorkDayRepeatRule INSTANCE = new WorkDayRepeatRule();

    // 默认参数：掩码位 8 对应 onlyEnded（默认 true），0x10 对应 compareWithTime（默认 false）
    public static RepeatScheduleDate findPreviousOccurrenceByType$default(WorkDayRepeatRule rule, ScheduleModel scheduleModel, long time, ScheduleFilterType scheduleFilterType, boolean onlyEnded, boolean compareWithTime, int mask, Object marker) {
        // Only bits 8 and 0x10 are read, and marker is ignored. For example, mask 0x18 with
        // onlyEnded false calls through with onlyEnded true and compareWithTime false, while mask
        // 0 passes both flags unchanged.
        return rule.findPreviousOccurrenceByType(scheduleModel, time, scheduleFilterType, (mask & 8) != 0 ? true : onlyEnded, (mask & 0x10) != 0 ? false : compareWithTime);
    }

    // 默认参数：掩码位 4 对应 onlyEnded（默认 true）
    public static RepeatScheduleDate findPreviousOccurrence$default(WorkDayRepeatRule rule, ScheduleModel scheduleModel, long time, boolean onlyEnded, int mask, Object marker) {
        // Mask 0 keeps the passed onlyEnded, any mask with bit 4 set replaces it with true, and
        // marker is never read.
        return rule.findPreviousOccurrence(scheduleModel, time, (mask & 4) != 0 ? true : onlyEnded);
    }

    // Moves the show span forward by the day count from showBeginDate to time, so both ends shift
    // by the same number of days. Example: if daysBetween gives 3, a 09:00–10:00 show span becomes
    // the 09:00–10:00 span three days later. Returns null only when time is before showBeginDate
    // and showEndDate is null; showBeginDate must be non-null.
    public static RepeatScheduleDate computeShowOccurrence(ScheduleModel scheduleModel, long time) {
        RepeatScheduleDate repeatScheduleDate;
        Long showBeginDate = scheduleModel.getShowBeginDate();
        Long showEndDate = scheduleModel.getShowEndDate();
        Intrinsics.checkNotNull(showBeginDate);
        int isNotEnd = DateUtils.daysBetween(new Date(showBeginDate.longValue()), new Date(time));
        Integer notEnd = scheduleModel.getNotEnd();
        if (notEnd != null) {
            // The clamp applies only when notEnd is 0, and then endRepeatDate must be non-null
            // because it is unboxed unchecked. A probe past endRepeatDate is held to the offset of
            // the end of the end-repeat day. For example, if that day is 5 days on, a probe 9 days
            // on still gets offset 5 and keeps returning the last allowed span.
            if (notEnd.intValue() == 0 && time > scheduleModel.getEndRepeatDate().longValue()) {
                isNotEnd = DateUtils.daysBetween(new Date(showBeginDate.longValue()), new Date(ScheduleRepeatUtil.INSTANCE.getEndOfDay(scheduleModel.getEndRepeatDate().longValue())));
            }
        }
        // Before the show span starts, the unshifted span is returned, so a forward search from an
        // earlier time lands on the first occurrence.
        if (showBeginDate.longValue() > time) {
            if (showEndDate != null) {
                repeatScheduleDate = new RepeatScheduleDate(showBeginDate.longValue(), showEndDate.longValue());
            } else {
                repeatScheduleDate = null;
            }
            return repeatScheduleDate;
        }
        Date addDays = DateUtils.addDays(new Date(showBeginDate.longValue()), isNotEnd);
        // showEndDate is required from here on, although the early branch accepted null.
        Intrinsics.checkNotNull(showEndDate);
        Date addDays2 = DateUtils.addDays(new Date(showEndDate.longValue()), isNotEnd);
        return new RepeatScheduleDate(addDays.getTime(), addDays2.getTime());
    }

    // Applies the same shift as computeShowOccurrence, but over beginTime/endTime. Before
    // beginTime it returns the first span unshifted, so every path returns a span; a missing
    // beginTime or endTime throws from the null checks instead.
    public static RepeatScheduleDate computeOccurrenceAt(ScheduleModel scheduleModel, long time) {
        Long beginTime = scheduleModel.getBeginTime();
        Long endTime = scheduleModel.getEndTime();
        Intrinsics.checkNotNull(beginTime);
        int dayOffset = DateUtils.daysBetween(new Date(beginTime.longValue()), new Date(time));
        Integer notEnd = scheduleModel.getNotEnd();
        // Only notEnd equal to 0 turns on the clamp; null or any other value leaves the offset as
        // computed.
        if (notEnd != null && notEnd.intValue() == 0) {
            Long endRepeatDate = scheduleModel.getEndRepeatDate();
            Intrinsics.checkNotNull(endRepeatDate);
            if (time > endRepeatDate.longValue()) {
                Date beginDate = new Date(beginTime.longValue());
                Long repeatEndDate = scheduleModel.getEndRepeatDate();
                Intrinsics.checkNotNull(repeatEndDate);
                dayOffset = DateUtils.daysBetween(beginDate, new Date(ScheduleRepeatUtil.INSTANCE.getEndOfDay(repeatEndDate.longValue())));
            }
        }
        // 尚未开始时返回首次发生的时间段
        if (time < beginTime.longValue()) {
            Intrinsics.checkNotNull(endTime);
            return new RepeatScheduleDate(beginTime.longValue(), endTime.longValue());
        }
        // Both ends move by the same offset, so the occurrence keeps its start-to-end day
        // difference.
        Date showBegin = DateUtils.addDays(new Date(beginTime.longValue()), dayOffset);
        Intrinsics.checkNotNull(endTime);
        Date showEnd = DateUtils.addDays(new Date(endTime.longValue()), dayOffset);
        return new RepeatScheduleDate(showBegin.getTime(), showEnd.getTime());
    }

    // Works like computeOccurrenceAt but gives null for any time before beginTime and for a
    // shifted start that lands before beginTime. The backward searches stop on that null once they
    // step past the first occurrence.
    public static RepeatScheduleDate computeStartedOccurrence(ScheduleModel scheduleModel, long time) {
        Long beginTime = scheduleModel.getBeginTime();
        Long endTime = scheduleModel.getEndTime();
        Intrinsics.checkNotNull(beginTime);
        int dayOffset = DateUtils.daysBetween(new Date(beginTime.longValue()), new Date(time));
        Integer notEnd = scheduleModel.getNotEnd();
        if (notEnd != null && notEnd.intValue() == 0) {
            Long endRepeatDate = scheduleModel.getEndRepeatDate();
            Intrinsics.checkNotNull(endRepeatDate);
            if (time > endRepeatDate.longValue()) {
                Date beginDate = new Date(beginTime.longValue());
                Long repeatEndDate = scheduleModel.getEndRepeatDate();
                Intrinsics.checkNotNull(repeatEndDate);
                dayOffset = DateUtils.daysBetween(beginDate, new Date(ScheduleRepeatUtil.INSTANCE.getEndOfDay(repeatEndDate.longValue())));
            }
        }
        // 尚未开始时没有已发生的时间段
        if (time < beginTime.longValue()) {
            return null;
        }
        Date showBegin = DateUtils.addDays(new Date(beginTime.longValue()), dayOffset);
        Intrinsics.checkNotNull(endTime);
        Date showEnd = DateUtils.addDays(new Date(endTime.longValue()), dayOffset);
        // A shifted start earlier than beginTime counts as no occurrence, which ends
        // findPreviousOccurrence and findPreviousOccurrenceByType.
        if (showBegin.getTime() < beginTime.longValue()) {
            return null;
        }
        return new RepeatScheduleDate(showBegin.getTime(), showEnd.getTime());
    }

    // Returns the first occurrence, scanning forward from time's day, that is not deleted, not
    // finished, not flagged by isWeekend and ends after time. Example: if Friday's occurrence is
    // finished, Saturday and Sunday are rejected by isWeekend, and Monday's occurrence is returned
    // if its date is in neither list.
    @Nullable
    public static RepeatScheduleDate findNextOccurrence(@NotNull ScheduleModel scheduleModel, long time) {
        Intrinsics.checkNotNullParameter(scheduleModel, "model");
        // The probe is taken at getEndOfDay(time), but the end test below uses the original time.
        // A same-day occurrence is therefore a candidate, yet one that ended at 10:00 is rejected
        // for an 11:00 query, and the next day is tried.
        long dayTime = ScheduleRepeatUtil.INSTANCE.getEndOfDay(time);
        RepeatScheduleDate occurrence = computeOccurrenceAt(scheduleModel, dayTime);
        // A missing list is read as empty, so no date counts as deleted or finished.
        String allDeleteListingDateString = scheduleModel.getAllDeleteListingDateString() != null ? scheduleModel.getAllDeleteListingDateString() : "";
        String finishedListingDateString = scheduleModel.getFinishedListingDateString() != null ? scheduleModel.getFinishedListingDateString() : "";
        if (occurrence == null) {
            return null;
        }
        int i = 0;
        do {
            TimeUtils timeUtils = TimeUtils.INSTANCE;
            // Deletion and completion are keyed by the start day formatted as yyyyMMdd and found
            // by substring search, so a list holding several stamps matches any one of them.
            String format = timeUtils.formatTime(occurrence.getShowBeginDate(), "yyyyMMdd");
            Boolean deleted;
            if (allDeleteListingDateString != null) {
                Intrinsics.checkNotNull(format);
                deleted = StringsKt.contains(allDeleteListingDateString, format, false);
            } else {
                deleted = null;
            }
            Intrinsics.checkNotNull(deleted);
            if (!deleted) {
                Boolean finished;
                if (finishedListingDateString != null) {
                    Intrinsics.checkNotNull(format);
                    finished = StringsKt.contains(finishedListingDateString, format, false);
                } else {
                    finished = null;
                }
                Intrinsics.checkNotNull(finished);
                if (!finished && !timeUtils.isWeekend(occurrence.getShowBeginDate()) && occurrence.getShowEndDate() > time) {
                    return occurrence;
                }
            }
            // Each step moves the probe one day later and recomputes. Before beginTime, or past
            // the end-repeat clamp, the same span comes back every step, so only the counter ends
            // the scan.
            dayTime = DateUtils.addDays(new Date(dayTime), 1).getTime();
            occurrence = computeOccurrenceAt(scheduleModel, dayTime);
            if (occurrence == null) {
                return null;
            }
            i++;
        } while (i <= 100);
        return null;
    }

    // Scans forward over the show span, with the filter choosing the test. ALL needs only
    // not-deleted and not-weekend. COMPLETE also needs the start day in the finished list. OVERDUE
    // needs it unfinished and ended before time, and PENDING needs it unfinished and ending after
    // time. Any other value matches nothing, so the scan runs to its limit.
    @Nullable
    public static RepeatScheduleDate findNextOccurrenceByType(@NotNull ScheduleModel scheduleModel, long time, @NotNull ScheduleFilterType scheduleFilterType) {
        Intrinsics.checkNotNullParameter(scheduleModel, "model");
        Intrinsics.checkNotNullParameter(scheduleFilterType, "typeChoose");
        long dayTime = ScheduleRepeatUtil.INSTANCE.getEndOfDay(time);
        // Unlike findNextOccurrence, ALL and COMPLETE have no end-after-time test, so a span that
        // ended earlier on time's day can be returned.
        RepeatScheduleDate computeShowOccurrence = computeShowOccurrence(scheduleModel, dayTime);
        String allDeleteListingDateString = scheduleModel.getAllDeleteListingDateString() != null ? scheduleModel.getAllDeleteListingDateString() : "";
        String finishedListingDateString = scheduleModel.getFinishedListingDateString() != null ? scheduleModel.getFinishedListingDateString() : "";
        // computeShowOccurrence returns null only when showEndDate is missing before the show span
        // starts, which ends the search at once.
        if (computeShowOccurrence == null) {
            return null;
        }
        int i = 0;
        do {
            TimeUtils timeUtils = TimeUtils.INSTANCE;
            String formatTime = timeUtils.formatTime(computeShowOccurrence.getShowBeginDate(), "yyyyMMdd");
            switch (scheduleFilterType) {
                case ALL: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(computeShowOccurrence.getShowBeginDate())) {
                        return computeShowOccurrence;
                    }
                    break;
                }
                case COMPLETE: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(computeShowOccurrence.getShowBeginDate())) {
                        Boolean finished;
                        if (finishedListingDateString != null) {
                            Intrinsics.checkNotNull(formatTime);
                            finished = StringsKt.contains(finishedListingDateString, formatTime, false);
                        } else {
                            finished = null;
                        }
                        Intrinsics.checkNotNull(finished);
                        if (finished) {
                            return computeShowOccurrence;
                        }
                    }
                    break;
                }
                case OVERDUE: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(computeShowOccurrence.getShowBeginDate())) {
                        Boolean finished;
                        if (finishedListingDateString != null) {
                            Intrinsics.checkNotNull(formatTime);
                            finished = StringsKt.contains(finishedListingDateString, formatTime, false);
                        } else {
                            finished = null;
                        }
                        Intrinsics.checkNotNull(finished);
                        // OVERDUE compares with the original time; for an 11:00 query, a same-day
                        // span ending at 10:00 qualifies if unfinished.
                        if (!finished && computeShowOccurrence.getShowEndDate() < time) {
                            return computeShowOccurrence;
                        }
                    }
                    break;
                }
                case PENDING: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(computeShowOccurrence.getShowBeginDate())) {
                        Boolean finished;
                        if (finishedListingDateString != null) {
                            Intrinsics.checkNotNull(formatTime);
                            finished = StringsKt.contains(finishedListingDateString, formatTime, false);
                        } else {
                            finished = null;
                        }
                        Intrinsics.checkNotNull(finished);
                        // PENDING is the mirror test, so an unfinished span ending exactly at time
                        // fits neither PENDING nor OVERDUE.
                        if (!finished && computeShowOccurrence.getShowEndDate() > time) {
                            return computeShowOccurrence;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // The step is the same one-day advance as in findNextOccurrence, and a null show span
            // ends the scan.
            dayTime = DateUtils.addDays(new Date(dayTime), 1).getTime();
            computeShowOccurrence = computeShowOccurrence(scheduleModel, dayTime);
            if (computeShowOccurrence == null) {
                return null;
            }
            i++;
        } while (i <= 100);
        return null;
    }

    // Scans backward from time's day for the latest started occurrence that is neither deleted nor
    // finished, is not flagged by isWeekend and begins at or before time. When onlyEnded is true,
    // it must also have ended by the device clock, System.currentTimeMillis, rather than by time.
    @Nullable
    public static RepeatScheduleDate findPreviousOccurrence(@NotNull ScheduleModel scheduleModel, long time, boolean onlyEnded) {
        Intrinsics.checkNotNullParameter(scheduleModel, "model");
        long dayTime = ScheduleRepeatUtil.INSTANCE.getEndOfDay(time);
        // A null here means time's day is before the first occurrence, so there is nothing earlier
        // to find.
        RepeatScheduleDate occurrence = computeStartedOccurrence(scheduleModel, dayTime);
        String allDeleteListingDateString = scheduleModel.getAllDeleteListingDateString() != null ? scheduleModel.getAllDeleteListingDateString() : "";
        String finishedListingDateString = scheduleModel.getFinishedListingDateString() != null ? scheduleModel.getFinishedListingDateString() : "";
        if (occurrence == null) {
            return null;
        }
        // Stepping back starts from the earlier of the end of time's day and the current span's
        // end. When that span ends before the day does, the next probe is one day before its end.
        long min = Math.min(dayTime, occurrence.getShowEndDate());
        int i = 0;
        do {
            TimeUtils timeUtils = TimeUtils.INSTANCE;
            String format = timeUtils.formatTime(occurrence.getShowBeginDate(), "yyyyMMdd");
            Boolean deleted;
            if (allDeleteListingDateString != null) {
                Intrinsics.checkNotNull(format);
                deleted = StringsKt.contains(allDeleteListingDateString, format, false);
            } else {
                deleted = null;
            }
            Intrinsics.checkNotNull(deleted);
            if (!deleted) {
                Boolean finished;
                if (finishedListingDateString != null) {
                    Intrinsics.checkNotNull(format);
                    finished = StringsKt.contains(finishedListingDateString, format, false);
                } else {
                    finished = null;
                }
                Intrinsics.checkNotNull(finished);
                // showBeginDate <= time skips an occurrence on time's own day that has not begun;
                // a 14:00 occurrence queried at 09:00 is skipped, and the previous day is tried.
                // With onlyEnded false the end is not checked.
                if (!finished && !timeUtils.isWeekend(occurrence.getShowBeginDate()) && occurrence.getShowBeginDate() <= time && (!onlyEnded || occurrence.getShowEndDate() < System.currentTimeMillis())) {
                    return occurrence;
                }
            }
            // Each step moves min back one day, so the search walks earlier days until a match, a
            // null or the 101-candidate limit.
            min = DateUtils.addDays(new Date(min), -1).getTime();
            occurrence = computeStartedOccurrence(scheduleModel, min);
            if (occurrence == null) {
                return null;
            }
            i++;
        } while (i <= 100);
        return null;
    }

    // Backward counterpart of findNextOccurrenceByType over beginTime/endTime, stepping dayTime
    // back one day. Every filter requires not deleted, not flagged by isWeekend and begun at or
    // before time. ALL and any other value then apply the onlyEnded clock test, and COMPLETE needs
    // the start day in the finished list plus that test. OVERDUE needs the occurrence unfinished
    // and, when onlyEnded is true, overdue by the rule compareWithTime selects.
    @Nullable
    public static RepeatScheduleDate findPreviousOccurrenceByType(@NotNull ScheduleModel scheduleModel, long time, @NotNull ScheduleFilterType scheduleFilterType, boolean onlyEnded, boolean compareWithTime) {
        Intrinsics.checkNotNullParameter(scheduleModel, "model");
        Intrinsics.checkNotNullParameter(scheduleFilterType, "typeChoose");
        long dayTime = ScheduleRepeatUtil.INSTANCE.getEndOfDay(time);
        RepeatScheduleDate occurrence = computeStartedOccurrence(scheduleModel, dayTime);
        String allDeleteListingDateString = scheduleModel.getAllDeleteListingDateString() != null ? scheduleModel.getAllDeleteListingDateString() : "";
        String finishedListingDateString = scheduleModel.getFinishedListingDateString() != null ? scheduleModel.getFinishedListingDateString() : "";
        if (occurrence == null) {
            return null;
        }
        int i = 0;
        do {
            TimeUtils timeUtils = TimeUtils.INSTANCE;
            String formatTime = timeUtils.formatTime(occurrence.getShowBeginDate(), "yyyyMMdd");
            switch (scheduleFilterType) {
                case ALL: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(occurrence.getShowBeginDate()) && occurrence.getShowBeginDate() <= time
                            && (!onlyEnded || occurrence.getShowEndDate() < System.currentTimeMillis())) {
                        return occurrence;
                    }
                    break;
                }
                case COMPLETE: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(occurrence.getShowBeginDate()) && occurrence.getShowBeginDate() <= time) {
                        Boolean finished;
                        if (finishedListingDateString != null) {
                            Intrinsics.checkNotNull(formatTime);
                            finished = StringsKt.contains(finishedListingDateString, formatTime, false);
                        } else {
                            finished = null;
                        }
                        Intrinsics.checkNotNull(finished);
                        // With onlyEnded true, a finished occurrence that is still running by the
                        // clock is skipped.
                        if (finished && (!onlyEnded || occurrence.getShowEndDate() < System.currentTimeMillis())) {
                            return occurrence;
                        }
                    }
                    break;
                }
                case OVERDUE: {
                    // 逾期判断：compareWithTime 为 true 时以传入时间为准，否则以当前时间为准
                    boolean overdue = compareWithTime ? occurrence.getShowEndDate() <= time
                            : occurrence.getShowEndDate() < System.currentTimeMillis();
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(occurrence.getShowBeginDate()) && occurrence.getShowBeginDate() <= time) {
                        Boolean finished;
                        if (finishedListingDateString != null) {
                            Intrinsics.checkNotNull(formatTime);
                            finished = StringsKt.contains(finishedListingDateString, formatTime, false);
                        } else {
                            finished = null;
                        }
                        Intrinsics.checkNotNull(finished);
                        // With onlyEnded false, any unfinished started occurrence counts as
                        // OVERDUE. Example with time 10:00: a span ending at 10:00 qualifies at
                        // once when compareWithTime is true, but when it is false only once the
                        // clock is past 10:00.
                        if (!finished && (!onlyEnded || overdue)) {
                            return occurrence;
                        }
                    }
                    break;
                }
                // Every other filter value, PENDING included, uses the same test as ALL.
                default: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(formatTime);
                        deleted = StringsKt.contains(allDeleteListingDateString, formatTime, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && !timeUtils.isWeekend(occurrence.getShowBeginDate()) && occurrence.getShowBeginDate() <= time
                            && (!onlyEnded || occurrence.getShowEndDate() < System.currentTimeMillis())) {
                        return occurrence;
                    }
                    break;
                }
            }
            // dayTime steps back from the end of time's day, unlike the min-based step in
            // findPreviousOccurrence. Once the probe falls before beginTime,
            // computeStartedOccurrence returns null and the search ends.
            dayTime = DateUtils.addDays(new Date(dayTime), -1).getTime();
            occurrence = computeStartedOccurrence(scheduleModel, dayTime);
            if (occurrence == null) {
                return null;
            }
            i++;
        } while (i <= 100);
        return null;
    }

    // ===== Names ScheduleRepeatUtil uses for the rules above =====
    @Nullable public static RepeatScheduleDate findNextDate(@NotNull ScheduleModel model, long time) { return findNextOccurrence(model, time); }
    // Passes the caller's onlyEnded straight through to the backward search.
    @Nullable public static RepeatScheduleDate findPreviousDate(@NotNull ScheduleModel model, long time, boolean onlyEnded) { return findPreviousOccurrence(model, time, onlyEnded); }
    // Fixes onlyEnded to true, so only occurrences already over by the clock are returned.
    @Nullable public static RepeatScheduleDate findPreviousRepeat(@NotNull ScheduleModel model, long time) { return findPreviousOccurrence(model, time, true); }
    // This is the forward typed search; findNextByType below searches backward.
    @Nullable public static RepeatScheduleDate findByTypeForward(@NotNull ScheduleModel model, long time, @NotNull ScheduleFilterType type) { return findNextOccurrenceByType(model, time, type); }
    // Searches backward with onlyEnded true and compareWithTime false, so OVERDUE is judged
    // against the current clock.
    @Nullable public static RepeatScheduleDate findNextByType(@NotNull ScheduleModel model, long time, @NotNull ScheduleFilterType type) { return findPreviousOccurrenceByType(model, time, type, true, false); }
    // includeOverdue is passed as compareWithTime, so true makes OVERDUE compare span ends with
    // time (end <= time) instead of the clock.
    @Nullable public static RepeatScheduleDate findNextByType(@NotNull ScheduleModel model, long time, @NotNull ScheduleFilterType type, boolean includeOverdue) {
        return findPreviousOccurrenceByType(model, time, type, true, includeOverdue);
    }
}
