/*
 * Receives attribution results from the SolarEngine SDK and stores the returned account, channel
 * and click identifiers in shared preferences. Failed attributions are ignored.
 */
package com.calsavik.calendartime

import android.util.Log
import com.reyun.solar.engine.OnAttributionListener
import com.calsavik.calendartime.manager.SpManager
import org.json.JSONObject

/**
 * @Description: 巨量归因监听类
 */
class AttributionResultListener : OnAttributionListener {

    /**
     * 归因成功回调，归因成功后会返回这个方法
     */
    override fun onAttributionSuccess(obj: JSONObject?) {
        // A null result object falls back to an empty string, and so does a missing field, so the
        // blank checks below skip it.
        val accountId = obj?.optString("account_id")?:""
        val channelName = obj?.optString("channel_name")?:""
        val clickId = obj?.optString("click_id")?:""
        Log.i("巨量归因","accountId: $accountId, channelName: $channelName, clickId: $clickId")
        // Blank values are never written, so an identifier stored earlier survives a later result
        // that lacks it.
        if (!accountId.isBlank())SpManager.setCommString("distinctAccountId",accountId)
        if (!channelName.isBlank())SpManager.setCommString("distinctChannelName",channelName)
        if (!clickId.isBlank())SpManager.setCommString("attributionClickId",clickId)
    }

    /**
     * 归因失败回调，归因时出现其它错误导致归因没有成功时，会抛出相应的错误码
     */
    override fun onAttributionFail(errorCode: Int) {

    }

}
