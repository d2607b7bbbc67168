/*
 * Receives layout results for a batch of schedule records and places each matching record into a
 * RelativeLayout through ItemDayFragment.forwardLayoutEvent. Results are indexed by eventId, and
 * each bean's id is rebuilt from its type so the two can be matched; beans without a match are
 * skipped. When the layout call returns -1 or -2 for a record, that record is counted into one of
 * two sets of Ref holders. The totals then produce up to two collapsed rows inflated from
 * item_week_expand_event. Each row shows the first non-blank listingContent and a "+n" badge, and
 * is added to fragment.columnViews.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import kotlin.jvm.internal.Ref

class EventLayoutCallback(
    private val beans: List<ScheduleRecordBean>,
    private val fragment: ItemDayFragment,
    private val layout: RelativeLayout,
    private val scale: Float,
    private val contentRef: Ref.ObjectRef<String>,
    private val countRef: Ref.IntRef,
    private val otherCountRef: Ref.IntRef,
    private val otherContentRef: Ref.ObjectRef<String>,
) : Function1<List<PgEventLayoutResult>, Unit> {
    override fun invoke(events: List<PgEventLayoutResult>) {
        // If two results share an eventId, the later one replaces the earlier one.
        val resultsMap =
            buildMap(events.size) {
                events.forEach { result ->
                    put(result.eventId, result)
                }
            }

        beans.forEach { b ->
            val scheduleBean = b.scheduleBean ?: return@forEach
            val id =
                when {
                    // Types 9 and 18 match on the model's addTime as text, and a missing model or
                    // addTime skips the bean.
                    b.type in listOf(9, 18) -> {
                        val model = scheduleBean.scheduleModel ?: return@forEach
                        model.addTime?.toString() ?: return@forEach
                    }
                    b.type == 41 -> {
                        val model = scheduleBean.courseRemindBean ?: return@forEach
                        // Course reminders match on the two add times joined as text; for example,
                        // 5 and 7 give "57".
                        model.courseTableAddTime.toString() + model.courseSubAddTime
                    }
                    else -> ""
                }

            val result = resultsMap[id] ?: return@forEach
            when (ItemDayFragment.forwardLayoutEvent(fragment, b, layout, scale, result)) {
                -1 -> {
                    // Counts add onto whatever the Ref holders already contain. Only the first
                    // non-blank content is kept for the row label.
                    if (contentRef.element.isBlank()) {
                        contentRef.element = b.scheduleBean?.scheduleModel?.listingContent ?: ""
                    }
                    countRef.element += 1
                }
                -2 -> {
                    otherCountRef.element += 1
                    if (otherContentRef.element.isBlank()) {
                        otherContentRef.element = b.scheduleBean?.scheduleModel?.listingContent ?: ""
                    }
                }
            }
        }
        if (countRef.element != 0) {
            val expandLayout =
                (fragment.layoutInflater.inflate(R.layout.item_week_expand_event, null, false) as LinearLayout).apply {
                    y = 0f
                }
            layout.addView(expandLayout)
            // layoutParams is read only after addView, because a view inflated with a null root
            // has none until the parent assigns them.
            expandLayout.layoutParams.height = fragment.hourHeight.toInt()
            val tvContent = expandLayout.findViewById<TextView>(R.id.tv_content)
            tvContent?.text = contentRef.element
            if (countRef.element > 1) {
                val tvCount = expandLayout.findViewById<TextView>(R.id.tv_count)
                // The first record's text is already shown, so the badge counts the rest; for
                // example, a count of 3 gives "+2".
                tvCount?.text = "+" + (countRef.element - 1)
            }
            fragment.columnViews.add(expandLayout)
        }
        if (otherCountRef.element != 0) {
            val expandLayout =
                (fragment.layoutInflater.inflate(R.layout.item_week_expand_event, null, false) as LinearLayout)
                    .apply {
                        // The -2 row sits at the end hour's top offset times hourHeight, while the
                        // -1 row sits at y = 0.
                        y =
                            fragment.viewConfig.getTopOffset(fragment.viewConfig.getEndHour()) * fragment.hourHeight
                    }
            layout.addView(expandLayout)
            expandLayout.layoutParams.height = fragment.hourHeight.toInt()
            val tvContent = expandLayout.findViewById<TextView>(R.id.tv_content)
            tvContent?.text = otherContentRef.element
            if (otherCountRef.element > 1) {
                val tvCount = expandLayout.findViewById<TextView>(R.id.tv_count)
                tvCount?.text = "+" + (otherCountRef.element - 1)
            }
            fragment.columnViews.add(expandLayout)
        }
    }
}
