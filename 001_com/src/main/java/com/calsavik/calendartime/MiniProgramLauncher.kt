package com.calsavik.calendartime

import android.app.Activity
import android.content.ActivityNotFoundException
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.ShareUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Opens a page of the app's WeChat mini program (id from the server config "miniProgramId").
 * Throws ActivityNotFoundException when WeChat can't open it, so callers can fall back to the store.
 */
object MiniProgramLauncher {
    @JvmStatic
    fun openMiniProgram(activity: Activity, path: String) {
        val id = SpManager.getCommStringValue("miniProgramId", "")
        val api = WXAPIFactory.createWXAPI(activity, ShareUtils.getWxAppId())
        if (id.isBlank() || !api.isWXAppInstalled) throw ActivityNotFoundException("WeChat mini program unavailable")
        val req = WXLaunchMiniProgram.Req().apply {
            userName = id
            this.path = path
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        if (!api.sendReq(req)) throw ActivityNotFoundException("WeChat refused the request")
    }
}
