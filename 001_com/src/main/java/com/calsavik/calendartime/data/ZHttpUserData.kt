package com.calsavik.calendartime.data

import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.ui.mine.bean.NewGuide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** User-side content from the app's server: the new-user guide and FAQ, the app config parameters, the withdraw flag. */
object ZHttpUserData {
    /** The stored withdraw amount levels may be read again once a withdraw sync has run. */
    @JvmStatic var withDrawSync = false

    /** Push reminder A/B arms (SpManager "key_push_test_ab"). */
    enum class HW_PUSH_TestState(val value: Int) { TEST_A_LOCAL(1), TEST_B_NET(2) }

    fun interface GuideDataCbk {
        fun result(datas: List<NewGuide>)
    }

    /** The guide groups, answered off the main thread (nothing on failure). */
    @JvmStatic
    fun getNewGuideData(callback: GuideDataCbk) {
        HttpRequest.Builder().setUrl(HTTP_CONSTANT.URL_NEW_GUIDE).build().execGet(NewGuideDataCallback(callback))
    }

    /** The FAQ group of the guide list (the one titled with the region's FAQ title). */
    @JvmStatic
    fun getCommonProblemData(callback: (NewGuide) -> Unit) {
        HttpRequest.Builder().setUrl(HTTP_CONSTANT.URL_NEW_GUIDE).build().execGet(CommonProblemCallback(callback))
    }

    /** Loads the app config parameters into SpManager "ConfigParams" (blocking), then calls back. */
    @JvmStatic
    fun getConfigParams(callback: () -> Unit) {
        val request = HttpRequest.Builder().setUrl(HTTP_CONSTANT.URL_CONFIG_PARAMS).build()
        val result = runCatching { request.executeSync(request.execGet(null)) }.getOrNull()
        if (!result.isNullOrBlank()) SpManager.setCommString("ConfigParams", result)
        callback()
    }

    /** Same request; the callback hears onSuccess(0) when config params arrived, onFailure(-1) otherwise. */
    fun getConfigParams(callback: ZhttpSyncCallback) {
        val request = HttpRequest.Builder().setUrl(HTTP_CONSTANT.URL_CONFIG_PARAMS).build()
        val result = runCatching { request.executeSync(request.execGet(null)) }.getOrNull()
        if (!result.isNullOrBlank()) {
            SpManager.setCommString("ConfigParams", result)
            callback.onSuccess(0)
        } else {
            callback.onFailure(-1)
        }
    }
}

internal fun parseNewGuides(result: String): List<NewGuide> =
    runCatching { Gson().fromJson<List<NewGuide>>(result, object : TypeToken<List<NewGuide>>() {}.type) }.getOrNull() ?: emptyList()

fun getNewGuideDataBack(callback: ZHttpUserData.GuideDataCbk, result: String) {
    val faq = Internationalization.getImplementation(InternationalApp::class.java, false).getFaqTitle()
    val guides = parseNewGuides(result).filter { it.cn != faq }
    ThreadUtils.runOnUiThread { callback.result(guides) }
}

fun getCommonProblemDataBack5(callback: (NewGuide) -> Unit, result: String) {
    val faq = Internationalization.getImplementation(InternationalApp::class.java, false).getFaqTitle()
    parseNewGuides(result).firstOrNull { it.cn == faq }?.let(callback)
}
