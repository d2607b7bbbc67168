/*
 * Receives Huawei HMS push tokens and messages. Both are routed through the HW channel config
 * looked up in ScheduleStyleState.styleMap. A new token goes to that channel's listener. If there
 * is no listener, the token and push type are stored in ScheduleStyleState. Each message payload
 * is URL-decoded and passed to the channel's message handler as a Trans message.
 */
package com.calsavik.pushlibrary.channel.huawei

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.PushChannelConfig
import com.calsavik.calendartime.PushMessageType
import com.calsavik.calendartime.ScheduleStyleState
import java.net.URLDecoder

/**
 * 华为后台推送处理
 */
class HmsCoreService : HmsMessageService() {
    /**
     * Read once when the service is created. It is null if there is no HW entry or the entry is
     * not a PushChannelConfig.
     */
    var channel: PushChannelConfig? =
        ScheduleStyleState.styleMap[PushManager.PushType.HW] as? PushChannelConfig

    val serviceTag = "PushService->HmsCore"

    override fun onMessageDelivered(msgId: String?, exception: Exception?) {
        super.onMessageDelivered(msgId, exception)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
        super.onSendError(msgId, exception)
    }

    override fun onTokenError(exception: Exception?) {
        super.onTokenError(exception)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        if (channel?.listener != null) {
            channel?.listener?.onTokenReceived(
                token,
                PushManager.PushType.HW
            )
        } else {
            // Keeps the token in shared state instead of delivering it when no listener is
            // registered.
            ScheduleStyleState.styleName = token
            ScheduleStyleState.styleType = PushManager.PushType.HW
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        message?.data?.let { data ->
            val dataDecode = try {
                URLDecoder.decode(data, "utf-8")
            } catch (t: Exception) {
                data
            }
            // With a null channel or handler, the message is silently dropped.
            channel?.messageHandler()?.onMessage(this, dataDecode, PushMessageType.Trans)
        }
    }

    override fun onMessageSent(msgId: String?) {
        super.onMessageSent(msgId)
    }

}
