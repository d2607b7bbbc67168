package com.calsavik.calendartime.flutter.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;

public enum PgRecurrencePattern {
   DAILY(0),
   WEEKLY(1),
   ABSOLUTE_MONTHLY(2),
   RELATIVE_MONTHLY(3),
   ABSOLUTE_YEARLY(4),
   RELATIVE_YEARLY(5);

   private static final EnumEntries $ENTRIES;
   @NonNull
   public static final com.calsavik.calendartime.flutter.api.PgRecurrencePattern.Companion Companion;
   private final int raw;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
      Companion = new com.calsavik.calendartime.flutter.api.PgRecurrencePattern.Companion((DefaultConstructorMarker)null);
   }

   PgRecurrencePattern(int raw) {
      this.raw = raw;
   }

   @NonNull
   public static EnumEntries<PgRecurrencePattern> getEntries() {
      return $ENTRIES;
   }

   public final int getRaw() {
      return this.raw;
   }

   @SourceDebugExtension("SMAP\nOtherCalendarApi.kt\nKotlin\n*S Kotlin\n*F\n+ 1 OtherCalendarApi.kt\ncom/zjzy/calendartime/flutter/api/PgRecurrencePattern$Companion\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,750:1\n1282#2,2:751\n*S KotlinDebug\n*F\n+ 1 OtherCalendarApi.kt\ncom/zjzy/calendartime/flutter/api/PgRecurrencePattern$Companion\n*L\n107#1:751,2\n*E\n")
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @Nullable
      public final PgRecurrencePattern ofRaw(int raw) {
         PgRecurrencePattern[] patterns = PgRecurrencePattern.values();
         int length = patterns.length;

         for(int index = 0; index < length; ++index) {
            PgRecurrencePattern pattern = patterns[index];
            if (pattern.getRaw() == raw) {
               return pattern;
            }
         }

         return null;
      }
   }
}
