package com.calsavik.calendartime.widget;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The questionnaire's page indicator, laid out at its content width, takes the width of a new page count. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPageIndicatorTest {

    @Test
    public void newPageCountResizesALaidOutIndicator() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionPageIndicator indicator = new QuestionPageIndicator(host, Robolectric.buildAttributeSet().build());
        FrameLayout root = new FrameLayout(host);
        root.addView(indicator, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        host.setContentView(root);
        ShadowLooper.idleMainLooper();

        indicator.setPageCount(3);
        ShadowLooper.idleMainLooper();
        // 3 dots of 15dp, 2 gaps of 10dp, and the active dot 15dp wider
        assertEquals(2 * indicator.dpToPx(10) + 3 * indicator.dpToPx(15) + indicator.dpToPx(30) - indicator.dpToPx(15), indicator.getWidth());
    }
}
