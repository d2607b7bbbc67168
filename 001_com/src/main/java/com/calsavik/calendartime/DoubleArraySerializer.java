/*
 * Serializes and deserializes primitive double arrays for kotlinx.serialization. It plugs
 * double-specific steps into the shared PrimitiveArraySerializer flow. Encoding writes each
 * element as an indexed double element, and decoding appends elements one at a time to the
 * DoubleArrayBuilder returned by toBuilder. Each Object-typed override only casts and forwards to
 * the typed method, so a value of the wrong type fails with ClassCastException.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

@PublishedApi
public final class DoubleArraySerializer extends PrimitiveArraySerializer implements KSerializer<double[]> {

    @NonNull
    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer();

    public DoubleArraySerializer() {
        // The element descriptor comes from the built-in Double serializer, so getDescriptor()
        // describes an array whose elements are doubles.
        super(BuiltinSerializersKt.serializer(DoubleCompanionObject.INSTANCE));
    }

    public void writeContent(@NonNull CompositeEncoder compositeEncoder, @NonNull double[] content, int size) {
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size entries are written, so size must not exceed content.length or an
        // ArrayIndexOutOfBoundsException is thrown; size 0 writes nothing.
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeDoubleElement(getDescriptor(), index, content[index]);
        }
    }

    public int collectionSize(@NonNull double[] ds) {
        Intrinsics.checkNotNullParameter(ds, "<this>");
        return ds.length;
    }

    @Override
    @NonNull
    public double[] empty() {
        return new double[0];
    }

    public void readElement(@NonNull CompositeDecoder decoder, int index, @NonNull DoubleArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // checkIndex is not used here, and the decoded value is appended to the builder instead of
        // being stored at index.
        builder.append$kotlinx_serialization_core(decoder.decodeDoubleElement(getDescriptor(), index));
    }

    @NonNull
    public DoubleArrayBuilder toBuilder(@NonNull double[] ds) {
        Intrinsics.checkNotNullParameter(ds, "<this>");
        return new DoubleArrayBuilder(ds);
    }

    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object content, int size) {
        writeContent(compositeEncoder, (double[]) content, size);
    }

    @Override
    public int collectionSize(Object ds) {
        return collectionSize((double[]) ds);
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        readElement(decoder, index, (DoubleArrayBuilder) builder, checkIndex);
    }

    @Override
    public Object toBuilder(Object ds) {
        return toBuilder((double[]) ds);
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder builder, boolean checkIndex) {
        readElement(decoder, index, (DoubleArrayBuilder) builder, checkIndex);
    }
}
