/*
 * Receives explicit broadcasts that either reschedule time checks or clear sync state on logout.
 * Its static helpers send those broadcasts from the application context. The update helper also
 * posts a StabilityConstants event on the default EventBus, so subscribers learn of the change
 * alongside the receiver.
 */
package com.calsavik.calendartime.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.StabilityConstants
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.service.TimeService

@StabilityInferred(parameters = 0)
class UpdateDataReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the update and loginOut actions are handled; other actions and null intents are
        // ignored.
        if(intent?.action == "update"){
            TimeService.scheduleNowCheck()
        }else if(intent?.action == "loginOut"){
            // Logging out clears the saved sync data version and stops alarms on the TimeService
            // instance, skipping the alarms when no instance exists.
            SpManager.saveSyncDataVersion("")
            TimeService.instance?.stopAlarms()
        }
    }

    companion object{
        /** 数据变化后刷新全部桌面小组件 */
        fun notifyDataChanged(){
            WidgetDataManager.updateAllWidgets()
        }
        fun sendLogoutBroadcast(){
            // Naming this class makes the broadcast explicit, so it is delivered only to this
            // receiver.
            val intent2 = Intent(ZjzyApplication.getContext(), UpdateDataReceiver::class.java)
            intent2.action = "loginOut"
            ZjzyApplication.getContext().sendBroadcast(intent2)
        }
        fun sendUpdateBroadcast(){
            val intent2 = Intent(ZjzyApplication.getContext(), UpdateDataReceiver::class.java)
            intent2.action = "update"
            ZjzyApplication.getContext().sendBroadcast(intent2)
            // Posted right after sending, without waiting for onReceive to run.
            EventBus.getDefault().post(StabilityConstants())
        }
    }

}
