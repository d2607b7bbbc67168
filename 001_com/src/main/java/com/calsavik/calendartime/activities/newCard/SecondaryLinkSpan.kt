/*
 * Clickable text span drawn in the given color, without underline or shadow, that opens the
 * renewal agreement when tapped.
 */
package com.calsavik.calendartime.activities.newCard

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

private class SecondaryLinkSpan(private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT
        NewCardManager.showRenewAgreement()
        // Drops the view's queued input events so the tap is not handled again.
        widget.cancelPendingInputEvents()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}
