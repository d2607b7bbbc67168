/*
 * Holds a color gradient as parallel arrays of stop positions and ARGB colors, and samples or
 * blends them. colorAt finds the color at any position, resample builds a new gradient by calling
 * colorAt at chosen positions, and interpolate overwrites this gradient's arrays with a blend of
 * two others.
 */
package com.calsavik.calendartime;

import java.util.Arrays;

public class ColorGradient {
    public final int[] colors;
    public final float[] positions;

    /**
     * Keeps the given arrays without copying, so later writes through interpolate change the
     * caller's arrays too; positions must be sorted ascending for colorAt's binary search.
     */
    public ColorGradient(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public int[] getColors() {
        return this.colors;
    }

    public float[] getPositions() {
        return this.positions;
    }

    public ColorGradient resample(float[] sampleAt) {
        int[] sampled = new int[sampleAt.length];
        for (int i = 0; i < sampleAt.length; i++) {
            sampled[i] = colorAt(sampleAt[i]);
        }
        return new ColorGradient(sampleAt, sampled);
    }

    /**
     * Writes into this gradient's own arrays, which must hold at least as many entries as the
     * start gradient; only the color array lengths of the two inputs are compared.
     */
    public void interpolate(ColorGradient startGradient, ColorGradient endGradient, float progress) {
        if (startGradient.colors.length != endGradient.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + startGradient.colors.length + " vs " + endGradient.colors.length + ")");
        }
        for (int i = 0; i < startGradient.colors.length; i++) {
            this.positions[i] = Interpolation.lerp(startGradient.positions[i], endGradient.positions[i], progress);
            this.colors[i] = ColorInterpolator.interpolateArgb(progress, startGradient.colors[i], endGradient.colors[i]);
        }
    }

    public final int colorAt(float position) {
        int index = Arrays.binarySearch(this.positions, position);
        if (index >= 0) {
            return this.colors[index];
        }
        // -i is the insertion point of the position among the stops
        int i = index + 1;
        // A position below the first stop takes the first color without blending, and one past the
        // last stop takes the last color.
        if (-i == 0) {
            return this.colors[0];
        }
        int[] colorArray = this.colors;
        if (-i >= colorArray.length) {
            return colorArray[colorArray.length - 1];
        }
        // Example: stops 0, 0.5 and 1 with position 0.25 give index -2, so lower is 0 and the
        // colors at 0 and 0.5 are blended with fraction (0.25 - 0) / (0.5 - 0) = 0.5.
        int lower = -i - 1;
        return ColorInterpolator.interpolateArgb((position - this.positions[lower]) / (this.positions[lower + 1] - this.positions[lower]), colorArray[lower], colorArray[lower + 1]);
    }

    public int getSize() {
        return this.colors.length;
    }
}
