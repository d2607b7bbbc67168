/*
 * Sets the color space that BitmapFactory should decode into on the given options.
 */
package com.calsavik.calendartime;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapColorSpaceHelper {
    
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
