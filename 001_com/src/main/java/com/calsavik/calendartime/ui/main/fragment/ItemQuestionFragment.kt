/*
 * Renders one page of an eight-step onboarding questionnaire, chosen by pageIndex 0 to 7, and
 * reports the answers to the host QuestionOperator. onViewCreated sets the title, the next button
 * and the page-4 and page-7 hints once, while onResume rebuilds the page body each time through
 * populateOptions. Pages 0 to 4 and page 6 turn each entry of optionsByStep into a clickable
 * TextView. Page 5 shows one picture and page 7 a grid of tab previews, both derived from the user
 * state and function choice stored in the operator on pages 1 and 2. Single-choice pages advance
 * on click after the title slides out, while page 4 collects several answers in selectedOptions
 * and advances only through the next button.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AbTestVipPopup
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.setClickListener
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemQuestionFragmentBinding
import com.calsavik.calendartime.databinding.ItemQuestionGroupBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.QuestionActivity
import com.calsavik.calendartime.ui.main.QuestionOperator
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.PayChannelType

class ItemQuestionFragment() : Fragment() {

    private lateinit var mBind: ItemQuestionFragmentBinding

    /**
     * Indexed by pageIndex, one title per page 0 to 7; entries 5 and 6 are never shown because
     * updateTitle builds styled titles for those pages instead.
     */
    private val questionTitles = arrayListOf(
        "你是男生还是女生呢？",
        "当前你的人生阶段是？",
        "你的使用场景是？",
        "最符合你目前的状态是？",
        "你是否存在以下问题？",
        "太棒了！\n你将成为时间管理大师",
        "你从哪里了解到指尖时光的？",
        "根据你的情况\n我们为您推荐以下管理方式",
    )

    /**
     * Icons for page 0, matched to optionsByStep[0] by position, so both lists must keep the same
     * length and order.
     */
    private var guideIcons = listOf(R.mipmap.guide_icon_woman, R.mipmap.guide_icon_man, R.mipmap.guide_icon_secrecy)

    /**
     * One option list per page; pages 5 and 7 have empty lists, which makes populateOptions skip
     * the row loop and build their special content instead. A row's position in its list is what
     * the click handler maps to stored answers and analytics labels, so reordering a list changes
     * what is recorded.
     */
    private val optionsByStep = arrayListOf(
        listOf(
            "女生",
            "男生",
            "保密"
        ),
        listOf(
            "初高中",
            "大学生",
            "读研博士",
            "上班族",
            "自由职业",
            "其他"
        ),
        listOf(
            "日程待办管理\n（如会议、活动、日常任务）",
            "好习惯养成\n（如健身、学习、健康饮食目标）",
            "课程表管理\n（如学生、教育工作者）",
            "笔记备忘录\n（如会议记录、生活琐事）",
        ),
        listOf(
            "没做过计划，想通过做计划提高自己",
            "做过很多计划，但是无法坚持",
            "只有遇到紧急的事时，才会做计划",
            "一直在做计划，但没有好的工具",
            "其他"
        ),
        listOf(
            "经常感到时间不够用，难以完成所有计划",
            "常常忘记重要的会议、约会或截止日期",
            "花费过多时间在计划上，而执行效率很低",
            "日程安排过于混乱，难以一目了然地梳理事件",
            "其他"
        ),
        arrayListOf(),
        listOf(
            "应用商店",
            "好友推荐",
            "小红书",
            "抖音",
            "UP主推荐",
            "其他"
        ),
        arrayListOf(),
        )

    /**
     * Positions picked on page 4, the only multi-choice page; the set lives on the fragment rather
     * than on the views, so picks survive the rebuild in onResume and decide whether the next
     * button accepts a click.
     */
    private val selectedOptions = mutableSetOf<Int>()

    /**
     * Which page this instance shows, 0 to 7; it selects the title, the options and every
     * page-specific branch below.
     */
    private var pageIndex = 0

    /**
     * Host callbacks for advancing, skipping and storing answers; nullable, so every call goes
     * through ?. and is skipped when it is null.
     */
    private var operate: QuestionOperator? = null

    /**
     * Fields are set only here; with the no-argument constructor pageIndex stays 0 and operate
     * stays null.
     */
    constructor(pos: Int, operate: QuestionOperator) : this() {
        this.pageIndex = pos
        this.operate = operate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBind is assigned only here; the public methods that can run outside the view lifecycle
        // check isInitialized before touching it.
        mBind = ItemQuestionFragmentBinding.inflate(inflater, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The multi-choice hint shows only on page 4, matching the toggle behaviour in the click
        // handler.
        mBind.canSelMore.setVisible(pageIndex == 4)
        updateTitle()
        updateNextButton()
        // Page 7 is the only page that shows tipMsg.
        mBind.tipMsg.setVisible(pageIndex == 7)
    }

    override fun onResume() {
        super.onResume()
        populateOptions()
    }

    /**
     * This runs on every resume, so the view list is rebuilt from scratch each time. That is why
     * removeAllViews comes first, and why page 4 rows take their selected look from selectedOptions.
     */
    private fun populateOptions() {
        // For page 5 or 7 this list is empty, so control falls through to the special layouts
        // after the loop.
        var options = optionsByStep[pageIndex]
        mBind.questionContent.removeAllViews()
        var index = 0
        if (options.isNotEmpty()) {
            for (i in options.indices) {
                var displayText: CharSequence = options[i]
                val textView = TextView(activity)
                textView.gravity = Gravity.CENTER
                // On page 0 the icon at guideIcons[i] is put in front of the text as a 14dp by
                // 14dp image; for example row 1 gets guide_icon_man before its label.
                if (pageIndex == 0) {
                    displayText = SpannableBuilder.create(ZjzyApplication.instance())
                        .appendImage(
                            guideIcons[i],
                            ZjzyApplication.instance().dpToPxInt(14),
                            ZjzyApplication.instance().dpToPxInt(14)
                        ).append(" " + options[i]).build()
                } else if (pageIndex == 2) {
                    // Every page-2 option holds exactly one line break, which texts[1] relies on;
                    // the size, style and color calls come after the second line is appended.
                    val texts = displayText.split("\n")
                    displayText =
                        SpannableBuilder.create(ZjzyApplication.instance()).append(texts[0])
                            .append("\n" + texts[1])
                            .size(13).style(Typeface.NORMAL).color(R.color.a4_font_secondary)
                            .build()
                }
                textView.text = displayText
                textView.setTextColorRes(R.color.a3_font_auxiliary)
                textView.setTextAppearance(R.style.d10FontStyle)
                // Every row starts in the auxiliary colour; only a page-4 row already in
                // selectedOptions is rebuilt in the selected state with the main text colour.
                if (pageIndex == 4 && selectedOptions.contains(i)) {
                    textView.isSelected = true
                    textView.setTextColorRes(R.color.a2_font_main)
                }
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Page-2 rows are 70dp tall to fit their two lines and all other rows 54dp, each
                // with 20dp below and 30dp on both sides.
                layoutParams.height =
                    if (pageIndex == 2) ZjzyApplication.instance().dpToPxInt(70) else ZjzyApplication.instance()
                        .dpToPxInt(54)
                layoutParams.bottomMargin = ZjzyApplication.instance().dpToPxInt(20)
                layoutParams.leftMargin = ZjzyApplication.instance().dpToPxInt(30)
                layoutParams.rightMargin = ZjzyApplication.instance().dpToPxInt(30)
                textView.layoutParams = layoutParams
                textView.setBackgroundResource(R.drawable.selector_question_guide)
                textView.setLineSpacing(0.5f, 1.2f)
                // index always equals i here; copying it into a val gives each click lambda its
                // own row position.
                val position = index

                textView.setClickListener {
                    val clickedView = it as TextView
                    // Clicks that LoadingHelper.isFastClick() flags return before any answer is
                    // stored or logged.
                    if (LoadingHelper.isFastClick()) {
                        return@setClickListener
                    }
                    if (pageIndex == 0) {
                        // Only position 0 stores true; positions 1 and 2 both store false under
                        // the same key.
                        SpManager.commonSetBool("key_user_female", position == 0)
                        var item = when (position) {
                            0 -> "女性"
                            1 -> "男性"
                            else -> "保密"
                        }
                        Analytics.onEvent("CSurveyPortrait", item)
                    }
                    if (pageIndex == 1) {
                        // Positions 0 to 2 map to STUDENT and 3 to 5 to OFFICE, so position 5, the
                        // last option, counts as OFFICE; the analytics label follows the same
                        // split.
                        var role = if (position <= 2) QuestionActivity.UserState.STUDENT else QuestionActivity.UserState.OFFICE
                        operate?.setUserState(role)
                        var item =
                            if (position <= 2) "学生" else "上班族"
                        Analytics.onEvent("CSurveyPortrait", item)
                    }
                    if (pageIndex == 2) {
                        // The chosen function is kept in the operator, and getGuidePicRes and
                        // getTabItems read it back later for pages 5 and 7.
                        operate?.setFunctionChoice(indexToType(position))
                        var item = when (position) {
                            0 -> "日程待办"
                            1 -> "目标打卡"
                            2 -> "课程表"
                            3 -> "笔记备忘"
                            else -> ""
                        }
                        Analytics.onEvent("CSurveyPortrait", item)
                    }
                    // Page 6 stores nothing in the operator and only logs under its own event
                    // name; any position past 4 logs the last label.
                    if (pageIndex == 6) {
                        var item = when (position) {
                            0 -> "应用商店"
                            1 -> "好友推荐"
                            2 -> "小红书"
                            3 -> "抖音"
                            4 -> "up主推荐"
                            else -> "其他"
                        }
                        Analytics.onEvent("GetAppSource", item)
                    }
                    // Page 4 toggles, so a second click on a row removes it from selectedOptions.
                    // The next button gets the full theme colour while at least one row is picked
                    // and otherwise dims to alpha 30, since (255 * 0.12).toInt() truncates 30.6.
                    if (pageIndex == 4) {
                        if (selectedOptions.contains(position)) {
                            textView.isSelected = false
                            clickedView.setTextColorRes(R.color.a3_font_auxiliary)
                            selectedOptions.remove(position)
                        } else {
                            textView.isSelected = true
                            clickedView.setTextColorRes(R.color.a2_font_main)
                            selectedOptions.add(position)
                        }
                        var background = (mBind.nextStep.background as GradientDrawable)
                        if (selectedOptions.isNotEmpty()) {
                            background.setColor(
                                ZjzyApplication.instance().resources.getColor(R.color.a1_theme_main)
                            )
                        } else {
                            background.setColor(
                                ColorUtils.withAlpha(
                                    ZjzyApplication.instance().resources.getColor(R.color.a1_theme_main),
                                    (255 * 0.12).toInt()
                                )
                            )
                        }
                    } else {
                        // All other option pages are single-choice: the row is marked and the page
                        // advances at once.
                        textView.isSelected = true
                        clickedView.setTextColorRes(R.color.a2_font_main)
                        // For user type B, answering page 2 calls operate.skipQuestions() instead
                        // of moving to the next page.
                        if (AbTestVipPopup().getUserType() == PayChannelType.UserType.B && pageIndex == 2) {
                            operate?.skipQuestions()
                        } else {
                            // The title slide starts 150ms after the click and runs 800ms, while
                            // goToNextPage is posted for 300ms, so the page changes while the
                            // title is still moving.
                            startSlideAnimation()
                            ThreadUtils.postDelayed(Runnable {
                                operate?.goToNextPage()
                            }, 300L)
                        }
                    }
                }
                mBind.questionContent.addView(textView)
                index++
            }
            // Returning here means the page-5 and page-7 branches run only for pages whose option
            // list is empty.
            return
        }
        // Page 5 shows one full-width image picked from the page-2 answer; adjustViewBounds with a
        // wrap-content height lets its height follow the image's aspect ratio.
        if (pageIndex == 5) {
            var img = ImageView(activity)
            img.setImageResource(getGuidePicRes())
            img.adjustViewBounds =true
            var options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            var layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            img.layoutParams = layoutParams
            mBind.questionContent.addView(img)
        }
        if (pageIndex == 7) {
            var tabItems = getTabItems()
            // two rows, each showing two consecutive tab items
            var rowIndex = 0
            for (row in 0..1) {
                var item = ItemQuestionGroupBinding.inflate(layoutInflater)
                // Row 0 takes items 0 and 1 and row 1 items 2 and 3; every STUDENT or OFFICE case
                // in getTabItems adds four items, and with a shorter list the size checks leave
                // the unfilled cells at their layout defaults.
                if (rowIndex < tabItems.size) {
                    item.iv1.setImageResource(tabItems[rowIndex].second)
                    item.tv1.text = tabItems[rowIndex].first
                }
                rowIndex++
                if (rowIndex < tabItems.size) {
                    item.iv2.setImageResource(tabItems[rowIndex].second)
                    item.tv2.text = tabItems[rowIndex].first
                }
                rowIndex++
                mBind.questionContent.addView(item.root)
            }
        }
    }

    /**
     * Clears the selected state of every option row and resets the next button to full colour; the
     * alive and isInitialized checks turn it into a no-op when there is no live view. On page 4 it
     * also empties selectedOptions and dims the button again, the same state updateNextButton sets
     * up.
     */
    fun updateOptionViews() {
        if (ActivityStateUtil.isFragmentAlive(this)) {
            if (::mBind.isInitialized) {
                for (view in mBind.questionContent.children) {
                    if (view is TextView) {
                        view.isSelected = false
                    }
                }
                var background = (mBind.nextStep.background as GradientDrawable)
                background.setColor(
                    ZjzyApplication.instance().resources.getColor(R.color.a1_theme_main)
                )
                if (pageIndex == 4) {
                    selectedOptions.clear()
                    background = (mBind.nextStep.background as GradientDrawable)
                    background.setColor(
                        ColorUtils.withAlpha(
                            ZjzyApplication.instance().resources.getColor(R.color.a1_theme_main),
                            (255 * 0.12).toInt()
                        )
                    )
                }
            }
        }
    }


    /**
     * Slides the option container in from the right over 500ms: x is moved to the real screen
     * width, then translationX is animated from that value back to the x read before the move. It
     * does nothing without a live, inflated view.
     */
    fun animateContentShift() {
        if (ActivityStateUtil.isFragmentAlive(this)) {
            if (::mBind.isInitialized) {
                var animTime = 500L
                val originalPosition = mBind.questionContent.x
                mBind.questionContent.x = ScreenUtils.HELPER.getRealScreenWidth().toFloat()
                val animator = ObjectAnimator.ofFloat(
                    mBind.questionContent, "translationX", mBind.questionContent.x,
                    originalPosition
                )
                animator.duration = animTime
                animator.start()
            }
        }
    }

    /**
     * A null function choice, including the case of a null operate, falls back to the schedule
     * picture.
     */
    private fun getGuidePicRes(): Int {
        return when (operate?.getFunctionChoice()) {
            null, QuestionActivity.FunctionChoice.SCHEDULE -> R.mipmap.guide_pic_schedule
            QuestionActivity.FunctionChoice.TARGET -> R.mipmap.guide_pic_daka
            QuestionActivity.FunctionChoice.CLASS -> R.mipmap.guide_pic_course
            QuestionActivity.FunctionChoice.NOTE -> R.mipmap.guide_pic_note
        }
    }

    /**
     * Builds the page-7 grid as (label, image) pairs in display order, chosen by user state and
     * then function choice; with no operator the list is empty.
     */
    private fun getTabItems(): List<Pair<String, Int>> {
        var items = arrayListOf<Pair<String, Int>>()
        var questionOperate = operate ?: return arrayListOf()
        when (questionOperate.getUserState()) {
            QuestionActivity.UserState.STUDENT -> {
                when (questionOperate.getFunctionChoice()) {
                    QuestionActivity.FunctionChoice.SCHEDULE -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("打卡", R.mipmap.guide_tab_pic_daka))
                        items.add(Pair("课程表", R.mipmap.guide_tab_pic_timetable))
                    }

                    QuestionActivity.FunctionChoice.TARGET -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("打卡", R.mipmap.guide_tab_pic_daka))
                        items.add(Pair("课程表", R.mipmap.guide_tab_pic_timetable))
                    }

                    QuestionActivity.FunctionChoice.CLASS -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("课程表", R.mipmap.guide_tab_pic_timetable))
                        items.add(Pair("打卡", R.mipmap.guide_tab_pic_daka))
                    }

                    QuestionActivity.FunctionChoice.NOTE -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("课程表", R.mipmap.guide_tab_pic_timetable))
                        items.add(Pair("笔记", R.mipmap.guide_tab_pic_biji))
                    }
                }
            }

            QuestionActivity.UserState.OFFICE -> {
                when (questionOperate.getFunctionChoice()) {
                    QuestionActivity.FunctionChoice.SCHEDULE -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("打卡", R.mipmap.guide_tab_pic_daka))
                        items.add(Pair("小组件", R.mipmap.guide_tab_pic_zujian))
                    }

                    QuestionActivity.FunctionChoice.TARGET -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("打卡", R.mipmap.guide_tab_pic_daka))
                        items.add(Pair("小组件", R.mipmap.guide_tab_pic_zujian))
                    }

                    QuestionActivity.FunctionChoice.CLASS -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("课程表", R.mipmap.guide_tab_pic_timetable))
                        items.add(Pair("打卡", R.mipmap.guide_tab_pic_daka))
                    }

                    QuestionActivity.FunctionChoice.NOTE -> {
                        items.add(Pair("日历", R.mipmap.guide_tab_pic_rili))
                        items.add(Pair("视图", R.mipmap.guide_tab_pic_view))
                        items.add(Pair("笔记", R.mipmap.guide_tab_pic_biji))
                        items.add(Pair("打卡", R.mipmap.guide_tab_pic_daka))
                    }
                }
            }
        }
        return items
    }

    /**
     * Sets up the next button once per view: its colour, its label on page 7 and one click handler
     * that dispatches on pageIndex.
     */
    private fun updateNextButton() {
        // The button appears only on pages 4, 5 and 7; on the other pages the option rows advance
        // the flow themselves.
        mBind.nextStep.setVisible(arrayOf(4, 5, 7).contains(pageIndex))
        var background = (mBind.nextStep.background as GradientDrawable)
        background.setColor(
            ZjzyApplication.instance().resources.getColor(R.color.a1_theme_main)
        )
        // Page 4 starts dimmed to alpha 30 because nothing is selected yet; the row click handler
        // restores the full colour on the first pick.
        if (pageIndex == 4) {
            background = (mBind.nextStep.background as GradientDrawable)
            background.setColor(
                ColorUtils.withAlpha(
                    ZjzyApplication.instance().resources.getColor(R.color.a1_theme_main),
                    (255 * 0.12).toInt()
                )
            )
        } else if (pageIndex == 7) {
            mBind.nextStep.text = "立即进入"
        }
        mBind.nextStep.setClickListener {
            if (pageIndex == 4) {
                // With nothing selected the click is ignored, so page 4 cannot be left without an
                // answer.
                if (selectedOptions.isEmpty()) return@setClickListener
                startSlideAnimation()
                ThreadUtils.postDelayed(Runnable {
                    operate?.goToNextPage()
                }, 300L)
            }
            if (pageIndex == 5) {
                startSlideAnimation()
                ThreadUtils.postDelayed(Runnable {
                    operate?.goToNextPage()
                }, 300L)
            }
            if (pageIndex == 7) {
                // Page 7 ends the questionnaire without a slide or delay.
                operate?.finishQuestionnaire()
            }
        }
    }

    /**
     * Only the title is animated; the 150ms delay plus the isFragmentAlive check skip the
     * animation if the fragment is gone by then. With fillAfter false the title does not keep its
     * final offset after the 800ms run.
     */
    private fun startSlideAnimation() {
        val slideAnimation = TranslateAnimation(0f, -ScreenUtils.HELPER.getRealScreenWidth().toFloat(), 0f, 0f)
        slideAnimation.duration = 800
        slideAnimation.fillAfter = false

        ThreadUtils.postDelayed(Runnable {
            if (ActivityStateUtil.isFragmentAlive(this)) {
                mBind.questionTitle.startAnimation(slideAnimation)
            }
        }, 150L)
    }

    /**
     * Maps a page-2 row position to its FunctionChoice; positions 0 to 2 map one to one and any
     * other position, in practice 3, gives NOTE.
     */
    private fun indexToType(index: Int): QuestionActivity.FunctionChoice {
        return when (index) {
            0 -> QuestionActivity.FunctionChoice.SCHEDULE
            1 -> QuestionActivity.FunctionChoice.TARGET
            2 -> QuestionActivity.FunctionChoice.CLASS
            else -> QuestionActivity.FunctionChoice.NOTE
        }
    }

    private fun updateTitle() {
        // Pages 5 and 6 get built titles with one part in the theme colour; every other page reads
        // questionTitles by pageIndex, so that list must keep one entry per page.
        mBind.questionTitle.text = if (pageIndex == 5) {
            SpannableBuilder.create(ZjzyApplication.instance()).append("太棒了!")
                .color(R.color.a1_theme_main).append("\n你将成为时间管理大师").build()
        } else if (pageIndex == 6) {
            SpannableBuilder.create(ZjzyApplication.instance()).append("您从哪里了解到")
                .append("指尖时光").color(R.color.a1_theme_main).append("的?").build()
        } else {
            questionTitles.get(pageIndex)
        }
        // Page 7 pulls the title up with a -20dp top margin and all other pages use 7dp; the
        // existing layout params object is changed in place.
        mBind.questionTitle.run {
            (mBind.questionTitle.layoutParams as LinearLayout.LayoutParams).topMargin =
                if (pageIndex == 7) ZjzyApplication.instance().dpToPxInt(-20) else ZjzyApplication.instance()
                    .dpToPxInt(7)
        }
    }
}
