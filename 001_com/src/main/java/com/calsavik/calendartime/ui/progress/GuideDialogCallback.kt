/*
 * Handles the buttons of the four-step month guide dialog. Skip and close dismiss the dialog and
 * end the guide through MonthViewGuideUtil. Confirm reloads the account in the background and
 * then, on the UI thread, does one of two things. With no account it opens the login page. With a
 * non-VIP account and a known VipProxy source type it opens the VIP dialog. A VIP account, or an
 * UNKNOW source type, leaves the dialog open and the guide running.
 */
package com.calsavik.calendartime.ui.progress

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.widget.VipLoginDialog

class GuideDialogCallback(val activity: Activity):MonthGuideFourStepDialog.DialogActionListener {
    companion object {
        /**
         * loadUserInfo returns its result directly, so it runs on a background thread. The result
         * goes back to the UI thread, where the dialog and fragments may be touched.
         */
        fun retryAfterLoad(dialog: MonthGuideFourStepDialog, activity: Activity) {
            ThreadUtils.runInBackground {
                val bean = UserManager.apiService.loadUserInfo()
                ThreadUtils.runOnUiThread {
                    handleVipOrLogin(bean, dialog, activity)
                }
            }
        }

        /**
         * A null bean ends the guide before the login fragment starts for a result with
         * requestCodeSecondary. VipLoginDialog.permission is set to MONTH_VIEW first.
         */
        fun handleVipOrLogin(bean: UserInfoBean?, dialog: MonthGuideFourStepDialog, activity: Activity) {
            if (bean == null) {
                dialog.dismiss()
                MonthViewGuideUtil.endGuide()

                VipLoginDialog.permission = VipPopupSource.MONTH_VIEW
                ContainerActivity.startFragmentForResult(activity, LoginFragment::class.java, null, VipLoginDialog.requestCodeSecondary)
                Analytics.onEvent("LoginPageShow", "其他功能触发")
            } else if (!AccountCleaner.isVip(bean)) {
                val iq = VipProxy.getVipSourceType()
                if (iq != VipLevel.UNKNOW) {
                    // The cast requires the activity to be a FragmentActivity; any other Activity
                    // throws ClassCastException here.
                    val fragmentManager = (activity as FragmentActivity).supportFragmentManager
                    VipDialogFragment.show(fragmentManager, PayParams(VipPopupSource.MONTH_VIEW, iq))
                    // The guide dialog is dismissed only after the VIP dialog has been shown.
                    dialog.dismiss()
                    MonthViewGuideUtil.endGuide()
                }
            }
        }
    }

    override fun onSkip(dialog: MonthGuideFourStepDialog) {
        dialog.dismiss()
        MonthViewGuideUtil.endGuide()
        Analytics.onEvent("SkipMonthViewGuide", "4")
    }

    /**
     * Posting to the UI thread first means both the background reload and its handling start from
     * there.
     */
    override fun onConfirm(dialog: MonthGuideFourStepDialog) {
        ThreadUtils.runOnUiThread {
            retryAfterLoad(dialog, activity)
        }
    }

    override fun onClose(dialog: MonthGuideFourStepDialog) {
        dialog.dismiss()
        MonthViewGuideUtil.endGuide()
    }
}
