/*
 * Keeps the standard ThreadPoolExecutor behaviour and adds a call to ErrorLogger around each task
 * and when the pool finishes shutting down. beforeExecute and afterExecute run on the worker
 * thread for every task, and terminated runs once the pool has fully stopped. Each hook calls the
 * superclass first, then trace.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LoggingThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * ThreadPoolExecutor itself throws NullPointerException if unit, workQueue or handler is null,
     * despite the Nullable marks.
     */
    public LoggingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, @Nullable TimeUnit unit, @Nullable BlockingQueue<Runnable> workQueue, @Nullable RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }

    // The event name is not passed on; only the logger call is made.
    public final void trace(String event) {
        ErrorLogger.INSTANCE.log();
    }

    @Override
    public void afterExecute(@Nullable Runnable runnable, @Nullable Throwable throwable) {
        super.afterExecute(runnable, throwable);
        trace("afterExecute");
    }

    @Override
    public void beforeExecute(@Nullable Thread thread, @Nullable Runnable runnable) {
        super.beforeExecute(thread, runnable);
        trace("beforeExecute");
    }

    @Override
    public void terminated() {
        super.terminated();
        trace("terminated");
    }
}
