package com.calsavik.calendartime.flutter.api;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

class OtherCalendarApiPigeonCodec extends StandardMessageCodec {
   public OtherCalendarApiPigeonCodec() {
   }

   // Custom type tags 129..134 arrive here as signed bytes -127..-122.
   @Override
   @Nullable
   public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      switch (type) {
         case -127: {
            Long longValue = (Long)this.readValue(buffer);
            return longValue != null ? CalendarType.Companion.ofRaw((int)longValue.longValue()) : null;
         }
         case -126: {
            Long longValue = (Long)this.readValue(buffer);
            return longValue != null ? PgRecurrencePattern.Companion.ofRaw((int)longValue.longValue()) : null;
         }
         case -125: {
            Object value = this.readValue(buffer);
            List list;
            if (value instanceof List) {
               list = (List)value;
            } else {
               list = null;
            }
            return list != null ? PgCalendarAccount.Companion.fromList(list) : null;
         }
         case -124: {
            Object value = this.readValue(buffer);
            List list;
            if (value instanceof List) {
               list = (List)value;
            } else {
               list = null;
            }
            return list != null ? PgCalendarLabel.Companion.fromList(list) : null;
         }
         case -123: {
            Object value = this.readValue(buffer);
            List list;
            if (value instanceof List) {
               list = (List)value;
            } else {
               list = null;
            }
            return list != null ? PgCalendarEvent.Companion.fromList(list) : null;
         }
         case -122: {
            Object value = this.readValue(buffer);
            List list;
            if (value instanceof List) {
               list = (List)value;
            } else {
               list = null;
            }
            return list != null ? PgOutlookRecurrenceRule.Companion.fromList(list) : null;
         }
         default:
            return super.readValueOfType(type, buffer);
      }
   }

   @Override
   public void writeValue(@NonNull ByteArrayOutputStream stream, @Nullable Object value) {
      Intrinsics.checkNotNullParameter(stream, "stream");
      if (value instanceof CalendarType) {
         stream.write(129);
         this.writeValue(stream, ((CalendarType)value).getRaw());
      } else if (value instanceof PgRecurrencePattern) {
         stream.write(130);
         this.writeValue(stream, ((PgRecurrencePattern)value).getRaw());
      } else if (value instanceof PgCalendarAccount) {
         stream.write(131);
         this.writeValue(stream, ((PgCalendarAccount)value).toList());
      } else if (value instanceof PgCalendarLabel) {
         stream.write(132);
         this.writeValue(stream, ((PgCalendarLabel)value).toList());
      } else if (value instanceof PgCalendarEvent) {
         stream.write(133);
         this.writeValue(stream, ((PgCalendarEvent)value).toList());
      } else if (value instanceof PgOutlookRecurrenceRule) {
         stream.write(134);
         this.writeValue(stream, ((PgOutlookRecurrenceRule)value).toList());
      } else {
         super.writeValue(stream, value);
      }

   }
}
