/*
 * Collects ints into an array whose length is fixed by the constructor's size, while
 * GrowableBuffer tracks the write position; toArray hands data and a new array of size() ints to
 * the inherited toArray.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public final class IntArrayList extends GrowableBuffer<int[]> {
    @NonNull
    public final int[] data;

    public IntArrayList(int size) {
        super(size);
        data = new int[size];
    }

    public final void add(int value) {
        int[] data = this.data;
        // Takes the current slot, advances the position, then stores, so values land at 0, 1, 2 in
        // call order.
        int position = getPosition();
        setPosition(position + 1);
        data[position] = value;
    }

    @Override
    public int lengthOf(@NonNull int[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @NonNull
    public final int[] toArray() {
        return toArray(data, new int[size()]);
    }
}
