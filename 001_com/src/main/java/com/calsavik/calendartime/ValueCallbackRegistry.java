/*
 * Stores callbacks keyed by Charsets in two maps, chosen by each callback's isOverride() flag on
 * add and remove, while lookups name the map explicitly.
 */
package com.calsavik.calendartime;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueCallbackRegistry {
    public final Map<Charsets, ValueCallback<?>> defaultCallbacks = new HashMap<>();
    public final Map<Charsets, ValueCallback<?>> overrideCallbacks = new HashMap<>();

    public ValueCallback<?> getCallback(Charsets key, boolean useOverride) {
        // Yields null when the chosen map has no entry for the key.
        return (ValueCallback)this.getCallbackMap(useOverride).get(key);
    }

    @VisibleForTesting
    public Map<Charsets, ValueCallback<?>> getCallbacks() {
        // Read-only view of the default map only, so override entries are left out.
        return Collections.unmodifiableMap(this.defaultCallbacks);
    }

    public final Map<Charsets, ValueCallback<?>> getCallbackMap(boolean useOverride) {
        return useOverride ? this.overrideCallbacks : this.defaultCallbacks;
    }

    public void addCallback(Charsets key, ValueCallback<?> callback) {
        Map callbacks = this.getCallbackMap(callback.isOverride());
        // A second callback with the same key and flag replaces the first.
        callbacks.put(key, callback);
    }

    // Removes the entry only if it still maps to this exact callback.
    public void removeCallback(Charsets key, ValueCallback<?> callback) {
        Map callbacks = this.getCallbackMap(callback.isOverride());
        if (callback.equals(callbacks.get(key))) {
            callbacks.remove(key);
        }
    }
}
