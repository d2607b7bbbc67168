package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneRecordBean

/** A row of the phone-book list: [createView] makes its view, [bind] shows a record in it. */
abstract class RecordCell(val inflater: LayoutInflater, val parent: ViewGroup, val adapter: BirthPhoneAdapterListener) {
    abstract fun createView(): View

    abstract fun bind(model: BirthPhoneRecordBean, position: Int)
}
