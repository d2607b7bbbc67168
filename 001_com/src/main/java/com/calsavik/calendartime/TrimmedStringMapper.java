/*
 * Stateless singleton mapper with the same leading-only trim as TrimStringMapper, shared through
 * INSTANCE.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class TrimmedStringMapper extends Lambda<String> implements Function1<String, String> {
   public static final TrimmedStringMapper INSTANCE = new TrimmedStringMapper();

   public TrimmedStringMapper() {
      super(1);
   }

   @Override
   @NonNull
   public final String invoke(@NonNull String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // trimStart leaves the end untouched: "\t x" becomes "x" but " x " becomes "x ".
      return StringsKt.trimStart(it).toString();
   }
}
