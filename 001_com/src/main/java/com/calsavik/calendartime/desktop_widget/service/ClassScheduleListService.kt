/*
 * Supplies the rows of the class-schedule widget's list. ClassScheduleFactory holds today's course
 * reminders and turns each one into a row RemoteViews. The rows are coloured from the text-colour
 * resource id passed in the adapter intent. A factory starts from the companion's sharedCourses,
 * filled by the bind service, when that list is non-empty. Later refreshes query the database
 * again.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable

class ClassScheduleListService :RemoteViewsService(){

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return ClassScheduleFactory(applicationContext , intent)
    }

    class ClassScheduleFactory(
        var context: Context,
        var intent: Intent?
    ) : RemoteViewsFactory {

        /**
         * isFirstItem is set by the latest getViewAt call and read by getLoadingView. textColor
         * holds a colour resource id, not a resolved colour.
         */
        var courses: MutableList<CourseRemindBean> = mutableListOf()
        var isFirstItem = false
        var textColor = R.color.widget_textcolor_282828


        /**
         * Courses load at creation and reload from the database in onDataSetChanged. At creation
         * the list that updateWidget shares is preferred, and the database is queried only when
         * that list is empty.
         */
        override fun onCreate() {
            if (courses.isEmpty()) {
                if (sharedCourses.isNotEmpty()) {
                    courses.addAll(sharedCourses)
                } else {
                    val loadedCourses = loadCourses()
                    courses.addAll(loadedCourses)
                }
            }
        }


        /**
         * Queries the course reminders for the date of the current moment; the list it returns is
         * copied into courses.
         */
        fun loadCourses(): List<CourseRemindBean> {
            return DatabaseManager.getInstance().getDao(
                CourseSubDao::class.java,
                CourseSubTable::class.java
            ).getCourseRemindsByDate(System.currentTimeMillis())
        }


        /**
         * Each refresh replaces the rows with a fresh query. The textColorId extra comes from the
         * intent this factory was created with; a missing or 0 value keeps the current resource
         * id.
         */
        override fun onDataSetChanged() {
            val loadedCourses = loadCourses()
            courses.clear()
            courses.addAll(loadedCourses)
            val textColorId = intent?.getIntExtra("textColorId", 0) ?: 0
            if (textColorId != 0) {
                textColor = textColorId
            }
        }

        override fun getLoadingView(): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_list_empty)
            // A loading row shows the refreshing message only when the most recent getViewAt call
            // was for position 0; otherwise it shows empty text.
            if (isFirstItem) {
                views.setTextViewText(
                    R.id.emptyText, context.getString(R.string.data_is_refreshing)
                )
            } else {
                views.setTextViewText(R.id.emptyText, "")
            }
            return views
        }

        /**
         * Ids are positions, and hasStableIds returns false, because rows are rebuilt from a list
         * that is replaced on each refresh.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun onDestroy() {}

        override fun getCount(): Int {
            return courses.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            var bgColor: Int
            isFirstItem = position == 0
            // An empty list or a position beyond the current list size returns the loading row
            // instead of throwing.
            if(courses.size == 0){
                return loadingView
            }
            if(position>=courses.size){
                return loadingView
            }

            val course = courses[position] ?: return loadingView
            val views = RemoteViews(context.packageName, R.layout.item_class_schedule_widget)


            // This local shadows the field: the field's resource id is resolved into an ARGB
            // colour. textColor1 is a weaker variant of that colour used for the node and time
            // text.
            var textColor =
                ZjzyApplication.getAppContext().resources.getColor(textColor)
            var textColor1 = ColorUtils.withAlpha(textColor, 70)
            // An empty background value falls back to "monthbg_color_2". Names starting with
            // "monthbg" are looked up in TagLogoRepository, and an unknown name gives 0. Any other
            // value is parsed as a decimal colour int. A non-numeric string makes Integer.parseInt
            // throw NumberFormatException.
            val bgColorStringValue  = course.backgroundColor
                .ifEmpty {
                    "monthbg_color_2" // 未选择任何背景颜色 默认给一个颜色
                }
            // 添加背景颜色  背景色
            if (bgColorStringValue.startsWith("monthbg")) {
                val monthBgColorResIds = TagLogoRepository.monthBgColorResIds[bgColorStringValue]
                if (monthBgColorResIds != null)
                    bgColor = context.resources.getColor(monthBgColorResIds)
                else
                    bgColor = 0
            }else{
                if(Integer.parseInt(bgColorStringValue)!=0){
                    bgColor = Integer.parseInt(bgColorStringValue)
                }else{
                    bgColor = 0
                }
            }

            // A course with a non-zero end time in the past is dimmed. Both text colours drop to
            // alpha 30, and textColor1 is derived from the already-dimmed colour. The row
            // background alpha is set to 100 instead of 255.
            if (System.currentTimeMillis() > course.classEndTime && course.classEndTime!=0L) {
                textColor = ColorUtils.withAlpha(textColor, 30)
                views.setInt(R.id.bg1, "setAlpha", 100)
                textColor1 = ColorUtils.withAlpha(textColor, 30)
            } else {
                views.setInt(R.id.bg1, "setAlpha", 255)
            }
            // A single period shows one zero-padded node, such as "03", with a one-line title. A
            // span stacks begin, a bar and end, such as "03\n|\n05", and allows the title two
            // lines.
            if (course.dayBeginNode == course.dayEndNode) {
                views.setTextViewText(
                    R.id.text1, String.format("%02d", course.dayBeginNode)
                )
                views.setInt(R.id.title1, "setLines", 1)
            } else {
                views.setTextViewText(
                    R.id.text1,
                    String.format("%02d", course.dayBeginNode) + "\n" + "|" + "\n" + String.format(
                        "%02d", course.dayEndNode
                    )
                )
                views.setInt(R.id.title1, "setLines", 2)
            }

            if(course.classRoom.isNotEmpty()){
                views.setTextViewText(R.id.title1, course.courseName + "@" + course.classRoom)
            }else{
                views.setTextViewText(R.id.title1, course.courseName)
            }
            views.setTextColor(R.id.title1, textColor)
            views.setTextColor(R.id.text1, textColor1)
            // A start time of 0 shows empty text; otherwise the time is shown as HH:mm.
            views.setTextViewText(R.id.time1, if (course.classStartTime == 0L) "" else TimeUtils.formatTime(course.classStartTime, "HH:mm") ?: "")
            views.setTextColor(R.id.time1, textColor1)
            views.setInt(R.id.bg1, "setColorFilter", bgColor)
            val toTaskBundle = Bundle()
            // The fill-in intent carries an empty bundle. The click target comes from the
            // pending-intent template set in buildRemoteViews.
            val clickIntent = Intent().putExtras(toTaskBundle)
            views.setOnClickFillInIntent(R.id.ll_item, clickIntent)
            return views
        }


    }

    companion object{
        /**
         * A list shared between the bind service, which clears and refills it in updateWidget, and
         * each factory's onCreate, which copies it.
         */
        var sharedCourses: MutableList<CourseRemindBean> = mutableListOf()
    }
}
