/*
 * Declares a loader for values of type T: loadData reports through DataCallback either nullable
 * data or a failure exception, and cancel and cleanup end the work.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DataFetcher<T> {

    interface DataCallback<T> {

        void onDataReady(@Nullable T data);

        void onLoadFailed(@NonNull Exception e);
    }

    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource getDataSource();
}
