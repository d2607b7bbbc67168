// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleDataProvider (not served by any registry), under the name
// the app's chart interfaces (BarChart2) extend: maps values of an axis to pixels.
package com.calsavik.calendartime;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface ChartDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);
}
