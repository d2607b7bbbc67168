/*
 * Lists the targets returned by getTargetsByStart(true) in a RecyclerView and reloads them on
 * every page resume. onViewCreated sets up the layout manager, background, adapter and touch
 * handling once per view, and onDestroyView drops the binding. loadTargets runs the query on a
 * background thread. It builds not-start-type beans, or one no-data bean when nothing comes back,
 * and updates the adapter on the UI thread.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTargetPendingBinding
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.target.adapter.TargetContentAdapter
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel

class TargetNotStartFragment : MBaseFragment() {

    private var adapter: TargetContentAdapter? = null
    private var binding: FragmentTargetPendingBinding ?= null
    /**
     * Only assigned inside loadTargets on the background thread, so it stays null until the first
     * page resume.
     */
    private var targetDao: TargetDao? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTargetPendingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, all binding access through safe calls does nothing until the view is created
        // again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView(){
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.background = ColorUtils.getDrawable(
            ZjzyApplication.getAppContext(),
            R.drawable.bg_item_aim
        )
        adapter = TargetContentAdapter(context)
        binding?.recyclerView?.adapter = adapter
        val itemAnimator = binding?.recyclerView?.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // Turning off change animations stops the cross-fade when an item is rebound through a
            // change notification.
            itemAnimator.supportsChangeAnimations = false
        }
        binding?.recyclerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Each touch event calls refreshPending. Returning false leaves the event to the
                // RecyclerView, so scrolling still works.
                adapter?.refreshPending()
                return false
            }
        })
    }

    private fun loadTargets(){
        ThreadUtils.runInBackground {
            if(targetDao==null)
            targetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
            // If no DAO could be obtained, the load stops and the adapter keeps whatever it showed
            // before.
            targetDao ?: return@runInBackground
            val targets = targetDao?.getTargetsByStart(true)
            var targetContentBean = mutableListOf<TargetContentBean>()
            if (!targets.isNullOrEmpty()) {
                for (target in targets) {
                    val item = TargetContentBean(target, TargetContentBean.TARGET_NO_START_TYPE)
                    targetContentBean.add(item)
                }
            } else {
                    val item = TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE)
                    targetContentBean.add(item)
                }
            // Adapter changes must happen on the UI thread, so the finished list is handed over
            // here.
            ThreadUtils.runOnUiThread { adapter?.updateItems(targetContentBean) }
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page",  "目标未开始页")
        // Each resume runs a fresh query, so targets added or changed while the page was hidden
        // show up.
        loadTargets()
    }
}
