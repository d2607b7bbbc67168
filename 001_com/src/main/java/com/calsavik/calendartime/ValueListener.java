/*
 * Single-method callback that receives an UpdateEvent through onUpdate.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public interface ValueListener {
    void onUpdate(@NonNull UpdateEvent event);
}
