/*
 * Base for full-screen dialog fragments, where subclasses supply a layout and initViews.
 * onCreateDialog builds the Dialog, inflates the layout into mContentView, styles the window and
 * then calls initViews. The window fills its parent, has a transparent background and takes its
 * status bar color from an overridable resource. show first removes this fragment, then adds it
 * again. A tap on the content view dismisses the dialog by default, and the dismiss listener fires
 * from onDestroy.
 */
package com.calsavik.calendartime.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.calsavik.calendartime.R

abstract class BaseDialogFragment : DialogFragment() {
    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    protected open fun useCustomDialog() = true

    protected open val isCanceledOnTouchOutside: Boolean
        get() = true

    protected open fun createDialog(): Dialog = Dialog(requireActivity(), R.style.BaseDialogFragment)

    protected open fun applyWindowStyle(dialog: Dialog) {
        val window = dialog.window!!
        // The params are assigned back through window.attributes below, which is what applies the
        // new size.
        val params = window.attributes

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Without an attached context the status bar color stays as it was.
        context?.let {
            window.statusBarColor = ContextCompat.getColor(it, getStatusBarColorRes())
        }
    }

    @ColorRes
    protected open fun getStatusBarColorRes(): Int {
        return R.color.transparent
    }

    open fun showIn(activity: AppCompatActivity): BaseDialogFragment {
        // The tag comes from the class name, so a subclass ShareDialog is shown under
        // frag_dlgShareDialog, and every instance of one subclass shares that tag.
        show(activity.supportFragmentManager, "frag_dlg" + this.javaClass.simpleName)
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing first keeps a repeated show of this instance from adding it twice. Both
            // commits tolerate state loss, and any exception is only printed, so a failed show
            // stays silent.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    protected open fun onMessageReceived(msg: String) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When useCustomDialog is false, the dialog uses the default theme instead of
        // R.style.BaseDialogFragment.
        val dialog = if (useCustomDialog()) createDialog() else Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mContentView = View.inflate(context, getLayoutRes(), null)
        // isAddContentViewDismiss is read at click time, so setCancelOnContentClick still takes
        // effect after the dialog exists.
        mContentView.setOnClickListener {
            if (isAddContentViewDismiss) {
                dismissAllowingStateLoss()
            }
        }
        dialog.setContentView(mContentView)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)

        // Styling runs after setContentView and before initViews, so initViews sees an inflated
        // mContentView and a sized window.
        applyWindowStyle(dialog)
        initViews()

        return dialog
    }

    /**
     * Assigned only in onCreateDialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mContentView: View

    // 点击内容区域时是否关闭弹窗
    protected var isAddContentViewDismiss: Boolean = true
    fun setCancelOnContentClick(isAddContentViewDismiss: Boolean): BaseDialogFragment {
        this.isAddContentViewDismiss = isAddContentViewDismiss
        return this
    }

    protected abstract fun initViews()


    var dismissListener: OnDismissListener? = null
    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        dismissListener = onDismissListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fires whenever the fragment is destroyed, including when the host is destroyed without
        // the dialog being dismissed.
        dismissListener?.onDismiss()
    }

    fun interface OnDismissListener {
        fun onDismiss()
    }
    override fun onPause() {
        super.onPause()
    }
}
