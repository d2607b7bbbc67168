/*
 * Callback contract for start, stop and destroy lifecycle events; none of the callbacks returns a
 * value.
 */
package com.calsavik.calendartime;

public interface LifecycleListener {
    void onStart();
    void onStop();
    void onDestroy();
}
