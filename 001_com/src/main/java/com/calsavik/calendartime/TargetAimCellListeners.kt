package com.calsavik.calendartime

// Listeners of a Targets home row (TargetAimCell): count pop-up animation, focus indicator rotation, taps, delete.

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.PopupWindow
import com.calsavik.calendartime.databinding.LayoutViewTargetCounterBinding
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.DeleteClockInDialog
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import org.greenrobot.eventbus.EventBus

/** Base for listeners that only react to some animator callbacks. */
open class AnimatorEndListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/** When the tapped check button has faded out, shows the new count in a pop-up over it and plays its animation. */
class CounterFadeListener(
    private val view: View,
    private val cell: TargetAimCell,
    private val height: Int,
    private val window: PopupWindow,
    private val binding: LayoutViewTargetCounterBinding,
    private val animSet: AnimatorSet,
) : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {
        if (!view.isAttachedToWindow) {
            cell.animating = false
            view.alpha = 1f
            return
        }
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        window.showAsDropDown(view, (view.width - binding.root.measuredWidth) / 2, -(height + view.height) / 2 - view.height / 2)
        animSet.start()
    }
}

/** Once the count has popped in, brings the check button back and moves the row's progress ring on. */
class CounterScaleListener(
    private val view: View,
    private val cell: TargetAimCell,
    private val previousValue: Long,
    private val model: TargetCountRecordModel,
) : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
        cell.counterProgress.visibility = View.VISIBLE
        cell.counterProgress.setProgressDelayed(model.currentValue ?: previousValue + 1, previousValue, model.maxValue ?: 1L)
    }
}

/** Closes the count pop-up when its animation is over. */
class PopupDismissListener(private val window: PopupWindow) : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {
        if (window.isShowing) window.dismiss()
    }
}

/** Keeps the angle the focus indicator stopped at, so the next rotation goes on from there. */
class RotationListenerA(private val cell: TargetAimCell) : AnimatorEndListener() {
    override fun onAnimationCancel(animation: Animator) {
        cell.startRotation = cell.animView.rotation % 360f
    }
}

/** Starts the focus indicator from the kept angle. */
class RotationListenerB(private val cell: TargetAimCell) : AnimatorEndListener() {
    override fun onAnimationStart(animation: Animator) {
        cell.animView.rotation = cell.startRotation
    }
}

/** Tap on a row's check button; taps closer together than interval ms are ignored. */
class ParentCompleteClickListener(
    private val interval: Int,
    private val cell: TargetAimCell,
    private val record: TargetCountRecordModel?,
    private val bean: TargetAimRecordBean,
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClick < interval || cell.animating) return
        lastClick = now
        cell.handlePunchClick(record, bean, true, 1)
    }
}

/** Tap on a row: opens the target's detail page. */
class ContentClickListener(private val target: TargetModel) : SlidingItemMenuLayout.ItemClickListener() {
    override fun onItemClick() {
        Analytics.onEvent("targethomeClick", "目标详情")
        EventBus.getDefault().post(TargetToContentEvent(target.addTime))
    }
}

/** Confirmed delete of a row's target: removes it, or leaves the empty state when it was the last. */
class DeleteDialogListener(
    private val dialog: DeleteClockInDialog,
    private val model: TargetModel,
    private val cell: TargetAimCell,
    private val list: MutableList<TargetAimRecordBean>,
    private val bean: TargetAimRecordBean,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val index = list.indexOf(bean)
        if (index < 0 || cell.adapter.deleteTarget(model) <= 0) return
        list.removeAt(index)
        cell.adapter.notifyItemRemoved(index)
        if (list.none { it.type == TargetAimRecordBean.TARGET_LABEL }) {
            list.clear()
            list.add(TargetAimRecordBean(TargetAimRecordBean.TARGET_NO_DATA, null, null, TargetAimRecordBean.TARGET_COMPLETE))
            cell.adapter.notifyDataSetChanged()
        }
        EventBus.getDefault().post(RefreshEvent5())
        Analytics.onEvent("DeleteTarget", "")
    }
}
