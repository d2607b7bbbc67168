/*
 * Runs when a week-view deletion is confirmed: logs an analytics event, then routes by record
 * type. Type 18 opens the record with 1002; type 9 with repeatType 10 opens it with 1001; any
 * other type 9 record asks again through a ConfirmDialog backed by DeleteRepeatCallback. Other
 * types only log.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.DialogUtils

internal class DeleteDialogCallback(private val bean: ScheduleRecordBean, private val fragment: ItemWeekFragment2) : DialogUtils.ConfirmCallback2 {
	override fun onConfirm() {
		Analytics.onEvent("WeekViewPage", "删除日程")
		if (bean.type == 18) {
			fragment.openScheduleRecord(bean, 1002)
			Analytics.onEvent("DeleteSchedule", "")
		} else if (bean.type == 9) {
			// Throws if scheduleBean or scheduleModel is null.
			if (bean.scheduleBean!!.scheduleModel!!.repeatType != null && bean.scheduleBean!!.scheduleModel!!.repeatType == 10) {
				fragment.openScheduleRecord(bean, 1001)
				Analytics.onEvent("DeleteSchedule", "")
			} else {
				val dialog = ConfirmDialog(fragment.requireActivity())
				dialog.setCallBack(DeleteRepeatCallback(bean, fragment))
				dialog.show()
			}
		}
	}

	override fun onCancel() {

	}
}
