/*
 * Comparator that orders terms newest first by begin date; showTermBegins uses it to pick the
 * current term when no term is pinned.
 */
package com.calsavik.calendartime;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

import java.util.Comparator;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 CourseManager.kt\ncom/zjzy/calendartime/ui/class_schedule/CourseManager\n*L\n1#1,328:1\n306#2:329\n*E\n")
public final class TermBeginDateComparator<T> implements Comparator {
    // newest begin date first; a missing date counts as 0
    @Override
    public final int compare(Object first, Object second) {
        Long beginDate = ((TermTable) first).getBeginDate();
        Long firstKey = -(beginDate != null ? beginDate.longValue() : 0L);
        Long beginDate1 = ((TermTable) second).getBeginDate();
        // compareValues on the negated keys puts larger begin dates first; dates 200 and 100 give
        // -200 < -100, so the 200 term sorts earlier, and equal dates compare as 0.
        return ComparisonsKt.compareValues(firstKey, Long.valueOf(-(beginDate1 != null ? beginDate1.longValue() : 0L)));
    }
}
