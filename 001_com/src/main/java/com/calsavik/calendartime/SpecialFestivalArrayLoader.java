package com.calsavik.calendartime;

import com.calsavik.calendartime.app.ZjzyApplication;

/**
 * Lazily loads the four names used by buildYearFestivals, matched by index.
 */
public final class SpecialFestivalArrayLoader extends LambdaBase<String[]> implements NoArgCallback<String[]> {
    public static final SpecialFestivalArrayLoader INSTANCE = new SpecialFestivalArrayLoader();

    public SpecialFestivalArrayLoader() {
        super(0);
    }

    @Override
    @NonNull2
    public final String[] invoke() {
        return ZjzyApplication.INSTANCE.getAppContext().getResources().getStringArray(com.calsavik.calendartime.R.array.special_festivals_jp);
    }
}
