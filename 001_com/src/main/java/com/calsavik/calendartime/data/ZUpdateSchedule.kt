package com.calsavik.calendartime.data

import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.data.syncbean.PriceGroupBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.GsonUtils
import com.core.baselibrary.app.TargetShareDialog
import org.json.JSONArray

/** Fetches the server's cached lists (prices, stickers, themes, a listing's operation records) and keeps them; blocking, call off the main thread. */
object ZUpdateSchedule {
    private const val STICKER_LIST = "apiStickerList"

    /** The theme list used until the server's one ("apiThemeList_result") has been saved: none. */
    val defaultThemeJson: String = ""

    /** Loads the VIP price list and hands it to VipProxy; the last list answered is kept for the next start. */
    @JvmStatic
    fun loadPriceList() {
        val app = TargetShareDialog
        val (ok, data) = ZhttpIntegral.getPriceList(app.getVersion(), app.getPackageName(), app.getChannel(), app.getChannel(), "", "", app.getDistinctId())
        if (ok && data.isNotBlank()) SpManager.setCommString("priceList", data)
        val saved = SpManager.getCommStringValue("priceList", "")
        if (saved.isNotBlank()) VipProxy.setPriceGroup(GsonUtils.fromJson(saved, PriceGroupBean::class.java))
    }

    /** The sticker catalogue JSON; asks only for what changed since the last answer, and keeps the answer. */
    @JvmStatic
    fun getStickerList(): String {
        val app = TargetShareDialog
        val (ok, data) = ZhttpIntegral.getStickerList(app.getVersion(), app.getPackageName(), app.getChannel())
        if (ok && data.isNotBlank()) SpManager.setCommString(STICKER_LIST, data)
        return SpManager.getCommStringValue(STICKER_LIST, "")
    }

    /** The theme list JSON (skins and fonts of the theme pages); the last answer is kept in "apiThemeList_result". */
    @JvmStatic
    fun getThemeList(): String {
        val app = TargetShareDialog
        val (ok, data) = ZhttpIntegral.getThemeList(app.getVersion(), app.getPackageName(), app.getChannel())
        if (ok && data.isNotBlank()) SpManager.setCommString("apiThemeList_result", data)
        return SpManager.getCommStringValue("apiThemeList_result", defaultThemeJson)
    }

    /** Whether the server holds operation records for the listing (schedule) added at [listingAddTime]. */
    @JvmStatic
    fun loadUserActionRecord(listingAddTime: String): Boolean {
        val app = TargetShareDialog
        val (ok, data) = ZhttpIntegral.getUserActionRecord(app.getVersion(), app.getPackageName(), app.getChannel(), listingAddTime)
        return ok && (runCatching { JSONArray(data).length() > 0 }.getOrDefault(false))
    }
}
