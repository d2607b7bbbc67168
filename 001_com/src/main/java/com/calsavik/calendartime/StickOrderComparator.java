/*
 * Orders StickerConfig objects by their sort field read as an integer, ascending. A sort value
 * that is empty or not a whole number counts as 1000. For sort values "3", "" and "1200" the order
 * is "3", "", "1200". Ties keep their incoming order, because parseStickerConfigs sorts with the
 * stable sortedWith.
 */
package com.calsavik.calendartime;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import java.util.Comparator;
import kotlin.text.StringsKt;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 StickIconManager.kt\ncom/zjzy/calendartime/manager/StickIconManager\n*L\n1#1,328:1\n460#2:329\n*E\n")
public final class StickOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        StickerConfig it = (StickerConfig) t;
        String sort = it.getSort();
        Integer intOrNull = StringsKt.toIntOrNull(sort);
        int v1 = intOrNull != null ? intOrNull.intValue() : 1000;
        Integer it2 = Integer.valueOf(v1);
        StickerConfig it3 = (StickerConfig) t2;
        String sort2 = it3.getSort();
        Integer intOrNull2 = StringsKt.toIntOrNull(sort2);
        int v2 = intOrNull2 != null ? intOrNull2.intValue() : 1000;
        Integer it4 = Integer.valueOf(v2);
        return kotlin.comparisons.ComparisonsKt.compareValues(it2, it4);
    }
}
