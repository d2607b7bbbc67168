/*
 * Throwable carrying a string code, an optional message and optional extra data. A second
 * constructor takes a bit mask that nulls out the optional arguments before delegating to the main
 * constructor.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ErrorCodeException extends Throwable {

    public static final int $stable = 8;

    @NonNull
    public final String code;

    @Nullable
    public final Object data;
    @Nullable
    public final String message;

    public ErrorCodeException(@NonNull String code, @Nullable String message, @Nullable Object obj) {
        this.code = code;
        this.message = message;
        this.data = obj;
    }

    @NonNull
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final Object getData() {
        return this.data;
    }

    /**
     * Returns the class's own field, since neither constructor passes the message on to Throwable.
     */
    @Override
    @Nullable
    public String getMessage() {
        return this.message;
    }

    // Uses null for each argument whose bit is set in the mask.
    public ErrorCodeException(String code, String message, Object obj, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 gives (code, null, null), and mask 2 keeps the data. Bit 1 has no effect
        // because code is always passed through.
        this(code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : obj);
    }

}
