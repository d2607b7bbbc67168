package com.calsavik.calendartime

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Builds a nine-patch from a plain bitmap: the centred area of [setSize] stretches, the borders keep their size. */
class NinePatchHelper(private val resources: Resources, private val bitmap: Bitmap) {
    private var stretchWidth = bitmap.width / 3
    private var stretchHeight = bitmap.height / 3

    fun setSize(width: Int, height: Int) = apply {
        stretchWidth = width.coerceIn(1, bitmap.width)
        stretchHeight = height.coerceIn(1, bitmap.height)
    }

    fun build(): NinePatchDrawable {
        val left = (bitmap.width - stretchWidth) / 2
        val top = (bitmap.height - stretchHeight) / 2
        // The serialized Res_png_9patch chunk: 2 x-divs, 2 y-divs, 9 colours all "no colour".
        val chunk = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder()).apply {
            put(1.toByte()); put(2.toByte()); put(2.toByte()); put(9.toByte())
            putInt(0); putInt(0)
            putInt(0); putInt(0); putInt(0); putInt(0)
            putInt(0)
            putInt(left); putInt(left + stretchWidth)
            putInt(top); putInt(top + stretchHeight)
            repeat(9) { putInt(1) }
        }.array()
        return NinePatchDrawable(resources, bitmap, chunk, Rect(), null)
    }
}
