/*
 * Adapts a RepeatMatcher to a one-argument function over long days, answering with the matcher's
 * own matches result.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class DelegatingLongPredicate extends Lambda implements Function1 {
   public final ScheduleRepeatCompletionChecker.RepeatMatcher $matcher;

   public DelegatingLongPredicate(ScheduleRepeatCompletionChecker.RepeatMatcher matcher) {
      super(1);
      this.$matcher = matcher;
   }

   @NonNull
   public final Boolean invoke(long day) {
      return this.$matcher.matches(day);
   }

   @Override
   public Object invoke(Object value) {
      // The generic entry unboxes any Number to long; a non-Number argument fails the cast with
      // ClassCastException.
      return this.invoke(((Number) value).longValue());
   }
}
