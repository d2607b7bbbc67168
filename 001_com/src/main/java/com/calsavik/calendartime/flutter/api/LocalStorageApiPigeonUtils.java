/*
 * Packs a local-storage call's outcome into a reply list. A success is one element, and a failure
 * is three.
 */
package com.calsavik.calendartime.flutter.api;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

final class LocalStorageApiPigeonUtils {
    @NonNull
    public static final LocalStorageApiPigeonUtils INSTANCE = new LocalStorageApiPigeonUtils();

    private LocalStorageApiPigeonUtils() {
    }

    /**
     * A LocalStorageFlutterError yields [code, message, details]. Anything else yields [simple
     * class name, toString(), a string with cause and full stack trace]. The reply is three
     * elements long either way.
     */
    @NonNull
    public final List<Object> wrapError(@NonNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (exception instanceof LocalStorageFlutterError) {
            Object code = ((LocalStorageFlutterError) exception).getCode();
            String message = exception.getMessage();
            LocalStorageFlutterError error = (LocalStorageFlutterError) exception;
            return CollectionsKt.listOf(new Object[]{code, message, error.getDetails()});
        } else {
            String[] values = new String[]{exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)};

            return CollectionsKt.listOf((Object[]) values);
        }
    }

    /**
     * Even a null result is wrapped, giving [null].
     */
    @NonNull
    public final List<Object> wrapResult(@Nullable Object result) {
        return CollectionsKt.listOf(result);
    }
}
