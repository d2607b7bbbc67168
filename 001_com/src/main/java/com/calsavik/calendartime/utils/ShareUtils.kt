package com.calsavik.calendartime.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.calsavik.calendartime.R
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.AppConstants
import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.GoogleLoginHelper
import com.calsavik.calendartime.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

/** WeChat settings of the app: its WeChat app id, as the server hands it out with each WeChat Pay order. */
object ShareUtils {
    @Volatile
    private var wxAppId = ""

    @JvmStatic
    fun getWxAppId(): String = wxAppId

    @JvmStatic
    fun setWxAppId(id: String) {
        wxAppId = id
    }

    /** Checks this device's integral login with the server: (true, info) when valid, else (false, the HTTP status such as "401", or the server's reply). */
    fun checkLogin(deviceId: String): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()?.access_token ?: ""
        val ret = ZhttpIntegral.getUserExtensionInfo(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, token)
        return if (ret.first) ret else Pair(false, ret.second.orEmpty().substringBefore('\n'))
    }

    /** The platform's sign-in over U-Share; [listener] hears its answer (without the platform's app, an error). */
    @JvmStatic
    fun authorize(activity: Activity?, platform: SHARE_MEDIA, listener: UMAuthListener) {
        activity ?: return
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener)
    }

    /** WeChat / QQ sign-in of the login page: without the app a toast under [anchor] says so; else the platform's account
     *  signs in through GoogleLoginHelper.login (which reads the device id itself); a failed sign-in is told in a toast. */
    @JvmStatic
    fun loginWithWechat(context: Context?, anchor: View, deviceId: String) =
        login(context, anchor, SHARE_MEDIA.WEIXIN, "WX", R.string.text_uninstall_wechat)

    @JvmStatic
    fun loginWithQQ(context: Context?, anchor: View, deviceId: String) =
        login(context, anchor, SHARE_MEDIA.QQ, "QQ", R.string.text_uninstall_qq)

    private fun login(context: Context?, anchor: View, platform: SHARE_MEDIA, name: String, notInstalled: Int) {
        val activity = context as? Activity ?: return
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            ToastUtils.showAnchoredToast(activity.getString(notInstalled), anchor)
            return
        }
        authorize(activity, platform, AuthFailureToastListener(object : UMAuthListener {
            override fun onStart(p: SHARE_MEDIA?) {}
            override fun onComplete(p: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                val d = data ?: emptyMap()
                GoogleLoginHelper.INSTANCE.login(activity, d["uid"] ?: "", name, d["name"] ?: "", if (d["gender"] == "男") 1 else 0,
                    d["iconurl"] ?: "", d["openid"] ?: "", "")
            }
            override fun onError(p: SHARE_MEDIA?, action: Int, t: Throwable?) {}
            override fun onCancel(p: SHARE_MEDIA?, action: Int) {}
        }, activity, anchor))
    }

    /** Opening WeChat failed because it is not installed: a toast says so. */
    @JvmStatic
    fun showWeChatNotInstalled(activity: Activity) =
        ToastUtils.showAnchoredToast(activity.getString(R.string.text_uninstall_wechat), activity.window.decorView)

    /** Shares an image to a WeChat chat; without a listener a failed share is told in a toast. */
    @JvmStatic
    @JvmOverloads
    fun shareImageToWeixin(activity: Activity, bitmap: Bitmap, listener: UMShareListener? = null) =
        shareImage(activity, bitmap, SHARE_MEDIA.WEIXIN, listener)

    /** Shares an image to WeChat Moments. */
    @JvmStatic
    @JvmOverloads
    fun shareImageToCircle(activity: Activity, bitmap: Bitmap, listener: UMShareListener? = null) =
        shareImage(activity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, listener)

    /** Shares an image to QQ. */
    @JvmStatic
    @JvmOverloads
    fun shareImageToQq(activity: Activity, bitmap: Bitmap, listener: UMShareListener? = null) =
        shareImage(activity, bitmap, SHARE_MEDIA.QQ, listener)

    /** Hands text to the system share sheet: the title as subject, then the title and content as the text. */
    @JvmStatic
    @JvmOverloads
    fun shareText(context: Context?, title: String?, content: String? = null) {
        val ctx = context ?: return
        val text = if (content.isNullOrEmpty()) title.orEmpty() else if (title.isNullOrEmpty()) content else "$title\n$content"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, title)
        if (ctx !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(chooser)
    }

    /** Shares a web link card (title, description, optional thumbnail) to [platform]; a failed share is told in a toast. */
    @JvmStatic
    fun shareToWeChat(activity: Activity, title: String?, description: String?, platform: SHARE_MEDIA, thumb: Bitmap? = null, url: String?) {
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(description)
        if (thumb != null) web.setThumb(UMImage(activity, thumb))
        share(ShareAction(activity).setPlatform(platform).withMedia(web), activity, null)
    }

    /** Shares a WeChat mini program card: [path] in the mini program [userName], [webpageUrl] for WeChat versions without
     *  mini programs, [thumb] as its picture; without a listener a failed share is told in a toast. */
    @JvmStatic
    fun shareMiniProgram(activity: Activity, webpageUrl: String, path: String, title: String?, userName: String, description: String?,
                         thumb: Bitmap, listener: UMShareListener? = null) {
        val min = UMMin(webpageUrl)
        min.setPath(path)
        min.setUserName(userName)
        min.setTitle(title)
        min.setDescription(description)
        min.setThumb(UMImage(activity, thumb))
        share(ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(min), activity, listener)
    }

    private fun shareImage(activity: Activity, bitmap: Bitmap, platform: SHARE_MEDIA, listener: UMShareListener?) =
        share(ShareAction(activity).setPlatform(platform).withMedia(UMImage(activity, bitmap)), activity, listener)

    private fun share(action: ShareAction, activity: Activity, listener: UMShareListener?) {
        action
            .setCallback(listener ?: object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA) {}
                override fun onResult(platform: SHARE_MEDIA) {}
                override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                    ToastUtils.showAnchoredToast(activity.getString(R.string.share_failed_try_again_later))
                }
                override fun onCancel(platform: SHARE_MEDIA) {}
            }).share()
    }
}
