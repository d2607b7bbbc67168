/*
 * Tests a day against the shared static ScheduleRepeatCompletionChecker.matchSet and returns the
 * negation of contains, so answers follow that set's contents at call time.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NotMatchPredicate extends Lambda implements Function1 {
   public static final NotMatchPredicate INSTANCE = new NotMatchPredicate();

   public NotMatchPredicate() {
      super(1);
   }

   @NonNull
   public final Boolean isNotMatch(long day) {
      return !ScheduleRepeatCompletionChecker.contains(ScheduleRepeatCompletionChecker.matchSet, day);
   }

   @Override
   public Object invoke(Object value) {
      // Unboxes any Number to long before testing.
      return this.isNotMatch(((Number) value).longValue());
   }
}
