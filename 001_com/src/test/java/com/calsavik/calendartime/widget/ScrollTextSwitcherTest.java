/*
 * Adds a ScrollTextSwitcher to a laid-out activity, sets its colour and text size, then sets one
 * text. It checks that the current child TextView shows that text in the given colour and size.
 */
package com.calsavik.calendartime.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A rolling digit keeps the color and size it was given once the next digit rolls in. */
@RunWith(RobolectricTestRunner.class)
public class ScrollTextSwitcherTest {

    @Test
    public void nextTextShowsTheNewColorAndSize() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScrollTextSwitcher digit = new ScrollTextSwitcher(host, Robolectric.buildAttributeSet().build());
        FrameLayout root = new FrameLayout(host);
        root.addView(digit);
        host.setContentView(root);
        ShadowLooper.idleMainLooper();

        digit.setTextColor(Color.BLUE);
        digit.setTextSize(20f);
        // Colour and size are set before the text, so the check covers a view filled in after the
        // setters ran.
        digit.setTexts(Arrays.asList("7"), 100, false);
        TextView shown = (TextView) digit.getCurrentView();
        assertEquals("7", shown.getText().toString());
        assertEquals(Color.BLUE, shown.getCurrentTextColor());
        // setTextSize takes sp. The expected pixel size therefore comes from a plain TextView
        // given 20f under the same display metrics, and it must match exactly.
        assertEquals(new TextView(host) {{ setTextSize(20f); }}.getTextSize(), shown.getTextSize(), 0f);
    }
}
