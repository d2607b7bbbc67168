/*
 * Hosts a statistical curve view for a target's chart. createView inflates the layout and caches
 * the curve view, and bind copies the bean's x-axis labels, y-axis labels and points into fields.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.AxisLabel;
import com.calsavik.calendartime.CellAdapter;
import com.calsavik.calendartime.ChartPoint2;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsLineChartBean;
import com.calsavik.calendartime.widget.graph.StatisticalCurve;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class LineChartCell extends BaseStatisticsCell {
    public static final int $stable = 8;

    public View rootView;
    public StatisticalCurve curveView;

    /**
     * The three lists stay null until a bind with a chart bean. After that they hold whatever the
     * bean's getters returned.
     */
    @Nullable
    public List<AxisLabel> xList;
    @Nullable
    public List<String> yList;
    @Nullable
    public List<ChartPoint2> pointList;

    public LineChartCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull CellAdapter adapter) {
        super(inflater, parent, adapter);
    }

    @Override
    public void bind(@NonNull TargetStatisticsBaseBean model, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        TargetStatisticsLineChartBean lineCHartBean = model.getLineCHartBean();
        // A null chart bean leaves the lists from any earlier bind in place.
        if (lineCHartBean != null) {
            xList = lineCHartBean.getXList();
            yList = lineCHartBean.getYList();
            pointList = lineCHartBean.getPointList();
        }
    }

    @NonNull
    @Override
    public View createView() {
        // Inflated without attaching to the parent. The caller attaches the returned root.
        rootView = getInflater().inflate(R.layout.item_cell_statistics_line_chart, getParent(), false);

        // The curve view is looked up once here and kept for the life of the cell.
        View findViewById = rootView.findViewById(R.id.sc_target_week);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        curveView = (StatisticalCurve) findViewById;

        return rootView;
    }
}
