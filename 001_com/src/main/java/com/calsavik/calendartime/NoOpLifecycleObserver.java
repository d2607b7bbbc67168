/*
 * Gives empty bodies to onStart, onStop and onDestroy, so subclasses override only the events they
 * care about.
 */
package com.calsavik.calendartime;

public class NoOpLifecycleObserver implements LifecycleCallbacks {
    @Override // com.calsavik.calendartime.LifecycleCallbacks
    public void onStart() {
    }

    @Override // com.calsavik.calendartime.LifecycleCallbacks
    public void onStop() {
    }

    @Override // com.calsavik.calendartime.LifecycleCallbacks
    public void onDestroy() {
    }
}
