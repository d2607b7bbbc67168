package com.calsavik.calendartime.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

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

    private fun shareImage(activity: Activity, bitmap: Bitmap, platform: SHARE_MEDIA, listener: UMShareListener?) {
        ShareAction(activity).setPlatform(platform).withMedia(UMImage(activity, bitmap))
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
