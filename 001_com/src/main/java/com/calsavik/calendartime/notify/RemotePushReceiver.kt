/*
 * Sends an explicit broadcast to this receiver through the application context; when the broadcast
 * arrives, it calls PushMessageWork.enqueueWork without reading the context or the intent.
 */
package com.calsavik.calendartime.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.app.ZjzyApplication

class RemotePushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushMessageWork.enqueueWork()
    }

    companion object {
        fun sendRemotePush() {
            // The explicit component means only this receiver class gets the broadcast.
            val bdpush = Intent(ZjzyApplication.getContext(), RemotePushReceiver::class.java)
            ZjzyApplication.getContext().sendBroadcast(bdpush)
            LogUtils.log("PushMessageWork PushPush", "sendBroadcast")
        }
    }
}
