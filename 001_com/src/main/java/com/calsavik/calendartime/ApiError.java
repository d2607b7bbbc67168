/*
 * Exception type carrying a required error code plus an optional detail text and an optional data
 * payload. getMessage returns the detail, so the message is null when no detail was given.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ApiError extends Throwable {
    public static final int $stable = 8;

    @NonNull
    public final String code;

    @Nullable
    public final String detail;

    @Nullable
    public final Object data;

    public ApiError(@NonNull String code, @Nullable String detail, @Nullable Object data) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.detail = detail;
        this.data = data;
    }

    /**
     * Defaulting constructor: bit 2 of the mask replaces str2 with null and bit 4 replaces obj
     * with null; for example a mask of 6 keeps only the code.
     */
    public ApiError(String str, String str2, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : obj);
    }

    @NonNull
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final Object getData() {
        return this.data;
    }

    @Override
    @Nullable
    public String getMessage() {
        return this.detail;
    }
}
