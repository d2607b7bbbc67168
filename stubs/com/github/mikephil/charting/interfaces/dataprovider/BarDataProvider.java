// Stand-in for MPAndroidChart (not served by any registry): what a bar renderer asks of its chart (the app's copy, BarChart2).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.calsavik.calendartime.BarChart2;

public interface BarDataProvider extends BarChart2 {
}
