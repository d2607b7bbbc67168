/*
 * Turns an alarm broadcast into a NotifyDialogActivity launch, or holds the alarm for later when a
 * dialog is already showing or ErrorLogger is queueing. The AlarmModel extra is copied into a
 * fresh bundle, which may be tagged with whether the app is in the foreground, and is then routed
 * by its type. Types 1, 2 and 19 are parked in ErrorLogger's pending list and map while isQueueing
 * is true; types 3, 4, 7, 14 and 15 skip that check. Any other type, or a missing or
 * non-AlarmModel extra, does nothing.
 */
package com.calsavik.calendartime.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.DialogRefreshEvent
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.desktop_widget.ui.NotifyDialogActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.AlarmModel

class NotifyReceiver : BroadcastReceiver() {
    /**
     * This starts nothing; it only dismisses the current dialog when NotifyDialogActivity is not
     * the top activity.
     */
    fun ensureDialogShown() {
        if (!NotifyDialogActivity.isTopActivity()) {
            NotifyDialogActivity.dismissCurrent()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val alarmModel = intent?.getSerializableExtra(
            EXTRA_ALARM
        ) as? AlarmModel
        alarmModel?.let {
            val bundle = Bundle()
            bundle.putSerializable(
                EXTRA_ALARM,
                alarmModel
            )
            // The foreground flag is added only when this preference is on; otherwise the bundle
            // has no EXTRA_IS_FOREGROUND entry at all.
            if (SpManager.getDailyAttendanceAgreement()) {
                // 判断是否处于前台
                val result = ScreenUtils.isAppInForeground
                bundle.putBoolean(
                    EXTRA_IS_FOREGROUND,
                    result
                )
            }
            Log.i(
                "弹框检测", NotifyDialogActivity.isTopActivity().toString()
            )
            when (alarmModel.type) {
                1 -> {
                    if (ErrorLogger.isQueueing) {
                        // The key is the type digit followed by the current milliseconds, so type
                        // 1 at 1234 ms gives "11234". Using the same key in pendingKeys and
                        // pendingBundles links each entry in the order list to its bundle.
                        val keys = "" + 1 + System.currentTimeMillis()
                        ErrorLogger.pendingKeys.add(keys)
                        ErrorLogger.pendingBundles[keys] = bundle
                    } else {
                        // When no dialog is visible, a DialogRefreshEvent is posted and a new
                        // dialog is started; otherwise the alarm is only added to alarmSet.
                        ensureDialogShown()
                        if (!NotifyDialogActivity.isVisible) {
                            EventBus.getDefault().post(DialogRefreshEvent())
                            val newIntent = Intent(context, NotifyDialogActivity::class.java)
                            // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK
                            // is needed to start one; FLAG_ACTIVITY_CLEAR_TASK also clears any
                            // task that already holds the activity.
                            newIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            newIntent.putExtras(bundle)
                            context?.startActivity(newIntent)
                        } else {
                            NotifyDialogActivity.alarmSet.add(alarmModel)
                        }
                    }
                }
                2 -> {
                    if (ErrorLogger.isQueueing) {
                        val keys = "" + 2 + System.currentTimeMillis()
                        ErrorLogger.pendingKeys.add(keys)
                        ErrorLogger.pendingBundles[keys] = bundle
                    } else {
                        ensureDialogShown()
                        if (!NotifyDialogActivity.isVisible) {
                            EventBus.getDefault().post(DialogRefreshEvent())
                            val newIntent = Intent(context, NotifyDialogActivity::class.java)
                            newIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            newIntent.putExtras(bundle)
                            context?.startActivity(newIntent)
                        } else {
                            NotifyDialogActivity.alarmSet.add(alarmModel)
                        }
                    }
                }
                // These types are logged and shown at once, even while ErrorLogger is queueing.
                3, 4, 7, 14, 15 -> {
                    Log.i(
                        "推送统计————",
                        "onReceive: " + alarmModel.title + "  类别 " + alarmModel.type
                    )
                    ensureDialogShown()

                    if (!NotifyDialogActivity.isVisible) {
                        EventBus.getDefault().post(DialogRefreshEvent())

                        val newIntent = Intent(context, NotifyDialogActivity::class.java)
                        newIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        newIntent.putExtras(bundle)
                        context?.startActivity(newIntent)
                    } else {
                        NotifyDialogActivity.alarmSet.add(alarmModel)
                    }
                }

                // Type 19 takes the same queue-or-show path as types 1 and 2.
                19 -> {
                    if (ErrorLogger.isQueueing) {
                        val keys = "" + 2 + System.currentTimeMillis()
                        ErrorLogger.pendingKeys.add(keys)
                        ErrorLogger.pendingBundles[keys] = bundle
                    } else {
                        ensureDialogShown()
                        if (!NotifyDialogActivity.isVisible) {
                            EventBus.getDefault().post(DialogRefreshEvent())
                            val newIntent = Intent(context, NotifyDialogActivity::class.java)
                            newIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            newIntent.putExtras(bundle)
                            context?.startActivity(newIntent)
                        } else {
                            NotifyDialogActivity.alarmSet.add(alarmModel)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * EXTRA_ALARM names the AlarmModel in both the incoming intent and the bundle passed on,
         * while EXTRA_IS_FOREGROUND appears only in the bundle passed on.
         */
        const val EXTRA_ALARM: String = "alarm"
        const val EXTRA_IS_FOREGROUND: String = "is_foreground"
    }
}
