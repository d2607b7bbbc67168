/*
 * Draws the index letters evenly down the view's padded height and maps a touch or drag to one of
 * them. The letter is shown in the hint view, and the list is scrolled to the first data row with
 * that group letter. The data, the hint view and the layout manager are set through chained
 * setters, and the letter list is rebuilt whenever the data or the mode changes.
 */
package com.calsavik.calendartime.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.widget.indexbar.bean.BaseIndexPinyinBean

/**
 * Vertical A–Z (and #) bar beside an indexed list: touching a letter shows it in the hint view and scrolls the list
 * to that letter's first row. In real-index mode only the letters the data has are shown.
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val allLetters = ('A'..'Z').map { it.toString() } + "#"
    private var letters: List<String> = allLetters
    private var data: List<BaseIndexPinyinBean> = emptyList()
    private var realIndexMode = false
    private var hintView: TextView? = null
    private var layoutManager: LinearLayoutManager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 11 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setPressedHintView(view: TextView?) = apply { hintView = view }

    fun setRealIndexMode(real: Boolean) = apply {
        realIndexMode = real
        updateLetters()
    }

    fun setLayoutManager(manager: LinearLayoutManager?) = apply { layoutManager = manager }

    /** Sorts the rows by group letter then text (in place when the list is mutable) and indexes them. */
    fun setSourceData(source: List<BaseIndexPinyinBean>) = apply {
        // false sorts before true, so "#" rows follow every A–Z group: tags B, #, A end up as A,
        // B, #.
        if (source is MutableList) source.sortWith(compareBy<BaseIndexPinyinBean>({ it.getSuspensionTag() == "#" }, { it.getSuspensionTag() }, { it.getTarget() ?: "" }))
        data = source
        updateLetters()
    }

    private fun updateLetters() {
        // Real-index letters follow the data's order, one per distinct tag; with no data the bar
        // draws nothing and ignores touches.
        letters = if (realIndexMode) data.map { it.getSuspensionTag() }.distinct() else allLetters
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (letters.isEmpty()) return
        val cell = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        val fm = paint.fontMetrics
        // Subtracting (ascent + descent) / 2 centres the glyph on the cell's middle: ascent -10
        // and descent 3 put the baseline 3.5 px below it.
        letters.forEachIndexed { i, s ->
            canvas.drawText(s, width / 2f, paddingTop + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val cell = (height - paddingTop - paddingBottom) / letters.size.toFloat()
                // 27 letters over 270 px give 10 px cells, so y = 35 picks index 3, "D"; coerceIn
                // keeps drags past either end on the end letters.
                val letter = letters[((event.y - paddingTop) / cell).toInt().coerceIn(0, letters.size - 1)]
                hintView?.apply { text = letter; visibility = VISIBLE }
                val position = data.indexOfFirst { it.getSuspensionTag() == letter }
                // A letter with no rows still shows in the hint but leaves the list where it is.
                if (position >= 0) layoutManager?.scrollToPositionWithOffset(position, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hintView?.visibility = GONE
        }
        // Claiming the gesture keeps the MOVE and UP events coming, which update and then hide the
        // hint.
        return true
    }
}
