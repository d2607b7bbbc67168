/*
 * Pages a ViewPager through a caller-built list of views: each page object is the list's view
 * itself, added to the container when instantiated and removed when destroyed.
 */
package com.calsavik.calendartime.ui.progress

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calsavik.calendartime.LogUtils

class AllDayPagerAdapter(var mViewList:List<View>):PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        LogUtils.log("AllDayPagerAdapter","destroyItem:"+position)
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
       return mViewList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun getItemPosition(`object`: Any): Int {
       // POSITION_NONE makes notifyDataSetChanged re-create every page, so a swapped mViewList
       // shows at once.
       return POSITION_NONE
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
