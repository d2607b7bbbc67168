/*
 * Callback interface that receives one non-null String result.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public interface OnStringResultListener {
    void onResult(@NonNull String value);
}
