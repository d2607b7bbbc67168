package com.calsavik.calendartime.flutter.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import com.calsavik.calendartime.KotlinMetadata;
import com.calsavik.calendartime.Nullable2;
import com.calsavik.calendartime.NonNull2;
import com.calsavik.calendartime.SourceDebugExtension;

@KotlinMetadata(
   d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\u0007\b\u0086\u0081\u0002\u0018\0 \t2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\tB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\b\u00a8\u0006\n",
   d2 = {"Lcom/calsavik/calendartime/flutter/api/PgEventType;", "", "raw", "", "(Ljava/lang/String;II)V", "getRaw", "()I", "SCHEDULE", "COURSE", "Companion", "app_release"},
   k = 1,
   mv = {1, 9, 0},
   xi = 48
)
public enum PgEventType {
   SCHEDULE(0),
   COURSE(1);

   private static final EnumEntries $ENTRIES;
   @NonNull2
   public static final com.calsavik.calendartime.flutter.api.PgEventType.Companion Companion;
   private final int raw;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
      Companion = new com.calsavik.calendartime.flutter.api.PgEventType.Companion((DefaultConstructorMarker)null);
   }

   PgEventType(int raw) {
      this.raw = raw;
   }

   @NonNull2
   public static EnumEntries<PgEventType> getEntries() {
      return $ENTRIES;
   }

   public final int getRaw() {
      return this.raw;
   }

   @KotlinMetadata(
      d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007",
      d2 = {"Lcom/calsavik/calendartime/flutter/api/PgEventType$Companion;", "", "()V", "ofRaw", "Lcom/calsavik/calendartime/flutter/api/PgEventType;", "raw", "", "app_release"},
      k = 1,
      mv = {1, 9, 0},
      xi = 48
   )
   @SourceDebugExtension("SMAP\nCoreApi.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CoreApi.kt\ncom/zjzy/calendartime/flutter/api/PgEventType$Companion\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,385:1\n1282#2,2:386\n*S KotlinDebug\n*F\n+ 1 CoreApi.kt\ncom/zjzy/calendartime/flutter/api/PgEventType$Companion\n*L\n92#1:386,2\n*E\n")
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @Nullable2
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
