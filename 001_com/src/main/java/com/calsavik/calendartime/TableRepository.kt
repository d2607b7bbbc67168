package com.calsavik.calendartime

import android.util.Range
import com.calsavik.calendartime.ui.class_schedule.bean.CourseViewBean
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.FullTermModel
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import org.joda.time.DateTime

/** Reads the lessons of one term week for the timetable's week pages. */
object TableRepository {
    /** The lessons of term week [week], each at its day (1 = Monday) and its rows (begin node - 1 until end node). */
    fun loadCourses(week: Int, model: FullTermModel): MutableList<CourseViewBean> {
        val list = mutableListOf<CourseViewBean>()
        val term = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).findTerm(model.addTime)
        val begin = term?.beginDate ?: return list
        val monday = DateTime(begin).withTimeAtStartOfDay().withDayOfWeek(1).plusWeeks(week - 1)
        val subDao = DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
        for (day in 1..7) {
            for (lesson in subDao.collectCourseReminders(week, monday.plusDays(day - 1).millis, model)) {
                // The room goes on its own line, so a narrow day column breaks between name and room, not inside the name.
                val title = if (lesson.classRoom.isEmpty()) lesson.courseName else lesson.courseName + "\n@" + lesson.classRoom
                list.add(CourseViewBean(day, Range(lesson.dayBeginNode - 1, lesson.dayEndNode), title,
                    lesson.backgroundColor, lesson.courseTableAddTime))
            }
        }
        return list
    }
}
