/*
 * Receives the computed event layouts for one day's records and places a view for each matched
 * record. It then adds summary rows for records that could not be drawn individually. Results are
 * matched to records by event id. A layoutRecordView return of -1 routes a record into the top
 * summary, and -2 routes it into the end-hour summary. Counts and first contents live in Ref
 * holders owned by the caller.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.flutter.api.PgEventLayoutResult
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.widget.weekview.WeekViewConfig
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class EventLayoutAction(
	private val entry: Map.Entry<Int, List<ScheduleRecordBean>>,
	private val fragment: ItemWeekFragment2,
	private val layout: RelativeLayout,
	private val itemHeight: Float,
	private val firstContent: Ref.ObjectRef<String>,
	private val firstCount: Ref.IntRef,
	private val secondCount: Ref.IntRef,
	private val secondContent: Ref.ObjectRef<String>
) : Lambda<Unit>(1), Function1<List<PgEventLayoutResult>, Unit> {
	override fun invoke(eventLayout: List<PgEventLayoutResult>) {
		// Indexes the results by eventId; when ids repeat, the last result wins.
		val map = eventLayout.associateBy { it.eventId }
		for (bean in entry.value) {
			val scheduleBean = bean.scheduleBean ?: continue
			var eventId = ""
			// Types 9 and 18 use the model's addTime as their id, and records lacking it are
			// skipped.
			if (listOf(
					9,
					18,
				).contains(bean.type)
			) {
				scheduleBean.scheduleModel?.addTime?.let {
					eventId = it.toString()
				} ?: continue
			} else if (bean.type == 41) {
				val courseRemindBean = scheduleBean.courseRemindBean ?: continue
				// Joins the table and sub addTimes with no separator; for example, 12 and 3 give
				// 123.
				val courseTimeId = "${courseRemindBean.courseTableAddTime}${courseRemindBean.courseSubAddTime}"
				eventId = courseTimeId
			}
			// Records with no matching layout result are neither drawn nor counted.
			map[eventId]?.let {
				val layoutResult = fragment.layoutRecordView(bean, layout, itemHeight, it)
				when (layoutResult) {
					-2 -> {
						secondCount.element++
						if (secondContent.element.isBlank()) {
							secondContent.element = bean.scheduleBean?.scheduleModel?.listingContent ?: ""
						}
					}
					-1 -> {
						if (firstContent.element.isBlank()) {
							firstContent.element = bean.scheduleBean?.scheduleModel?.listingContent ?: ""
						}
						firstCount.element++
					}
				}
			}
		}
		if (firstCount.element != 0) {
			// 汇总显示未能单独绘制的日程（顶部）
			val view = fragment.inflater.inflate(R.layout.item_week_expand_event, null, false)
			val layoutView = view as LinearLayout
			val firstLayer = firstContent
			val firstSize = firstCount
			layoutView.y = 0 * 1f
			layout.addView(layoutView)
			// The height is set after addView, because a view inflated with a null root gets its
			// layoutParams from the parent.
			layoutView.layoutParams.height = fragment.hourHeight.toInt()

			layoutView.findViewById<TextView>(R.id.tv_content).text = firstLayer?.element
			// The badge counts records beyond the one named; for example, 3 hidden records show
			// +2.
			if (firstSize.element > 1) {
				layoutView.findViewById<TextView>(R.id.tv_count).text = "+${firstSize.element - 1}"
			}

			fragment.childViews.add(layoutView)
		}


		if (secondCount.element != 0) {
			// 汇总显示未能单独绘制的日程（结束时刻处）
			val view = fragment.inflater.inflate(R.layout.item_week_expand_event, null, false)
			val layoutView = view as LinearLayout
			val lastLayer = secondContent
			val lastSize = secondCount
			val config = WeekViewConfig.getInstance()
			// Placed at the end hour's top offset scaled by hourHeight.
			layoutView.y =  config.getTopOffset(config.getEndHour()) * fragment.hourHeight
			layout.addView(layoutView)
			layoutView.layoutParams.height = fragment.hourHeight.toInt()

			layoutView.findViewById<TextView>(R.id.tv_content).text = lastLayer?.element
			if (lastSize.element > 1) {
				layoutView.findViewById<TextView>(R.id.tv_count).text = "+${lastSize.element - 1}"
			}

			fragment. childViews.add(layoutView)
		}
	}
}
