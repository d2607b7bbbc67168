/*
 * Declares, without any implementation, what a thread monitor must provide: lifecycle callbacks,
 * wrapping of runnables, binding to a thread, and recording and reading of times.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public abstract class AbstractThreadMonitor {
    public abstract void onStart();

    public abstract void onStop();

    public abstract void onReset();

    public abstract void onFinish();

    @NonNull
    public abstract Runnable wrapRunnable(@NonNull Runnable runnable);

    public abstract long getStartTime();

    public abstract void recordTime(@NonNull Object obj, long j);

    public abstract long getElapsedTime();

    public abstract void bindThread(@NonNull Thread thread);
}
