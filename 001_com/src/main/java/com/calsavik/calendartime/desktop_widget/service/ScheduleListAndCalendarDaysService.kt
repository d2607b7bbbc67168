/*
 * Feeds the day cells of a calendar-grid widget. onDataSetChanged replaces days with the result of
 * loadDays. loadDays reads the week-start setting, the widget's stored refresh time, the dated
 * entries in the grid's range and the dominant color of the widget background, and passes them to
 * WidgetDataManager.buildCalendarDays. getViewAt then turns each day into a cell, highlights the
 * one on the same day as the refreshTime field, and attaches a fill-in intent carrying the day's
 * date.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DrawableUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.desktop_widget.data.CalendarDayBean
import com.calsavik.calendartime.manager.SpManager
import java.util.Date

@Deprecated("废弃")
class ScheduleListAndCalendarDaysService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return CalendarDaysFactory(applicationContext, intent)
    }

    class CalendarDaysFactory(var context: Context, var intent: Intent?) : RemoteViewsFactory {
        var days = mutableListOf<CalendarDayBean>()
        var isRefreshing = false
        var refreshTime = System.currentTimeMillis()

        override fun onCreate() {

        }

        override fun onDataSetChanged() {
            days.clear()
            val list = loadDays()
            days.addAll(list)
        }


        fun loadDays(): List<CalendarDayBean> {
            // A stored value of 0 maps to startWeek 1, and any other value maps to 2.
            val startWeek = if (SpManager.getCalendarStartDate() == 0) {
                1
            } else {
                2
            }
            // The stored refresh time also goes into the factory field, which getViewAt compares
            // each day against; a stored 0 puts the current time in that field.
            val last = WidgetDataManager.getWidgetTime("ScheduleAndCalendarWidget").apply {
                refreshTime = if (this == 0L) System.currentTimeMillis() else this
            }
            // This local shadows the field: a missing refresh time (0) falls back to now for
            // building the grid, as it does for the field.
            val refreshTime = if (last == 0L) {
                System.currentTimeMillis()
            } else {
                last
            }
            val calendarStart = TimeUtils.getCalendarStart(refreshTime)
            val calendarEnd = TimeUtils.getCalendarEnd(refreshTime)
            // The query range is bounded by the grid start and end computed from the same refresh
            // time that later builds the days.
            val cals = DaoProvider.getDateSet(calendarStart, calendarEnd,null)

            // A missing config model counts as day mode, and in night mode the night background
            // takes precedence over any configured drawable.
            val isNightModel = ScheduleAndCalendarWidget.configModel?.let {
                it.nightModel == 1
            }?: false
            val drawable = if (isNightModel) {
                R.drawable.bg_desktop_widget_night_model
            } else {
                ScheduleAndCalendarWidget.configModel?.let {
                    it.drawable
                }?: R.drawable.bg_desktop_widget
            }
            // The background's dominant color goes to buildCalendarDays, and a drawable that
            // cannot be loaded gives 0.
            val color = ZjzyApplication.appContext.getDrawable(drawable)?.let {
                 DrawableUtils.getDominantColor(it)
            }?:0
            return WidgetDataManager.buildCalendarDays(startWeek, cals, refreshTime, backgroundColor = color)
        }


        override fun onDestroy() {

        }

        override fun getCount(): Int {
            return days.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            isRefreshing = position == 0
            // Indexes without a bounds check, so position must stay below getCount().
            val day = days[position]
            return RemoteViews(context.packageName, R.layout.layout_widget_calendar_day).apply {
                setTextViewText(R.id.dayText, day.text)
                // Color.parseColor throws IllegalArgumentException when textColor is not a color
                // string such as "#333333".
                setTextColor(R.id.dayText,Color.parseColor(day.textColor))
                setTextViewTextSize(R.id.dayText,TypedValue.COMPLEX_UNIT_DIP,day.textSize)
                // By default a day with entries shows dot_t and a day without entries shows dot_n.
                // The highlighted cell below reverses this.
                if (day.hasSchedule) {
                    setViewVisibility(R.id.dot_n, View.INVISIBLE)
                    setViewVisibility(R.id.dot_t, View.VISIBLE)
                } else {
                    setViewVisibility(R.id.dot_n, View.VISIBLE)
                    setViewVisibility(R.id.dot_t, View.INVISIBLE)
                }
                // Compares against the refreshTime field that loadDays set, not the live clock, so
                // the highlight stays on the day the widget was last refreshed for. That cell gets
                // its background and white text.
                if(DateUtils.isSameDay(Date(day.dateLong),Date(refreshTime))){
                    setViewVisibility(R.id.dayBackground,View.VISIBLE)
                    setTextColor(R.id.dayText,Color.parseColor("#ffffff"))
                    if (day.hasSchedule) {
                        setViewVisibility(R.id.dot_n, View.VISIBLE)
                        setViewVisibility(R.id.dot_t, View.INVISIBLE)
                    }else{
                        setViewVisibility(R.id.dot_n, View.INVISIBLE)
                        setViewVisibility(R.id.dot_t, View.VISIBLE)
                    }
                }else{
                    // The write goes into the bean itself, so this day keeps "#333333" in days
                    // until the next onDataSetChanged rebuilds the list. The setTextColor call
                    // right after applies it.
                    if(day.isToday){
                        //设置今天颜色
                        day.textColor = "#333333"
                    }
                    setTextColor(R.id.dayText,Color.parseColor(day.textColor))
                    setViewVisibility(R.id.dayBackground,View.INVISIBLE)
                }

                val fillInIntent = Intent()
                val bundle = Bundle()
                // Each cell carries its own millisecond date under "chooseDay". RemoteViews merges
                // this fill-in into the collection's pending intent template when dayView is
                // tapped.
                bundle.putLong("chooseDay", day.dateLong)
                fillInIntent.putExtras(bundle)
                setOnClickFillInIntent(R.id.dayView, fillInIntent)
            }
        }


        override fun getLoadingView(): RemoteViews {
            val rv = RemoteViews(context.packageName, R.layout.widget_list_empty)
            if (isRefreshing) {
                rv.setTextViewText(R.id.emptyText, context.getString(R.string.data_is_refreshing))
            } else {
                rv.setTextViewText(R.id.emptyText, "")
            }
            return rv
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            // False tells the host that ids may change between refreshes, even though getItemId
            // returns the position.
            return false
        }
    }

}
