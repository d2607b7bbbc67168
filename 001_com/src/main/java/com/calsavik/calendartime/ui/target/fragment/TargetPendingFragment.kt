/*
 * Shows the in-progress targets in a RecyclerView. It loads them from the database on a background
 * thread and posts the result to the adapter on the UI thread. Loads start when the view is
 * created, when the page resumes and when a RefreshCompleteEvent arrives over EventBus; in the
 * last case the previous load held in loadTask is cancelled first. The binding lives only between
 * createContentView and onDestroyView, so every view access goes through a null-safe call.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshCompleteEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTargetPendingBinding
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.target.adapter.TargetContentAdapter
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.Future

/**
 * 目标进行中页面
 */
class TargetPendingFragment : MBaseFragment() {

    private var binding: FragmentTargetPendingBinding? = null
    private var adapter: TargetContentAdapter? = null
    private var targetDao: TargetDao? = null
    /**
     * Handle of the latest background load, kept so a refresh event can cancel it before starting
     * another.
     */
    private var loadTask: Future<*>? = null

    /**
     * 初始化列表
     */
    private fun initViews() {
        binding?.recyclerView?.background = ColorUtils.getDrawable(ZjzyApplication.getContext(), R.drawable.bg_item_aim)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = TargetContentAdapter(context)
        binding?.recyclerView?.adapter = adapter
        (binding?.recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        binding?.recyclerView?.setOnTouchListener { v, event ->
            adapter?.refreshPending()
            // Returning false leaves the touch unconsumed, so scrolling and clicks still work
            // after refreshPending runs.
            false
        }
    }

    private fun loadData() {
        loadTask = ThreadUtils.runInBackground { queryPendingTargets() }
    }

    /**
     * 查询进行中数据
     */
    private fun queryPendingTargets() {
        // Runs on a background thread. The dao is fetched once and reused by later loads.
        if (targetDao == null) {
            targetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
        }
        val dao = targetDao ?: return
        val list = dao.getTargetsByStart()
        val datas = mutableListOf<TargetContentBean>()
        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                datas.add(TargetContentBean(item, TargetContentBean.TARGET_PENDING_TYPE))
            }
        } else {
            // An empty or null result yields a single no-data item, so the adapter can show its
            // empty state instead of a blank list.
            datas.add(TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE))
        }
        // Adapter changes must happen on the main thread, so the result is posted back from the
        // worker.
        ThreadUtils.runOnUiThread {
            updateAdapter(datas)
        }
    }

    /**
     * 更新页面数据
     * @param datas List<TargetContentBean>
     */
    private fun updateAdapter(datas: List<TargetContentBean>) {
        adapter?.updateItems(datas)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?,
                                   savedInstanceState: Bundle?): View? {
        binding = FragmentTargetPendingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be freed while the fragment itself stays
        // alive.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Registration happens in onViewCreated but removal in onDetach, so a recreated view
        // only registers when not already registered.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus rejects a second registration of the same subscriber, so this check is needed
        // when the view is recreated without a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()
        loadData()
    }

    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page", "目标进行中页")
        loadData()
    }

    /**
     * 刷新进行中目标列表
     * @param event RefreshCompleteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCompleteTarget(event: RefreshCompleteEvent) {
        // cancel(true) may interrupt a load that is still running, but a load that has already
        // posted its result still updates the list.
        if (loadTask != null && !loadTask!!.isCancelled) {
            loadTask!!.cancel(true)
        }
        loadData()
    }

}
