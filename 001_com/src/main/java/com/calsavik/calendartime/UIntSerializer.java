package com.calsavik.calendartime;

/**
 * Serializes an unsigned int as an inline value named "kotlin.UInt" that wraps the plain int
 * serializer.
 */
@ExperimentalSerializationMarker
@ExperimentalUnsignedMarker
@PublishedApiMarker
public final class UIntSerializer implements ValueSerializer {
    @NonNullMarker
    public static final UIntSerializer INSTANCE = new UIntSerializer();

    @NonNullMarker
    public static final FieldDescriptor descriptor = InlineDescriptors.create("kotlin.UInt", BuiltinSerializers.serializer(IntCompanion.INSTANCE));

    @Override
    @NonNullMarker
    public FieldDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(FieldBuilder encoder, Object value) {
        // The raw 32-bit value is written unchanged, so 4294967295 goes out as the int -1.
        encodeInt(encoder, ((UIntUtils) value).unboxValue());
    }

    public int decodeInt(@NonNullMarker ValueDecoder decoder) {
        return UIntUtils.of(decoder.decodeInline(getDescriptor()).decodeInt());
    }

    public void encodeInt(@NonNullMarker FieldBuilder encoder, int value) {
        encoder.encodeInline(getDescriptor()).encodeInt(value);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return UIntUtils.box(decodeInt(decoder));
    }
}
