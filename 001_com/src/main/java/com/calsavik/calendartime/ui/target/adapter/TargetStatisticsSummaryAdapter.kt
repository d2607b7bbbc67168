/*
 * Splits model.summary into pages whose size depends on statisticsType. Each page is built as a
 * new RecyclerView, and its content adapter gets the page position to pick its slice.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean

/**
 * Pages of the per-target summary of the statistics list: 8 targets a page by week, 6 (two columns) by month,
 * 3 by year; each page is a list of TargetStatisticsSummaryContentAdapter rows.
 */
class TargetStatisticsSummaryAdapter(private val model: TargetStatisticsBaseBean) : PagerAdapter() {

    private val perPage = when (model.statisticsType) {
        0 -> 8
        1 -> 6
        else -> 3
    }

    /**
     * Ceiling division: 17 weekly items give (17 + 7) / 8 = 3 pages; an empty summary gives 0.
     */
    override fun getCount(): Int = (model.summary.size + perPage - 1) / perPage

    /**
     * instantiateItem returns the page view itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = RecyclerView(container.context)
        // Keeps the page out of nested scrolling with its parents.
        page.isNestedScrollingEnabled = false
        page.overScrollMode = View.OVER_SCROLL_NEVER
        page.layoutManager = if (model.statisticsType == 1) GridLayoutManager(container.context, 2)
        else LinearLayoutManager(container.context)
        page.adapter = TargetStatisticsSummaryContentAdapter(model, position)
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the view added in instantiateItem; if the page comes back, a new RecyclerView is
        // built.
        container.removeView(`object` as View)
    }
}
