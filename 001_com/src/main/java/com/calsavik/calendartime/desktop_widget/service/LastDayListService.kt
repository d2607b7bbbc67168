/*
 * Supplies the rows of a home-screen widget list of countdown dates. The service creates one
 * factory per bind. The factory seeds its list from LastDay44BindService.cachedItems in onCreate
 * and reloads every item through loadAllDayItems in each onDataSetChanged. getViewAt turns one
 * item into a row showing the formatted date, the title, a day count and a hint, and attaches a
 * fill-in intent carrying addTime and showType. Empty lists and out-of-range positions fall back
 * to the loading view, whose text depends on whether the last requested position was 0.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.LastDay44Widget
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean

@StabilityInferred(parameters = 0)
class LastDayListService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return LastDayFactory(this.applicationContext, intent)
    }

    internal class LastDayFactory(var context: Context, var intent: Intent?) :
        RemoteViewsFactory {
        var items = mutableListOf<LastDayDataBean>()
        override fun onCreate() {
            // Seeds only when the list is empty, so a factory that already holds items keeps them
            // until the next data-set change.
            if (items.isEmpty()) {
                val list = LastDay44BindService.cachedItems
                items.addAll(list)
            }
        }

        override fun onDataSetChanged() {
            // Clearing first makes a reload replace the rows instead of appending the new items
            // after the old ones.
            items.clear()
            val list = LastDay44BindService.loadAllDayItems()
            items.addAll(list)
        }

        override fun onDestroy() {
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Shared between getViewAt and getLoadingView: it holds whether the most recent getViewAt
         * call asked for position 0, so only the first row's placeholder shows the refreshing text
         * and later placeholders are blank.
         */
        var isFirstPosition = false
        override fun getViewAt(position: Int): RemoteViews {
            // Set before the early returns so the loading view built below sees the current
            // position even when no item is available.
            this.isFirstPosition = position == 0
            if (items.size == 0) {
                return loadingView
            }
            if (position >= items.size) {
                return loadingView
            }
            val color = LastDay44Widget.textColorRes
            val textColor =
                ZjzyApplication.appContext().resources.getColor(color)
            val model = items.get(position)
            if (model == null) {
                return loadingView;
            } else {
                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.cell_item_lastday_44_widget
                )
                val countDownStartTime = model.showTime
                // abs makes the count positive for both past and future dates; whether the date
                // lies ahead or behind is decided separately below by comparing showTime with the
                // current time.
                val countdownDays = kotlin.math.abs(
                    DateUtils.daysBetween(
                        java.util.Date(),
                        java.util.Date(countDownStartTime)
                    )
                )
                // The isLunar flag of 1 selects lunar formatting; any other value formats as a
                // normal date.
                val datestr = LunarCalendarUtil.INSTANCE.formatDate(
                    countDownStartTime, model.isLunar == 1, false, false, false)
                var countdownCount = countdownDays.toString()
                var hint: String
                val isToday: Boolean =
                    DateUtils.isSameDay(
                        java.util.Date(),
                        java.util.Date(countDownStartTime)
                    )
                // A date on the same calendar day as now always shows 0 with the and_also hint,
                // whatever daysBetween returned.
                if (isToday) {//倒数日
                    countdownCount = "0"
                    hint = context.getString(R.string.and_also)
                } else {
                    // Past dates show the raw day difference with the already_passed hint. Future
                    // dates add one, so a raw difference of 3 ahead is displayed as 4 before being
                    // passed to padTwoDigits.
                    if (countDownStartTime < System.currentTimeMillis()) {
                        hint = context.getString(R.string.already_passed)
                        countdownCount = TimeUtils.padTwoDigits(countdownDays.toString())
                    } else {
                        countdownCount = TimeUtils.padTwoDigits((countdownDays + 1).toString())
                        hint = context.getString(R.string.and_also)
                    }
                }


                remoteViews.setTextViewText(R.id.tv_content, datestr)
                remoteViews.setTextColor(R.id.tv_content, textColor)


                // The count is followed by the 天 suffix.
                remoteViews.setTextViewText(R.id.tv_countdown, "$countdownCount" + "天")
                remoteViews.setTextColor(R.id.tv_countdown, textColor)
                remoteViews.setTextViewText(R.id.tv_countdown_hint, hint)
                remoteViews.setTextColor(R.id.tv_countdown_hint, textColor)

                remoteViews.setTextViewText(R.id.tv_title, model.title)
                remoteViews.setTextColor(R.id.tv_title, textColor)


                //设置数据
                val fillInIntent = Intent()
                val extras = Bundle()
                extras.putLong("addTime", model.addTime)
                extras.putInt("showType", model.type)
                fillInIntent.putExtras(extras)
                // The fill-in intent only carries extras; the click works only when the hosting
                // list has a pending intent template that these extras are merged into.
                remoteViews.setOnClickFillInIntent(R.id.ll_item, fillInIntent)
                return remoteViews
            }

        }

        override fun getLoadingView(): RemoteViews {
            val view =
                RemoteViews(context.packageName, R.layout.widget_list_empty)
            if (this.isFirstPosition) {
                view.setTextViewText(
                    R.id.emptyText,
                    context.getString(R.string.data_is_refreshing)
                )
            } else {
                view.setTextViewText(R.id.emptyText, "")
            }
            return view
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            // Ids are plain positions and hasStableIds is false, so the host does not treat an id
            // as the same item across reloads.
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

    }
}
