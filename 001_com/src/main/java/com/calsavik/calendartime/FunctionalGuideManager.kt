package com.calsavik.calendartime

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.calsavik.calendartime.ui.main.MBaseFragment

/**
 * Shows the one-time feature guide bubbles (state kept by [GuideStateStore]). Only one guide is on screen; it is
 * hidden when a page pauses and shown again when the next page resumes, until it is tapped away.
 */
object FunctionalGuideManager {
    @JvmStatic val instance: FunctionalGuideManager get() = this
    @JvmStatic val guideStore = GuideStateStore()
    /** Set while a page (e.g. login) must not be covered by a guide. */
    private var guideBlocked = false
    @JvmStatic fun setGuideBlockedDefault(blocked: Boolean) { guideBlocked = blocked }
    private var currentPopup: PopupWindow? = null
    private var currentShow: (() -> Unit)? = null
    private var pendingShow: (() -> Unit)? = null

    fun onPageResume(page: MBaseFragment) {
        val show = pendingShow ?: return
        pendingShow = null
        show()
    }

    fun onPagePause(page: MBaseFragment) {
        val popup = currentPopup ?: return
        if (popup.isShowing) popup.dismiss()
        currentPopup = null
        pendingShow = currentShow
    }

    /** The quadrant guide next to [anchor]; [callback] hears whether it was shown. */
    fun showQuadrantGuide(activity: Activity, anchor: View, callback: (Boolean) -> Unit, containerProvider: () -> ViewGroup?) {
        if (guideBlocked || guideStore.hasBeenShownGuide(GuideStateStore.quadrantFeature) || activity.isFinishing
            || containerProvider() == null) {
            callback(false)
            return
        }
        lateinit var show: () -> Unit
        show = {
            val text = TextView(activity).apply {
                setText(R.string.guide_quadrant_tip)
                setBackgroundResource(R.drawable.bg_guide_bubble)
                setTextColor(0xFFFFFFFF.toInt())
                setPadding(24, 16, 24, 16)
            }
            val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            text.setOnClickListener {
                popup.dismiss()
                currentPopup = null
                currentShow = null
                guideStore.markGuideShown(GuideStateStore.quadrantFeature)
            }
            currentPopup = popup
            currentShow = show
            popup.showAsDropDown(anchor, 0, 0, Gravity.END)
        }
        anchor.post {
            if (activity.isFinishing) { callback(false); return@post }
            show()
            callback(true)
        }
    }
}
