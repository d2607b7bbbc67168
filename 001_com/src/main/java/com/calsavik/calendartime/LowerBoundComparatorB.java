/*
 * Orders SortedClassScheduleBean items by their range's lower bound, the same way as
 * LowerBoundComparator; layoutGroup sorts each group's classes with this one before placing them.
 */
package com.calsavik.calendartime;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ui.class_schedule.bean.SortedClassScheduleBean;

import java.util.Comparator;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 WeekShowUtil.kt\ncom/zjzy/calendartime/ui/class_schedule/WeekShowUtil\n*L\n1#1,328:1\n122#2:329\n*E\n")
public final class LowerBoundComparatorB<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // compareValues puts a null lower bound first; arguments that are not beans throw
        // ClassCastException.
        return ComparisonsKt.compareValues(((SortedClassScheduleBean)a).getRange().getLower(), ((SortedClassScheduleBean)b).getRange().getLower());
    }
}
