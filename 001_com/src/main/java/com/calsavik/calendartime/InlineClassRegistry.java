/*
 * Builds a fixed set of four descriptors, taken from the unsigned int, long, byte and short
 * serializers in UnsignedSerializers, and tests descriptors against it. The set is filled when the
 * class is initialized, so isInlineClassType needs no setup call first.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class InlineClassRegistry {

    @NonNull
    public static final Set<FieldDescriptor> inlineClassTypes = eb8.u(new FieldDescriptor[]{UnsignedSerializers.uintSerializer(UIntUtils.Companion).getDescriptor(), UnsignedSerializers.ulongSerializer(jo9.b).getDescriptor(), UnsignedSerializers.ubyteSerializer(UByteUtils.Companion).getDescriptor(), UnsignedSerializers.ushortSerializer(UShortUtils.Companion).getDescriptor()});

    /**
     * True only when the descriptor reports itself inline and also equals one of the four stored
     * descriptors; a null argument throws before either test runs.
     */
    public static final boolean isInlineClassType(@NonNull FieldDescriptor m) {
        Intrinsics.checkNotNullParameter(m, "<this>");
        return m.isInline() && inlineClassTypes.contains(m);
    }

    // Carries annotations only; intentionally empty.
    @ApiMarker
    public static final void preloadInlineClasses() {
    }

    // Carries annotations only; intentionally empty.
    @ApiMarker
    public static final void registerInlineClass(FieldDescriptor m) {
    }
}
