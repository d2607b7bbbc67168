package com.calsavik.calendartime.ui.mine.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calsavik.calendartime.BaseItemHolder

/** Pager over item holders, one page per holder, titled by [titles] (tab texts). */
class BasePagerAdapter(private val items: List<BaseItemHolder>, private val titles: Array<String>) : PagerAdapter() {
    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = items[position].getOrCreateView()!!
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
