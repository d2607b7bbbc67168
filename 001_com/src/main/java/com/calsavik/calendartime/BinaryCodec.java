/*
 * Adds to SerialCodec a generic round trip between a value and a byte array.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public interface BinaryCodec extends SerialCodec {
    @NonNull
    <T> byte[] serialize(@NonNull FieldSetterType<? super T> serializer, T value);

    <T> T deserialize(@NonNull ValueDeserializer<T> deserializer, @NonNull byte[] bytes);
}
