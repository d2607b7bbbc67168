/*
 * Handles the confirm action of a delete dialog for one schedule record, choosing what to delete
 * from the record's type and the model's repeatType. Type 18 records, and type 9 records whose
 * repeatType is 10, go straight to fragment.forwardDeleteSchedule with codes 1002 and 1001. Other
 * type 9 records open a ConfirmDialog that offers to delete one occurrence or all of them.
 * Deleting one removes the occurrence at showBeginDate. Deleting all either forwards with 1001 or,
 * when onlySchedule is set, deletes or ends the series through scheduleDao. Each delete path logs
 * a DeleteSchedule event, and other types do nothing.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.utils.DialogUtils
import java.util.Date

class DeleteDialogListener(
    private val bean: ScheduleRecordBean,
    private val fragment: ItemDayFragment,
) : DialogUtils.ConfirmCallback2 {
    override fun onConfirm() {
        if (bean.type == 18) {
            Analytics.onEvent("DeleteSchedule", "")
            fragment.forwardDeleteSchedule(bean, 1002)
        } else if (bean.type == 9) {
            // A type 9 bean must carry a scheduleBean with a scheduleModel, because both are
            // force-unwrapped here.
            val scheduleModel = bean.scheduleBean!!.scheduleModel!!
            if (scheduleModel.repeatType == 10) {
                fragment.forwardDeleteSchedule(bean, 1001)
                Analytics.onEvent("DeleteSchedule", "")
            } else {
                ConfirmDialog(
                    fragment.requireActivity(),
                ).apply {
                    setCallBack(object : ConfirmCallback {
                        override fun onDeleteOne() {
                            DaoProvider.scheduleDao.deleteScheduleOnDate(bean.scheduleBean!!.scheduleModel!!.addTime!!, bean.scheduleBean!!.scheduleModel!!.showBeginDate!!, "week_move")
                            fragment.refreshAfterDrag()
                            Analytics.onEvent("DeleteSchedule", "")
                        }

                        override fun onDeleteAll(onlySchedule: Boolean) {
                            Analytics.onEvent("DeleteSchedule", "")
                            if (onlySchedule) {
                                val m = DimenUtils.deepCopy(bean.scheduleBean!!.scheduleModel)
                                val s = bean.scheduleBean!!.scheduleModel!!.showBeginDate!!
                                // lastDay is the time one day before the shown occurrence's
                                // showBeginDate, computed with DateUtils.addDays and -1.
                                val lastDay = DateUtils.addDays(Date(s), -1).getTime()

                                // When that day falls before the model's beginTime, the whole row
                                // is deleted. Otherwise the copy is saved and its modify time is
                                // updated.
                                if (lastDay < m!!.beginTime!!) {
                                    DaoProvider.scheduleDao.deleteSchedule(bean.scheduleBean!!.scheduleModel!!.addTime!!, "week_move")
                                } else {
                                    // The copy ends on lastDay only when isBeginBefore holds.
                                    // Otherwise it is saved unchanged.
                                    if (AppointRepeatPolicy.isBeginBefore(m, s)) {
                                        m.notEnd = 0
                                        m.endRepeatDate = lastDay
                                    }
                                    DaoProvider.scheduleDao.updateSchedule(m)
                                    DaoProvider.scheduleDao.updateModifyTime(m.addTime!!)
                                }
                                fragment.refreshAfterDrag()
                            } else {
                                fragment.forwardDeleteSchedule(bean, 1001)
                            }
                        }
                    })
                }.show()
            }
        }
    }

    override fun onCancel() {
    }
}
