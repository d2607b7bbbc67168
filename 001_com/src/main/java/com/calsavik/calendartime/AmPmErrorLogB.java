/*
 * Supplies the same fixed log message as AmPmErrorLogA on each invoke; toAmPmHourMinute hands the
 * shared INSTANCE to Logger3 when the time text it gets has no colon.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AmPmErrorLogB extends Lambda<String> implements Function0<String> {
   public static final AmPmErrorLogB INSTANCE = new AmPmErrorLogB();

   public AmPmErrorLogB() {
      super(0);
   }

   @Override
   @NotNull
   public final String invoke() {
      return "--- generateAmPmTimeStr() 错误的时间格式  ---";
   }
}
