/*
 * Supplies the rows of a home-screen widget's collection view from a fixed list of placeholder
 * labels. onDataSetChanged rebuilds items, getCount reports its size, and getViewAt inflates one
 * month-view row per position. When the list is empty or the position is past its end, getViewAt
 * returns getLoadingView instead, whose text depends on the isRefreshing flag that getViewAt sets
 * just before.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.R

class MonthViewService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return MonthViewFactory(applicationContext, intent)
    }

    class MonthViewFactory(var context: Context, var intent: Intent?) : RemoteViewsFactory {
        var isRefreshing = false

        var items = mutableListOf<String>()

        override fun onCreate() {

        }

        /**
         * Clearing first keeps exactly 35 entries, "1" to "35", after every refresh, instead of
         * adding 35 more each time.
         */
        override fun onDataSetChanged() {
            items.clear()
            for (i in 1..35) {
                items.add("${i}")
            }
        }

        override fun onDestroy() {

        }

        override fun getLoadingView(): RemoteViews {
            val rv = RemoteViews(context.packageName, R.layout.widget_list_empty)
            if (isRefreshing) {
                rv.setTextViewText(R.id.emptyText, context.getString(R.string.data_is_refreshing))
            }else{
                rv.setTextViewText(R.id.emptyText, "")
            }
            return rv
        }

        override fun getViewAt(position: Int): RemoteViews {
            // Only a request for position 0 sets the flag. A loading view returned for the first
            // cell shows the refreshing text, and one returned for any later position shows empty
            // text.
            isRefreshing = position == 0
            if (items.size == 0) {
                return getLoadingView()
            } else {
                if(position >= items.size){
                    return getLoadingView()
                }
                val item = items[position]
                return RemoteViews(context.packageName, R.layout.widget_monthview_item_row)
            }
        }

        override fun getCount(): Int {
            return items.size
        }


        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }

}
