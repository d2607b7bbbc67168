/*
 * Lays out a wrap-content StatisticsView with no data, then gives it month data with a single
 * value for the current date. After the next layout pass, its width and height must equal the size
 * its drawer measures.
 */
package com.calsavik.calendartime.widget.TargetStatist;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.calsavik.calendartime.StatisticsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Date;

/** A statistics grid given its data after it was laid out takes the grid's size. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsViewTest {

    @Test
    public void dataSetAfterLayoutResizesTheGrid() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatisticsView grid = new StatisticsView(host, Robolectric.buildAttributeSet().build());
        FrameLayout root = new FrameLayout(host);
        root.addView(grid, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        host.setContentView(root);
        // The first idle lays out the empty view, so the data below arrives only after layout.
        ShadowLooper.idleMainLooper();

        grid.setStatisticsData(StatisticsType.month, Collections.singletonList(0), new Date());
        ShadowLooper.idleMainLooper();
        // measureSize returns a pair: first is the width and second is the height. Each is cast to
        // int before being compared with the view's pixel size.
        assertEquals((int) grid.getSDraw().measureSize().getFirst(), grid.getWidth());
        assertEquals((int) grid.getSDraw().measureSize().getSecond(), grid.getHeight());
    }
}
