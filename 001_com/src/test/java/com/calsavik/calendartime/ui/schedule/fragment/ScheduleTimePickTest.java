/*
 * Checks the editor's time sheet in four ways. A picked day and an unchanged hour must be saved
 * into the schedule's begin time. The AI title box must be hidden for a plain schedule. On a small
 * screen two of its labels must not be cut off. Each test opens the editor through the
 * create_schedule route and EditorSteps, opens the sheet from the start-time field, and takes it
 * from ShadowDialog.getLatestDialog(). Saved values are read back by title with searchByContent
 * and compared through Calendar in the default time zone.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The editor's time row opens the time sheet; a day tapped in its calendar becomes the schedule's start day. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTimePickTest {

    @Test
    public void aDayPickedInTheTimeSheetIsSaved() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Dentist");

        editor.findViewById(R.id.tv_schedule_start_time).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View month = sheet.findViewById(R.id.vp_month);
        Calendar day = Calendar.getInstance(); // the sheet shows the month of the editor's start, the next full hour
        // Integer division drops the part past the last whole hour, and one hour is added: for now
        // = 10:20 the start is 11:00, and at 23:40 it is 00:00 of the next day, which can be in
        // the next month.
        day.setTimeInMillis((System.currentTimeMillis() / 3600_000L + 1) * 3600_000L);
        // The target always differs from the start day: 15, unless the start falls on the 15th,
        // then 16.
        int target = day.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15;
        EditorSteps.tapDay(month, day, target);
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Dentist").get(0);
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(saved.getBeginTime());
        assertEquals(target, begin.get(Calendar.DAY_OF_MONTH));
        // The month must also be the start's month, so the tap picked a day in the shown month and
        // not in a neighbouring one.
        assertEquals(day.get(Calendar.MONTH), begin.get(Calendar.MONTH));
    }

    /** The hour picker opens on the start time; confirming it unchanged keeps that time (not midnight). */
    @Test
    public void theHourPickerKeepsTheShownTime() throws Exception {
        // For now = 10:20 this gives hour 11, the same hour as the editor's next-full-hour start
        // of 11:00; it is taken before the editor opens.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Gym");

        editor.findViewById(R.id.tv_schedule_start_time).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // ll_add_time opens the hour picker as a second dialog over the sheet.
        sheet.findViewById(R.id.ll_add_time).performClick();
        EditorSteps.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is confirmed first, then the sheet; the sheet reference was taken before the
        // picker opened, so it still points at the sheet.
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Gym").get(0);
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(saved.getBeginTime());
        // Only the hour is compared; a start that fell back to midnight would give hour 0.
        assertEquals(start.get(Calendar.HOUR_OF_DAY), begin.get(Calendar.HOUR_OF_DAY));
    }

    /** A plain (not AI) schedule's time sheet opens without the AI item's title box. */
    @Test
    public void theSheetOpensWithoutTheAiTitleBox() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.tv_schedule_start_time).performClick();
        EditorSteps.settle();
        // The box must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.layoutAiItemTitle).getVisibility());
    }

    /** On a 360x720 dp screen the sheet's "Next month" stands whole on its button and "Clear time" whole on the sheet. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSheetsButtonsReadWhole() throws Exception {
        // The qualifiers give a 360x720 dp screen at xhdpi, and native graphics mode measures text
        // with real font metrics, so the width check below uses real pixel widths.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.tv_schedule_start_time).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        StartApp.save(sheet.getWindow().getDecorView(), "time-sheet");
        View next = sheet.findViewById(R.id.nextPage);
        // The label is the second child of the next button's parent, and its measured text width
        // must fit within the button's width.
        TextView label = (TextView) ((ViewGroup) next.getParent()).getChildAt(1);
        assertTrue(label.getPaint().measureText(label.getText().toString()) <= next.getWidth());
        View clear = sheet.findViewById(R.id.clearTime);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, and a visible
        // height equal to the full height means nothing is cut off.
        assertTrue(clear.getGlobalVisibleRect(shown) && shown.height() == clear.getHeight());
    }
}
