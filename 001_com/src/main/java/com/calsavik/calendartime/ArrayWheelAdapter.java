/*
 * Reads items straight from the list passed in, which is kept rather than copied, so later changes
 * to that list show in the wheel.
 */
package com.calsavik.calendartime;

import java.util.List;

/** Wheel adapter over a list of items (hours, minutes, repeat numbers...). */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside 0..size-1 gives null instead of throwing; for example, index 5 on a
        // 5-item list returns null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T t) {
        return items.indexOf(t);
    }
}
