/*
 * Shows a centered login agreement dialog whose text holds two tappable links. The links open the
 * protocol and privacy pages in the app's web screen. Disagree closes the dialog. Agree only calls
 * ClickListener.onConfirm, so closing the dialog after agreeing is left to the listener. The views
 * are bound in onCreate, and the agreement text is filled in show().
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.databinding.DialogLoginAgreementBinding
import com.calsavik.calendartime.webview.CommonWebFragment

class LoginAgreementDialog(
    var mActivity: Activity,
    var clickListener: ClickListener,
) : AppCompatDialog(mActivity, R.style.Dialog_FullScreen) {

    private var _binding: DialogLoginAgreementBinding? = null

    // This property is only valid between onCreate and
    // onStop.
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs during the first show, so binding exists only after super.show() in show().
        _binding = DialogLoginAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Fills the width and wraps the height, and together with the centered gravity keeps the
        // dialog in the middle of the screen.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.attributes?.gravity = Gravity.CENTER
        window?.setWindowAnimations(R.style.vip_dialogAnim)
        setCancelable(true)

        binding.btnDisAgree.setOnClickListener {
            dismiss()
        }
        binding.btnAgree.setOnClickListener {
            // The dialog is passed to the listener, which decides whether to dismiss it.
            clickListener.onConfirm(this)

        }

    }
    override fun onStop() {
        super.onStop()
        _binding = null
    }
    override fun show() {
        // super.show() must come first: on first display it runs onCreate, which creates the
        // binding used below.
        super.show()

        val originalText :String?= mActivity.resources?.getString(R.string.text_login_agreemeng)
        // With a missing or empty string, the content keeps its layout text and no links are
        // added.
        if (originalText.isNullOrEmpty()) return
        val stringSet: List<String> =
            originalText.split("*")

        binding.agreementContent.text =  SpannableBuilder.create(mActivity)
            .append(stringSet[0])
            .append(stringSet[1])
            .setClickSpan(binding.agreementContent, {
                // Parses the in-app route each time the link is tapped and passes it the protocol
                // URL under the web page's URL key. The second link does the same with the privacy
                // URL.
                ActionResponder.parse("zjzy://ui/common_web")?.let {
                    val param = mutableMapOf<String, String>()
                    param[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getProtocolUrl()
                    it.mergeAndDispatch(mActivity, param)
                }
            }, true).setColor(R.color.a3_font_auxiliary)
            .append(stringSet[2])
            .append(stringSet[3])
            .setClickSpan(binding.agreementContent, {
                ActionResponder.parse("zjzy://ui/common_web")?.let {
                    val param = mutableMapOf<String, String>()
                    param[CommonWebFragment.getUrlKey()] = HTTP_CONSTANTS.INSTANCE.getPrivacyUrl()
                    it.mergeAndDispatch(mActivity, param)
                }
            }, true).setColor(R.color.a3_font_auxiliary)

            .append(stringSet[4]).build()
    }



    /**
     * Implemented by the caller to act on Agree.
     */
    interface ClickListener {
        fun onConfirm(dialog: LoginAgreementDialog)
    }
}
