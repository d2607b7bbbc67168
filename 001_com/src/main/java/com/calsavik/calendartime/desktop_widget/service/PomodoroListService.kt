/*
 * Supplies the rows of the Pomodoro42 widget's list through a RemoteViewsService. The host gets a
 * PomodoroRemoteViewsFactory from onGetViewFactory. The factory reads the text color and default
 * flag from the adapter intent's extras and loads rows from PomodoroLogDao. It then renders each
 * row with its title, total focus time, pomodoro count, icon and a click fill-in. pomodoroItems is
 * a process-wide list filled by Pomodoro42WidgetBindService and read only when a new factory's own
 * list is empty.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.Pomodoro42WidgetDataBean
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel

class PomodoroListService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return PomodoroRemoteViewsFactory(applicationContext, intent)
    }

    companion object {
        /**
         * Written by Pomodoro42WidgetBindService.loadAndRefresh on a background thread and read
         * here in onCreate.
         */
        var pomodoroItems: MutableList<Pomodoro42WidgetDataBean> = mutableListOf()
    }

    class PomodoroRemoteViewsFactory(var context: Context, var intent: Intent?) :
        RemoteViewsFactory {

        private var items = mutableListOf<Pomodoro42WidgetDataBean>()
        private var refreshing = false
        /**
         * Holds a color resource id, not a color int; buildItemView resolves it for every row.
         */
        var textColor: Int = R.color.widget_textcolor_282828
        /**
         * 1 makes each row's time text use a1_theme_main; any other value uses textColor.
         */
        var defaultFlag = 1

        override fun onCreate() {
            // Items are first loaded here. The shared list is preferred, and the database is
            // queried only when that list is empty. onDataSetChanged reloads the rows.
            if (items.isEmpty()) {
                if (pomodoroItems.isEmpty()) {
                    items.addAll(loadItems())
                } else {
                    items.addAll(pomodoroItems)
                }
            }
        }

        /**
         * An extra of 0, which is also what a missing extra gives, keeps the previous textColor.
         * Rows are always reloaded from the database here, not from the shared list.
         */
        override fun onDataSetChanged() {
            val selectedIndex = intent?.getIntExtra("textColorId", 0) ?: 0
            defaultFlag = intent?.getIntExtra("default", 1) ?: 1
            if (selectedIndex != 0) {
                textColor = selectedIndex
            }
            val fresh = loadItems()
            items.clear()
            items.addAll(fresh)
        }

        override fun onDestroy() {
            // no-op
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Clears the calling identity so that the database and resource work in buildItemView runs
         * as this app rather than as the binding host; finally restores it even when building
         * throws.
         */
        override fun getViewAt(position: Int): RemoteViews {
            val token = Binder.clearCallingIdentity()
            try {
                return buildItemView(position)

            } finally {
                Binder.restoreCallingIdentity(token)
            }
        }

        /**
         * Also returned for empty or out-of-range rows. It shows data_is_refreshing only while
         * refreshing is true, which buildItemView sets whenever the last requested position was 0.
         */
        override fun getLoadingView(): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_list_empty)
            if (this.refreshing) {
                views.setTextViewText(
                    R.id.emptyText,
                    context.getString(R.string.data_is_refreshing)
                )
            } else {
                views.setTextViewText(R.id.emptyText, "")
            }
            return views
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are plain positions and are declared unstable, so the host cannot match a row across
         * a reload by its id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        /**
         * Returns the loading view for an empty list or a position past the end, for example after
         * a reload has shrunk the list.
         */
        fun buildItemView(position: Int): RemoteViews {
            this.refreshing = position == 0
            if (items.size == 0) {
                return getLoadingView()
            }
            if (position >= this.items.size) {
                return getLoadingView()
            }

            val pomodoroBean = items[position] ?: return getLoadingView()

            val line = RemoteViews(context.packageName, R.layout.item_pomodoro_42_widget)
            val pomodoro42TextColor = ZjzyApplication.application.resources.getColor(textColor)
            line.setTextColor(
                R.id.timeStr, if (defaultFlag == 1) ZjzyApplication.application.resources.getColor(
                    R.color.a1_theme_main
                ) else pomodoro42TextColor
            )
            line.setTextColor(R.id.pomodoroNum, pomodoro42TextColor)
            line.setTextColor(R.id.title1, pomodoro42TextColor)

            line.setTextViewText(R.id.title1, pomodoroBean.title)
            // total_focustime (0 when null) is divided by 60 and shown as hours and minutes once
            // it reaches 60: 5400 gives 90 and "1h30m", and 3000 gives 50 and "50m".
            val time = (pomodoroBean.total_focustime ?: 0L) / 60
            val pomodoroTime = StringBuilder()
            if (time >= 60) {
                pomodoroTime.append("${time / 60}h").append("${time % 60}m")
            } else {
                pomodoroTime.append("${time}m")
            }
            line.setTextViewText(R.id.timeStr, pomodoroTime.toString())
            // The count line is hidden for a null or zero count; otherwise
            // text_widget_preview_num_pomodoro is formatted with the count.
            if (pomodoroBean.total_pomodoroCount == null || pomodoroBean.total_pomodoroCount == 0.toLong()) {
                line.setViewVisibility(R.id.pomodoroNum, View.GONE)
            } else {
                line.setViewVisibility(R.id.pomodoroNum, View.VISIBLE)
                val time1 = pomodoroBean.total_pomodoroCount
                val textWidgetPreviewNumPomodoro = ZjzyApplication.application.getString(
                    R.string.text_widget_preview_num_pomodoro,
                    time1 ?: 0L
                )

                line.setTextViewText(R.id.pomodoroNum, textWidgetPreviewNumPomodoro)
            }
            // Any exception while building the icon is ignored, which leaves line1Img with the
            // layout's own image.
            var drawableBitmap: Bitmap? = null
            try {
                drawableBitmap =
                    AlphaUtils.createProjectIconBitmap(pomodoroBean.logoNew?:"",
                        pomodoroBean.logoNew,
                        pomodoroBean.logoBackground, context, true, true)
            }catch (e: Exception){

            }
            if (drawableBitmap != null) {
                line.setImageViewBitmap(R.id.line1Img, drawableBitmap)
            }
            // This fill-in is merged with the list's pending intent template set by
            // Pomodoro42WidgetBindService, adding the row's addTime (0 when null) to the click.
            val fillIntent = Intent()
            val extras = Bundle()
            extras.putLong("addTime", pomodoroBean.addTime?:0L)
            fillIntent.putExtras(extras)
            line.setOnClickFillInIntent(R.id.ll_item, fillIntent)
            return line
        }

        /**
         * Returns an empty list when the DAO yields null, so callers never get null.
         */
        fun loadItems(): List<Pomodoro42WidgetDataBean> {
            val dao = DatabaseManager.getInstance()
                .getDao(
                    PomodoroLogDao::class.java,
                    PomodoroLogModel::class.java
                )
                        as PomodoroLogDao
            val logs = dao.getWidgetData()
            return logs ?: mutableListOf()
        }
    }
}
