/*
 * Helpers for a message channel API: an error for an unreachable channel, structural comparison of
 * decoded values, and packing a call's outcome into a list reply. deepEquals recurses through
 * arrays, lists and maps so nested payloads compare by content. wrapResult and wrapError produce
 * replies of one and three elements. The class holds no state and is reached through INSTANCE.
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

final class CommonConfigApiPigeonUtils {
    @NonNull
    public static final CommonConfigApiPigeonUtils INSTANCE = new CommonConfigApiPigeonUtils();

    private CommonConfigApiPigeonUtils() {
    }

    /**
     * Uses code "channel-error" and empty details. For channel "x" the message reads Unable to
     * establish connection on channel: 'x'.
     */
    @NonNull
    public final CommonConfigApiFlutterError createConnectionError(@NonNull String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        return new CommonConfigApiFlutterError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
    }

    /**
     * A branch matches only when both arguments are the same kind of container. Mixed kinds, such
     * as int[] against long[] or a List against an Object[], fall to the final equals, which for
     * arrays compares references.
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
            // Lengths are checked first so that bArray[i] stays in bounds for every index of
            // aArray.
            if (length == bArray.length) {
                Iterable indices = ArraysKt.getIndices(aArray);

                if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                    return true;
                } else {
                    Iterator iterator = indices.iterator();

                    int i;
                    // Returns false at the first unequal pair, and true once every pair has
                    // matched, which includes two empty arrays.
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
            if (length == bList.size()) {
                // Compares by position and recurses, so [1, [2, 3]] equals [1, [2, 3]] but not
                // [[2, 3], 1].
                Iterable indices = CollectionsKt.getIndices((Collection) a);

                if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                    return true;
                } else {
                    Iterator iterator = indices.iterator();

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
                // containsKey runs before get so a key absent from b is not taken as a key mapped
                // to null. {"a": 1} against {"b": 1} has equal sizes but fails here.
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
            // Scalars and nulls use Kotlin's null-aware equals.
            return Intrinsics.areEqual(a, b);
        }
    }

    /**
     * A CommonConfigApiFlutterError becomes [code, message, details]. Any other throwable becomes
     * [simple class name, toString(), cause plus stack trace text]. Both branches give three
     * elements.
     */
    @NonNull
    public final List<Object> wrapError(@NonNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (exception instanceof CommonConfigApiFlutterError) {
            Object code = ((CommonConfigApiFlutterError) exception).getCode();
            String message = exception.getMessage();
            CommonConfigApiFlutterError error = (CommonConfigApiFlutterError) exception;
            return CollectionsKt.listOf(new Object[]{code, message, error.getDetails()});
        } else {
            String[] values = new String[]{exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)};

            return CollectionsKt.listOf((Object[]) values);
        }
    }

    /**
     * A null result still yields [null], which keeps success replies one element long.
     */
    @NonNull
    public final List<Object> wrapResult(@Nullable Object result) {
        return CollectionsKt.listOf(result);
    }
}
