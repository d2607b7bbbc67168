/*
 * Stateless one-argument predicate over a single string entry, returning a boxed Boolean and
 * shared through INSTANCE since nothing is stored.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@SourceDebugExtension("SMAP\nScheduleRepeatCompletionChecker.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleRepeatCompletionChecker.kt\ncom/zjzy/calendartime/ui/schedule/utils/ScheduleRepeatCompletionChecker$parseDateSetInRange$2\n+ 2 _Strings.kt\nkotlin/text/StringsKt___StringsKt\n*L\n1#1,1264:1\n1064#2,2:1265\n*S KotlinDebug\n*F\n+ 1 ScheduleRepeatCompletionChecker.kt\ncom/zjzy/calendartime/ui/schedule/utils/ScheduleRepeatCompletionChecker$parseDateSetInRange$2\n*L\n1174#1:1265,2\n*E\n")
public final class DateRangeEntryValidator extends Lambda<Boolean> implements Function1<String, Boolean> {
   public static final DateRangeEntryValidator INSTANCE = new DateRangeEntryValidator();

   public DateRangeEntryValidator() {
      super(1);
   }

   // Accepts only entries made of exactly eight digits
   @Override
   @NonNull
   public final Boolean invoke(@NonNull String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      int length = it.length();
      boolean valid = false;
      // Length is tested first, so any entry not eight chars long, such as "1234", returns false
      // without a scan.
      if (length == 8) {
         int i = 0;
         while (true) {
            // Reaching the end with no break means every char passed the digit test.
            if (i >= it.length()) {
               valid = true;
               break;
            }
            // Character.isDigit is Unicode-aware, so full-width digits also pass, while "1234567a"
            // breaks at index 7 and stays false.
            if (!Character.isDigit(it.charAt(i))) {
               break;
            }
            i++;
         }
      }
      return valid;
   }
}
