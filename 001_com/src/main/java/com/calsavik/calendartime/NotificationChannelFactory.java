/*
 * Builds an Android NotificationChannel from an id, a user-visible name and an importance level in
 * one static call.
 */
package com.calsavik.calendartime;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
