/*
 * Checks whether a view group is scrolled to its top, using the group's own scroll position or
 * that of its single direct RecyclerView child.
 */
package com.calsavik.calendartime

import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * 判断当前页面是否已经滚动到顶部。包括recyclerview的滚动
 */
object ScrollTopChecker {
    /**
     * @param viewGroup 父viewgroup
     */
    fun isScrolledToTop(viewGroup: ViewGroup): Boolean {
        val filter = viewGroup.children.filter { it is RecyclerView }

        // Only exactly one direct RecyclerView child is used; with zero or two such children, the
        // group's own scrollY decides instead.
        val isScrolledToTop = if (filter.count() == 1) {
            (filter.elementAt(0) as RecyclerView).computeVerticalScrollOffset() == 0
        } else {
            viewGroup.scrollY == 0
        }
        return isScrolledToTop
    }
}
