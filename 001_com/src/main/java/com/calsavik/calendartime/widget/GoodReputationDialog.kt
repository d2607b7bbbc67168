/*
 * Shows a rating prompt with a feedback button and a rate button, and reports the outcome through
 * a DismissListener. A local type value shared by the click handlers and the dismiss handler
 * records how the dialog closed. As a result, the listener gets at most one call of onDismiss or
 * onLike for each showing.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DismissListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogGoodReputationConsiseBinding
import com.calsavik.calendartime.widget.material.CommonDialog

class GoodReputationDialog(
    context: Context,
) : CommonDialog(context) {

    private var dismissListener2: DismissListener? = null
    private lateinit var binding: DialogGoodReputationConsiseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogGoodReputationConsiseBinding.inflate(layoutInflater)

        setContentView(binding.root)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        window?.setWindowAnimations(R.style.AlarmEventAnim)
        setCanceledOnTouchOutside(false)

        // Stays -1 until a button is tapped. The dismiss handler then reports onDismiss only for
        // closes by other means, such as the back key, since outside taps are disabled above.
        var type = -1
        setOnDismissListener { di ->
            if (type == -1) {
                dismissListener2?.onDismiss()
            }
        }

        binding.feedBackText.setOnClickListener {
            type = 0
            Analytics.onEvent("commentPopup","不喜欢")
            dismiss()
            dismissListener2?.onDismiss()
        }

        binding.toGradeText.setOnClickListener {
            // When parse returns an action, it is dispatched with the hosting Activity and a
            // comment value of 1. When parse returns null, dispatch is skipped, but the dialog
            // still closes and onLike still fires.
            type = 1
            (ActionResponder.parse(
                "zjzy://ui/go_app_store"
            ))?.mergeAndDispatch(
                findActivity(context),
                mapOf("comment" to "1")
            )
            Analytics.onEvent("commentPopup","去好评")
            dismiss()
            dismissListener2?.onLike()
        }

    }

    /**
     * Follows the chain of ContextWrapper base contexts until it finds an Activity. It returns
     * null when the context is null or the chain ends without an Activity.
     */
    private fun findActivity(cont: Context?): Activity? {
        var activity: Activity? = null
        if (cont != null) {
            if (cont is Activity) {
                activity = cont
            } else if (cont is ContextWrapper) {
                activity = findActivity(cont.getBaseContext())
            }
        }
        return activity
    }

    override fun setDismissListener(listener: DismissListener) {
        dismissListener2 = listener
    }
}
