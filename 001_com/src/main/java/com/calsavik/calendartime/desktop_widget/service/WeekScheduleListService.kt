/*
 * Feeds a home-screen widget's list with one row per entry of a shared cache, each row holding a
 * fixed number of coloured schedule cells. The factory copies the companion's cachedData (an id
 * list plus records per id) into its own list and map in onDataSetChanged, then builds each row's
 * RemoteViews from those copies in getViewAt. Cell text colour follows the widget's night-mode and
 * theme settings, and completed entries are either dimmed or hidden depending on the
 * scheduleStatus extra read in onCreate. Rows shorter than columnCount are padded with transparent
 * empty cells so every row has the same width.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ColorUtils
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.WeekScheduleWidget
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class WeekScheduleListService : RemoteViewsService() {
    companion object {

        /**
         * Number of cells per row; rows with fewer records are padded up to it, while rows with
         * more are not cut down.
         */
        var columnCount = 6

        /**
         *用于widget更新时保存数据,用于给该widget提供展示数据
         *  list<条目id> map<条目id,数据列表>
         **/
        var cachedData: Pair<out List<Long>, out Map<Long, MutableList<ScheduleRecordBean>>>? =
            null

        /**
         * 用于获取到widget
         * */
        val appWidgetManager = AppWidgetManager.getInstance(ZjzyApplication.getAppContext())
        /**
         * Looked up once, when the companion is first initialised, so it does not reflect widget
         * instances added later.
         */
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                ZjzyApplication.getAppContext(),
                WeekScheduleWidget::class.java
            )
        )

    }

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return WeekScheduleListFactory(this.applicationContext, intent)
    }


    class WeekScheduleListFactory(context: Context, intent: Intent?) :
        RemoteViewsFactory {

        /**
         * Held for the factory's lifetime and used for every RemoteViews, resource and string
         * lookup.
         */
        var context = context
        /**
         * True only while the most recent getViewAt call was for position 0; getLoadingView uses
         * it to choose between the refreshing text and a blank one.
         */
        private var isRefreshing = false
        /**
         * Local copies of cachedData, refilled by onDataSetChanged, so later changes to the shared
         * cache only show after the next data-set change.
         */
        private var itemIds: MutableList<Long> = mutableListOf()
        private var recordsById = mutableMapOf<Long, MutableList<ScheduleRecordBean>>()
        var intent: Intent? = intent
        private var scheduleStatus = 1
        private var furloughStatus = 1

        private fun createScheduleItemView(
            context: Context,
            item: String,
            background: Int,
            complete: Boolean = false
        ): RemoteViews {
            val childView = RemoteViews(
                context.packageName,
                R.layout.layout_widget_month_schedule_item_schedule
            )
            childView.setTextViewText(R.id.item, item)
            var topColor = "#333333"
            // Night mode wins over the theme: white text in night mode, otherwise white only for
            // the "朋克" theme with chooseTheme 1, else dark grey.
            if (WeekScheduleWidget.widgetConfig?.nightModel == 1) {
                topColor = "#ffffff"
            }else {
                if (WeekScheduleWidget.widgetConfig?.themeType == "朋克")  {
                    topColor =  if (WeekScheduleWidget.widgetConfig?.chooseTheme== 1) "#ffffff" else "#333333"
                }
            }

            childView.setTextColor(R.id.item, Color.parseColor(topColor))

            var realBackground = background
            if (WeekScheduleWidget.widgetConfig?.nightModel == 1) {
                // In night mode the colour keeps its RGB and gets alpha 74, e.g. 0xFFFFD9E3
                // becomes argb(74, 255, 217, 227); blank padding cells get the fixed value 100
                // instead.
                realBackground =  if (item.isEmpty()) 100 else  Color.argb(74, (background and 0x00ff0000) shr 16,(background and 0x0000ff00) shr 8,background and 0x000000ff)
            }

            childView.setInt(R.id.item, "setBackgroundColor", realBackground)

            // Completed cells are re-tinted from the original background (alpha 80, so the
            // night-mode alpha is replaced) with the completed-font colour when scheduleStatus is
            // 1, and removed from the row for any other status.
            if (complete) {
                if (scheduleStatus == 1) {
                    realBackground = Color.argb(80, (background and 0x00ff0000) shr 16,(background and 0x0000ff00) shr 8,background and 0x000000ff)
                    childView.setInt(R.id.item, "setBackgroundColor", realBackground)
                    childView.setTextColor(
                        R.id.item,
                        ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                    )
                } else {
                    childView.setInt(R.id.item, "setVisibility", View.GONE)
                }
            }
            return childView
        }

        override fun onCreate() {

            val scheduleId = intent?.data?.schemeSpecificPart
            val bundle = intent?.extras
            scheduleStatus = bundle?.getInt("scheduleStatus") ?: 1
            furloughStatus = bundle?.getInt("furloughStatus") ?: 1

        }

        /**
         * Clears and refills both local collections from the same cached pair, so each id in the
         * list has a record entry as long as the pair's map covers its own list.
         */
        override fun onDataSetChanged() {
            itemIds.clear()
            recordsById.clear()

            cachedData?.let {
                itemIds.addAll(it.first)
                recordsById.putAll(it.second)
            }
        }

        override fun onDestroy() {
            itemIds.clear()
        }

        override fun getCount(): Int {
            return itemIds.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            // Set before the empty checks so that a loading view returned for the first row shows
            // the refreshing text.
            isRefreshing = position == 0
            if (itemIds.isEmpty()) {
                return getLoadingView()
            }
            if (position >= count) {
                return getLoadingView()
            }
            val itemId = itemIds[position]
            val rv =
                RemoteViews(context.packageName, R.layout.widget_list_item_week_schedule)
            // Clears the row container before adding this row's cells.
            rv.removeAllViews(R.id.mRoot)
            // Throws if the id has no entry in the map; onDataSetChanged fills both from one pair
            // so they match.
            val records = recordsById[itemId]!!

            if (records.isEmpty()) {
                for (index in 1..columnCount) {
                    rv.addView(
                        R.id.mRoot, createScheduleItemView(
                            context, "",
                            Color.parseColor("#00000000"), false
                        )
                    )
                }
            } else {
                for (it in records) {
                    var colorSource: Int =
                        context.resources.getColor(R.color.monthbg_color_2)
                    var schedule = ""
                    var complete = false
                    // State 16 records are birthdays and use a fixed pink and the birthday title
                    // text, ignoring tags and backgrounds.
                    if (it.state == 16) {
                        colorSource = Color.parseColor("#FFFFD9E3")
                        schedule =
                            it.scheduleBean?.birthScheduleModel?.birthTitle + context.getString(R.string.of_birthdays)
                    } else {
                        val calclassName =
                            if (it.type == 18){
                                it.scheduleBean?.uncomingModel?.className
                            } else {
                                it.scheduleBean?.scheduleModel?.className
                            }
                        val background =  if (it.type == 18) {
                            it.scheduleBean?.uncomingModel?.monthBackground
                        } else {
                            it.scheduleBean?.scheduleModel?.monthBackground
                        }
                        schedule =  (if (it.type == 18) {
                            it.scheduleBean?.uncomingModel?.listingContent
                        } else {
                            it.scheduleBean?.scheduleModel?.listingContent
                        }) ?: ""

                        // 已完成: 有完成记录,或完成记录中包含当天日期
                        complete =
                            if (it.type == 18) {
                                // For type 18 any non-empty finished-date string counts as
                                // completed; for other types finished == 1 counts, or the string
                                // contains the row's id formatted as yyyyMMdd, e.g. "20240305".
                                !it.scheduleBean?.uncomingModel?.finishedListingDateString.isNullOrEmpty()
                            } else if (it.scheduleBean?.scheduleModel?.finished == 1) {
                                true
                            } else {
                                it.scheduleBean?.scheduleModel?.finishedListingDateString
                                    ?.contains(TimeUtils.formatTime(itemId, "yyyyMMdd").toString()) ?: false
                            }

                        // Leaves colorSource unchanged if no tag matches the class name or the
                        // tag's logo has no colour entry.
                        calclassName?.let {
                            val tag =
                                WidgetDataManager.findScheduleTagType(it)
                                    ?: return@let
                            val classLogoColors =
                                TagLogoRepository.classLogoColors[tag.classLogo]
                            if (classLogoColors.isNullOrEmpty()) return@let
                            colorSource = Color.parseColor(classLogoColors)
                        }
                        background?.let {
                            val backgroundName =
                                if (it.isEmpty()) "monthbg_color_2" else it
                            colorSource =
                                if (backgroundName.startsWith("monthbg")) {
                                    val mvip: Int =
                                        TagLogoRepository.monthBgColorResIds.get(backgroundName)
                                            ?: return@let
                                    context.resources.getColor(mvip)
                                } else if (backgroundName.toInt() != 0) {
                                    //自定义
                                    backgroundName.toInt()
                                } else return@let
                        }
                    }
                    rv.addView(
                        R.id.mRoot,
                        createScheduleItemView(context, schedule, colorSource, complete)
                    )
                }
                // Pads with transparent cells, e.g. 2 records and 6 columns adds 4; with more
                // records than columns the range is empty and nothing is added.
                for (index in 1..columnCount - (records.size)) {
                    rv.addView(
                        R.id.mRoot, createScheduleItemView(
                            context, "",
                            Color.parseColor("#00000000"), false
                        )
                    )
                }
            }

            // This extra is merged into the pending intent template set for the list, so a tap
            // anywhere on the row sends "click".
            val fillInIntent = Intent()
            val extras = Bundle()
            extras.putString("click", "click")
            fillInIntent.putExtras(extras)
            rv.setOnClickFillInIntent(R.id.mRoot, fillInIntent)
            return rv
        }

        /**
         * Besides being returned by getViewAt for missing data, this view is shown by the widget
         * host while rows are being built.
         */
        override fun getLoadingView(): RemoteViews {
            val loadingView = RemoteViews(context.packageName, R.layout.widget_list_empty)
            if (isRefreshing) {
                loadingView.setTextViewText(R.id.emptyText, context.getString(R.string.data_is_refreshing))
            } else {
                loadingView.setTextViewText(R.id.emptyText, "")
            }
            return loadingView
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are plain positions and hasStableIds is false, so the host does not reuse rows by
         * identity after the data changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }
    }



}
