/*
 * Base for event loops bound to a thread that subclasses supply: delayed tasks are handed to the
 * shared DefaultEventLoop, and unparkThread wakes that thread.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import java.util.concurrent.locks.LockSupport;

import kotlin.Unit;

public abstract class ThreadUnparkDispatcher extends EventLoopBase {
    public void dispatchDelayed(long time, @NonNull EventLoopImpl.DelayedTask task) {
        DefaultEventLoop.INSTANCE.scheduleDelayed(time, task);
    }

    @NonNull
    public abstract Thread getThread();

    public final void unparkThread() {
        Thread thread = getThread();
        // Nothing is done when called on the loop's own thread.
        if (Thread.currentThread() != thread) {
            AbstractThreadMonitor monitor = ThreadMonitors.current();
            Unit unit = null;
            if (monitor != null) {
                monitor.bindThread(thread);
                unit = Unit.INSTANCE;
            }
            // unit stays null only when no monitor is current, so LockSupport.unpark is the
            // fallback; with a monitor, bindThread is called instead.
            if (unit == null) {
                LockSupport.unpark(thread);
            }
        }
    }
}
