/*
 * Zero-argument function that returns the localized text_grade6 label; the shared INSTANCE feeds
 * CourseManager's lazy delegate, so the string is read only once.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.app.ZjzyApplication;

public final class Grade6LabelProvider extends Lambda<String> implements Function0<String> {
    public static final Grade6LabelProvider INSTANCE = new Grade6LabelProvider();

    public Grade6LabelProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        return ZjzyApplication.Companion.getContext().getString(R.string.text_grade6);
    }
}
