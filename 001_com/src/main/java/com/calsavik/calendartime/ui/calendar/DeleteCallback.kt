/*
 * Handles the result of deleting a calendar on the edit page: it always dismisses the loading
 * indicator first, then either runs the success steps or shows the delete error toast.
 */
package com.calsavik.calendartime.ui.calendar

import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.utils.LoadingHelper
import org.greenrobot.eventbus.EventBus

class DeleteCallback(private val fragment: OtherCalendarEditFragment) : ((Result<Boolean?>) -> Unit) {
    private fun postDeleteAllEvent() {
        val event = ScheduleEvent()
        event.action = "deleteAll"
        EventBus.getDefault().post(event)
    }

    override fun invoke(res: Result<Boolean?>) {
        LoadingHelper.dismissLoading()
        // Only a successful Result that holds true counts as success; a failed Result, null or
        // false all show the error toast.
        if (res.getOrNull() == true) {
            // The deleteAll ScheduleEvent is posted 1000 ms later, so it goes out after the widget
            // update and closePage below have already run.
            ThreadUtils.postDelayed({ postDeleteAllEvent() }, 1000L)
            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.context)
            fragment.closePage()

        } else {
            // 删失败
            val toast: String = fragment.getString(R.string.other_edit_calendar_delete_error)
            ToastUtils.showAnchoredToast(toast)
        }
    }
}
