/*
 * Receives callbacks from the vivo push SDK. Pass-through messages are reported to
 * ThirdPushManager under the VIVO keyword. Registration ids go to VivoImpl's listener, or into
 * ScheduleStyleState when there is no listener. Notification clicks are ignored.
 */
package com.calsavik.pushlibrary.channel.vivo

import android.content.Context
import com.alibaba.sdk.android.push.register.ThirdPushManager
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.ScheduleStyleState
import com.calsavik.calendartime.VivoImpl

public class VivoCoreReceiver : OpenClientPushMessageReceiver() {
    /**
     * Read once when the receiver is constructed, so a VivoImpl put in the map later is not seen
     * by this instance.
     */
    var vivoImpl: VivoImpl? = null

    init {
        vivoImpl = ScheduleStyleState.styleMap[PushManager.PushType.VIVO] as? VivoImpl
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: UPSNotificationMessage?
    ) {

    }

    override fun onTransmissionMessage(
        context: Context?,
        unvarnishedMessage: UnvarnishedMessage?
    ) {
        super.onTransmissionMessage(context, unvarnishedMessage)
        // A missing message body is reported as an empty string.
        ThirdPushManager.onPushMsg(
            context,
            ThirdPushManager.ThirdPushReportKeyword.VIVO.thirdMsgKeyword,unvarnishedMessage?.message?:""
        )
    }

    override fun onReceiveRegId(context: Context?, regId: String?) {
        if (vivoImpl?.listener != null) {
            vivoImpl?.listener?.onTokenReceived(regId,PushManager.PushType.VIVO)
        } else {
            // Overwrites whatever token and type another channel stored in this shared state.
            ScheduleStyleState.styleName = regId
            ScheduleStyleState.styleType = PushManager.PushType.VIVO
        }
    }
}
