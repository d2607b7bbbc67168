package com.calsavik.calendartime;

import kotlin.text.StringsKt;

public final class TrimmedStringMapper extends Lambda<String> implements Function1<String, String> {
   public static final TrimmedStringMapper INSTANCE = new TrimmedStringMapper();

   public TrimmedStringMapper() {
      super(1);
   }

   @Override
   @NonNull2
   public final String invoke(@NonNull2 String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Behaves the same as TrimStringMapper; both call the same trim helper and convert to
      // String.
      return StringsKt.trimStart(it).toString();
   }
}
