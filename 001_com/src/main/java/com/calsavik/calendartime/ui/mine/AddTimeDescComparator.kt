/*
 * Orders targets by addTime, newest first, treating a null addTime as 0 so it sorts after any
 * positive time.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ui.target.model.TargetModel

class AddTimeDescComparator : Comparator<TargetModel> {

    override fun compare(o1: TargetModel, o2: TargetModel): Int {
        return compareValues(o2.addTime ?: 0L, o1.addTime ?: 0L)
    }


}
