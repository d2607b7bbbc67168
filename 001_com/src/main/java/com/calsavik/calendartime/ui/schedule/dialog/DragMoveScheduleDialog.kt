/*
 * Shows a bottom dialog that asks whether a dragged schedule should be copied or moved. The choice
 * is reported through ScheduleDialogCallback: copy calls copy() and move calls onConfirm().
 * onCreate inflates the binding, spans the window across the screen with a transparent background,
 * and sends all three buttons to onClick.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogDragMoveScheduleBinding

class DragMoveScheduleDialog(val mContext: Activity, val cbk: ScheduleDialogCallback) :
    AppCompatDialog(mContext, R.style.commonDialog), View.OnClickListener {
    private lateinit var binding : DialogDragMoveScheduleBinding
    interface ScheduleDialogCallback {
        fun onConfirm()
        fun copy()
    }

    override fun onClick(view: View?) {
        // Views are matched by reference against the bound buttons.
        if (view == binding.copySchedule) {
            cbk.copy()
        } else if (view == binding.moveSchedule) {
            cbk.onConfirm()
        }
        // Every click dismisses, including dismiss, which triggers no callback.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDragMoveScheduleBinding.inflate(mContext.layoutInflater)
        setContentView(binding.root)
        // The call at 198 replaces this animation, so dialogNotAnim is the one that applies.
        window?.setWindowAnimations(R.style.dialogAnim)
        val lp = window?.attributes
        // setLayout at 200 later sets the width again, to MATCH_PARENT.
        lp?.width = DimenUtils.getScreenWidth(mContext)
        window?.attributes = lp
        window?.setWindowAnimations(R.style.dialogNotAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // This changes the host activity's window, not the dialog's, and the mode stays after the
        // dialog closes.
        mContext.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding.copySchedule.setOnClickListener(this)
        binding.moveSchedule.setOnClickListener(this)
        binding.dismiss.setOnClickListener(this)
        // Both icons get the same tint.
        binding.imageMoveSchedule.setColorFilter(ColorUtils.getColor(context, R.color.a2_font_main))
        binding.imageCopySchedule.setColorFilter(ColorUtils.getColor(context, R.color.a2_font_main))
    }

}
