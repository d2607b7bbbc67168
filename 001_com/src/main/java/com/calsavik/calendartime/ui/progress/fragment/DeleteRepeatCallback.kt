/*
 * Carries out the user's choice for deleting a repeating record: only this occurrence, or this and
 * later ones. Each DAO change is tagged week_move and followed by refreshAfterChange so the week
 * view redraws.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Date

/**
 * 删除重复日程确认框回调。
 */
internal class DeleteRepeatCallback(
	private val bean: ScheduleRecordBean,
	private val fragment: ItemWeekFragment2,
) : ConfirmCallback {

	/**
	 * 确认删除。
	 */
	override fun onDeleteOne() {
		WidgetDataManager.getScheduleDao().deleteScheduleOnDate(
			bean.scheduleBean!!.scheduleModel!!.addTime!!,
			bean.scheduleBean!!.scheduleModel!!.showBeginDate!!,
			"week_move"
		)
		fragment.refreshAfterChange()

		Analytics.onEvent("DeleteSchedule", "")
	}

	/**
	 * 弹窗回调。z 为 true 时删除当前及之后的重复日程。
	 */
	override fun onDeleteAll(z: Boolean) {
		Analytics.onEvent("DeleteSchedule", "")
		if (z) {
			val scheduleModel = deepCopy(bean.scheduleBean!!.scheduleModel)
			val showBeginDate = bean.scheduleBean!!.scheduleModel!!.showBeginDate!!
			// The new series end is one day before this occurrence; for example, an occurrence on
			// the 10th ends the series on the 9th.
			val nextEnd = DateUtils.addDays(Date(showBeginDate), -1).time
			// If that day falls before the series begins, no occurrence would remain, so the whole
			// schedule is deleted.
			if (nextEnd < scheduleModel!!.beginTime!!) {
				WidgetDataManager.getScheduleDao()
					.deleteSchedule(
						bean.scheduleBean!!.scheduleModel!!.addTime!!,
						"week_move"
					)
			} else {
				// When pruneAppointDates returns false, the series is closed by setting notEnd to
				// 0 and endRepeatDate to the previous day.
				if (!AppointRepeatPolicy.pruneAppointDates(scheduleModel, showBeginDate)) {
					scheduleModel.notEnd = 0
					scheduleModel.endRepeatDate = nextEnd
				}
				WidgetDataManager.getScheduleDao().updateSchedule(scheduleModel)
			}
			fragment.refreshAfterChange()
		} else {
			// Without the forward delete, the record is opened with 1001 and no data changes here.
			fragment.openScheduleRecord(bean, 1001)
		}
	}
}
