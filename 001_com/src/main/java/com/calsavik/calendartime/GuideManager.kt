package com.calsavik.calendartime

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.DialogUtils

/**
 * First-use coach marks: once per screen, while [target] shows (not while its drawer is closed), a dim layer
 * frames it; a tap frames the view [next] gives, a second tap closes the guide.
 */
object GuideManager {
    fun showGuide(activity: Activity, target: View, next: () -> View) {
        val key = "guide_" + activity.javaClass.simpleName + "_" + target.id
        if (!SpManager.commonCheckFirst(key) || target.width == 0 || !target.isShown) return
        SpManager.setKeyNotFirst(key)
        val root = activity.window.decorView as ViewGroup
        val layer = FrameLayout(activity).apply { setBackgroundColor(Color.argb(0x99, 0, 0, 0)) }
        val frame = View(activity).apply { setBackgroundResource(R.drawable.guide_month_stoker) }
        fun frameOn(v: View) {
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            frame.layoutParams = FrameLayout.LayoutParams(v.width, v.height)
            frame.x = at[0].toFloat()
            frame.y = at[1].toFloat()
        }
        frameOn(target)
        layer.addView(frame)
        var step = 0
        layer.setOnClickListener { if (step++ == 0) frameOn(next()) else root.removeView(layer) }
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * After an item of the [type] guide is added with a reminder while notifications are off, asks once per guide
     * type, under [title], to turn them on in the system settings.
     */
    fun checkNotificationGuide(activity: Activity, title: String, type: GuideType, hasRemind: Boolean) {
        val key = "notificationGuide_" + type.name
        if (!hasRemind || PermissionHelper2.isNotificationEnabled(activity) || !SpManager.commonCheckFirst(key)) return
        SpManager.setKeyNotFirst(key)
        DialogUtils.showConfirmDialog(activity, title, activity.getString(R.string.push_alert_msg), object : DialogUtils.OnConfirmListener {
            override fun onConfirm() = SettingPageHelper.toNotificationSetting(activity)
        })
    }
}
