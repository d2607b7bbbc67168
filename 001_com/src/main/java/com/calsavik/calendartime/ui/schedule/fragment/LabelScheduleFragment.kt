/*
 * Shows one schedule page per stored tag in a ViewPager2, with an "all" page first and a "+" page
 * last that opens a tag dialog, each page headed by a styled tab. loadTabs reads the tags in the
 * background, then on the main thread replaces the child fragments, the pager adapter and the
 * TabLayoutMediator. EventBus handlers for schedule, tag, sync, share and config events rebuild
 * the tabs or reload the pages; the fragment registers in onViewCreated and unregisters in
 * onDetach. Page changes are debounced through selectPendingRunnable, which reports the page to
 * the parent ScheduleOperator and loads it. The fields tabs, currentPosition and atLastLabel are
 * read and written by the tab callbacks, the touch filter and the event handlers alike.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.TagEvent
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TagSelectListener
import com.calsavik.calendartime.TagShareEvent
import com.calsavik.calendartime.TagUpdateEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TouchEventListener
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.ConfigUpdateEvent
import com.calsavik.calendartime.ScheduleOperator
import com.calsavik.calendartime.SyncSuccessEvent
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.UpdateDataType
import com.calsavik.calendartime.databinding.FragmentScheduleLabelBinding
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.schedule.adapter.LabelScheduleFragmentPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.LabelTab
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreStatusDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Short aliases for the generated binding fields, so the code below can say viewPager and
 * tabLayout.
 */
private val FragmentScheduleLabelBinding.viewPager get() = mViewPager
private val FragmentScheduleLabelBinding.tabLayout get() = mTabLayout

class LabelScheduleFragment : MBaseFragment() {
    // The operator is the schedule home this page sits in, so a page the system re-creates finds it again.
    val opetate: ScheduleOperator? get() = parentFragment as? ScheduleOperator
    fun getOperate() = opetate

    /**
     * Besides the base report, logs a project-page show event and starts page timing, which
     * reportUmPageHide ends.
     */
    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_Project_Show", "项目页-显示")
        MobclickAgent.onPageStart("日程-项目页")
    }

    // 使用ViewBinding
    private var _binding: FragmentScheduleLabelBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so code that can run after the view is gone
     * (background callbacks, delayed posts, event handlers) reads _binding instead.
     */
    private val binding get() = _binding!!

    private var pagerAdapter: LabelScheduleFragmentPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Read by showAddScheduleDialog to choose the dialog's start date; it is a public var, so the
     * owner can swap the label.
     */
    var todayLabel: String = ZjzyApplication.getContext().getString(R.string.text_today)
    /**
     * True while the pager rests on the last real tag, just before "+"; it drives the swipe filter
     * in initListeners.
     */
    private var atLastLabel = false
    private var touchStartX: Float = 0f
    private var headerView: View? = null

    // 标签实体带logo
    private var tabs: MutableList<LabelTab> = mutableListOf()
    /**
     * Last page chosen by the user or by selectTabByModel; loadTabs, onPageResume and the
     * schedule-event handler move the pager back to it.
     */
    private var currentPosition = 0 // 当前 tab 的位置
    /**
     * Page index that selectPendingRunnable will refresh; it is set just before each delayed post,
     * so only the latest position is used.
     */
    val pendingPosition = AtomicInteger(0)
    /**
     * Runs 100 ms after a page selection. Only the last of several quick selections gets here,
     * because each caller removes the pending post first. Reports type -1 for the "all" page and
     * the page's personnel count for any other page, then asks the page to load.
     */
    val selectPendingRunnable: Runnable = Runnable {
        val adapter = pagerAdapter
        if (adapter != null) {
            val fragment = adapter.findItemFragment(pendingPosition.get())
            if (fragment != null) {
                val type = if (fragment.labelTab.labelStr == ZjzyApplication.getContext().getString(R.string.text_all)) -1
                else fragment.personnelCount
                opetate?.onLabelPageChanged(1, type)
                fragment.loadIfVisible()
            }
        }
    }

    /**
     * 获取当前标签名称
     */
    fun getCurrentClassName(): String {
        // Uses the adapter's tab list at the pager's current index, so it returns an empty string
        // before any adapter exists.
        return pagerAdapter?.tabs?.get(binding.viewPager.currentItem)?.className ?: ""
    }

    /**
     * 从tagTypeDao获 取新标签，并更新到 tabs
     * @param changePos 是否改变 tab 位置
     */
    fun loadTabs(changePos: Boolean = false) {
        // loadTabs is called from event handlers and page resume, which may fire after the
        // fragment has left its host.
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        // The tab list is built in the background into a buffer, and only the main-thread block
        // below touches tabs and the views.
        Logger.print({ Pair("labelFragment", "pendingDatas  $changePos") }, true)
        try {
                val tmpTabs = ArrayList<LabelTab>() // 临时缓冲区
                ThreadUtils.runInBackground {
                    val tagTypeList = DaoProvider.scheduleTagTypeDao?.queryAll()

                    // 如果 changePos 为 false，并且当前标签数比 tagTypeList 大 2，就不再继续更新
                    if (!changePos && (tagTypeList?.size ?: 0) == tabs.size - 2) return@runInBackground

                    // 添加"全部"分类
                    val allLabel = ZjzyApplication.getContext().getString(R.string.text_all)
                    val allTab = LabelTab("#5176A5", allLabel, "")
                    tmpTabs.add(allTab)

                    // 添加标签列表
                    tagTypeList?.forEach { tagType ->
                        val tagName = tagType.className

                        var resId: String? = null
                        // With no background set, the logo name picks the colour after a trailing
                        // "_New" is dropped; otherwise the background name picks it. A tag with no
                        // matching colour or no name gets no tab.
                        if (tagType.classLogoBackground.isNullOrEmpty()) {
                            var lgoClassStr = tagType.classLogo
                            if (lgoClassStr != null && lgoClassStr.endsWith("_New")) {
                                lgoClassStr = lgoClassStr.removeSuffix("_New")
                            }
                            resId = TagLogoRepository.classLogoColors[lgoClassStr]
                        } else {
                            resId = TagLogoRepository.classifyColors[tagType.classLogoBackground!!]
                        }
                        if (resId == null || tagName == null) return@forEach

                        val addTime = tagType.addTime.toString()
                        val tab = LabelTab(resId, tagName, addTime, tagType)
                        tmpTabs.add(tab)
                    }

                    // 添加 ＋号占位 标签
                    val plusTab = LabelTab("#E9EAED", "+", "")
                    tmpTabs.add(plusTab)
                // Everything from here on runs on the main thread, after the background work is
                // done, and stops if the view was destroyed in the meantime.
                ThreadUtils.runOnUiThread {
                    if (_binding == null) return@runOnUiThread
                    val tabLayout = _binding?.tabLayout ?: return@runOnUiThread
                    // The old tabs and tab entities are cleared before the new list is installed,
                    // so no stale entry remains.
                    tabLayout.removeAllTabs()
                    tabs.clear()
                    tabs.addAll(tmpTabs)

                    // Every added child fragment is removed before a new adapter is created, so
                    // the pages rebuild from the fresh tab list. commitAllowingStateLoss lets this
                    // run even after state has been saved.
                    if (isAdded) {
                        val transaction = childFragmentManager.beginTransaction()
                        childFragmentManager.fragments.forEach { if (it.isAdded) transaction.remove(it) }
                        transaction.commitAllowingStateLoss()
                        pagerAdapter = LabelScheduleFragmentPagerAdapter(this, childFragmentManager, tabs)
                        _binding?.viewPager?.adapter = pagerAdapter
                        _binding?.viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    }

                    // 为每个 Tab 设置自定义 View
                    for (i in 0 until tabLayout.tabCount) {
                        val tab = _binding?.tabLayout?.getTabAt(i)
                        if (tab != null) {
                            tab.customView?.parent?.let { (it as ViewGroup).removeView(tab.customView) }
                            val view = pagerAdapter?.createTabView(i)
                            if (view != null) tab.customView = view
                        }
                    }

                    // 设置"+"按钮的点击监听
                    pagerAdapter?.setOnMoreClickListener(object : LabelScheduleFragmentPagerAdapter.OnMoreClickListener {
                        override fun onMoreClick() {
                                val context = context

                                val dialog = ScheduleMoreStatusDialog(
                                    context as Activity,
                                    null,
                                    0,
                                    object : TagSelectListener {
                                        override fun onTagSelected(tag: ScheduleTagTypeModel) {
                                        }
                                    },
                                    "项目页"
                                )
                                dialog.show()
                        }
                    })

                    // 绑定 ViewPager2 与 TabLayout
                    try {
                        // The old mediator is detached before a new one is attached, so the
                        // TabLayout follows the new adapter only. Each tab's view comes from
                        // createTabView for its position. Failures are swallowed.
                        if (_binding?.viewPager?.adapter != null) {
                            tabMediator?.detach()
                            tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                                val view = pagerAdapter?.createTabView(position)
                                if (view != null) tab.customView = view
                            }.also { it.attach() }
                        }
                    } catch (_: Exception) { }
                    // Up to five pages on each side stay alive, so the pages findItemFragment
                    // looks up stay in memory during refreshes.
                    _binding?.viewPager?.offscreenPageLimit = 5

                    try {
                        // Restores the page the user last chose. If the list is now shorter, the
                        // pager is left to handle the index, and any exception is swallowed.
                        _binding?.viewPager?.setCurrentItem(currentPosition, false)
                    } catch (_: Exception) { }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新每个标签页的内容
     */
    fun updatePageFragments(pos: Int = 0, changUI: Boolean = true) {
        // The last index is the "+" tab, so it is excluded. Pages being removed or detached are
        // skipped. Records are cleared even while this fragment is hidden, but are reloaded only
        // when it is shown.
        for (i in 0 until tabs.size - 1) {
            val adapter = pagerAdapter
            val fragment = adapter?.findItemFragment(i)
            if (fragment?.isRemoving == true || fragment?.isDetached == true) continue
            if (fragment != null) {
                fragment.records.clear()
                if(!isHidden){
                    fragment.reloadForTab(pos, changUI,fragment.labelTab.labelStr)
                }
            }

        }
    }

    /**
     * 用于设置 binding 实例
     * @param inflater LayoutInflater 实例
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 获取 binding 实例
        _binding = FragmentScheduleLabelBinding.inflate(inflater, container, false)
        // Keeps the binding until onDestroyView, where it is cleared.
        return binding.root
    }

    /**
     * 在页面成为可见时被调用
     */
    override fun onPageResume() {
        super.onPageResume()
        // A hidden page does no work; it runs again when it becomes visible.
        if(isHidden){
            return
        }
        // loadTabs is asynchronous, so the lines below work on the current adapter, which may be
        // replaced shortly after.
        loadTabs()
        mainActivity?.let {
            it.setStatusBarColor(R.color.white, false)
        }

        try {
            // Puts the pager back on the remembered page and reports it at once, without the 100
            // ms debounce, using the same type rule as selectPendingRunnable.
            binding.viewPager.currentItem = currentPosition
            val adapter = pagerAdapter
            if (adapter != null) {
                val fragment = adapter.findItemFragment(binding.viewPager.currentItem)
                if (fragment != null) {
                    val type = if (fragment.labelTab.labelStr == ZjzyApplication.getContext().getString(R.string.text_all)) -1
                    else fragment.personnelCount
                    opetate?.onLabelPageChanged(1, type)
                    fragment.loadIfVisible()
                }
            }
        } catch (_: Exception) { }
    }

    /**
     * Ends the page timing that uploadUmPageShow started.
     */
    override fun reportUmPageHide() {
        super.reportUmPageHide()
        MobclickAgent.onPageEnd("日程-项目页")
    }

    /**
     * 切换tab
     * @param model 标签类型模型
     */
    fun selectTabByModel(model: ScheduleTagTypeModel?) {
            // Tabs are matched by comparing their className with the model's addTime, the same key
            // the tag-update handler uses. A null model or no match gives index -1, which falls
            // back to 0, the "all" tab.
            val tab = if (model != null) {
                tabs.firstOrNull { it.className == model.addTime }
            } else {
                null
            }
            val index = tabs.indexOf(tab)
            val tabSelect = if (index == -1 || index > tabs.size) 0 else index
            currentPosition = tabSelect
            _binding?.tabLayout?.getTabAt(tabSelect)?.select()

            // 如果当前页正好是目标页，onPageSelected 不会触发，需要手动刷新
            if (_binding?.viewPager?.currentItem == tabSelect) {
                // 防抖：先移除之前的选中刷新任务
                ThreadUtils.mainHandler.removeCallbacks(selectPendingRunnable)
                // 设置待刷新的位置
                pendingPosition.set(tabSelect)
                // 延迟执行刷新
                ThreadUtils.mainHandler.postDelayed(selectPendingRunnable, 100)
                return
            }

        // 设置新的 tab，触发 onPageSelected
        _binding?.viewPager?.setCurrentItem(tabSelect)
    }

    // Fragment 销毁时清理
    override fun onDestroyView() {
        // Cleared before the base call, so pending callbacks that check _binding stop instead of
        // touching a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistered here, not in onDestroyView, so the fragment keeps getting events while its
        // view is re-created; onViewCreated skips registering again.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScheduleEvent) {
        // Changes to schedules reload every page, except updates raised from the label screen
        // itself.
        when (event.action) {
            "delete", "update", "complete", "update_week", "deleteAll",
            "refreshAll", "addRepeat", "add", "refresh", "cancelComplete" -> {
                // 标签本身的更新不在这里刷新
                if (!(event.action == "update" && event.from == "label")) {
                    val viewPager = _binding?.viewPager ?: return
                    // If the pager sits on "+" it first moves to the last real tag, then to the
                    // remembered page. With tabs of size 5, index 4 becomes 3.
                    if (viewPager.currentItem > tabs.size - 2) {
                        viewPager.currentItem = tabs.size - 2
                    }
                    viewPager.currentItem = currentPosition
                    updatePageFragments(changUI = true)
                }
            }
            else -> {

            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageTagEvent(event: TagEvent) {
        when (event.action) {
            "delete" -> {
                // Deletes by matching className; the entity list, the tab layout and the adapter
                // are updated in that order with the same index, then all pages reload.
                var tabDeleteIndex =
                    tabs.indexOfFirst { it.className == event.className }

                if (tabDeleteIndex == -1) return
                tabs.removeAt(tabDeleteIndex)
                _binding?.tabLayout?.removeTabAt(tabDeleteIndex)
                pagerAdapter?.notifyItemRemoved(tabDeleteIndex)

                updatePageFragments()
            }

            "add" -> {
                // 检查 className 是否为 null 或空，避免不必要的处理
                if (event.className.isNullOrEmpty()) return

                // The event's className is used as the addTime key to look up the stored tag
                // model; if no tag is found, nothing is added.
                val tabModel = DaoProvider.scheduleTagTypeDao
                    ?.findByAddTime(event.className!!) ?: return

                try {
                    addTabFromModel(tabModel)
                } catch (_: Exception) {
                }
            }

            "refresh" -> {
                // Starts the asynchronous tab rebuild, then at once recounts the people linked to
                // the current page's tag. The count goes to the page and, while visible, to the
                // operator, with -1 on the "all" page.
                loadTabs()

                if(isHidden){
                    return
                }
                pagerAdapter?.let { adapter ->
                    adapter.findItemFragment(binding.viewPager.currentItem)?.let { fragment ->
                        val projectCount = DatabaseManager.getInstance()
                            .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
                            .getByTag(fragment.labelTab.className)

                        val className = if (fragment.labelTab.labelStr == ZjzyApplication.getContext().getString(R.string.text_all))
                            -1 else projectCount.size

                        fragment.personnelCount = className

                        // 如果没有被隐藏，则加载数据
                        if (!isHidden) {
                            fragment.loadIfVisible()
                            opetate?.onLabelPageChanged(1, className)
                        }
                    }
                }
            }

            "changePos" -> loadTabs(true)
            else -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be re-created while the fragment stays attached and registered, so
        // registration is checked first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        initListeners()
    }
    /**
     * 初始化监听器
     */
    private fun initListeners() {
        // Each selection records the page, flags whether it is the last real tag, and posts a
        // debounced refresh unless the page is "+". It also logs a click for any named tab other
        // than "+".
        binding.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Logger.print({ Pair("labelFragment", "onPageSelected $position") }, false)
                // 是否停在最后一个标签页（"+"之前）
                atLastLabel = position == tabs.size - 2
                currentPosition = position
                val tab = pagerAdapter?.tabs?.get(position)

                if (position <= tabs.size - 2) {
                    // 防抖：先移除之前的选中刷新任务，再延迟执行刷新
                    ThreadUtils.mainHandler.removeCallbacks(selectPendingRunnable)
                    pendingPosition.set(position)
                    ThreadUtils.mainHandler.postDelayed(selectPendingRunnable, 100)
                }

                if (tab != null && !tab.labelStr.isNullOrEmpty() && tab.labelStr != "+") {
                    Analytics.onEvent("标签页", "点击标签", tab.labelStr)
                }
            }
        })

        // 停在最后一个标签页时，只允许向右滑动
        (activity as? MainActivity)?.setTouchEventListener(object : TouchEventListener {
            override fun onTouchEvent(event: MotionEvent?): Boolean? {
                return null
            }

            // Only acts on the last real tag. A drag to the left of the touch-down point turns
            // pager input off, so the user cannot swipe onto "+", and a drag to the right turns it
            // back on. Lifting the finger always turns it back on. Down at x 300 and move to 250
            // gives -50, so input is off. Returning null leaves the event to the activity.
            override fun dispatchTouchEvent(event: MotionEvent?): Boolean? {
                if (atLastLabel && event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> touchStartX = event.x
                        MotionEvent.ACTION_MOVE -> _binding?.viewPager?.isUserInputEnabled = event.x - touchStartX > 0f
                        MotionEvent.ACTION_UP -> _binding?.viewPager?.isUserInputEnabled = true
                    }
                }
                return null
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting a tab styles it, plays the bounce, and moves the pager. A tab with no
            // position yet (-1) is ignored.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == -1) return
                updateTabStyles(position, true)
                playBounceAnimation(tab.customView!!)
                binding.viewPager.currentItem = position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == -1) return
                updateTabStyles(position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
    /**
     * 弹出新建日程对话框
     */
    fun showAddScheduleDialog() {
        val labels = pagerAdapter?.tabs ?: return
        val tab = labels[binding.viewPager.currentItem]

        // When todayLabel contains "明", the dialog starts on the next day; otherwise it starts
        // today. The current tab's className becomes the dialog's default tag.
        val date: Long = if (todayLabel.contains("明")) {
            DateUtils.addDays(Date(), 1).time
        } else {
            System.currentTimeMillis()
        }

        val newYear = TimeUtils.yearOf(date)
        val newMonth = TimeUtils.monthOf(date)
        val newDay = TimeUtils.dayOf(date)

        val dialog = BottomScheduleCreateDialog(activity, newYear, newMonth, newDay)
        dialog.setStyle(0, R.style.Dialog_FullScreen)
        dialog.setDefaultTag(tab.className)

        dialog.show(childFragmentManager, "addSchedule_label")
        BottomScheduleCreateDialog.setSource("标签页")
    }

    /**
     * 添加标签到列表
     * @param tab 标签类型模型
     */
    fun addTabFromModel(tab: ScheduleTagTypeModel) {
        // A tag without a name is not added.
        val className = tab.className ?: return

        // Colour lookup mirrors loadTabs, including stripping the "_New" suffix. A
        // tag without a name or a known colour is not added.
        val resId = if (!tab.classLogoBackground.isNullOrEmpty()) {
            TagLogoRepository.classifyColors[tab.classLogoBackground!!]
        } else {
            TagLogoRepository.classLogoColors[tab.classLogo?.removeSuffix("_New")]
        } ?: return

        val labelTab = LabelTab(resId, className, "${tab.addTime}", tab)
        // The new tab's view is built with createTabView(1), whatever index the tab ends up at.
        val tabItem = binding.tabLayout.newTab()

        val view = pagerAdapter?.createTabView(1)
        if (view != null) {
            tabItem.customView = view
        }

        // 调用 insertTabAndSelect 执行插入和选择
        ThreadUtils.runOnUiThread { insertTabAndSelect(className, tabItem, labelTab) }
    }
    /**
     * 插入标签到指定位置并选中
     * 在加号前添加新标签，然后选中该标签
     */
    private fun insertTabAndSelect(s: String, tab: TabLayout.Tab, tabEntity:LabelTab) {
        val adapter = pagerAdapter ?: return
        Analytics.onEvent("标签页", "添加标签", s)
        // 安全检查：至少要有"全部"和"+"两个元素
        if (adapter.tabs.size < 2) return

        // 第一步：将新标签插入到倒数第二位（"+"号之前）
        _binding?.tabLayout?.addTab(tab, adapter.tabs.size - 1)
        adapter.tabs.add(adapter.tabs.size - 1, tabEntity)

        // 第二步：通知适配器数据已改变
        pagerAdapter!!.notifyDataSetChanged()

        // 第三步：选中新添加的标签（倒数第二位）
        _binding?.viewPager?.setCurrentItem(adapter.tabs.size - 2, false)

        // 第四步：延迟刷新数据显示
        ThreadUtils.postDelayed({
                // Waits 500 ms so the adapter can create the new page before it is asked to load.
                refreshPendingFragment(adapter)
        }, 500L)
    }

    /**
     * 刷新新添加标签对应的 Fragment
     */
    private fun refreshPendingFragment(it: LabelScheduleFragmentPagerAdapter){
        Logger.log { Pair("labelFragment","addTab loadCurpage") }
        val adapter = pagerAdapter
        // The index comes from the adapter passed in, but the lookup goes through the current
        // pagerAdapter, which a rebuild in those 500 ms may have replaced.
        val fragment = adapter?.findItemFragment(it.tabs.size - 2)
        fragment?.loadIfVisible()
    }
    /**
     * 更新标签头样式
     * @param position 标签索引
     * @param isSelected 是否选中
     */
    private fun updateTabStyles(position: Int, isSelected: Boolean) {
        // A selected tab grows to 32 dp and hides its divider line; an unselected tab returns to
        // 27 dp and shows it. The tab to its left is always 27 dp and hides or shows its line with
        // the same flag. Selecting 3 hides the lines of tabs 3 and 2; unselecting 3 shows them
        // again.
        binding.tabLayout.getTabAt(position)?.let {
            applyTabViewStyle(it.customView!!, if(isSelected){32}else{
                27
            }, if (isSelected) View.GONE else View.VISIBLE)
        }

        // The first tab has no left neighbour.
        if(position - 1 == -1){
            return
        }

        binding.tabLayout.getTabAt(position - 1)?.let {
            applyTabViewStyle(it.customView!!, 27, if (isSelected) View.GONE else View.VISIBLE)
        }
    }

    /**
     * 设置标签头样式
     * @param tabView 标签视图
     * @param heightDp 标签高度（dp）
     * @param lineVisibility 分隔线的可见性
     */
    private fun applyTabViewStyle(tabView: View, heightDp: Int, lineVisibility: Int) {
        // The tab view's parts are found by view tag; a view without an "mRoot" child is left as
        // it is. Heights are converted from dp to pixels before layout is requested.
        val rLay = tabView.findViewWithTag<FrameLayout>("mRoot") ?: return
            val lineTxt = tabView.findViewWithTag<TextView>("line")

        lineTxt?.visibility = lineVisibility
        rLay.layoutParams?.height = requireContext().dpToPxInt(heightDp)
        tabView.requestLayout()
    }
    /**
     * 同步成功且包含标签数据时，刷新标签列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pullSuc(suc: SyncSuccessEvent) {
        // Only a sync that includes the "tags" table forces a tab rebuild.
        if (!suc.syncedTables.isNullOrEmpty() && suc.syncedTables!!.contains("tags")) {
            loadTabs(true)
        }
    }
    /**
     * 播放弹跳动画
     * @param view 需要播放动画的视图
     */
    private fun playBounceAnimation(view: View) {
        // 创建垂直方向的平移动画
        val anim = TranslateAnimation(0f, 0f, 0f, 10f).apply {
            // Moves the view 10 px down over 20 ms, then reverses once, so the bounce lasts about
            // 40 ms.
            duration = 20 // 动画的持续时间，以毫秒为单位
            repeatCount = 1 // 动画的重复次数
            interpolator = OvershootInterpolator() // 动画的插值器，这里设置为回弹插值器
            repeatMode = Animation.REVERSE // 动画的重复模式，这里设置为反向重复
        }

        // 启动动画
        view.startAnimation(anim)
    }
    /**
     * 在标签更新时，刷新 UI 和日程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabUpdate(model: TagUpdateEvent?) {
        if (model != null) {
            try {
                val tagTypeModel = model.tagModel ?: return
                // The tab is found by comparing the model's addTime with the tab's className; an
                // unknown tag is ignored.
                val tab = tabs.firstOrNull { tagTypeModel.addTime == it.className } ?: return

                val tabAt = binding.tabLayout.getTabAt(tabs.indexOf(tab))

                val className = tagTypeModel.className
                val resId = if (!tagTypeModel.classLogoBackground.isNullOrEmpty()) {
                    TagLogoRepository.classifyColors[tagTypeModel.classLogoBackground!!]
                } else {
                    // Unlike the lookups in loadTabs and addTabFromModel, this branch does not
                    // drop a "_New" suffix. If no colour matches, the ClassLogo_0 colour is used.
                    TagLogoRepository.classLogoColors[tagTypeModel.classLogo]
                }

                tab.labelStr = className ?: ""
                tab.labelBg = resId ?: TagLogoRepository.classLogoColors["ClassLogo_0"]!!

                tabAt?.let { t ->
                    val index = tabs.indexOf(tab)
                    // The old custom view is detached from its parent and the tab view is rebuilt
                    // from the updated entity.
                    t.customView?.parent?.let { (it as ViewGroup).removeView(t.customView) }

                    val view = pagerAdapter?.createTabView(index)
                    if (view != null) t.customView = view

                    val dao = DatabaseManager.getInstance().getDao(
                        ScheduleDao::class.java,
                        ScheduleModel::class.java
                    )

                    // 默认标签下没有日程时，重新加载该标签页
                    if (ScheduleDefaultTagTypeDao.getDefaultAddTimes().contains(tagTypeModel.addTime)) {
                        ThreadUtils.runInBackground {
                            val schedule = dao.filterByTag(dao.queryAll(), 
                                ScheduleFilter(
                                    false,
                                    mutableListOf(tagTypeModel.addTime ?: "")
                                )
                            )

                            ThreadUtils.runOnUiThread(Runnable {
                                if (schedule.isEmpty()) {
                                    pagerAdapter?.findItemFragment(index)?.reloadForTab(0)
                                }
                            })
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 在标签进行分享后，刷新标签列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tag2Share(event: TagShareEvent) {
        // Sharing can change the tag set, so the rebuild is forced.
        loadTabs(true)
    }

    /**
     * 配置更新时刷新标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfigEvent(event: ConfigUpdateEvent) {
        // A config change forces a full tab rebuild.
        loadTabs(true)
    }

    /**
     * 同步由服务器刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateDataEvent) {
        when (event.type) {
            UpdateDataType.UpdateLabelScheduleFrag -> {
                // Asks every page except "+" to refresh its data, skipping pages being removed or
                // detached.
                for (i in 0 until tabs.size - 1) {
                    val fragment = pagerAdapter?.findItemFragment(i)
                    if (fragment?.isRemoving == true || fragment?.isDetached == true) continue
                    fragment?.refreshData()
                }
            }
            else -> {

            }
        }

    }
}
