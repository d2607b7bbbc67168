/*
 * Runs the memo tab after presetting the daily agreement, a bottom-tab setting holding only the
 * memo entry, and BWL as the start tab. One test adds a memo through the floating button's dialog
 * and checks the DAO, the list and the editor launch. Another seeds a memo, enters select mode,
 * checks all and deletes it. The third inserts a memo after the list has loaded and pulls the list
 * down until the memo shows. MeNav.waitFor polls each expected state, and ScheduleTabListTest
 * helpers find text and fields in the window.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.MemosDao;
import com.calsavik.calendartime.ui.schedule.model.MemosModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;


/** The memo tab ("BWL"): "+" asks for a title, stores the memo, lists it and opens its editor. */
@RunWith(RobolectricTestRunner.class)
public class MemoTabAddTest {

    @Test
    public void addingAMemoStoresListsAndOpensIt() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        // A JSON array with one entry marked open 1; together with the start key BWL the home must
        // open on HomeMemoMainFragment, as the next wait checks.
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"备忘录\",\"titleStr\":\"Memo\",\"open\":1}]");
        SpManager.INSTANCE.setBottomMainIndex("BWL");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MeNav.waitFor(() -> main.getCurrentFragment() instanceof HomeMemoMainFragment));
        // Clears activities started during setup, so the later check sees only the editor opened
        // for the new memo.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }

        main.findViewById(R.id.floatingTarget10).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        // The title goes into the first EditText found in the dialog's window.
        ScheduleTabListTest.first(input.getWindow().getDecorView(), EditText.class).setText("Buy milk");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MemosDao dao = DatabaseManager.getInstance().getDao(MemosDao.class, MemosModel.class);
        // Waits for both the stored row and its text on screen, since storing and redrawing the
        // list need not finish together.
        assertTrue(MeNav.waitFor(() -> !dao.getActiveMemos().isEmpty() && ScheduleTabListTest.shows(main.getWindow().getDecorView(), "Buy milk")));
        assertEquals("Buy milk", dao.getActiveMemos().get(0).getTitle());
        // The editor starts after the memo is stored, so its intent is polled with peek and only
        // then taken.
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null));
        Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void selectModeDeletesTheCheckedMemos() {
        MemosDao dao = DatabaseManager.getInstance().getDao(MemosDao.class, MemosModel.class);
        MemosModel memo = new MemosModel();
        memo.setAddTime(1234L);
        memo.setTitle("Old list");
        memo.setContent("");
        memo.setUpdateTime(1234L);
        memo.setDeleteState(0);
        memo.setState(0);
        // Inserted before the activity starts, so the list's first load already holds the memo.
        dao.insert(memo);
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"备忘录\",\"titleStr\":\"Memo\",\"open\":1}]");
        SpManager.INSTANCE.setBottomMainIndex("BWL");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MeNav.waitFor(() -> ScheduleTabListTest.shows(main.getWindow().getDecorView(), "Old list")));
        android.view.View tab = ((androidx.fragment.app.Fragment) main.getCurrentFragment()).requireView();

        assertTrue(tab.findViewById(R.id.mRightEditData).getHeight() > 0);   // the title bar's edit button is shown
        tab.findViewById(R.id.mRightEditData).performClick();
        // Select mode counts as on once the edit bar has a height.
        assertTrue(MeNav.waitFor(() -> tab.findViewById(R.id.mSelectEditMemo).getHeight() > 0));
        tab.findViewById(R.id.mCheckAll).performClick();
        tab.findViewById(R.id.mBatchDelMemo).performClick();
        // Confirms the delete prompt; without it nothing is removed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the DAO and the screen must lose the memo, so the delete has reached storage and
        // the list.
        assertTrue(MeNav.waitFor(() -> dao.getActiveMemos().isEmpty() && !ScheduleTabListTest.shows(main.getWindow().getDecorView(), "Old list")));
    }

    @Test
    public void pullingTheListDownReloadsTheMemos() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"备忘录\",\"titleStr\":\"Memo\",\"open\":1}]");
        SpManager.INSTANCE.setBottomMainIndex("BWL");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MeNav.waitFor(() -> main.getCurrentFragment() instanceof HomeMemoMainFragment));
        MemosModel memo = new MemosModel();   // a memo another device's sync stored behind the list
        memo.setAddTime(5678L);
        memo.setTitle("Synced list");
        memo.setContent("");
        memo.setUpdateTime(5678L);
        memo.setDeleteState(0);
        memo.setState(0);
        // Stored behind the list's back, so only a reload can make it appear.
        DatabaseManager.getInstance().getDao(MemosDao.class, MemosModel.class).insert(memo);

        SmartRefreshLayout refresh = main.findViewById(R.id.refreshMemoLayout);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // Down at y 10, moves to 100 and then 1000, up at 1000: a 990 px downward pull released at
        // the end, which starts the refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 100f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 1000f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 1000f, 0));
        // The state must also be back to None, so the check passes only after the refresh has
        // finished.
        assertTrue(MeNav.waitFor(() -> ScheduleTabListTest.shows(main.getWindow().getDecorView(), "Synced list") && refresh.getState() == RefreshState.None, 400));
    }
}
