package com.calsavik.calendartime;

import java.util.Map;

/**
 * A Map that adds key lookup and a toMap conversion.
 */
public interface ValueMap<K, V> extends Map<K, V>, MappedMarker {

    V lookup(K key);

    @NonNull2
    Map<K, V> toMap();
}
