/*
 * Accepts broadcasts, but onReceive has an empty body, so every delivered intent is dropped.
 */
package com.calsavik.calendartime.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 媒体按钮广播接收器
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
