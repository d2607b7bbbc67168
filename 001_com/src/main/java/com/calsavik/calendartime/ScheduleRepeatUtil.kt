/*
 * Expands a schedule model's repeat rule into occurrence windows (begin/end pairs) near a
 * reference time, and then into per-occurrence model copies for day, past and future listings.
 * Collectors step fixed millisecond units from beginTime, rebuild a yyyyMMdd stamp from a target
 * month or year, or walk through the per-type calculators. Dispatchers switch on model.repeatType.
 * Copy builders drop deleted days, apply the filter type and time limits, and set showBeginDate
 * and showEndDate on a copy. getPastSchedules and getFutureSchedules merge all models into one map
 * and keep replacing the latest or earliest entry with that model's neighbouring occurrence, under
 * loop caps.
 */
package com.calsavik.calendartime

import android.util.Range
import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import java.util.Date
import kotlin.math.abs
import kotlin.math.max

/**
 * 日程循环相关的通用工具方法。
 */
object ScheduleRepeatUtil {
    /**
     * These are fixed-length units: a day is 86,400,000 ms. Stepping by them adds exact
     * milliseconds and never consults the calendar, so month and lunar steps elsewhere go through
     * DateUtils or LunarCalendar instead.
     */
    const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
    const val MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY
    /**
     * A year here is always 365 days (31,536,000,000 ms). getNextRepeatTime and
     * getPreviousRepeatTime step YEAR occurrences by it, and isWithinOneYear uses it as a strict
     * upper bound.
     */
    const val MILLIS_PER_YEAR = 365 * MILLIS_PER_DAY
    /**
     * 31 days, the longest month. isWithinOneMonth uses it as the strict bound on a span that may
     * repeat monthly or by lunar month.
     */
    const val MILLIS_PER_31_DAYS = 31 * MILLIS_PER_DAY
    const val MILLIS_PER_MINUTE = 60 * 1000L
    /**
     * 附近多日日程：按工作天循环
     */
    fun collectDailyRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        /**
         * 附近的大多数逻辑类似，针对几种日期类型进行了判断
         * 只改变了传参，加减的单位日期，与查找下一个日期的函数
         */
        val results = mutableListOf<RepeatScheduleDate>()
        // hasIncludeMinute narrows the scan to the reference day and its two neighbours (offsets
        // -1..1, three probes). Otherwise there are 63 probes, from 31 days before to 31 days
        // after.
        val range = if (hasIncludeMinute) 1 else 31
        for (offset in -range..range) {
            val candidateDate = DateUtils.addDays(Date(reference), offset).time
            // Each probe asks the calculator for the first occurrence counted from that day.
            // Nothing here removes repeats, so an occurrence that several neighbouring probes
            // resolve to is added once per probe.
            val repeatsWithin = DailyRepeatCalculator.findFirstOccurrence(
                model,
                candidateDate,
                true
            )
            if (repeatsWithin != null) {
                results += repeatsWithin
            }
        }
        return results
    }
    /**
     * Runs the same ±1 or ±31 day scan as collectDailyRepeats, but through CustomRepeatCalculator.
     * Both collectRepeatsAround and collectRepeatsAroundAll call it with false, so custom repeats
     * are always scanned over the wide 63-day window.
     */
    fun collectCustomRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        val results = mutableListOf<RepeatScheduleDate>()
        val range = if (hasIncludeMinute) 1 else 31
        for (offset in -range..range) {
            val candidateDate = DateUtils.addDays(Date(reference), offset).time
            val repeatsWithin = CustomRepeatCalculator.findFirstOccurrence(
                model,
                candidateDate,
                true
            )
            if (repeatsWithin != null) {
                results += repeatsWithin
            }
        }
        return results
    }
    /**
     * Builds windows for day repeats. Every occurrence starts at beginTime plus a whole number of
     * days and keeps the original length, so the windows are computed arithmetically instead of
     * through a calculator.
     */
    fun collectDailySpanRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): List<RepeatScheduleDate> {
        /**
         * 根据开始时间及结束时间的跨度
         * 以及当前日期所在的某天
         * 来计算当前所在的哪一个跨度
         * 但是如果在开始日期之前则跨度为-1
         */
        val beginTime = model.beginTime
        val endTime = model.endTime
        val endRepeatDate = model.endRepeatDate
        // The series end is moved to getEndOfDay of its date. Occurrences are then compared with
        // the end of the last repeat day, not with its stored instant.
        val getRepeatEndDate = endRepeatDate?.let { getEndOfDay(it) }
        // Both endTime and beginTime must be set, or the !! throws. duration is the length every
        // generated window keeps.
        val duration = endTime!! - beginTime!!
        /**
         * 从开始时间开始按天划分定位每一个跨度
         */
        var startOffset = (reference - beginTime)/MILLIS_PER_DAY
        // A model with notEnd == 0 must carry endRepeatDate, or this !! throws. Past the series
        // end, the scan recentres on the day after the last repeat day. Example: beginTime day 0
        // 09:00 and endRepeatDate day 10 00:00 give (10 days - 9 h) / 1 day = 9, plus 1 = 10.
        if (model.notEnd == 0 && reference > model.endRepeatDate!!){
            startOffset = (model.endRepeatDate!! - beginTime)/MILLIS_PER_DAY + 1
        }
        // Long division truncates toward zero. A reference 12 hours before beginTime gives (-12 h)
        // / 1 day = 0, which would centre on the first occurrence; forcing -1 centres on the day
        // before instead.
        if(reference<beginTime){//此时在开始日期之前，跨度设为-1
            startOffset = -1
        }
        /**
         * 定位到跨度占用的第一天
         */
        val spanStartOfFirstDay = beginTime + startOffset*MILLIS_PER_DAY
        val results = mutableListOf<RepeatScheduleDate>()
        /**
         * 附近一个月内的日程跨度计算
         */
        val range = if (hasIncludeMinute) 1 else 31
        // Offsets run in ascending order, so results come out sorted by start time. There are 3 or
        // 63 candidates before filtering.
        for (offset in -range..range) {
            val spanStartTime =  spanStartOfFirstDay + offset*MILLIS_PER_DAY
            // Windows that finish before the first occurrence begins are discarded below. A window
            // that starts earlier but still reaches beginTime is kept.
            val endTime =  spanStartTime + duration
            /**
             *  比开始时间早的跨度直接不展示
             */
            if(endTime<beginTime){
                continue
            }
            // Only series with notEnd == 0 are bounded here. Spans starting at or after the
            // widened end of the last repeat day are dropped; unbounded series keep every span.
            if (model.notEnd == 0 && spanStartTime >= getRepeatEndDate!!) continue
            results += RepeatScheduleDate(spanStartTime, endTime )
        }
        return results
    }
    /**
     * 收集艾宾浩斯循环附近的日期
     */
    fun collectEbbinghausRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): List<RepeatScheduleDate> {
        val results = mutableListOf<RepeatScheduleDate>()
        // Ebbinghaus occurrences are irregular, so instead of arithmetic the method walks
        // occurrence by occurrence in both directions from the reference.
        val range = if (hasIncludeMinute) 1 else 10
        var left: Long? = reference
        var right: Long? = reference
        // i is not read; it only counts passes. There are range + 1 passes: 2 when
        // hasIncludeMinute is set and 11 otherwise, each adding at most one date per side.
        for (i in range downTo 0) {
            // On the first pass left and right both equal reference, so the same lookup runs twice
            // and a found date is added twice. A side stops for good once nextOccurrence returns
            // null for it.
            val leftDate = left?.let {
                EbbinghausRepeatCalculator.findDateByType(
                    model,
                    it,
                    ScheduleFilterType.ALL
                )
            }
            val rightDate = right?.let {
                EbbinghausRepeatCalculator.findDateByType(
                    model,
                    it,
                    ScheduleFilterType.ALL
                )
            }
            leftDate?.let { results += it }
            rightDate?.let { results += it }
            // Each later pass steps from the previous left or right, so every pass moves one
            // occurrence further out.
            left = left?.let { EbbinghausRepeatCalculator.nextOccurrence(model, Date(it), -1)?.time }
            right = right?.let { EbbinghausRepeatCalculator.nextOccurrence(model, Date(it), 1)?.time }
        }
        return results
    }
    /**
     * Returns occurrences the user has marked finished. With a reference, it picks the finished
     * day nearest to it and keeps the occurrences around that day that are finished, not deleted,
     * and not ended before that day. Without a reference, it returns the latest finished day as
     * one window.
     */
    fun collectFinishedListingDates(
        model: ScheduleModel,
        reference: Long?
    ): List<RepeatScheduleDate> {
        val results = mutableListOf<RepeatScheduleDate>()
        // Both strings are comma-separated lists of yyyyMMdd day keys. A null or empty finished
        // list returns an empty result at once.
        val finishedDates = model.finishedListingDateString
        val deletedDates = model.allDeleteListingDateString
        val deletedList = deletedDates?.split(",")
        if (finishedDates.isNullOrEmpty()) {
            return results
        }
        if (reference != null) {
            val sourceList = finishedDates.split(",").toMutableList()
            // Entries longer than eight characters, the length of a yyyyMMdd key, are dropped
            // before searching.
            sourceList.removeIf { it.length > 8 }
            val current = TimeUtils.formatTime(reference, "yyyyMMdd")
            val start = model.beginTime!!
            val standardStartTime = TimeUtils.formatTime(start, "HHmmssSSS")
            // Deleted days are removed by exact string equality. Empty fragments left by leading,
            // trailing or doubled commas are removed next.
            deletedList?.let { sourceList.removeAll(it) }
            sourceList.removeAll {
                it.isEmpty()
            }
            if (sourceList.isNotEmpty()){
                val targetStartDate = if (sourceList.size > 1){
                    // Sorts in ascending numeric order. Each entry must parse with toInt, or a
                    // NumberFormatException escapes. Eight-digit keys stay below 100,000,000, so
                    // the subtraction cannot overflow Int.
                    sourceList.sortedWith { o1, o2 ->o1.toInt() - o2.toInt() }
                }else{
                    sourceList
                }
                val target: String
                // The search compares strings. For equal-length digit keys, lexical order matches
                // the numeric sort above.
                val targetIndex = targetStartDate.binarySearch { compareValues(it, current) }
                if (targetIndex >= 0) {
                    // An exact match is used directly, with beginTime's clock time appended to
                    // form a full yyyyMMddHHmmssSSS stamp.
                    target = targetStartDate[targetIndex] + standardStartTime
                } else {
                    // A miss returns -(insertion point) - 1, and the insertion point is clamped to
                    // the last index when current is after every key. For keys [A, B] with current
                    // between them, binarySearch returns -2, so startIndex is 1.
                    var startIndex = -targetIndex - 1
                    if (startIndex >= targetStartDate.size) {
                        startIndex = targetStartDate.size - 1
                    }
                    var index2 = startIndex
                    // With two or more keys, the keys on each side of the insertion point are
                    // compared by the distance from reference to the instant parsed from each. The
                    // nearer one wins, and a tie goes to the earlier key. With a single key,
                    // index2 stays 0.
                    if(targetStartDate.size !=1) {
                        var startIndex1 = startIndex - 1
                        if (startIndex1 < 0) startIndex1 = 0
                        var startIndex2 = startIndex
                        if (startIndex2 > targetStartDate.size - 1) startIndex2 = targetStartDate.size - 1
                        val date1 = TimeUtils.parseTimeMillis(targetStartDate[startIndex1], "yyyyMMdd")!!
                        val date2 = TimeUtils.parseTimeMillis(targetStartDate[startIndex2], "yyyyMMdd")!!
                        index2 = if (abs(date1 - reference) > abs(date2 - reference)) startIndex2 else startIndex1
                    }
                    target = targetStartDate[index2] + standardStartTime
                }
                // The stamp must parse back, or the !! throws. The window search below is anchored
                // at getStartOfDay of that instant.
                val targetTime = TimeUtils.parseTimeMillis(target,"yyyyMMddHHmmssSSS")!!
                val nowDayPointTime = getStartOfDay(targetTime)
                // Only the narrow window around the chosen day is examined. An occurrence survives
                // if its begin day is not deleted, its begin day appears in the raw finished
                // string (a substring test), and it ends after the chosen day starts.
                collectRepeatsAround(model, nowDayPointTime).forEach { date ->
                    val showBegin = TimeUtils.formatTime(date.showBeginDate, "yyyyMMdd")
                    if (deletedList != null) {
                        if (deletedList.contains(showBegin!!)) return@forEach
                    }
                    if (!finishedDates.contains(showBegin!!, ignoreCase = false)) return@forEach
                    if (nowDayPointTime < date.showEndDate){
                        results += date
                    }
                }
            }
        } else {
            // Without a reference, empty and over-long entries are removed in one pass, before the
            // deleted days.
            val sourceList = finishedDates.split(",").toMutableList()
            sourceList.removeIf { it.isEmpty() || it.length > 8 }
            deletedList?.let { sourceList.removeAll(it) }
            if (sourceList.isNotEmpty()){
                val firstStartDate = if (sourceList.size > 1){
                    // Sorts in descending order, so [0] is the latest finished day.
                    sourceList.sortedWith { o1, o2 ->o2.toInt() - o1.toInt() }
                }else{
                    sourceList
                }[0]
                // The window is rebuilt from that day plus beginTime's clock time and keeps the
                // model's original duration. The !! on startTime requires the stamp to parse.
                val startTime = TimeUtils.parseTimeMillis(firstStartDate + TimeUtils.formatTime(model.beginTime!!,"HHmmssSSS"),"yyyyMMddHHmmssSSS")
                val endTime = (model.endTime!! - model.beginTime!!) + startTime!!
                results += RepeatScheduleDate(startTime,endTime)
            }
        }
        return results
    }
    /**
     * 收集农历每月循环的日期
     */
    fun collectLunarMonthRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        val results = mutableListOf<RepeatScheduleDate>()
        // Uses the same two-way walk as collectEbbinghausRepeats: 2 passes when hasIncludeMinute
        // is set, otherwise 11. The first pass queries the reference twice.
        val range = if (hasIncludeMinute) 1 else 10
        var left: Long? = reference
        var right: Long? = reference
        for (i in range downTo 0) {
            val leftDate = left?.let {
                LunarMonthRepeatCalculator.findDateByType(
                    model,
                    it,
                    ScheduleFilterType.ALL
                )
            }
            val rightDate = right?.let {
                LunarMonthRepeatCalculator.findDateByType(
                    model,
                    it,
                    ScheduleFilterType.ALL
                )
            }
            leftDate?.let { results += it }
            rightDate?.let { results += it }
            // Each side steps one lunar-month occurrence further out from its own previous
            // position. A null from nextOccurrence ends that side.
            left = left?.let { LunarMonthRepeatCalculator.nextOccurrence(model, Date(it), -1)?.time }
            right = right?.let { LunarMonthRepeatCalculator.nextOccurrence(model, Date(it), 1)?.time }
        }
        return results
    }
    /**
     * Lunar-year counterpart of collectLunarMonthRepeats, with the same pass count and the same
     * stepping through nextOccurrence on each side.
     */
    fun collectLunarYearRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        val results = mutableListOf<RepeatScheduleDate>()
        val range = if (hasIncludeMinute) 1 else 10
        var left: Long? = reference
        var right: Long? = reference
        for (i in range downTo 0) {
            val leftDate = left?.let {
                LunarYearRepeatCalculator.findDateByType(
                    model,
                    it,
                    ScheduleFilterType.ALL
                )
            }
            val rightDate = right?.let {
                LunarYearRepeatCalculator.findDateByType(
                    model,
                    it,
                    ScheduleFilterType.ALL
                )
            }
            leftDate?.let { results += it }
            rightDate?.let { results += it }
            left = left?.let { LunarYearRepeatCalculator.nextOccurrence(model, Date(it), -1)?.time }
            right = right?.let { LunarYearRepeatCalculator.nextOccurrence(model, Date(it), 1)?.time }
        }
        return results
    }
    /**
     * 附近的月份循环
     */
    fun collectMonthlyRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        val start = model.beginTime
        val end = model.endTime
        // The series end goes through getEndOfDay, so an occurrence later on the last repeat day
        // still counts as inside the series.
        val repeatEnd = model.endRepeatDate?.let { getEndOfDay(it) }
        val duration = end!! - start!!
        /**
         * 记录参照日期的年份、月份，以及开始日期的日期和时分秒
         */
        val centerMonth = TimeUtils.getMonth(reference)
        val centerYear = TimeUtils.getYear(reference)
        val day = TimeUtils.getDayOfMonth(start)
        val standardFormat = TimeUtils.formatTime(start, "HHmmssSSS")
        val results = mutableListOf<RepeatScheduleDate>()
        /**
         * 寻找附近的月份日期
         */
        val range = if (hasIncludeMinute) 1 else 10
        for (offset in -range..range) {
            var targetYear = centerYear
            // Offsets are at most ±10, so targetMonth lies in -9..22 and one wrap is enough.
            // Example: centre month 11 with offset 3 gives 14, which becomes month 2 of the
            // following year.
            var targetMonth = centerMonth + offset
            if (targetMonth <= 0) {
                targetYear--
                targetMonth += 12
            } else if (targetMonth > 12) {
                targetYear++
                targetMonth -= 12
            }
            val monthStr = if (targetMonth > 9) targetMonth.toString() else "0$targetMonth"
            var maxDay = TimeUtils.getDaysInMonth(targetYear, targetMonth)
            // A day past the month's length is clamped to its last day. A begin on the 31st yields
            // the 30th in a 30-day month and the 28th or 29th in February.
            if (day <= maxDay) maxDay = day
            val dayStr = if (maxDay > 9) maxDay.toString() else "0$maxDay"
            val formatTime = targetYear.toString() + monthStr + dayStr + standardFormat
            val startTime = TimeUtils.parseTimeMillis(formatTime, "yyyyMMddHHmmssSSS")!!
            val endTime = startTime + duration
            // Occurrences ending before the first one begins are skipped. With notEnd == 0, so are
            // those starting after the widened series end, which must then be non-null.
            if (endTime < start) continue
            if (model.notEnd == 0 && startTime > repeatEnd!!) continue
            results += RepeatScheduleDate(startTime, endTime)
        }
        return results
    }
    /**
     * 收集某个日期上下循环的日期
     * @param model
     * @param reference 用户选择日期
     * @param repeatDate
     */
    fun collectRepeatsOnDay(
        model: ScheduleModel,
        reference: Long,
        repeatDate: Long? = null
    ): List<RepeatScheduleDate> {
        // For most types, one next and one previous occurrence around reference are added, next
        // first. A null repeatType, or a type without a branch, yields an empty list.
        val repeats = mutableListOf<RepeatScheduleDate>()
        val type = model.repeatType
        if(type!=null && type == RepeatType.DAY.value){
            val next = RepeatScheduleCalculator.INSTANCE.nextVisibleOccurrence(model,reference)
            val previous = RepeatScheduleCalculator.INSTANCE.findPreviousVisible(model,reference,false)
            next?.let { repeats += it }
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WORK_DAY.value){
            val next = WorkDayRepeatRule.findNextDate(model,reference)
            val previous = WorkDayRepeatRule.findPreviousDate(model,reference,false)
            next?.let { repeats += it }
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WEEK.value){
            val next = WeeklyRepeatCalculator.findNextDate(model,reference)
            next?.let { repeats += it }
            val previous = WeeklyRepeatCalculator.findPreviousDate(model,reference,false)
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.MONTH.value){
            val next = MonthlyCalculatorRule.findNextDate(model,reference)
            // Monthly and lunar-monthly types also fetch the occurrence after next. The search
            // starts one hour (3,600,000 ms) past the end of next, so it begins beyond the
            // occurrence already found.
            if (next != null) {
                repeats += next
                val mlp = MonthlyCalculatorRule.findNextDate(model,next.showEndDate + 1000 * 60 * 60)
                mlp?.let {
                    repeats += it
                }
            }
            val previous = MonthlyCalculatorRule.findPreviousDate(model,reference,false)
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.YEAR.value){
            val next = YearRepeatCalculator.findNextDate(model,reference)
            next?.let { repeats += it }
            val previous = YearRepeatCalculator.findPreviousDate(model,reference,false)
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarMonth.value){
            val next = LunarMonthRepeatCalculator.findNextDate(model,reference)
            if (next != null) {
                repeats += next
                val mlp = LunarMonthRepeatCalculator.findNextDate(model,next.showEndDate + 1000 * 60 * 60)
                mlp?.let {
                    repeats += it
                }
            }
            val previous = LunarMonthRepeatCalculator.findPreviousDate(model,reference,false)
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarYear.value){
            val next = LunarYearRepeatCalculator.findNextDate(model,reference)
            next?.let { repeats += it }
            val previous = LunarYearRepeatCalculator.findPreviousDate(model,reference,false)
            previous?.let { repeats += it }
        }else  if(type!=null && type == RepeatType.Ebbinghaus.value){//艾宾浩斯
            val next = EbbinghausRepeatCalculator.findNextDate(model, reference)
            next?.let { repeats += it }
            val previous = EbbinghausRepeatCalculator.findPreviousDate(model, reference,false)
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.ALL_WORK_DAYS.value){//按工作天循环
            val next = DailyRepeatCalculator.findFirstOccurrence(model,reference)
            next?.let { repeats += it }
            val previous = DailyRepeatCalculator.findPreviousOccurrence(model,reference,false)
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.CUSTOM.value){//自定义循环，按日程跨度的天数前后查找
            // Custom repeats are probed on every day from -diff to +diff around reference, where
            // diff is the day count between beginTime and endTime. Example: diff 2 gives five
            // probe days, each adding up to one next and one previous occurrence.
            val st2 = model.beginTime
            val ed2 = model.endTime
            val start3 = Date(st2!!)
            val end3 = ed2?.let { Date(it) }
            val diff = DateUtils.daysBetween(start3,end3)
            val nagtivediff = -diff
            for (k in nagtivediff..diff){
                val complexTime = DateUtils.addDays(Date(reference),k).time
                val next: RepeatScheduleDate? =
                    try {
                        CustomRepeatCalculator.findFirstOccurrence(model,complexTime)
                    }catch(e:Exception){
                        null
                    }
                next?.let { repeats += it }
                val previous: RepeatScheduleDate? =
                    try {
                        CustomRepeatCalculator.findPreviousRepeat(model,complexTime,false)
                    }catch(e:Exception){
                        null
                    }
                previous?.let { repeats += it }
            }
        }
        return repeats
    }
    /**
     * 根据ScheduleFilterType收集循环的日期
     */
    fun collectRepeatsByChoice(
        model: ScheduleModel,
        reference: Long,
        typeChoose: ScheduleFilterType,
        includeOverdue: Boolean = false
    ): List<RepeatScheduleDate> {
        // Returns one occurrence, chosen by the filter type, for the model's repeat type. Each
        // branch adds at most one, so the list holds zero or one element; getRepeatCopies relies
        // on this.
        val repeats = mutableListOf<RepeatScheduleDate>()
        val type = model.repeatType
        // The DAY branch passes no includeOverdue, so that flag has no effect for day repeats.
        if(type!=null && type == RepeatType.DAY.value){
            val next = RepeatScheduleCalculator.INSTANCE.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WORK_DAY.value){
            val next = WorkDayRepeatRule.findNextByType(model,reference,typeChoose,includeOverdue)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WEEK.value){
            val next = WeeklyRepeatCalculator.findNextByType(model, reference, typeChoose, includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.MONTH.value){
            val next = MonthlyCalculatorRule.findNextByType(model, reference, typeChoose, includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.YEAR.value){
            val next = YearRepeatCalculator.findNextByType(model,reference,typeChoose,includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarMonth.value){
            val next = LunarMonthRepeatCalculator.findNextByType(model, reference, typeChoose, includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarYear.value){
            val next = LunarYearRepeatCalculator.findNextByType(model, reference, typeChoose, includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }else  if(type!=null && type == RepeatType.Ebbinghaus.value){//艾宾浩斯
            val next = EbbinghausRepeatCalculator.findNextByType(model, reference, typeChoose, includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.ALL_WORK_DAYS.value){//按工作天循环
            val next = DailyRepeatCalculator.findNextByType(model, reference, typeChoose, includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.CUSTOM.value){
            // CUSTOM is served by findPreviousByType, not by a next lookup.
            val next = CustomRepeatCalculator.findPreviousByType(model,reference,typeChoose,includeOverdue = includeOverdue)
            next?.let { repeats += it }
        }
        return repeats
    }
    /**
     * 获取参照时间的前面的循环日期及后面的循环日期
     */
    fun collectRepeatsWithType(
        model: ScheduleModel,
        reference: Long,
        typeChoose: ScheduleFilterType
    ): List<RepeatScheduleDate> {
        // Returns up to two occurrences per type: one from findDateByType or findByTypeForward and
        // one from findNextByType. getSchedulesForDayFromRepeats builds its copies from this list.
        val repeats = mutableListOf<RepeatScheduleDate>()
        val type = model.repeatType
        if(type!=null && type == RepeatType.DAY.value){
            val next = RepeatScheduleCalculator.INSTANCE.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
            // Both DAY lookups use identical arguments. The second is kept only when it differs
            // from the first.
            val next2 = RepeatScheduleCalculator.INSTANCE.findByTypeForward(model,reference,typeChoose)
            if (next2 != null && next2 != next) repeats += next2
        }else if(type!=null && type == RepeatType.WORK_DAY.value){
            val next = WorkDayRepeatRule.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = WorkDayRepeatRule.findNextByType(model,reference,typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WEEK.value){
            val next = WeeklyRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = WeeklyRepeatCalculator.findNextByType(model, reference, typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.MONTH.value){
            val next = MonthlyCalculatorRule.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = MonthlyCalculatorRule.findNextByType(model, reference, typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.YEAR.value){
            val next = YearRepeatCalculator.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = YearRepeatCalculator.findNextByType(model,reference,typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.ALL_WORK_DAYS.value){//按工作天循环
            val next = DailyRepeatCalculator.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = DailyRepeatCalculator.findNextByType(model,reference,typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarMonth.value){
            val next = LunarMonthRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = LunarMonthRepeatCalculator.findNextByType(model, reference, typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarYear.value){
            val next = LunarYearRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = LunarYearRepeatCalculator.findNextByType(model, reference, typeChoose)
            next2?.let { repeats += it }
        }else  if(type!=null && type == RepeatType.Ebbinghaus.value){//艾宾浩斯
            val next = EbbinghausRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = EbbinghausRepeatCalculator.findNextByType(model, reference, typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.CUSTOM.value){//自定义循环
            // CUSTOM pairs a next lookup with a previous one, not two forward lookups.
            val daysAll =CustomRepeatCalculator.findNextByType(model,reference,typeChoose)
            daysAll?.let { repeats += it }
            val lastOne2 = CustomRepeatCalculator.findPreviousByType(model,reference,typeChoose)
            lastOne2?.let { repeats += it }
        }
        return repeats
    }
    /**
     * 收集当前日的前一个循环及前一天的循环
     */
    fun collectPreviousAndNextRepeats(
        model: ScheduleModel,
        reference: Long
    ): List<RepeatScheduleDate> {
        // Returns the occurrence before reference, and the one before reference moved back one
        // step of the repeat type (a day, week, month, year, lunar month or lunar year).
        val repeats = mutableListOf<RepeatScheduleDate>()
        val type = model.repeatType
        if(type!=null && type == RepeatType.DAY.value){
            val next = RepeatScheduleCalculator.INSTANCE.previousOccurrence(model,reference)
            next?.let { repeats += it }
            val next2 = RepeatScheduleCalculator.INSTANCE.previousOccurrence(model,DateUtils.addDays(Date(reference), -1).time)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WORK_DAY.value){
            val previous = WorkDayRepeatRule.findPreviousRepeat(model,reference)
            previous?.let { repeats += it }
            val next = WorkDayRepeatRule.findPreviousRepeat(model,DateUtils.addDays(Date(reference), -1).time)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WEEK.value){
            val previous = WeeklyRepeatCalculator.findPreviousRepeat(model,reference)
            previous?.let { repeats += it }
            val next = WeeklyRepeatCalculator.findPreviousRepeat(model,DateUtils.addWeeks(Date(reference), -1).time)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.MONTH.value){
            val previous = MonthlyCalculatorRule.findPreviousRepeat(model,reference)
            previous?.let { repeats += it }
            val next = MonthlyCalculatorRule.findPreviousRepeat(model,DateUtils.addMonths(Date(reference), -1).time)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.YEAR.value){
            val previous = YearRepeatCalculator.findPreviousRepeat(model,reference)
            previous?.let { repeats += it }
            val next = YearRepeatCalculator.findPreviousRepeat(model,DateUtils.addYears(Date(reference), -1).time)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarMonth.value){
            val previous = LunarMonthRepeatCalculator.findPreviousRepeat(model, reference)
            previous?.let { repeats += it }
            val next = LunarMonthRepeatCalculator.findPreviousRepeat(model, LunarCalendar.addLunarMonths(Date(reference), -1).time)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarYear.value){
            val previous = LunarYearRepeatCalculator.findPreviousRepeat(model, reference)
            previous?.let { repeats += it }
            val next = LunarYearRepeatCalculator.findPreviousRepeat(model,
                LunarCalendar.addLunarYears(Date(reference), -1).time)
            next?.let { repeats += it }
        }else  if(type!=null && type == RepeatType.Ebbinghaus.value){//艾宾浩斯
            val previous = EbbinghausRepeatCalculator.findPreviousRepeat(model, reference)
            previous?.let { repeats += it }
            val next = EbbinghausRepeatCalculator.findPreviousRepeat(model, DateUtils.addDays(Date(reference), -1).time)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.ALL_WORK_DAYS.value){//按工作天循环
            val next = DailyRepeatCalculator.findPreviousOccurrence(model,reference)
            next?.let { repeats += it }
            val previous = DailyRepeatCalculator.findPreviousOccurrence(model,DateUtils.addDays(Date(reference), -1).time)
            previous?.let { repeats += it }
        }else if(type!=null && type == RepeatType.CUSTOM.value){//自定义循环，按日程跨度的天数前后查找
            val st2 = model.beginTime
            val ed2 = model.endTime
            val start3 = Date(st2!!)
            val end3 = ed2?.let { Date(it) }
            val diff = DateUtils.daysBetween(start3,end3)
            val nagtivediff = -diff
            // For each probe day, adds the previous occurrence and then the one before it. That
            // second search starts one day before the found occurrence's begin, or from the probe
            // day when none was found.
            for (k in nagtivediff..diff){
                val complexTime = DateUtils.addDays(Date(reference),k).time
                val next = CustomRepeatCalculator.findPreviousRepeat(model,complexTime)
                next?.let { repeats += it }
                val complexTime2 = next?.showBeginDate?:complexTime
                val previousTime = DateUtils.addDays(Date(complexTime2),-1).time
                val lastOne2 = CustomRepeatCalculator.findPreviousRepeat(model,previousTime)
                lastOne2?.let { repeats += it }
            }
        }
        return repeats
    }
    /**
     * 收集附近的日期-所有类型都收集
     */
    fun collectRepeatsAround(
        model: ScheduleModel,
        reference: Long
    ): List<RepeatScheduleDate> {
        // Uses the narrow window (hasIncludeMinute true) for each type, except CUSTOM, which is
        // always passed false. YEAR repeats go to collectDayOfMonthRepeats. A null or unmatched
        // repeatType gives an empty list.
        val repeats = mutableListOf<RepeatScheduleDate>()
        val type = model.repeatType
        if(type!=null && type == RepeatType.DAY.value){
            repeats.addAll(collectDailySpanRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.Ebbinghaus.value){
            repeats.addAll(collectEbbinghausRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.WORK_DAY.value){
            repeats.addAll(collectWorkDayRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.WEEK.value){
            repeats.addAll(collectWeeklyRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.MONTH.value){
            repeats.addAll(collectMonthlyRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.YEAR.value){
            repeats.addAll(collectDayOfMonthRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.LunarMonth.value){
            repeats.addAll(collectLunarMonthRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.LunarYear.value){
            repeats.addAll(collectLunarYearRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.ALL_WORK_DAYS.value){
            repeats.addAll(collectDailyRepeats(model,reference,true))
        }else if(type!=null && type == RepeatType.CUSTOM.value){
            repeats.addAll(collectCustomRepeats(model,reference,false))
        }
        return repeats
    }
    /**
     * 收集附近的日期-所有类型都收集，按较大的范围查找
     */
    fun collectRepeatsAroundAll(
        model: ScheduleModel,
        reference: Long
    ): List<RepeatScheduleDate> {
        // Uses the wide windows: ±31 days for day, work-day and all-work-day repeats, ±20 weeks,
        // ±10 months, ±15 years, and 11 passes for the lunar and Ebbinghaus walks.
        val repeats = mutableListOf<RepeatScheduleDate>()
        val type = model.repeatType
        if(type!=null && type == RepeatType.DAY.value){
            repeats.addAll(collectDailySpanRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.Ebbinghaus.value){
            repeats.addAll(collectEbbinghausRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.WORK_DAY.value){
            repeats.addAll(collectWorkDayRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.WEEK.value){
            repeats.addAll(collectWeeklyRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.MONTH.value){
            repeats.addAll(collectMonthlyRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.LunarMonth.value){
            repeats.addAll(collectLunarMonthRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.YEAR.value){
            repeats.addAll(collectDayOfMonthRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.LunarYear.value){
            repeats.addAll(collectLunarYearRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.ALL_WORK_DAYS.value){
            repeats.addAll(collectDailyRepeats(model,reference,false))
        }else if(type!=null && type == RepeatType.CUSTOM.value){
            repeats.addAll(collectCustomRepeats(model,reference,false))
        }
        return repeats
    }
    /**
     * 收集下一个日期
     */
    fun collectNextRepeats(
        model: ScheduleModel,
        reference: Long,
        typeChoose: ScheduleFilterType
    ): List<RepeatScheduleDate> {
        // Returns the occurrence selected at reference plus a second one a step further on;
        // WORK_DAY adds only the first. getRepeatCopiesFromRange builds future copies from this
        // list.
        val repeats = mutableListOf<RepeatScheduleDate>()
        val type = model.repeatType
        if(type!=null && type == RepeatType.DAY.value){
            val next = RepeatScheduleCalculator.INSTANCE.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
            // DAY probes one day earlier, not later. The result is kept only when it differs from
            // the first.
            val next2 = RepeatScheduleCalculator.INSTANCE.findByTypeForward(model,DateUtils.addDays(Date(reference), -1).time,typeChoose)
            if (next2 != null && next2 != next) repeats += next2
        }else if(type!=null && type == RepeatType.WORK_DAY.value){
            val next = WorkDayRepeatRule.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
        }else if(type!=null && type == RepeatType.WEEK.value){
            val next = WeeklyRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            // Weekly, monthly, yearly and lunar types probe again one calendar unit after
            // reference, and ALL_WORK_DAYS one day after. MONTH, ALL_WORK_DAYS and CUSTOM drop a
            // second result equal to the first.
            val next2 = WeeklyRepeatCalculator.findDateByType(model,DateUtils.addWeeks(Date(reference),1).time,typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.MONTH.value){
            val next = MonthlyCalculatorRule.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = MonthlyCalculatorRule.findDateByType(model,DateUtils.addMonths(Date(reference),1).time,typeChoose)
            if (next2 != null && next2 != next) repeats += next2
        }else if(type!=null && type == RepeatType.YEAR.value){
            val next = YearRepeatCalculator.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = YearRepeatCalculator.findByTypeForward(model,DateUtils.addYears(Date(reference),1).time,typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarMonth.value){
            val next = LunarMonthRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = LunarMonthRepeatCalculator.findDateByType(model,LunarCalendar.addLunarMonths(Date(reference),1).time,typeChoose)
            next2?.let { repeats += it }
        }else if(type!=null && type == RepeatType.LunarYear.value){
            val next = LunarYearRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = LunarYearRepeatCalculator.findDateByType(model,LunarCalendar.addLunarYears(Date(reference),1).time,typeChoose)
            next2?.let { repeats += it }
        }else  if(type!=null && type == RepeatType.Ebbinghaus.value){//艾宾浩斯
            val next = EbbinghausRepeatCalculator.findDateByType(model,reference,typeChoose)
            next?.let { repeats += it }
            // nextOccurrence must find an Ebbinghaus occurrence after reference, or the !! throws
            // out of this method.
            val next2 = EbbinghausRepeatCalculator.nextOccurrence(model,Date(reference),1)!!
            val firstOne4 = EbbinghausRepeatCalculator.findDateByType(model,next2.time,typeChoose)
            firstOne4?.let { repeats += it }
        }else if(type!=null && type == RepeatType.ALL_WORK_DAYS.value){//按工作天循环
            val next = DailyRepeatCalculator.findByTypeForward(model,reference,typeChoose)
            next?.let { repeats += it }
            val next2 = DailyRepeatCalculator.findByTypeForward(model,DateUtils.addDays(Date(reference),1).time,typeChoose)
            if (next2 != null && next2 != next) repeats += next2
        }else if(type!=null && type == RepeatType.CUSTOM.value){//自定义循环
            /**
             * 查找下一个时可能出现属于前一天的不同的两个日期
             * 这里用异常抓取
             */
            val next = CustomRepeatCalculator.findNextByType(model, reference, typeChoose)
            next?.let { repeats += it }
            val next2: RepeatScheduleDate? =
                try {
                    // When next is null, the !! throws inside the try and next2 becomes null.
                    // Otherwise the search restarts on the day after next begins.
                    CustomRepeatCalculator.findNextByType(model, DateUtils.addDays(Date(next!!.showBeginDate), 1).time, typeChoose)
                }catch (e:Exception){
                    null
                }
            //続きの日付が同じ場合
            if (next2 != null && next2 != next) repeats += next2
        }
        return repeats
    }
    /**
     * 当前周的前后循环日期
     * @param model
     * @param reference
     * @param hasIncludeMinute
     */
    fun collectWeeklyRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        val start = model.beginTime
        val end = model.endTime
        val repeatEnd = model.endRepeatDate?.let { getEndOfDay(it) }
        val duration = end!! - start!!
        // Counts whole weeks from beginTime to reference, truncated toward zero. Example: a
        // reference 17 days after beginTime gives 2, so baseStart falls two weeks after beginTime
        // on the same weekday and clock time.
        val startOffset = (reference - start) / MILLIS_PER_WEEK
        val baseStart = start + startOffset * MILLIS_PER_WEEK
        val results = mutableListOf<RepeatScheduleDate>()
        // Scans ±1 or ±20 weeks around baseStart. Windows ending before beginTime are skipped, and
        // so are windows of bounded series that start after the end of the last repeat day.
        val range = if (hasIncludeMinute) 1 else 20
        for (offset in -range..range) {
            val startTime = baseStart + offset * MILLIS_PER_WEEK
            val endTime = startTime + duration
            if (endTime < start) continue
            if (model.notEnd == 0 && startTime > repeatEnd!!) continue
            results += RepeatScheduleDate(startTime, endTime)
        }
        return results
    }
    /**
     * 工作日循环：按天推算，跳过非工作日
     */
    fun collectWorkDayRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        val start = model.beginTime
        val end = model.endTime
        val repeatEnd = model.endRepeatDate?.let { getEndOfDay(it) }
        val duration = end!! - start!!
        // Days are counted the same way as weeks in collectWeeklyRepeats, so baseStart keeps
        // beginTime's clock time.
        val startOffset = (reference - start) / MILLIS_PER_DAY
        val baseStart = start + startOffset * MILLIS_PER_DAY
        val results = mutableListOf<RepeatScheduleDate>()
        val range = if (hasIncludeMinute) 1 else 31
        for (offset in -range..range) {
            val startTime = baseStart + offset * MILLIS_PER_DAY
            val endTime = startTime + duration
            // Only TimeUtils.isWeekend on the window's start decides which days are skipped.
            // Windows ending before beginTime are skipped too.
            if (!TimeUtils.isWeekend(startTime) && endTime >= start) {
                if (model.notEnd == 0 && startTime > repeatEnd!!) continue
                results += RepeatScheduleDate(startTime, endTime)
            }
        }
        return results
    }
    /**
     * 获取当前日期的日终点
     * @receiver Long
     * @return Long
     */
    fun getEndOfDayLocal(time: Long): Long{
        // Makes the same TimeUtils.endOfHourRange(time, false) call as getEndOfDay, so the two
        // always return the same value.
        return TimeUtils.endOfHourRange(time,false)
    }
    /**
     * Passes time to TimeUtils.endOfPeriod with the second argument fixed to false.
     */
    fun getEndOfPeriod(time: Long): Long = TimeUtils.endOfPeriod(time, false)
    /**
     * 按年推算：每年取开始日期的月份和日期，当日期超过该月天数时取该月最后一天
     * 输入的时间分钟秒都要按开始日期的标准来
     */
    fun collectDayOfMonthRepeats(
        model: ScheduleModel,
        reference: Long,
        hasIncludeMinute: Boolean = false
    ): Collection<RepeatScheduleDate> {
        val start = model.beginTime
        val end = model.endTime
        val repeatEnd = model.endRepeatDate?.let { getEndOfDay(it) }
        val duration = end!! - start!!
        // Year repeats keep beginTime's month, day and clock time, and vary only the year around
        // the reference's year.
        val centerYear = TimeUtils.getYear(reference)
        val startMonth = TimeUtils.getMonth(start)
        val startDay = TimeUtils.getDayOfMonth(start)
        val standardTime = TimeUtils.formatTime(start, "HHmmssSSS")
        val results = mutableListOf<RepeatScheduleDate>()
        val range = if (hasIncludeMinute) 1 else 15
        for (offset in -range..range) {
            val targetYear = centerYear + offset
            val monthStr = if (startMonth > 9) startMonth.toString() else "0$startMonth"
            // A begin day past the month's length is clamped, so a 29 February begin lands on the
            // 28th in non-leap years.
            var day = TimeUtils.getDaysInMonth(targetYear, startMonth)
            if (startDay <= day) day = startDay
            val dayStr = if (day > 9) day.toString() else "0$day"
            val timeString = targetYear.toString() + monthStr + dayStr + standardTime
            val startTime = TimeUtils.parseTimeMillis(timeString, "yyyyMMddHHmmssSSS")!!
            val endTime = startTime + duration
            if (endTime < start) continue
            if (model.notEnd == 0 && startTime > repeatEnd!!) continue
            results += RepeatScheduleDate(startTime, endTime)
        }
        return results
    }
    fun withTimeAtStartOfDay(time: Long): Long = getStartOfDay(time)
    /** The last millisecond of the day that contains [time] (23:59:59.999): its callers take it as the day's end. */
    fun getEndOfMonth(time: Long): Long = TimeUtils.getEndOfDay(time)
    /**
     * Returns what TimeUtils.startOfHourRange gives for time. normalizeBeginTime,
     * withTimeAtStartOfDay and the day filters here all go through it.
     */
    fun getStartOfDay(time: Long): Long{
        return TimeUtils.startOfHourRange(time)
    }
    /**
     * Returns getStartOfDay plus 86,400,000 - 1,000 ms, one second short of a full day later.
     */
    fun getLastSecondOfDay(time: Long): Long = getStartOfDay(time) + MILLIS_PER_DAY - 1000;
    /**
     * Returns an approximate time of the following occurrence; getFutureSchedules uses it to query
     * a model's next copy. Simple types add a fixed or calendar step. Ebbinghaus, all-work-day and
     * custom types ask their calculators, which may return null, and then getFutureSchedules drops
     * that model or stops. Unknown types return time unchanged.
     */
    fun getNextRepeatTime(time: Long, type: Int, model: ScheduleModel): Long? {
        if (type == RepeatType.NONE.value) return time + MILLIS_PER_DAY
        return when (type) {
            RepeatType.DAY.value -> time + MILLIS_PER_DAY
            RepeatType.WORK_DAY.value ->time + MILLIS_PER_DAY
            RepeatType.WEEK.value -> time + MILLIS_PER_WEEK
            RepeatType.MONTH.value -> DateUtils.addMonths(Date(time), 1).time
            // YEAR steps a fixed 365 days, not a calendar year.
            RepeatType.YEAR.value -> time + MILLIS_PER_YEAR
            RepeatType.LunarYear.value -> LunarCalendar.addLunarYears(Date(time), 1).time
            RepeatType.LunarMonth.value -> LunarCalendar.addLunarMonths(Date(time), 1).time
            RepeatType.Ebbinghaus.value ->{
                val nextEbDay = EbbinghausRepeatCalculator.nextOccurrence(model, Date(time), 1)
                nextEbDay?.time
            }
            RepeatType.ALL_WORK_DAYS.value ->{
                // Both calculator branches use the begin of the first occurrence the calculator
                // finds from time, called with the extra flags true and false.
                val startTime = DailyRepeatCalculator.findFirstOccurrence(model,time, true, false)
                startTime?.showBeginDate
            }
            RepeatType.CUSTOM.value -> {
                val startTime = CustomRepeatCalculator.findFirstOccurrence(model, time, true, false)
                startTime?.showBeginDate
            }
            else -> time
        }
    }
    /**
     * The test is strictly less than one day, so a span of exactly 86,400,000 ms does not qualify.
     */
    fun isWithinOneDay(spanMillis: Long): Boolean = spanMillis < MILLIS_PER_DAY
    /**
     * Returns an approximate time at which to query the previous occurrence; getPastSchedules
     * passes an occurrence's end time. A null from the Ebbinghaus or custom calculator makes
     * getPastSchedules treat that model as exhausted.
     */
    fun getPreviousRepeatTime(time: Long, type: Int, model: ScheduleModel,typeChoose: ScheduleFilterType): Long? {
        if (type == RepeatType.NONE.value) return time - MILLIS_PER_DAY
        return when (type) {
            RepeatType.DAY.value -> time - MILLIS_PER_DAY
            RepeatType.WORK_DAY.value -> time - MILLIS_PER_DAY
            RepeatType.WEEK.value -> time - MILLIS_PER_WEEK
            // MONTH goes back one month, then takes the value TargetCalendarUtils.getMonthEnd
            // returns for that date.
            RepeatType.MONTH.value -> {
                val previous = DateUtils.addMonths(Date(time), -1)
                TargetCalendarUtils.getMonthEnd(previous).time
            }
            RepeatType.YEAR.value -> time - MILLIS_PER_YEAR
            RepeatType.ALL_WORK_DAYS.value ->time - MILLIS_PER_DAY
            RepeatType.LunarMonth.value -> LunarCalendar.addLunarMonths(Date(time), -1).time
            RepeatType.LunarYear.value -> LunarCalendar.addLunarYears(Date(time), -1).time
            RepeatType.Ebbinghaus.value ->{
                val nextEbDay = EbbinghausRepeatCalculator.nextOccurrence(model, Date(time), -1)
                nextEbDay?.time
            }
            RepeatType.CUSTOM.value ->{
                val startTime = model.beginTime
                val startTimeEvent = getStartOfDay(startTime!!)
                val start = Date(startTimeEvent)
                val endTime = model.endTime
                val endTimeEvent = getEndOfDay(endTime!!)
                val end = Date(endTimeEvent)
                // For custom repeats, the day count from the start of the begin day to the end of
                // the end day sets how far back the search starts: daysAll days before time.
                val daysAll = DateUtils.daysBetween(start,end)
                /**
                 * 得到要计算的第一个时间
                 */
                val firstComputeTime = DateUtils.addDays(Date(time),-daysAll).time
                // ALL lets the search include an occurrence at the start point itself; the other
                // filters exclude it.
                val hasIncludeSelf = if (typeChoose == ScheduleFilterType.ALL){
                    true
                }else{
                    false
                }
                val lastOne = CustomRepeatCalculator.findPreviousRepeat(model,firstComputeTime, true, false, hasIncludeSelf)
                lastOne?.showBeginDate
            }
            else -> time
        }
    }
    fun isWithinOneMonth(spanMillis: Long): Boolean = spanMillis < MILLIS_PER_31_DAYS
    /**
     * Returns past copies of model at baseMillis, keyed by copy, with the occurrence end as value.
     * The when has no else, so its branches cover every RepeatType value; each passes its own type
     * and a null end limit. repeatType must be non-null.
     */
    fun getRepeatMapByType(
        model: ScheduleModel,
        baseMillis: Long,
        selectedType: ScheduleFilterType,
        includeOverdue: Boolean = false
    ): Map<ScheduleModel, Long> =
        when (RepeatType.fromCode(model.repeatType!!)) {
            RepeatType.NONE -> getRepeatCopiesByType(null, baseMillis, RepeatType.NONE, selectedType, model,includeOverdue)
            RepeatType.DAY -> getRepeatCopiesByType(null, baseMillis, RepeatType.DAY, selectedType, model,includeOverdue)
            RepeatType.WORK_DAY -> getRepeatCopiesByType(null, baseMillis, RepeatType.WORK_DAY, selectedType, model,includeOverdue)
            RepeatType.WEEK -> getRepeatCopiesByType(null, baseMillis, RepeatType.WEEK, selectedType, model,includeOverdue)
            RepeatType.MONTH -> getRepeatCopiesByType(null, baseMillis, RepeatType.MONTH, selectedType, model,includeOverdue)
            RepeatType.YEAR -> getRepeatCopiesByType(null, baseMillis, RepeatType.YEAR, selectedType, model,includeOverdue)
            RepeatType.ALL_WORK_DAYS -> getRepeatCopiesByType(null, baseMillis, RepeatType.ALL_WORK_DAYS, selectedType, model,includeOverdue)
            RepeatType.CUSTOM -> getRepeatCopiesByType(null, baseMillis, RepeatType.CUSTOM, selectedType, model,includeOverdue)
            RepeatType.Ebbinghaus -> getRepeatCopiesByType(null, baseMillis, RepeatType.Ebbinghaus, selectedType, model,includeOverdue)
            RepeatType.LunarYear -> getRepeatCopiesByType(null, baseMillis, RepeatType.LunarYear, selectedType, model,includeOverdue)
            RepeatType.LunarMonth -> getRepeatCopiesByType(null, baseMillis, RepeatType.LunarMonth, selectedType, model,includeOverdue)
        }
    fun isWithinOneWeek(spanMillis: Long): Boolean = spanMillis < MILLIS_PER_WEEK
    /**
     * Uses the same strict < one-day test as isWithinOneDay, so both accept exactly the same
     * spans.
     */
    fun isWithinOneDayInclusive(spanMillis: Long): Boolean = spanMillis < MILLIS_PER_DAY
    /**
     * Entry point for the day listing. baseMillis is the start of the listed day and periodStart
     * is the reference moment; they are passed on as dateBegin and dateLine.
     */
    fun getRepeatSchedules(
        model: ScheduleModel,
        baseMillis: Long,
        periodStart: Long,
        selectedType: ScheduleFilterType
    ): List<ScheduleModel> =
        when (RepeatType.fromCode(model.repeatType!!)) {
            RepeatType.NONE -> getSchedulesByType(baseMillis, periodStart, RepeatType.NONE, selectedType, model)
            RepeatType.DAY -> getSchedulesByType(baseMillis, periodStart, RepeatType.DAY, selectedType, model)
            RepeatType.WORK_DAY -> getSchedulesByType(baseMillis, periodStart, RepeatType.WORK_DAY, selectedType, model)
            RepeatType.WEEK -> getSchedulesByType(baseMillis, periodStart, RepeatType.WEEK, selectedType, model)
             RepeatType.MONTH -> getSchedulesByType(baseMillis, periodStart, RepeatType.MONTH, selectedType, model)
            RepeatType.YEAR -> getSchedulesByType(baseMillis, periodStart, RepeatType.YEAR, selectedType, model)
             RepeatType.ALL_WORK_DAYS -> getSchedulesByType(baseMillis, periodStart, RepeatType.ALL_WORK_DAYS, selectedType, model)
            RepeatType.CUSTOM ->{
                // A custom rule stored as the literal "{}" produces no schedules.
                if( model.customRepeatString == "{}") {
                   mutableListOf<ScheduleModel>()
                }else {
                     getSchedulesByType(baseMillis, periodStart, RepeatType.CUSTOM, selectedType, model)
                }
            }
            RepeatType.Ebbinghaus -> getSchedulesByType(baseMillis, periodStart, RepeatType.Ebbinghaus, selectedType, model)
            RepeatType.LunarYear -> getSchedulesByType(baseMillis, periodStart, RepeatType.LunarYear, selectedType, model)
            RepeatType.LunarMonth -> getSchedulesByType(baseMillis, periodStart, RepeatType.LunarMonth, selectedType, model)
        }
    fun isWithinOneYear(spanMillis: Long): Boolean = spanMillis < MILLIS_PER_YEAR
    /** Start of the day of a schedule's begin time, the lower bound of [getRepeatDates]. */
    fun normalizeBeginTime(time: Long): Long = getStartOfDay(time)
    /** End of the day of a schedule's end time, the upper bound of [getRepeatDates]. */
    fun normalizeEndTime(time: Long): Long = getEndOfDay(time)
    /** Every occurrence of [model] starting within [start, end], earliest first. */
    fun getRepeatDates(model: ScheduleModel, start: Long, end: Long): List<RepeatScheduleDate> =
        getRepeatMapInRange(model, start, end, ScheduleFilterType.ALL)
            .map { (copy, begin) -> RepeatScheduleDate(copy.showBeginDate ?: begin, copy.showEndDate ?: begin) }
            .sortedBy { it.showBeginDate }
    /**
     * Returns future and range copies, keyed by copy, with the occurrence begin as value. start
     * and end go on as dateBegin and dateLine. As in getRepeatMapByType, every RepeatType has a
     * branch.
     */
    fun getRepeatMapInRange(
        model: ScheduleModel,
        start: Long,
        end: Long,
        selectedType: ScheduleFilterType
    ): Map<ScheduleModel, Long> =
        when (RepeatType.fromCode(model.repeatType!!)) {
            RepeatType.NONE -> getRepeatCopiesOfType(start, end, RepeatType.NONE, selectedType, model)
            RepeatType.DAY -> getRepeatCopiesOfType(start, end, RepeatType.DAY, selectedType, model)
            RepeatType.WORK_DAY -> getRepeatCopiesOfType(start, end, RepeatType.WORK_DAY, selectedType, model)
            RepeatType.WEEK -> getRepeatCopiesOfType(start, end, RepeatType.WEEK, selectedType, model)
            RepeatType.MONTH -> getRepeatCopiesOfType(start, end, RepeatType.MONTH, selectedType, model)
            RepeatType.YEAR -> getRepeatCopiesOfType(start, end, RepeatType.YEAR, selectedType, model)
            RepeatType.ALL_WORK_DAYS -> getRepeatCopiesOfType(start, end, RepeatType.ALL_WORK_DAYS, selectedType, model)
            RepeatType.CUSTOM -> getRepeatCopiesOfType(start, end, RepeatType.CUSTOM, selectedType, model)
            RepeatType.Ebbinghaus -> getRepeatCopiesOfType(start, end, RepeatType.Ebbinghaus, selectedType, model)
            RepeatType.LunarYear -> getRepeatCopiesOfType(start, end, RepeatType.LunarYear, selectedType, model)
            RepeatType.LunarMonth -> getRepeatCopiesOfType(start, end, RepeatType.LunarMonth, selectedType, model)
        }
    /**
     * 获取参照时间之前的日程，并排除已在逾期列表中的日程
     */
    fun getPastSchedules(
        baseMillis: Long,
        overdueSchedule: List<ScheduleModel>,
        data: List<ScheduleModel>,
        typeChoose: ScheduleFilterType,
        count: Int,
        sortResult: Boolean = true,
        includeOverdue: Boolean = false,
        maxSize: Int? = null
    ): List<ScheduleModel> {
        val start1 = System.currentTimeMillis()
        // A non-positive baseMillis means now.
        var dateLine = baseMillis
        if (dateLine <= 0L) dateLine = System.currentTimeMillis()
        AlarmRefresher.refresh()
        val pastList = ArrayList<ScheduleModel>()
        val repeatMap = LinkedHashMap<ScheduleModel, Long>()
        // Each model contributes at most one entry, its past occurrence if it has one. Entries are
        // then ordered by end time, latest first.
        data.forEach { model ->
            repeatMap.putAll(getRepeatMapByType(model, dateLine, typeChoose, includeOverdue))
        }
        val firstEntries = repeatMap.entries.sortedByDescending { it.value }
        if (firstEntries.isEmpty()) {
            return ArrayList()
        }
        var index = 0
        var key = firstEntries[0].key
        val firstBegin = key.showBeginDate!!
        val firstEnd = key.showEndDate!!
        // The latest-ending entry is listed first, unless the reference falls inside its window.
        // In that case it is listed only for repeat types 16 and 17.
        if (firstBegin <= dateLine && dateLine < firstEnd) {
            if (key.repeatType in 16..17) {
                pastList.add(key)
            }
        } else {
            pastList.add(key)
        }
        // The walk steps back from the listed entry's end time.
        var previousTime = getPreviousRepeatTime(firstEnd, key.repeatType!!, key, typeChoose)
        var loopCount = 0
        var sameCount = 0
        var lastTime: Long? = null
        // The loop stops after count entries or after 200 iterations. For repeat types 16 and 17
        // on the current key, it also stops once iterations exceed count; a null repeatType counts
        // as 10 there.
        while (pastList.size < count) {
            if (loopCount > count) {
                if ((key.repeatType ?: 10) in 16..17) {
                    break
                }
            }
            loopCount++
            if (loopCount > 200) {
                break
            }
            // A null previousTime gives an empty lookup, which is handled below as an exhausted
            // model.
            val previousMap = if (previousTime == null) {
                LinkedHashMap()
            } else {
                getRepeatMapByType(key, previousTime, typeChoose, includeOverdue)
            }
            // previousMap has at most one entry, because both the one-off path and the repeating
            // path add at most one.
            val previousModel = if (previousMap.isNotEmpty()) previousMap.keys.first() else null
            val previousValue = if (previousMap.isNotEmpty()) previousMap.values.first() else null
            // The current model has no earlier occurrence. Its entry leaves the map, and the
            // latest-ending remaining entry is listed next.
            if (previousMap.isEmpty()) {
                repeatMap.remove(key)
                if (repeatMap.isEmpty()) {
                    break
                }
                val sortedEntries = repeatMap.entries.sortedByDescending { it.value }
                if (sortedEntries.isEmpty()) {
                    break
                }
                key = sortedEntries[0].key
                pastList.add(key)
                previousTime = getPreviousRepeatTime(key.showEndDate!!, key.repeatType!!, key, typeChoose)
            } else {
                // The lookup returned the current key itself. Re-deriving previousTime from the
                // same key gives the same value, so sameCount grows each pass: the first pass sets
                // lastTime, the next four raise sameCount to 4, and then the key is dropped and
                // the next latest entry is listed.
                if (previousModel == key) {
                    previousTime = getPreviousRepeatTime(key.showEndDate!!, key.repeatType!!, key, typeChoose)
                    if (previousTime == lastTime) {
                        sameCount++
                        // 连续多次得到相同的时间时换下一个日程
                        if (sameCount > 3) {
                            repeatMap.remove(key)
                            if (repeatMap.isEmpty()) {
                                break
                            }
                            val sortedEntries = repeatMap.entries.sortedByDescending { it.value }
                            if (sortedEntries.isEmpty()) {
                                break
                            }
                            key = sortedEntries[0].key
                            pastList.add(key)
                            previousTime = getPreviousRepeatTime(key.showEndDate!!, key.repeatType!!, key, typeChoose)
                            sameCount = 0
                        }
                    } else {
                        sameCount = 0
                    }
                    lastTime = previousTime
                    continue
                }
                // Otherwise the model's entry is replaced by its earlier occurrence and the map is
                // re-sorted. The next listed entry is the latest one across all models, not
                // necessarily this model's.
                repeatMap[previousModel!!] = previousValue!!
                repeatMap.remove(key)
                val sortedEntries = repeatMap.entries.sortedByDescending { it.value }
                if (sortedEntries.isEmpty()) {
                    break
                }
                key = sortedEntries[0].key
                pastList.add(key)
                // For repeatType 10, previousTime keeps its old value.
                if (key.repeatType != 10) {
                    previousTime = getPreviousRepeatTime(key.showEndDate!!, key.repeatType!!, key, typeChoose)
                }
            }
            sameCount = 0
            lastTime = null
        }
        // The end sort below follows this begin sort. Kotlin's sorts are stable, so begin order
        // breaks ties between equal end times.
        pastList.sortByDescending { it.showBeginDate }
        val overdueKeys = ArrayList<String>()
        // Overdue entries are identified by their end time concatenated with addTime, with no
        // separator.
        overdueSchedule.forEach { model ->
            val showEnd = model.showEndDate!!
            overdueKeys.add("$showEnd${model.addTime}")
        }
        val resultList = ArrayList<ScheduleModel>()
        pastList.sortByDescending { it.showEndDate }
        for (model in pastList) {
            // index counts every entry examined, including skipped ones, so at most count entries
            // are considered. maxSize, when given, caps how many are kept.
            index++
            if (maxSize != null && resultList.size >= maxSize || index > count) {
                break
            }
            val showEnd = model.showEndDate!!
            if (!overdueKeys.contains("$showEnd${model.addTime}")) {
                resultList.add(model)
            }
        }
        // Only the ALL filter with sortResult re-sorts by begin, ascending. Otherwise the result
        // stays latest-end first.
        if (typeChoose == ScheduleFilterType.ALL && sortResult) {
            resultList.sortBy { it.showBeginDate }
        }
        ErrorLogger.log()
        return resultList
    }
    /**
     * 根据记录的状态对子行程排序并标记完成状态
     */
    fun sortAndMarkChildren(
        index: Int,
        bean: ScheduleRecordBean?,
        scheduleChildModel: MutableList<ScheduleChildModel>,
        check: Boolean = false,
        subAddTime: String? = null
    ) {
        // With check, the stored child order is loaded and applied first. A null bean makes both
        // comparisons true, so it uses the schedule DAO.
        if (check) {
            val sortStr: String
            if (bean?.state != 18 && bean?.scheduleBean?.scheduleModel?.systemFlag != -3) {
                val dao = DatabaseManager.getInstance().getDao(SortScheduleChildDao::class.java, SortScheduleChildModel::class.java)
                // An explicit subAddTime overrides the model's own, and a missing key becomes an
                // empty string.
                val key = subAddTime ?: (bean?.scheduleBean?.scheduleModel?.addTime?.toString() ?: "")
                val childSortModel = dao.getByListingAddTime(key).firstOrNull()
                sortStr = childSortModel?.sortString ?: ""
            } else {
                // State 18 or systemFlag -3 uses the uncoming DAO, keyed by the uncoming model's
                // addTime or, if that is null, the schedule model's.
                val dao = DatabaseManager.getInstance().getDao(SortUncomingChildDao::class.java, SortUncomingChildModel::class.java)
                val listingAddTime = bean?.scheduleBean?.uncomingModel?.addTime
                    ?: bean?.scheduleBean?.scheduleModel?.addTime
                val key = listingAddTime?.toString() ?: ""
                val childSortModel = dao.queryByPid(key).firstOrNull()
                sortStr = childSortModel?.sortString ?: ""
            }
            ChildSortHelper.applySortString(sortStr, scheduleChildModel)
        }
        scheduleChildModel.forEach { child ->
            val childFinishStr = (child.finishedListingDateString ?: "")
            // Splitting and then joining with joinToString turns "a,b" into "a, b". Only substring
            // tests follow, so the separator change has no effect.
            val childFinishListStr = if (childFinishStr.isNotEmpty()) {
                childFinishStr.split(",").joinToString()
            }else{
                ""
            }
            var completed = true
            // For ordinary entries with autoPutOff == 1, any recorded finish completes the child.
            // Otherwise the child completes only if its finishes contain the parent occurrence's
            // yyyyMMdd, and bean and showBeginDate must be non-null. Entries with type 18, state
            // 18 or systemFlag -3 complete on any non-blank finish string.
            if (bean?.type != 18 && bean?.state != 18 && bean?.scheduleBean?.scheduleModel?.systemFlag != -3) {
                if (bean?.scheduleBean?.scheduleModel?.autoPutOff == 1) {
                    if (childFinishListStr.isEmpty()) {
                        completed = false
                    }
                } else {
                    val showBegin = bean?.scheduleBean?.scheduleModel?.showBeginDate!!
                    val day = TimeUtils.formatTime(showBegin, "yyyyMMdd") ?: ""
                    completed = childFinishListStr.contains(day)
                }
            } else if (childFinishListStr.trim().isBlank()) {
                completed = false
            }
            child.completed = completed
        }
        // Incomplete children keep their sorted order and come first. Completed ones follow,
        // ordered by their finish string compared as text, highest first.
        val completedChildData = scheduleChildModel.filter { it.completed }
        val notCompletedChildData = scheduleChildModel.filter { !it.completed }
        scheduleChildModel.clear()
        scheduleChildModel.addAll(notCompletedChildData)
        scheduleChildModel.addAll(completedChildData.sortedByDescending { it.finishedListingDateString })
    }
    /**
     * Loads and sorts like sortAndMarkChildren, but keyed by an explicit addTime. It only ever
     * sets completed to true, so children already marked completed stay completed.
     */
    fun markChildrenCompleted(
        scheduleChildModel: MutableList<ScheduleChildModel>,
        addTime: String,
        isUncoming: Boolean = true,
        allFinished: Boolean = false,
        callTime: Long = 0L,
        check: Boolean = true
    ) {
        if (check) {
            val sortStr: String
            /**
             * 对子行程进行排序
             */
            if(isUncoming){
                val childSortModel = DatabaseManager.getInstance().getDao(SortUncomingChildDao::class.java, SortUncomingChildModel::class.java).queryByPid(addTime).firstOrNull()
                sortStr = childSortModel?.sortString ?: ""
            }else{
                val childSortModel = DatabaseManager.getInstance().getDao(SortScheduleChildDao::class.java, SortScheduleChildModel::class.java).getByListingAddTime(addTime).firstOrNull()
                sortStr = childSortModel?.sortString ?: ""
            }
            ChildSortHelper.applySortString(sortStr, scheduleChildModel)
        }
        // Uncoming children, and schedule children when allFinished is set, complete on any
        // recorded finish. Otherwise a finish must contain callTime's yyyyMMdd; callTime defaults
        // to 0.
        for(i in scheduleChildModel){
            val childFinishStr = (i.finishedListingDateString ?: "")
            val childFinishListStr = if (childFinishStr.isNotEmpty()) {
                childFinishStr.split(",").joinToString()
            }else{
                ""
            }
            if (isUncoming) {
                if(childFinishListStr.trim().isBlank()){
                    continue
                }
            }else{
                if (!allFinished){
                    if(!(childFinishListStr.contains(TimeUtils.formatTime(callTime,"yyyyMMdd") ?: ""))){
                        continue
                    }
                }else{
                    if(childFinishListStr.isEmpty()){
                        continue
                    }
                }
            }
            i.completed = true
        }
        val completedChildData9 = scheduleChildModel.filter { it.completed }
        val notCompletedChildData9 = scheduleChildModel.filter { !it.completed }
        scheduleChildModel.clear()
        scheduleChildModel.addAll(notCompletedChildData9)
        scheduleChildModel.addAll(completedChildData9.sortedByDescending { it.finishedListingDateString })
    }
    /**
     * Builds past copies of rawModel from the single occurrence collectRepeatsByChoice returns,
     * keyed by copy, with the occurrence end as value.
     */
    fun getRepeatCopies(
        endlimitMillis: Long?,
        baseMillis: Long,
        selectedType: ScheduleFilterType,
        rawModel: ScheduleModel,
        includeOverdue: Boolean = false
    ): MutableMap<ScheduleModel, Long> {
        AlarmRefresher.refresh()
        val middleMap = mutableMapOf<ScheduleModel, Long>()
        val repeatsAtBase = collectRepeatsByChoice(rawModel, baseMillis,selectedType,includeOverdue)

        repeatsAtBase.forEach {  repeatDate ->
            val deleteAllStr: String? = rawModel.allDeleteListingDateString
            val newInstance = TimeUtils.formatTime(repeatDate.showBeginDate,"yyyyMMdd")
            /**
             *  只保留已开始且已结束的循环
             */
                val goOnFlg: Boolean
                // Without includeOverdue, an occurrence must already have ended before now; with
                // it, at or before baseMillis. Either way it must have begun by baseMillis.
                if(!includeOverdue){
                    goOnFlg = repeatDate.showEndDate < System.currentTimeMillis()
                }else{
                    goOnFlg = repeatDate.showEndDate <= baseMillis
                }
                if(repeatDate.showBeginDate > baseMillis || !goOnFlg){
                    return@forEach
                }
                // A null allDeleteListingDateString means no deleted days; deleted days are
                // matched by yyyyMMdd substring.
                if(deleteAllStr?.contains(newInstance!!,ignoreCase = false) == true){
                    return@forEach
                }
                // With an end limit, only occurrences ending after it are kept. getRepeatMapByType
                // always passes null, so on that path every surviving occurrence is copied.
                if(endlimitMillis!=null) {
                    if (repeatDate.showEndDate > endlimitMillis) {
                        val newModelTemp = rawModel.copy()
                        newModelTemp?.showBeginDate = repeatDate.showBeginDate
                        newModelTemp?.showEndDate = repeatDate.showEndDate
                        if (newModelTemp != null) middleMap += newModelTemp to newModelTemp.showEndDate!!
                        return@forEach
                    }
                }else{
                    val newModelTemp = rawModel.copy()
                    newModelTemp?.showBeginDate = repeatDate.showBeginDate
                    newModelTemp?.showEndDate = repeatDate.showEndDate
                    if (newModelTemp != null) middleMap += newModelTemp to newModelTemp.showEndDate!!
                }
        }
        return middleMap
    }
    /**
     * One-off models are filtered here directly; repeating types go to getRepeatCopies. For
     * one-offs the key is the raw model itself, not a copy, with endTime as value.
     */
    fun getRepeatCopiesByType(
        endlimitMillis: Long?,
        baseMillis: Long,
        type: RepeatType,
        selectedType: ScheduleFilterType,
        rawModel: ScheduleModel,
        includeOverdue: Boolean = false
    ): Map<ScheduleModel, Long> {
        AlarmRefresher.refresh()
        val baseDate = baseMillis
        val middleMap  = mutableMapOf<ScheduleModel, Long>()
        when(type){
            RepeatType.NONE ->{
                val startTime = rawModel.beginTime!!
                val endTime = rawModel.endTime!!
                when(selectedType){
                    ScheduleFilterType.ALL ->{
                        // ALL keeps one-offs that ended before the reference day started.
                        if (endTime < getStartOfDay(baseDate)){
                            middleMap += rawModel to endTime
                        }
                    }
                    ScheduleFilterType.COMPLETE ->{
                        if (rawModel.finished == 1){
                            // COMPLETE needs finished == 1 and an end before getEndOfDay of the
                            // reference. OVERDUE needs finished == 0 and an end before the
                            // reference day's start. Other filters add nothing.
                            if (rawModel.endTime!! < getEndOfDay(baseDate) ){
                                middleMap += rawModel to endTime
                            }
                        }
                    }
                    ScheduleFilterType.OVERDUE ->{
                        if (rawModel.endTime!! < getStartOfDay(baseDate) ){
                            if (rawModel.finished == 0){
                                middleMap += rawModel to endTime
                            }
                        }
                    }
                    else ->{
                    }
                }
            }
            else ->{
                return getRepeatCopies(
                    endlimitMillis, baseDate, selectedType, rawModel, includeOverdue)
            }
        }
        return middleMap
    }
    /**
     * Both ends go through getStartOfDay and getEndOfDay before the span test.
     * getRepeatTypesForSpan, by contrast, takes the span as given.
     */
    fun getRepeatTypesForRange(startMillis: Long, endMillis: Long): List<RepeatType> {
        val start = getStartOfDay(startMillis)
        val end = getEndOfDay(endMillis)
        return getRepeatTypesForSpan(start, end)
    }
    fun getEndOfDay(time: Long): Long = TimeUtils.endOfHourRange(time, false)
    /**
     * NONE and CUSTOM are always offered; the rest depend on strict span thresholds. A 3-day span
     * (259,200,000 ms) gets NONE, CUSTOM, WEEK, MONTH, LunarMonth, YEAR and LunarYear. A span of
     * exactly one day gets no DAY, Ebbinghaus or work-day types.
     */
    fun getRepeatTypesForSpan(startMillis: Long, endMillis: Long): List<RepeatType> {
        val span = endMillis - startMillis
        val supported = mutableListOf<RepeatType>()
        supported += RepeatType.NONE
        supported += RepeatType.CUSTOM
        if (isWithinOneDay(span)) {
            supported += RepeatType.DAY
            supported += RepeatType.Ebbinghaus
        }
        if (isWithinOneDayInclusive(span)) {
            supported += RepeatType.WORK_DAY
            supported += RepeatType.ALL_WORK_DAYS
        }
        if (isWithinOneWeek(span)) supported += RepeatType.WEEK
        if (isWithinOneMonth(span)) {
            supported += RepeatType.MONTH
            supported += RepeatType.LunarMonth
        }
        if (isWithinOneYear(span)) {
            supported += RepeatType.YEAR
            supported += RepeatType.LunarYear
        }
        return supported
    }
    /**
     * Returns the day's entries for one model. A one-off yields the raw model, filtered by the
     * selected type against dateLine; repeating types go to getSchedulesForDayFromRepeats.
     */
    fun getSchedulesByType(
        dateBegin: Long,
        dateLine: Long,
        type: RepeatType,
        selectedType: ScheduleFilterType,
        rawModel: ScheduleModel
    ): List<ScheduleModel> {
        AlarmRefresher.refresh()
        val middleList  = mutableListOf<ScheduleModel>()
        when(type){
            RepeatType.NONE ->{
                val endTime = rawModel.endTime!!
                /**
                 * 处理筛选以下的内容
                 */
                when(selectedType){
                    // ALL adds the one-off whatever its time; dateBegin plays no part for
                    // one-offs.
                    ScheduleFilterType.ALL ->{
                        val modelMiddle = rawModel
                        middleList += modelMiddle
                    }
                    ScheduleFilterType.PENDING ->{
                        if (endTime > dateLine){
                            if (rawModel.finished == 0){//没完成
                                val modelMiddle = rawModel
                                middleList += modelMiddle
                            }
                        }
                    }
                    // POSTPONE needs the one-off not yet ended at dateLine, no recorded finish,
                    // and autoPutOff == 1.
                    ScheduleFilterType.POSTPONE ->{
                        if (endTime > dateLine){
                            if (rawModel.finishedListingDateString.isNullOrEmpty()){//没完成
                                if (rawModel.autoPutOff == 1){//允许自动推后的才推后
                                    val modelMiddle = rawModel
                                    middleList += modelMiddle
                                }
                            }
                        }
                    }
                    ScheduleFilterType.COMPLETE ->{
                        if (rawModel.finished == 1){
                            val modelMiddle = rawModel
                            middleList += modelMiddle
                        }
                    }
                    ScheduleFilterType.OVERDUE ->{
                        if (endTime < dateLine){
                            if (rawModel.finished == 0){
                                val modelMiddle = rawModel
                                middleList += modelMiddle
                            }
                        }
                    }
                    else ->{
                    }
                }
            }
            else ->{
                return getSchedulesForDayFromRepeats(
                    dateBegin, dateLine, selectedType, rawModel)
            }
        }
        return middleList
    }
    /**
     * Returns range entries for one model, with the begin time as value. One-offs are tested
     * against the reference day. A span longer than one day (multiDay) is judged by its end, so an
     * event that began on an earlier day still shows.
     */
    fun getRepeatCopiesOfType(
        dateBegin: Long,
        dateLine: Long,
        type: RepeatType,
        selectedType: ScheduleFilterType,
        rawModel: ScheduleModel
    ): Map<ScheduleModel, Long> {
        AlarmRefresher.refresh()
        val middleMap = mutableMapOf<ScheduleModel, Long>()
        when (type) {
            RepeatType.NONE -> {
                val startTime = rawModel.beginTime!!
                val endTime = rawModel.endTime!!
                // 跨度超过一天的日程
                val multiDay = endTime - startTime > MILLIS_PER_DAY
                when (selectedType) {
                    ScheduleFilterType.ALL -> {
                        // For ALL, a multi-day one-off qualifies while it ends on or after the
                        // start of the reference day. A shorter one must begin on or after that
                        // start.
                        if (multiDay) {
                            if (endTime >= getStartOfDay(dateLine)) {
                                middleMap += rawModel to startTime
                            }
                        } else if (rawModel.beginTime!! >= getStartOfDay(dateLine)) {
                            middleMap += rawModel to startTime
                        }
                    }
                    ScheduleFilterType.PENDING -> {
                        if (multiDay) {
                            if (endTime >= dateLine && rawModel.finished == 0) {
                                middleMap += rawModel to startTime
                            }
                        } else if (rawModel.endTime!! >= dateLine && rawModel.finished == 0) {
                            middleMap += rawModel to startTime
                        }
                    }
                    ScheduleFilterType.COMPLETE -> {
                        // COMPLETE needs finished == 1 and an end on or after the start of the
                        // reference day.
                        if (rawModel.finished == 1 && endTime >= getStartOfDay(dateLine)) {
                            middleMap += rawModel to startTime
                        }
                    }
                    ScheduleFilterType.OVERDUE -> {
                        // For OVERDUE, a multi-day one-off must be unfinished and have ended
                        // between the day's start and dateLine; a span ending at 10:00 today is
                        // overdue at 12:00. A shorter one-off must have ended before dateLine and
                        // begun at or after dateBegin.
                        if (multiDay) {
                            if (endTime < dateLine && endTime >= getStartOfDay(dateLine) && rawModel.finished == 0) {
                                middleMap += rawModel to startTime
                            }
                        } else if (rawModel.endTime!! < dateLine && rawModel.beginTime!! >= dateBegin && rawModel.finished == 0) {
                            middleMap += rawModel to startTime
                        }
                    }
                    // POSTPONE needs the one-off not yet ended at dateLine, autoPutOff == 1, and
                    // either finished == 0 or no recorded finish.
                    ScheduleFilterType.POSTPONE -> {
                        if (multiDay) {
                            if (endTime >= dateLine) {
                                if ((rawModel.finished == 0 || rawModel.finishedListingDateString.isNullOrEmpty()) && rawModel.autoPutOff == 1) {
                                    middleMap += rawModel to startTime
                                }
                            }
                        } else if (rawModel.endTime!! >= dateLine) {
                            if ((rawModel.finished == 0 || rawModel.finishedListingDateString.isNullOrEmpty()) && rawModel.autoPutOff == 1) {
                                middleMap += rawModel to startTime
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Repeating types are answered from the next occurrences after the reference.
                return getRepeatCopiesFromRange(dateBegin, dateLine, selectedType, rawModel)
            }
        }
        return middleMap
    }
    /**
     * Builds future copies of rawModel from collectNextRepeats, keyed by copy, with begin time as
     * value. endlimitMillis must be non-null.
     */
    fun getRepeatCopiesFromRange(
        endlimitMillis: Long?,
        baseMillis: Long,
        selectedType: ScheduleFilterType,
        rawModel: ScheduleModel
    ): MutableMap<ScheduleModel, Long> {
        AlarmRefresher.refresh()
        val middleMap = mutableMapOf<ScheduleModel, Long>()
        // The search starts at whichever is later, the limit or baseMillis.
        val base = if (endlimitMillis!! > baseMillis) endlimitMillis else baseMillis
        val repeatsAtBase = collectNextRepeats(rawModel, base ,selectedType)
        repeatsAtBase.forEach {  repeatDate ->
            // An occurrence on a day after endRepeatDate is past the series' end.
            if (rawModel.notEnd == 0 && getStartOfDay(repeatDate.showBeginDate) > rawModel.endRepeatDate!!) return@forEach
            val deleteAllStr: String? = rawModel.allDeleteListingDateString
            val newInstance = TimeUtils.formatTime(repeatDate.showBeginDate,"yyyyMMdd")
            // Kept occurrences must end after endlimitMillis and must not fall on a deleted day.
            // The non-custom and custom branches differ only in the order of these two checks.
            if(rawModel.repeatType != RepeatType.CUSTOM.value){
                if(repeatDate.showEndDate > endlimitMillis){
                    if(deleteAllStr?.contains(newInstance!!,ignoreCase = false) == true){
                        return@forEach
                    }
                    val newModelTemp = rawModel.copy()
                    newModelTemp?.showBeginDate = repeatDate.showBeginDate
                    newModelTemp?.showEndDate = repeatDate.showEndDate
                    if (newModelTemp != null) middleMap += newModelTemp to newModelTemp.showBeginDate!!
                }
                return@forEach
            }
            /**
             * 自定义循环先判断是否已删除，再判断结束时间
             */
            if(deleteAllStr?.contains(newInstance!!,ignoreCase = false) == true){
                return@forEach
            }
            if(repeatDate.showEndDate > endlimitMillis){
                val newModelTemp = rawModel.copy()
                newModelTemp?.showBeginDate = repeatDate.showBeginDate
                newModelTemp?.showEndDate = repeatDate.showEndDate
                if (newModelTemp != null) middleMap += newModelTemp to newModelTemp.showBeginDate!!
            }
        }
        return middleMap
    }
    /**
     * HALF_DAY uses the exact span. Any other category moves both ends to day bounds first.
     */
    fun getRepeatTypesForDayCategory(
        startMillis: Long,
        endMillis: Long,
        dayCategory: AllDayType
    ): List<RepeatType> =
        if (dayCategory == AllDayType.HALF_DAY) {
            getRepeatTypesForSpan(startMillis, endMillis)
        } else {
            getRepeatTypesForRange(startMillis, endMillis)
        }
    /**
     * Collects entries for the reference day across all models. They are sorted newest first for
     * OVERDUE and COMPLETE, oldest first otherwise.
     */
    fun getSchedulesForDay(
        typeChoose: ScheduleFilterType,
        startTime: Long = System.currentTimeMillis(),
        data: List<ScheduleModel>
    ): List<ScheduleModel> {
        val start1 = System.currentTimeMillis()
        AlarmRefresher.refresh()
        var dateLine = startTime
        // Only an exact 0 means now here, unlike getPastSchedules, which also treats negative
        // values that way.
        if (dateLine == 0L) dateLine = System.currentTimeMillis()
        val dateBegin = getStartOfDay(dateLine)
        val dateOver = getEndOfDay(dateLine)
        val dataListFinal = mutableListOf<ScheduleModel>()
        data.forEach { model ->
            dataListFinal += getRepeatSchedules(model,dateBegin,dateLine,typeChoose)
        }
        if (typeChoose == ScheduleFilterType.OVERDUE || typeChoose == ScheduleFilterType.COMPLETE){
            /**
             * 逾期按照从大到小排序
             */
            dataListFinal.sortByDescending { it.showBeginDate }
        }else{
            /**
             * 按照时间从小到大排序
             */
            dataListFinal.sortBy { it.showBeginDate }
        }
        val dataList7 = mutableListOf<ScheduleModel>()
        dataListFinal.forEach { model ->
            /**
             * 查询逾期日程时，过滤掉开始时间晚于当天结束的日程
             */
            if (typeChoose == ScheduleFilterType.OVERDUE  && model.showBeginDate!! > dateOver){
                return@forEach
            }
            dataList7 += model
        }
        ErrorLogger.log()
        return dataList7
    }
    /**
     * Builds copies of rawModel for each occurrence collectRepeatsWithType finds from the later of
     * dateBegin and dateLine, skipping deleted days. dateBegin must be non-null.
     */
    fun getSchedulesForDayFromRepeats(
        dateBegin: Long?,
        dateLine: Long,
        typeChoose: ScheduleFilterType,
        rawModel: ScheduleModel
    ): MutableList<ScheduleModel> {
        AlarmRefresher.refresh()
        val modelList = mutableListOf<ScheduleModel>()
        val base = if (dateBegin!! > dateLine) dateBegin else dateLine
        collectRepeatsWithType(rawModel, base, typeChoose).forEach { repeatDate ->
            val deleteAllStr: String? = rawModel.allDeleteListingDateString
            val newInstance = TimeUtils.formatTime(repeatDate.showBeginDate,"yyyyMMdd")
            if(deleteAllStr?.contains(newInstance!!,ignoreCase = false) == true){
                return@forEach
            }
            val newModelTemp = rawModel.copy()
            newModelTemp?.showBeginDate = repeatDate.showBeginDate
            newModelTemp?.showEndDate = repeatDate.showEndDate
            if (newModelTemp != null) modelList += newModelTemp
        }
        return modelList
    }
    //循环获取未来匹配的日程
    fun getFutureSchedules(
        futureSize: Int,
        typeChoose: ScheduleFilterType,
        baseMillis: Long = System.currentTimeMillis(),
        todayMission: Boolean = false,
        futureSchedule: List<ScheduleModel>,
        data: List<ScheduleModel>
    ): List<ScheduleModel> {
        val start1 = System.currentTimeMillis()
        AlarmRefresher.refresh()
        var dateLine = baseMillis
        // Only an exact 0 means now here.
        if (dateLine == 0L) dateLine = System.currentTimeMillis()
        val dateBegin = getStartOfDay(dateLine)
        val dateOver = getEndOfDay(dateLine)
        val futureSchedulelite = ArrayList<ScheduleModel>()

        /**
         * 初步找出可能匹配的日程集合
         */
        var repeatMap: MutableMap<ScheduleModel, Long> = LinkedHashMap()
        // A model whose lookup throws is left out, and nothing is recorded.
        data.forEach { model ->
            try {
                repeatMap.putAll(getRepeatMapInRange(
                    model, dateBegin, dateLine, typeChoose))
            }catch (e: Exception) {
            }
        }
        /**
         * 剔除已结束循环的日程
         */
        try {
            // Drops bounded series whose last repeat day is before today. Entries with repeatType
            // 10 and unbounded series (notEnd != 0) stay. A null endRepeatDate counts as 0, so a
            // bounded series without one is dropped. If the filter throws, the map stays
            // unchanged.
            repeatMap = repeatMap.filter { entry ->
                entry.key.repeatType == 10 || entry.key.notEnd != 0 || (entry.key.endRepeatDate ?: 0L) >= dateBegin
            }.toMutableMap()
        } catch (e: Exception) {
        }
        val nowMillis = System.currentTimeMillis()
        // 按时间排序，今天内系统标记为-3的日程排到当天末尾
        fun sortEntriesByTime(stableMap: Map<ScheduleModel, Long>): List<Map.Entry<ScheduleModel, Long>> {
            // The sort key is the entry's begin value. The exception is a systemFlag -3 entry
            // beginning today, which takes the upper bound of today's Range: after today's other
            // entries and before tomorrow's. Range.contains includes both bounds.
            val dayRange = Range(getStartOfDay(nowMillis), getEndOfDay(nowMillis))
            return repeatMap.entries.sortedBy { entry ->
                if (entry.key.systemFlag == -3 && dayRange.contains(entry.value)) {
                    dayRange.upper
                } else {
                    entry.value
                }
            }
        }
        var sortedEntries = sortEntriesByTime(repeatMap)
        if (sortedEntries.isEmpty()) {
            return ArrayList()
        }
        // The iteration cap is 200 or the number of candidates, whichever is larger.
        val maxLoopCounts = max(200, sortedEntries.size)
        // futureKeys joins addTime and begin time with '-'. Each key identifies an occurrence
        // already present in futureSchedule.
        val futureKeys = LinkedHashSet<String>()
        futureSchedule.forEach { model ->
            futureKeys.add("${model.addTime}-${model.showBeginDate}")
        }
        // The earliest candidate is listed without checking futureKeys. Duplicates are removed
        // only when the result is built.
        var key = sortedEntries[0].key
        futureSchedulelite.add(key)
        var nextTime = getNextRepeatTime(key.showBeginDate!!, key.repeatType!!, key)
        var counter = 0
        // The target counts entries that will later be removed as already present, so futureSize
        // new entries can still remain.
        while (futureSchedulelite.size < futureSchedule.size + futureSize) {
            // loopCount is counter + 1, and counter advances only when an entry is listed or the
            // current key is re-stepped. The caps therefore count those passes, not raw
            // iterations.
            val loopCount = counter + 1
            // Repeat types 16 and 17 stop once futureSize is passed; a null repeatType counts as
            // 10.
            if (loopCount > futureSize) {
                if ((key.repeatType ?: 10) in 16..17) {
                    ScheduleLogger.log("ALLSCHEDULE") { "repeat type reached, stop loop" }
                    break
                }
            }
            if (loopCount > maxLoopCounts) {
                ScheduleLogger.log("ALLSCHEDULE") { "loop count over $maxLoopCounts" }
                break
            }
            // Looks for the current model's occurrence between the start of nextTime's day and
            // nextTime.
            val nextMap: Map<ScheduleModel, Long> = if (nextTime == null) {
                LinkedHashMap()
            } else {
                getRepeatMapInRange(key, getStartOfDay(nextTime), nextTime, typeChoose)
            }
            val nextModel = if (nextMap.isNotEmpty()) nextMap.keys.first() else null
            val nextValue = if (nextMap.isNotEmpty()) nextMap.values.first() else null
            if (nextMap.isNotEmpty()) {
                // The lookup returned the current key, which is not yet listed. A model with
                // repeatType 10 spanning more than a day is dropped, and the next earliest
                // candidate is listed. Other models re-derive nextTime from the same begin time
                // and go round again.
                if (key == nextModel && !futureSchedulelite.contains(nextModel)) {
                    if (key.showEndDate!! - key.showBeginDate!! > MILLIS_PER_DAY) {
                        if (key.repeatType == 10) {
                            repeatMap.remove(key)
                            sortedEntries = sortEntriesByTime(repeatMap)
                            if (sortedEntries.isNotEmpty()) {
                                key = sortedEntries[0].key
                                if (!futureKeys.contains("${key.addTime}-${key.showBeginDate}")) {
                                    futureSchedulelite.add(key)
                                    counter = loopCount
                                }
                                nextTime = getNextRepeatTime(key.showBeginDate!!, key.repeatType!!, key)
                                continue
                            }
                            break
                        }
                    }
                    nextTime = getNextRepeatTime(key.showBeginDate!!, key.repeatType!!, key)
                    counter = loopCount
                    continue
                }
                // Otherwise the model's entry moves on to its next occurrence, and the earliest
                // candidate across all models becomes the key. It is listed unless futureSchedule
                // already holds it, and a null nextTime ends the walk.
                repeatMap[nextModel!!] = nextValue!!
                repeatMap.remove(key)
                sortedEntries = sortEntriesByTime(repeatMap)
                if (sortedEntries.isNotEmpty()) {
                    key = sortedEntries[0].key
                    if (!futureKeys.contains("${key.addTime}-${key.showBeginDate}")) {
                        futureSchedulelite.add(key)
                        counter = loopCount
                    }
                    nextTime = getNextRepeatTime(key.showBeginDate!!, key.repeatType!!, key)
                    if (nextTime == null) {
                        break
                    }
                    continue
                }
                break
            }
            // No further occurrence was found. The model leaves the map, and the earliest
            // remaining candidate is taken.
            repeatMap.remove(key)
            if (repeatMap.isEmpty()) {
                break
            }
            sortedEntries = sortEntriesByTime(repeatMap)
            if (sortedEntries.isEmpty()) {
                break
            }
            key = sortedEntries[0].key
            if (!futureKeys.contains("${key.addTime}-${key.showBeginDate}")) {
                futureSchedulelite.add(key)
                counter = loopCount
            }
            nextTime = getNextRepeatTime(key.showBeginDate!!, key.repeatType!!, key)
        }
        /**
         * 逾期和已完成按开始日期从大到小，其余从小到大
         */
        if (typeChoose == ScheduleFilterType.OVERDUE || typeChoose == ScheduleFilterType.COMPLETE) {
            futureSchedulelite.sortByDescending { it.showBeginDate }
        } else {
            futureSchedulelite.sortBy { it.showBeginDate }
        }
        val futureBeginDates = ArrayList<Long>()
        val futureAddTimes = ArrayList<Long>()
        // showBeginDate and addTime of every futureSchedule entry must be non-null. The addTimes
        // identify one-off entries below.
        if (futureSchedule.isNotEmpty()) {
            futureSchedule.forEach { model ->
                futureBeginDates.add(model.showBeginDate!!)
                futureAddTimes.add(model.addTime!!)
            }
        }
        /**
         * 过滤掉已存在于未来日程中的数据
         */
        val resultList = ArrayList<ScheduleModel>()
        // Keeps at most futureSize entries, in the sorted order.
        futureSchedulelite.forEach { model ->
            if (resultList.size < futureSize) {
                // With todayMission, only entries that begin by the end of the reference day are
                // kept.
                if (model.showBeginDate!! > dateOver && todayMission) {
                    return@forEach
                }
                // Repeating instances are matched against futureSchedule by addTime and begin time.
                // One-off entries are matched by addTime, because a one-off has a single
                // occurrence.
                if (model.repeatType != RepeatType.NONE.value) {
                    if (futureKeys.contains("${model.addTime}-${model.showBeginDate}")) {
                        return@forEach
                    }
                    // For OVERDUE, repeating entries that begin after the reference day are
                    // dropped.
                    if (typeChoose == ScheduleFilterType.OVERDUE && model.showBeginDate!! > dateOver) {
                        return@forEach
                    }
                } else {
                    if (futureAddTimes.contains(model.addTime!!)) {
                        return@forEach
                    }
                }
                resultList.add(model)
            }
        }
        return resultList
    }
}
