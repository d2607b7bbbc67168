/*
 * Reports whether the stored comma-separated month-view filter contains the exact entry "3". As a
 * singleton no-argument function handed to LazyKt.lazy, it is evaluated once per lazy holder.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.calsavik.calendartime.manager.SpManager;

import java.util.List;
import kotlin.text.StringsKt;

public final class MonthViewFilterCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public static final MonthViewFilterCheck INSTANCE = new MonthViewFilterCheck();

    public MonthViewFilterCheck() {
        super(0);
    }

    @Override
    @NonNull
    public final Boolean invoke() {
        List hides = StringsKt.split(SpManager.INSTANCE.getMonthViewFilter(), new String[]{","}, false, 0);
        return Boolean.valueOf(hides.contains("3"));
    }
}
