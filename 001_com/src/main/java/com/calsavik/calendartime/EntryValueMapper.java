/*
 * Maps a regex MatchResult to the substring it matched, so matching \d+ in "a12b" yields "12";
 * INSTANCE is shared since nothing is stored.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

public final class EntryValueMapper extends Lambda<String> implements Function1<MatchResult, String> {
   public static final EntryValueMapper INSTANCE = new EntryValueMapper();

   public EntryValueMapper() {
      super(1);
   }

   @Override
   @NonNull
   public final String invoke(@NonNull MatchResult it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getValue();
   }
}
