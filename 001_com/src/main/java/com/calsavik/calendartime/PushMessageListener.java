/*
 * Callbacks an implementation receives from the push SDK whose CPushMessage type it takes: a raw
 * message arriving, and a notification being shown, opened, removed, or received without being
 * shown.
 */
package com.calsavik.calendartime;

import android.content.Context;

import com.aliyun.ams.emas.push.notification.CPushMessage;

import java.util.Map;

public interface PushMessageListener {
    void onMessageArrived(Context context, CPushMessage cPushMessage);

    void onNotificationOpened(Context context, String str, String str2, String str3, int i);

    void onNotificationReceivedWithoutShow(Context context, String str, String str2, Map<String, String> map, int i, String str3, String str4);

    void onNotificationRemoved(Context context, String str, String str2, String str3, int i, String str4);

    void onNotificationShow(Context context, String str, String str2, Map<String, String> map);
}
