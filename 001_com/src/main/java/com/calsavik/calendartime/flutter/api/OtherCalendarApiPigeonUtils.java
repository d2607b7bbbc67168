package com.calsavik.calendartime.flutter.api;

import android.util.Log;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SourceDebugExtension("SMAP\nOtherCalendarApi.kt\nKotlin\n*S Kotlin\n*F\n+ 1 OtherCalendarApi.kt\ncom/zjzy/calendartime/flutter/api/OtherCalendarApiPigeonUtils\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,750:1\n1726#2,3:751\n1726#2,3:754\n167#3,3:757\n*S KotlinDebug\n*F\n+ 1 OtherCalendarApi.kt\ncom/zjzy/calendartime/flutter/api/OtherCalendarApiPigeonUtils\n*L\n55#1:751,3\n59#1:754,3\n62#1:757,3\n*E\n")
final class OtherCalendarApiPigeonUtils {
   @NonNull
   public static final OtherCalendarApiPigeonUtils INSTANCE = new OtherCalendarApiPigeonUtils();

   private OtherCalendarApiPigeonUtils() {
   }

   @NonNull
   public final OtherCalendarError createConnectionError(@NonNull String channelName) {
      Intrinsics.checkNotNullParameter(channelName, "channelName");
      OtherCalendarError error = new OtherCalendarError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
      return error;
   }

   public final boolean deepEquals(@Nullable Object a, @Nullable Object b) {
      if (a instanceof byte[] && b instanceof byte[]) {
         return Arrays.equals((byte[])a, (byte[])b);
      } else if (a instanceof int[] && b instanceof int[]) {
         return Arrays.equals((int[])a, (int[])b);
      } else if (a instanceof long[] && b instanceof long[]) {
         return Arrays.equals((long[])a, (long[])b);
      } else if (a instanceof double[] && b instanceof double[]) {
         return Arrays.equals((double[])a, (double[])b);
      } else {
         if (a instanceof Object[] && b instanceof Object[]) {
            Object[] arrayA = (Object[])a;
            Object[] arrayB = (Object[])b;
            if (arrayA.length != arrayB.length) {
               return false;
            }

            Iterable indices = ArraysKt.getIndices(arrayA);
            if (!(indices instanceof Collection) || !((Collection)indices).isEmpty()) {
               Iterator iterator = indices.iterator();

               while(iterator.hasNext()) {
                  int index = ((IntIterator)iterator).nextInt();
                  if (!INSTANCE.deepEquals(arrayA[index], arrayB[index])) {
                     return false;
                  }
               }
            }

            return true;
         }

         if (a instanceof List && b instanceof List) {
            List listA = (List)a;
            List listB = (List)b;
            if (listA.size() != listB.size()) {
               return false;
            }

            Iterable indices = CollectionsKt.getIndices((Collection)a);
            if (!(indices instanceof Collection) || !((Collection)indices).isEmpty()) {
               Iterator iterator = indices.iterator();

               while(iterator.hasNext()) {
                  int index = ((IntIterator)iterator).nextInt();
                  if (!INSTANCE.deepEquals(listA.get(index), listB.get(index))) {
                     return false;
                  }
               }
            }

            return true;
         }

         if (a instanceof Map && b instanceof Map) {
            Map mapA = (Map)a;
            Map mapB = (Map)b;
            if (mapA.size() != mapB.size()) {
               return false;
            }

            if (!mapA.isEmpty()) {
               for (Map.Entry entry : (Set<Map.Entry>)mapA.entrySet()) {
                  if (!mapB.containsKey(entry.getKey()) || !INSTANCE.deepEquals(entry.getValue(), mapB.get(entry.getKey()))) {
                     return false;
                  }
               }
            }

            return true;
         }

         return Intrinsics.areEqual(a, b);
      }
   }

   @NonNull
   public final List<Object> wrapError(@NonNull Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      List result;
      if (exception instanceof OtherCalendarError) {
         result = CollectionsKt.listOf(new Object[]{((OtherCalendarError)exception).getCode(), exception.getMessage(), ((OtherCalendarError)exception).getDetails()});
      } else {
         result = CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)});
      }

      return result;
   }

   @NonNull
   public final List<Object> wrapResult(@Nullable Object result) {
      return CollectionsKt.listOf(result);
   }
}
