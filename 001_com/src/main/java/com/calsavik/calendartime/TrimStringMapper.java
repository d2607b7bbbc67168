/*
 * Strips only leading whitespace from an entry and keeps trailing whitespace, so "  ab " becomes
 * "ab "; INSTANCE is shared since the mapper holds no state.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class TrimStringMapper extends Lambda<String> implements Function1<String, String> {
   public static final TrimStringMapper INSTANCE = new TrimStringMapper();

   public TrimStringMapper() {
      super(1);
   }

   @Override
   @NonNull
   public final String invoke(@NonNull String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return StringsKt.trimStart(it).toString();
   }
}
