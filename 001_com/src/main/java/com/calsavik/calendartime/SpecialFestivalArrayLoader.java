/*
 * Reads the special festival string array from resources through the application-wide context,
 * once, through lazy. LunarFestivalProvider indexes entries 0 to 3 of the result, so the array
 * needs at least four items.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.calsavik.calendartime.app.ZjzyApplication;

public final class SpecialFestivalArrayLoader extends Lambda<String[]> implements Function0<String[]> {
    public static final SpecialFestivalArrayLoader INSTANCE = new SpecialFestivalArrayLoader();

    public SpecialFestivalArrayLoader() {
        super(0);
    }

    @Override
    @NonNull
    public final String[] invoke() {
        return ZjzyApplication.INSTANCE.getAppContext().getResources().getStringArray(com.calsavik.calendartime.R.array.special_festivals_jp);
    }
}
