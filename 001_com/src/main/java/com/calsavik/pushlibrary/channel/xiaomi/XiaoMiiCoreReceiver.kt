/*
 * Receives callbacks from the Xiaomi push SDK. Notification arrivals are reported to
 * ThirdPushManager under the XIAOMI keyword. A successful "register" result yields the regId,
 * which goes to MiImpl's listener, or into ScheduleStyleState when there is no listener. The other
 * overrides only call through to the superclass.
 */
package com.calsavik.pushlibrary.channel.xiaomi

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.push.register.ThirdPushManager
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.MiImpl
import com.calsavik.calendartime.ScheduleStyleState

public class XiaoMiiCoreReceiver : PushMessageReceiver() {
    /**
     * Has no initializer. The init block below assigns it once per receiver instance from
     * styleMap.
     */
    var miImpl: MiImpl?
    fun joinArguments(sa: Array<String?>?): String? {
        var sb: String? = " "
        if (sa != null && sa.isNotEmpty()) {
            sa.iterator().forEach(operation = { sb += "$it "})
        }
        return sb
    }
    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        // The content is passed on as it is, even when null, unlike the vivo receiver's
        // empty-string default.
        ThirdPushManager.onPushMsg(
            context,
            ThirdPushManager.ThirdPushReportKeyword.XIAOMI.thirdMsgKeyword,message?.content
        )
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
        val tag = logTag
        Log.i(tag, "onReceiveRegisterResult is called"+message)
        val commandArguments = message?.commandArguments
        // Command results other than "register" are ignored here.
        if (message != null &&
            "register" == message.command) {
            // The first command argument is used only when resultCode is 0 and arguments exist.
            // Otherwise the empty string is still delivered or stored as the token.
            var regId = if (message.resultCode.toInt() == 0 &&
                (commandArguments?.isNotEmpty() == true)) commandArguments!![0] else ""
            if (miImpl?.listener != null) {
                miImpl?.listener?.onTokenReceived(regId,PushManager.PushType.MI)
            } else {
                ScheduleStyleState.styleName = regId
                ScheduleStyleState.styleType = PushManager.PushType.MI
            }
        }
    }

    override fun onRequirePermissions(context: Context?, permissions: Array<String?>?) {
        super.onRequirePermissions(context, permissions)
    }

    /**
     * Used only inside callbacks, which run after construction has finished.
     */
    private val logTag:String = "PushService->" + XiaoMiiCoreReceiver::class.java.name

    init {
        miImpl = ScheduleStyleState.styleMap[PushManager.PushType.MI] as? MiImpl
    }
}
