/*
 * Orders TermTable objects by ascending creation time and treats a missing creation time as 0.
 */
package com.calsavik.calendartime.utils;

import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

import java.util.Comparator;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$selectNextTerm$1\n*L\n1#1,328:1\n2245#2:329\n*E\n")
public final class TermCreateTimeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // A null time becomes 0, so such terms sort before any term with a positive time. For
        // times 5, null and 3, the order is null, 3, 5.
        Long createTime = ((TermTable) t).getCreateTime();
        if (createTime == null) {
            createTime = 0L;
        }
        Long createTime2 = ((TermTable) t2).getCreateTime();
        if (createTime2 == null) {
            createTime2 = 0L;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(createTime, createTime2);
    }
}
