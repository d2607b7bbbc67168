/*
 * Builds the drag shadow for a sticker icon: a fixed background drawable with a scaled snapshot of
 * the icon view centred on it. onProvideShadowMetrics reports the full shadow size and the touch
 * point. onDrawShadow paints the background and then the snapshot into the shadow canvas.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

class StickerDragShadowBuilder(
    view: View,
    private val width: Int,
    private val height: Int,
    private val scaledWidth: Int,
    private val scaledHeight: Int,
    private val holder: StickerAdapter.IconViewHolder
) : View.DragShadowBuilder(view) {
    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        outShadowSize?.set(width, height)
        // The touch point is half the scaled width across and the full scaled height down. With
        // StickerAdapter's 100 by 100 this is (50, 100) inside a 140 by 140 shadow.
        outShadowTouchPoint?.set(scaledWidth / 2, scaledHeight)
    }

    override fun onDrawShadow(canvas: Canvas) {
        val view: View = holder.icon
        val image: Drawable? =
            ContextCompat.getDrawable(ZjzyApplication.INSTANCE.getApp(), R.mipmap.view_icon_sticker_move)
        // 创建一个bitmap
        var bitmap: Bitmap? =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The snapshot is taken at the icon view's current size. createBitmap throws if that width
        // or height is zero.
        val tmpCanvas = Canvas(bitmap!!)
        view.draw(tmpCanvas)
        // 创建缩放的bitmap
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
        // The background is stretched to the full shadow size and drawn first, so the icon lands
        // on top of it.
        image?.bounds = Rect(0, 0, width, height)
        image?.draw(canvas)
        // The offsets centre the scaled snapshot. With the adapter's values, (140 - 100) / 2 gives
        // 20 on each axis.
        canvas.drawBitmap(
            bitmap,
            ((width - bitmap.width) / 2).toFloat(),
            ((height - bitmap.height) / 2).toFloat(),
            null
        )
    }
}
