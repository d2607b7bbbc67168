/*
 * Caches the result of its initializer, running it on the first getValue call;
 * SingletonHolder.INSTANCE in _value marks that nothing has been computed yet.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class UnsafeLazy<T> implements Lazy<T>, Serializable {
    @Nullable
    public Object _value;
    @Nullable
    public Function0<? extends T> initializer;

    public UnsafeLazy(@NonNull Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // A marker rather than null lets an initializer that returns null still count as
        // initialized.
        this._value = SingletonHolder.INSTANCE;
    }

    @Override
    public T getValue() {
        if (this._value == SingletonHolder.INSTANCE) {
            Function0<? extends T> function0 = this.initializer;
            Intrinsics.checkNotNull(function0);
            // No lock is taken; if invoke throws, the marker and initializer stay, so the next
            // call retries.
            this._value = function0.invoke();
            this.initializer = null;
        }
        return (T) this._value;
    }

    @Override
    public boolean isInitialized() {
        return this._value != SingletonHolder.INSTANCE;
    }

    @Override
    @NonNull
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Serialization writes an InitializedLazy with the computed value, running the initializer
     * first if needed.
     */
    private final Object writeReplace() {
        return new InitializedLazy<>(getValue());
    }
}
