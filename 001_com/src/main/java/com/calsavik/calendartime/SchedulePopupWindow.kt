/*
 * Shows a full-screen schedule filter popup that fades in and slides its menu down from above,
 * then reports the chosen filter to a caller-supplied callback. show() inflates the layout, starts
 * the enter animation, wires every clickable view to onClick, and highlights the filter index
 * stored in SpManager.scheduleNum. onClick turns a view id into an index, and dismissWithAnimation
 * plays the reverse animation before closing the popup and notifying the callback. show() must run
 * before any other method, because it is the only place the bindings are assigned.
 */
package com.calsavik.calendartime

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutTopEnterScheduleBinding
import com.calsavik.calendartime.databinding.ScheduleTopPopupBinding
import com.calsavik.calendartime.manager.SpManager

class SchedulePopupWindow(val activity: Activity) : PopupWindow(),View.OnClickListener{
    /**
     * Lateinit and assigned only in show(), so calling selectTab, updateTitle, applyIconTint or
     * dismissWithAnimation first throws UninitializedPropertyAccessException.
     */
    private lateinit var binding:ScheduleTopPopupBinding
    /**
     * Stays null until setCallBack is called; selections then still persist and close the popup,
     * but nobody is notified.
     */
    private var callBack:ScheduleCallBack?=null

    private lateinit var topBinding: LayoutTopEnterScheduleBinding

    fun setCallBack(callBack: ScheduleCallBack){
        this.callBack = callBack
    }

    fun show(anchor:View){
         // A new binding is inflated on each show(), so listeners, tints and highlight are applied
         // again every time.
         binding = ScheduleTopPopupBinding.inflate(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        topBinding = binding.layoutTopEnterSchedule
        val screenHeight = DimenUtils.getScreenHeight(activity)
        val screenWidth = DimenUtils.getScreenWidth(activity)
        contentView = binding.root
        width = screenWidth
        setHeight(screenHeight*2)
        //animation
        val animatorset = AnimatorSet()
        //设置透明度渐变
        val bg = ObjectAnimator.ofFloat(binding.popupFrame, "alpha", 0f, 1f)
            .setDuration(300)
        // llMove starts 1000 px above its resting place and lands at 0 over the same 300 ms as the
        // fade.
        val move = ObjectAnimator.ofFloat(binding.llMove, "translationY", -1000f, 0f)
            .setDuration(300)
        // with() runs the fade and the slide in parallel rather than one after the other.
        animatorset.play(bg).with(move)
        animatorset.start()

        binding.popupFrame.setOnClickListener(this)
        topBinding.root.setOnClickListener(this)
        topBinding.ivEnterScheduleFinish.setOnClickListener(this)
        topBinding.rlEnterSchedule.setOnClickListener(this)
        binding.rlPopupAll.setOnClickListener(this)
        binding.rlPopupPending.setOnClickListener(this)
        binding.rlPopupComplete.setOnClickListener(this)
        binding.rlPopupOverdue.setOnClickListener(this)
        binding.rlPopupPostpone.setOnClickListener(this)

        showAtLocation(anchor,Gravity.TOP or Gravity.START,0,0)
        // The stored index is written back unchanged; a value outside 1..5 leaves every label in
        // the secondary colour and the title as it was.
        selectTab(SpManager.scheduleNum)
        updateTitle(SpManager.scheduleNum)
        applyIconTint()
    }


    fun applyIconTint() {
        // 顶部图标（finish, edit, search, top）使用 font_main 色系
        ViewUtils.setTopIconTint(topBinding.ivEnterScheduleFinish, R.color.a2_font_main)
        ViewUtils.setTopIconTint(topBinding.ivEditSchedule, R.color.a2_font_main)
        ViewUtils.setTopIconTint(topBinding.ivSearchSchedule, R.color.a2_font_main)
        ViewUtils.setTopIconTint(topBinding.ivEnterScheduleTop, R.color.a2_font_main)

        // 弹出列表中的 iv1 ~ iv5 使用 e8
        ViewUtils.setPopupIconTint(binding.iv1, R.color.e8)
        ViewUtils.setPopupIconTint(binding.iv2, R.color.e8)
        ViewUtils.setPopupIconTint(binding.iv3, R.color.e8)
        ViewUtils.setPopupIconTint(binding.iv4, R.color.e8)
        ViewUtils.setPopupIconTint(binding.iv5, R.color.e8)
    }
    /**
     * Only indexes 1 to 5 change the title; any other value keeps the current text. The dismiss
     * path does not call this, so the title follows a new selection only on the next show().
     */
    fun updateTitle(index:Int){
        when(index){
            1-> topBinding.tvEnterScheduleTop.text=ZjzyApplication.getContext().getString(R.string.text_all)
            2->topBinding.tvEnterScheduleTop.text= ZjzyApplication.getContext().getString(R.string.to_be_continued)
            3->topBinding.tvEnterScheduleTop.text= ZjzyApplication.getContext().getString(R.string.completed)
            4->topBinding.tvEnterScheduleTop.text= ZjzyApplication.getContext().getString(R.string.overdue)
            5->topBinding.tvEnterScheduleTop.text= ZjzyApplication.getContext().getString(R.string.Extend_the_schedule)
        }

    }
    /**
     * Persists the index and colours exactly one of the five labels with the theme colour; for
     * example index 3 highlights popupTomorrowName and leaves the other four secondary.
     */
    fun selectTab(index:Int){
        SpManager.scheduleNum=index
        binding.popupAllName.setTextColor(if (index==1)ColorUtils.getColor(activity,R.color.a1_theme_main) else ColorUtils.getColor(activity,R.color.a4_font_secondary))
        binding.popupTodayName.setTextColor(if (index==2)ColorUtils.getColor(activity,R.color.a1_theme_main) else ColorUtils.getColor(activity,R.color.a4_font_secondary))
        binding.popupTomorrowName.setTextColor(if (index==3)ColorUtils.getColor(activity,R.color.a1_theme_main) else ColorUtils.getColor(activity,R.color.a4_font_secondary))
        binding.popupWeekName.setTextColor(if (index==4)ColorUtils.getColor(activity,R.color.a1_theme_main) else ColorUtils.getColor(activity,R.color.a4_font_secondary))
        binding.popupPostponeName.setTextColor(if (index==5)ColorUtils.getColor(activity,R.color.a1_theme_main) else ColorUtils.getColor(activity,R.color.a4_font_secondary))

    }

    /**
     * Index 0 only closes the popup, 1 to 5 select and report a filter, and 999 calls onFinish
     * without touching the stored selection.
     */
    fun dismissWithAnimation(index:Int){
        // 关闭弹窗（带动画）
        val animatorset = AnimatorSet()
        //设置透明度渐变
        val bg = ObjectAnimator.ofFloat(binding.popupFrame, "alpha", 1f, 0f)
            .setDuration(200)
        // Mirrors the enter animation but is shorter, 200 ms, and moves the menu back up by 1000
        // px.
        val move = ObjectAnimator.ofFloat(binding.llMove, "translationY", 0f, -1000f)
            .setDuration(200)
        animatorset.play(bg).with(move)
        animatorset.start()
        // Adding the listener after start() still works, because the animation ends on a later
        // frame and only then calls onAnimationEnd.
        animatorset.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The popup is closed before the callback runs, so the callback always sees it
                // dismissed.
                dismiss()
                when(index){
                    1->{selectTab(index);callBack?.onFilterSelected(ScheduleFilterType.ALL) }
                    2->{selectTab(index);callBack?.onFilterSelected(ScheduleFilterType.PENDING) }
                    3->{selectTab(index);callBack?.onFilterSelected(ScheduleFilterType.COMPLETE) }
                    4->{selectTab(index);callBack?.onFilterSelected(ScheduleFilterType.OVERDUE) }
                    5->{selectTab(index);callBack?.onFilterSelected(ScheduleFilterType.POSTPONE) }
                    999->{
                        callBack?.onFinish()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Clicks on the background and the top bar areas close the popup with index 0; ids with no
     * branch here are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.popup_layout,->dismissWithAnimation(0)
            R.id.iv_enter_schedule_finish,->dismissWithAnimation(999)
            R.id.ll_enter_schedule_top,->dismissWithAnimation(0)
            R.id.ll_enter_schedule_bar,->dismissWithAnimation(0)
            R.id.rl_popup_all,->dismissWithAnimation(1)
            R.id.rl_popup_pending,->dismissWithAnimation(2)
            R.id.rl_popup_complete,->dismissWithAnimation(3)
            R.id.rl_popup_overdue,->dismissWithAnimation(4)
            R.id.rl_popup_postpone,->dismissWithAnimation(5)
        }
    }
}
