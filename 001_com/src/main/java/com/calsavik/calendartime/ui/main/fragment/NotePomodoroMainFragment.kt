/*
 * Shows the saved pomodoro items as a vertical list, or an empty-state row when there are none,
 * and offers buttons to add an item, open statistics or close the page. onViewCreated registers
 * with EventBus, builds the views in initView and calls reload. reload queries PomodoroDao through
 * MainThreadPoster.submit, wraps each model in a CellData, and posts the list to the adapter only
 * while the fragment is still alive. onResume reloads again once the calendar day differs from
 * lastUpdateTime, and each PomodoroEvent also triggers a reload plus a widget tip dialog. The
 * EventBus registration lasts until onDestroy.
 */
package com.calsavik.calendartime.ui.main.fragment

import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.ColorUtils
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.CellData
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.PomodoroEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.AddTipType
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.ui.pomodoro.PomodoroEditFragment
import com.calsavik.calendartime.ui.pomodoro.PomodoroListDialog
import com.calsavik.calendartime.ui.pomodoro.PomodoroStatisticalFragment
import com.calsavik.calendartime.ui.pomodoro.adapter.ViewNotePomodoroAdapter
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import android.widget.ImageView
import android.widget.TextView
import com.calsavik.calendartime.widget.MoveFloatButton
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.Future

/**
 * 笔记番茄 Tab。
 */
class NotePomodoroMainFragment : BaseFragment() {
    // The views of fragment_note_pomodoro_main and its title bar (they were Kotlin synthetics).
    private val mRvContent get() = requireView().findViewById<RecyclerView>(R.id.mRvContent)
    /**
     * Each getter calls findViewById on every access, so through requireView it throws if used
     * before onCreateView returns or after the view is destroyed.
     */
    private val floatingTarget8 get() = requireView().findViewById<MoveFloatButton>(R.id.floatingTarget8)
    private val rl_tool get() = requireView().findViewById<View>(R.id.rl_tool)
    private val iv_year_change get() = requireView().findViewById<View>(R.id.iv_year_change)
    private val tv_year_time get() = requireView().findViewById<TextView>(R.id.tv_year_time)
    private val mMonthViewChange get() = requireView().findViewById<ImageView>(R.id.mMonthViewChange)
    private val iv_schedule get() = requireView().findViewById<ImageView>(R.id.iv_schedule)


    /**
     * Root view inflated in onCreateView and returned as the fragment's view.
     */
    private lateinit var pageView: View
    private var dataLoaded: Boolean = false
    /**
     * Compared by calendar day in refreshIfStale; it starts at construction time, so a reload
     * there needs a date change or dataLoaded being false.
     */
    var lastUpdateTime: Long = System.currentTimeMillis()
    /**
     * Handle to the latest submitted load, kept so the next reload can cancel it.
     */
    private var loadTask: Future<*>? = null

    private lateinit var pomodoroDao: PomodoroDao
    private lateinit var adapter: ViewNotePomodoroAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        pageView = inflater.inflate(R.layout.fragment_note_pomodoro_main, container, false)
        // The DAO must be ready before onViewCreated runs, because reload there uses this lateinit
        // field.
        pomodoroDao = DatabaseManager.getInstance()
            .getDao(PomodoroDao::class.java, PomodoroModel::class.java) as PomodoroDao
        return pageView
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        StatusBarHelper.setup(containerActivity)
        containerActivity?.setStatusBarColor(ColorUtils.getColor(containerActivity, R.color.b1_bg_main), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated; the fragment gets events until it is
        // destroyed, not merely until its view is.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered guard matters because onViewCreated can run again for a new view while
        // the fragment is still registered, and registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        // Setting the flag before the first load keeps the following onResume from loading a
        // second time on the same day.
        dataLoaded = true
        reload()
    }

    override fun onResume() {
        super.onResume()
        refreshIfStale()
    }

    fun initView() {
        rl_tool.setBackgroundColor(ColorUtils.getColor(context, R.color.b0_bg_top))
        iv_year_change.visibility = View.GONE
        tv_year_time.text = resources.getString(R.string.mine_tamato_str)

        mMonthViewChange.setImageResource(R.mipmap.nav_icon_statistics)
        mMonthViewChange.setColorFilter(ColorUtils.getColor(requireContext(), R.color.e1))
        mMonthViewChange.visibility = View.VISIBLE
        iv_schedule.setImageResource(R.mipmap.icon_close_circle)
        rl_tool.setBackgroundColor(ColorUtils.getColor(context, R.color.b1_bg_main))
        // Only skins other than CARTOON get the font-colour tint on the close icon; the cartoon
        // skin keeps the image's own colours.
        if (SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value) {
            iv_schedule.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.a2_font_main))
        }

        // A row's start button opens the focus page on that item.
        adapter = ViewNotePomodoroAdapter(context, mRvContent, { addTime, _, _ ->
            val act = activity
            // A row click with no addTime, or with the fragment detached from its activity, is
            // ignored.
            if (addTime != null && act != null) PomodoroManager.openPomodoroPage(addTime, false, act)
        }, PomodoroListDialog.SelectEvent(null, false, false))
        // Any exception thrown during child layout is printed and logged instead of crashing the
        // list.
        mRvContent?.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                // 布局异常只上报，不让列表崩溃
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ErrorLogger.log()
                }
            }
        }
        mRvContent.adapter = adapter
        floatingTarget8.restoreLocation(floatingTarget8, 12)
        // The floating button opens the edit page with no arguments, i.e. to add a new item.
        floatingTarget8.setOnClickListener { openAddPomodoro() }
        mMonthViewChange.setOnClickListener {
            ContainerActivity.start(containerActivity, PomodoroStatisticalFragment::class.java, Bundle())
        }
        iv_schedule.setOnClickListener { finishPage(3) }
    }

    fun openAddPomodoro() {
        ContainerActivity.start(activity, PomodoroEditFragment::class.java, null)
    }

    fun refreshIfStale() {
        // Example: last load at 23:50 yesterday, resume at 00:10 today, so the days differ, the
        // list reloads and lastUpdateTime moves to now; a resume later the same day does nothing.
        if (!DateUtils.isSameDay(Date(), Date(lastUpdateTime)) || !dataLoaded) {
            dataLoaded = true
            lastUpdateTime = System.currentTimeMillis()
            reload()
        }
    }

    fun reload() {
        // A previous task that is not yet cancelled is cancelled with interruption before the new
        // one is submitted.
        if (loadTask == null || !loadTask!!.isCancelled) {
            loadTask?.cancel(true)
        }
        loadTask = MainThreadPoster.submit({
            val list = pomodoroDao.queryFiltered(false, true, true)
            val items = ArrayList<CellData>()
            // An empty or null list yields a single type-2 item, which the adapter shows as the
            // empty state instead of a blank list.
            if (list.isNullOrEmpty()) {
                items.add(CellData(2))
            } else {
                for (model in list) {
                    // Type 1 rows carry one PomodoroModel each, in the order the query returns
                    // them.
                    val vd = CellData(1)
                    vd.pomodoroModel = model
                    items.add(vd)
                }
            }
            // The adapter is updated in a post to the main thread, and only if the fragment is
            // still alive, since the query can finish after the fragment has gone.
            MainThreadPoster.post {
                if (ActivityStateUtil.isFragmentAlive(this)) {
                    adapter.setData(items)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePomodoro(event: PomodoroEvent) {
        // Every event reloads the list, whatever changed.
        reload()
        activity?.let {
            // The tip dialog is shown only while an activity is attached, and event.isFirstAdd is
            // passed through to it.
            WidgetDataManager.showWidgetDialog(it, ZjzyApplication.instance.getString(R.string.text_add_first_pomodoro), AddTipType.zhuanZhu, event.isFirstAdd)
        }
    }
}
