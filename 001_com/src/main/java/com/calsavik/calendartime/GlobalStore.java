/*
 * Process-wide statics: one shared SharedHelper and a concurrent string-keyed cache, which rejects
 * null keys and values.
 */
package com.calsavik.calendartime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalStore {
   public static final SharedHelper helper = new SharedHelper();
   public static final Map<String, Object> sharedCache = new ConcurrentHashMap<>();
}
