// Stand-in for MPAndroidChart (not served by any registry): a bar chart view: works out the axis ranges and the content area, then draws grid, bars, axis lines, values and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calsavik.calendartime.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator();
    private final Transformer leftTransformer;
    private final Transformer rightTransformer;
    private final YAxisRenderer leftAxisRenderer;
    private final YAxisRenderer rightAxisRenderer;
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer xAxisRenderer;
    private DataRenderer renderer;
    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean touchEnabled = true;
    private float extraBottomOffset;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        leftTransformer = new Transformer(viewPortHandler, isHorizontal());
        rightTransformer = new Transformer(viewPortHandler, isHorizontal());
        leftAxisRenderer = new YAxisRenderer(viewPortHandler, axisLeft, leftTransformer);
        rightAxisRenderer = new YAxisRenderer(viewPortHandler, axisRight, rightTransformer);
        xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    protected boolean isHorizontal() {
        return false;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(DataRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        this.xAxisRenderer = xAxisRenderer;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    public BarData getBarData() {
        return data;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // Always false in this stub, whereas the library returns the inverted setting of the given
        // axis.
        return false;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        // Fixed at false here, whereas the library returns a flag that setHighlightFullBarEnabled
        // can change.
        return false;
    }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp * getResources().getDisplayMetrics().density;
    }

    /**
     * Only stores the flag, because this stub has no touch handling at all, while the library's
     * chart uses it to turn its gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    private boolean xLabelsAtStart() {
        XAxis.XAxisPosition p = xAxis.getPosition();
        return p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED;
    }

    private void calcMinMax() {
        // Pads the x range by a fixed 0.5 on each side, whereas the library pads by half the bar
        // width only when bars are fitted and otherwise uses the bare data range.
        xAxis.calculate(data.getXMin() - 0.5f, data.getXMax() + 0.5f);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            // Both axes take the minimum and maximum over every set here, whereas the library
            // gives each axis only the sets bound to that axis.
            float min = Math.min(0, data.getYMin()), max = Math.max(0, data.getYMax());
            if (!axis.isAxisMaxCustom()) max += (max - min) * 0.1f;
            axis.calculate(min, max);
        }
    }

    /** Room for the widest value label beside a bar (horizontal chart) or the tallest one above it. */
    private float valueLabelRoom(boolean width) {
        float room = 0;
        Paint p = new Paint();
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            p.setTextSize(set.getValueTextSize());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                room = Math.max(room, width ? p.measureText(set.getValueFormatter().getFormattedValue(e.getY())) : p.getFontSpacing());
            }
            room += set.getValueTextSize() / 3;
        }
        return room;
    }

    private void calculateOffsets() {
        float base = 10 * getResources().getDisplayMetrics().density;
        float left = base, top = base, right = base, bottom = base + extraBottomOffset;
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        if (isHorizontal()) {
            if (xLabels) left += xAxisRenderer.maxLabelWidth() + xAxis.getXOffset();
            if (leftLabels) top += leftAxisRenderer.maxLabelHeight() + axisLeft.getYOffset();
            if (rightLabels) bottom += rightAxisRenderer.maxLabelHeight() + axisRight.getYOffset();
            right += valueLabelRoom(true);
        } else {
            if (leftLabels) left += leftAxisRenderer.maxLabelWidth() + axisLeft.getXOffset();
            if (rightLabels) right += rightAxisRenderer.maxLabelWidth() + axisRight.getXOffset();
            float xRoom = xLabels ? xAxisRenderer.maxLabelHeight() + xAxis.getYOffset() : 0;
            if (xLabelsAtStart()) bottom += xRoom; else top += xRoom;
            top += valueLabelRoom(false);
        }
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        leftTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xAxis.getAxisMaximum() - xAxis.getAxisMinimum(), axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        rightTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xAxis.getAxisMaximum() - xAxis.getAxisMinimum(), axisRight.getAxisMinimum(), axisRight.getAxisMaximum() - axisRight.getAxisMinimum());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        // Draws no legend, description, limit lines or highlights, all of which the library's
        // chart also renders.
        calcMinMax();
        calculateOffsets();
        xAxisRenderer.renderGridLines(canvas);
        leftAxisRenderer.renderGridLines(canvas);
        rightAxisRenderer.renderGridLines(canvas);
        renderer.drawData(canvas);
        xAxisRenderer.renderAxisLine(canvas);
        leftAxisRenderer.renderAxisLine(canvas);
        rightAxisRenderer.renderAxisLine(canvas);
        renderer.drawValues(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
        leftAxisRenderer.renderAxisLabels(canvas);
        rightAxisRenderer.renderAxisLabels(canvas);
    }
}
