/*
 * Map extension adding a key lookup and conversion to a plain Map.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import java.util.Map;

public interface ValueMap<K, V> extends Map<K, V>, MappedMarker {

    V lookup(K key);

    @NonNull
    Map<K, V> toMap();
}
