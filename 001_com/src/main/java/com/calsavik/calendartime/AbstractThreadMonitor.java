package com.calsavik.calendartime;

/**
 * Thread lifecycle callbacks plus timing; wrapRunnable must return a non-null Runnable.
 */
public abstract class AbstractThreadMonitor {
    public abstract void onStart();

    public abstract void onStop();

    public abstract void onReset();

    public abstract void onFinish();

    @NonNull2
    public abstract Runnable wrapRunnable(@NonNull2 Runnable runnable);

    public abstract long getStartTime();

    public abstract void recordTime(@NonNull2 Object obj, long j);

    public abstract long getElapsedTime();

    public abstract void bindThread(@NonNull2 Thread thread);
}
