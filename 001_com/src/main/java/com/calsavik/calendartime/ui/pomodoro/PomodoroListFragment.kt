/*
 * Lists the focus items in a RecyclerView through ViewNotePomodoroAdapter and keeps the list
 * current. The adapter needs both the view binding and the select event, which can arrive in
 * either order, so onViewCreated and setOnSelectListener each try to build it and load data, and
 * only the later call succeeds. Loading reads the saved order and the items on a background thread
 * and hands the rows to the adapter on the UI thread. Each PomodoroEvent on the default bus
 * reloads, and the create button opens PomodoroEditFragment in ContainerActivity.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.CellData
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PomodoroEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.databinding.FragmentNotePomodoroMainBinding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.adapter.ViewNotePomodoroAdapter
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * "Focus" tab of PomodoroListDialog: the user's focus items in their saved order (not those of schedules or
 * targets, which have their own tabs). A tap picks one, a drag reorders, the swipe menu edits or deletes.
 */
class PomodoroListFragment : Fragment() {
    private var binding: FragmentNotePomodoroMainBinding? = null
    var adapter: ViewNotePomodoroAdapter? = null
    private var selectCallback: ((Long?, Boolean, Boolean) -> Unit)? = null
    private var selectEvent: PomodoroListDialog.SelectEvent? = null

    private val pomodoroDao by lazy { DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java) }
    private val sortDao by lazy { DatabaseManager.getInstance().getDao(BaseListSortDao::class.java, ListSortModel::class.java) }

    /** `callback` hears the picked item (its addTime, schedule tab?, target tab?); rows mark `selectEvent`'s item. */
    fun setOnSelectListener(callback: (Long?, Boolean, Boolean) -> Unit, selectEvent: PomodoroListDialog.SelectEvent) {
        selectCallback = callback
        this.selectEvent = selectEvent
        // Builds only when the view already exists and no adapter was built yet; a listener set
        // before onCreateView waits for onViewCreated instead.
        if (adapter == null && binding != null) {
            initAdapter()
            loadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentNotePomodoroMainBinding.inflate(inflater, container, false)
        binding = b
        b.rvContent.layoutManager = LinearLayoutManager(context)
        b.createButton.setOnClickListener {
            ContainerActivity.startFragment(activity as? Activity, PomodoroEditFragment::class.java, Bundle())
        }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view and unregistered in onDestroyView, so reloads are only asked
        // for while there is a list to show.
        EventBus.getDefault().register(this)
        initAdapter()
        loadData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // With both dropped, a background load that finishes late finds no adapter, and its
        // setData call does nothing.
        binding = null
        adapter = null
        super.onDestroyView()
    }

    private fun initAdapter() {
        val b = binding ?: return
        // Without a select event no adapter is built yet; setOnSelectListener builds it once the
        // event is given.
        val event = selectEvent ?: return
        adapter = ViewNotePomodoroAdapter(context, b.rvContent, selectCallback, event).also {
            b.rvContent.adapter = it
            it.enableDrag(true)
        }
    }

    /** Reads the items off the main thread: saved order first (sortType "Pomodoro"), new ones on top. */
    private fun loadData() {
        ThreadUtils.runInBackground {
            // Pieces of the stored comma list that are not numbers are dropped. Items missing from
            // the order get index -1 and sort first, and sortedBy is stable, so they keep the
            // query's order. For example, order "300,100" with items 100, 200 and 300 gives keys
            // 1, -1 and 0, so the rows are 200, 300, 100.
            val order = sortDao.getSortStringByType("Pomodoro").split(",").mapNotNull { it.toLongOrNull() }
            val items = (pomodoroDao.queryFiltered(false, true, true) ?: emptyList())
                .filter { it.tomatoType != 1002 }
                .sortedBy { order.indexOf(it.addTime ?: -1L) }
            val cells = items.map { CellData(1).apply { pomodoroModel = it } }.toMutableList()
            // With no item left, the list holds a single type-2 cell instead of being empty.
            if (cells.isEmpty()) cells.add(CellData(2))
            ThreadUtils.runOnUiThread {
                // The fragment may have gone while the query ran, so the rows are handed over only
                // while it is still alive.
                if (ActivityStateUtil.isFragmentAlive(this)) adapter?.setData(cells)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPomodoroChanged(event: PomodoroEvent) {
        loadData()
    }
}
