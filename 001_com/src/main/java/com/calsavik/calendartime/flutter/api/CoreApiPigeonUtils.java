/*
 * Shared plumbing for the core channel API. It builds a channel-error when a connection fails and
 * turns a handler's outcome into a reply list: one element on success, three on failure.
 * deepEquals compares decoded values by content, walking nested arrays, lists and maps. INSTANCE
 * is the only object, and it carries no state.
 */
package com.calsavik.calendartime.flutter.api;

import android.util.Log;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CoreApiPigeonUtils {
    @NonNull
    public static final CoreApiPigeonUtils INSTANCE = new CoreApiPigeonUtils();

    private CoreApiPigeonUtils() {
    }

    /**
     * The error has code "channel-error" and empty details, with the channel name quoted inside
     * the message.
     */
    @NonNull
    public final CoreApiFlutterError createConnectionError(@NonNull String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        return new CoreApiFlutterError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
    }

    /**
     * Primitive arrays are compared only against arrays of the same element type. Any other
     * pairing of different container kinds ends in the final equals, where two distinct arrays are
     * unequal.
     */
    public final boolean deepEquals(@Nullable Object a, @Nullable Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        } else if (a instanceof int[] && b instanceof int[]) {
            return Arrays.equals((int[]) a, (int[]) b);
        } else if (a instanceof long[] && b instanceof long[]) {
            return Arrays.equals((long[]) a, (long[]) b);
        } else if (a instanceof double[] && b instanceof double[]) {
            return Arrays.equals((double[]) a, (double[]) b);
        } else if (a instanceof Object[] && b instanceof Object[]) {
            Object[] aArray = (Object[]) a;
            int length = aArray.length;
            Object[] bArray = (Object[]) b;
            // Unequal lengths end the comparison early. They also guard the indexed reads that
            // follow.
            if (length == bArray.length) {
                Iterable indices = ArraysKt.getIndices(aArray);

                if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                    return true;
                } else {
                    Iterator iterator = indices.iterator();

                    int i;
                    // Each element pair is compared recursively. An empty array, or one with every
                    // pair equal, gives true.
                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }

                        i = ((IntIterator) iterator).nextInt();
                    } while (INSTANCE.deepEquals(aArray[i], bArray[i]));

                    return false;
                }

            } else {
                return false;
            }
        } else if (a instanceof List && b instanceof List) {
            List aList = (List) a;
            int length = aList.size();
            List bList = (List) b;
            // For example, two lists of sizes 2 and 3 return false here without touching any
            // element.
            if (length == bList.size()) {
                Iterable indices = CollectionsKt.getIndices((Collection) a);

                if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                    return true;
                } else {
                    Iterator iterator = indices.iterator();

                    // Returns at the first mismatch, so later elements are not examined.
                    while (iterator.hasNext()) {
                        int i = ((IntIterator) iterator).nextInt();
                        if (!INSTANCE.deepEquals(aList.get(i), bList.get(i))) {
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                return false;
            }
        } else if (a instanceof Map && b instanceof Map) {
            int size = ((Map) a).size();
            Map bMap = (Map) b;
            if (size == bMap.size()) {
                Iterable entries = ((Map) a).entrySet();
                Iterator iterator = entries.iterator();

                Map.Entry entry;
                // Every key of a must be present in b with a deeply equal value. Equal sizes then
                // mean the key sets match. The containsKey test keeps a missing key apart from one
                // stored with a null value.
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }

                    entry = (Map.Entry) iterator.next();
                } while (bMap.containsKey(entry.getKey()) && INSTANCE.deepEquals(entry.getValue(), bMap.get(entry.getKey())));

                return false;
            } else {
                return false;
            }
        } else {
            // Null against null is true, and null against a value is false.
            return Intrinsics.areEqual(a, b);
        }
    }

    /**
     * A CoreApiFlutterError keeps its own code, message and details. Other throwables report class
     * name, toString() and a string with the cause and stack trace.
     */
    @NonNull
    public final List<Object> wrapError(@NonNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (exception instanceof CoreApiFlutterError) {
            Object code = ((CoreApiFlutterError) exception).getCode();
            String message = exception.getMessage();
            CoreApiFlutterError error = (CoreApiFlutterError) exception;
            return CollectionsKt.listOf(new Object[]{code, message, error.getDetails()});
        } else {
            String[] values = new String[]{exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)};

            return CollectionsKt.listOf((Object[]) values);
        }
    }

    /**
     * The single element may be null, as in a handler that returns nothing.
     */
    @NonNull
    public final List<Object> wrapResult(@Nullable Object result) {
        return CollectionsKt.listOf(result);
    }
}
