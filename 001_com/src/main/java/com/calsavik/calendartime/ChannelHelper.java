/*
 * Finds the app's channel string once and keeps it in a volatile static field, so later calls skip
 * the lookup.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class ChannelHelper {
    @NonNull
    public static final ChannelHelper INSTANCE = new ChannelHelper();
    @NonNull
    public static volatile String channel = "";
    public static final int $stable;

    static {
        $stable = 8;
    }

    @NonNull
    public static String getChannel() {
        // A blank cache starts a lookup through ApkInfoUtils with the application instance, and a
        // null result falls back to "zjvivo". A blank result is cached too, so the next call looks
        // it up again.
        if (StringsKt.isBlank(channel)) {
            String value = ApkInfoUtils.getChannel(ZjzyApplication.Companion.instance());
            channel = value == null ? "zjvivo" : value;
        }
        return channel;
    }

}
