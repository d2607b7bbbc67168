/*
 * Wraps a runnable so the thread running it is first set to Android background priority; the
 * factory passed in is stored alongside the task.
 */
package com.calsavik.calendartime;

public class ThreadPriorityRunnable implements Runnable {

    public final ActiveResourcesThreadFactory factory;

    public final Runnable delegate;


    // 构造方法：接收 ActiveResourcesThreadFactory 和 Runnable 作为参数
    public ThreadPriorityRunnable(ActiveResourcesThreadFactory threadPolicy, Runnable wrapped) {
        this.factory = threadPolicy;
        this.delegate = wrapped;
    }

    @Override
    public void run() {
        // Applied on every run, before the wrapped task.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        delegate.run();
    }


}
