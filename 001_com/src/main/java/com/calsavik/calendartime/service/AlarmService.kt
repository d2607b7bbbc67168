/*
 * Turns alarm intents into on-screen reminders and replays reminders that were held back. An
 * intent carrying an AlarmModel of type 1 or 2 does one of three things: it starts
 * NotifyDialogActivity, it joins the activity's alarmSet when the dialog already shows, or it is
 * parked in ErrorLogger's pendingKeys and pendingBundles while isQueueing is set. Type 100 instead
 * reloads the system config. An intent without an alarm releases the oldest parked entry, so the
 * queue drains by one entry per such intent.
 */
package com.calsavik.calendartime.service

import android.app.IntentService
import android.content.Intent
import android.os.Bundle
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DialogRefreshEvent
import com.calsavik.calendartime.ErrorLogger
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.LoginRefreshEvent
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ui.NotifyDialogActivity
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel

class AlarmService : IntentService("AlarmService") {
    companion object {
        const val  ALARM_EXTRA = "alarm"
        // 表示是否是前台
        const val FOREGROUND_EXTRA = "is_foreground"


    }
    /**
     * Runs on the IntentService worker thread, one intent at a time, in the order the intents were
     * started.
     */
    override fun onHandleIntent(intent: Intent?) {
        val data = intent?.getSerializableExtra(ALARM_EXTRA)
        // Anything that is not an AlarmModel counts as null, including a missing extra, and takes
        // the queue-draining branch below.
        val alarm = if(data is AlarmModel) data else null
        if(alarm!=null){
            val bundle = Bundle()
            bundle.putSerializable(ALARM_EXTRA,alarm)
            // The foreground flag is added only when the agreement setting is on; otherwise the
            // bundle carries the alarm alone.
            if(SpManager.getDailyAttendanceAgreement()) {
                bundle.putBoolean(FOREGROUND_EXTRA,ScreenUtils.ISAPPINFOREGROUND())
            }
            when(alarm.type){
                1 -> {
                    if (ErrorLogger.isQueueing) {
                        // The key's first character records the alarm type so the draining branch
                        // can recover it; for example, type 1 at millis 5000 gives the key
                        // "15000".
                        val key = "1${System.currentTimeMillis()}"
                        ErrorLogger.pendingKeys.add(key)
                        ErrorLogger.pendingBundles[key] = bundle
                    } else if(!NotifyDialogActivity.isVisible) {
                        EventBus.getDefault().post(DialogRefreshEvent())
                        val act = Intent(ZjzyApplication.getContext(), NotifyDialogActivity::class.java)
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK, and Android rejects the call without it.
                        act.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        act.putExtras(bundle)
                        ZjzyApplication.getContext().startActivity(act)
                    }else{
                        // The dialog is already up, so the alarm is handed to it through the
                        // shared set instead of opening a second dialog.
                        NotifyDialogActivity.alarmSet.add(alarm)
                    }
                }
                2 -> {
                    if (ErrorLogger.isQueueing) {
                        val key = "2${System.currentTimeMillis()}"
                        ErrorLogger.pendingKeys.add(key)
                        ErrorLogger.pendingBundles[key] = bundle
                    } else if(!NotifyDialogActivity.isVisible) {
                        EventBus.getDefault().post(DialogRefreshEvent())
                        val act = Intent(ZjzyApplication.getContext(), NotifyDialogActivity::class.java)
                        act.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        act.putExtras(bundle)
                        ZjzyApplication.getContext().startActivity(act)
                    }else{
                        NotifyDialogActivity.alarmSet.add(alarm)
                    }
                }
                // Type 100 is not parked even while queueing: it applies the stored system config
                // to preferences at once and then notifies listeners.
                100 -> {
                    val systemConfig = DatabaseManager.getInstance().getDao(
                        SystemConfigDao::class.java,
                        SystemConfigModel::class.java
                    )
                    // If the DAO lookup returns null, the config step is skipped but both events
                    // are still posted.
                    systemConfig?.apply {
                        this.applyConfigToPrefs()
                    }
                    EventBus.getDefault().post(DialogRefreshEvent())
                    UserCache.getSyncEventBus()?.post(LoginRefreshEvent())
                }
            }
        }else{
            EventBus.getDefault().post(DialogRefreshEvent())
            // Both collections must be non-empty, and at most one entry is released per call; it
            // is removed from both the list and the map before it is used.
            if(!ErrorLogger.pendingKeys.isNullOrEmpty()&&!ErrorLogger.pendingBundles.isNullOrEmpty()) {
                val logKey = ErrorLogger.pendingKeys[0]
                ErrorLogger.pendingKeys.removeAt(0)
                val bundle = ErrorLogger.pendingBundles[logKey]
                ErrorLogger.pendingBundles.remove(logKey)
                // Reads back the type digit: for the key "15000" this is "1", so the entry goes to
                // the 1, 2 branch.
                val type = logKey.substring(0, 1)

                when (type.toInt()) {
                    1, 2 -> if (bundle != null) {
                        if (!NotifyDialogActivity.isVisible) {
                            val act = Intent(ZjzyApplication.getContext(), NotifyDialogActivity::class.java)
                            act.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            act.putExtras(bundle)
                            ZjzyApplication.getContext().startActivity(act)
                        } else {
                            (bundle.getSerializable(ALARM_EXTRA) as? AlarmModel)?.let { NotifyDialogActivity.alarmSet.add(it) }
                        }
                    }
                    100 -> UserCache.getSyncEventBus()?.post(LoginRefreshEvent())
                }
            }
        }
    }

}
