/*
 * Shows the user's diary notes as a list grouped under month headers, with a calendar date filter,
 * search, create, swipe-to-delete and pull-to-refresh. onViewCreated fetches the DAO, registers
 * with EventBus, builds the views and calls loadData. loadData queries diaries on a background
 * thread and hands a list of header and entry rows to the adapter on the UI thread. The
 * selected-date fields and the filter flag are shared state: the calendar dialog writes them and
 * loadData reads them. Diary update events, a diary pull completing and resuming on a new day all
 * lead back to loadData, while deletions edit the adapter's list in place.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.AddTipType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DiaryChangedEvent
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.DiaryItemActionListener
import com.calsavik.calendartime.DiaryListItem
import com.calsavik.calendartime.DiaryListRefreshEvent
import com.calsavik.calendartime.DiaryListUpdateEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.OnCalendarSelectListener
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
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
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.diary.SearchDiaryFragment
import com.calsavik.calendartime.ui.diary.adapter.NoteDiaryListAdapter
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.target.widget.BottomCalendarSelectDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.Future

class NoteDiaryMainFragment : BaseFragment(), View.OnClickListener, DiaryItemActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is used outside
     * the view's lifetime.
     */
    private var _binding: FragmentNoteDiaryMainBinding? = null
    private val binding get() = _binding!!

    private lateinit var mAdapter: NoteDiaryListAdapter
    private lateinit var mDiaryDao: DiaryDao
    /**
     * Time of the last resume-driven load; refreshOnResume compares its day with today to decide
     * whether to reload, and other code can read or replace it through getResumeTime and
     * setResumeTime.
     */
    private var resumeTime: Long = System.currentTimeMillis()
    /**
     * Split year, month and day of select_T; they stay null until loadData first derives them, and
     * the calendar dialog in onClick unwraps them with !!.
     */
    private var select_Y: Int? = null
    private var select_M: Int? = null
    private var select_D: Int? = null
    /**
     * Selected date in epoch millis; it starts at the creation time and is replaced only by a pick
     * in the calendar dialog.
     */
    private var select_T: Long = System.currentTimeMillis()
    /**
     * True makes loadData fetch only the selected day's diaries; false fetches every diary.
     */
    private var filter: Boolean = false

    /**
     * Marks that the view has loaded once, so refreshOnResume reloads only on a day change.
     */
    private var mHasLoad = false
    private var dataFuture: Future<*>? = null
    private var refreshFuture: Future<*>? = null

    /**
     * Rebuilds the list from the database: splits select_T into fields, queries off the UI thread,
     * then groups the results into header rows and entry rows.
     */
    private fun loadData() {
        select_Y = TimeUtils.getYear(select_T)
        select_M = TimeUtils.getMonth(select_T)
        select_D = TimeUtils.getDayOfMonth(select_T)
        // Cancels the previous load if it is still outstanding before starting a new one.
        dataFuture?.takeIf { !it.isCancelled }?.cancel(true)
        dataFuture = ThreadUtils.runInBackground {
            val calendar = DateUtils.createDate(select_Y!!, select_M!!, select_D!!)
            val items: List<DiaryContentModel>? = if (filter)
                mDiaryDao.getDiariesOfDay(calendar.time)
            else
                mDiaryDao.getAllDiaries()

            ThreadUtils.runOnUiThread {
                // The fragment may be gone by the time the query returns; the results are then
                // dropped without touching the adapter.
                if (!ActivityStateUtil.isFragmentAlive(this)) return@runOnUiThread
                if (!items.isNullOrEmpty()) {
                    val allItems = mutableListOf<DiaryListItem>()
                    // Grouping key of the last header added; a header is added whenever an entry's
                    // month-year text differs from it, so grouping follows the DAO's ordering and
                    // a month that appears in two separate runs gets two headers.
                    var lastHeader = ""
                    val currentYear = TimeUtils.getYear(System.currentTimeMillis())

                    items.forEach { model ->
                        val addTime = model.diaryTime?.toLong()
                        // Entries whose diaryTime is null produce neither a header nor a row.
                        if (addTime != null) {
                            val year = TimeUtils.getYear(addTime)
                            val formatted = TimeUtils.formatTime(
                                addTime,
                                requireContext().getString(R.string.text_format_month_year)
                            )
                            // 只要和上一个 header 不同就添加分组头
                            if (formatted != null && lastHeader != formatted) {
                                // The label can differ from the grouping key: entries from the
                                // current year use the text_format_time14 pattern, older ones keep
                                // the month-year text. Two entries from the same month still share
                                // one header, because the comparison uses formatted.
                                val displayHeader = if (currentYear == year) {
                                    TimeUtils.formatTime(
                                        addTime, requireContext()
                                            .getString(R.string.text_format_time14)
                                    )
                                } else {
                                    formatted
                                }
                                // Row type 3 is a header carrying its label; type 2 below is a
                                // diary entry carrying a copy of the model.
                                allItems.add(DiaryListItem(3, null, displayHeader))
                                lastHeader = formatted
                            }
                            allItems.add(DiaryListItem(2, model.copy(), null))
                        }
                    }
                    mAdapter.setItems(allItems)
                } else {
                    // A null or empty query result shows the placeholder rather than an empty
                    // list.
                    mAdapter.showEmptyPlaceholder()
                }
            }
        }
    }

    private fun initView() {
        binding.titleLayout.aimTargetStatistics.visibility = View.GONE
        binding.titleLayout.leftIcon.visibility = View.VISIBLE
        binding.titleLayout.leftIcon.setImageResource(R.drawable.control_icon_calendar)
        binding.titleLayout.leftIcon.contentDescription = getString(R.string.fragment_word_calendar)
        binding.titleLayout.leftIcon.setOnClickListener(this) // 左边日历按钮添加点击事件
        binding.titleLayout.monthViewChange.visibility = View.VISIBLE
        binding.titleLayout.monthViewChange.setImageResource(R.mipmap.nav_icon_search)
        binding.titleLayout.monthViewChange.setOnClickListener(this)

        binding.titleLayout.schedule.setImageResource(R.mipmap.icon_close_circle)
        binding.titleLayout.schedule.setOnClickListener(this)
        binding.titleLayout.yearTime.text = getString(R.string.mine_diary_str)
        applyTitleColor()

        mAdapter = NoteDiaryListAdapter(context, this)
        binding.mRvContent.layoutManager = object : LinearLayoutManager(context) {}
        binding.mRvContent.adapter = mAdapter

        // The floating add button restores the position saved for it under 7.
        binding.floatingTarget7.restoreLocation(binding.floatingTarget7, 7)
        binding.floatingTarget7.setOnClickListener {
            Analytics.onEvent("ClickAddbijianniu")
            Analytics.onEvent("Note_AddClick", "笔记-点击添加按钮")
            openCreateDiary()
        }
        // 数据迁移
        ThreadUtils.runInBackground {
            DiaryDao.instance.migrateDiaryContent(requireActivity())
        }
        // Pull-to-refresh cancels any outstanding refresh and re-pulls schedules only for a
        // logged-in user with a non-blank uid. The indicator closes one second after the pull
        // returns, in every case; new data reaches the list later through pullComplate.
        binding.refreshDiary.setOnRefreshListener { refreshLayout: RefreshLayout ->
            refreshFuture?.takeIf { !it.isCancelled }?.cancel(true)
            refreshFuture = ThreadUtils.runInBackground {
                val userInfo = UserSessionHelper.getUserInfo()
                if (userInfo != null && !userInfo.uid.isNullOrBlank()) {
                    UserCache.resetAndPullSchedules(userInfo.uid!!)
                }
                ThreadUtils.postDelayed(
                    { refreshLayout.finishRefresh() }, 1000L
                )
            }
        }
    }

    override fun attachContainer(activity: ContainerActivity) {
        super.attachContainer(activity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(activity)
    }

    /**
     * Asks for confirmation, then deletes the diary from the database in the background and
     * removes its row from the adapter right away instead of reloading.
     */
    override fun onDeleteItem(mode: DiaryListItem) {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        val position = mAdapter.items.indexOf(mode)

        if (position != -1) {
            // Declared before the call so that the confirm lambda can dismiss the dialog it
            // belongs to.
            var dialog: Dialog? = null
            dialog = DialogUtils.showConfirmDialog(requireContext(),
                ZjzyApplication.getAppContext().getString(R.string.del_note_title),
                ZjzyApplication.getAppContext().getString(R.string.del_note_msg),
                ZjzyApplication.getAppContext().getString(R.string.del_note_ok),
                ZjzyApplication.getAppContext().getString(R.string.del_note_cancel), confirm@{ v: View? ->
                    dialog?.dismiss()
                    Analytics.onEvent("Deletenote")
                    // Cancels any outstanding load before the list is edited locally.
                    dataFuture?.takeIf { !it.isCancelled }?.cancel(true)
                    ThreadUtils.runInBackground {
                        // The database row is located by addTime; when it is null nothing is
                        // deleted, but DiaryChangedEvent is still posted.
                        mode.diary?.addTime?.toLong()?.let {
                            mDiaryDao.deleteDiary(
                                it
                            )
                        }
                        EventBus.getDefault().post(DiaryChangedEvent())
                    }
                    // The index is looked up again because the list may have been rebuilt while
                    // the dialog was open.
                    val position = mAdapter.items.indexOf(mode)
                    if (position == -1) return@confirm
                    mAdapter.items.removeAt(position)
                    mAdapter.notifyItemRemoved(position)
                    // If the rows on both sides of the removed one are headers, the earlier header
                    // no longer has entries and is dropped. Example: [H1, A, H2, B] with A deleted
                    // becomes [H1, H2, B]; index 0 and index 1 are both headers, so H1 is removed.
                    if (position < mAdapter.items.size) {
                        if (mAdapter.items[position - 1].itemType == 3) {
                            if (mAdapter.items[position].itemType == 3) {
                                mAdapter.items.removeAt(position - 1)
                                mAdapter.notifyItemRemoved(position - 1)
                            }
                        }
                    }
                    if (mAdapter.items[mAdapter.items.size - 1].itemType == 3) {
                        mAdapter.items.removeAt(position - 1)
                        mAdapter.notifyItemRemoved(position - 1)
                    }
                    // The placeholder replaces an empty list.
                    if (mAdapter.items.isEmpty()) {
                        mAdapter.showEmptyPlaceholder()
                    }
                    // Posts a refresh only when the month-view filter setting, a comma-separated
                    // list, contains "8".
                    if (SpManager.getMonthViewFilter().split(",").contains("8")) {
                        EventBus.getDefault().post(DiaryListRefreshEvent())
                    }

                },
                confirmTextColor = ColorUtils.getColor(requireContext(), R.color.a10_font_delete_overdue))
            // Touching outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun isSwipeEnabled(): Boolean = true
    fun getResumeTime() = resumeTime
    /**
     * Handles the three title-bar buttons: close the page, pick a date, or open search.
     */
    override fun onClick(v: View?) {
        if (v === binding.titleLayout.schedule) {
            finishPage()
        } else if (v === binding.titleLayout.leftIcon) {
            // The dialog opens at the current selection; the fields are non-null only after
            // loadData has run.
            BottomCalendarSelectDialog(activity, select_Y!!, select_M!!, select_D!!, object : com.calsavik.calendartime.OnCalendarSelectListener {
                override fun onCalendarSelect(year: Int, month: Int, day: Int) {
                    if (select_Y != year || select_M != month || select_D != day) {
                        select_Y = year
                        select_M = month
                        select_D = day
                        select_T = DateUtils.createDate(year, month, day).time
                    }
                    // Filtering applies only to a day earlier than today. Example: picking
                    // yesterday filters to that day; picking today or any future day shows all
                    // diaries.
                    filter = select_T <= System.currentTimeMillis() && !DateUtils.isSameDay(
                        Date(System.currentTimeMillis()), Date(select_T)
                    )
                    loadData()
                }
            }, childFragmentManager).show()
        } else if (v === binding.titleLayout.monthViewChange) {
            ContainerActivity.start(activity, SearchDiaryFragment::class.java, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNoteDiaryMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Registration happens in onViewCreated behind an isRegistered check, so building the view
        // again does not register twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
        Analytics.onEvent("Page_Notes_Show", "笔记页-显示")
        Analytics.onEvent("HomepageDisplay","笔记首页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before loadData or a delete runs, since both use mDiaryDao.
        mDiaryDao = DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java) as DiaryDao
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        // Set before the first onResume, so refreshOnResume does not repeat this load on the same
        // day.
        mHasLoad = true
        loadData()
        SpManager.setKeyNotFirst("key_b_show_note")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pullComplate(msg: PullCompleteEvent) {
        val tableKey = msg.tableName
        if (tableKey != null && tableKey.contains("diary")) {
            loadData()
        }
    }

    /**
     * Reloads when the day has changed since resumeTime or nothing has loaded yet. Example:
     * resumeTime is 23:50 and the app resumes at 00:05 the next day, so the list reloads and
     * resumeTime moves to the new day.
     */
    fun refreshOnResume() {
        Analytics.onEvent("page", "日记页")
        if (!DateUtils.isSameDay(Date(), Date(resumeTime)) || !mHasLoad) {
            mHasLoad = true;
            resumeTime = System.currentTimeMillis();
            loadData()
        }
    }

    fun setResumeTime(r: Long) {
        resumeTime = r;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun diaryListUpdate(msg: DiaryListUpdateEvent) {
        loadData()
        UpdateDataReceiver.sendUpdateBroadcast();

        // 检查是否需要添加首条日记提示
        if (msg.isFirst) {
            (activity)?.let { activity ->
                WidgetDataManager.showWidgetDialog(
                    activity,
                    ZjzyApplication.getAppContext()
                        .getString(R.string.text_add_first_diary),
                    AddTipType.biJi,
                    false
                )
            }
        }
    }

    /**
     * Opens the editor on an existing diary by storing its addTime in the shared edit manager
     * first; an entry with a null addTime does nothing.
     */
    override fun onItemClick(mode: DiaryListItem) {
        val editManager = DiaryEditManager.getInstance()
        mode.diary?.addTime?.let {
            editManager.setAddTime(it)
            ContainerActivity.start(activity, CreateDiaryFragment::class.java, null)
        }
    }

    override fun onCloseSwipe(mode: DiaryListItem) {
        val position = mAdapter.items.indexOf(mode)
        if (position != -1) {
            // The "closeSlide" payload asks the adapter for a partial rebind of that one row.
            mAdapter.notifyItemChanged(position, "closeSlide")
        }
    }

    /**
     * Tints the title-bar icons and text with the main font color and paints the bar with the main
     * background color.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setTintColor(binding.titleLayout.leftIcon, R.color.a2_font_main)
        ViewUtils.setTextColor(binding.titleLayout.yearTime, R.color.a2_font_main)
        ViewUtils.setTintColor(binding.titleLayout.monthViewChange, R.color.a2_font_main)
        ViewUtils.setTintColor(binding.titleLayout.schedule, R.color.a2_font_main)
        binding.titleLayout.root.setBackgroundColor(
            ColorUtils.getColor(
                requireContext(), R.color.b1_bg_main
            )
        )
    }

    private fun openCreateDiary() {
        // Clears any addTime left in the shared edit manager by onItemClick before opening the
        // editor.
        DiaryEditManager.getInstance().setAddTime(null)
        ContainerActivity.start(activity, CreateDiaryFragment::class.java, null)
    }

}
