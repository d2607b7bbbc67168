/*
 * Builds the list replies for a Flutter message channel: wrapResult wraps the result, null
 * included, in a one-item list, and wrapError always returns three items. A
 * UserBehaviorFlutterError supplies its code, message and details, while any other throwable
 * supplies its simple class name, its toString and a string joining its cause and stack trace.
 */
package com.calsavik.calendartime.flutter.api;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

final class UserBehaviorApiPigeonUtils {
   /**
    * One shared instance; the private constructor prevents others.
    */
   @NotNull
   public static final UserBehaviorApiPigeonUtils INSTANCE = new UserBehaviorApiPigeonUtils();

   private UserBehaviorApiPigeonUtils() {
   }

   @NotNull
   public final List<Object> wrapError(@NotNull Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      List wrapped;
      if (exception instanceof UserBehaviorFlutterError) {
         wrapped = CollectionsKt.listOf(new Object[]{((UserBehaviorFlutterError)exception).getCode(), exception.getMessage(), ((UserBehaviorFlutterError)exception).getDetails()});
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
