/*
 * Thread-level helpers around coroutine scheduler workers and per-thread event loops.
 * createThreadScope builds a blocking loop bound to the calling thread, processNextThreadEvent
 * runs one event on the current thread's loop if it has one, and the two worker helpers act only
 * on CoroutineScheduler.Worker threads.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WorkerThreadUtilsKt {

    @NotNull
    public static final ThreadEventLoop createThreadScope() {
        return new BlockingThreadLoop(Thread.currentThread());
    }

    @InternalApi
    public static final long processNextThreadEvent() {
        ThreadEventLoop eventLoop = ThreadLoopHolder.INSTANCE.currentOrNull();
        // With no loop on this thread, Long.MAX_VALUE is returned.
        return eventLoop != null ? eventLoop.processNextEvent() : Long.MAX_VALUE;
    }

    @DelicateApi
    @ExposedApi
    @InternalApi
    public static final boolean isBlockingWorker(@NotNull Thread thread) {
        if (!(thread instanceof CoroutineScheduler.Worker)) {
            // Any thread that is not a scheduler worker counts as non-blocking.
            return false;
        }
        return ((CoroutineScheduler.Worker) thread).p();
    }

    public static final void runAction(@NotNull Function0<Unit> action) {
        action.invoke();
    }

    @DelicateApi
    @ExposedApi
    @InternalApi
    public static final long runOnCurrentWorker() {
        Thread thread = Thread.currentThread();
        if (!(thread instanceof CoroutineScheduler.Worker)) {
            // Calling this off a scheduler worker throws IllegalStateException naming the thread,
            // instead of failing on the cast.
            throw new IllegalStateException("Expected CoroutineScheduler.Worker, but got " + thread);
        }
        return ((CoroutineScheduler.Worker) thread).t();
    }
}
