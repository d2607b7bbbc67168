/*
 * Serializes short arrays element by element through a descriptor built for the short type.
 * Writing sends indices 0 to size minus 1 to the encoder. Reading appends each decoded short to a
 * ShortBufferBuilder, which toBuilder seeds from an existing array. The Object-typed overrides
 * only cast and forward to the typed methods.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

@InternalApi
public final class ShortArraySerializer extends ArraySerializerBase implements ValueSerializer<short[]> {

    @NonNull
    public static final ShortArraySerializer instance = new ShortArraySerializer();

    public ShortArraySerializer() {
        super(SerializerFactory.serializerOf(ShortTypeMarker.INSTANCE));
    }

    @Override
    public void writeElements(ElementEncoder encoder, Object content, int size) {
        writeElements(encoder, (short[]) content, size);
    }

    public int sizeOf(@NonNull short[] sArr) {
        Intrinsics.checkNotNullParameter(sArr, "<this>");
        return sArr.length;
    }

    @Override
    @NonNull
    public short[] empty() {
        // Each call returns a new zero-length array.
        return new short[0];
    }

    public void readElement(@NonNull ElementDecoder decoder, int index, @NonNull ShortBufferBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The decoded value is appended, so the builder's order follows the order of readElement
        // calls; index only selects which element the decoder reads.
        builder.append(decoder.decodeShortElement(descriptor(), index));
    }

    @NonNull
    public ShortBufferBuilder toBuilder(@NonNull short[] sArr) {
        Intrinsics.checkNotNullParameter(sArr, "<this>");
        return new ShortBufferBuilder(sArr);
    }

    /**
     * size must not exceed content.length, or content[i] throws ArrayIndexOutOfBoundsException;
     * with size 0 nothing is written.
     */
    public void writeElements(@NonNull ElementEncoder encoder, @NonNull short[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        for (int i = 0; i < size; i++) {
            encoder.encodeShortElement(descriptor(), i, content[i]);
        }
    }

    @Override
    public int sizeOf(Object sArr) {
        return sizeOf((short[]) sArr);
    }

    @Override
    public void readElement(ElementDecoder decoder, int index, Object builder, boolean checkIndex) {
        readElement(decoder, index, (ShortBufferBuilder) builder, checkIndex);
    }

    @Override
    public Object toBuilder(Object sArr) {
        return toBuilder((short[]) sArr);
    }

    /**
     * A builder reaching this path is cast to ShortBufferBuilder, so any other builder type throws
     * ClassCastException.
     */
    @Override
    public void readBuilderElement(ElementDecoder decoder, int index, ArrayBuilderBase builder, boolean checkIndex) {
        readElement(decoder, index, (ShortBufferBuilder) builder, checkIndex);
    }
}
