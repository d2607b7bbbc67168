package com.calsavik.calendartime

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Bitmaps made from views: widgets draw their progress rings and icons as ordinary views and hand the bitmap to RemoteViews.
 */
object BitmapTransforms {
    /** The view measured at width px (wrap content when width <= 0) and drawn into a bitmap; null when it has no size. */
    fun captureView(view: View, width: Int): Bitmap? = view.run { measure(if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) else 0, 0); if (measuredWidth > 0 && measuredHeight > 0) viewToBitmap(this, measuredWidth, measuredHeight) else null }
    /** Measures and lays the view out at width x height px, then draws it into a new bitmap. */
    @JvmStatic
    fun viewToBitmap(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** The part of [bitmap] from (x, y) px to its bottom-right corner. */
    fun cropBitmap(bitmap: Bitmap, x: Int, y: Int): Bitmap = Bitmap.createBitmap(bitmap, x, y, bitmap.width - x, bitmap.height - y)
}
