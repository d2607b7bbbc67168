/*
 * Reads the solar festival string array from resources through the application-wide context. As a
 * singleton no-argument function passed to lazy, it runs once on first access, which requires the
 * application context to be ready by then.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.calsavik.calendartime.app.ZjzyApplication;

public final class SolarFestivalArrayLoader extends Lambda<String[]> implements Function0<String[]> {
    public static final SolarFestivalArrayLoader INSTANCE = new SolarFestivalArrayLoader();

    public SolarFestivalArrayLoader() {
        super(0);
    }

    @Override
    @NonNull
    public final String[] invoke() {
        return ZjzyApplication.INSTANCE.getAppContext().getResources().getStringArray(com.calsavik.calendartime.R.array.solar_festival_jp);
    }
}
