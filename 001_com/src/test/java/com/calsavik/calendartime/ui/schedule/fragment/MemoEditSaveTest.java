/*
 * Inserts a memo with empty content, opens the memo editor on it, types text and taps the right
 * guide button. It then polls the MemosDao until the stored content changes. The value 1234 is the
 * memo's addTime, the "addTime" argument passed to the editor, and the key for findByAddTime, so
 * all three refer to one row.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.MemosDao;
import com.calsavik.calendartime.ui.schedule.model.MemosModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The memo editor: the text typed is stored in tb_memos when the user taps "done". */
@RunWith(RobolectricTestRunner.class)
public class MemoEditSaveTest {

    @Test
    public void doneSavesTheTypedText() throws Exception {
        MemosDao dao = DatabaseManager.getInstance().getDao(MemosDao.class, MemosModel.class);
        MemosModel memo = new MemosModel();
        memo.setAddTime(1234L);
        memo.setTitle("Trip");
        memo.setContent("");
        memo.setUpdateTime(1234L);
        memo.setDeleteState(0);
        memo.setState(0);
        // The row is inserted before the editor opens, so it already exists when the page starts.
        dao.insert(memo);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("title", "Trip");
        args.putLong("addTime", 1234L);
        // start only records an intent on the host; the next two lines take that intent and build
        // the ContainerActivity from it.
        ContainerActivity.Companion.start(host, MemorandumEditFragment.class, args);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // A real 200 ms sleep lets work on other threads run. Idling the main looper for 100 ms
        // then applies anything it posted back before the fragment is checked.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(page.getCurrentFragment() instanceof MemorandumEditFragment);

        ((EditText) page.findViewById(R.id.et_content)).setText("passport, tickets");
        page.findViewById(R.id.mRightGuide).performClick();
        // Polls up to 30 times at 100 ms, about 3 seconds, and stops as soon as the content
        // matches. The assertion that follows reports a timeout.
        for (int i = 0; i < 30 && !"passport, tickets".equals(dao.findByAddTime(1234L).getContent()); i++) Thread.sleep(100);
        assertEquals("passport, tickets", dao.findByAddTime(1234L).getContent());
    }
}
