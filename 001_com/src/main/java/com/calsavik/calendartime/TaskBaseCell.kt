package com.calsavik.calendartime

import android.view.View
import android.view.ViewGroup
import com.app.modelintegral.data.bean.TaskInfoBean

/** A row of the task lists; [adapter] carries out what the row's buttons ask, [mRootView] anchors its hints. */
abstract class TaskBaseCell(val adapter: BaseTaskSetAdapter, val mRootView: ViewGroup) {

    abstract fun getRootView(): View

    abstract fun bind(item: TaskContentBean, position: Int, list: List<TaskContentBean>)

    /** A task's button: the sign-in signs for today, the early-rise challenge and the first withdrawal open their pages, the first login logs in. */
    protected fun onTaskClick(task: TaskInfoBean) {
        when (task.unionName) {
            "Checkin", "DoubleCheckin" -> adapter.gotoSign(task.unionName)
            "JoinActivity" -> adapter.gotoDailyAttendance()
            "FirstCash" -> adapter.gotoIntegralWithdraw()
            "FirstLogin" -> ThreadUtils.runInBackground { adapter.localLoginFilter() }
        }
    }

    /** Done for today: its turns are used up and nothing is left to claim. */
    protected fun isFinished(task: TaskInfoBean) = task.dayTurn >= task.maxTime && task.completedStep == 0
}
