/*
 * At login, fetches remote progress and sorts the user into group A or B. The pair's first value
 * is the success flag and the second is the progress JSON. Empty and present JSON take separate
 * branches, each ending by loading local progress or clearing it.
 */
package com.calsavik.calendartime.activities.newCard

import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.CardStateStore
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.PayChannelType
import org.json.JSONObject

private suspend fun doLoginABTest() {
    val userProgress85 =
        ZhttpIntegral.getUserProgress85(
            AppConstants.channelName,
            AppConstants.packageName,
            AppConstants.buildFlavor
        )
    // A failed request leaves all local state untouched.
    if (!userProgress85.first) return

    if (userProgress85.first && userProgress85.second.isNullOrEmpty()) {
        //服务端无进度数据
        SpManager.removeKey("AbNewCardTest850_KEY")
        CardStateStore().reset()
        // Only a user still in group B after the reset gets a fresh empty progress record and
        // alarms.
        if (CardStateStore().getState() != PayChannelType.UserType.B) {
            return
        }
        //保存初始数据
        NewCardManager.progressInfo = ProgressInfo("", 0, mutableListOf())
        val info = GsonUtils.toJson(NewCardManager.progressInfo)
        SpManager.setCommString("remoteProgressKey", info)
        NewCardManager.loadProgressSuspend()
        NewCardManager.scheduleAlarms(0)
    } else {
        //有数据情况
        SpManager.setCommString("remoteProgressKey", userProgress85.second)
        val jsonObject = JSONObject(userProgress85.second)
        val progress = jsonObject.optInt("progress", -1)
        // optInt returns -1 when the key is missing or not a number, so those cases also move the
        // user to group A and cancel alarms.
        if (progress == -1) {
            NewCardManager.setTaskState(-1)
            NewCardManager.cancelAlarms()
            CardStateStore().setState(PayChannelType.UserType.A)
        } else {
            NewCardManager.loadProgressSuspend()
            CardStateStore().setState(PayChannelType.UserType.B)
            if (!NewCardManager.shouldShowCard()) return
            NewCardManager.scheduleAlarms(1)
        }
    }
}
