/*
 * Keeps static reporting state: an application context, a one-shot flag and a source string that
 * later events carry. Every report encrypts its content with CryptoUtil and passes a single-entry
 * map to EventTracker.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
    private static Context appContext;
    private static boolean needReport;
    private static String source = "";

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static void setNeedReport(boolean need) {
        needReport = need;
    }

    public static void setSource(String from) {
        // Null becomes empty, so a foreground report never carries null as content.
        source = from == null ? "" : from;
    }

    /** The first page seen after each return to the foreground is reported once, with its source. */
    public static void onForeground(Context ctx, Activity activity) {
        if (!needReport) return;
        // The flag is cleared before reporting, so only the first foreground after
        // setNeedReport(true) is reported until the flag is set again.
        needReport = false;
        reportEvent(ctx, "foreground", activity.getClass().getSimpleName(), source);
    }

    public static void report(String event, String value) {
        // Uses the event name as the map key. Before init the context is null, and reportEvent
        // returns without reporting.
        reportEvent(appContext, event, event, value);
    }

    public static synchronized void reportEvent(Context ctx, final String eventType, final String tag, final String content) {
        if (android.text.TextUtils.isEmpty(eventType) || android.text.TextUtils.isEmpty(tag) || ctx == null) {
            return;
        }
        try {
            String key = CryptoUtil.getKey();
            String enContent = CryptoUtil.encrypt(key, content);
            Map<String, String> maps = new HashMap<String, String>();
            maps.put(tag, enContent);
            EventTracker.trackEvent(ctx, eventType, maps);
        } catch (Throwable t) {
            // reporting failures are ignored
        }
    }
}
