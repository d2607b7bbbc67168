/*
 * Pie chart data set that adds slice spacing, radius, value text and value-line styling on top of
 * the generic chart data set. A renderer reads these values through the PieDataSetSpec getters.
 * Setters that take dp values convert them to pixels with ChartUtils at set time, while the
 * remaining ones store the raw value. copy builds a new set from copied entries and carries over
 * base-class state through copyBaseTo.
 */
package com.calsavik.calendartime;

import android.graphics.Color;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class StyledPieDataSet extends ChartDataSet<PieEntry> implements PieDataSetSpec {

    /**
     * Stored in pixels once set via setSliceSpace; starts at 0, meaning no gap between slices.
     */
    public float sliceSpace = 0f;

    /**
     * Starts false because it has no initializer, so values are hidden until setDrawValues(true)
     * is called.
     */
    public boolean drawValues;

    /**
     * Stored as given here; values passed to setValueTextSize are converted from dp to pixels.
     */
    public float valueTextSize = 18f;

    /**
     * Returned by getValuePosition; the constructor sets it to inside the slice.
     */
    public ValuePosition xValuePosition;

    /**
     * Returned by getLabelPosition; the constructor sets it to inside the slice.
     */
    public ValuePosition yValuePosition;

    public boolean useSliceColorForLines = false;

    public int valueLineColor = Color.BLACK;

    public float valueLineWidth = 1f;

    /**
     * Slice radius as a percentage, returned unchanged by getSliceRadiusPercent.
     */
    public float sliceRadiusPercent = 75f;

    /**
     * Offset at which the value line starts, stored without unit conversion.
     */
    public float valueLineStartOffset = 0.3f;

    /**
     * Offset at which the value line bends, stored without unit conversion.
     */
    public float valueLineElbowOffset = 0.4f;

    public boolean valueLinesEnabled = true;

    public StyledPieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
        this.xValuePosition = ValuePosition.INSIDE_SLICE;
        this.yValuePosition = ValuePosition.INSIDE_SLICE;
    }

    @Override
    public ChartDataSet<PieEntry> copy() {
        // Each entry is copied, so editing the copy's entries does not affect this set's entries.
        List<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < values.size(); i++)
            entries.add(values.get(i).copy());

        StyledPieDataSet copied = new StyledPieDataSet(entries, getLabel());
        // copyTo passes only base-class state through copyBaseTo. The pie-styling fields of the
        // copy keep the values its constructor sets.
        copyTo(copied);
        return copied;
    }

    public void copyTo(StyledPieDataSet pieDataSet) {

        super.copyBaseTo(pieDataSet);
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public float getValueLineElbowOffset() {
        return valueLineElbowOffset;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        // The size is taken in dp and stored in pixels, so getValueTextSize returns a
        // screen-density-dependent value.
        valueTextSize = ChartUtils.dpToPx(size);
    }

    @Override
    public float getSliceRadiusPercent() {
        return sliceRadiusPercent;
    }

    @Override
    public ValuePosition getValuePosition() {
        return xValuePosition;
    }

    @Override
    public ValuePosition getLabelPosition() {
        return yValuePosition;
    }

    public void setSliceSpace(float spaceDp) {
        // The value is clamped to 0 to 20 dp before conversion. For example, 25 becomes 20 and -3
        // becomes 0, and the result is then stored in pixels.
        if (spaceDp > 20)
            spaceDp = 20;
        if (spaceDp < 0)
            spaceDp = 0f;

        sliceSpace = ChartUtils.dpToPx(spaceDp);
    }

    public void setUseSliceColorForLines(boolean enabled) {
        useSliceColorForLines = enabled;
    }

    @Override
    public boolean isUseSliceColorForLines() {
        return useSliceColorForLines;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    @Override
    public int getValueLineColor() {
        return valueLineColor;
    }

    @Override
    public float getValueLineWidth() {
        return valueLineWidth;
    }

    @Override
    public float getValueLineStartOffset() {
        return valueLineStartOffset;
    }

    public void setValueLineStartOffset(float valueLineStartOffset) {
        this.valueLineStartOffset = valueLineStartOffset;
    }

    public void setSliceRadiusPercent(float sliceRadiusPercent) {
        this.sliceRadiusPercent = sliceRadiusPercent;
    }

    public void setValueLineElbowOffset(float valueLineElbowOffset) {
        this.valueLineElbowOffset = valueLineElbowOffset;
    }

    public void setValueLinesEnabled(boolean enabled) {
        valueLinesEnabled = enabled;
    }

    @Override
    public boolean isValueLinesEnabled() {
        return valueLinesEnabled;
    }

    public void setValueLineWidth(float valueLineWidth) {
        this.valueLineWidth = valueLineWidth;
    }

    public void setValuePosition(ValuePosition xValuePosition) {
        this.xValuePosition = xValuePosition;
    }

    public void setLabelPosition(ValuePosition yValuePosition) {
        this.yValuePosition = yValuePosition;
    }

    @Override
    public void updateRange(PieEntry e) {

        // Null entries are skipped so they don't affect the value range.
        if (e == null)
            return;

        updateValueRange(e);
    }

    /**
     * Says whether text is drawn inside its slice or outside it.
     */
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }
}
