/*
 * Builds onboarding overlays on top of an Activity's decor view and removes them when the user
 * taps through. The two laid-out variants wait until a target view can be measured, inflate a
 * binding, and place it relative to that target. Each uses a fixed tag, so a repeat call replaces
 * its overlay instead of stacking a second one. The skip variant builds its views in code around a
 * GuideTarget rectangle and records them in the shared guideViews list, which clearGuideViews
 * empties. Every callback runs only after its overlay has been removed, and the object also reads
 * the available terms through the DAO layer.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.databinding.GuideNewComerAddBinding
import com.calsavik.calendartime.databinding.GuideNewComerAdAddBinding
import com.calsavik.calendartime.widget.HollowView
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.TermTable

object ScheduleStore {
    /**
     * AI 识别课程
     */
    fun showAiGuideWhenLaidOut(mAct: Activity, target: View, onClick: OnGuideClickListener) {
        // Deferred with post so the target's screen position and width are read after the queued
        // layout pass. The overlay covers the whole decor view, and its top content lines up with
        // the target's top edge.
        target.post {
            // 获取Activity的根视图
            val decorView = mAct.window.decorView as ViewGroup
            val firstTag = "CurriculumViewGuideUtil_showAiGuide"
            // Removes any earlier copy that carries the same tag, so calling this twice leaves a
            // single overlay.
            decorView.removeView(decorView.findViewWithTag(firstTag))

            val loc = IntArray(2)
            target.getLocationOnScreen(loc)
            // loc holds screen x then y; finalRight takes loc[0], which is the target's left
            // screen x.
            val finalTop = loc[1]
            val finalRight = loc[0]
            val widthPixels = mAct.resources.displayMetrics.widthPixels

            // Distance from the target's right edge to the screen's right edge, minus 52dp. For
            // example, width 1080px, target x 700, target width 100 and density 2 give 1080 - 700
            // - 100 - 104 = 176px. The value goes negative when the target sits close to the right
            // edge.
            val rightMargin =
                widthPixels - finalRight - target.width - DimenUtils.dpToPxInt(52f)

            val guideView = GuideNewComerAdAddBinding.inflate(mAct.layoutInflater)
            guideView.root.tag = firstTag

            //圆角背景
            val r = DimenUtils.dipToPxFloat(15f)
            val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
            val rr = RoundRectShape(outerR, null, null)
            val drawable = ShapeDrawable(rr)
            // Alpha is 255 * 30 / 100 = 76 in integer math, which is black at about 30% opacity.
            drawable.paint.color = Color.argb(255 * 30 / 100, 0, 0, 0)
            guideView.skip.background = drawable

            // 设置点击事件，点击后移除该视图并回调
            guideView.skip.setOnClickListener {
                decorView.removeView(guideView.root) //     点击跳过移除结束

                onClick.onDismiss()
            }
            guideView.aiInclude.setOnClickListener {
                decorView.removeView(guideView.root) //     AI识别课程
                onClick.onConfirm()
            }
            // An empty listener still makes the root clickable, so taps on the overlay are
            // consumed instead of reaching the screen underneath.
            guideView.root.setOnClickListener { }   //  点到引导弹窗的其它区域无任何回调处理

            decorView.addView(guideView.root)

            val sMainTitle = mAct.getString(R.string.guide_class_ai_title_add)
            val sContent = mAct.getString(R.string.guide_class_ai_content_add)
            // Title and body share one text view, separated by a newline; in the builder chain,
            // style(BOLD) follows the title and absoluteSize(14) follows the body.
            guideView.textGuideWords.text =
                SpannableBuilder.create(mAct)
                    .append("${sMainTitle}\n")
                    .style(Typeface.BOLD)
                    .append(sContent)
                    .absoluteSize(14)
                    .build()

            // 获取RelativeLayout的布局参数
            val paramsSpace = guideView.topContent.layoutParams as RelativeLayout.LayoutParams
            // 修改上边距
            paramsSpace.topMargin = finalTop
            // These params objects are changed in place after addView and never reassigned, so the
            // new margins take effect in the layout pass that addView requested. The casts require
            // topContent to sit in a RelativeLayout and topFlag in a LinearLayout.
            val paramsSpace2 = guideView.topFlag.layoutParams as LinearLayout.LayoutParams
            // 修改右边距
            paramsSpace2.rightMargin = rightMargin
        }
    }

    /**
     * Holds the views added by showSkipGuide so that clearGuideViews can remove them later.
     * Because it lives in this object, the list is shared across calls and activities. Only
     * showSkipGuide adds to it; the other guides track their views by tag instead.
     */
    val guideViews = java.util.ArrayList<View>()

    /**
     * Callbacks for the two laid-out guides: onDismiss follows a tap on skip, and onConfirm
     * follows a tap on the main action. Both run after the overlay has already been removed.
     */
    interface OnGuideClickListener {
        fun onDismiss()
        fun onConfirm()
    }


    fun showFirstStepWhenLaidOut(mAct: Activity, target: View, onClick: OnGuideClickListener) {
        // Uses the same deferral and tag replacement as the AI guide, but anchors this overlay
        // from the bottom of the decor view.
        target.post {
            // 获取Activity的根视图
            val decorView = mAct.window.decorView as ViewGroup

            val firstTag = "CurriculumViewGuideUtil_showFirstStep"
            decorView.removeView(decorView.findViewWithTag(firstTag))

            val loc = IntArray(2)
            target.getLocationOnScreen(loc)
            // The bottom anchor is the target's vertical centre plus 25dp. For example, at density
            // 2 a target at y 1800 with height 120 gives 1800 + 60 + 50 = 1910, and a 2340px decor
            // view then gives a bottomMargin of 430.
            val finalBottomY = loc[1] + target.height / 2 + DimenUtils.dpToPxInt(25f)
            val bottomMargin = decorView.height - finalBottomY

            val guideView = GuideNewComerAddBinding.inflate(mAct.layoutInflater)
            guideView.root.tag = firstTag

            //圆角背景
            val r = DimenUtils.dipToPxFloat(15f)
            val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
            val rr = RoundRectShape(outerR, null, null)
            val drawable = ShapeDrawable(rr)
            drawable.paint.color = Color.argb(255 * 30 / 100, 0, 0, 0)
            guideView.skip.background = drawable

            // 设置点击事件，点击后移除该视图并回调
            guideView.skip.setOnClickListener {
                decorView.removeView(guideView.root) //     点击跳过移除结束

                onClick.onDismiss()
            }

            guideView.root.setOnClickListener { }   //  点到引导弹窗的其它区域无任何回调处理
            guideView.ivAdd.setOnClickListener {
                decorView.removeView(guideView.root)    //  点到"+" 直接移除操作回调
                onClick.onConfirm()
            }
            val homeClickIcon = guideView.ivHomeClick
            // The layout must give ivHomeClick an AnimationDrawable background, otherwise this
            // cast throws. The animation is started before the overlay is attached.
            val drawable1 = homeClickIcon.background as AnimationDrawable
            drawable1.start()

            decorView.addView(guideView.root)

            val sMainTitle = mAct.getString(R.string.text_title_add_course)
            val sContent = mAct.getString(R.string.click_the_button_to_add_your_courses)
            guideView.textGuideWords.text =
                SpannableBuilder.create(mAct)
                    .append("${sMainTitle}\n")
                    .style(Typeface.BOLD)
                    .append(sContent)
                    .absoluteSize(14)
                    .build()

            // 获取RelativeLayout的布局参数
            val paramsSpace = guideView.guideContent.layoutParams as RelativeLayout.LayoutParams
            // 修改下边距
            paramsSpace.bottomMargin = bottomMargin

            // 手指图标位置
            val paramsHand = guideView.ivHomeClick.layoutParams as RelativeLayout.LayoutParams
            // The hand icon is pulled up from the content's bottom offset. With a bottomMargin of
            // 430 at density 2, the top margin is -430 - 85 = -515.
            paramsHand.topMargin = -bottomMargin - DimenUtils.dpToPxInt(42.5f)
        }
    }


    /**
     * Unlike the laid-out guides, this runs immediately and takes its position from guideTarget
     * rather than from a measured view. It clears the previously tracked views first, so repeated
     * calls do not stack.
     */
    fun showSkipGuide(mAct: Activity, guideTarget: GuideTarget, skipOnClick: () -> Unit) {
        // 在帧布局，添加虚化视图和提示图
        clearGuideViews(mAct)
        val decorView = mAct.window.decorView as ViewGroup
        val hollowView = HollowView(mAct)
        hollowView.setRect(
            guideTarget.x,
            guideTarget.y,
            guideTarget.width,
            guideTarget.height,
            1
        )
        // The views are added in this order: the HollowView sized to guideTarget, then the skip
        // button, then the hint. Each later view is drawn above the earlier ones, and each one is
        // tracked for removal.
        decorView.addView(hollowView)
        guideViews.add(hollowView)
        // 跳过按钮
        val skipText = TextView(mAct)
        val skipParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        skipText.text = mAct.resources.getString(R.string.jump_over)
        skipText.gravity = Gravity.CENTER
        skipText.setTextColor(mAct.resources.getColor(R.color.a13_allways_white))
        skipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        skipText.setPadding(
            DimenUtils.dpToPxInt(17f),
            DimenUtils.dpToPxInt(5f),
            DimenUtils.dpToPxInt(17f),
            DimenUtils.dpToPxInt(5f)
        )
        skipParams.gravity = Gravity.END
        skipParams.marginEnd = DimenUtils.dipToPxFloat(15F).toInt()
        // Setting y moves the button 51dp down through translation, while END gravity and the end
        // margin keep it 15dp from the end edge.
        skipText.y = DimenUtils.dipToPxFloat(51F)
        skipText.layoutParams = skipParams
        skipText.setBackgroundResource(R.drawable.shape_white_r15_stoker1)
        // Removes every tracked view before calling skipOnClick, so the callback runs with no
        // overlay left on screen.
        skipText.setOnClickListener {
            clearGuideViews(mAct)
            skipOnClick.invoke()
        }
        decorView.addView(skipText)
        guideViews.add(skipText)
        // iknow提示
        val iKnowContainer = LayoutInflater.from(mAct).inflate(
            R.layout.view_curriculum_view_guide_iknow, null
        )
        val iKnowParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        iKnowParams.gravity = Gravity.CENTER_HORIZONTAL
        // The hint is centred horizontally, then shifted toward the start by half of
        // guideTarget.x, and placed 91dp above guideTarget.y. For example, x 300 and y 600 at
        // density 2 give a marginStart of -150 and a topMargin of 600 - 182 = 418.
        iKnowParams.marginStart = -(guideTarget.x / 2).toInt()
        iKnowParams.topMargin = (guideTarget.y - DimenUtils.dpToPxInt(91f)).toInt()
        iKnowContainer.layoutParams = iKnowParams
        decorView.addView(iKnowContainer)
        guideViews.add(iKnowContainer)
    }

    /**
     * A null activity returns at once and leaves guideViews untouched. Otherwise each tracked view
     * is removed from that activity's decor view and the list is emptied.
     */
    fun clearGuideViews(activity: Activity?) {
        if (activity == null) {
            return
        }
        val decorView = activity.window.decorView as ViewGroup
        for (view in guideViews) {
            decorView.removeView(view)
        }
        guideViews.clear()
    }

    /** The user's timetables. */
    fun getTermTables(): List<TermTable> =
        DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).getAvailableTerms()
}
