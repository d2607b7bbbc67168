package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringRangeChecker extends Lambda<Boolean> implements Function1<String, Boolean> {
   public final String val$min;
   public final String val$max;

   public StringRangeChecker(String min, String max) {
      super(1);
      this.val$min = min;
      this.val$max = max;
   }

   // True when the entry is not below the minimum and, if a maximum is set, not above it
   @Override
   @NonNull
   public final Boolean invoke(@NonNull String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      boolean inRange;
      // This is plain string comparison, so it orders numbers only at equal width: "9" sorts after
      // "12".
      if (it.compareTo(this.val$min) >= 0) {
         String max = this.val$max;
         // A null maximum leaves the range open above.
         if (max == null || it.compareTo(max) <= 0) {
            inRange = true;
            return inRange;
         }
      }

      inRange = false;
      return inRange;
   }
}
