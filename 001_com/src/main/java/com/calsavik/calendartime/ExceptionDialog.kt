/*
 * Shows a dialog with an error message and two actions: one copies the message to the clipboard
 * and the other closes the dialog. Back presses and taps outside the dialog do not dismiss it. The
 * view binding is created in onCreate, which the Dialog runs during its first show(). That is why
 * showMessage calls show() before it writes the text.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Toast
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogExceptionBinding

class ExceptionDialog(var activity:Activity) :
    Dialog(activity, R.style.commonDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DialogExceptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Lets a long message scroll inside the text view instead of being cut off.
        binding.messageText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.cancelButton.setOnClickListener { onCloseClick(it) }
        binding.fixBugText.setOnClickListener { onCopyClick(it) }
    }

    private lateinit var binding:DialogExceptionBinding
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCopyClick(view: View) {
        binding.apply {
            val clipboardManager: ClipboardManager =
                ZjzyApplication.INSTANCE.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text currently shown in the dialog, whether it came from showMessage or
            // from the layout's default.
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    "",
                    messageText.text.toString()
                )
            )
            Toast.makeText(activity, "copied,please send to android programmer", Toast.LENGTH_SHORT).show()
        }

    }

    fun showMessage(message: String? = null) {
        // show() has to come first, because the lateinit binding is only assigned in onCreate,
        // which runs during the first show(). Setting the text before that would throw
        // UninitializedPropertyAccessException.
        show()
        // A null message leaves whatever text the view already holds.
        if (message != null) {
            binding.messageText.text = message
        }
    }

}
