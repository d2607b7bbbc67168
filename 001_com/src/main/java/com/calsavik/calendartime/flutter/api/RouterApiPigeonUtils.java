/*
 * Helpers for a Flutter message channel: they build the error used when a channel cannot be
 * reached, compare decoded values by content, and pack call results or errors into the list shape
 * sent back over the channel. deepEquals recurses through arrays, lists and maps and falls back to
 * plain equality for anything else. The wrap methods return a one-item list for a success and a
 * three-item list for a failure. A single shared instance is used, and the private constructor
 * blocks any other.
 */
package com.calsavik.calendartime.flutter.api;

import android.util.Log;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SourceDebugExtension({"SMAP\nRouterApi.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RouterApi.kt\ncom/zjzy/calendartime/flutter/api/RouterApiPigeonUtils\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,264:1\n1726#2,3:265\n1726#2,3:268\n167#3,3:271\n*S KotlinDebug\n*F\n+ 1 RouterApi.kt\ncom/zjzy/calendartime/flutter/api/RouterApiPigeonUtils\n*L\n55#1:265,3\n59#1:268,3\n62#1:271,3\n*E\n"})
final class RouterApiPigeonUtils {
   @NotNull
   public static final RouterApiPigeonUtils INSTANCE = new RouterApiPigeonUtils();

   private RouterApiPigeonUtils() {
   }

   @NotNull
   public final FlutterError createConnectionError(@NotNull String channelName) {
      Intrinsics.checkNotNullParameter(channelName, "channelName");
      // The code is fixed at "channel-error" and the details are an empty string, not null; for
      // channel "foo" the message reads "Unable to establish connection on channel: 'foo'.".
      return new FlutterError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
   }

   // Compares primitive arrays, object arrays, lists and maps element by element.
   public final boolean deepEquals(@Nullable Object a, @Nullable Object b) {
      // Each primitive-array branch needs both sides to be the same array type; a byte[] against
      // an int[] misses every branch and reaches the final equality check.
      if (a instanceof byte[] && b instanceof byte[]) {
         return Arrays.equals((byte[])a, (byte[])b);
      }
      if (a instanceof int[] && b instanceof int[]) {
         return Arrays.equals((int[])a, (int[])b);
      }
      if (a instanceof long[] && b instanceof long[]) {
         return Arrays.equals((long[])a, (long[])b);
      }
      if (a instanceof double[] && b instanceof double[]) {
         return Arrays.equals((double[])a, (double[])b);
      }
      if (a instanceof Object[] && b instanceof Object[]) {
         Object[] first = (Object[])a;
         Object[] second = (Object[])b;
         // Checking the lengths first keeps every index valid for both arrays in the loop below.
         if (first.length != second.length) {
            return false;
         }
         Iterable indices = ArraysKt.getIndices(first);
         if (indices instanceof Collection && ((Collection)indices).isEmpty()) {
            // Two zero-length arrays are equal.
            return true;
         }
         Iterator iterator = indices.iterator();
         while (iterator.hasNext()) {
            int index = ((IntIterator)iterator).nextInt();
            // Elements are compared recursively, so a list nested inside an array is also compared
            // by content.
            if (!INSTANCE.deepEquals(first[index], second[index])) {
               return false;
            }
         }
         return true;
      }
      // Lists are compared position by position, so [1, 2] and [2, 1] are not equal.
      if (a instanceof List && b instanceof List) {
         List first = (List)a;
         List second = (List)b;
         if (first.size() != second.size()) {
            return false;
         }
         Iterable indices = CollectionsKt.getIndices((Collection)a);
         if (indices instanceof Collection && ((Collection)indices).isEmpty()) {
            return true;
         }
         Iterator iterator = indices.iterator();
         while (iterator.hasNext()) {
            int index = ((IntIterator)iterator).nextInt();
            if (!INSTANCE.deepEquals(first.get(index), second.get(index))) {
               return false;
            }
         }
         return true;
      }
      if (a instanceof Map && b instanceof Map) {
         Map first = (Map)a;
         Map second = (Map)b;
         if (first.size() != second.size()) {
            return false;
         }
         // An empty map of equal size means both are empty, so the loop is skipped and true is
         // returned.
         if (!first.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>)first.entrySet()) {
               // containsKey is needed because get returns null for a missing key: without it, {k:
               // null} would match a map that lacks k. Keys are matched with the second map's own
               // lookup, while values are compared recursively.
               if (!second.containsKey(entry.getKey()) || !INSTANCE.deepEquals(entry.getValue(), second.get(entry.getKey()))) {
                  return false;
               }
            }
         }
         return true;
      }
      // Null-safe equals: two nulls are equal, and arrays that reached here (such as mismatched
      // element types) compare by identity.
      return Intrinsics.areEqual(a, b);
   }

   @NotNull
   public final List<Object> wrapError(@NotNull Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      List wrapped;
      if (exception instanceof FlutterError) {
         wrapped = CollectionsKt.listOf(new Object[]{((FlutterError)exception).getCode(), exception.getMessage(), ((FlutterError)exception).getDetails()});
      } else {
         String className = exception.getClass().getSimpleName();
         Throwable cause = exception.getCause();
         String stackTrace = Log.getStackTraceString(exception);
         wrapped = CollectionsKt.listOf(new String[]{className, exception.toString(), "Cause: " + cause + ", Stacktrace: " + stackTrace});
      }

      return wrapped;
   }

   @NotNull
   public final List<Object> wrapResult(@Nullable Object result) {
      return CollectionsKt.listOf(result);
   }
}
