/*
 * Orders splash dialogs by the position of their runtime class in SplashDialogManager's registered
 * class list, which puts the queue into registration order.
 */
package com.calsavik.calendartime;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import java.util.Comparator;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 SplashDialogImpl.kt\ncom/zjzy/calendartime/splashDialog/SplashDialogImpl\n*L\n1#1,328:1\n299#2:329\n*E\n")
public final class TypeOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // indexOf gives -1 for an unregistered class, so such dialogs sort before every registered
        // one.
        return ComparisonsKt.compareValues(Integer.valueOf(SplashDialogManager.getRegisteredClasses().indexOf(((AccountBase) t).getClass())), Integer.valueOf(SplashDialogManager.getRegisteredClasses().indexOf(((AccountBase) t2).getClass())));
    }
}
