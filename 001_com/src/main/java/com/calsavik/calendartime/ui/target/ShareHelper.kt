package com.calsavik.calendartime.ui.target

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.utils.ShareUtils

/**
 * Sharing of a captured page (target poster, statistics, year summary, invitation) through TargetShareDialog:
 * WeChat, Moments, QQ, Xiaohongshu, save to the album or the system share sheet.
 */
object ShareHelper {

    /** Shows the share dialog with the image as preview and as what is shared. */
    @JvmStatic
    fun shareBitmap(bitmap: Bitmap, activity: FragmentActivity) {
        TargetShareDialog.companion.showShare(bitmap, activity)
    }

    /** Shows preBitmap (e.g. the visible part) as preview and shares bitmap; trackId is logged when a channel is chosen. */
    @JvmStatic
    fun shareBitmap(bitmap: Bitmap, preBitmap: Bitmap, activity: FragmentActivity, trackId: String?) {
        TargetShareDialog.companion.showSharePreview(bitmap, preBitmap, activity, trackId)
    }

    /** Shows the poster (cover) as preview and shares the whole page (background included). */
    @JvmStatic
    fun shareBitmaps(cover: Bitmap, page: Bitmap, activity: FragmentActivity) {
        TargetShareDialog.companion.showShareWithBitmap(cover, page, activity)
    }

    /** Shares an image straight to a WeChat chat. */
    @JvmStatic
    fun shareToChat(context: Context?, bitmap: Bitmap) {
        (context as? FragmentActivity)?.let { ShareUtils.shareImageToWeixin(it, bitmap) }
    }

    /** Shares an image straight to WeChat Moments. */
    @JvmStatic
    fun shareToMoments(context: Context?, bitmap: Bitmap) {
        (context as? FragmentActivity)?.let { ShareUtils.shareImageToCircle(it, bitmap) }
    }
}
