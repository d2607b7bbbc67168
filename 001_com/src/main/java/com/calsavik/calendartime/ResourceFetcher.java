/*
 * Defines a blocking worker-thread lookup from an id to a FetchResult, which may throw
 * IOException.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface ResourceFetcher {
    @NonNull
    @WorkerThread
    FetchResult fetch(@NonNull String id) throws IOException;
}
