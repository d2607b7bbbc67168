/*
 * Callback that takes a type and a time, closes the create-schedule dialogs and opens the schedule
 * entry screen for inviting collaborators. invoke hops to the UI thread, which posts the real work
 * through ThreadUtils with a delay of 1800. performShare hides loading, dismisses both dialogs,
 * logs analytics and starts the activity with the time in a Bundle.
 */
package com.calsavik.calendartime.ui.target.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment

class ShareScheduleInviteAction(
    private val dialog: Dialog?,
    private val owner: BottomScheduleCreateDialog
) : (Int, Long) -> Unit {
    override fun invoke(type: Int, time: Long) {
        ThreadUtils.runOnUiThread {
            postDelayedShare(dialog, owner, type, time)
        }
    }

    companion object {
        private fun postDelayedShare(dialog: Dialog?, owner: BottomScheduleCreateDialog, type: Int, time: Long) {
            ThreadUtils.postDelayed({
                performShare(dialog, owner, type, time)
            }, 1800L)
        }

        private fun performShare(dialog: Dialog?, owner: BottomScheduleCreateDialog, type: Int, time: Long) {
            LoadingHelper.dismissLoading()
            dialog?.dismiss()
            owner.dismiss()
            Analytics.onEvent("ScheduleShare", "添加日程时邀请协作")
            // Mode is 3 when the title is non-empty and differs from R.string.text_label,
            // otherwise 5 when type is 2, otherwise 4; for example, an empty title with type 2
            // gives 5.
            val mode = if (!BottomScheduleCreateDialog.getTitleText(owner).isNullOrEmpty()
                && BottomScheduleCreateDialog.getTitleText(owner) !=
                ZjzyApplication.getContext().getString(R.string.text_label)
            ) {
                3
            } else if (type == 2) {
                5
            } else {
                4
            }
            // owner.context is cast to Activity, so the dialog needs an Activity context.
            Analytics.onInviteCollaborate((owner.context as Activity), BottomScheduleCreateDialog.getShareSource(owner), BottomScheduleCreateDialog.getTitleText(owner), mode)
            val bundle = Bundle()
            bundle.putLong("createScheduleTime", time)
            EnterScheduleFragment.createIntent(owner.context, bundle, BottomScheduleCreateDialog.getShareSource(owner))
                ?.let { (owner.context as Activity).startActivity(it) }
        }
    }
}
