/*
 * Lists finished targets in a RecyclerView and reloads them each time the page resumes. The
 * binding lives from createContentView until onDestroyView, and onViewCreated wires up the list
 * and adapter once per view. loadTargets queries the DAO on a background thread. It turns each
 * result into an end-type TargetContentBean, or a single no-data bean when nothing comes back, and
 * passes the list to the adapter on the UI thread.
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
import com.calsavik.calendartime.databinding.FragmentTargetEndBinding
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.target.adapter.TargetContentAdapter
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel

class TargetEndFragment : MBaseFragment() {

    private var adapter: TargetContentAdapter? = null
    private var binding : FragmentTargetEndBinding ?= null
    private var targetDao: TargetDao? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fetched eagerly here; loadTargets fetches it again only if it is still null.
        targetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
        binding = FragmentTargetEndBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding access goes through a safe call and does nothing until a new
        // view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView(){
        binding?.targetEndList?.background = ColorUtils.getDrawable(
            ZjzyApplication.getAppContext(),
            R.drawable.bg_item_aim
        )
        binding?.targetEndList?.layoutManager = LinearLayoutManager(context)
        adapter = TargetContentAdapter(context)
        binding?.targetEndList?.adapter = adapter
        val itemAnimator = binding?.targetEndList?.itemAnimator
        // Turning off change animations stops RecyclerView from cross-fading an item when it is
        // rebound after a change notification.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding?.targetEndList?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Every touch event, including each move, calls refreshPending. Returning false
                // leaves the event unconsumed, so the RecyclerView still scrolls and handles it.
                adapter?.refreshPending()
                return false
            }
        })
    }

    private fun loadTargets(){
        ThreadUtils.runInBackground {
            if (targetDao == null)
                targetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
            // If the DAO is still null, the load stops without touching the adapter, so the
            // previous list stays shown.
            targetDao ?: return@runInBackground
            val finishedTargets = targetDao?.queryFinishedTargets()
            val targetContentBean = mutableListOf<TargetContentBean>()
            if (!finishedTargets.isNullOrEmpty()) {
                for (target in finishedTargets) {
                    val item = TargetContentBean(target, TargetContentBean.TARGET_END_TYPE)
                    targetContentBean.add(item)
                }
            } else {
                val item = TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE)
                targetContentBean.add(item)
            }
            ThreadUtils.runOnUiThread {
                adapter?.updateItems(
                    targetContentBean
                )
            }
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        Analytics.onEvent("page",  "目标结束页")
        // Reloading on every resume, not only on creation, picks up changes made while the page
        // was hidden.
        loadTargets()
    }
}
