/*
 * Draws a TintedBitmapDrawable once with opaque red, changes its tint to half-transparent blue,
 * and draws again. It then reads the paint: the colour filter's multiply colour and the paint
 * alpha must both come from the new tint.
 */
package com.calsavik.calendartime.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tinted picture drawable takes a new tint after it has been drawn. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void aNewTintShowsOnTheNextDraw() {
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SpUtils.TintedBitmapDrawable drawable = new SpUtils.TintedBitmapDrawable(RuntimeEnvironment.getApplication().getResources(), picture, 0xFFFF0000);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        drawable.draw(canvas);
        // 0x800000FF splits into alpha 0x80 and RGB 0x0000FF, the two values asserted below. The
        // 0xFFFFFF mask drops the multiply colour's alpha byte.
        drawable.setTint(0x800000FF);
        drawable.draw(canvas);
        assertEquals(0x0000FF, ((LightingColorFilter) drawable.getPaint().getColorFilter()).getColorMultiply() & 0xFFFFFF);
        assertEquals(0x80, drawable.getPaint().getAlpha());
    }
}
