/*
 * Loads the VIP action events into VipProxy, either from the cached response or by fetching them.
 * The cache is reused only while the stored "VipActionData" marker equals the current
 * "api_data_adlist" value. Otherwise a blocking GET is made, and a non-blank result is parsed and
 * cached.
 */
package com.calsavik.calendartime.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.PriceTestGroup
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.data.syncbean.VipAction
import com.calsavik.calendartime.manager.SpManager

object ZHttpVipAction {
    /** SpUtils key of the discount events (JSON list of VipActionBean) the life-event dialog offers. */
    const val disActionList = "disActionList"

    /**
     * Parses the result as a JSON list of VipAction and hands it to VipProxy. When isSave is set,
     * it also stores the raw JSON and copies api_data_adlist into VipActionData, so the cache
     * matches. A parse error is swallowed and VipProxy is left unchanged.
     */
    private fun handleDate(result: String, isSave: Boolean = false) {
        try {
            val vipActionListType =
                object : TypeToken<List<VipAction>>() {}.type
            val vipActionList: List<VipAction> = Gson().fromJson(result, vipActionListType)
            VipProxy.setVipActions(vipActionList)
            if (isSave) {
                SpManager.setCommString("vip_action_result", result)
                SpManager.setCommString(
                    "VipActionData",
                    SpManager.getCommStringValue("api_data_adlist", "")
                )
            }
        } catch (e: Exception) {
        }
    }


    /** SpUtils key of the running VIP event's title, shown as the first tab of the VIP page. */
    fun getActionTopTitle(): String = "vip_action_top_title"

    fun getVipActionData() {
        // The different defaults stop a missing marker from matching an unset api_data_adlist.
        if (SpManager.getCommStringValue(
                "VipActionData",
                "error"
            ) == SpManager.getCommStringValue("api_data_adlist", "")
        ) {
            val vipActionListStr = SpManager.getCommStringValue("vip_action_result", "")

            handleDate(vipActionListStr)
        } else {
            // The stored price test group decides which endpoint is requested.
            var url = if (SpManager.getCommonInt("key_vip_price_ab_88") == PriceTestGroup.TEST_B.value) {
                "https://api.calendarapp.example/section/adlist/20221220.html?v=1.0"
            } else {
                "https://api.calendarapp.example/section/adlist/20180704.html?v=5.6.1"
            }
            val lastModify =
                SpManager.getCommStringValue("api_data_adlist", "")
            if (!lastModify.isBlank()) {
                url = "$url&lastModify=$lastModify"
            }
            val source = SpManager.getCommStringValue("adsparkSource", "")
            if (!source.isBlank()) {
                url = "$url&source=$source"
            }
            val getData = HttpRequest.Builder()
                .setUrl(url)
                .build()
            // Blocks until the response arrives, and the !! throws if executeSync returns null.
            val result = getData.executeSync(getData.execGet(null))!!
            if (!result.isBlank()) {
                handleDate(result, true)
            }
        }

    }
}
