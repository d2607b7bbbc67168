/*
 * Extends Flutter's StandardMessageCodec with four custom types. Each is written as a one-byte tag
 * followed by an ordinary payload: the enum's raw int, or the object's toList() list.
 * readValueOfType reverses this by tag, so each write tag must keep its matching read branch.
 */
package com.calsavik.calendartime.flutter.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

class CoreApiPigeonCodec extends StandardMessageCodec {

    public CoreApiPigeonCodec() {
    }

    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, @Nullable Object value) {
      // 1. 对 PgEventType 枚举类型的编码
      if (value instanceof PgEventType) {
        // 写入类型标识符 (129 是自定义类型ID)
        stream.write(129);
        // 将枚举转换为 int 后编码
        writeValue(stream, ((PgEventType) value).getRaw());
      }
      // 2. 对 PgTimelineEvent 数据类的编码
      else if (value instanceof PgTimelineEvent) {
        stream.write(130);
        // 展开数据类为列表进行编码（转换为原始数据结构）
        writeValue(stream, ((PgTimelineEvent) value).toList());
      }
      // 3. 对 PgEventLayoutResult 数据类的编码
      else if (value instanceof PgEventLayoutResult) {
        stream.write(131);
        writeValue(stream, ((PgEventLayoutResult) value).toList());
      }  else if (value instanceof AnalyticsEventRequest) {
        // Uses the same tag-then-list layout as the classes above, and 132 must match its read
        // branch below.
        stream.write(132);
        writeValue(stream, ((AnalyticsEventRequest) value).toList());
      }
      // 其他类型，回退到父类处理
      else {
        super.writeValue(stream, value);
      }
    }

    @Override
    @Nullable
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      Object decoded;
      // 1. 对 PgEventType 枚举类型的解码
      if (type == (byte) 129) {
        Object enumValue = readValue(buffer);
        // A null payload gives null. Otherwise the boxed number is narrowed to int before the raw
        // lookup.
        return enumValue != null
                ? PgEventType.Companion.ofRaw(((Long)enumValue).intValue())
                : null;
      } else if (type == (byte) 130) {
        decoded = readValue(buffer);
        // A payload that is not a list decodes as null rather than throwing.
        return decoded instanceof List
                ? PgTimelineEvent.Companion.fromList((List<Object>) decoded)
                : null;
      } else if (type == (byte) 131) {
        decoded = readValue(buffer);
        return decoded instanceof List
                ? PgEventLayoutResult.Companion.fromList((List<Object>) decoded)
                : null;
      } else if (type == (byte) 132) {
        decoded = readValue(buffer);
        return decoded instanceof List
                ? AnalyticsEventRequest.Companion.fromList((List<Object>)decoded)
                : null;
      } else {
        // Any other tag, including every standard type, is decoded by the base codec.
        return super.readValueOfType(type, buffer);
      }
    }
}
