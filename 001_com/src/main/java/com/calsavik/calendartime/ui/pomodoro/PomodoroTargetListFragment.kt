/*
 * Shows today's focus-enabled targets as a list of pomodoro timers, split into a group not yet
 * punched today and a group punched today. onViewCreated registers with EventBus, builds the view
 * and starts a load, but the adapter exists only once setOnSelectListener has supplied the
 * callback and select event, either before the view is made or later. loadData runs
 * buildTargetData on a background thread, which reads targets, sort records and pomodoro rows,
 * orders them and builds CellData rows. applyData then hands those rows to the adapter on the UI
 * thread if the fragment is still alive.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.CellData
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentNotePomodoroMainBinding
import com.calsavik.calendartime.ui.pomodoro.adapter.ViewNotePomodoroAdapter
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.Future

class PomodoroTargetListFragment : Fragment() {
    private var _binding: FragmentNotePomodoroMainBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var mRootView: View
    lateinit var btnPomodoroCreate: Button
    //当前加载数据的任务
    private var loadFuture: Future<*>? = null
    /**
     * Stays null until both the callback and the select event are set; while it is null, applyData
     * drops loaded rows.
     */
    var adapter: ViewNotePomodoroAdapter? = null
    private var pomodoroDao: PomodoroDao? = null


    private var viewReady = false
    private var selectCallback: ((Long?, Boolean, Boolean) -> Unit)? = null
    private lateinit var mSelectEvent: PomodoroListDialog.SelectEvent


    //排序逻辑的封装
    private val sortDao: BaseListSortDao by lazy {
        DatabaseManager.getInstance().getDao(BaseListSortDao::class.java, ListSortModel::class.java)
    }


    var createTime = System.currentTimeMillis()

    private fun initView() {
        btnPomodoroCreate = mRootView.findViewById(R.id.btn_pomodoro_create)
        ViewUtils.showView(btnPomodoroCreate)
        binding.rvContent.layoutManager = object : LinearLayoutManager(context) {}

        // If setOnSelectListener has not run yet, no adapter is made here; setOnSelectListener
        // will build it later because the binding then exists.
        if (this::mSelectEvent.isInitialized) {
            adapter =
                ViewNotePomodoroAdapter(
                    context,
                    binding.rvContent,
                    selectCallback,
                    mSelectEvent
                )
            binding.rvContent.adapter = adapter
        }
    }

    private fun loadData() {
        Logger.log("PomodoroListFragment") { "loadData" }
        val thisFrg = this
        // Each call replaces the stored future without cancelling the previous load; loads run
        // one at a time, so the last one to run posts the newest data.
        loadFuture = ThreadUtils.runInBackground {
            buildTargetData(thisFrg)
        }

    }

    @Synchronized
    private fun buildTargetData(thisFrg: PomodoroTargetListFragment) {
        // Only targets returned for today with focusEnabled == 1 are used; a missing target DAO
        // gives an empty list and so the single empty-state cell.
        val targetNotFinish =
            (DbHelper.getTargetDao()?.getTargetsByDate(Date()) ?: ArrayList()).filter {
                it.focusEnabled == 1
            }
        // Linked sets keep query order while dropping duplicate targets.
        val allNotFinishToday = LinkedHashSet<TargetModel>();
        val finishToday = LinkedHashSet<TargetModel>();
        targetNotFinish.forEach {
            if (it.punchCardDateString != null) {
                val currDateFormat =
                    TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")
                // A target counts as done today when its punch-card string contains today's date
                // in yyyyMMdd form anywhere in it.
                if (it.punchCardDateString!!.contains(currDateFormat!!)) {
                    finishToday.add(it)
                } else {
                    allNotFinishToday.add(it)
                }
            } else {
                allNotFinishToday.add(it)
            }
        }

        // addTime serves as the target id when matching sort rows, so a target with no addTime is
        // queried as -1.
        val allNotFinishTodaySortIds = allNotFinishToday.map {
            it.addTime ?: -1L
        }
        val notFinishTargetSort =
            DbHelper.getTargetSortDao()?.queryByTargetIds(allNotFinishTodaySortIds)
        notFinishTargetSort?.forEach {
            // Only the first target with a matching addTime takes the stored sort; targets without
            // a sort row keep their existing sort value.
            val targetModel = allNotFinishToday.firstOrNull { curr ->
                it.targetId == curr.addTime
            }
            targetModel?.apply {
                sort = (it.sort ?: -1)
            }
        }

        val finishTargetSortIds = finishToday.map {
            it?.addTime ?: -1L

        }
        val finishTargetSort = DbHelper.getTargetSortDao()?.queryByTargetIds(finishTargetSortIds)
        finishTargetSort?.forEach {
            val adapterTargetModel = finishToday.firstOrNull { curr ->
                it.targetId == curr.addTime
            }
            adapterTargetModel?.apply {
                sort = (it.sort ?: -1)
            }
        }

        // Keys apply in order: sort ascending with null first, then priority descending, e.g. 3 →
        // -3 sorts before 1 → -1, and a null priority becomes -4000 and leads. Next come state,
        // then a status key, then targets without a beginTime before those with one.
        val allNotFinishTodaySortTargets = allNotFinishToday.sortedWith(
            compareBy(
                {
                    it.sort
                },
                {
                    it.priorityType?.times(-1) ?: 4000 * -1
                },
                {
                    it.state ?: 0
                },
                {
                    // A nonzero state is used as is; otherwise finished maps 2 → 2, 1 → 4 and
                    // anything else → 3, so for equal state 0 the order is 2, then other, then 1.
                    val startTime = it.state ?: 0
                    //不为0一定不是完成状态
                    if (startTime != 0) {
                        startTime
                    } else {
                        val checkStatus = it.finished ?: 0
                        if (checkStatus == 1) {
                            //完成状态
                            4
                        } else if (checkStatus == 2) {
                            //未完成状态
                            2
                        } else {
                            //原始状态
                            3
                        }
                    }
                },
                {
                    if (it.beginTime == null) {
                        -1
                    } else {
                        1
                    }
                },
            ),
        )
        // Targets done today ignore the stored sort: priority descending, then first reminder
        // time, then beginTime, then addTime.
        val finishSortTargets = finishToday.sortedWith(
            compareBy(
                {
                    it.priorityType?.times(-1) ?: 4000 * -1
                },
                {
                    // Example: ",08:30,12:00" splits to ["", "08:30", "12:00"]; removing the empty
                    // piece leaves "08:30", which becomes 830. No reminders or an unparsable entry
                    // give Int.MAX_VALUE, so those targets sort last.
                    val toMutableList =
                        it.remindString?.split(",")?.toMutableList()?.apply {
                            remove("")
                        }
                    if (toMutableList.isNullOrEmpty()) {
                        Int.MAX_VALUE
                    } else {
                        return@compareBy toMutableList[0].replace(":", "").toIntOrNull() ?: Int.MAX_VALUE
                    }
                },
                {
                    it.beginTime
                },
                {
                    it.addTime

                }

            ),
        )

        // Each target's timer is looked up by its addTime, which must be non-null here; targets
        // with no pomodoro row drop out of the list.
        val finisTimer =
            finishSortTargets.map {
                DbHelper.getPomodoroDao()?.findByTargetId(it.addTime!!)
            }.filterNotNull()
        val notFinishTimer =
            allNotFinishTodaySortTargets.map {
                DbHelper.getPomodoroDao()?.findByTargetId(it.addTime!!)
            }.filterNotNull()
        // No timers at all gives one CellData(5). Otherwise the not-finished group comes first as
        // a title cell (3) plus type-4 cells marked statusTime 6, then the completed group with
        // statusTime 7.
        var datas = ArrayList<CellData>()
        if (finisTimer.isEmpty() && notFinishTimer.isEmpty()) {
            val cellData = CellData(5)
            datas.add(cellData)
        } else {
            if (notFinishTimer.isNotEmpty()) {
                val title = ZjzyApplication.getAppContext().getString(R.string.text_widget_today_target)
                val cellTitle = CellData(3, title = title)
                datas.add(cellTitle)
                for (data in notFinishTimer) {
                    val cell = CellData(4)
                    cell.pomodoroModel = data
                    cell.statusTime = 6
                    datas.add(cell)
                }
            }
            if (finisTimer.isNotEmpty()) {
                val title = ZjzyApplication.getAppContext().getString(R.string.completed)
                val cellTitle = CellData(3, title = title)
                datas.add(cellTitle)
                for (data in finisTimer) {
                    val cell = CellData(4)
                    cell.pomodoroModel = data
                    cell.statusTime = 7
                    datas.add(cell)
                }
            }
        }
        // Rows are built off the main thread but handed to the adapter on the UI thread.
        ThreadUtils.runOnUiThread {
            applyData(thisFrg, datas)
        }
    }

    private fun applyData(thisFrg: PomodoroTargetListFragment, datas: ArrayList<CellData>) {
        // A background load can finish after the fragment is gone; the row list is then discarded.
        if (!ActivityStateUtil.isFragmentAlive(thisFrg)) {
            return
        }
        // Also a no-op after onDestroyView, which clears the adapter.
        thisFrg.adapter?.setData(datas)
    }


    /**
     * 设置回调；若视图已创建且适配器尚未初始化，则在此创建适配器
     */
    fun setOnSelectListener(
        callback: (Long?, Boolean, Boolean) -> Unit,
        selectEvent: PomodoroListDialog.SelectEvent
    ) {
        this.selectCallback = callback
        this.mSelectEvent = selectEvent
        // Without a view there is no RecyclerView to attach to, so initView builds the adapter
        // instead. The load here is needed because the load from onViewCreated ran with no adapter
        // and its rows were dropped.
        if (adapter == null && _binding != null) {
            adapter =
                ViewNotePomodoroAdapter(
                    context,
                    binding.rvContent,
                    selectCallback,
                    mSelectEvent
                )
            binding.rvContent.adapter = adapter
            loadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentNotePomodoroMainBinding.inflate(inflater, container, false)
        mRootView = binding.root
        this.pomodoroDao = (DatabaseManager.getInstance()).getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so each view lifetime holds one registration.
        EventBus.getDefault().unregister(this)
        this._binding = null
        // Clearing the adapter makes any load still in flight drop its rows.
        adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens per created view, while unregistering happens in onDestroyView.
        EventBus.getDefault().register(this)
        initView()
        viewReady = true
        loadData()

    }

    /**
     * Delivered on the main thread; loadData moves the rebuild back to a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pullComplate(event: PullCompleteEvent) {
        // A null table name is ignored; any table name containing "target" causes a full reload.
        if (event.tableName?.contains("target") == true) {
            loadData()
        }
    }
}
