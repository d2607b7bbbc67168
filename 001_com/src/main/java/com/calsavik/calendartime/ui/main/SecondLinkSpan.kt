/*
 * A clickable text span that opens the renewal protocol through the activity, drawn in the given
 * color with no underline or shadow.
 */
package com.calsavik.calendartime.ui.main

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

internal class SecondLinkSpan(
    private val activity: SplashGuideActivity,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT
        SplashGuideActivity.showRenewProtocol(activity)
        widget.cancelPendingInputEvents()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}
