/*
 * Single-method callback that takes a non-null string, usable as a lambda target.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public interface StringCallback {
    void accept(@NonNull String str);
}
