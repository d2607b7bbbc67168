/*
 * Asks the user to confirm an app update, with a cancel button that can be hidden. showUpdate
 * calls show first, so onCreate has assigned binding; it then stores the force flag, fills in the
 * text, and hides cancel when the update is forced. Update passes force and the dialog itself to
 * onConfirm without dismissing, while cancel dismisses and then calls onCancel. Back press and
 * outside touches do not close it.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.LayoutUpdateAppBinding

class UpdateAppDialog : AppCompatDialog {
    var activity: Activity
    var callback: Callback
    private var force = false

    constructor(context: Activity, cbk: Callback) : super(context) {
        this.activity = context
        this.callback = cbk
    }

    interface Callback {
        fun onConfirm(force: Boolean, dialog: UpdateAppDialog)
        fun onCancel()
    }

    companion object {
        const val UPDATE_NOTIFY_ID = 0x1006
    }

    private lateinit var binding: LayoutUpdateAppBinding

    private fun onCancelClick(view: View) {
        dismiss()
        callback.onCancel()
    }

    /**
     * The dialog stays open here; the callback receives the instance so it can dismiss it.
     */
    private fun onUpdateClick(view: View) {
        callback.onConfirm(force, this)
    }

    fun showUpdate(content:String,force:Boolean){
        show()
        this.force = force
        binding.updateContent.text = content
        if(force){
            binding.cancelUpdate.visibility = View.GONE
        }else{
            binding.cancelUpdate.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setWindowAnimations( R.style.dialogAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.cancelUpdate.setOnClickListener {
            onCancelClick(it)
        }
        binding.updateBtn.setOnClickListener {
            onUpdateClick(it)
        }
    }
}
