/*
 * Converts a byte value to and from the serialization stream, using a primitive descriptor of byte
 * kind. serialize casts the object to Number and narrows it to a byte. encodeByte does the write,
 * and deserialize reads it back with readByte.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;

@InlineOnlyAnn
public final class ByteSerializer implements TypeSerializer {

    @NotNull
    public static final ByteSerializer INSTANCE = new ByteSerializer();

    @NotNull
    public static final FieldDescriptor descriptor = new PrimitiveFieldDescriptor("kotlin.Byte", PrimitiveFieldKind.ByteKind.INSTANCE);

    @Override
    @NotNull
    public FieldDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(FieldBuilder encoder, Object value) {
        Number byteValue = (Number) value;
        encodeByte(encoder, byteValue.byteValue());
    }

    @Override
    @NotNull
    public Byte deserialize(@NotNull ValueDecoder decoder) {
        // The primitive byte returned by readByte is autoboxed to satisfy the Byte return type.
        return decoder.readByte();
    }

    public void encodeByte(@NotNull FieldBuilder encoder, byte value) {
        encoder.writeByte(value);
    }
}
