package com.calsavik.calendartime;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    /**
     * Synchronized, so calls from different threads encrypt and send one at a time.
     */
    public static synchronized void reportEvent(Context ctx, final String eventType, final String tag, final String content) {
        // An empty type or tag, or a null context, drops the event silently.
        if (StringUtil.isEmpty(eventType) || StringUtil.isEmpty(tag) || ctx == null) {
            return;
        }
        try {
            String key = CryptoUtil.getKey();
            // Only the content is encrypted; the tag stays readable as the map key.
            String enContent = CryptoUtil.encrypt(key, content);
            Map<String, String> maps = new HashMap<String, String>();
            maps.put(tag, enContent);
            EventTracker.trackEvent(ctx, eventType, maps);
        } catch (Throwable t) {
            // reporting failures are ignored
        }
    }
}
