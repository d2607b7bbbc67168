/*
 * Stores float values in an array sized once at construction, with the write position kept by the
 * GrowableBuffer base class. toArray hands the stored values and a new array of size() to the base
 * class's toArray.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public final class FloatArrayList extends GrowableBuffer<float[]> {

    @NonNull
    public final float[] values;

    public FloatArrayList(int initialCapacity) {
        super(initialCapacity);
        this.values = new float[initialCapacity];
    }

    public final void add(float value) {
        float[] fArr = this.values;
        int iB = getPosition();
        // The position advances before the store, so the value goes into the old position: at
        // position 3 it lands in values[3] and the position becomes 4.
        setPosition(iB + 1);
        fArr[iB] = value;
    }

    @Override
    public int getSize(@NonNull float[] size) {
        Intrinsics.checkNotNullParameter(size, "<this>");
        return size.length;
    }

    @NonNull
    public final float[] toArray() {
        return (float[]) toArray(this.values, new float[size()]);
    }
}
