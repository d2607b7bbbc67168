package com.calsavik.calendartime.ui.schedule.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DeleteState;
import com.calsavik.calendartime.SyncState;
import com.calsavik.calendartime.ui.schedule.model.MemosModel;
import com.core.baselibrary.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Memos (schedule part): saved in the app database through its DAO, updated in place, deleted logically. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemosDaoTest {

    private final MemosDao dao = DatabaseManager.getInstance().getDao(MemosDao.class, MemosModel.class);

    private static MemosModel memo(Long addTime, String title) {
        MemosModel m = new MemosModel();
        m.setAddTime(addTime);
        m.setTitle(title);
        m.setContent("milk, bread");
        return m;
    }

    @Test
    public void savedMemoIsListedUnsyncedAndSavingAgainUpdatesIt() {
        dao.saveMemo(memo(null, "Shopping"));
        List<MemosModel> active = dao.getActiveMemos();
        assertEquals(1, active.size());
        MemosModel saved = active.get(0);
        assertEquals("Shopping", saved.getTitle());
        assertEquals(SyncState.NO_SYNC.getValue(), (int) saved.getState());

        dao.saveMemo(memo(saved.getAddTime(), "Shopping list"));
        active = dao.getActiveMemos();
        assertEquals(1, active.size());
        assertEquals("Shopping list", active.get(0).getTitle());
    }

    @Test
    public void deletedMemoLeavesTheListButStaysStoredForSync() {
        dao.saveMemo(memo(1000L, "Call the dentist"));
        dao.markDeleted(1000L);
        assertTrue(dao.getActiveMemos() == null || dao.getActiveMemos().isEmpty());
        assertEquals(null, dao.findByAddTime(1000L));
        List<MemosModel> unsynced = dao.getNotSyncedMemos();
        assertEquals(1, unsynced.size());
        assertEquals(DeleteState.DELETE.getValue(), (int) unsynced.get(0).getDeleteState());
    }
}
