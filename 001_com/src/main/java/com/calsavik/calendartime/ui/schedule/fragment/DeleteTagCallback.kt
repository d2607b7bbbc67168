/*
 * Deletes the fragment's current tag once the user confirms. onConfirm runs deleteTag on a
 * background thread. For a logged-in user, deleteTag marks that user's person link to the tag as
 * deleted and removes the tag through the tag-type DAO; with no user, nothing is deleted. In both
 * cases it then switches to the UI thread to broadcast the update, refresh widgets and leave, and
 * posts a deleteAll event one second later.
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
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.DialogUtils

/**
 * 删除标签回调
 */
class DeleteTagCallback(
    private val fragment: EnterScheduleFragment
) : DialogUtils.ConfirmCallback2 {

    override fun onConfirm() {
        ThreadUtils.runInBackground {
            deleteTag(fragment)
        }
    }

    override fun onCancel() {
        // 无操作
    }

    companion object {
        /**
         * 执行删除标签（后台）
         */
        internal fun deleteTag(fragment: EnterScheduleFragment) {
            val bean = UserManager.apiService.loadUserInfo()
            if (bean != null) {
                val tagAssociatedPersonnelDao = DatabaseManager.getInstance()
                    .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
                // currentTagId() must be non-null here, since it keys the person link, the lookup
                // and both deletes.
                tagAssociatedPersonnelDao.markPersonDeletedByTagAndUser(fragment.currentTagId()!!, bean.id)

                // The tag model is fetched first so it can be passed to deleteTag and then deleted
                // itself if it was found.
                val scheduleTagTypeModel = fragment.tagTypeDao.findByAddTime(fragment.currentTagId()!!)
                val daoProvider = DaoProvider
                val tagDao = daoProvider.scheduleTagTypeDao
                tagDao?.deleteTag(fragment.currentTagId()!!, scheduleTagTypeModel)

                if (scheduleTagTypeModel != null) {
                    daoProvider.scheduleTagTypeDao?.delete(scheduleTagTypeModel)
                }
            }
            // This also runs when no user is logged in, so the screen closes even if nothing was
            // deleted.
            ThreadUtils.runOnUiThread {
                onDeleteFinished(fragment)
            }
        }

        /**
         * 删除完成回调（主线程）
         */
        private fun onDeleteFinished(fragment: EnterScheduleFragment) {
            UpdateDataReceiver.sendUpdateBroadcast()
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
