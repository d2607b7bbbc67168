/*
 * Pair of callbacks for a load job and key: one on request, one with the loaded resource.
 */
package com.calsavik.calendartime;

public interface ResponseListener {
    void onRequest(LoadJob<?> job, CacheKey key);

    void onResponse(LoadJob<?> job, CacheKey key, LoadedResource<?> resource);
}
