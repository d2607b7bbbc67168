/*
 * Binds one target row of the aim list and animates punching it in. createView inflates the row
 * and caches its child views, and bind then fills them for the bean's pending or complete state.
 * bind also wires the click listeners that lead to handlePunchClick. A pending tap may open the
 * pomodoro editor for a focus target. Otherwise it plays the counting animation followed by
 * scheduleCountCheck, or it plays the completion animation; these two paths end by posting a
 * TargetUpdateEvent through postBeanUpdate or by punching the card through the DAO. The cell keeps
 * the pomodoro rotation set, its start angle and an animating flag across rebinds, so the rotation
 * is cancelled before another one starts.
 */
package com.calsavik.calendartime

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutViewTargetCounterBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.target.adapter.AimTargetAdapter
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.DeleteClockInDialog
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import com.calsavik.calendartime.widget.pomodoro.CounterProgressView
import java.util.Date
import org.greenrobot.eventbus.EventBus

class TargetAimCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    operate: AimCellAdapter
): BaseAimCell(inflater, parent, operate) {

    /**
     * Every lateinit view field is assigned in createView, so reading one before createView has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var titleView: TextView
    lateinit var bodyView: TextView
    lateinit var imgView: ImageView
    lateinit var imgProcessView: ImageView
    lateinit var completeView: ImageView
    lateinit var completeBgView: ImageView
    lateinit var completeProcessView: ImageView
    lateinit var parentCompleteLayout: FrameLayout
    lateinit var contentLayout: SlidingItemMenuLayout
    lateinit var contentFirstView: View
    lateinit var editView: View
    lateinit var endView: View
    lateinit var deleteView: View
    lateinit var priorityView: TextView
    lateinit var counterProgress: CounterProgressView
    lateinit var pomodoroUnderwayLayout: FrameLayout
    lateinit var animView: View
    /**
     * Holds the rotation set of the running-pomodoro marker so that a rebind or a state change can
     * cancel it before another one starts, which stops rotations from stacking on a recycled row.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Set to true when a count animation starts and set back to false when its rise-and-fade phase
     * ends.
     */
    var animating = false
    /**
     * The angle the marker's rotation starts from; each run turns a full 360 degrees from here,
     * and the value is reset to 0 when the timer is not running.
     */
    var startRotation:Float = 0.0f

    /**
     * Both DAOs are fetched from DaoProvider on first use and then reused for the life of the
     * cell.
     */
    val countRecordDao by lazy { DaoProvider.targetCountRecordDao }
    val targetDao by lazy { DaoProvider.targetDao }

    /**
     * Adds one to the record's currentValue straight away, before any animation, so a caller
     * reading it afterwards sees the new count; for example, null becomes 1 and 4 becomes 5. The
     * row's complete area fades out over 200 ms while a 120 dp popup holding the new number is
     * built. The popup and the scale set are handed to CounterFadeListener; they are not shown or
     * started here.
     */
    @SuppressLint("SetTextI18n")
    fun playCountAnimation(
        view: View,
        model: TargetCountRecordModel,
        bean: TargetAimRecordBean
    ) {
        val previousValue = model.currentValue ?: 0L
        val currentValue = previousValue + 1
        model.currentValue = currentValue
        animating = true
        val transparentAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.0f)
        transparentAnim.duration = 200
        transparentAnim.start()

        val displayBinding = LayoutViewTargetCounterBinding.inflate(LayoutInflater.from(view.context))
        displayBinding.counterView.text = currentValue.toString()

        // The number later rises by this same height, so its travel matches the popup's height.
        val height = DimenUtils.dpToPxInt(120f)
        val window = PopupWindow(displayBinding.root, LinearLayout.LayoutParams.WRAP_CONTENT, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Phase one grows the number from scale 0 to full size with a bounce.
        val scaleInXAnim = ObjectAnimator.ofFloat(displayBinding.counterView, "scaleX", 0f, 1f)
        val scaleInYAnim = ObjectAnimator.ofFloat(displayBinding.counterView, "scaleY", 0f, 1f)
        scaleInXAnim.interpolator = BounceInterpolator()
        scaleInYAnim.interpolator = BounceInterpolator()

        // Phase two moves the number up, shrinks it to 0.3 scale and fades it out, all together
        // and accelerating.
        val translateUpAnim = ObjectAnimator.ofFloat(displayBinding.counterView, "translationY", 0f, - height.toFloat())
        val translateUpXAnim = ObjectAnimator.ofFloat(displayBinding.counterView, "scaleX", 1f, 0.3f)
        val translateUpYAnim = ObjectAnimator.ofFloat(displayBinding.counterView, "scaleY", 1f, 0.3f)
        val alphaAnim = ObjectAnimator.ofFloat(displayBinding.counterView, "alpha", 1f, 0.0f)
        val alphaAnimSet = AnimatorSet()
        alphaAnimSet.playTogether(translateUpAnim, translateUpXAnim, translateUpYAnim, alphaAnim)
        alphaAnimSet.duration = 200
        alphaAnimSet.interpolator = AccelerateInterpolator()

        // The bounce runs before the rise. The 380 ms set here is applied to each child, including
        // the nested rise set, so both phases run for 380 ms.
        val animSet = AnimatorSet()
        animSet.play(scaleInXAnim).with(scaleInYAnim).before(alphaAnimSet)
        animSet.duration = 380

        transparentAnim.addListener(CounterFadeListener(view, this, height, window, displayBinding, animSet))
        // CounterScaleListener receives the value from before the increment along with the model
        // that already holds the new value.
        scaleInXAnim.addListener(
            CounterScaleListener(
                view,
                this,
                previousValue,
                model
            )
        )

        animSet.addListener(PopupDismissListener(window))

        // animating is cleared only in onAnimationEnd of the rise phase; the other callbacks do
        // nothing.
        alphaAnimSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) { } override fun onAnimationEnd(p0: Animator) { animating = false } override fun onAnimationCancel(p0: Animator) { } override fun onAnimationStart(p0: Animator) { }
        })
    }

    /**
     * Plays the check-off effect on the complete button and swaps in the logo, then resets every
     * view it touched and posts the bean through postBeanUpdate. c.targetModel must be non-null.
     * The open slide menu is closed first. Timeline: the button squeezes from 0 to 20 ms, the
     * background fades in and grows from 20 to 50 ms, and the background overshoots to 1.2 while
     * the button fades out from 50 to 80 ms. The tick then settles and grows in from 80 to 120 ms.
     * The logos start moving at 50 ms, so the whole set ends near 300 ms.
     */
    fun playCompleteAnimation(c: TargetAimRecordBean) {
        val d = c.targetModel!!
        contentLayout.closeMenu()
        // Both images are set here because the end listener clears them back to resource 0.
        completeBgView.setImageResource(R.drawable.sharp_target_complete_bg)
        completeProcessView.setImageResource(R.mipmap.button_right_sel)
        // imgProcessView brings in the target's own logo. imgView keeps the key-based logo loaded
        // for the pending state until the end listener loads the real logo into it.
        ImageLoader.loadLogo(imgProcessView, d.logo, d.logoNew, d.logoBackground)
        updateBodyText(c.targetModel!!)
        val completeViewScaleAXAnim = ObjectAnimator.ofFloat(completeView, "scaleX", 1f, 0.8f)
        val completeViewScaleAYAnim = ObjectAnimator.ofFloat(completeView, "scaleY", 1f, 0.8f)
        completeViewScaleAXAnim.duration = 20
        completeViewScaleAYAnim.duration = 20

        val completeViewAlphaAAnim = ObjectAnimator.ofFloat(completeView, "alpha", 1.0f, 0.5f)
        val completeViewBgAlphaAAnim = ObjectAnimator.ofFloat(completeBgView, "alpha", 0.2f, 0.8f)
        val completeViewBgScaleAXAnim = ObjectAnimator.ofFloat(completeBgView, "scaleX", 0.8f, 1.0f)
        val completeViewBgScaleAYAnim = ObjectAnimator.ofFloat(completeBgView, "scaleY", 0.8f, 1.0f)
        completeViewAlphaAAnim.duration = 20
        completeViewBgAlphaAAnim.duration = 30
        completeViewBgScaleAXAnim.duration = 30
        completeViewBgScaleAYAnim.duration = 30

        val completeViewBgScale0AXAnim = ObjectAnimator.ofFloat(completeBgView, "scaleX", 1.0f, 1.2f)
        val completeViewBgScale0AYAnim = ObjectAnimator.ofFloat(completeBgView, "scaleY", 1.0f, 1.2f)
        val completeViewAlpha0AXAnim = ObjectAnimator.ofFloat(completeView, "alpha", 0.5f, 0.0f)
        completeViewBgScale0AXAnim.duration = 30
        completeViewBgScale0AYAnim.duration = 30
        completeViewAlpha0AXAnim.duration = 12

        val completeViewFinishAnim = ObjectAnimator.ofFloat(completeBgView, "scaleX", 1.2f, 1.0f)
        val completeViewFinish0AnimAYAnim = ObjectAnimator.ofFloat(completeBgView, "scaleY", 1.2f, 1.0f)
        val completeViewFinish1AnimAXAnim = ObjectAnimator.ofFloat(completeProcessView, "scaleX", 0.5f, 1.0f)
        val completeViewFinish1AnimAYAnim = ObjectAnimator.ofFloat(completeProcessView, "scaleY", 0.5f, 1.0f)
        val completeViewFinish1AlphaAnim = ObjectAnimator.ofFloat(completeProcessView, "alpha", 0.5f, 1.0f)
        completeViewFinishAnim.duration = 30
        completeViewFinish0AnimAYAnim.duration = 30
        completeViewFinish1AnimAXAnim.duration = 40
        completeViewFinish1AnimAYAnim.duration = 40
        completeViewFinish1AlphaAnim.duration = 30

        // imgProcessView starts 58 dp up, lands, overshoots 9 dp down and settles at 0 over 250
        // ms, while imgView slides 58 dp down over 150 ms.
        val offset = ScreenUtils.dpToPxInt(58)
        val offset2 = ScreenUtils.dpToPxInt(9)
        val imgProcessViewAnim = ObjectAnimator.ofFloat(
            imgProcessView, "translationY",
            - offset.toFloat(),
            0f,
            offset2.toFloat(),
            0f
        )
        val imgViewAnim = ObjectAnimator.ofFloat(
            imgView, "translationY",
            0f,
            offset.toFloat()
        )

        imgProcessViewAnim.duration = 250
        imgViewAnim.duration = 150

        val animSet = AnimatorSet()
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) { }

            // Restores the resting layout: both overlay images emptied and transparent, the button
            // at full size and alpha with the checked icon, and both logo views back at
            // translation 0 with the logo in imgView. The bean is posted only after this.
            override fun onAnimationEnd(p0: Animator) {
                completeProcessView.setImageResource(0)
                completeProcessView.alpha = 0f

                completeBgView.alpha = 0f
                completeBgView.setImageResource(0)

                completeView.setImageResource(R.mipmap.button_right_sel)

                completeView.alpha = 1.0f
                completeView.scaleX = 1.0f
                completeView.scaleY = 1.0f

                imgProcessView.setImageResource(0)
                imgProcessView.translationY = 0f

                ImageLoader.loadLogo(imgView, d.logo, d.logoNew, d.logoBackground)
                imgView.translationY = 0f

                postBeanUpdate(c)
            }

            override fun onAnimationCancel(p0: Animator) { }
            override fun onAnimationStart(p0: Animator) { }
        })
        // Each play(...).after(x) group starts when animator x ends, so the ordering comes from
        // these anchors and not from the order of the calls.
        animSet.play(completeViewScaleAXAnim).with(completeViewScaleAYAnim)

        animSet.play(completeViewAlphaAAnim)
            .with(completeViewBgAlphaAAnim)
            .with(completeViewBgScaleAXAnim)
            .with(completeViewBgScaleAYAnim)
            .after(completeViewScaleAYAnim)

        animSet.play(completeViewBgScale0AXAnim)
            .with(completeViewBgScale0AYAnim)
            .with(completeViewAlpha0AXAnim)
            .after(completeViewBgScaleAYAnim)

        animSet.play(completeViewFinishAnim)
            .with(completeViewFinish0AnimAYAnim)
            .with(completeViewFinish1AnimAXAnim)
            .with(completeViewFinish1AnimAYAnim)
            .with(completeViewFinish1AlphaAnim)
            .after(completeViewBgScale0AYAnim)

        // The logo swap is anchored to the same end as the overshoot phase, so it overlaps phases
        // three and four and outlasts both.
        animSet.play(imgProcessViewAnim)
            .with(imgViewAnim)
            .after(completeViewBgScaleAYAnim)

        animSet.start()
    }

    /**
     * Writes the days line for the model's repeat type. The adapter must be an AimTargetAdapter or
     * the cast throws. Monthly-random and weekly-random repeats pass the fragment's selected time
     * to their counters, so the text follows the day being viewed. A null or any other repeat type
     * shows currentTargetDays.
     */
    fun updateBodyText(model: TargetModel) {
        val fragment = (adapter as AimTargetAdapter).fragment

        when(model.repeatType) {
            null -> {
                bodyView.text = bodyView.context.getString(R.string.text_target_punch_card_days, model.currentTargetDays)
            }
            TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                val content = MonthlyRandomCounter.countText(fragment.getSelectTime(), model)
                bodyView.text = bodyView.context.getString(R.string.text_target_punch_card_month_days, content)
            }
            TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                val content = WeeklyRandomCounter.countText(fragment.getSelectTime(), model)
                bodyView.text = bodyView.context.getString(R.string.text_target_punch_card_week_days, content)
            }
            else -> {
                bodyView.text = bodyView.context.getString(R.string.text_target_punch_card_days, model.currentTargetDays)
            }
        }
    }

    /**
     * Fills the row for a completed target with the full logo, title, days text, a hidden counter
     * and the checked icon; that icon replaces the unchecked icon bind sets just before this call.
     */
    fun showCompletedState(model: TargetModel) {
        ImageLoader.loadLogo(imgView, model.logo, model.logoNew, model.logoBackground)
        titleView.text = model.title
        updateBodyText(model)
        counterProgress.visibility = View.INVISIBLE
        completeView.setImageResource(R.mipmap.button_right_sel)
    }

    /**
     * Fills a pending row from the target and its optional count record. It sets a key-based logo
     * and the title. Where they apply, it adds the focus icon and the running-pomodoro rotation.
     * It then shows either the reminder text or the count progress. i1 and list only decide
     * whether the row reports its button position.
     */
    fun loadTargetPendingState(
        model: TargetModel,
        model1: TargetCountRecordModel?,
        i1: Int,
        list: MutableList<TargetAimRecordBean>
    ) {
        // The key is the logo's text up to its first underscore plus _Normal, so "Run_12" gives
        // "Run_Normal". A logo without an underscore makes substring throw; that is caught and
        // leaves the default key, as a null logo does.
        val logo = model.logo
        var bgKey = "Target_0_Normal"
        try {
            if (logo != null) bgKey = logo.substring(0, logo.indexOf("_")) + "_Normal"
        }catch (e: Exception){
        }
        ImageLoader.loadLogo(
            imgView,
            bgKey,
            model.logoNew,
            model.logoBackground,
            false
        )
        titleView.text = model.title
        // s is false only when the record has a recordDate that parses to a time before the start
        // of today. No record, no date, or a failed parse all count as true.
        val s = model1?.let{ targetCountRecordModel ->

            targetCountRecordModel.recordDate?.let{ rd->
                try{
                    TimeUtils.parseTimeMillis(rd, "yyyyMMdd")!! >= ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())
                }catch (e: Exception){
                    true
                }
            }
        } ?: true
        // The focus icon is shown only for a focus-enabled target whose record is not from an
        // earlier day.
        if (model.focusEnabled==1 && s) {
            completeView.setImageResource(R.mipmap.daka_icon_zhuanzhu)
            val kd = PomodoroManager.getPomodoroController()
            // Only the target whose addTime equals the running controller's scheduleId shows the
            // underway marker; any other focus target hides it and cancels a rotation left over
            // from an earlier bind.
            if (model.addTime == kd?.currentModel?.scheduleId) {
                // The old rotation is cancelled first so that two sets never turn the same marker.
                animatorSet?.cancel()
                animatorSet = null
                pomodoroUnderwayLayout.setVisibleOrGone(true)
                // The start is posted so the marker is laid out first, because its width and
                // height are needed for the pivot: horizontal centre, 3 px above the bottom edge.
                pomodoroUnderwayLayout.post {
                    if (PomodoroManager.getPomodoroController()!=null &&
                        PomodoroManager.getPomodoroController()!!.state == TimerState.RUN) {
                        // One full turn every 15 s, restarting from startRotation without end; the
                        // linear interpolator keeps the speed even.
                        val all = ObjectAnimator.ofFloat(animView, "rotation", startRotation, startRotation + 360f)
                        all.duration = 15000L
                        all.repeatCount = ObjectAnimator.INFINITE
                        all.repeatMode = ObjectAnimator.RESTART
                        animView.pivotX = animView.width / 2f
                        animView.pivotY = animView.height - 3f
                        animatorSet = AnimatorSet()
                        animatorSet?.interpolator = LinearInterpolator()

                        all.addListener(RotationListenerB(this))
                        all.addListener(RotationListenerA(this))

                        animatorSet?.play(all)
                        animatorSet?.start()
                    } else {
                        // With no controller, or a timer that is not in RUN, the marker is left
                        // upright and the start angle is reset.
                        startRotation = 0f
                        animView.rotation = 0f
                    }
                }
            } else {
                pomodoroUnderwayLayout.setGone()
                animatorSet?.cancel()
                animatorSet = null
            }
        } else {
            // A target without focus, or one whose record is from an earlier day, gets no marker
            // and the unchecked icon.
            pomodoroUnderwayLayout.setGone()
            animatorSet?.cancel()
            animatorSet = null
            completeView.setImageResource(R.mipmap.button_right_nol)
        }
        // A missing record counts as maxValue 0 and rule 4000, so it takes the reminder branch
        // below.
        val maxValue = model1?.maxValue ?: 0L

        // A single-count target of rule 4000 shows its reminder instead of a progress
        if (maxValue <= 1L && (model1?.countRuleType ?: "4000") == "4000") {
            counterProgress.visibility = View.INVISIBLE

            // A null remind leaves bodyView's text unchanged. If remind is 1 and remindString is
            // not blank, the string is split on commas, each time is formatted, and the parts are
            // joined with ", ". Blank text or any other remind value shows the no-reminder string.
            model.remind?.let { remind ->
                bodyView.text = when (remind) {
                    1 -> model.remindString?.takeIf { it.trim().isNotEmpty() }
                        ?.let {
                            bodyView.context.getString(
                                R.string.text_time_remind, it.split(",")
                                    .joinToString { formatRemindString(it) })
                        }
                        ?: ZjzyApplication.appContext.getString(R.string.text_no_remind)

                    else -> ZjzyApplication.appContext.getString(R.string.text_no_remind)
                }
            }
        } else {
            // Rule 4000 compares currentValue with maxValue and shows, for example, 3/5. Rule 4001
            // multiplies maxValue by 60 for unit 5000 or by 3600 for unit 5001, and shows both
            // values divided by 60. For example, currentValue 900 and maxValue 30 under 5000 give
            // targetValue 1800 and the numbers 15 and 30. Any other rule or unit keeps targetValue
            // 1 and leaves the text unchanged.
            val currentValue = model1?.currentValue ?: 0L
            var targetValue = 1L
            if (model1?.countRuleType == "4000") {
                targetValue = model1?.maxValue ?: 1L
                bodyView.text = ZjzyApplication.appContext.getString(
                    R.string.target_complete_rate, "${currentValue}/${targetValue}"
                )
            } else if (model1?.countRuleType == "4001") {
                if (model1?.unitValue == "5000"){
                    targetValue = (model1?.maxValue ?: 1L) * 60
                    bodyView.text = ZjzyApplication.appContext.getString(R.string.pomodoro_complete_minute_time,currentValue/60,targetValue/60)

                } else if (model1?.unitValue == "5001"){
                    targetValue = (model1?.maxValue ?: 1L) * 60 * 60
                    bodyView.text = ZjzyApplication.appContext.getString(R.string.pomodoro_complete_minute_time,currentValue/60,targetValue/60)
                }
            }
            // The progress ring shows only while the count is short of the target; reaching or
            // passing it hides the ring.
            if (currentValue >= targetValue) {
                counterProgress.visibility = View.INVISIBLE
            } else {
                counterProgress.visibility = View.VISIBLE
                counterProgress.setProgress(currentValue, targetValue, false)
            }

        }
        // When this is the only row and sits at position 0, the complete button's screen position
        // is read after layout and passed to adapter.onItemMoved.
        if (i1 == 0 && list.size == 1) {
            completeView.post {
                val array = intArrayOf(0, 0)
                completeView.getLocationOnScreen(array)
                adapter.onItemMoved(array[0], array[1])
            }
        }
    }

    /**
     * Builds a new TargetAimRecordBean with the same type, state and sort and the copy() results
     * of both models. It posts that bean in a TargetUpdateEvent on the default EventBus.
     */
    fun postBeanUpdate(
        bean: TargetAimRecordBean
    ) {
        val t = TargetUpdateEvent()
        val newBean = TargetAimRecordBean(bean.type,
            bean.targetModel?.copy(),
            bean.targetCountRecordModel?.copy(),
            bean.state, sort = bean.sort)
        t.bean = newBean
        EventBus.getDefault().post(t)
    }

    /**
     * Passes its arguments unchanged to handlePunchClick, with the same defaults.
     */
    fun punchIn(model1: TargetCountRecordModel?, model: TargetAimRecordBean, z: Boolean = false, i1: Int = 0) {
        handlePunchClick(model1, model, z, i1)

    }

    /**
     * Runs right after playCountAnimation has raised model.currentValue, so this check sees the
     * new count. l1 is the target id and l2 the selected time, and a 0 in either returns at once.
     * If the count has reached the stored record's maxValue (1 when no record is found), the
     * success sound plays and the bean is posted after 1380 ms. Otherwise the card is punched for
     * date l2 on a background thread and an update broadcast follows. For example, with maxValue 5
     * a count going from 4 to 5 takes the delayed path, and one going from 2 to 3 punches in the
     * background.
     */
    fun scheduleCountCheck(
        l1: Long,
        l2: Long,
        model: TargetCountRecordModel,
        bean: TargetAimRecordBean
    ) {
        if (l1 == 0L || l2 == 0L) return
        val currentValue = model.currentValue ?: 0L
        val targetCountRecordDao = countRecordDao
        val targetRecord = targetCountRecordDao.findFirstByTargetId(l1)
        if (model.countRuleType == "4000") {
            bodyView.text =
                ZjzyApplication.appContext.getString(
                    R.string.target_complete_rate,
                    "$currentValue/${targetRecord?.maxValue ?: 1L}"
                )
        }
        if ((model.currentValue ?: 0L) >= (targetRecord?.maxValue ?: 1L)) {
            ThreadUtils.postDelayed({
                SoundPlayer.play(R.raw.punchcard_suc)
                postBeanUpdate(bean)
            }, 1380)
        } else {
            // bean.targetModel must be non-null here; the punch runs before the broadcast.
            ThreadUtils.runInBackground {
                val date = Date(l2)
                targetDao.punchCard(bean.targetModel!!, date)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    fun showDeleteDialog(
        model: TargetModel,
        list: MutableList<TargetAimRecordBean>,
        bean: TargetAimRecordBean
    ) {
        // The confirm handling belongs to DeleteDialogListener, which receives the dialog, the
        // target, this cell, the shared list and the bean.
        val dialog = DeleteClockInDialog(parentView.context)
        dialog.onConfirmListener = DeleteDialogListener(dialog, model, this, list, bean)
        dialog.show()
    }

    /**
     * Routes a tap on the complete area by the bean's state. A completed bean only posts the bean
     * through postBeanUpdate, and so does a pending one when adapter.isAimsPast is false.
     * Otherwise a pending tap goes through the VIP check for days before today, may open the
     * pomodoro editor instead of punching, and then either counts one step or completes the
     * target. Other states do nothing.
     */
    fun handlePunchClick(model: TargetCountRecordModel?, bean: TargetAimRecordBean, z: Boolean = false, i1: Int = 0) {
        var zVar = z
        when (bean.state) {
            TargetAimRecordBean.TARGET_PENDING -> {
                Analytics.onEvent("targethomeClick","完成打卡")
                if (adapter.isAimsPast) {
                    val fragment = (adapter as AimTargetAdapter).fragment
                    // A selected day before today needs the VIP feature. If it is refused the tap
                    // ends here; if it is allowed, zVar is forced to false so a past day never
                    // takes the focus path below.
                    if (fragment.getSelectTime() < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) {
                        if (!UserSessionHelper.canUseVipFeature(
                                fragment.mainActivity!!,
                                fragment.childFragmentManager,
                                VipPopupSource.TARGET_BUKA,
                                fragment.isLoggedIn(),
                                false,
                                true
                            )) return
                        zVar = false
                    }
                    // With zVar true, a focus target opens its pomodoro instead of punching in. If
                    // a different target's pomodoro is already running, a toast shows and the tap
                    // stops.
                    if(bean.targetModel!=null &&bean.targetModel!!.focusEnabled==1 && zVar){
                        val kd = PomodoroManager.getPomodoroController()
                        if (PomodoroManager.getPomodoroController()!=null && (bean.targetModel?.addTime!=kd?.currentModel?.scheduleId)){
                            ToastUtils.showAnchoredToast(
                                ZjzyApplication.appContext.getString(R.string.text_cant_same_more_pomodoro),
                                (parentView.context as Activity).window.decorView,
                                0
                            )
                            return
                        }
                        // The pomodoro is looked up on a background thread. The editor opens 500
                        // ms later, and only if the row's context is still alive; when no pomodoro
                        // is found, nothing opens.
                        ThreadUtils.runInBackground {
                            val addTime = DaoProvider.pomodoroDao?.findByTargetId(bean.targetModel!!.addTime!!)?.addTime
                            addTime?.let {
                                ThreadUtils.postDelayed({
                                    val context = parentView.context
                                    if (ActivityStateUtil.isContextAlive(context)) {
                                        PomodoroManager.openPomodoroEditor(
                                            parentView.context,
                                            addTime,
                                            null,
                                            null,
                                            false,
                                            "value_origin_target"
                                        )
                                    }
                                }, 500)
                            }
                        }
                        return
                    }
                    if(i1==1){
                        Analytics.onEvent(
                            "Checkedinsource",
                            "打卡首页"
                        )
                    }
                    // The counting path needs a record whose currentValue is below maxValue and
                    // whose maxValue is above 1; a null currentValue or maxValue throws here. For
                    // example, a record at 2 of 5 or at 4 of 5 counts one step, while maxValue 1,
                    // a full record or a null record plays the completion animation.
                    if (model != null && model.currentValue!! < model.maxValue!! && model.maxValue!! > 1) {
                        counterProgress.visibility = View.VISIBLE
                        val date = Date(fragment.getSelectTime())
                        val targetCountRecordDao = countRecordDao
                        // maxValue is refreshed from the stored record before the animation, so
                        // the count is measured against the stored limit.
                        val targetRecord = targetCountRecordDao.findFirstByTargetId(model.targetID!!)
                        if (null != targetRecord) {
                            model.maxValue = targetRecord.maxValue
                        }
                        playCountAnimation(parentCompleteLayout, model, bean)
                        scheduleCountCheck(model.targetID!!, fragment.getSelectTime(), model, bean)
                    } else {
                        playCompleteAnimation(bean)
                        SoundPlayer.play(R.raw.punchcard_suc)
                    }
                } else {
                    if(i1==1){
                        Analytics.onEvent(
                            "Checkedinsource",
                            "打卡首页"
                        )
                    }
                    postBeanUpdate(bean)
                }
            }
            TargetAimRecordBean.TARGET_COMPLETE -> {
                Analytics.onEvent("targethomeClick","取消打卡")
                postBeanUpdate(bean)
            }
            else -> {

            }
        }
    }

    /**
     * Resets and fills a possibly recycled row for bean c at position i1 of mData, then installs
     * every click and slide listener with c, its target and mData captured. c.targetModel must be
     * non-null. The slide menu is closed, and for a completed bean any pomodoro rotation is
     * cancelled, so nothing carries over from the row's previous bean.
     */
    override fun bind(c: TargetAimRecordBean, i1: Int, mData: MutableList<TargetAimRecordBean>) {
        bodyView.setTextColor(ColorUtils.getColor(parentView.context, R.color.a4_font_secondary))
        contentLayout.visibility = if (c.isInvisible) View.INVISIBLE else View.VISIBLE
        val priorityType = c.targetModel?.priorityType
        // The priority text is worked out for every bean, but the view stays gone here.
        priorityView.visibility = View.GONE
        val priorityStr:String? = when(priorityType){
            4001 -> parentView.context?.resources?.getString(R.string.priority_content_low_hint)
            4002 -> parentView.context?.resources?.getString(R.string.priority_content_medium_hint)
            4003 -> parentView.context?.resources?.getString(R.string.priority_content_high_hint)
            else -> parentView.context?.resources?.getString(R.string.priority_content_no_hint)
        }

        priorityView.text = priorityStr
        val d = c.targetModel!!
        val f = c.targetCountRecordModel
        contentLayout.closeMenu()

        when (c.state) {
            TargetAimRecordBean.TARGET_PENDING -> {
                loadTargetPendingState(d, f, i1, mData)
            }
            TargetAimRecordBean.TARGET_COMPLETE -> {
                pomodoroUnderwayLayout.setGone()
                animatorSet?.cancel()
                animatorSet = null
                completeView.setImageResource(R.mipmap.button_right_nol)
                showCompletedState(d)
            }
            else -> {}
        }

        // The click listener receives 250 for rule 4000 records and 1200 otherwise, together with
        // this cell, the record and the bean.
        parentCompleteLayout.setOnClickListener(
            ParentCompleteClickListener(
                if (f?.countRuleType == "4000") 250 else 1200,
                this,
                f,
                c
            )
        )

        contentLayout.setOnClickListener(ContentClickListener(d))

        // Ending a target asks for confirmation first; all of the work happens in the confirm
        // listener.
        endView.setOnClickListener {
            Analytics.onEvent("targethomeClick","列表左滑-结束")
            var dialog: Dialog? = null
            val listener = View.OnClickListener {
                dialog?.dismiss()
                // The index is looked up when the user confirms, because the list may have changed
                // since bind; a bean that is no longer in the list skips removal.
                val index = mData.indexOf(c)
                if (index >= 0) {
                    val ret = adapter.completeTarget(d)
                    // Only a positive result from completeTarget removes the row.
                    if (ret > 0) {
                        //移除外部数据
                        mData.removeAt(index)
                        //通知更新
                        adapter.notifyItemRemoved(index)
                        // An emptied list gets a no-data placeholder bean, followed by a full
                        // refresh.
                        if (mData.isEmpty()) {
                            mData.add(
                                TargetAimRecordBean(
                                    TargetAimRecordBean.TARGET_NO_DATA,
                                    null,
                                    null,
                                    TargetAimRecordBean.TARGET_COMPLETE
                                )
                            )
                            adapter.notifyDataSetChanged()
                        }

                        // If the ended target owns the running pomodoro, that pomodoro is stopped
                        // and recorded.
                        val kd = PomodoroManager.getPomodoroController()
                        if (d.addTime == kd?.currentModel?.scheduleId) {
                            PomodoroManager.stopPomodoroAndRecord()
                        }
                    }
                }
                // The refresh event and the analytics event are sent whether or not the row was
                // removed.
                EventBus.getDefault().post(RefreshEvent5())
                Analytics.onEvent("DeleteTarget", "")
            }
            // dialog is assigned after the listener is built, so the listener reads it through the
            // captured var when it is tapped.
            dialog = DialogUtils.showConfirmDialog(parentView.context,ZjzyApplication.appContext.getString(R.string.target_end_hint),null,ZjzyApplication.appContext.getString(R.string.text_end),ZjzyApplication.appContext.getString(R.string.cancel), listener)
        }

        editView.setOnClickListener {
            Analytics.onEvent("targethomeClick","列表左滑-编辑")
            val kd = PomodoroManager.getPomodoroController()
            // A target that owns the running pomodoro cannot be edited; a toast shows and the menu
            // closes.
            if (d.addTime == kd?.currentModel?.scheduleId){
                ToastUtils.showAnchoredToast(
                    ZjzyApplication.appContext.getString(R.string.text_focus_target_not_edit),
                    (parentView.context as Activity).window.decorView,
                    0
                )
                contentLayout.closeMenu()
                return@setOnClickListener
            }
            adapter.openCustomTarget(d)
            contentLayout.closeMenu()
        }

        deleteView.setOnClickListener {
            Analytics.onEvent("targethomeClick","列表左滑-删除")
            showDeleteDialog(d, mData, c)
        }

        // Opening the slide menu reports the bean to the adapter through onSwipeMenuOpened.
        contentLayout.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                adapter.onSwipeMenuOpened(c)
            }
        })
    }

    /**
     * Inflates the row without attaching it to parentView and stores each child view in the
     * lateinit fields; this must run before bind or any animation uses them.
     */
    override fun createView(): View {
        val myDaysView = layoutInflater.inflate(R.layout.item_aim_module, parentView, false)
        rootView = myDaysView

        imgView = myDaysView.findViewById(R.id.iv_item_aim)
        imgProcessView = myDaysView.findViewById(R.id.iv_item_aim_process)
        contentLayout = myDaysView.findViewById(R.id.ll_item_aim_content)
        contentFirstView = myDaysView.findViewById(R.id.ll_item_aim_first)
        completeView = myDaysView.findViewById(R.id.iv_item_aim_complete)
        counterProgress = myDaysView.findViewById(R.id.mCounterProgress)
        completeBgView = myDaysView.findViewById(R.id.mTargetCompleteBg)
        completeProcessView = myDaysView.findViewById(R.id.iv_item_aim_complete_process)
        parentCompleteLayout = myDaysView.findViewById(R.id.fl_item_aim_complete)
        titleView = myDaysView.findViewById(R.id.tv_item_aim_title)
        bodyView = myDaysView.findViewById(R.id.tv_item_aim_body)
        editView = myDaysView.findViewById(R.id.item_edit)
        endView = myDaysView.findViewById(R.id.item_end)
        deleteView = myDaysView.findViewById(R.id.item_delete)
        priorityView = myDaysView.findViewById(R.id.tv_priority_content)
        pomodoroUnderwayLayout = myDaysView.findViewById(R.id.pomodoroUnderway)
        animView = myDaysView.findViewById(R.id.animView)
        return myDaysView
    }

    /** One reminder time of the row ("HH:mm"), shown in the user's 12/24-hour style. */
    private fun formatRemindString(time: String) = TimeUtils.formatHourMinute(time.trim(), ZjzyApplication.isHour12, true)
}
