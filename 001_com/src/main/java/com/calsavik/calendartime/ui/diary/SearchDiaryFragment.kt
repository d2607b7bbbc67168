/*
 * Searches the diaries as the user types. Each text change takes a new sequence number and runs
 * the DiaryDao query off the UI thread. The result is applied on the UI thread only if no newer
 * search has started and the view still exists. Taps open CreateDiaryFragment for the diary's
 * addTime, and the swipe and delete callbacks do nothing here.
 */
package com.calsavik.calendartime.ui.diary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.DiaryItemActionListener
import com.calsavik.calendartime.DiaryListItem
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.databinding.FragmentSearchDiaryBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.adapter.NoteDiaryListAdapter
import com.calsavik.calendartime.ui.diary.dao.DiaryDao

/** Diary search: each change of the search text lists the diaries whose title, content or date match; a tap opens the diary. */
class SearchDiaryFragment : BaseFragment(), DiaryItemActionListener {
    private var binding: FragmentSearchDiaryBinding? = null
    private lateinit var adapter: NoteDiaryListAdapter
    /**
     * Counts searches. A background result is shown only while its own number still equals this
     * one, so a slow query for "ab" cannot overwrite the faster result for "abc" typed after it.
     */
    private var searchSeq = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchDiaryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        adapter = NoteDiaryListAdapter(context, this)
        b.mRvContent.layoutManager = LinearLayoutManager(context)
        b.mRvContent.adapter = adapter
        b.mCancel.setOnClickListener { finishPage() }
        b.mSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null text becomes "" and surrounding spaces are trimmed, so a field holding only
            // spaces counts as empty.
            override fun afterTextChanged(s: Editable?) = search(s?.toString()?.trim().orEmpty())
        })
        b.mSearchContent.requestFocus()
        showKeyboardDelayed()
    }

    private fun search(keyword: String) {
        // The number goes up even for an empty keyword, so a query still running for the previous
        // text is dropped when the field is cleared.
        val seq = ++searchSeq
        if (keyword.isEmpty()) {
            adapter.setItems(emptyList())
            return
        }
        ThreadUtils.runInBackground {
            val found = DiaryDao.instance.searchDiaries(keyword).map { DiaryListItem(2, it) }
            ThreadUtils.runOnUiThread {
                // A null binding means the view was destroyed while the query ran. A different
                // number means a newer search superseded this one.
                if (binding == null || seq != searchSeq) return@runOnUiThread
                // No matches shows the adapter's placeholder rather than an empty list.
                if (found.isEmpty()) adapter.showEmptyPlaceholder() else adapter.setItems(found)
            }
        }
    }

    override fun isSwipeEnabled(): Boolean = false

    override fun onItemClick(item: DiaryListItem) {
        // An item without a diary is ignored.
        val addTime = item.diary?.addTime ?: return
        ContainerActivity.startFragment(activity, CreateDiaryFragment::class.java, Bundle().apply { putLong("addTime", addTime) })
    }

    override fun onDeleteItem(item: DiaryListItem) {}

    override fun onCloseSwipe(item: DiaryListItem) {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
