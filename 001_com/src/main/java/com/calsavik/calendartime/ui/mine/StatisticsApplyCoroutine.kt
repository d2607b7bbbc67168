/*
 * Bundles a fragment with three optional statistics beans and passes them, nulls included, to
 * OverviewStatisticsItemFragment.updateData when invoked.
 */
package com.calsavik.calendartime.ui.mine

import kotlinx.coroutines.CoroutineScope
import com.calsavik.calendartime.ui.schedule.bean.OverviewStatisticsFocusBean
import com.calsavik.calendartime.ui.schedule.bean.OverviewStatisticsTargetBean
import com.calsavik.calendartime.ui.schedule.bean.SchduleStatisticsCompleteTrendBean

class StatisticsApplyCoroutine(private val fragment: OverviewStatisticsItemFragment,
                               private val trendBean: SchduleStatisticsCompleteTrendBean?,
                               private val targetBean: OverviewStatisticsTargetBean?,
                               private val focusBean: OverviewStatisticsFocusBean?) {

    /**
     * As a member extension, it needs both this object and a CoroutineScope as receivers, for
     * example with(applier) { scope() }.
     */
    suspend operator fun CoroutineScope.invoke() {
        OverviewStatisticsItemFragment.updateData(fragment,trendBean,targetBean,focusBean)
    }

}
