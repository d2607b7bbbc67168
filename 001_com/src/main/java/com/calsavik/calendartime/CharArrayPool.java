/*
 * Keeps a shared pool of reusable char buffers. take hands out a pooled array, or a new 128-char
 * array when the pool is empty. recycle puts an array back only while the total pooled length
 * stays below maxSize. Both methods lock the single instance and change the deque and the
 * currentSize counter together, so the counter matches the pooled contents.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Thread-safe pool of char arrays.
 *
 * The size of the pool can be configured using the system property `kotlinx.serialization.json.pool.size`.
 * By default it keeps at most 1048576 chars.
 */
public final class CharArrayPool {
    @NonNull
    public static final CharArrayPool instance = new CharArrayPool();
    @NonNull
    public static final ArrayDequeList<char[]> pool = new ArrayDequeList<>();
    public static final int maxSize;
    public static int currentSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(\"kotlinx.ser…lization.json.pool.size\")");
            // If the property is missing, the null check throws and the failure is caught. If it
            // is not an integer, toIntOrNull gives null. Either way maxSize falls back to 1048576.
            result = Result.constructor_impl(StringUtils.toIntOrNull(property));
        } catch (Throwable e) {
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }

        Integer size = (Integer)(Result.isFailure_impl(result) ? null : result);
        maxSize = size == null ? 1048576 : size.intValue();
    }

    public final void recycle(@NonNull char[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        synchronized (this) {
            int size = currentSize;
            // The comparison is strict. With maxSize 1048576 and 1048000 chars already pooled, a
            // 1024-char array makes 1049024, so it is not kept and is left for the garbage
            // collector.
            if (array.length + size < maxSize) {
                currentSize = size + array.length;
                pool.addLast(array);
            }
        }
    }

    @NonNull
    public final char[] take() {
        char[] array;
        synchronized (this) {
            array = pool.removeOrNull();
            if (array != null) {
                currentSize -= array.length;
            }
        }
        // A pooled array may have any length that was recycled, so callers must not assume 128.
        return array != null ? array : new char[128];
    }
}
