package com.calsavik.calendartime

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** Colour helpers for drawables. */
object DrawableUtils {
    /** The colour a drawable mostly shows: a colour drawable's own colour, else the pixel it draws to when shrunk to one. */
    @JvmStatic
    fun getDominantColor(drawable: Drawable): Int {
        if (drawable is ColorDrawable) return drawable.color
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 1, 1)
        drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(0, 0)
    }
}
