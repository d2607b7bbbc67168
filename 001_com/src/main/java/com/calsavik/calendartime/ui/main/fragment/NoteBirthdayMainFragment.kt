/*
 * Shows the active birthday records. On each resume they are read from the database on a
 * background thread and handed to the adapter on the UI thread. The binding is nulled with the
 * view, so a result arriving after that is dropped.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.NoteItem
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.databinding.FragmentNoteBirthdayMainBinding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.adapter.ViewNoteBirthdayAdapter
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.BirthEnterFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel

/**
 * The birthday list (cells of ViewNoteBirthdayAdapter, the empty cell when there is none); the
 * floating button adds a birthday (BirthEnterFragment). A page of the notes home and also opened
 * alone in ContainerActivity (from Me and the apps page); reloads on every resume.
 */
class NoteBirthdayMainFragment : MBaseFragment() {
    /**
     * Null outside the view's lifetime. Background results check it before touching the adapter.
     */
    private var binding: FragmentNoteBirthdayMainBinding? = null
    private lateinit var adapter: ViewNoteBirthdayAdapter

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNoteBirthdayMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        adapter = ViewNoteBirthdayAdapter(context)
        b.mRvContent.layoutManager = LinearLayoutManager(context)
        b.mRvContent.adapter = adapter
        b.topBar.yearTime.setText(R.string.mine_birth_str)
        // Finishes only when the page is hosted alone in ContainerActivity. As a notes-home page
        // the back icon does nothing.
        b.topBar.leftIcon.setOnClickListener { if (activity is ContainerActivity) activity?.finish() }
        b.floatingTarget6.setOnClickListener { ContainerActivity.startFragment(activity, BirthEnterFragment::class.java, null) }
    }

    override fun onResume() {
        super.onResume()
        // The database read runs off the main thread, and the adapter is only touched back on the
        // UI thread.
        ThreadUtils.runInBackground {
            val dao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
            val births = dao.getActiveBirthSchedules()
            ThreadUtils.runOnUiThread {
                // The view was destroyed before the query finished, so the result is dropped.
                if (binding == null) return@runOnUiThread
                if (births.isEmpty()) adapter.showEmptyPlaceholder()
                else adapter.setItems(births.map { NoteItem(4, it) })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, so late background results stop at the null check.
        binding = null
    }
}
