/*
 * Draws a 2000 by 2000 bitmap of random colours, passes it to compressBitmap and checks that the
 * result keeps the original width. The native graphics mode makes Robolectric hold real pixels and
 * run real encoding.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

/** A bitmap is compressed toward 100 KB even when no JPEG quality gets it there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCompressTest {
    @Test
    public void busyPictureStillCompresses() {
        int side = 2000;
        int[] px = new int[side * side];
        // The fixed seed 1 gives the same pixels on every run.
        Random r = new Random(1);
        for (int i = 0; i < px.length; i++) {
            int v = r.nextInt(8);
            // Each of the three low bits of v turns one colour channel fully on. For example, v =
            // 5 gives red plus blue, so neighbouring pixels differ sharply and JPEG finds little
            // to save.
            px[i] = 0xFF000000 | ((v & 1) != 0 ? 0xFF0000 : 0) | ((v & 2) != 0 ? 0xFF00 : 0) | ((v & 4) != 0 ? 0xFF : 0);
        }
        Bitmap busy = Bitmap.createBitmap(px, side, side, Bitmap.Config.ARGB_8888);
        assertEquals(side, ViewUtilsKt.compressBitmap(busy).getWidth());
    }
}
