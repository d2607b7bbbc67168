/*
 * Serializes char arrays as indexed collections of char elements, reusing ArrayValueSerializer for
 * the element loop and builder handling. On write, the base class obtains the size and
 * encodeContent emits one char element per index. On read, toBuilder or createEmpty provides a
 * CharBufferBuilder, and each decoded element is appended to it in the order it arrives. The
 * descriptor passed with every element comes from the base class, built from the char element
 * serializer handed to super.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;

@InlineOnlyAnn
public final class CharArraySerializer extends ArrayValueSerializer<char[], CharBufferBuilder> implements TypeSerializer<char[]> {

    @NotNull
    public static final CharArraySerializer INSTANCE = new CharArraySerializer();

    public CharArraySerializer() {
        // The element serializer given here drives the descriptor that every readCharElement and
        // writeCharElement call below passes along.
        super(BuiltinSerializers.forChar(CharCompanion.INSTANCE));
    }

    @Override
    @NotNull
    public char[] createEmpty() {
        return new char[0];
    }

    @Override
    public int contentSize(@NotNull char[] array) {
        return array.length;
    }

    @Override
    public void readElement(@NotNull CompositeReader decoder, int index, @NotNull CharBufferBuilder builder, boolean checkIndex) {
        // Appends rather than storing at index, so elements must arrive in index order for the
        // array to match what was written.
        builder.append(decoder.readCharElement(this.getDescriptor(), index));
    }

    @Override
    @NotNull
    public CharBufferBuilder toBuilder(@NotNull char[] array) {
        return new CharBufferBuilder(array);
    }

    @Override
    public void encodeContent(@NotNull MessageAccessor encoder, @NotNull char[] content, int size) {
        // Writes only the first size elements, each under its own index. For content {'a','b','c'}
        // and size 2, it writes index 0 as 'a' and index 1 as 'b', then returns.
        int i = 0;
        while(true) {
            if (i >= size) {
                return;
            }

            encoder.writeCharElement(this.getDescriptor(), i, content[i]);
            ++i;
        }

    }

    @Override
    public void readBuilderElement(CompositeReader decoder, int index, ArrayBuilderBase builder, boolean checkIndex) {
        // Bridges the untyped base-class hook to the typed readElement. The builder must be a
        // CharBufferBuilder, or the cast throws.
        readElement(decoder, index, (CharBufferBuilder) builder, checkIndex);
    }
}
