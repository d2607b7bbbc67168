package com.calsavik.calendartime.ui.diary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.dao.DiaryDao;
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel;
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao;
import com.calsavik.calendartime.ui.lastday.fragment.NoteLastDayMainFragment;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;
import com.calsavik.calendartime.ui.main.fragment.NoteDiaryMainFragment;
import com.calsavik.calendartime.utils.LoadingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps the diary and anniversary tests share: open a page the way the app does, wait for background work, confirm a dialog. */
public final class NoteSteps {
    public static ContainerActivity open(Class<?> page, Bundle args) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.startFragment(host, page, args);
        return next(host);
    }

    /** The page the given one started last, created and shown. */
    public static ContainerActivity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        LoadingHelper.reset();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets frames (layout) and delayed posts run
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static List<LastDayModel> days() {
        return DatabaseManager.getInstance().getDao(LastDayDao.class, LastDayModel.class).getAllSortedByAddTime();
    }

    /** On the anniversary list: "+" opens the enter page, the title is typed and saved; returns when the page closed. */
    public static void createDay(String title) throws InterruptedException {
        ContainerActivity list = open(NoteLastDayMainFragment.class, null);
        list.findViewById(R.id.floatingTarget5).performClick();
        ContainerActivity enter = next(list);
        ((EditText) enter.findViewById(R.id.lastDayTitle)).setText(title);
        enter.findViewById(R.id.mRightGuide).performClick();
        waitFor(enter::isFinishing);
    }

    /** A finger tap at the view's top-left corner (rows whose tap is read from touch events). */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        ShadowLooper.idleMainLooper();
    }

    public static List<DiaryContentModel> diaries() {
        List<DiaryContentModel> all = DiaryDao.Companion.getInstance().getAllDiaries();
        return all == null ? new ArrayList<>() : all;
    }

    /** The editor the diary page's "+" opens. */
    public static ContainerActivity openEditor() {
        ContainerActivity list = open(NoteDiaryMainFragment.class, null);
        list.findViewById(R.id.floatingTarget7).performClick();
        return next(list);
    }

    /** Types a title and text into the editor the diary page's "+" opens and saves; returns when it closed. */
    public static void writeDiary(String title, String text) throws InterruptedException {
        ContainerActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.mRichTitle)).setText(title);
        ((EditText) editor.findViewById(R.id.mContent)).setText(text);
        editor.findViewById(R.id.tv_save).performClick();
        waitFor(editor::isFinishing);
    }
}
