/*
 * Supplies one fixed log message, which names generateAmPmTimeStr(), on each invoke;
 * toAmPmSuffixed hands the shared INSTANCE to Logger3 when its time text has no colon.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AmPmErrorLogA extends Lambda<String> implements Function0<String> {
   public static final AmPmErrorLogA INSTANCE = new AmPmErrorLogA();

   public AmPmErrorLogA() {
      super(0);
   }

   @Override
   @NotNull
   public final String invoke() {
      return "--- generateAmPmTimeStr() 错误的时间格式  ---";
   }
}
