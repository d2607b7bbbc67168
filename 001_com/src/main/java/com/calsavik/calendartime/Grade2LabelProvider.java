/*
 * Zero-argument function that returns the localized text_grade2 label; CourseManager wraps the
 * shared INSTANCE in a lazy delegate, so the resource is read once.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.app.ZjzyApplication;

public final class Grade2LabelProvider extends Lambda<String> implements Function0<String> {
    public static final Grade2LabelProvider INSTANCE = new Grade2LabelProvider();

    public Grade2LabelProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        return ZjzyApplication.Companion.getContext().getString(R.string.text_grade2);
    }
}
