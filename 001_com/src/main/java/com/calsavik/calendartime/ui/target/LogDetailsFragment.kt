/*
 * Shows a read-only timeline of target check-in records. onViewCreated sets the title and turns
 * off pull-to-refresh and load-more. On a background thread it then loads up to MAX_LOGS records,
 * either for one target or for a time range. It maps each target's addTime to its target, and
 * hands the records and the map to LogTimeLineAdapter on the UI thread. binding is set in
 * onCreateView and cleared in onDestroyView.
 */
package com.calsavik.calendartime.ui.target

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.databinding.FragmentLogDetailsBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.target.adapter.LogTimeLineAdapter
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import java.util.Date

/**
 * All check-in logs (route zjzy://ui/log_details): type "target" lists one target's logs (targetId), type
 * "statistics" the logs of all targets between startTime and endTime, titled with timeString.
 */
class LogDetailsFragment : BaseFragment() {

    private var binding: FragmentLogDetailsBinding? = null
    private var adapter: LogTimeLineAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLogDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local copy shadows the field, so the rest of the method works with a non-null
        // binding. If the view is already gone, the method returns.
        val binding = binding ?: return
        binding.ivLogDetailsBack.setOnClickListener { finishPage() }
        binding.logDetailsRefresh.setEnableRefresh(false)
        binding.logDetailsRefresh.setEnableLoadMore(false)
        // With no arguments at all, isTarget is false and the page runs in range mode from start
        // 0.
        val args = arguments ?: Bundle()
        val isTarget = args.getString("type") == "target"
        // Target mode uses a fixed title; range mode shows the caller's timeString, or nothing if
        // it is missing.
        binding.tvLogDetailsTitle.text = if (isTarget) getString(R.string.punch_log) else args.getString("timeString").orEmpty()
        adapter = LogTimeLineAdapter(context)
        binding.rvLogDetails.layoutManager = LinearLayoutManager(context)
        binding.rvLogDetails.adapter = adapter
        ThreadUtils.runInBackground {
            val targetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
            val recordDao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
            val targets: List<TargetModel>
            val records: List<TargetRecordModel>
            if (isTarget) {
                // A missing targetId reads as 0.
                val targetId = args.getLong("targetId")
                targets = listOfNotNull(targetDao.getTargetByAddTime(targetId))
                // Reads the first page (offset 0) of at most MAX_LOGS records. A null result
                // becomes an empty list.
                records = recordDao.listByTargetPage(targetId, 0, MAX_LOGS).orEmpty()
            } else {
                val start = args.getLong("startTime")
                // Without endTime the range ends now; with startTime also missing it starts at 0,
                // so it covers everything up to now.
                val end = args.getLong("endTime", System.currentTimeMillis())
                targets = targetDao.getTargetsInRange(Date(start), Date(end)).orEmpty()
                // The targets found for the range are passed to the record query as well.
                records = recordDao.listRecordsInRange(start, end, 0, MAX_LOGS, targets).orEmpty()
            }
            // Targets without an addTime cannot be keys and are dropped. If two targets share an
            // addTime, associateBy keeps the later one.
            val map = targets.filter { it.addTime != null }.associateBy { it.addTime!! }.toMutableMap()
            // The second argument is true only in range ("statistics") mode.
            ThreadUtils.runOnUiThread { adapter?.updateRecords(records, !isTarget, map, true) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Caps each query at 1000 records; any further records are not shown.
         */
        private const val MAX_LOGS = 1000
    }
}
