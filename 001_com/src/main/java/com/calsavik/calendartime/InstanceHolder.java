package com.calsavik.calendartime;

public final class InstanceHolder {
    /**
     * The single shared instance, since the class declares no other members.
     */
    @NonNull2
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
