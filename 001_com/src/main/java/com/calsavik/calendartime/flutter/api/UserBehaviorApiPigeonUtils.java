package com.calsavik.calendartime.flutter.api;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Metadata(
   mv = {1, 9, 0},
   k = 1,
   d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010 \n\u0000\n\u0002\u0010\u0003\n\u0002\b\u0003\b\u00c2\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u0018\u0010\u0007\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00010\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u0001¨\u0006\t"},
   d2 = {"Lcom/calsavik/calendartime/flutter/api/UserBehaviorApiPigeonUtils;", "", "()V", "wrapError", "", "exception", "", "wrapResult", "result", "app_release"},
   xi = 48
)
final class UserBehaviorApiPigeonUtils {
   @NotNull
   public static final UserBehaviorApiPigeonUtils INSTANCE = new UserBehaviorApiPigeonUtils();

   private UserBehaviorApiPigeonUtils() {
   }

   @NotNull
   public final List<Object> wrapError(@NotNull Throwable exception) {
      Intrinsics.p(exception, "exception");
      List wrapped;
      if (exception instanceof UserBehaviorFlutterError) {
         wrapped = CollectionsKt.O(new Object[]{((UserBehaviorFlutterError)exception).getCode(), exception.getMessage(), ((UserBehaviorFlutterError)exception).getDetails()});
      } else {
         String className = exception.getClass().getSimpleName();
         Throwable cause = exception.getCause();
         String stackTrace = Log.getStackTraceString(exception);
         wrapped = CollectionsKt.O(new String[]{className, exception.toString(), "Cause: " + cause + ", Stacktrace: " + stackTrace});
      }

      return wrapped;
   }

   @NotNull
   public final List<Object> wrapResult(@Nullable Object result) {
      return CollectionsKt.k(result);
   }
}
