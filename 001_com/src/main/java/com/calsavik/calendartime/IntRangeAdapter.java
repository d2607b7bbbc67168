/*
 * Exposes the inclusive range min..max as indexed items. For min 5 and max 9 there are 5 items,
 * getItem(2) gives 7, and indexOf(7) gives 2.
 */
package com.calsavik.calendartime;

public class IntRangeAdapter implements r3a {

    public int min;
    public int max;

    public IntRangeAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return min + index;
        }
        // An index outside 0..count-1 yields the boxed value 0, not null.
        return 0;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public int indexOf(Object o) {
        try{
            // A null or non-Integer argument throws inside the cast and becomes -1.
            return (int) o - min;
        } catch (Exception e){
            return -1;
        }

    }
}
