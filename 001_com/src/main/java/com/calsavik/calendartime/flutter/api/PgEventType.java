package com.calsavik.calendartime.flutter.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;

public enum PgEventType {
   SCHEDULE(0),
   COURSE(1);

   private static final EnumEntries $ENTRIES;
   @NonNull
   public static final com.calsavik.calendartime.flutter.api.PgEventType.Companion Companion;
   private final int raw;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
      Companion = new com.calsavik.calendartime.flutter.api.PgEventType.Companion((DefaultConstructorMarker)null);
   }

   PgEventType(int raw) {
      this.raw = raw;
   }

   @NonNull
   public static EnumEntries<PgEventType> getEntries() {
      return $ENTRIES;
   }

   public final int getRaw() {
      return this.raw;
   }

   @SourceDebugExtension("SMAP\nCoreApi.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CoreApi.kt\ncom/zjzy/calendartime/flutter/api/PgEventType$Companion\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,385:1\n1282#2,2:386\n*S KotlinDebug\n*F\n+ 1 CoreApi.kt\ncom/zjzy/calendartime/flutter/api/PgEventType$Companion\n*L\n92#1:386,2\n*E\n")
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @Nullable
      public final PgEventType ofRaw(int raw) {
         PgEventType[] types = PgEventType.values();
         int length = types.length;

         for(int index = 0; index < length; ++index) {
            PgEventType type = types[index];
            if (type.getRaw() == raw) {
               return type;
            }
         }

         return null;
      }
   }
}
