/*
 * Scans the day tasks from IntegralManager. For each task named JoinActivity whose dayTurn is
 * below maxTime and whose completedStep is 0, it asks DialogFactory to show the JoinActivity
 * prompt anchored to the fragment's mRootView.
 */
package com.calsavik.calendartime.ui.challenge

import android.widget.FrameLayout
import com.calsavik.calendartime.DialogFactory
import com.calsavik.calendartime.IntegralManager
import com.calsavik.calendartime.R

class JoinActivityTipRunnable(val cardUpdateRunnable: CardUpdateRunnable): Runnable{
    override fun run() {
        val state  = IntegralManager.getTaskDescState()
        // A null state or null dayTasks shows nothing, and each matching entry triggers its own
        // call.
        if(state!=null && state.dayTasks!=null){
            for (bean in state.dayTasks!!){
                if(bean.unionName=="JoinActivity" &&
                    bean.dayTurn<bean.maxTime && bean.completedStep==0){
                    //需要提示
                    val context = cardUpdateRunnable.refreshRunnable.fragment.context
                    val layout = cardUpdateRunnable.refreshRunnable.fragment.requireView().findViewById<FrameLayout>(R.id.mRootView)
                    DialogFactory.onTaskCompleted(context,"JoinActivity",layout)
                }
            }
        }
    }

}
