/*
 * Shows a centred, full-width text-entry dialog and passes the entered name to a NickNameCallback
 * when confirm is pressed. The view binding is created in onCreate and cleared in onStop, so
 * anything that touches it, such as setTitleAndHint or the text setup in showWithNick, must run
 * after show() has triggered onCreate. The constructor's type picks the length rule: nick input is
 * capped at 16 characters by an input filter, while course-name input is cut back to 20 characters
 * with a toast. A text watcher keeps the confirm button disabled and faded while the text is empty
 * or only leading spaces.
 */
package com.calsavik.calendartime.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogEditStyleBinding

@SuppressLint("SetTextI18n")
class NickNameDialog(mActivity: Activity, var callback : NickNameCallback,val type : Int = TYPE_CURRICULUM) : Dialog(mActivity, R.style.Dialog_FullScreen) {
    companion object {
        /**
         * 课程名称
         */
        const val TYPE_CURRICULUM = 1
        /**
         * 昵称设置
         */
        const val TYPE_NICK = 2
    }

    var activity = mActivity

    private var binding : DialogEditStyleBinding? = null

    interface NickNameCallback{
        fun onInput(input: String)
    }

    /**
     * Non-null access to the binding; it throws if called before onCreate or after onStop.
     */
    fun getBinding() = binding!!


    private fun onCancelClick(view: View) {
        hideKeyboard()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        hideKeyboard()
        // Surrounding whitespace is stripped before delivery, so "  Tom  " reaches the callback as
        // "Tom"; the dialog is dismissed after the callback returns.
        callback.onInput(
                getBinding().etContent.text.toString().trimEnd().trim())
        dismiss()
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        val imm = context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun showKeyboard() {
        val imm = context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun setTitleAndHint(title:String,hint: String){
        getBinding().dialogTitle.setText(title)
        getBinding().etContent.setHint(hint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogEditStyleBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        // Defaults to the nickname title and hint; setTitleAndHint, called after show(), replaces
        // them.
        getBinding().dialogTitle.setText(R.string.text_edit_nick)
        getBinding().etContent.setHint(R.string.text_input_nick_hint)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.attributes?.gravity = Gravity.CENTER
        window?.setWindowAnimations(R.style.vip_dialogAnim)
        setCancelable(true)

        getBinding().btnCancle.setOnClickListener { onCancelClick(it) }
        getBinding().btnConfirm.setOnClickListener { onConfirmClick(it) }
        //课程名字最多可输入20字。 昵称 最多16位
        if(type==TYPE_NICK)
            // The filter blocks any character past the 16th, whereas course names are trimmed
            // after the fact in onTextChanged.
            getBinding().etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        getBinding().etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Pasting 25 characters into a course-name field gives length 25, so the text is
                // reset to its first 20 and the caret is placed at 20; that setText re-enters this
                // method with length 20, which passes, so it does not loop.
                if(type==TYPE_CURRICULUM&&s!=null && s.length > 20){
                    AlertToast.showAnchoredToast(ZjzyApplication.getContext().getString(R.string.text_name_of_curriculum_maxlength), binding!!.etContent, 0)
                    binding!!.etContent.setText(s?.subSequence(0, 20))
                    binding!!.etContent.setSelection(20)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if(s!=null){
                    // Only leading spaces are dropped here, so "  " disables the button while "a "
                    // enables it.
                    val nick=s.toString().trimStart()
                    binding!!.btnConfirm.isEnabled = nick.isNotEmpty()
                    if(nick.isEmpty()){
                        binding!!.btnConfirm.alpha=0.3f
                    }else{
                        binding!!.btnConfirm.alpha=1f
                    }


                }
            }

        })
        ThreadUtils.postDelayed({
            showKeyboard()
        }, 150)
    }

    override fun onStop() {
        super.onStop()
        binding = null
    }

    /**
     * Any touch reaching the dialog dismisses it; when a view holds focus, the keyboard is hidden
     * first and the event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentFocus!=null) {
            hideKeyboard()
            dismiss()
            return true
        }

        dismiss()
        return super.onTouchEvent(event)
    }

    fun showWithNick(nick : String){
        // show() comes first because it runs onCreate, which creates the binding used on the next
        // lines.
        show()
        getBinding().etContent.setText(nick)
        try {
            getBinding().etContent.setSelection(nick.length)
        } catch (e: Exception) {

        }
        getBinding().etContent.requestFocus()
    }
}
