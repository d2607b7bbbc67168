package com.calsavik.calendartime;

/**
 * Adds byte-array serialize and deserialize on top of SerialCodec.
 */
public interface BinaryCodec extends SerialCodec {
    @NonNull2
    <T> byte[] serialize(@NonNull2 FieldSetterType<? super T> serializer, T value);

    <T> T deserialize(@NonNull2 ValueDeserializer<T> deserializer, @NonNull2 byte[] bytes);
}
