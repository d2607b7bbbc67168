/*
 * Lays out the recycle bin on a fixed 360 by 720 dp screen with native graphics, so that text
 * measurements are real. It enters select mode with the single row picked and saves a screenshot.
 * It then checks where the title sits on screen against the select-all and cancel texts.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Recycle bin, select mode with its one row picked: "取消全选" and "Cancel" stand beside the title, not over it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RecycleBinSelectTitleTest {
    @Test
    public void selectModeTextsLeaveTheTitleFree() throws Exception {
        RecycleBinModel m = new RecycleBinModel();
        m.setDelTime(System.currentTimeMillis());
        m.setTitle("Old task");
        m.setRelationAddTime("1700000000123");
        m.setRelationType(1001);
        DaoProvider.getRecycleBinDao().insertOrUpdate(m);
        ContainerActivity page = MeNav.open(RecycleBinFragment.class, null);
        ViewGroup rows = page.findViewById(R.id.mRecycleBinView);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(rows)).contains("Old task")));
        page.findViewById(R.id.mRightEditData).performClick();
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.mCheckAll).getVisibility() == View.VISIBLE));
        // Each child that has a pick area is clicked; with one record that is the one row, which
        // selects the whole list and turns the select-all text into 取消全选.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View pick = rows.getChildAt(i).findViewById(R.id.ll_recycle_view);
            if (pick != null) pick.performClick();
        }
        MeNav.idle();
        TextView checkAll = page.findViewById(R.id.mCheckAll), cancel = page.findViewById(R.id.mLeftGuide), title = page.findViewById(R.id.mTitle);
        assertEquals("取消全选", checkAll.getText().toString());
        // The screenshot is saved under a fixed name through StartApp.save, and none of the
        // asserts below read it.
        StartApp.save(page.getWindow().getDecorView(), "recycle-bin-select");

        Rect t = new Rect(), a = new Rect(), c = new Rect();
        title.getGlobalVisibleRect(t);
        checkAll.getGlobalVisibleRect(a);
        cancel.getGlobalVisibleRect(c);
        // The title passes only if it is not ellipsized and its visible box is at least as wide as
        // its measured text rounded up; for example, text measuring 80.2 px needs a box of 81 px.
        int textWidth = (int) Math.ceil(title.getPaint().measureText(title.getText().toString()));
        assertTrue(title.getLayout().getEllipsisCount(0) == 0 && t.width() >= textWidth);
        // These are global visible rects, so any overlap on screen between the title and either
        // side text fails, and both rects appear in the failure message.
        assertFalse(t + " / " + a, Rect.intersects(t, a));
        assertFalse(t + " / " + c, Rect.intersects(t, c));
        assertEquals(1, ((TextView) page.findViewById(R.id.mRecoverSchedule)).getLineCount());   // the button's word, not the dialog's question
    }
}
