/*
 * Builds the side menu of the schedule screen: a list of menu entries that includes the user's
 * tags, plus four buttons that switch the calendar between month, week, three-day and one-day
 * views. onViewCreated subscribes the fragment to two event buses and wires the views, and
 * onResume restyles two icons and calls reloadData. reloadData restores the saved view-mode icons,
 * then reads the recycle-bin count, the tags and the tag persons on a background thread. It hands
 * the results to the UI thread, where applyLoadedData stores them in fields and refreshAdapterData
 * rebuilds the adapter's entries. Any of four bus events repeats that reload, and a view-mode
 * click swaps the icons and broadcasts the new mode.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.DatabaseManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AbTestVipPopup
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ScheduleChooseListener
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.ThreadUtils
import androidx.core.content.ContextCompat
import com.calsavik.calendartime.ui.plan.PlanListFragment
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.CalendarStatisticsUtil
import com.calsavik.calendartime.GuideManager
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.PageTypeEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.RefreshUIEvent
import com.calsavik.calendartime.ScheduleKind
import com.calsavik.calendartime.TagSelectEvent
import com.calsavik.calendartime.TagUpdateEvent
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserLogoutEvent
import com.calsavik.calendartime.ViewModeEvent
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentScheduleTagChooseBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.fragment.CalendarStatisticsFragment
import com.calsavik.calendartime.ui.mine.MonthViewSettingFragment
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.PayChannelType
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click handler for its own buttons and as the ScheduleChooseListener given to the
 * adapter, though only onTagSelected does anything among the listener callbacks.
 */
class ScheduleTagChooseFragment : Fragment(), View.OnClickListener, ScheduleChooseListener {

    private var rootView: View? = null
    private var contentView: RecyclerView? = null
    private var binding: FragmentScheduleTagChooseBinding? = null
    private var adapter: UncomingScheduleAdapter? = null
    /**
     * Future of the latest background load, kept so reloadData can cancel it before starting
     * another.
     */
    private var refreshTask: Future<*>? = null
    private var tagTypeDao: ScheduleTagTypeDao? = null
    private var recycleBinDao: RecycleBinDao? = null
    /**
     * Bus returned by UserCache.getSyncEventBus, registered next to the default bus in
     * onViewCreated and unregistered with it in onDestroy.
     */
    private var secondaryEventBus: EventBus? = null
    /**
     * Size of the recycle list from the last load, shown in brackets after the recycle-bin label
     * when it is nonzero.
     */
    private var recycleBinCount = 0
    /**
     * Loaded tags plus four pseudo entries. It is written on the UI thread, handed to the project
     * entry's children, and searched by onTagSelected to turn a key back into a model.
     */
    private var tagTypes: CopyOnWriteArrayList<ScheduleTagTypeModel> = CopyOnWriteArrayList()
    private var tagPersons: MutableList<TagAssociatedPersonnelModel> = mutableListOf()

    companion object {
        @JvmStatic
        private fun postViewModeChange(viewMode: Int) {
            val event = ViewModeEvent()
            event.setViewMode(viewMode)
            EventBus.getDefault().post(event)
        }

        @JvmStatic
        private fun showTopTabGuide(fragment: ScheduleTagChooseFragment) {
            val activity = fragment.requireActivity()
            GuideManager.showGuide(activity, fragment.binding!!.topTabLayout) {
                fragment.binding!!.setting
            }
        }

        @JvmStatic
        private fun loadDataInBackground(fragment: ScheduleTagChooseFragment) {
            val tmpNum = fragment.getRecycleBinDao()?.getRecycleList()?.size ?: 0
            val tags = fragment.getTagTypeDao()?.allTags() ?: ArrayList()
            val tagPersons = DatabaseManager.getInstance()
                .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
                .getDefaultList()
            ThreadUtils.runOnUiThread {
                applyLoadedData(fragment, tmpNum, tags, tagPersons)
            }
        }

        // Does nothing once the fragment is no longer alive. Clearing tagTypes before refilling it
        // also drops the four pseudo entries from the previous refreshAdapterData, so they never
        // pile up across reloads.
        @JvmStatic
        private fun applyLoadedData(
            fragment: ScheduleTagChooseFragment,
            tmpNum: Int,
            tags: List<ScheduleTagTypeModel>,
            tagPersons: List<TagAssociatedPersonnelModel>
        ) {
            if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                return
            }
            fragment.tagTypes.clear()
            fragment.tagPersons.clear()
            fragment.recycleBinCount = tmpNum
            fragment.tagTypes.addAll(tags)
            fragment.tagPersons.addAll(tagPersons)
            fragment.refreshAdapterData()
        }
    }

    /**
     * Rebuilds every menu entry in a fixed order: project (6) with tag children, plan (18) if any
     * plans exist, template (16) for user type B, all schedules (1), statistics (17), to-do (2)
     * and recycle bin (9). With no plans and a user type other than B, the list is 6, 1, 17, 2, 9.
     */
    private fun refreshAdapterData() {
        if (!ActivityStateUtil.isContextAlive(context)) {
            return
        }
        // Pseudo tag entries, told apart by a negative addTime
        val allModel = ScheduleTagTypeModel().apply {
            addTime = "-1"
            className = requireContext().resources.getString(R.string.fragment_uncoming_schedule_all_project)
        }
        val noBelongModel = ScheduleTagTypeModel().apply {
            addTime = "-2"
            className = requireContext().resources.getString(R.string.fragment_uncoming_schedule_manager_project)
        }
        val allType = ScheduleTagTypeModel().apply {
            addTime = "-3"
            className = requireContext().resources.getString(R.string.add_an_item)
        }
        val normalType = ScheduleTagTypeModel().apply {
            addTime = "-4"
            className = requireContext().resources.getString(R.string.text_default)
        }
        // After these four inserts the order is -1 (all), -4 (default), the loaded tags, then -2
        // and -3 at the end.
        tagTypes.add(0, normalType)
        tagTypes.add(0, allModel)
        tagTypes.add(noBelongModel)
        tagTypes.add(allType)
        // Tag saved by onTagSelected, passed in so the project entry can show the current choice.
        val tag = CalendarPrefs.getScheduleMainUserChooseTag()
        val bean1 = UncomingScheduleBean(
            6,
            R.drawable.home_more_icon_project,
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_mine_project),
            null,
            UncomingScheduleBean.ChildBean(tagTypes),
            tag
        )
        val todoBean = UncomingScheduleBean(2, R.drawable.home_more_icon_matter, requireContext().resources.getString(R.string.fragment_uncoming_schedule_todo))
        val bean3 = UncomingScheduleBean(1, R.drawable.home_more_icon_all, requireContext().resources.getString(R.string.fragment_uncoming_schedule_all_schedule))
        // The cartoon skin takes its template icon from mipmap, while other skins use the drawable
        // of the same name.
        val drawable = if (SkinManager.getInstance().skinName == AppConfig.SkinName.CARTOON.value) R.mipmap.home_more_icon_muban else R.drawable.home_more_icon_muban
        val bean4 = UncomingScheduleBean(16, drawable, ZjzyApplication.getApplication().getString(R.string.fragment_uncoming_schedule_list_template))
        val bean5 = UncomingScheduleBean(17, R.mipmap.home_more_icon_statistics, ZjzyApplication.getApplication().getString(R.string.text_schedule_statistics))
        // With three items in the bin the label reads as the recycle text followed by "(3)". With
        // none, it is the bare text.
        val tmpStr = if (recycleBinCount != 0) {
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_recycler) + "(" + recycleBinCount + ")"
        } else {
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_recycler)
        }
        val bean6 = UncomingScheduleBean(9, R.drawable.home_more_icon_recyclebin, tmpStr)
        val mBeans = ArrayList<UncomingScheduleBean>()
        mBeans.add(bean1)
        if (PlanListFragment.hasPlans(requireContext())) {
            val isBlack = SkinManager.getInstance().skinName == AppConfig.SkinName.CARTOON.value
            mBeans.add(
                UncomingScheduleBean(
                    18,
                    R.mipmap.home_more_icon_schedule,
                    ZjzyApplication.getApplication().getString(R.string.schedule_plan_txt)
                )
            )
        }
        if (AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
            mBeans.add(bean4)
        }
        mBeans.add(bean3)
        mBeans.add(bean5)
        mBeans.add(todoBean)
        mBeans.add(bean6)
        // adapter is created in initViews from onViewCreated, and this method only runs after a
        // load that onResume starts, so it is already set.
        adapter!!.setItems(mBeans)
        adapter!!.replaceAssociatedPersons(tagPersons)
    }

    private fun initViews() {
        contentView = binding!!.rvContent
        // The adapter gets this fragment as its listener, which is how onTagSelected is reached.
        adapter = UncomingScheduleAdapter(requireContext(), this, ScheduleKind.View)
        contentView!!.layoutManager = LinearLayoutManager(context)
        contentView!!.adapter = adapter
        binding!!.notify.setOnClickListener(this)
        binding!!.setting.setOnClickListener(this)
        binding!!.month.setOnClickListener(this)
        binding!!.week.setOnClickListener(this)
        binding!!.day3.setOnClickListener(this)
        binding!!.day1.setOnClickListener(this)
        // Posted on the view itself, so the guide appears 300 ms later on the main thread.
        binding!!.topTabLayout.postDelayed({ showTopTabGuide(this) }, 300)
    }

    /**
     * Always ends with a new background load, whose Future replaces the one held in refreshTask.
     */
    private fun reloadData() {
        // Cancel a previous load that is still pending
        if (refreshTask == null || !refreshTask!!.isCancelled) {
            refreshTask?.cancel(true)
        }
        // notifyUpdate is false, so restoring the saved mode on resume changes only the icons and
        // posts neither ViewModeEvent nor PageTypeEvent.
        selectViewMode(SpManager.getLastProgressView(), false)
        refreshTask = ThreadUtils.runInBackground {
            loadDataInBackground(this@ScheduleTagChooseFragment)
        }
    }

    /**
     * pos indexes four parallel lists of buttons, selected icons and normal icons. Values of 4 or
     * more return without changing anything.
     */
    private fun selectViewMode(pos: Int, notifyUpdate: Boolean = true) {
        val tv = arrayListOf(binding!!.month, binding!!.week, binding!!.day3, binding!!.day1)
        val res = arrayListOf(R.mipmap.sidebar_icon_month_sele, R.mipmap.sidebar_icon_week_sele, R.mipmap.sidebar_icon_3day_sele, R.mipmap.sidebar_icon_day_sele)
        val res1 = arrayListOf(R.mipmap.sidebar_icon_month_nor, R.mipmap.sidebar_icon_week_nor, R.mipmap.sidebar_icon_3day_nor, R.mipmap.sidebar_icon_day_nor)
        if (pos >= res.size) {
            return
        }
        // Removing the same index from all three lists keeps the other three aligned. For pos 1,
        // tv becomes month, day3 and day1, while res1 becomes month_nor, 3day_nor and day_nor, so
        // index in the loop below picks the matching icon.
        val selectTv = tv.removeAt(pos)
        var selectRes = res.removeAt(pos)
        res1.removeAt(pos)
        val selectDrawable = ContextCompat.getDrawable(requireContext(), selectRes)!!
        // setCompoundDrawables draws using the drawable's own bounds, so bounds are set from its
        // minimum size first.
        selectDrawable.setBounds(0, 0, selectDrawable.minimumWidth, selectDrawable.minimumHeight)
        selectTv.setCompoundDrawables(null, selectDrawable, null, null)

        tv.forEachIndexed { index, t ->
            val drawable = ContextCompat.getDrawable(requireContext(), res1[index])!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            t.setCompoundDrawables(null, drawable, null, null)
            // Only the unselected icons are tinted, and only for skins other than cartoon.
            if (SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value) {
                drawable.setTint(ContextCompat.getColor(requireContext(), R.color.e9))
            }
        }
        if (notifyUpdate) {
            // The view-mode event goes out 200 ms later, while the page-type event is posted
            // straight away.
            ThreadUtils.postDelayed({ postViewModeChange(pos) }, 200L)
            val e = PageTypeEvent()
            e.setPageType(ScheduleKind.View)
            EventBus.getDefault().post(e)
        }
    }

    /**
     * Fetched from DatabaseManager on first use and cached, so later loads reuse the same DAO.
     */
    private fun getRecycleBinDao(): RecycleBinDao? {
        if (recycleBinDao == null) {
            recycleBinDao =
                DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
        }
        return recycleBinDao
    }

    private fun getTagTypeDao(): ScheduleTagTypeDao? {
        if (tagTypeDao == null) {
            tagTypeDao =
                DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
        }
        return tagTypeDao
    }

    /**
     * These four subscribers all just reload. The fragment is registered on two buses, so these
     * events may come from either one and are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUI(event: RefreshUIEvent) {
        reloadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tagChange(event: TagUpdateEvent) {
        reloadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginOut(event: UserLogoutEvent) {
        reloadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Refrash(event: RefreshEvent) {
        reloadData()
    }

    override fun onMemoChanged(memosModel: MemosModel?) {
    }

    /**
     * Saves the chosen tag so it can be read back by refreshAdapterData and the calendar views, and
     * tells the calendar tab (ProgressMainFragment.tagCut) which tag was picked last: all is "-1",
     * the default category "-2".
     */
    override fun onTagSelected(tag: ScheduleFilter) {
        CalendarPrefs.setScheduleMainUserChooseTag(tag)
        // A filter with no selected keys stops here after the tag has been saved, so no event is
        // posted.
        val key = if (tag.isAll()) "-1" else tag.getSelectedKeys().lastOrNull() ?: return
        // Because tagTypes holds the pseudo entries, key "-1" matches the all entry. An empty key
        // builds a fresh "-2" model, and a key missing from tagTypes returns without posting.
        val model = if (key.isEmpty()) ScheduleTagTypeModel().apply { addTime = "-2" } else tagTypes.firstOrNull { it.addTime == key } ?: return
        EventBus.getDefault().post(TagSelectEvent("progressRecyclerView", model))
    }

    override fun onDataRefresh() {
    }

    override fun onContentInput(content: String) {
    }

    override fun onMemoRemoved(memosModel: MemosModel?, indexOf: Int) {
    }

    override fun refreshTagItem() {
    }

    /**
     * Dispatches by comparing v with the bound views. The four mode buttons select indexes 0 to 3
     * and log two analytics events each.
     */
    override fun onClick(v: View?) {
        if (v == binding!!.notify) {
            Analytics.onEvent("ViewLeftMenuClick", "通知")
            val bundle = Bundle()
            bundle.putString(
                "titleStr",
                getString(R.string.fragment_uncoming_schedule_notify_center)
            )
            ContainerActivity.startFragment(
                requireActivity(),
                CalendarStatisticsFragment::class.java,
                bundle
            )
            // Stores the current time as the statistics dot state once the notice screen has been
            // opened.
            CalendarStatisticsUtil.updateStatisticsDotState(System.currentTimeMillis())
        } else if (v == binding!!.setting) {
            // Passes activity, which may be null, where the notify branch uses requireActivity.
            ContainerActivity.startFragment(activity, MonthViewSettingFragment::class.java, null)
            Analytics.onEvent("ViewLeftMenuClick", "设置")
        } else if (v == binding!!.month) {
            selectViewMode(0)
            Analytics.onEvent("ViewLeftMenuClick", "月视图")
            Analytics.onEvent("viewDisplaySituation", "月视图")
        } else if (v == binding!!.week) {
            selectViewMode(1)
            Analytics.onEvent("ViewLeftMenuClick", "周视图")
            Analytics.onEvent("viewDisplaySituation", "周视图")
        } else if (v == binding!!.day3) {
            selectViewMode(2)
            Analytics.onEvent("ViewLeftMenuClick", "三日图")
            Analytics.onEvent("viewDisplaySituation", "三日图")
        } else if (v == binding!!.day1) {
            selectViewMode(3)
            Analytics.onEvent("ViewLeftMenuClick", "日视图")
            Analytics.onEvent("viewDisplaySituation", "日视图")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to parent
        // itself.
        binding = FragmentScheduleTagChooseBinding.inflate(inflater, parent, false)
        rootView = binding!!.root
        return binding!!.root
    }

    /**
     * Unregisters from both buses so no event reaches this fragment after it is destroyed, then
     * drops the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()?.unregister(this)
        secondaryEventBus?.unregister(this)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Other skins tint the existing left icon of notifyTxt with e9 and reuse it. The cartoon
        // skin loads its own sidebar_icon_notice instead.
        val notifyDrawable = if (SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value) {
            binding!!.let {
                val drawable = it.notifyTxt.compoundDrawables.getOrNull(0)
                drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.e9))
            }
            binding!!.notifyTxt.compoundDrawables[0]
        } else {
            ContextCompat.getDrawable(requireContext(), R.mipmap.sidebar_icon_notice)!!
        }
        // Same choice for the setting label, with sidebar_icon_set for the cartoon skin.
        val settingDrawable = if (SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value) {
            binding!!.let {
                val drawable = it.settingTxt.compoundDrawables.getOrNull(0)
                drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.e9))
            }
            binding!!.settingTxt.compoundDrawables[0]
        } else {
            ContextCompat.getDrawable(requireContext(), R.mipmap.sidebar_icon_set)!!
        }
        if (notifyDrawable != null || settingDrawable != null) {
            notifyDrawable.setBounds(
                0,
                0,
                notifyDrawable.minimumWidth,
                notifyDrawable.minimumHeight
            )
            settingDrawable.setBounds(
                0,
                0,
                settingDrawable.minimumWidth,
                settingDrawable.minimumHeight
            )
            // Both labels take the chosen icon on the left side only.
            binding!!.notifyTxt.setCompoundDrawables(notifyDrawable, null, null, null)
            binding!!.settingTxt.setCompoundDrawables(settingDrawable, null, null, null)
        }
        // Exceptions from starting the reload are logged at debug level with the class name, and
        // resume carries on.
        try {
            reloadData()
        } catch (e: Exception) {
            Logger3.INSTANCE.logDebug { Pair(javaClass.simpleName, e.message ?: "") }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sync bus is fetched fresh each time the view is created.
        secondaryEventBus = UserCache.getSyncEventBus()
        // EventBus throws if an object registers twice, and onViewCreated runs again each time the
        // view is recreated, so both registrations check isRegistered first.
        if (secondaryEventBus?.isRegistered(this) == false) {
            secondaryEventBus?.register(this)
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()
    }
}
