/*
 * Shows the notes home screen's diary list. It loads diaries from DiaryDao on a background thread,
 * either every diary or only those of one chosen past day, and turns them into month-heading rows
 * and diary rows for NoteDiaryListAdapter. Reloads run through updateDateAndLoad and are started
 * by first show, logout, view creation, a calendar pick, EventBus events and a resume on a new
 * day; each new load cancels the previous one. mDiaryDao and mAdapter are lateinit and are set in
 * onViewCreated and initView. A delete removes the row from the list at once, while the database
 * delete runs in the background.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AddTipType
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DiaryChangedEvent
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.DiaryItemActionListener
import com.calsavik.calendartime.DiaryListItem
import com.calsavik.calendartime.DiaryListRefreshEvent
import com.calsavik.calendartime.DiaryListUpdateEvent
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.OnCalendarSelectListener
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentNoteDiaryMainBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.diary.SearchDiaryFragment
import com.calsavik.calendartime.ui.diary.adapter.NoteDiaryListAdapter
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.target.widget.BottomCalendarSelectDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.Future

/**
 * 笔记主页 - 日记列表
 */
class HomeNoteDiaryMainFragment : MBaseFragment(), View.OnClickListener, DiaryItemActionListener {

    private lateinit var mAdapter: NoteDiaryListAdapter
    private lateinit var mDiaryDao: DiaryDao
    /**
     * These three fields are filled from selectedTime at the start of updateDateAndLoad and stay
     * null until it first runs; the calendar dialog in onClick unwraps them with !!.
     */
    private var selectedYear: Int? = null
    private var selectedMonth: Int? = null
    private var selectedDay: Int? = null
    /**
     * This is the day chosen in the calendar dialog, and it starts as the current time. It only
     * limits the list when filterByDate is true.
     */
    private var selectedTime: Long = System.currentTimeMillis()
    /**
     * This flag is set only by a calendar pick. When false, updateDateAndLoad loads every diary
     * regardless of selectedTime.
     */
    private var filterByDate = false
    /**
     * This holds the pending background load, so that a newer load or a confirmed delete can
     * cancel it.
     */
    private var loadFuture: Future<*>? = null
    private var refreshFuture: Future<*>? = null
    /**
     * This is false until the view is created. Until then, DiaryChangedEvent is ignored, and
     * onPageResume treats false as a reason to reload.
     */
    private var dataReady = false

    private var binding: FragmentNoteDiaryMainBinding? = null
    /**
     * This throws after onDestroyView has cleared binding, so callbacks that can arrive late check
     * binding or the fragment state first.
     */
    val getBinding: FragmentNoteDiaryMainBinding
        get() = binding!!

    //用户上次访问时间
    var lastVisitTime: Long = System.currentTimeMillis()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNoteDiaryMainBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        updateDateAndLoad()
    }

    override fun onUserLogout() {
        super.onUserLogout()
        updateDateAndLoad()
    }

    override fun onClick(v: View?) {
        when (v) {
            getBinding.titleLayout.leftIcon -> {
                BottomCalendarSelectDialog(activity, selectedYear!!, selectedMonth!!, selectedDay!!, object : OnCalendarSelectListener {
                    override fun onCalendarSelect(year: Int, month: Int, day: Int) {
                        // The stored date and selectedTime change only when the pick differs from
                        // the current selection, but the filter is recomputed and the list reloads
                        // either way.
                        if (selectedYear != year || selectedMonth != month || selectedDay != day) {
                            selectedYear = year
                            selectedMonth = month
                            selectedDay = day
                            selectedTime = DateUtils.createDate(year, month, day).time
                        }
                        // Filtering is on only for a day strictly before today. For example,
                        // picking yesterday shows that day's diaries, while picking today or a
                        // future day turns the filter off and shows all diaries.
                        filterByDate = selectedTime <= System.currentTimeMillis() && !DateUtils.isSameDay(Date(System.currentTimeMillis()), Date(selectedTime))
                        updateDateAndLoad()
                    }
                }, childFragmentManager).show()
            }
            getBinding.titleLayout.monthViewChange -> {
                ContainerActivity.start(activity, SearchDiaryFragment::class.java, null)
            }
        }
    }

    private fun updateDateAndLoad() {
        selectedYear = TimeUtils.getYear(selectedTime)
        selectedMonth = TimeUtils.getMonth(selectedTime)
        selectedDay = TimeUtils.getDayOfMonth(selectedTime)

        // A load that is still running is cancelled unless it is already cancelled; with no
        // earlier load the safe call does nothing.
        if (loadFuture?.isCancelled != true) loadFuture?.cancel(true)
        loadFuture = ThreadUtils.runInBackground {
            val date = DateUtils.createDate(selectedYear!!, selectedMonth!!, selectedDay!!)
            val list = if (filterByDate) mDiaryDao.getDiariesOfDay(date.time) else mDiaryDao.getAllDiaries()
            ThreadUtils.runOnUiThread {
                // The result arrives later on the UI thread, and the fragment may have been
                // destroyed by then.
                if (!ActivityStateUtil.isFragmentAlive(this@HomeNoteDiaryMainFragment)) return@runOnUiThread
                if (list == null || list.isEmpty()) {
                    mAdapter.showEmptyPlaceholder()
                } else {
                    val items = mutableListOf<DiaryListItem>()
                    // lastYear is never reassigned, so headings for diaries in the current year
                    // use text_format_time14 and headings for other years use the month-year text.
                    var lastYear = TimeUtils.getYear(System.currentTimeMillis())
                    var lastMonth = ""
                    for (diary in list) {
                        val diaryTime = diary.diaryTime
                        // A diary without diaryTime gets no row at all.
                        if (diaryTime != null) {
                            val year = TimeUtils.getYear(diaryTime)
                            val month = TimeUtils.formatTime(diaryTime, getString(R.string.text_format_month_year))
                            // A heading is added whenever the formatted month-year differs from
                            // the previous diary's, so grouping follows the DAO's order. For
                            // example, diaries dated March, March and February give five items:
                            // heading, row, row, heading, row.
                            if (month != null && lastMonth != month) {
                                val monthTitle = if (lastYear == year) {
                                    TimeUtils.formatTime(diaryTime, getString(R.string.text_format_time14))
                                } else month
                                lastMonth = month
                                // 类型 3：月份标题
                                items.add(DiaryListItem(3, title = monthTitle))
                            }
                            // 类型 2：日记条目
                            items.add(DiaryListItem(2, diary = diary.copy()))
                        }
                    }
                    mAdapter.setItems(items)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun diaryDataChange(event: DiaryChangedEvent) {
        // Events that arrive before onViewCreated are dropped; the load in onViewCreated covers
        // them.
        if (dataReady) updateDateAndLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun diaryListUpdate(event: DiaryListUpdateEvent) {
        updateDateAndLoad()
        // This runs on every list update, whether or not isFirst is set. Only the first-diary case
        // also shows the widget prompt.
        UpdateDataReceiver.sendUpdateBroadcast()
        if (event.isFirst) {
            activity?.let { act ->
                WidgetDataManager.showWidgetDialog(act, ZjzyApplication.getAppContext().getString(R.string.text_add_first_diary), AddTipType.biJi, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDiaryDao = DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java) as DiaryDao
        // The isRegistered check keeps a recreated view from registering twice, because
        // unregistering happens only in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        dataReady = true
        updateDateAndLoad()
    }

    private fun initView() {
        // 标题配置
        getBinding.titleLayout.schedule.visibility = View.GONE
        getBinding.titleLayout.aimTargetStatistics.visibility = View.GONE
        getBinding.titleLayout.leftIcon.visibility = View.VISIBLE
        getBinding.titleLayout.leftIcon.setImageResource(R.drawable.control_icon_calendar)
        getBinding.titleLayout.leftIcon.contentDescription = getString(R.string.fragment_word_calendar)
        getBinding.titleLayout.monthViewChange.visibility = View.VISIBLE
        getBinding.titleLayout.monthViewChange.setImageResource(R.mipmap.nav_icon_search)
        getBinding.titleLayout.schedule.setImageResource(R.mipmap.icon_close_circle)
        getBinding.titleLayout.yearTime.setText(R.string.mine_diary_str)

        getBinding.titleLayout.leftIcon.setOnClickListener(this)
        getBinding.titleLayout.monthViewChange.setOnClickListener(this)
        getBinding.titleLayout.schedule.setOnClickListener(this)
        // The title colours are applied here for the first time; changeSkin reapplies them later.
        onLazyInit()

        // 列表初始化
        mAdapter = NoteDiaryListAdapter(context, this)
        // Predictive item animations are turned off for this list's layout manager.
        getBinding.mRvContent.layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        getBinding.mRvContent.adapter = mAdapter

        // 浮动按钮：新建日记
        getBinding.floatingTarget7.restoreLocation(getBinding.floatingTarget7, 7)
        getBinding.floatingTarget7.setOnClickListener {
            Analytics.onEvent("ClickAddbijianniu")
            Analytics.onEvent("Note_AddClick", "笔记-点击添加按钮")
            openCreateDiary()
        }

        // Diary content migration runs off the UI thread each time the view is set up, and it does
        // not wait for the first load.
        ThreadUtils.runInBackground {
            DiaryDao.instance.migrateDiaryContent(requireActivity())
        }

        // 下拉刷新
        getBinding.refreshDiary.setOnRefreshListener { refreshLayout ->
            if (refreshFuture?.isCancelled != true) refreshFuture?.cancel(true)
            // A new pull cancels one still running. The pull is made only for a logged-in user
            // with a non-blank uid, and the refresh indicator is closed one second after the pull
            // call returns in every case.
            refreshFuture = ThreadUtils.runInBackground {
                val userInfo = UserSessionHelper.getUserInfo()
                if (userInfo != null && !userInfo.uid.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(userInfo.uid!!)
                }
                ThreadUtils.postDelayed({
                    refreshLayout.finishRefresh()
                }, 1000)
            }
        }
    }

    fun openCreateDiary() {
        // onItemClick stores a diary's addTime before opening the same screen; clearing it here is
        // the only difference between creating and opening a diary from this fragment.
        DiaryEditManager.getInstance().setAddTime(null)
        ContainerActivity.start(activity, CreateDiaryFragment::class.java, null)
    }

    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_Notes_Show", "笔记页-显示")
    }



    // ===== DiaryItemActionListener 实现 =====

    override fun isSwipeEnabled(): Boolean = true

    override fun onCloseSwipe(mode: DiaryListItem) {
        // Only an item still in the list is rebound, using the "closeSlide" payload so that just
        // that row is updated.
        val index = mAdapter.items.indexOf(mode)
        if (index != -1) mAdapter.notifyItemChanged(index, "closeSlide")
    }

    override fun onItemClick(mode: DiaryListItem) {
        // Rows without a diary or an addTime, such as month headings, ignore clicks.
        mode.diary?.addTime?.let {
            DiaryEditManager.getInstance().setAddTime(it)
            ContainerActivity.start(activity, CreateDiaryFragment::class.java, null)
        }
    }

    override fun onDeleteItem(mode: DiaryListItem) {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        val adapterIndex = mAdapter.items.indexOf(mode)
        if (adapterIndex == -1) return
        // dialog is declared before the call so that the confirm listener can dismiss the dialog
        // it belongs to.
        var dialog: Dialog? = null
        dialog = DialogUtils.showConfirmDialog(requireContext(), ZjzyApplication.getAppContext().getString(R.string.del_note_title), ZjzyApplication.getAppContext().getString(R.string.del_note_msg),
            ZjzyApplication.getAppContext().getString(R.string.del_note_ok),
            ZjzyApplication.getAppContext().getString(R.string.del_note_cancel),
            View.OnClickListener {
                dialog?.dismiss()
                Analytics.onEvent("Deletenote")
                // A load still in flight is cancelled so that it cannot bring back the deleted
                // row.
                if (loadFuture?.isCancelled != true) loadFuture?.cancel(true)
                ThreadUtils.runInBackground {
                    mode.diary?.addTime?.let {
                        mDiaryDao.deleteDiary(it)
                    }
                }

                // The row is removed from the UI at once and does not wait for the database delete
                // to finish. Its index is looked up again, since a reload may have run while the
                // dialog was open.
                val adapterIndex = mAdapter.items.indexOf(mode)
                if (adapterIndex == -1) return@OnClickListener
                // The adapter's backing list is changed in place, and each removal is reported at
                // its index so that RecyclerView animates just that row.
                mAdapter.items.removeAt(adapterIndex)
                mAdapter.notifyItemRemoved(adapterIndex)
                if (adapterIndex < mAdapter.items.size) {
                    // When the deleted row sat between two headings, the heading above it now has
                    // no rows under it and is removed as well.
                    if (mAdapter.items[adapterIndex - 1].itemType == 3) {
                        if (mAdapter.items[adapterIndex].itemType == 3) {
                            mAdapter.items.removeAt(adapterIndex - 1)
                            mAdapter.notifyItemRemoved(adapterIndex - 1)
                        }
                    }
                }
                if (mAdapter.items[mAdapter.items.size - 1].itemType == 3) {
                    mAdapter.items.removeAt(adapterIndex - 1)
                    mAdapter.notifyItemRemoved(adapterIndex - 1)
                }
                // When the last row is gone, the adapter shows its empty placeholder, just as an
                // empty load does.
                if (mAdapter.items.isEmpty()) {
                    mAdapter.showEmptyPlaceholder()
                }
                // 月视图筛选项包含 "8" 时通知刷新
                if (SpManager.getMonthViewFilter().split(",").contains("8")) {
                    EventBus.getDefault().post(DiaryListRefreshEvent())
                }
            }, confirmTextColor = ColorUtils.getColor(requireContext(), R.color.a10_font_delete_overdue)
        )
        // Tapping outside does not close the dialog; it closes only through its buttons.
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        // The binding is cleared so that the fragment holds no views after they are destroyed;
        // getBinding throws until the view is created again.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // This pairs with the registration in onViewCreated, so subscribers keep getting events
        // while the fragment is attached but has no view. changeSkin checks binding for that
        // reason.
        EventBus.getDefault().unregister(this)
    }

    override fun onPageResume() {
        resetLoading()
        Analytics.onEvent("HomepageDisplay","笔记首页")
        Analytics.onEvent("page", "日记页")
        // A reload happens only when the calendar day has changed since the last visit or the data
        // has not been marked ready yet.
        if (!DateUtils.isSameDay(Date(), Date(lastVisitTime)) || !dataReady) {
            dataReady = true
            lastVisitTime = System.currentTimeMillis()
            updateDateAndLoad()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pullComplate(event: PullCompleteEvent) {
        // Only pulls whose table name contains "diary" reload the list; any other table, or a null
        // name, is ignored.
        if (event.getTableName()?.contains("diary") == true) {
            updateDateAndLoad()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(event: SkinChangeEvent) {
        // Without a view there is nothing to recolour.
        if (binding != null) onLazyInit()
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // These are the same title views set up in initView, recoloured with the current skin
        // colours.
        ViewUtils.setTintColor(getBinding.titleLayout.leftIcon, R.color.e1)
        ViewUtils.setTextColor(getBinding.titleLayout.yearTime, R.color.a2_font_main)
        ViewUtils.setTintColor(getBinding.titleLayout.monthViewChange, R.color.e1)
        ViewUtils.setTintColor(getBinding.titleLayout.schedule, R.color.e1)
        getBinding.titleLayout.root.setBackgroundColor(ColorUtils.getColor(requireContext(), R.color.b1_bg_main))
    }

    override fun resetLoading() {
        // mainActivity may be null when this page is not hosted in that activity; the status bar
        // colour is then left unchanged.
        val activity = mainActivity
        if (activity != null)
            activity.setStatusBarColor(R.color.b1_bg_main)
        super.resetLoading()
    }
}
