/*
 * Zero-argument function that returns the localized text_grade1 label; CourseManager passes its
 * shared INSTANCE to a lazy delegate, so the lookup runs once.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.app.ZjzyApplication;

public final class Grade1LabelProvider extends Lambda<String> implements Function0<String> {
    public static final Grade1LabelProvider INSTANCE = new Grade1LabelProvider();

    public Grade1LabelProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        return ZjzyApplication.Companion.getContext().getString(R.string.text_grade1);
    }
}
