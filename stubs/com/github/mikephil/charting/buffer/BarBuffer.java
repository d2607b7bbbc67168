// Stand-in for MPAndroidChart (not served by any registry): the corners of the bars of one set, 4 floats per bar (left, top, right, bottom as value pairs; for a horizontal chart the pairs are (y, x)).
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    private final boolean horizontal;
    private int index;
    private float phaseX = 1f, phaseY = 1f, barWidth = 1f;
    private boolean inverted;

    public BarBuffer(int size, boolean horizontal) {
        buffer = new float[size];
        this.horizontal = horizontal;
    }

    public int size() {
        return index;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * The index is ignored here, while the library stores it as the buffer's data set index.
     */
    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void feed(IBarDataSet data) {
        index = 0;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getX(), y = e.getY() * phaseY, half = barWidth / 2f;
            float hi = y >= 0 ? y : 0, lo = y <= 0 ? y : 0;
            // Inversion negates both ends in this stub, whereas the library swaps which end is top
            // and which is bottom.
            if (inverted) {
                hi = -hi;
                lo = -lo;
            }
            if (horizontal) {
                buffer[index++] = lo;
                buffer[index++] = x + half;
                buffer[index++] = hi;
                buffer[index++] = x - half;
            } else {
                buffer[index++] = x - half;
                buffer[index++] = hi;
                buffer[index++] = x + half;
                buffer[index++] = lo;
            }
        }
    }
}
