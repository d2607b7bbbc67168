/*
 * Finds the dated instance of a schedule that repeats once per day and fits a filter, walking day
 * by day either back or forward from a reference time. The helpers firstOccurrence,
 * previousOccurrence and firstOccurrenceByShowDate take a ScheduleModel and a moment. They shift
 * the series' first begin and end by the day count from the series start to that moment, clamped
 * to the repeat end date when one is set. The search methods start at the end of the reference day
 * and call one helper per day. Each instance's yyyyMMdd key is checked against the model's deleted
 * and finished listing strings, and the search gives up after a bounded number of days. Nothing is
 * kept between calls; results depend on the model, the arguments and the system clock.
 */
package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class RepeatScheduleCalculator {
    public static final int $stable = 0;
    @NonNull
    public static final RepeatScheduleCalculator INSTANCE = new RepeatScheduleCalculator();

    /**
     * Returns the instance on the day of time and never returns null: before the series start it
     * gives the first instance itself, otherwise it shifts both ends by the same day count. For
     * example, take a begin of 09:00 and an end of 10:00 on the start day and a time three days
     * later. If daysBetween yields 3, the result runs from 09:00 to 10:00 on that third day.
     */
    public final RepeatScheduleDate firstOccurrence(ScheduleModel scheduleModel, long time) {
        Long beginTime = scheduleModel.getBeginTime();
        Long endTime = scheduleModel.getEndTime();
        Intrinsics.checkNotNull(beginTime);
        // Day offset from the series start to the requested moment; it is replaced below when the
        // moment lies past the repeat end.
        int iDurationDays = DateUtils.daysBetween(new Date(beginTime.longValue()), new Date(time));
        Integer notEnd = scheduleModel.getNotEnd();
        // A repeat with an end date never goes past the end of that day
        if (notEnd != null && notEnd.intValue() == 0) {
            // With notEnd equal to 0, the model must carry an end repeat date, or checkNotNull
            // throws. Every moment past that date therefore maps to the same final instance.
            Long endRepeatDate = scheduleModel.getEndRepeatDate();
            Intrinsics.checkNotNull(endRepeatDate);
            if (time > endRepeatDate.longValue()) {
                Date date = new Date(beginTime.longValue());
                ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
                Long endRepeatDate2 = scheduleModel.getEndRepeatDate();
                Intrinsics.checkNotNull(endRepeatDate2);
                iDurationDays = DateUtils.daysBetween(date, new Date(scheduleRepeatUtil.getEndOfDay(endRepeatDate2.longValue())));
            }
        }
        // Before the series starts there is no instance to shift to, so the unshifted first one is
        // returned; endTime must be non-null here as well, since it is unboxed directly.
        if (time < beginTime.longValue()) {
            return new RepeatScheduleDate(beginTime.longValue(), endTime.longValue());
        }
        // Begin and end move by the same offset, so every instance keeps the first one's length.
        Date dateAddDays = DateUtils.addDays(new Date(beginTime.longValue()), iDurationDays);
        Intrinsics.checkNotNull(endTime);
        return new RepeatScheduleDate(dateAddDays.getTime(), DateUtils.addDays(new Date(endTime.longValue()), iDurationDays).getTime());
    }

    public static RepeatScheduleDate findByType$default(RepeatScheduleCalculator calculator, ScheduleModel model, long nowTime, ScheduleFilterType typeChoose, boolean onlyEnded, boolean useGivenTime, int mask, Object marker) {
        // Default-argument bridge: bit 0x8 of mask replaces onlyEnded with true, and bit 0x10
        // replaces useGivenTime with false; otherwise the passed values stand. For example, mask
        // 0x18 calls findByType with onlyEnded true and useGivenTime false, whatever was passed.
        return calculator.findByType(model, nowTime, typeChoose, (mask & 8) != 0 ? true : onlyEnded, (mask & 0x10) != 0 ? false : useGivenTime);
    }

    public static RepeatScheduleDate findPreviousVisible$default(RepeatScheduleCalculator calculator, ScheduleModel model, long nowTime, boolean onlyCompleted, int mask, Object marker) {
        // Bit 0x4 of mask forces onlyCompleted to true; with mask 0 the passed value is used.
        return calculator.findPreviousVisible(model, nowTime, (mask & 4) != 0 ? true : onlyCompleted);
    }

    /**
     * Walks backward from the end of nowTime's day to the latest instance that passes typeChoose.
     * It returns null when previousOccurrence runs out at the series start or no match turns up in
     * the window. The deleted and finished lists are matched by a case-sensitive substring search
     * for the instance's eight-digit key, so a key counts wherever those characters appear in the
     * list string.
     */
    @Nullable
    public final RepeatScheduleDate findByType(@NonNull ScheduleModel model, long nowTime, @NonNull ScheduleFilterType typeChoose, boolean onlyEnded, boolean useGivenTime) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(typeChoose, "typeChoose");
        // Starting at the end of the day lets an instance later today be a candidate; the begin <=
        // nowTime test in each case then drops instances that have not started yet.
        long endOfDay = ScheduleRepeatUtil.INSTANCE.getEndOfDay(nowTime);
        RepeatScheduleDate bean = previousOccurrence(model, endOfDay);
        // A missing listing string becomes empty, which contains no key, so nothing counts as
        // deleted or finished.
        String allDeleteListingDateString = model.getAllDeleteListingDateString() != null ? model.getAllDeleteListingDateString() : "";
        String finishedListingDateString = model.getFinishedListingDateString() != null ? model.getFinishedListingDateString() : "";
        if (bean == null) {
            return bean;
        }
        int i = 0;
        // Walk back one day at a time, at most 101 occurrences
        do {
            // The key comes from the instance's begin, so an instance that crosses midnight is
            // listed under the day it starts.
            String timeString = TimeUtils.INSTANCE.formatTime(bean.getShowBeginDate(), "yyyyMMdd");
            switch (typeChoose) {
                case ALL: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(timeString);
                        deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    // ALL accepts a non-deleted instance that has started. With onlyEnded, it must
                    // also have ended before the current clock, which is read afresh on each test.
                    if (!deleted && bean.getShowBeginDate() <= nowTime
                            && (!onlyEnded || bean.getShowEndDate() < System.currentTimeMillis())) {
                        return bean;
                    }
                    break;
                }
                case COMPLETE: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(timeString);
                        deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    // COMPLETE adds the condition that the key appears in the finished list.
                    if (!deleted && bean.getShowBeginDate() <= nowTime) {
                        Boolean finished;
                        if (finishedListingDateString != null) {
                            Intrinsics.checkNotNull(timeString);
                            finished = StringsKt.contains(finishedListingDateString, timeString, false);
                        } else {
                            finished = null;
                        }
                        Intrinsics.checkNotNull(finished);
                        if (finished && (!onlyEnded || bean.getShowEndDate() < System.currentTimeMillis())) {
                            return bean;
                        }
                    }
                    break;
                }
                case OVERDUE: {
                    // Chooses the clock that decides overdue. With useGivenTime, an instance
                    // ending exactly at nowTime counts; otherwise its end must be strictly before
                    // the live clock.
                    boolean overdue = useGivenTime ? bean.getShowEndDate() <= nowTime
                            : bean.getShowEndDate() < System.currentTimeMillis();
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(timeString);
                        deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && bean.getShowBeginDate() <= nowTime) {
                        Boolean finished;
                        if (finishedListingDateString != null) {
                            Intrinsics.checkNotNull(timeString);
                            finished = StringsKt.contains(finishedListingDateString, timeString, false);
                        } else {
                            finished = null;
                        }
                        Intrinsics.checkNotNull(finished);
                        // OVERDUE wants a started, non-deleted, unfinished instance; with
                        // onlyEnded false any such instance matches, even one still running.
                        if (!finished && (!onlyEnded || overdue)) {
                            return bean;
                        }
                    }
                    break;
                }
                // Any other filter value, PENDING included, is tested the same way as ALL.
                default: {
                    Boolean deleted;
                    if (allDeleteListingDateString != null) {
                        Intrinsics.checkNotNull(timeString);
                        deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    } else {
                        deleted = null;
                    }
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted && bean.getShowBeginDate() <= nowTime
                            && (!onlyEnded || bean.getShowEndDate() < System.currentTimeMillis())) {
                        return bean;
                    }
                    break;
                }
            }
            // Steps one day back; previousOccurrence returns null once the step passes the series
            // start, which ends the walk.
            endOfDay = DateUtils.addDays(new Date(endOfDay), -1).getTime();
            bean = previousOccurrence(model, endOfDay);
            if (bean == null) {
                return null;
            }
        } while (++i <= 100);
        return null;
    }

    /**
     * Uses the same day-offset mapping as firstOccurrence, but returns null rather than the first
     * instance when time is before the series start. It also returns null when the shifted begin
     * would fall before that start. This null is the signal the backward walks use to stop.
     */
    public final RepeatScheduleDate previousOccurrence(ScheduleModel scheduleModel, long time) {
        Long beginTime = scheduleModel.getBeginTime();
        Long endTime = scheduleModel.getEndTime();
        Intrinsics.checkNotNull(beginTime);
        int iDurationDays = DateUtils.daysBetween(new Date(beginTime.longValue()), new Date(time));
        Integer notEnd = scheduleModel.getNotEnd();
        if (notEnd != null && notEnd.intValue() == 0) {
            Long endRepeatDate = scheduleModel.getEndRepeatDate();
            Intrinsics.checkNotNull(endRepeatDate);
            if (time > endRepeatDate.longValue()) {
                Date date = new Date(beginTime.longValue());
                ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
                Long endRepeatDate2 = scheduleModel.getEndRepeatDate();
                Intrinsics.checkNotNull(endRepeatDate2);
                iDurationDays = DateUtils.daysBetween(date, new Date(scheduleRepeatUtil.getEndOfDay(endRepeatDate2.longValue())));
            }
        }
        if (time < beginTime.longValue()) {
            return null;
        }
        Date dateAddDays = DateUtils.addDays(new Date(beginTime.longValue()), iDurationDays);
        Intrinsics.checkNotNull(endTime);
        Date dateAddDays2 = DateUtils.addDays(new Date(endTime.longValue()), iDurationDays);
        if (dateAddDays.getTime() < beginTime.longValue()) {
            return null;
        }
        return new RepeatScheduleDate(dateAddDays.getTime(), dateAddDays2.getTime());
    }

    /**
     * Backward walk for the latest instance that is neither deleted nor finished and has begun by
     * nowTime; with onlyCompleted, it must also have ended before the current clock. Returns null
     * when the walk passes the series start or 101 days go by without a match.
     */
    @Nullable
    public final RepeatScheduleDate findPreviousVisible(@NonNull ScheduleModel model, long nowTime, boolean onlyCompleted) {
        Intrinsics.checkNotNullParameter(model, "model");
        long endOfDay = ScheduleRepeatUtil.INSTANCE.getEndOfDay(nowTime);
        RepeatScheduleDate bean = previousOccurrence(model, endOfDay);
        String allDeleteListingDateString = model.getAllDeleteListingDateString() != null ? model.getAllDeleteListingDateString() : "";
        String finishedListingDateString = model.getFinishedListingDateString() != null ? model.getFinishedListingDateString() : "";
        if (bean == null) {
            return bean;
        }
        // Steps are measured from the earlier of the day end and the first candidate's end. For
        // example, a candidate ending at 10:00 today makes the next probe 10:00 yesterday rather
        // than yesterday's day end.
        long jMin = Math.min(endOfDay, bean.getShowEndDate());
        int i = 0;
        do {
            String timeString = TimeUtils.INSTANCE.formatTime(bean.getShowBeginDate(), "yyyyMMdd");
            Boolean deleted;
            if (allDeleteListingDateString != null) {
                Intrinsics.checkNotNull(timeString);
                deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
            } else {
                deleted = null;
            }
            Intrinsics.checkNotNull(deleted);
            if (!deleted) {
                Boolean finished;
                if (finishedListingDateString != null) {
                    Intrinsics.checkNotNull(timeString);
                    finished = StringsKt.contains(finishedListingDateString, timeString, false);
                } else {
                    finished = null;
                }
                Intrinsics.checkNotNull(finished);
                if (!finished && bean.getShowBeginDate() <= nowTime
                        && (!onlyCompleted || bean.getShowEndDate() < System.currentTimeMillis())) {
                    return bean;
                }
            }
            jMin = DateUtils.addDays(new Date(jMin), -1).getTime();
            bean = previousOccurrence(model, jMin);
            if (bean == null) {
                return null;
            }
        } while (++i <= 100);
        return null;
    }

    /**
     * Same mapping as firstOccurrence, including the clamp to the repeat end, but anchored on the
     * model's showBeginDate and showEndDate instead of beginTime and endTime; it never returns
     * null.
     */
    public final RepeatScheduleDate firstOccurrenceByShowDate(ScheduleModel scheduleModel, long time) {
        Long showBeginDate = scheduleModel.getShowBeginDate();
        Long showEndDate = scheduleModel.getShowEndDate();
        Intrinsics.checkNotNull(showBeginDate);
        int iDurationDays = DateUtils.daysBetween(new Date(showBeginDate.longValue()), new Date(time));
        Integer notEnd = scheduleModel.getNotEnd();
        if (notEnd != null && notEnd.intValue() == 0) {
            Long endRepeatDate = scheduleModel.getEndRepeatDate();
            Intrinsics.checkNotNull(endRepeatDate);
            if (time > endRepeatDate.longValue()) {
                Date date = new Date(showBeginDate.longValue());
                ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
                Long endRepeatDate2 = scheduleModel.getEndRepeatDate();
                Intrinsics.checkNotNull(endRepeatDate2);
                iDurationDays = DateUtils.daysBetween(date, new Date(scheduleRepeatUtil.getEndOfDay(endRepeatDate2.longValue())));
            }
        }
        // Before the show start, the unshifted show range is returned, so a forward walk that
        // starts earlier sees this same first instance until its probe passes the start.
        if (showBeginDate.longValue() > time) {
            return new RepeatScheduleDate(showBeginDate.longValue(), showEndDate.longValue());
        }
        Date dateAddDays = DateUtils.addDays(new Date(showBeginDate.longValue()), iDurationDays);
        Intrinsics.checkNotNull(showEndDate);
        return new RepeatScheduleDate(dateAddDays.getTime(), DateUtils.addDays(new Date(showEndDate.longValue()), iDurationDays).getTime());
    }

    /**
     * Forward walk from the end of nowTime's day to the first instance matching typeChoose,
     * anchored on show dates. ALL takes any non-deleted instance; COMPLETE takes one in the
     * finished list. OVERDUE takes an unfinished one ending before nowTime, and PENDING an
     * unfinished one ending after it. Any other filter matches nothing, so the walk runs its full
     * 101 days and returns null.
     */
    @Nullable
    public final RepeatScheduleDate findByTypeForward(@NonNull ScheduleModel model, long nowTime, @NonNull ScheduleFilterType typeChoose) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(typeChoose, "typeChoose");
        long endOfDay = ScheduleRepeatUtil.INSTANCE.getEndOfDay(nowTime);
        RepeatScheduleDate repeatScheduleDateFirstOccurrenceByShowDate = firstOccurrenceByShowDate(model, endOfDay);
        String allDeleteListingDateString = model.getAllDeleteListingDateString();
        if (allDeleteListingDateString == null) {
            allDeleteListingDateString = "";
        }
        String finishedListingDateString = model.getFinishedListingDateString();
        String str = finishedListingDateString != null ? finishedListingDateString : "";
        if (repeatScheduleDateFirstOccurrenceByShowDate == null) {
            return repeatScheduleDateFirstOccurrenceByShowDate;
        }
        int i = 0;
        // Walk forward one day at a time, at most 101 occurrences
        do {
            String timeString = TimeUtils.INSTANCE.formatTime(repeatScheduleDateFirstOccurrenceByShowDate.getShowBeginDate(), "yyyyMMdd");
            switch (typeChoose) {
                case ALL: {
                    Intrinsics.checkNotNull(timeString);
                    Boolean deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted) {
                        return repeatScheduleDateFirstOccurrenceByShowDate;
                    }
                    break;
                }
                case COMPLETE: {
                    Intrinsics.checkNotNull(timeString);
                    Boolean deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted) {
                        Intrinsics.checkNotNull(timeString);
                        Boolean finished = StringsKt.contains(str, timeString, false);
                        Intrinsics.checkNotNull(finished);
                        if (finished) {
                            return repeatScheduleDateFirstOccurrenceByShowDate;
                        }
                    }
                    break;
                }
                case OVERDUE: {
                    Intrinsics.checkNotNull(timeString);
                    Boolean deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted) {
                        Intrinsics.checkNotNull(timeString);
                        Boolean finished = StringsKt.contains(str, timeString, false);
                        Intrinsics.checkNotNull(finished);
                        // Unlike findByType, these tests compare only against nowTime, never the
                        // live clock, and do not require the instance to have begun.
                        if (!finished && repeatScheduleDateFirstOccurrenceByShowDate.getShowEndDate() < nowTime) {
                            return repeatScheduleDateFirstOccurrenceByShowDate;
                        }
                    }
                    break;
                }
                case PENDING: {
                    Intrinsics.checkNotNull(timeString);
                    Boolean deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
                    Intrinsics.checkNotNull(deleted);
                    if (!deleted) {
                        Intrinsics.checkNotNull(timeString);
                        Boolean finished = StringsKt.contains(str, timeString, false);
                        Intrinsics.checkNotNull(finished);
                        if (!finished && repeatScheduleDateFirstOccurrenceByShowDate.getShowEndDate() > nowTime) {
                            return repeatScheduleDateFirstOccurrenceByShowDate;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Steps one day forward. Past the repeat end, the clamp makes every probe return the
            // same final instance, so in that case only the counter ends the walk.
            endOfDay = DateUtils.addDays(new Date(endOfDay), 1).getTime();
            repeatScheduleDateFirstOccurrenceByShowDate = firstOccurrenceByShowDate(model, endOfDay);
            if (repeatScheduleDateFirstOccurrenceByShowDate == null) {
                return null;
            }
        } while (++i <= 100);
        return null;
    }

    /**
     * Forward counterpart of findPreviousVisible: from the end of nowTime's day, it finds the
     * first instance that is neither deleted nor finished and still ends after nowTime. It uses
     * firstOccurrence, so instances are anchored on beginTime and endTime rather than show dates.
     */
    @Nullable
    public final RepeatScheduleDate nextVisibleOccurrence(@NonNull ScheduleModel model, long nowTime) {
        Intrinsics.checkNotNullParameter(model, "model");
        long endOfDay = ScheduleRepeatUtil.INSTANCE.getEndOfDay(nowTime);
        RepeatScheduleDate bean = firstOccurrence(model, endOfDay);
        String allDeleteListingDateString = model.getAllDeleteListingDateString() != null ? model.getAllDeleteListingDateString() : "";
        String finishedListingDateString = model.getFinishedListingDateString() != null ? model.getFinishedListingDateString() : "";
        if (bean == null) {
            return bean;
        }
        int i = 0;
        do {
            String timeString = TimeUtils.INSTANCE.formatTime(bean.getShowBeginDate(), "yyyyMMdd");
            Boolean deleted;
            if (allDeleteListingDateString != null) {
                Intrinsics.checkNotNull(timeString);
                deleted = StringsKt.contains(allDeleteListingDateString, timeString, false);
            } else {
                deleted = null;
            }
            Intrinsics.checkNotNull(deleted);
            if (!deleted) {
                Boolean finished;
                if (finishedListingDateString != null) {
                    Intrinsics.checkNotNull(timeString);
                    finished = StringsKt.contains(finishedListingDateString, timeString, false);
                } else {
                    finished = null;
                }
                Intrinsics.checkNotNull(finished);
                // Today's instance qualifies while it has not yet ended, so one already over today
                // is skipped in favour of a later day's.
                if (!finished && bean.getShowEndDate() > nowTime) {
                    return bean;
                }
            }
            endOfDay = DateUtils.addDays(new Date(endOfDay), 1).getTime();
            bean = firstOccurrence(model, endOfDay);
            if (bean == null) {
                return null;
            }
        } while (++i <= 100);
        return null;
    }
}
