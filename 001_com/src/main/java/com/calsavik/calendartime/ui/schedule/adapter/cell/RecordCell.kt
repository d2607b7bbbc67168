package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RecordAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatSupportable

/**
 * A row of the day's record list on the note page: a check box, a title and a second line.
 * Subclasses fill the texts for their kind of record; date is the day shown.
 */
abstract class RecordCell(val inflater: LayoutInflater, val parent: ViewGroup, val adapter: RecordAdapterCallback) {
    protected val check = CheckBox(parent.context)
    protected val title: TextView = SkinText(parent.context, R.color.a2_font_main)
    protected val detail: TextView = SkinText(parent.context, R.color.a4_font_secondary)
    private val ctx = parent.context
    val view: View = LinearLayout(ctx).apply {
        orientation = LinearLayout.HORIZONTAL
        val pad = (12 * ctx.resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(check)
        addView(LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(detail)
        })
    }

    abstract fun bind(model: ScheduleRecordBean, position: Int, date: Long, records: List<ScheduleRecordBean>)
}

/** A row text in one of the app's colours; a skin change sets it again (the skin engine reaches every SkinCompatSupportable view of the window). */
private class SkinText(context: Context, private val colorRes: Int) : AppCompatTextView(context), SkinCompatSupportable {
    init {
        applySkin()
    }

    override fun applySkin() {
        setTextColor(SkinCompatResources.getColorStateList(context, colorRes))
    }
}
