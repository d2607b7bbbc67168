/*
 * Shows a centered confirm-style dialog with a title, a message and two buttons, and reports taps
 * both to a caller-supplied ButtonListener and to Analytics. The view binding only exists after
 * onCreate, so the text, color and visibility setters must run after the dialog is created or
 * shown, or the lateinit binding throws. The discard button notifies the listener and then closes
 * the dialog. The retry button notifies the listener and leaves the dialog open. On dismissal the
 * dialog drops its reference to the host activity.
 */
package com.calsavik.calendartime.widget.weekview

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogCommNewBinding

class NewCommonDialog: AppCompatDialog {

    private lateinit var binding: DialogCommNewBinding
    /**
     * Receives every button tap; onRetry gets this dialog so the caller can decide whether to
     * dismiss it.
     */
    val callback: ButtonListener
    /**
     * Nulled in onDismissed so a closed dialog no longer holds the activity.
     */
    var hostActivity: Activity?

    private var inviteType = ""

    /**
     * btnCancel maps to onDiscard and btnConfirm maps to onRetry.
     */
    interface ButtonListener {
        fun onDiscard()
        fun onRetry(dl: Dialog)
    }

    constructor(mActivity: Activity?, cbk: ButtonListener): super(mActivity, R.style.Dialog_FullScreen) {
        hostActivity = mActivity
        callback = cbk
    }

    fun setInviteType(type: String) {
        inviteType = type
    }

    /**
     * Logs ShareMemberFull only when the title equals that exact localized string resource, so any
     * other wording or locale mismatch sends nothing.
     */
    private fun reportMemberFull(title: String) {
        if(title == ZjzyApplication.getContext().getString(R.string.text_newcomdialog_share_person_more)){
            Analytics.onEvent("ShareMemberFull")
        }
    }

    // titleStringId: 标题文本 资源ID
    // color:         标题字体颜色(default to system default)
    fun setTitleRes(titleStringId: Int, color: Int? = null) {
        val txt = ZjzyApplication.getContext().getResources().getString(titleStringId)
        binding.dialogTitle.setText(txt)
        reportMemberFull(txt)
        color?.let {
            // The color argument is a color resource id resolved through Resources, not an ARGB
            // value.
            binding.dialogTitle.setTextColor(ZjzyApplication.getContext().getResources().getColor(it))
        }
    }

    // titleText:    标题文本
    // color:        标题字体颜色(default to system default)
    fun setTitleText(titleText: String, color: String = "") {
        binding.dialogTitle.setText(titleText)
        reportMemberFull(titleText)
        // An empty color string keeps the current text color; anything else goes through
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        if (color.length > 0) {
            binding.dialogTitle.setTextColor(Color.parseColor(color))
        }
    }

    // msgStringId: 消息文本 资源ID
    // color:       消息字体颜色(default to system default)
    fun setMessageRes(msgStringId: Int, color: Int? = null) {
        val txt = ZjzyApplication.getContext().getResources().getString(msgStringId)
        binding.dialogMsg.setText(txt)
        color?.let {
            binding.dialogMsg.setTextColor(ZjzyApplication.getContext().getResources().getColor(it))
        }
    }

    // msgText:     消息文本
    // color:       消息字体颜色(default to system default)
    fun setMessageText(msgText: String, color: String = "") {
        binding.dialogMsg.setText(msgText)
        if (color.length > 0) {
            binding.dialogMsg.setTextColor(Color.parseColor(color))
        }
    }

    fun hideMessage() {
        binding.dialogMsg.setVisibility(View.GONE)
    }

    /**
     * Hides only the discard button and its divider line; the retry button stays visible.
     */
    fun hideButtons() {
        binding.btnCancel.setVisibility(View.GONE)
        binding.cancelLine.setVisibility(View.GONE)
    }

    // stringId: 放弃  文本
    // colorId:  字体颜色(default to system default)
    fun setPrimaryButtonRes(stringId: Int, colorId: Int? = null) {
        val txt = ZjzyApplication.getContext().getResources().getString(stringId)
        binding.btnCancel.setText(txt)
        colorId?.let {
            binding.btnCancel.setTextColor(ZjzyApplication.getContext().getResources().getColor(it))
        }
    }

    // text:         按钮文本
    // color:        字体颜色(default to system default)
    fun setPrimaryButtonText(text: String, color: String = "") {
        binding.btnCancel.setText(text)
        if (color.length > 0) {
            binding.btnCancel.setTextColor(Color.parseColor(color))
        }
    }

    // stringId: 重试 文本
    // color:    字体颜色(default to system default)
    fun setSecondaryButtonRes(stringId: Int, color: Int? = null) {
        val txt = ZjzyApplication.getContext().getResources().getString(stringId)
        binding.btnConfirm.setText(txt)
        color?.let {
            binding.btnConfirm.setTextColor(ZjzyApplication.getContext().getResources().getColor(it))
        }
    }

    // text:         按钮文本
    // color:        字体颜色(default to system default)
    fun setSecondaryButtonText(text: String, color: String = "") {
        binding.btnConfirm.setText(text)
        if (color.length > 0) {
            binding.btnConfirm.setTextColor(Color.parseColor(color))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogCommNewBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        // Clears the window background, makes the window full width and content height, centers
        // it, and applies the dialog animation style.
        getWindow()?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.getAttributes()?.apply { this.gravity = Gravity.CENTER }
            it.setWindowAnimations(R.style.vip_dialogAnim)
        }
        setCancelable(true)

        binding.btnCancel.setOnClickListener { onDiscardClicked(it) }
        binding.btnConfirm.setOnClickListener { onRetryClicked(it) }
        setOnDismissListener { onDismissed(it) }
    }

    private fun onDiscardClicked(view: View) {
        callback.onDiscard()
        // Type "0" logs the friend-invite event, "1" or "3" log the label-join event, and any
        // other value logs nothing.
        if(inviteType == "0"){
            Analytics.onEvent("FriendsAcceptInviteFailNoLoginPopup","放弃绑定")
        }else{
            if(inviteType == "1" || inviteType == "3"){
                Analytics.onEvent("JoinLabelFailNoLoginPopup","放弃绑定")
            }
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // showing.
        dismiss()
    }

    /**
     * This handler does not dismiss; closing is left to the listener through the Dialog it
     * receives.
     */
    private fun onRetryClicked(view: View) {
        callback.onRetry(this)
        if(inviteType == "0"){
            Analytics.onEvent("FriendsAcceptInviteFailNoLoginPopup","重试")
        }else{
            if(inviteType == "1" || inviteType == "3"){
                Analytics.onEvent("JoinLabelFailNoLoginPopup","重试")
            }
        }
    }

    private fun onDismissed(di: DialogInterface) {
        hostActivity = null
    }
}
