/*
 * Same eight-digit entry check as DateRangeEntryValidator, as its own stateless singleton
 * Function1 returning a boxed Boolean.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@SourceDebugExtension("SMAP\nScheduleRepeatCompletionChecker.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleRepeatCompletionChecker.kt\ncom/zjzy/calendartime/ui/schedule/utils/ScheduleRepeatCompletionChecker$parseDateSet$2\n+ 2 _Strings.kt\nkotlin/text/StringsKt___StringsKt\n*L\n1#1,1264:1\n1064#2,2:1265\n*S KotlinDebug\n*F\n+ 1 ScheduleRepeatCompletionChecker.kt\ncom/zjzy/calendartime/ui/schedule/utils/ScheduleRepeatCompletionChecker$parseDateSet$2\n*L\n1184#1:1265,2\n*E\n")
public final class DateSetEntryValidator extends Lambda<Boolean> implements Function1<String, Boolean> {
   public static final DateSetEntryValidator INSTANCE = new DateSetEntryValidator();

   public DateSetEntryValidator() {
      super(1);
   }

   // Accepts only entries made of exactly eight digits
   @Override
   @NonNull
   public final Boolean invoke(@NonNull String it) {
      // A null entry from Java code throws here before any checking.
      Intrinsics.checkNotNullParameter(it, "it");
      int length = it.length();
      boolean valid = false;
      // An empty string or "123456789" fails this length test and is rejected without scanning.
      if (length == 8) {
         int i = 0;
         while (true) {
            if (i >= it.length()) {
               // Only a loop that finishes without a break sets true.
               valid = true;
               break;
            }
            // The first non-digit ends the scan with false, as in "12-34-56" at index 2; isDigit
            // also accepts non-ASCII decimal digits.
            if (!Character.isDigit(it.charAt(i))) {
               break;
            }
            i++;
         }
      }
      return valid;
   }
}
