/*
 * Serializes an unsigned int value as an inline wrapper over the built-in Int serializer, with the
 * descriptor name kotlin.UInt. serialize unboxes the UIntUtils value and writes its int through
 * encodeInline, and deserialize reads it back through decodeInline and boxes the result.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;

@ExperimentalSerializationMarker
@ExperimentalUnsignedMarker
@PublishedApiMarker
public final class UIntSerializer implements ValueSerializer {
    @NotNull
    public static final UIntSerializer INSTANCE = new UIntSerializer();

    @NotNull
    public static final FieldDescriptor descriptor = InlineDescriptors.create("kotlin.UInt", BuiltinSerializers.serializer(IntCompanion.INSTANCE));

    @Override
    @NotNull
    public FieldDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(FieldBuilder encoder, Object value) {
        // The cast throws ClassCastException when value is not a UIntUtils.
        encodeInt(encoder, ((UIntUtils) value).unboxValue());
    }

    public int decodeInt(@NotNull ValueDecoder decoder) {
        // The raw int read from the inline decoder passes through UIntUtils.of before deserialize
        // boxes it.
        return UIntUtils.of(decoder.decodeInline(getDescriptor()).decodeInt());
    }

    public void encodeInt(@NotNull FieldBuilder encoder, int value) {
        encoder.encodeInline(getDescriptor()).encodeInt(value);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return UIntUtils.box(decodeInt(decoder));
    }
}
