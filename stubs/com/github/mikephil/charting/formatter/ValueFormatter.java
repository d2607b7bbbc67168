// Stand-in for MPAndroidChart (not served by any registry): turns values into label text (whole numbers without decimals).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    /** The older per-axis form; getAxisLabel answers through it. */
    @Deprecated
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }
}
