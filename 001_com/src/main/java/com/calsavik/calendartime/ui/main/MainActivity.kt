/*
 * Runs the home screen. onCreate wires the pager, tab bar, drawer and intent handling, and
 * refreshNavigation turns the saved tab setting into tabKeys. The adapter's pages and the bar's
 * tabs are built from tabKeys in the same order. Every tab selection goes through showPage, which
 * moves the pager, saves the tab code and passes onPageHide/onPageVisible between the pages as the
 * shown page and the resumed state change. The companion holds process-wide state that other pages
 * set before or while the home runs: the live instance, the payment-return flag, the login-refresh
 * flag and the guide flag.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.RefHolders
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.TabSetChangedEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToMainAddEvent
import com.calsavik.calendartime.TouchEventListener
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ActivityMainBinding
import com.calsavik.calendartime.databinding.ItemCustomMainBottomTabLayoutBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassScheduleMainFragment
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter
import com.calsavik.calendartime.ui.main.fragment.AimsMainFragment
import com.calsavik.calendartime.ui.main.fragment.HomeMemoMainFragment
import com.calsavik.calendartime.ui.main.fragment.HomeNoteClassScheduleMainFragment
import com.calsavik.calendartime.ui.main.fragment.HomeNoteDiaryMainFragment
import com.calsavik.calendartime.ui.main.fragment.HomeNotePomodoroMainFragment
import com.calsavik.calendartime.ui.main.fragment.MineMainFragment
import com.calsavik.calendartime.ui.main.fragment.NoteDiaryMainFragment
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment
import com.calsavik.calendartime.ui.main.fragment.NotePomodoroFragment
import com.calsavik.calendartime.ui.main.fragment.NoteScheduleMainFragment
import com.calsavik.calendartime.ui.main.fragment.ProgressMainFragment
import com.calsavik.calendartime.ui.main.fragment.ProgressMainDrawerListener
import com.calsavik.calendartime.ui.mine.bean.TabSet
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * The home: a pager of tab pages (MBaseFragment) under a bottom tab bar built from the saved tab
 * setting (SpManager.getBottomTabSetInfo, "WD" always last). Tab codes without a page in the app
 * (JNR, SR) are left out. The selected code is kept in SpManager's bottom main index.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var adapter: MainPagerAdapter
    /**
     * Codes of the pages in the bar, in tab order: index i is both pager page i and tab i. It is
     * empty until the first refreshNavigation.
     */
    private var tabKeys: List<String> = emptyList()
    /**
     * While a listener is set, its answer replaces the activity's own touch handling in both
     * overrides below.
     */
    private var touchEventListener: TouchEventListener? = null

    /**
     * The page last passed to showPage. Only it receives onPageHide and onPageVisible.
     */
    var currentFragment: MBaseFragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared in onDestroy only while it still points here, so an older home that finishes
        // late does not drop a newer one.
        instance = this
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorResource(R.color.b1_bg_main)
        adapter = MainPagerAdapter(supportFragmentManager)
        binding.mMainContain.adapter = adapter
        binding.drawerLayout.addDrawerListener(ProgressMainDrawerListener())
        binding.closeEntry.setOnClickListener { binding.yearEndEntry.visibility = View.GONE }
        binding.mMainTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Must run before handleIntent, which looks codes up in tabKeys.
        refreshNavigation()
        handleIntent(intent)
        ThreadUtils.runInBackground(MainStartupRunnable(this, R.color.b1_bg_main))
        ThreadUtils.runInBackground(FirstRunDialogRunnable(this, this))
        // The new-user guide is skipped after a sign-in that asked for no guide.
        if (showGuide) binding.mMainContain.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(RefHolders.LongRef(), this))
        SplashDialogManager.INSTANCE.initDefaultSequence()
        SplashDialogManager.INSTANCE.buildFullQueue(1)
        SplashDialogManager.INSTANCE.showFirstDialog(this)
    }

    /** Builds the tabs again from the saved tab setting and shows the saved (or first) tab. */
    fun refreshNavigation() {
        // A setting that fails to parse gives an empty list, which leaves only the WD tab in the
        // bar.
        val saved = try {
            TabSet.getTabsBean(SpManager.getBottomTabSetInfo())
        } catch (e: Exception) {
            mutableListOf()
        }
        // Keeps open tabs and maps each typeStr to the code of the TabSetTrans whose configName
        // equals it, or keeps typeStr when none does. It then drops WD and codes without a page,
        // removes repeats and appends WD. Example: open tabs resolving to RC, JNR, RC, WD give
        // [RC, WD].
        val keys = saved.filter { it.open == 1 }
            .map { tab -> TabSet.TabSetTrans.values().firstOrNull { it.configName == tab.typeStr }?.code ?: tab.typeStr }
            .filter { it != TAB_MINE && createPage(it) != null }.distinct() + TAB_MINE
        // An unchanged list keeps the existing pages and selection, so repeated calls from events,
        // resumes and refresh() cost nothing.
        if (keys == tabKeys) return
        tabKeys = keys
        // The !! holds because every kept key, WD included, passed createPage above.
        adapter.setFragmentsAndTitles(keys.map { createPage(it)!! }, keys.map { tabTitle(it) })
        // Asks the pager to keep all pages loaded, so switching tabs does not recreate them.
        binding.mMainContain.offscreenPageLimit = keys.size
        binding.mMainTabLayout.removeAllTabs()
        keys.forEach { key ->
            val item = ItemCustomMainBottomTabLayoutBinding.inflate(layoutInflater)
            item.itemMainTabCustomText.text = tabTitle(key)
            item.itemMainTabCustomIcon.setImageDrawable(tabIcon(key))
            // Added unselected so no onTabSelected fires while the bar is still being built.
            binding.mMainTabLayout.addTab(binding.mMainTabLayout.newTab().setCustomView(item.root).setText(tabTitle(key)), false)
        }
        // A saved code no longer in the bar gives -1, which becomes the first tab.
        val index = keys.indexOf(SpManager.getBottomMainIndex()).coerceAtLeast(0)
        binding.mMainTabLayout.getTabAt(index)?.select()
        // Also called directly because select() may not report a new selection. A second call for
        // the same page stops at the identity check in showPage.
        showPage(index)
    }

    /** The tab setting page saved a new tab bar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSetChanged(event: TabSetChangedEvent) = refreshNavigation()

    /** The view tab's free-user tip asks the home for its add entry: the quick schedule sheet on today. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToMainAdd(event: ToMainAddEvent) {
        // Joda's monthOfYear is 1-based, as the dialog receives it.
        val today = DateTime()
        val dialog = BottomScheduleCreateDialog(this, today.year, today.monthOfYear, today.dayOfMonth)
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        BottomScheduleCreateDialog.setSource("首页")
        dialog.show(supportFragmentManager, "addSchedule_main")
    }

    /**
     * Returns a new fragment on every call. It gives null for codes with no home page (JNR, SR,
     * any unknown), and refreshNavigation uses that null to drop them.
     */
    private fun createPage(key: String): MBaseFragment? = when (key) {
        "RC" -> NoteScheduleMainFragment()
        "ST" -> ProgressMainFragment()
        "DK" -> AimsMainFragment()
        "YY" -> NoteMainFragment()
        "BJ" -> HomeNoteDiaryMainFragment()
        "FQZ" -> HomeNotePomodoroMainFragment()
        "KCB" -> HomeNoteClassScheduleMainFragment()
        "BWL" -> HomeMemoMainFragment()
        "WD" -> MineMainFragment()
        else -> null
    }

    private fun tabIcon(key: String): StateListDrawable {
        val (normal, selected) = when (key) {
            "RC" -> R.mipmap.tab_icon_schedule_nor to R.mipmap.tab_icon_schedule_sele
            "ST" -> R.mipmap.tab_icon_view_nor to R.mipmap.tab_icon_view_sele
            "DK" -> R.mipmap.tab_icon_punchtheclock_nor to R.mipmap.tab_icon_punchtheclock_sele
            "YY" -> R.mipmap.tab_icon_use_nor to R.mipmap.tab_icon_use_sele
            "BJ" -> R.mipmap.tab_icon_diary_nor to R.mipmap.tab_icon_diary_sele
            "FQZ" -> R.mipmap.tab_icon_tomato_nor to R.mipmap.tab_icon_tomato_sele
            "KCB" -> R.mipmap.tab_icon_classschedule_nor to R.mipmap.tab_icon_classschedule_sele
            "BWL" -> R.mipmap.tab_icon_beiwang_nor to R.mipmap.tab_icon_beiwang_sele
            else -> R.mipmap.tab_icon_my_nor to R.mipmap.tab_icon_my_sele
        }
        return StateListDrawable().apply {
            // A StateListDrawable uses the first state that matches, and an empty state matches
            // everything, so the selected entry must be added first.
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(this@MainActivity, selected))
            addState(intArrayOf(), ContextCompat.getDrawable(this@MainActivity, normal))
        }
    }

    private fun showPage(position: Int) {
        // Ignores positions outside the bar, such as any call before the first refreshNavigation.
        if (position !in tabKeys.indices) return
        binding.mMainContain.setCurrentItem(position, false)
        // Stores the code, not the position, so the choice survives a reordered bar.
        SpManager.setBottomMainIndex(tabKeys[position])
        val page = adapter.getFragment(position)
        // Re-selecting the same page causes no hide/visible pair.
        if (page === currentFragment) return
        currentFragment?.onPageHide()
        currentFragment = page
        // Posted so the page hears about it after the pager switched. The check drops the call if
        // another page was shown meanwhile or the activity paused.
        binding.mMainContain.post { if (currentFragment === page && isResumedPage) page.onPageVisible() }
    }

    /**
     * True only between onResume and onPause. Gates the posted onPageVisible calls.
     */
    private var isResumedPage = false

    override fun onResume() {
        super.onResume()
        isResumedPage = true
        // The flag is consumed once, so only the first resume after a sign-in rebuilds the bar.
        if (loginRefresh) {
            loginRefresh = false
            refreshNavigation()
        }
        // Pairs with onPageHide in onPause: the shown page gets visible/hidden on every
        // resume/pause.
        binding.mMainContain.post { if (isResumedPage) currentFragment?.onPageVisible() }
    }

    override fun onPause() {
        super.onPause()
        isResumedPage = false
        currentFragment?.onPageHide()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // Makes getIntent return the newest intent.
        setIntent(intent)
        // The Alipay sign/pay return comes back to the home; BaseActivity then skips the server query.
        if (intent.dataString?.contains("alipay", true) == true) payCallbackHandled = true
        handleIntent(intent)
    }

    /**
     * Widgets, tiles, notifications and routes open the home on the tab their "source"/"type"/"from" names; a page whose
     * tab is not in the bar opens in the page host, as the apps and Me pages open it.
     */
    private fun handleIntent(intent: Intent) {
        // The focus widget's row ("tongji") opens that item's focus statistics through the focus page.
        if (intent.getStringExtra("type") == "tongji") {
            // A missing addTime gives 0, which is passed in both time arguments.
            val addTime = intent.getLongExtra("addTime", 0L)
            PomodoroManager.openPomodoroEditor(this, addTime, "tongji", addTime)
            return
        }
        // Candidates in order: the source, type and from extras, then the data string. The first
        // one that maps to a code wins. Example: type "diary" with no source gives BJ.
        val target = listOf("source", "type", "from").mapNotNull { intent.getStringExtra(it) } + listOfNotNull(intent.dataString)
        val key = target.firstNotNullOfOrNull { value ->
            when {
                // Only "addSchedule" matches as a substring, so a data string containing it also
                // counts. The other values must match exactly.
                value.contains("addSchedule") || value in listOf("schedule", "uncoming", "create", "add", "from_schedule_widget_open", "openQuadrant") -> "RC"
                value in listOf("openCalendar", "openView", "open_monthview", "MonthViewWidget") -> "ST"
                value in listOf("punchCard", "openTarget", "addTarget", "createTarget", "from_target_noti") -> "DK"
                value in listOf("focus", "timing", "extra_from_widget_pomodoro", "extra_widget_target_to_focus", "key_open_from_notification") -> "FQZ"
                value in listOf("diary") -> "BJ"
                value in listOf("extra_from_widget_classschedule_add") -> "KCB"
                else -> null
            }
        } ?: aiImportTab(intent) ?: return
        // Code in the bar: selecting its tab runs showPage. Otherwise FQZ, BJ and KCB open alone
        // in ContainerActivity, and other codes do nothing.
        val index = tabKeys.indexOf(key)
        if (index >= 0) binding.mMainTabLayout.getTabAt(index)?.select()
        else hostPages[key]?.let { ContainerActivity.startFragment(this, it, null, 2) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        touchEventListener?.dispatchTouchEvent(ev) ?: super.dispatchTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent?): Boolean =
        touchEventListener?.onTouchEvent(event) ?: super.onTouchEvent(event)

    fun setTouchEventListener(listener: TouchEventListener?) {
        touchEventListener = listener
    }

    fun getMainBinding(): ActivityMainBinding = binding

    /**
     * Gives an empty string when the pager's current item lies outside tabKeys.
     */
    fun getCurrentTag(): String = tabKeys.getOrElse(binding.mMainContain.currentItem) { "" }

    /** Focus mode (a running pomodoro) and memo batch editing hide the bottom bar. */
    fun setFocusMode(focus: Boolean) {
        binding.mMainTabLayoutContain.visibility = if (focus) View.GONE else View.VISIBLE
    }

    fun setEditMode(edit: Boolean) = setFocusMode(edit)

    /** While a schedule is dragged the delete bar takes the bottom bar's place. */
    fun updateDragState(state: Int) = setTabBarVisibility(if (state == 0) View.VISIBLE else View.GONE)

    fun setTabBarVisibility(visibility: Int) {
        binding.scheduleDelLayout.visibility = visibility
        // The two views always take opposite visibilities. Example: updateDragState(0) shows
        // scheduleDelLayout and hides the bar; any other state does the reverse.
        binding.mMainTabLayoutContain.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun setDeleteAreaActive(active: Boolean) {
        binding.delUpImg.isSelected = active
    }

    /** After a schedule change finished: the shown page reloads its data. */
    fun applyPendingPlan() = refresh()

    /**
     * Rebuilds the bar (nothing happens if it is unchanged), then asks the shown page to reload.
     */
    fun refresh() {
        refreshNavigation()
        currentFragment?.onPageResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    companion object {
        const val TAB_MINE = "WD"
        private val hostPages = mapOf("FQZ" to NotePomodoroFragment::class.java, "BJ" to NoteDiaryMainFragment::class.java,
            "KCB" to ClassScheduleMainFragment::class.java)
        /**
         * Every tab code in the setting, including JNR and SR, which never get a page. loadedTabs
         * gives the live bar instead.
         */
        private val TAB_KEYS = listOf("RC", "ST", "DK", "YY", "JNR", "BJ", "SR", "FQZ", "KCB", "BWL", "WD")
        private var instance: MainActivity? = null
        /**
         * These flags live for the process and are shared by every MainActivity instance.
         */
        private var payCallbackHandled = false
        private var loginRefresh = false
        /**
         * Read only in onCreate, so it must be set before the home is created.
         */
        private var showGuide = true
        const val progressTabIndex = "ST"

        fun getInstance(): MainActivity? = instance

        /**
         * False when no home exists.
         */
        fun isAlive(): Boolean = instance?.isFinishing == false

        /** Set to false when a payment starts; true once its Alipay return reached the home. */
        fun isPayCallbackHandled() = payCallbackHandled

        fun setPayCallbackHandled(handled: Boolean) {
            payCallbackHandled = handled
        }

        /** After a sign-in the home rebuilds its tabs on the next resume. */
        fun setLoginRefresh(refresh: Boolean) {
            loginRefresh = refresh
        }

        fun setShowGuide(show: Boolean) {
            showGuide = show
        }

        /**
         * Uses the application context, so it works without a live home. Unknown codes get the WD
         * title.
         */
        fun tabTitle(key: String): String = ZjzyApplication.getContext().getString(
            when (key) {
                "RC" -> R.string.mine_schedule_str
                "ST" -> R.string.mine_view_str
                "DK" -> R.string.mine_target_str
                "YY" -> R.string.start_tab_app
                "JNR" -> R.string.mine_lastday_str
                "BJ" -> R.string.mine_diary_str
                "SR" -> R.string.mine_birth_str
                "FQZ" -> R.string.mine_tamato_str
                "KCB" -> R.string.start_tab_class
                "BWL" -> R.string.start_tab_memo
                else -> R.string.mine_my_str
            }
        )

        /** The apps tab's title in the A/B test's other group. */
        fun getAbTestAppTabTitle(): String = ZjzyApplication.getContext().getString(R.string.start_tab_more)

        fun getBottomTabs(): List<String> = TAB_KEYS
        /**
         * Empty while no home exists.
         */
        fun loadedTabs(): List<String> = instance?.tabKeys ?: emptyList()
        fun getScheduleTag() = "RC"
        fun weekTabIndex() = "ST"
        fun getAimTabIndex() = "DK"
        fun targetTabIndex() = "DK"
        fun pomodoroTabIndex() = "FQZ"
        fun getBottomIndex() = TAB_MINE
    }

    /** The AI schedule import comes back naming the tab that shows the imported schedules ("ai_import_target"). */
    private fun aiImportTab(intent: Intent): String? = when (intent.getStringExtra("ai_import_target")) {
        "month_view" -> "ST"
        "schedule_view" -> "RC"
        else -> null
    }
}
