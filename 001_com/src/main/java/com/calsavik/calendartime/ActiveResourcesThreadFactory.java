/*
 * Creates one thread per request, named for the active-resources cleaner, whose task first lowers
 * that thread to Android background priority.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class ActiveResourcesThreadFactory implements ThreadFactory {


    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(new ThreadPriorityRunnable(this, r), "glide-active-resources");
    }
}
