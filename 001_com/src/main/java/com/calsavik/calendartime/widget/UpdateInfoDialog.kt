/*
 * Shows update notes with a button that routes to the app store and a close icon. Each action
 * dismisses the dialog and then notifies the optional UpdateInfoListener; if no listener is set,
 * it only dismisses. showInfo calls show first, so onCreate has assigned mBind before the text is
 * set; it then logs the show event and fills in the version line from about_version_hint with the
 * channel name.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.UpdateInfoListener
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogUpdateInofBinding

class UpdateInfoDialog : AppCompatDialog {
    var activity: Activity
    private lateinit var mBind: DialogUpdateInofBinding

    constructor(context: Activity) : super(context,R.style.CommonDialog) {
        this.activity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DialogUpdateInofBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        window?.setWindowAnimations( R.style.dialogAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mBind.btnConfirm.setOnClickListener {
            onUpdateClick(it)
        }
        mBind.ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onUpdateClick(view: View) {
        Analytics.onEvent("UpdateDescriptionClick")
        // If parse returns null, the safe call skips dispatch, and the dialog still dismisses and
        // notifies the listener.
        Router.parse( "zjzy://ui/go_app_store")?.dispatch(activity)

        dismiss()
        listener?.onUpdate()
    }

    private fun onCloseClick(view: View){
        dismiss()
        listener?.onClose()
    }
    /**
     * Read at click time, so setListener may be called after the dialog is shown; until then it is
     * null.
     */
    private var listener: UpdateInfoListener? = null

    fun setListener(listener: UpdateInfoListener) {
        this.listener = listener
    }

    fun showInfo(info: String){
        show()
        mBind.updateInfo.text = info
        Analytics.onEvent("UpdateDescriptionShow")

        mBind.versionInfo.text = ZjzyApplication.getContext().getString(
            R.string.about_version_hint,
            AppConstants.channelName
        )
    }


}
