package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course added through the course form shows on the week pages at its day and lesson; tapping it opens that course. */
@RunWith(RobolectricTestRunner.class)
public class ClassWeekPageTest {
    @Test
    public void addedCourseShowsOnWeekPagesAndOpens() {
        // The term, made before the timetable opens, begins a week before today and skips no holidays, so the course shows on any date.
        MainActivity me = MeNav.openMe();
        TermDao terms = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class);
        TermTable top = new TermTable();
        top.setBeginDate(DateTime.now().withTimeAtStartOfDay().minusWeeks(1).getMillis());
        terms.insertTerm(top);
        top = terms.getTopTerm();
        top.setSkipHolidays(0);
        terms.saveTerm(top);
        ContainerActivity timetable = MeNav.tap(me, R.id.mScheduleClass);
        assertTrue(MeNav.waitFor(() -> timetable.findViewById(R.id.scheduleClassGuidePage).getVisibility() == View.GONE));
        ContainerActivity form = MeNav.tap(timetable, R.id.ivAddCourse);
        ((EditText) form.findViewById(R.id.mEdCourseName)).setText("Chemistry");
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        form.findViewById(R.id.mRightGuide).performClick();
        assertTrue(MeNav.waitFor(form::isFinishing));

        // The add button adds today's first lesson: the block stands in today's column, in the top row, one row high.
        String today = DateTime.now().toString("yyyyMMdd");
        assertTrue(MeNav.waitFor(() -> lesson(timetable, today) != null));
        TextView block = lesson(timetable, today);
        float row = ClassScheduleMainFragment.Companion.getRowPixelHeight(timetable);
        assertTrue(block.getY() < row / 2);
        assertTrue(block.getLayoutParams().height > 0 && block.getLayoutParams().height < row);

        // A weekly course shows on the neighbouring week's page too, at the same weekday.
        ViewPager2 pager = timetable.findViewById(R.id.week_view_view_pager);
        int shown = pager.getCurrentItem();
        int step = shown + 1 < pager.getAdapter().getItemCount() ? 1 : -1;
        pager.setCurrentItem(shown + step, false);
        String sameDay = DateTime.now().plusWeeks(step).toString("yyyyMMdd");
        assertTrue(MeNav.waitFor(() -> lesson(timetable, sameDay) != null));

        // Coming back, the page clears its columns and loads its courses again in the background.
        pager.setCurrentItem(shown, false);
        assertTrue(MeNav.waitFor(() -> lesson(timetable, today) != null));
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        lesson(timetable, today).performClick();
        MeNav.idle();
        ContainerActivity edit = MeNav.follow(timetable);
        assertTrue(edit.getCurrentFragment() instanceof CourseAddFragment);
        String term = ClassTimetableTest.topTerm().getAddTime();
        String course = DatabaseManager.getInstance().getDao(CourseDao.class, CourseTable.class).queryByTerm(term).get(0).getAddTime();
        assertEquals(course, edit.getCurrentFragment().requireArguments().getString("courseAddTime"));
        assertEquals(1, edit.getCurrentFragment().requireArguments().getInt("courseType"));
    }

    /** The block showing "Chemistry" in the week pages' column of that day (yyyyMMdd), or null. */
    private static TextView lesson(ContainerActivity page, String day) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ItemClassScheduleFragment) || f.getView() == null) continue;
            ViewGroup columns = f.getView().findViewById(R.id.schedule_class_events_columns_holder);
            for (int i = 0; i < columns.getChildCount(); i++) {
                ViewGroup column = (ViewGroup) columns.getChildAt(i);
                if (!day.equals(column.getTag())) continue;
                for (int j = 0; j < column.getChildCount(); j++) {
                    if (column.getChildAt(j) instanceof TextView && "Chemistry".equals(((TextView) column.getChildAt(j)).getText().toString())) {
                        return (TextView) column.getChildAt(j);
                    }
                }
            }
        }
        return null;
    }
}
