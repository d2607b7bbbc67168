/*
 * Packs replies for a Flutter message channel into lists: wrapResult returns a one-item list
 * holding the result, and wrapError returns three items. A UserApiFlutterError supplies its code,
 * message and details; any other throwable supplies its simple class name, its toString and a
 * string with its cause and stack trace.
 */
package com.calsavik.calendartime.flutter.api;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

final class UserApiPigeonUtils {
   /**
    * One shared instance; the private constructor prevents others.
    */
   @NotNull
   public static final UserApiPigeonUtils INSTANCE = new UserApiPigeonUtils();

   private UserApiPigeonUtils() {
   }

   @NotNull
   public final List<Object> wrapError(@NotNull Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      List wrapped;
      if (exception instanceof UserApiFlutterError) {
         wrapped = CollectionsKt.listOf(new Object[]{((UserApiFlutterError)exception).getCode(), exception.getMessage(), ((UserApiFlutterError)exception).getDetails()});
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
