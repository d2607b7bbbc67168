package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ApiError extends Throwable {
    public static final int STABLE = 8;

    @NonNull2
    public final String code;

    @Nullable2
    public final String detail;

    @Nullable2
    public final Object data;

    public ApiError(@NonNull2 String code, @Nullable2 String detail, @Nullable2 Object data) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.detail = detail;
        this.data = data;
    }

    public ApiError(String str, String str2, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 drops str2 and bit 4 drops obj. For example, i = 6 yields ApiError(str, null,
        // null).
        this(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : obj);
    }

    @NonNull2
    public final String getCode() {
        return this.code;
    }

    @Nullable2
    public final Object getData() {
        return this.data;
    }

    @Override
    @Nullable2
    public String getMessage() {
        return this.detail;
    }
}
