package com.calsavik.calendartime;

public interface ValueListener {
    void onUpdate(@NonNull UpdateEvent event);
}
