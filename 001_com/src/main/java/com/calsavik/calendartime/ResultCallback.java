/*
 * Callback that receives a non-null RefreshContainer as its single result.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull RefreshContainer refresh);
}
