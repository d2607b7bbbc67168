/*
 * Handles a long-time-no-login reply to a sign-up request. If the fragment's context is still
 * alive, it hides the loading indicator and shows the matching hint anchored to the fragment's
 * mRootView.
 */
package com.calsavik.calendartime.ui.challenge

import android.widget.FrameLayout
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.challenge.DailyAttendanceCardFragment.SignUpRequestTask
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.app.ZjzyApplication

class LongTimeNoLoginToastRunnable(val signUpRequestTask: SignUpRequestTask): Runnable {
    override fun run() {
        if(!ActivityStateUtil.isContextAlive(signUpRequestTask.fragment.context)){
           return
        }
        LoadingHelper.dismissLoading()
        // The hint text comes from the application's resources, while the anchor view still comes
        // from the fragment.
        ToastUtils.showAnchoredToast(ZjzyApplication.instance.resources.getString(R.string.integral_long_time_no_login_hint),
                signUpRequestTask.fragment.requireView().findViewById<FrameLayout>(R.id.mRootView),0)
    }
}
