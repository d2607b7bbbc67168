package com.calsavik.calendartime;

import androidx.annotation.Nullable;

import com.calsavik.calendartime.data.enumbean.UpdateDataType;

import org.greenrobot.eventbus.EventBus;

/** Asks one page (type) to reload its data. */
public final class UpdateDataEvent {
    @Nullable
    private final UpdateDataType type;

    public UpdateDataEvent(@Nullable UpdateDataType type) {
        this.type = type;
    }

    @Nullable
    public UpdateDataType getType() {
        return type;
    }

    /** Asks every page to reload, e.g. after the app cache was cleared. */
    public static void post() {
        for (UpdateDataType type : UpdateDataType.values()) {
            EventBus.getDefault().post(new UpdateDataEvent(type));
        }
    }
}
