/*
 * Wraps a value that exists from construction, so isInitialized is always true and getValue
 * returns that same value; toString prints it, or "null" for a null value.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import java.io.Serializable;

public final class InitializedLazy<T> implements Lazy<T>, Serializable {
    public final T value;

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    @NonNull
    public String toString() {
        return String.valueOf(getValue());
    }
}
