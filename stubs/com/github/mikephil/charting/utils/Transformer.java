// Stand-in for MPAndroidChart (not served by any registry): maps values to pixels of the content area: (x, y) pairs for an upright chart, (y, x) pairs for a horizontal one.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final boolean horizontal;
    private float xMin, xRange = 1, yMin, yRange = 1;

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        this.viewPortHandler = viewPortHandler;
        this.horizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float yChartMin, float deltaY) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1 : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1 : deltaY;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /** The screen coordinate of an x value: x for an upright chart, y (growing upwards) for a horizontal one. */
    public float xValueToPixel(float x) {
        float f = (x - xMin) / xRange;
        return horizontal ? viewPortHandler.contentBottom() - f * (viewPortHandler.contentBottom() - viewPortHandler.contentTop())
                : viewPortHandler.contentLeft() + f * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
    }

    /** The screen coordinate (y for an upright chart, x for a horizontal one) of a y value. */
    public float yValueToPixel(float y) {
        float f = (y - yMin) / yRange;
        return horizontal ? viewPortHandler.contentLeft() + f * (viewPortHandler.contentRight() - viewPortHandler.contentLeft())
                : viewPortHandler.contentBottom() - f * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
    }

    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            if (horizontal) {
                pts[i] = yValueToPixel(pts[i]);
                pts[i + 1] = xValueToPixel(pts[i + 1]);
            } else {
                pts[i] = xValueToPixel(pts[i]);
                pts[i + 1] = yValueToPixel(pts[i + 1]);
            }
        }
    }
}
