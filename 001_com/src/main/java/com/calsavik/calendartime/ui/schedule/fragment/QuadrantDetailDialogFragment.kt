/*
 * Shows one priority quadrant of schedules in a dialog by embedding an
 * ItemQuadrantScheduleFragment as a child fragment. The child is built in onViewCreated from the
 * operator, priority and host passed to the constructor. Each time the dialog starts, the child is
 * given the records, personnel, tags, user and selected date taken from the adapter of the
 * itemFragment that opened it.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calsavik.calendartime.FragmentHost
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleOperator

class QuadrantDetailDialogFragment(opetate: ScheduleOperator,priority: Int, iQuadrant: FragmentHost, val itemFragment: ItemQuadrantScheduleFragment) : DialogFragment() {

    var childFragment : ItemQuadrantScheduleFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.dialog_quadrant_detail, container, false)
        // The transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onStart() {
        super.onStart()
        // Leaves the child's content unchanged if the source fragment has no adapter or no
        // selected date yet.
        val recordAdapter = itemFragment.recordAdapter ?: return
        val selectedTime = itemFragment.selectedDate ?: return

        val date = recordAdapter.recordList
        val records = recordAdapter.schedulePersonnel
        val operates = recordAdapter.tagPersonnel
        val user = recordAdapter.userInfo
        childFragment?.updateRecords(date,"",records,operates,user,selectedTime)
    }

    var operate : ScheduleOperator = opetate
    var priority : Int = priority
    var iQuadrant : FragmentHost = iQuadrant
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val beginTransaction = childFragmentManager.beginTransaction()
        // The child is marked not full-page so it lays itself out for the dialog, and it is placed
        // into flContent.
        val itemQuadrantScheduleFragment =
            ItemQuadrantScheduleFragment(operate,priority,iQuadrant)
        itemQuadrantScheduleFragment.isFullPage = false
        beginTransaction.add(
            R.id.flContent,
            itemQuadrantScheduleFragment
        )
        beginTransaction.commit()
        childFragment = itemQuadrantScheduleFragment
    }

}
