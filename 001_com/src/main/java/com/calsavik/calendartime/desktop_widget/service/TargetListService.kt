/*
 * Supplies the rows of a home-screen widget's list of targets, each row showing a title, icon and
 * tinted progress bar. Android asks onGetViewFactory for a TargetListFactory, which reads the
 * "widget" extra to pick one of three bind services as the data source and to choose the row
 * styling. The factory keeps a snapshot of records that onCreate fills once and onDataSetChanged
 * replaces; getCount and getViewAt then read that snapshot by position. On Android S and later the
 * progress bar is a real RemoteViews ProgressBar; on older versions it is drawn off-screen into a
 * bitmap.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.PunchCardProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardStatusAndProjectWidget
import com.calsavik.calendartime.desktop_widget.Target44Widget
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import java.util.concurrent.CopyOnWriteArrayList

class TargetListService : RemoteViewsService() {

    /**
     * Holds per-list state: the record snapshot plus the colors and background chosen in onCreate.
     */
    class TargetListFactory(var context: Context, var intent: Intent?) : RemoteViewsFactory {
        /**
         * Read by getCount and getViewAt and rebuilt by onDataSetChanged through clear then
         * addAll, so between those two calls the list is briefly empty.
         */
        private var records: CopyOnWriteArrayList<TargetAimRecordBean> = CopyOnWriteArrayList()
        /**
         * Stays empty when the extra is absent, which sends loadRecords to its else branch and
         * skips every styling branch in buildItemView.
         */
        private var widgetType: String = ""
        var textColor: Int= ZjzyApplication.appContext().resources.getColor(R.color.widget_textcolor_282828)
        var bgRes: Int = R.drawable.bg_desktop_widget_bottom_black_theme
        private var refreshing: Boolean = false

        override fun onCreate() {
            intent?.data?.schemeSpecificPart
            widgetType = intent?.getStringExtra("widget") ?: ""

            // Only Target44Widget takes its colors from the intent; the other widget types read
            // theirs from their widget classes each time a row is built.
            if (widgetType == Target44Widget.keyPrefix) {
                textColor = intent?.getIntExtra("textColor", textColor) ?: textColor
                bgRes = intent?.getIntExtra("bgRes", bgRes) ?: bgRes
            }
            // A non-empty snapshot is kept, so onCreate never reloads over existing data.
            if (records.size == 0) {
                records.addAll(loadRecords())
            }

        }

        override fun onDataSetChanged() {
            records.clear()
            records.addAll(loadRecords())
        }

        /**
         * The refreshing hint appears only if the most recent buildItemView call was for position
         * 0; otherwise the placeholder text is blank.
         */
        override fun getLoadingView(): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_list_empty)
            if (refreshing) {
                views.setTextViewText(R.id.emptyText, context.getString(R.string.data_is_refreshing))
            } else {
                views.setTextViewText(R.id.emptyText, "")
            }


            return views
        }

        override fun getViewAt(position: Int): RemoteViews {
            // Row building runs under this process's own identity, and the finally block restores
            // the binder caller's identity even if buildItemView throws.
            val identity = Binder.clearCallingIdentity() // 清除调用者的身份
            try {
                return buildItemView(position)
            } finally {
                Binder.restoreCallingIdentity(identity) // 恢复调用者的身份
            }

        }

        override fun getViewTypeCount(): Int = 1

        /**
         * IDs are just positions, so they change whenever rows shift.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = false

        override fun getCount(): Int = records.size

        override fun onDestroy() {

        }

        /**
         * Each branch prefers the bind service's cached list and loads fresh data only when that
         * cache is empty; the final toList gives the factory its own list.
         */
        private fun loadRecords(): List<TargetAimRecordBean> {
            val list = when (widgetType) {
                PunchCardStatusAndProjectWidget.TAG -> {
                    PunchCardAndProjectBindService.currentTargetRecords.ifEmpty { PunchCardAndProjectBindService.buildTargetSet().toList() }
                }
                Target44Widget.keyPrefix -> {
                    Target44BindService.getTargetRecordList().ifEmpty { Target44BindService.loadTargetRecords().toList() }
                }
                else -> {
                    TargetWidgetBindService.copyCachedTargets().ifEmpty { TargetWidgetBindService.loadTargets().toList() }
                }
            }
            return list.toList()
        }

        private fun buildItemView(position: Int): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_list_item_target)
            // the loading view shows the refreshing hint only while the first row is built
            refreshing = position == 0

            // A position outside the snapshot, for example after a reload shrinks it, throws here
            // and yields the bare item layout with nothing bound.
            val targetRecord: TargetAimRecordBean = try {
                records[position]
            } catch (e: Exception) {
                null
            } ?: return views


            // Progress width is in dp and derived from the widget's minimum width. For example, a
            // Target44Widget minWidth of 250 gives 250 / 2 - 19 = 106 dp. Types matching no branch
            // get no background, text color or progress.
            when (widgetType) {
                PunchCardProjectWidget.getClassName() -> {
                    views.setInt(R.id.itemRootBg, "setBackgroundResource", PunchCardProjectWidget.getBackgroundRes())
                    views.setTextColor(R.id.line1Title, PunchCardProjectWidget.getTextColor())
                    bindProgress(targetRecord, views, PunchCardProjectWidget.getMinWidth() - 20)
                }
                PunchCardStatusAndProjectWidget.TAG -> {
                    views.setInt(R.id.itemRootBg, "setBackgroundResource", PunchCardStatusAndProjectWidget.backgroundRes)
                    views.setTextColor(R.id.line1Title, PunchCardStatusAndProjectWidget.textColor)
                    bindProgress(targetRecord, views, PunchCardStatusAndProjectWidget.minWidth / 2 - 16)
                }
                Target44Widget.keyPrefix -> {
                    views.setInt(R.id.itemRootBg, "setBackgroundResource", bgRes)
                    views.setTextColor(R.id.line1Title, textColor)
                    bindProgress(targetRecord, views, Target44Widget.minWidth / 2 - 19)
                }
            }

            targetRecord.targetModel?.let {
                views.setTextViewText(R.id.line1Title, it.title)
                // If icon creation fails, the layout's default image stays. Completed targets pass
                // true so the icon reflects that state.
                val bitmap: Bitmap? = try {
                    AlphaUtils.createProjectIconBitmap(
                            it.logo ?: "",
                            it.logoNew,
                            it.logoBackground, context, targetRecord.state == TargetAimRecordBean.TARGET_COMPLETE, false)

                } catch (e: Exception) {
                    null
                }

                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_item_icon, bitmap)
                }

            }



            // The host merges this fill-in intent into the list's pending intent template, so a
            // tap delivers the target's addTime as "targetId".
            val intent = Intent()
            val bundle = Bundle().apply {
                putLong("targetId", targetRecord.targetModel?.addTime!!)
            }
            views.setOnClickFillInIntent(R.id.itemRootBg, intent.putExtras(bundle))

            return views

        }

        /**
         * Tints the bar with the first color resource returned for the target's icon, or with the
         * main theme color when none is returned.
         */
        private fun bindProgress(record: TargetAimRecordBean, views: RemoteViews, width: Int) {

            var targetColor: Int
            val colors: IntArray? = ImageLoader.getIconColors(
                    record.targetModel!!.logo ?: "",
                    record.targetModel!!.logoNew,
                    record.targetModel!!.logoBackground,
                    true
            )

            if (colors?.isNotEmpty() == true) {
                targetColor = ZjzyApplication.appContext().resources.getColor(colors[0])
            } else {
                targetColor = ZjzyApplication.appContext().resources.getColor(R.color.a1_theme_main)

            }

            // From Android S, RemoteViews can set a ColorStateList on the bar directly, so the
            // live bar is shown and the bitmap fallback view is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                views.setViewVisibility(R.id.targetProgressBar, View.VISIBLE)
                views.setViewVisibility(R.id.imgBack, View.GONE)
                views.setColorStateList(R.id.targetProgressBar, "setProgressTintList", ColorStateList.valueOf(targetColor))
                if (record.targetCountRecordModel != null) {
                    // A missing max or current value falls back to 1, so a record with neither one
                    // shows a full bar.
                    val max = record.targetCountRecordModel!!.maxValue?.toInt() ?: 1
                    val cur = record.targetCountRecordModel!!.currentValue?.toInt() ?: 1
                    views.setProgressBar(R.id.targetProgressBar,  max,  cur, false)

                }

                // A completed target always shows as full (1 of 1), whatever its counts say.
                if (record.state == TargetAimRecordBean.TARGET_COMPLETE) {
                    views.setProgressBar(R.id.targetProgressBar,  1,  1, false)
                }
            } else {
                views.setViewVisibility(R.id.targetProgressBar, View.GONE)
                views.setViewVisibility(R.id.imgBack, View.VISIBLE)
                // On older versions the bar is built here, never attached to a window, and only
                // used to paint a bitmap for imgBack.
                val progressBar = ProgressBar(context, null, 0, R.style.TargetWidgetProgressBar)
                if (record.targetCountRecordModel != null) {
                    progressBar.max = record.targetCountRecordModel!!.maxValue?.toInt() ?: 1
                    progressBar.progress = record.targetCountRecordModel!!.currentValue?.toInt() ?: 1
                }

                if (record.state == TargetAimRecordBean.TARGET_COMPLETE) {
                    progressBar.progress = 1
                    progressBar.max = 1
                }
                val height = ZjzyApplication.appContext().dpToPxInt(40)
                // A non-positive width falls back to 124 dp. For example, 106 dp becomes
                // dpToPxInt(106) pixels for both the bitmap and the layout params, and the height
                // is always 40 dp.
                val calcW = if (width <= 0) 124 else width
                val width = ZjzyApplication.appContext().dpToPxInt(calcW)

                progressBar.layoutParams = FrameLayout.LayoutParams(width, height)
                progressBar.progressTintList = ColorStateList.valueOf(targetColor)
                val progressDrawable = ContextCompat.getDrawable(context, R.drawable.target_widget_pending_progress)
                progressBar.progressDrawable = progressDrawable


                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // A detached view has no size until it is measured and laid out by hand. Without
                // these steps, draw would paint nothing into the bitmap.
                progressBar.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )
                progressBar.layout(0, 0, width, height)
                progressBar.draw(canvas)

                views.setImageViewBitmap(R.id.imgBack, bitmap)


            }

        }
    }

    /**
     * The factory gets the application context rather than the service, so it does not keep a
     * reference to the service itself.
     */
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val applicationContext = applicationContext

        return TargetListFactory(applicationContext, intent)
    }
}
