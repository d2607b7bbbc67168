/*
 * Callback contract for reporting that a push message arrived, with its id and type.
 */
package com.calsavik.calendartime;

import android.content.Context;

public interface PushArriveReporter {
    void reportPushArrive(Context context, String messageId, int type);
}
