/*
 * Declares a single accessor through which implementers hand over a Bitmap.
 */
package com.calsavik.calendartime;

import android.graphics.Bitmap;

public interface BitmapSource {

    Bitmap getBitmap();
}
