/*
 * Shows a fixed, non-cancelable prompt for the year-end summary with two image buttons. The close
 * image just dismisses the dialog. The entry image logs an EnterYearEnd analytics event, dismisses
 * the dialog and opens YearSummaryFragment inside ContainerActivity, using the activity passed to
 * the constructor.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.summary.YearSummaryFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

class YearEndSummaryDialog(context: Activity) : AppCompatDialog(context, R.style.CommonDialog) {

    var activity: Activity = context

    private fun onDialogDismiss(di: DialogInterface) {

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onEntryClick(view: View) {
        Analytics.onEvent("EnterYearEnd", "从弹框进入")
        dismiss()
        ContainerActivity.startFragment(activity, YearSummaryFragment::class.java, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_year_end)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setOnDismissListener(this::onDialogDismiss)
        // Back presses and outside touches are ignored, so the dialog closes only through one of
        // the two images or a dismiss call from code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The lookups are null-safe, so a layout without these IDs leaves that button without a
        // listener instead of throwing.
        findViewById<ImageView>(R.id.closeYearEnd)?.setOnClickListener(::onCloseClick)
        findViewById<ImageView>(R.id.entryYearEnd)?.setOnClickListener(::onEntryClick)
    }
}
