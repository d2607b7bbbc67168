/*
 * A themed dialog built from one layout whose title, message, custom content and buttons stay
 * hidden until a setter fills them. The init block looks up every view once, so the setters only
 * change text, visibility and click handlers. Button clicks call the supplied listener and then
 * cancel the dialog. The dismiss override notifies an optional DismissListener. setStatusBarColor
 * colours the status bar either through the window or through a view inside the layout, depending
 * on the device check.
 */
package com.calsavik.calendartime.widget.material

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.DismissListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewUtils

open class CommonDialog @JvmOverloads constructor(context: Context?, theme: Int = R.style.CommonDialog) : AppCompatDialog(context, theme) {
    /**
     * The click handlers below pass defaultResult as the which argument for every button they
     * bind.
     */
    val defaultResult = 1
    val cancelResult = 2
    val okResult = 3

    var rootView: View? = null
        private set
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    var customView: View? = null
        private set
    private var viewContainer: FrameLayout? = null
    private var buttonsLayout: View? = null
    private var defaultButton: TextView? = null
    private var cancelButton: TextView? = null
    private var okButton: TextView? = null
    private var dismissListener: DismissListener? = null
    private var statusBarInside: View? = null

    init {
        // Runs after the AppCompatDialog constructor, so setContentView can be used here and every
        // field is set before any setter is called.
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.dialog_common)
        viewContainer = findViewById(R.id.view_container)
        titleView = findViewById(R.id.title)
        messageView = findViewById<TextView>(R.id.message)?.apply {
            ViewUtils.setTextColorRes(this, R.color.a2_font_main)
        }
        buttonsLayout = findViewById(R.id.ll_btns)
        defaultButton = findViewById(R.id.default_btn)
        cancelButton = findViewById(R.id.cancel_btn)
        okButton = findViewById(R.id.ok_btn)
        rootView = findViewById(R.id.mRootView)
        statusBarInside = findViewById(R.id.status_bar_inside)
    }

    private fun bindButton(btn: View, listener: DialogInterface.OnClickListener?) {
        // Binding defaultButton hides buttonsLayout, and binding cancel or ok shows it. When
        // several buttons are bound, the last call decides whether the row is visible.
        setViewVisibility(btn, View.VISIBLE)
        if (btn == defaultButton) {
            setViewVisibility(buttonsLayout!!, View.GONE)
        } else {
            setViewVisibility(buttonsLayout!!, View.VISIBLE)
        }

        // The listener runs first and then cancel(), which goes through the dismiss override and
        // notifies dismissListener. Any exception thrown by cancel is swallowed.
        btn.setOnClickListener {
            listener?.onClick(this, defaultResult)
            try {
                cancel()
            } catch (e: Throwable) {

            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        // A null or blank title leaves the title view exactly as it was: it is neither hidden nor
        // cleared.
        if (title != null && !title.isBlank()) {
            setViewVisibility(titleView as View, View.VISIBLE)
            titleView?.text = title
        }
    }

    fun setMessage(message: CharSequence?,isChangeSizeColor: Boolean = false) {
        if (message != null && !message.isBlank()) {
            setViewVisibility(messageView as View, View.VISIBLE)
            messageView?.text = message
            // This flag only sets an 18 sp text size. The message colour was already set once in
            // initViews.
            if (isChangeSizeColor) {
                messageView?.textSize = 18f
            }
        }
    }

    open fun addCustomView(view: View) {
        // Views are appended, so calling this twice stacks both views in the container.
        setViewVisibility(viewContainer!!, View.VISIBLE)
        viewContainer?.addView(view)
    }

    open fun setCustomView(resId: Int) {
        // The view is inflated with the container as parent so its layout params resolve, but it
        // is not attached yet. It is attached through addCustomView, so a subclass override still
        // sees it.
        customView = layoutInflater.inflate(resId, viewContainer, false)
        addCustomView(customView!!)
    }

    fun setDefaultButton(text: CharSequence, listener: DialogInterface.OnClickListener) {
        defaultButton!!.text = text
        bindButton(defaultButton!!, listener)
    }

    fun setCancelButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        cancelButton!!.text = text
        bindButton(cancelButton!!, listener)
    }

    fun hideCancelButton() {
        // Only hides the button. A later setCancelButton makes it visible again.
        cancelButton?.visibility = View.GONE
    }

    fun setOkButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        okButton!!.text = text
        bindButton(okButton!!, listener)
    }

    /**
     * Same row-visibility handling as bindButton, but a click only calls the listener and does not
     * cancel the dialog, so the caller must dismiss it.
     */
    fun setOkButtonWithLayout(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        okButton!!.text = text
        setViewVisibility(okButton!!, View.VISIBLE)
        if (okButton == defaultButton) {
            setViewVisibility(buttonsLayout!!, View.GONE)
        } else {
            setViewVisibility(buttonsLayout!!, View.VISIBLE)
        }
        okButton?.setOnClickListener {
            listener?.onClick(this, defaultResult)
        }
    }


    private fun setViewVisibility(v: View, visibility: Int) {
        if (v.visibility != visibility)
            v.visibility = visibility
    }


    override fun dismiss() {
        // The isShowing guard means the listener fires only for a dialog that was on screen.
        // Repeated dismiss calls notify it once.
        if (isShowing) {
            super.dismiss()
            dismissListener?.onDismiss(this)
        }
    }

    open fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(color: Int) {
        // statusBarInside is made visible on every call, even when neither device branch below
        // applies.
        statusBarInside?.visibility = View.VISIBLE
        if (DeviceUtils.isHarmonyOs()) {
            val window = window
            if (window != null) {
                // Drawing the system bar background and clearing translucency are both needed
                // before window.statusBarColor takes effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = color
            }
        } else if (DeviceUtils.isHarmonyOsLegacy()) {
            // On this device variant the colour paints the in-layout view instead of the window.
            statusBarInside?.setBackgroundColor(color)
        }
    }

}
