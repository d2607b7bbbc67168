/*
 * Shows one row per class period, with maxClass rows in total, each labelled with a 1-based lesson
 * title and, when known, the period's start and end time. Times come from the times list by row
 * index. Rows past the end of that list, or with both times zero, show empty content.
 * onCreateViewHolder tags the row's child views, and onBindViewHolder finds them again by those
 * tags each time it binds a recycled row.
 */
package com.calsavik.calendartime.ui.class_schedule.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.ui.base.InternationalApp

/**
 * Each pair is (start, end) in seconds since midnight, indexed by period; maxClass may exceed
 * times.size.
 */
class TermClassTimeAdapter(
    var times: List<Pair<Long, Long>>,
    var maxClass: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return maxClass
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bgView = holder.itemView.findViewWithTag<View>("bg")
        val marginLayoutParams = bgView.layoutParams as ViewGroup.MarginLayoutParams
        // With one row it is 46dp with no margin. Otherwise the first row has no top margin, the
        // last is pulled up 20dp and middle rows 10dp, so each overlaps the one above. The
        // last-row check runs first, so with two rows position 1 gets -20dp.
        marginLayoutParams.height = ScreenUtils.HELPER.dpToPxInt(66)
        if (maxClass == 1) {
            marginLayoutParams.height = ScreenUtils.HELPER.dpToPxInt(46)
            marginLayoutParams.topMargin = 0
        } else {
            if (position == itemCount - 1) {
                marginLayoutParams.topMargin = -ScreenUtils.HELPER.dpToPxInt(20)
            } else {
                if (position == 0) {
                    marginLayoutParams.topMargin = 0
                } else {
                    marginLayoutParams.topMargin = -ScreenUtils.HELPER.dpToPxInt(10)
                }
            }
        }
        val titleTv = holder.itemView.findViewWithTag<TextView>("title")
        // Positions are 0-based, so row 0 gets lesson 1.
        titleTv.text = Internationalization.getImplementation(InternationalApp::class.java, true).getLessonTitle(position + 1)
        val contentTv = holder.itemView.findViewWithTag<TextView>("content")
        // Holders are recycled, so content is cleared first or a previous row's time would remain.
        contentTv.text = ""
        val iv_arrow = holder.itemView.findViewById<View>(R.id.iv_arrow) as ImageView
        ViewUtils.setImageTint(iv_arrow, R.color.e8)

        if (position < times.size) {
            val p = times[position]
            // A pair of two zeros means the period is unset. For example, start 29700 gives
            // 29700/3600 = 8 and 900/60 = 15, shown as "08:15".
            if (p.first != 0L || p.second != 0L) {
                val contentTv = holder.itemView.findViewWithTag<TextView>("content")
                val startTime = String.format("%02d:%02d", p.first / 3600, p.first % 3600 / 60)
                // An unset end time is shown as empty
                var endTime = ""
                if (p.second != 0L) {
                    endTime = String.format("%02d:%02d", p.second / 3600, p.second % 3600 / 60)
                }
                contentTv.text = startTime + "~" + endTime
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = LayoutInflater.from(parent.context).inflate(R.layout.item_term_class_time, parent, false)
        // The root starts at 46dp; onBindViewHolder then sizes the inner bg view.
        contentView.getLayoutParams().height = ScreenUtils.HELPER.dpToPxInt(46)
        // These tags are the keys onBindViewHolder passes to findViewWithTag.
        contentView.findViewById<TextView>(R.id.tv_title).tag = "title"
        contentView.findViewById<TextView>(R.id.tv_content).tag = "content"
        contentView.findViewById<View>(R.id.bg_view).tag = "bg"
        return object : RecyclerView.ViewHolder(contentView) {
        }
    }

}
