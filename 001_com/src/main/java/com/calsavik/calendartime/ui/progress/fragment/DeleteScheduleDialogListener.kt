/*
 * Handles confirmation of a delete in the three-day view, choosing by record type and repeat type
 * whether to delete at once through the fragment or open a second ConfirmDialog.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.DialogUtils

class DeleteScheduleDialogListener(
    private val bean: ScheduleRecordBean,
    private val fragment: ThreeDayViewFragment
) : DialogUtils.ConfirmCallback2 {

    override fun onCancel() {}

    override fun onConfirm() {
        Analytics.onEvent("ThreeDayViewOperate", "删除日程")
        // Type 18 deletes directly with code 1002; any type other than 18 or 9 returns without
        // deleting.
        if (bean.type == 18) {
            fragment.requestDelete(bean, 1002)
            Analytics.onEvent("DeleteSchedule", "")
            return
        }

        if (bean.type != 9) {
            return
        }

        // Both !! assume a type-9 record carries a schedule model; any repeat type other than 10
        // opens the dialog.
        when (bean.scheduleBean!!.scheduleModel!!.repeatType) {
            10 -> {
                fragment.requestDelete(bean, 1001)
                Analytics.onEvent("DeleteSchedule", "")
            }
            else -> {
                ConfirmDialog(fragment.requireActivity()).apply {
                    setCallBack(ThreeDayDeleteScheduleCallback(bean, fragment))
                    show()
                }
            }
        }
    }
}
