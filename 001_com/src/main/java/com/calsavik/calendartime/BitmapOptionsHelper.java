/*
 * Sets the requested decode color space on a BitmapFactory.Options instance, replacing any value
 * it held before.
 */
package com.calsavik.calendartime;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsHelper {

    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace outColorSpace) {
        options.outColorSpace = outColorSpace;
    }
}
