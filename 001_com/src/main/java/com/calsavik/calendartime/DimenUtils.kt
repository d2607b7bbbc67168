package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import com.calsavik.calendartime.app.ZjzyApplication
import com.google.gson.Gson

/** Sizes (dp to px, screen size), view snapshots and a few small helpers the screens share. */
object DimenUtils {
    private fun metrics(context: Context?) = (context ?: ZjzyApplication.getContext()).resources.displayMetrics

    @JvmStatic fun dpToPxInt(context: Context?, dp: Number) = (dp.toFloat() * metrics(context).density + 0.5f).toInt()
    @JvmStatic fun dpToPxInt(dp: Number) = dpToPxInt(null, dp)
    @JvmStatic fun dipToPxFloat(dp: Number) = dp.toFloat() * metrics(null).density
    @JvmStatic @JvmOverloads fun getScreenWidth(context: Context? = null) = metrics(context).widthPixels
    @JvmStatic @JvmOverloads fun getScreenHeight(context: Context? = null) = metrics(context).heightPixels
    @JvmStatic fun getScreenSize(context: Context?) = Point(getScreenWidth(context), getScreenHeight(context))

    /** A copy of [value] that shares no state with it (made through its JSON form). */
    @JvmStatic fun <T> deepCopy(value: T?): T? = value?.let { Gson().fromJson(Gson().toJson(it), it.javaClass) }
    @JvmStatic fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    @JvmStatic fun captureViewAsBitmap(view: View): Bitmap =
        Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }
    /** Called right after finish(): the activity closes without a transition animation. */
    @JvmStatic fun afterFinish(activity: Activity) = activity.overridePendingTransition(0, 0)
    @JvmStatic fun pxToDp(px: Number) = (px.toFloat() / metrics(null).density + 0.5f).toInt()
}
