/*
 * Record-option dialog callback that routes a week-view record on confirm, either straight to
 * addRecord or through a ConfirmDialog.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.DialogUtils

class RecordOptionListener(
    private val bean: ScheduleRecordBean,
    private val fragment: ItemWeekFragment
) : DialogUtils.Callback {

    override fun onConfirm() {
        // Type 18 goes to addRecord with 1002 and type 9 branches on repeatType; any other type
        // does nothing.
        if (bean.type == 18) {
            ItemWeekFragment.addRecord(fragment, bean, 1002)
        } else if (bean.type == 9) {
            val repeatType = bean.scheduleBean!!.scheduleModel!!.repeatType

            // Any repeatType but 10 asks first, and the choice reaches MoveOrRepeatListener.
            if (repeatType != 10) {
                with(ConfirmDialog(fragment.requireActivity())) {
                    setCallBack(MoveOrRepeatListener(bean, fragment))
                    show()
                }
            } else {
                ItemWeekFragment.addRecord(fragment, bean, 1001)
            }
        }
    }

    override fun onCancel() {

    }
}
