/*
 * Draws the drag shadow for moving a sticker: the move icon stretched over the touch area, with a
 * snapshot of the sticker view scaled to the bitmap size and centred on top. The metrics size the
 * shadow to the touch area and place the touch point under the sticker snapshot.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

class StickerDragShadowBuilder(
    view: View,
    private val touchWidth: Int,
    private val touchHeight: Int,
    private val bitmapWidth: Int,
    private val bitmapHeight: Int,
    private val stickerView: ImageView
) : View.DragShadowBuilder(view) {

    override fun onDrawShadow(canvas: Canvas) {
        val sticker = stickerView
        val drawable = ContextCompat.getDrawable(ZjzyApplication.getAppContext(), R.mipmap.view_icon_sticker_move)
        // The snapshot takes the sticker view's current size; a width or height of zero makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(sticker.width, sticker.height, Bitmap.Config.ARGB_8888)
        sticker.draw(Canvas(bitmap))
        // Filtering is off, so scaling uses nearest-neighbour sampling.
        val resized = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false)
        drawable?.bounds = Rect(0, 0, touchWidth, touchHeight)
        drawable?.draw(canvas)
        // Sticker snapshot centred over the move icon
        canvas.drawBitmap(
            resized,
            ((touchWidth - resized.width) / 2).toFloat(),
            ((touchHeight - resized.height) / 2).toFloat(),
            null
        )
    }

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        outShadowSize?.set(touchWidth, touchHeight)
        // The x value lands on the snapshot's centre and the y value on its bottom edge. Example:
        // touch 200x200 with bitmap 100x80 gives x = 50 + 50 = 100 and y = 60 + 80 = 140.
        outShadowTouchPoint?.set(
            (touchWidth - bitmapWidth) / 2 + bitmapWidth / 2,
            (touchHeight - bitmapHeight) / 2 + bitmapHeight
        )
    }
}
