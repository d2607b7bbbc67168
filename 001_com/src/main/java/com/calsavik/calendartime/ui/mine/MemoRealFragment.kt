package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ui.mine.bean.MemoBean

/**
 * 备忘录
 */
class MemoRealFragment : BaseSlideFragment(), MonthYearDialog.SelectListener, BottomOptionDialog.OptionListener {

    inner class TimeDescComparator : Comparator<MemoBean> {
        override fun compare(o1: MemoBean, o2: MemoBean): Int {
            // Arguments are swapped, so newer sortTime comes first; compareValues orders a null
            // sortTime before any value.
            return compareValues(o2.sortTime, o1.sortTime)
        }
    }
}
