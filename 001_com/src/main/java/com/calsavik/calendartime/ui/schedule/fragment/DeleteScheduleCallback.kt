/*
 * Deletes the schedule open in the editor once the user confirms. onConfirm moves deleteSchedule
 * to a background thread, which removes the row by addTime from the uncoming or regular DAO
 * according to the fragment's mode. It also removes the personnel link when a user is logged in.
 * It then switches to the UI thread to broadcast the update, refresh the schedule widgets and
 * leave the screen.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.utils.DialogUtils

/**
 * 删除日程回调
 */
class DeleteScheduleCallback(
    private val fragment: EnterScheduleFragment
) : DialogUtils.ConfirmCallback2 {

    override fun onConfirm() {
        ThreadUtils.runInBackground {
            deleteSchedule(fragment)
        }
    }

    override fun onCancel() {
        // 无操作
    }

    companion object {
        /**
         * 执行删除日程（后台）
         */
        internal fun deleteSchedule(fragment: EnterScheduleFragment) {
            // The schedule is deleted for every user; the personnel link, keyed by the user's id,
            // only for a logged-in one.
            val bean = UserManager.apiService.loadUserInfo()
            if (fragment.isUncomingMode) {
                val dao = DaoProvider.uncomingScheduleDao
                if (dao != null) {
                    // addTime must be set, because it is the key both for this delete and for the
                    // personnel link below.
                    dao.deleteByAddTime(fragment.schedule.addTime!!)
                }
            } else {
                val dao = DaoProvider.scheduleDao
                if (dao != null) {
                    // If the DAO is null the row is skipped silently, and the screen still closes
                    // afterwards.
                    dao.deleteByAddTime(fragment.schedule.addTime!!)
                }
            }
            if (bean != null) {
                val dao = DatabaseManager.getInstance()
                    .getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
                // The schedule key is passed as addTime's string form, together with the logged-in
                // user's id.
                dao.deleteByScheduleAndUser(fragment.schedule.addTime.toString(), bean.id)
            }
            ThreadUtils.runOnUiThread {
                onDeleteFinished(fragment)
            }
        }

        /**
         * 删除完成回调（主线程）
         */
        private fun onDeleteFinished(fragment: EnterScheduleFragment) {
            UpdateDataReceiver.sendUpdateBroadcast()
            // The deleteAll event is posted one second later, after goBack has already run.
            ThreadUtils.postDelayed({
                postDeleteAllEvent()
            }, 1000)
            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.appContext())
            fragment.goBack()
        }

        /**
         * 发送全部删除事件（主线程）
         */
        private fun postDeleteAllEvent() {
            val zs = ScheduleChangedEvent()
            zs.action = "deleteAll"
            EventBus.getDefault().post(zs)
        }
    }
}
