/*
 * Shows an invitation dialog for an incoming invite record and, on confirm, accepts the invite
 * using the code given to the constructor. A new dialog is built only while the activity is alive
 * and no dialog stored for it is showing. The dialog is stored per activity through BaseActivity's
 * setter, and every later step reaches it through the matching getter. When the accept call
 * returns, the loading view and the dialog are dismissed. Type "0" then reloads schedules and logs
 * an analytics event, and types "3" to "5" show a result view.
 */
package com.calsavik.calendartime.ui.base

import android.app.Dialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.InviteUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.ui.friend.model.InvitePersonBean
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.InviteCommonDialog

internal class InviteDialogShower(
    private val activity: BaseActivity,
    private val inviteCode: String?,
) : (InvitePersonBean) -> Unit {

    override fun invoke(invite: InvitePersonBean) {
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return
        }
        val existing = BaseActivity.getInviteDialog(activity)
        // If a stored dialog is still showing, the new invite is dropped rather than stacked; a
        // stored dialog that was dismissed gets replaced.
        if (existing != null && existing.isShowing) {
            return
        }
        val dialog =
            InviteCommonDialog(
                activity,
                object : InviteCommonDialog.Callback {
                    override fun onConfirm(dialog: Dialog) {
                        LoadingHelper.showLoading(activity)
                        // A null invite code is sent as an empty string.
                        InviteUtil.INSTANCE.acceptInvite(activity, inviteCode ?: "", false) { result ->
                            LoadingHelper.dismissLoading()
                            // Dismisses whichever dialog is stored for the activity when the
                            // result arrives.
                            BaseActivity.getInviteDialog(activity)?.dismiss()
                            if (result.inviteType == "0") {
                                ThreadUtils.runOnUiThread {
                                    UserCache.resetAndPullSchedules("")
                                    ThreadUtils.runInBackground {
                                        Analytics.onEvent(
                                            "InvSucceed",
                                            if (result.inviteType == "0") "好友列表"
                                            else result.inviteType.toString(),
                                        )
                                    }
                                }
                            }
                            // Only these three types show a result view; any other type besides
                            // "0" gets no further handling here.
                            if (result.inviteType == "3" || result.inviteType == "4" || result.inviteType == "5") {
                                InviteUtil.INSTANCE.showInviteResult(activity, result)
                            }
                        }
                    }
                },
            )
        BaseActivity.setInviteDialog(activity, dialog)
        // A null photo URL becomes an empty string.
        BaseActivity.getInviteDialog(activity)?.setImageUrl(invite.invitePhoto ?: "")
        var name = invite.inviteNick
        // A null or empty nickname is replaced by a fixed default name.
        if (name.isNullOrEmpty()) {
            name = "时光用户"
        }
        BaseActivity.getInviteDialog(activity)?.setDialogTexts(
            InviteUtil.INSTANCE.getInviteTitle(invite),
            name,
            "",
            InviteUtil.INSTANCE.getJoinButtonText(invite),
        )
        // Only "0" selects the friend layout; null or any other value selects the tag layout.
        val type =
            if (invite.inviteType == "0") {
                InviteCommonDialog.typeFriendInvite
            } else {
                InviteCommonDialog.typeTagInvite
            }
        BaseActivity.getInviteDialog(activity)?.showForType(type)
    }
}
