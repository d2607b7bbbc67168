/*
 * Shows the auto-renewal agreement in a centered, full-width dialog with a transparent background.
 * onCreate inflates the binding and wires the two buttons. show then fills in the title and the
 * agreement text, and tapping its link opens the renewal protocol in the common web page. Agreeing
 * is handed to the ClickListener, while disagreeing just dismisses.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogLoginAgreementBinding
import com.calsavik.calendartime.webview.CommonWebFragment
import java.util.LinkedHashMap

class AutoBuyAgreementDialog(
    var mActivity: Activity,
    var clickListener: ClickListener
) :
    AppCompatDialog(mActivity,R.style.Dialog_FullScreen) {
    /**
     * Null until onCreate runs and cleared again in dismiss, so every access goes through safe
     * calls.
     */
    private var binding: DialogLoginAgreementBinding? = null

    fun interface ClickListener {
        fun onConfirm(dialog: AutoBuyAgreementDialog)
    }
    override fun dismiss() {
        super.dismiss()
        binding = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoginAgreementBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.attributes?.gravity = Gravity.CENTER
        window?.setWindowAnimations(R.style.vip_dialogAnim)
        setCancelable(true)
        binding?.btnDisAgree?.setOnClickListener { dismiss() }
        // Agreeing does not close the dialog itself; the listener receives this dialog so it can
        // dismiss it after acting.
        binding?.btnAgree?.setOnClickListener { clickListener.onConfirm(this@AutoBuyAgreementDialog) }
    }

    override fun show() {
        // Text is set after super.show() because the dialog's onCreate, which creates the binding,
        // first runs inside show.
        super.show()
        binding?.dialogTitle?.text = ZjzyApplication.getAppContext().getString(R.string.text_autobuy_agreement_title)
        mActivity.resources?.getString(R.string.text_autobuy_agreement_msg)?.let {
            if(it.isNotEmpty()){
                binding?.agreementContent?.let {agreementContent->
                    val arr = it.split("*")
                    val spannableBuilder = SpannableBuilder.create(mActivity)
                        .append(arr[0])
                        .append(arr[1])
                    // The link action puts the renewal protocol URL under the web fragment's URL
                    // key and dispatches it to the common web route.
                    agreementContent.text = spannableBuilder.linkSpan(agreementContent, {
                        val params: MutableMap<String, String> = LinkedHashMap()
                        params[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL()
                        ActionResponder.parse("zjzy://ui/common_web")?.mergeAndDispatch(mActivity, params)
                    },true).foregroundColorRes(R.color.a3_font_auxiliary).build()
                }
            }
        }

    }
}
