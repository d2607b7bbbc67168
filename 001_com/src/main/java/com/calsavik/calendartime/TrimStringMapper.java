package com.calsavik.calendartime;

import kotlin.text.StringsKt;

public final class TrimStringMapper extends Lambda<String> implements Function1<String, String> {
   public static final TrimStringMapper INSTANCE = new TrimStringMapper();

   public TrimStringMapper() {
      super(1);
   }

   @Override
   @NonNull2
   public final String invoke(@NonNull2 String it) {
      // A null argument fails here with an exception and never reaches the trim helper.
      Intrinsics.checkNotNullParameter(it, "it");
      return StringsKt.trimStart(it).toString();
   }
}
