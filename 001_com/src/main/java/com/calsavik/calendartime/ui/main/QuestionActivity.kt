/*
 * Runs a first-run questionnaire. A timed welcome animation plays first, then a non-swipeable
 * ViewPager2 of ItemQuestionFragment pages collects a UserState and a FunctionChoice. The page
 * fragments call the QuestionOperator methods to move between pages and record answers. Finishing
 * turns those two answers into four bottom tabs with buildGuideTabSets and publishes them as JSON
 * to the session, preferences and EventBus. A background save then stores them under
 * "tabbar_setting" and navigates to home one second later. The companion helpers take the activity
 * explicitly, because they run from delayed or background work that may outlive it.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.ui.main.QuestionActivity.UserState
import com.calsavik.calendartime.ui.main.QuestionActivity.FunctionChoice
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.UserSessionHelper
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.ActivityTransition
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BottomTabEvent
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.PayChannelHelper
import com.calsavik.calendartime.BasicGuideItem
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.GuideType
import com.calsavik.calendartime.LayerGoneEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SessionManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.databinding.ActivityQuestionBinding
import com.calsavik.calendartime.hide
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.onEnd
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setGone
import com.calsavik.calendartime.setOnClick
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.show
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.fragment.ItemQuestionFragment
import com.calsavik.calendartime.ui.mine.bean.TabSet
import com.calsavik.calendartime.ui.plan.PlanListFragment
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.utils.GsonUtils

/**
 * 问卷引导页：播放欢迎动画后逐页提问，完成后按用户选择配置底部 Tab 并进入首页。
 */
class QuestionActivity : BaseActivity(), QuestionOperator {

    companion object {
        /**
         * Maps each tab's code to its TabSetTrans configName, writing it into both typeStr and
         * titleStr of the same TabSet objects. The JSON already published by finishQuestionnaire
         * keeps codes such as "RC", while the stored config holds configNames. This is called on a
         * background thread, so the DAO write happens off the main thread.
         */
        fun saveTabSettings(tabs: List<TabSet>, activity: QuestionActivity) {
            // The cached user is read before the save and only decides between the update
            // broadcast and the need-login flag below.
            val currentUser = UserManager.apiService.getCachedUserInfo()
            val tabTypeSet = tabs.map {
                // first{} throws NoSuchElementException if a typeStr matches no TabSetTrans.code, so
                // every code produced by buildTabSets needs a matching entry.
                val trans = TabSet.TabSetTrans.values().first { candidate -> it.typeStr == candidate.code }
                it.typeStr = trans.configName
                // The title shown by MainActivity.tabTitle is overwritten here, so the stored
                // title equals the configName.
                it.titleStr = it.typeStr
                it
            }
            val json: String = GsonUtils.toJson(tabTypeSet)
            val bean: SystemConfigModel = SystemConfigModel()
            bean.configKey = "tabbar_setting"
            bean.configContent = json
            // With no DAO the config is silently not saved, but the broadcast and the navigation
            // still run.
            val dao: SystemConfigDao? = DaoProvider.systemConfigDao
            if (dao != null) {
                dao.saveOrUpdate(bean)
            }
            if (currentUser != null) {
                UpdateDataReceiver.sendUpdateBroadcast()
            } else {
                SessionManager.setNeedLogin(true)
            }
            // The one-second delay keeps the loading shown. navigateToHome re-checks that the
            // activity is alive, so leaving the screen in the meantime makes this a no-op.
            ThreadUtils.postDelayed({
                navigateToHome(activity)
            }, 1000)
        }

        /**
         * With a logged-in user, this opens PlanListFragment with back navigation disabled and
         * finishes. Otherwise it resolves a pending basic-guide dialog and just finishes.
         * skipQuestions repeats both branches inline, so a change here needs the same change
         * there.
         */
        fun navigateToHome(activity: QuestionActivity) {
            if (ActivityStateUtil.isActivityAlive(activity)) {
                // Clears the loading started by finishQuestionnaire before leaving the screen.
                LoadingHelper.reset(); Analytics.onEvent("EnterHomepage"); SessionManager.markLaunched()
                if ((UserSessionHelper.getUserInfo() != null)) {
                    val bundle = Bundle()
                    bundle.putBoolean("isCanBack", false)
                    PlanListFragment.setSelectPlanPending(true)
                    ContainerActivity.start(activity, PlanListFragment::class.java, bundle)
                    activity.finish()
                } else {
                    // With an empty dialog queue, or a head item of another type, nothing is
                    // changed and the activity simply finishes.
                    val current = SplashDialogManager.dialogQueue.firstOrNull()
                    if (current is BasicGuideItem) {
                        current.type = GuideType.none
                        // Persists the guide type name so the same guide is recorded under the
                        // first-basic-functions key.
                        SpManager.setCommString(
                            SpManager.getFirstBasicFunctionsGuide(),
                            current.type.name
                        )
                        SplashDialogManager.INSTANCE.setCurrentDialog(SplashDialogManager.lastDialog)
                    }
                    activity.finish()
                }
            }
        }

        /**
         * Runs 500 ms after onCreate, so the alive check stops the animation from starting on a
         * finished activity.
         */
        fun runIntroAnimation(activity: QuestionActivity) {
            if (!ActivityStateUtil.isActivityAlive(activity)) return
            activity.playIntroAnimation()
        }

        fun smoothScrollToPage(activity: QuestionActivity, index: Int) {
            // The cast relies on ViewPager2's first child being its internal RecyclerView. The
            // smooth scroller animates page moves even though user swiping is disabled.
            val rv = activity.mBind.viewpageLayout.getChildAt(0) as RecyclerView
            val smoothScroller = object : LinearSmoothScroller(activity.mBind.viewpageLayout.context) {}
            smoothScroller.setTargetPosition(index)
            // If the RecyclerView has no layout manager yet, no scroll happens.
            rv.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    enum class UserState { STUDENT, OFFICE }
    enum class FunctionChoice { SCHEDULE, TARGET, CLASS, NOTE }

    /**
     * These defaults are what buildGuideTabSets receives when the questionnaire ends before the
     * fragments set answers, for example a skip from page 3 or later.
     */
    private var userState = UserState.STUDENT
    private var functionChoice = FunctionChoice.SCHEDULE
    /**
     * The companion helpers read this binding directly, so they must only run after onCreate has
     * inflated it.
     */
    private lateinit var mBind: ActivityQuestionBinding
    private var adapter: FragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = ActivityQuestionBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        setStatusBarColor(resources.getColor(R.color.white))
        StatusBarHelper.applyInsets(this)

        Analytics.onEvent("DSurveyFunnel", "欢迎语")

        // The welcome animation starts half a second after creation, and the ViewPager below is
        // set up immediately.
        ThreadUtils.postDelayed({
            runIntroAnimation(this)
        }, 500)

        initViewPager()
        setOnClick(mBind.mBack) { goToPreviousPage() }
        setOnClick(mBind.mJump) { skipQuestions() }
        // For channel type B the indicator is set to 3 pages, matching the 3-page count the
        // adapter uses for every type other than A.
        if (PayChannelHelper().apply { prepare() }.getChannelType() == PayChannelType.UserType.B) {
            mBind.indicator.setPageCount(3)
        }

        mBind.viewpageLayout.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // The indicator follows the scroll offset continuously, not just the final page.
                mBind.indicator.setPageOffset(position, positionOffset)
            }

            // Hides the back button on the first page and lets the newly selected fragment refresh
            // its options. This is skipped if that fragment is not in the adapter's list.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mBind.mBack.setGone()
                } else {
                    mBind.mBack.show()
                }
                adapter?.getFragmentAt(position)?.updateOptionViews()
            }
        })
    }

    /**
     * 欢迎文案两段淡入淡出、图标淡出，结束后隐藏欢迎区并将问卷区从屏幕右侧滑入。
     */
    private fun playIntroAnimation() {
        // All nine animators run in one playTogether set, so each startDelay is an offset from the
        // set's start. text1 is visible from 0–700 to 1700–2350 ms, and text2 from 350–1000 to
        // 2000–2700 ms. At 2700 ms both texts swap content and fade in until 3350, then fade out
        // from 4350 to 5000. The icon fades from 4800 to 5400 ms, where the whole set ends.
        val showFirst = ObjectAnimator.ofFloat(mBind.text1, "alpha", 0f, 1f)
            .setDuration(700)
        val hideFirst = ObjectAnimator.ofFloat(mBind.text1, "alpha", 1f, 0f)
            .setDuration(650)
        hideFirst.startDelay = 1700
        val showSecond = ObjectAnimator.ofFloat(mBind.text2, "alpha", 0f, 1f)
            .setDuration(650)
        showSecond.startDelay = 350
        val hideSecond = ObjectAnimator.ofFloat(mBind.text2, "alpha", 1f, 0f)
            .setDuration(700)
        hideSecond.startDelay = 2000

        // The new copy is set exactly when text2 reaches zero alpha at 2700 ms, the moment both
        // late fade-ins begin, so the swap is not visible.
        hideSecond.onEnd {
            // 切换到第二段文案
            mBind.text1.text = "完成这些小问题"
            mBind.text1.setTextColorRes(R.color.a2_font_main)
            mBind.text2.text = "我可以帮助你定制个性化功能"
        }
        val showFirstLate = ObjectAnimator.ofFloat(mBind.text1, "alpha", 0f, 1f)
            .setDuration(650)
        showFirstLate.startDelay = 2700
        val hideFirstLate = ObjectAnimator.ofFloat(mBind.text1, "alpha", 1f, 0f)
            .setDuration(650)
        hideFirstLate.startDelay = 4350
        val showSecondLate = ObjectAnimator.ofFloat(mBind.text2, "alpha", 0f, 1f)
            .setDuration(650)
        showSecondLate.startDelay = 2700
        val hideSecondLate = ObjectAnimator.ofFloat(mBind.text2, "alpha", 1f, 0f)
            .setDuration(650)
        hideSecondLate.startDelay = 4350

        val iconHide = ObjectAnimator.ofFloat(mBind.iconImg, "alpha", 1f, 0f).setDuration(600)
        iconHide.startDelay = 4800

        val animations = AnimatorSet()
        animations.playTogether(
            showFirst,
            hideFirst,
            showSecond,
            hideSecond,
            showFirstLate,
            showSecondLate,
            hideFirstLate,
            hideSecondLate,
            iconHide
        )
        animations.start()
        // The listener is added right after start, which still works because the set runs for
        // about 5.4 seconds before it ends.
        animations.onEnd {
            mBind.firstLayout.hide()
            // Places the question area one screen width to the right, then animates translationX
            // to 0 over 200 ms so it slides in from the right edge.
            mBind.questionLayout.setX(DimenUtils.getScreenWidth().toFloat())
            mBind.questionLayout.show()
            ObjectAnimator.ofFloat(
                mBind.questionLayout, "translationX",
                DimenUtils.getScreenWidth().toFloat(), 0f
            ).apply {
                duration = 200
                interpolator = DecelerateInterpolator()
                start()
            }
            Analytics.onEvent("guidegendershow")
            Analytics.onEvent("DSurveyFunnel", "性别选择")
        }
    }

    private fun initViewPager() {
        adapter = FragmentAdapter(this, this)
        mBind.viewpageLayout.adapter = adapter
        // Swiping is disabled, so pages change only through scrollToPage. The limit of 7 keeps all
        // of the at most 8 pages attached once created.
        mBind.viewpageLayout.isUserInputEnabled = false
        mBind.viewpageLayout.offscreenPageLimit = 7
    }

    /**
     * The scroll is posted so it runs after any pending layout of the pager. The funnel event is
     * reported at once for the target index, whether moving forward or back.
     */
    fun scrollToPage(index: Int) {
        mBind.viewpageLayout.post {
            smoothScrollToPage(this, index)
        }
        trackPageFunnel(index)
    }

    /**
     * 按页码上报问卷漏斗步骤。
     */
    private fun trackPageFunnel(index: Int) {
        // For example, index 3 reports "最大挑战", and any index from 7 up, or a negative one, falls
        // to "功能组合".
        val step = when (index) {
            0 -> "性别选择"
            1 -> "人生阶段"
            2 -> "功能选择"
            3 -> "最大挑战"
            4 -> "存在问题"
            5 -> "希望改进"
            6 -> "种草渠道"
            else -> "功能组合"
        }
        Analytics.onEvent("DSurveyFunnel", step)
    }

    override fun goToNextPage() {
        if (ActivityStateUtil.isActivityAlive(this)) {
            val next = mBind.viewpageLayout.currentItem + 1
            // The next fragment animates its content before the scroll starts. If that fragment
            // has not been created yet, getFragmentAt returns null and the animation is skipped.
            adapter?.getFragmentAt(next)?.animateContentShift()
            scrollToPage(next)
        }
    }

    /**
     * Keeps its own list of created fragments so the activity can reach a page's fragment by
     * index. This assumes fragments are created in position order, so list index equals page
     * position.
     */
    inner class FragmentAdapter(activity: FragmentActivity, val operate: QuestionOperator) :
        FragmentStateAdapter(activity) {

        /**
         * Only the upper bound is checked, so callers pass positions of 0 or more.
         */
        fun getFragmentAt(pos: Int): ItemQuestionFragment? =
            if (pos >= fragments.size) null else fragments[pos]

        /**
         * A new PayChannelHelper is prepared on every call. Channel type A gets all 8 question
         * pages, and every other type gets 3.
         */
        override fun getItemCount(): Int =
            if (PayChannelHelper().apply { prepare() }.getChannelType() == PayChannelType.UserType.A) 8 else 3

        override fun createFragment(position: Int): ItemQuestionFragment {
            // Each created fragment is appended. A recreated page would be appended again rather
            // than replacing its earlier entry.
            return ItemQuestionFragment(position, operate).also {
                fragments.add(it)
            }
        }

        private val fragments: MutableList<ItemQuestionFragment> = mutableListOf()
    }

    override fun setFunctionChoice(choice: FunctionChoice) {
        functionChoice = choice
        // The choice is persisted immediately under "key_user_choose_function", separately from
        // the tab setup done at the end.
        SpManager.setCommString("key_user_choose_function", choice.name)
    }

    override fun finish() {
        super.finish()
        // The transition flag is turned off after every finish, including those from
        // navigateToHome and skipQuestions.
        ActivityTransition.setTransitionEnabled(false)
    }

    override fun skipQuestions() {
        // LayerGoneEvent is posted before either branch, so subscribers hear it whether the user
        // skips early or late.
        EventBus.getDefault().post(LayerGoneEvent("layerGone"))
        // On pages 0–2 the user goes home without any tab setup and with the female flag stored as
        // false. From page 3 on, the answers so far are used to finish the questionnaire.
        if (mBind.viewpageLayout.currentItem < 3) {
            SessionManager.markLaunched(); SpManager.commonSetBool("key_user_female", false); Analytics.onEvent("EnterHomepage");
            if ((UserSessionHelper.getUserInfo() != null)) {
                val bundle = Bundle()
                bundle.putBoolean("isCanBack", false)
                PlanListFragment.setSelectPlanPending(true)
                ContainerActivity.start(this, PlanListFragment::class.java, bundle)
                finish()
            } else {
                val current = SplashDialogManager.dialogQueue.firstOrNull()
                if (current is BasicGuideItem) {
                    current.type = GuideType.none
                    SpManager.setCommString(
                        SpManager.getFirstBasicFunctionsGuide(),
                        current.type.name
                    )
                    SplashDialogManager.INSTANCE.setCurrentDialog(SplashDialogManager.lastDialog)
                }
                finish()
            }
        } else {
            finishQuestionnaire()
        }
    }

    override fun setUserState(userState: UserState) {
        this.userState = userState
    }

    override fun getUserState(): UserState {
        return userState
    }

    override fun getFunctionChoice(): FunctionChoice {
        return functionChoice
    }

    override fun goToPreviousPage() {
        // On the first page this is a no-op, so the index never goes below 0.
        if (mBind.viewpageLayout.currentItem == 0) {
            return
        }
        scrollToPage(mBind.viewpageLayout.currentItem - 1)
    }


    override fun finishQuestionnaire() {
        // The order matters. The tabs are built and serialized with their codes, published to the
        // session, preferences and EventBus, and the loading is shown. Only then does the
        // background save convert the codes to configNames and schedule navigation, and
        // navigateToHome clears the loading.
        Analytics.onEvent("grown_attribution_event_wenJuanfinised"); EventBus.getDefault().post(LayerGoneEvent("layerGone"))
        val tabSet = buildGuideTabSets(userState, functionChoice)
        val bottomInfoJson = GsonUtils.toJson(tabSet)
        SessionManager.setTabInfo(bottomInfoJson); SpManager.setBottomTabSetInfo(bottomInfoJson);
        EventBus.getDefault().post(BottomTabEvent(bottomInfoJson))
        LoadingHelper.showLoading(this)
        // saveTabSettings mutates the same TabSet list after bottomInfoJson was produced, which is
        // why the published JSON still carries the codes.
        ThreadUtils.runInBackground {
            saveTabSettings(tabSet, this)
        }
    }

    override fun onBackPressed() {
        // On the first page, back sends the whole task to the background instead of finishing, so
        // the questionnaire is not dismissed.
        if (mBind.viewpageLayout.currentItem == 0) {
            moveTaskToBack(true)
            return
        }
        goToPreviousPage()
    }

    /** A page's question and the user's answer to it, as QuestionPageCallback hands them over. */
    class Question

    class Answer
}

/**
 * 根据用户身份与所选功能生成底部 Tab 列表。
 */
internal fun buildGuideTabSets(userState: QuestionActivity.UserState, functionChoice: QuestionActivity.FunctionChoice): List<TabSet> {
    // Every branch adds exactly four tabs, and both whens are exhaustive over their enums, so the
    // result always has four entries. RC is always first and ST always second. The last
    // constructor argument counts 0 to 3 in list order.
    val result = mutableListOf<TabSet>()
    when (userState) {
        // For students, SCHEDULE and TARGET share one list: RC, ST, DK, KCB. CLASS moves KCB ahead
        // of DK, giving RC, ST, KCB, DK.
        UserState.STUDENT -> when (functionChoice) {
            FunctionChoice.SCHEDULE,
            FunctionChoice.TARGET -> {
                result.add(
                    TabSet(
                        "RC",
                        MainActivity.tabTitle("RC"),
                        1, false, 0
                    )
                )
                result.add(
                    TabSet(
                        "ST",
                        MainActivity.tabTitle("ST"),
                        1, false, 1
                    )
                )
                result.add(
                    TabSet("DK", MainActivity.tabTitle("DK"), 1, false, 2)
                )
                result.add(
                    TabSet(
                        "KCB",
                        MainActivity.tabTitle("KCB"),
                        1, false, 3
                    )
                )
            }
            FunctionChoice.CLASS -> {
                result.add(
                    TabSet(
                        "RC",
                        MainActivity.tabTitle("RC"),
                        1, false, 0
                    )
                )
                result.add(
                    TabSet(
                        "ST",
                        MainActivity.tabTitle("ST"),
                        1, false, 1
                    )
                )
                result.add(
                    TabSet(
                        "KCB",
                        MainActivity.tabTitle("KCB"),
                        1, false, 2
                    )
                )
                result.add(
                    TabSet("DK", MainActivity.tabTitle("DK"), 1, false, 3)
                )
            }
            // For a student choosing NOTE, BJ takes DK's place, giving RC, ST, KCB, BJ.
            FunctionChoice.NOTE -> {
                result.add(
                    TabSet(
                        "RC",
                        MainActivity.tabTitle("RC"),
                        1, false, 0
                    )
                )
                result.add(
                    TabSet(
                        "ST",
                        MainActivity.tabTitle("ST"),
                        1, false, 1
                    )
                )
                result.add(
                    TabSet(
                        "KCB",
                        MainActivity.tabTitle("KCB"),
                        1, false, 2
                    )
                )
                result.add(
                    TabSet("BJ", MainActivity.tabTitle("BJ"), 1, false, 3)
                )
            }
        }
        // For office users, SCHEDULE and TARGET give RC, ST, DK, YY, with YY in place of the
        // students' KCB. CLASS gives the same list as students' CLASS.
        UserState.OFFICE -> when (functionChoice) {
            FunctionChoice.SCHEDULE,
            FunctionChoice.TARGET -> {
                result.add(
                    TabSet(
                        "RC",
                        MainActivity.tabTitle("RC"),
                        1, false, 0
                    )
                )
                result.add(
                    TabSet(
                        "ST",
                        MainActivity.tabTitle("ST"),
                        1, false, 1
                    )
                )
                result.add(
                    TabSet("DK", MainActivity.tabTitle("DK"), 1, false, 2)
                )
                result.add(
                    TabSet("YY", MainActivity.tabTitle("YY"), 1, false, 3)
                )
            }
            FunctionChoice.CLASS -> {
                result.add(
                    TabSet(
                        "RC",
                        MainActivity.tabTitle("RC"),
                        1, false, 0
                    )
                )
                result.add(
                    TabSet(
                        "ST",
                        MainActivity.tabTitle("ST"),
                        1, false, 1
                    )
                )
                result.add(
                    TabSet(
                        "KCB",
                        MainActivity.tabTitle("KCB"),
                        1, false, 2
                    )
                )
                result.add(
                    TabSet("DK", MainActivity.tabTitle("DK"), 1, false, 3)
                )
            }
            // For an office user choosing NOTE, the tabs are RC, ST, BJ, DK, with no KCB and BJ
            // ahead of DK.
            FunctionChoice.NOTE -> {
                result.add(
                    TabSet(
                        "RC",
                        MainActivity.tabTitle("RC"),
                        1, false, 0
                    )
                )
                result.add(
                    TabSet(
                        "ST",
                        MainActivity.tabTitle("ST"),
                        1, false, 1
                    )
                )
                result.add(
                    TabSet("BJ", MainActivity.tabTitle("BJ"), 1, false, 2)
                )
                result.add(
                    TabSet("DK", MainActivity.tabTitle("DK"), 1, false, 3)
                )
            }
        }
    }
    // Each code returned here must have a TabSetTrans entry for saveTabSettings to succeed.
    return result
}
