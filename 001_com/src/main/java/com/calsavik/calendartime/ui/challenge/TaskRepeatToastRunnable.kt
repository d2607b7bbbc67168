/*
 * Handles a repeated-task reply to a sign-up request. If the fragment's context is still alive, it
 * hides the loading indicator and shows the repeat-execution hint anchored to the fragment's
 * mRootView.
 */
package com.calsavik.calendartime.ui.challenge

import android.widget.FrameLayout
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.challenge.DailyAttendanceCardFragment.SignUpRequestTask
import com.calsavik.calendartime.ToastUtils

class TaskRepeatToastRunnable(val signUpRequestTask: SignUpRequestTask): Runnable {
    override fun run() {
        // Returning early keeps resources and requireView from being used once the fragment's
        // context is gone.
        if(!ActivityStateUtil.isContextAlive(signUpRequestTask.fragment.context)){
            return
        }
        LoadingHelper.dismissLoading()
        ToastUtils.showAnchoredToast(signUpRequestTask.fragment.resources.getString(R.string.integral_task_repeat_execution_hint),
                signUpRequestTask.fragment.requireView().findViewById<FrameLayout>(R.id.mRootView),0)
    }
}
