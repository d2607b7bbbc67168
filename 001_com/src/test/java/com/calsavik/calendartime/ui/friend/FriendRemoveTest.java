/*
 * Seeds one friend straight into FriendDao through syncFriends, as a pulled list would arrive,
 * then opens the Me tab signed in and taps into the friends page. The list is checked as the texts
 * of the laid-out window, so the name must be on screen before the delete icon is clicked. After
 * the confirm dialog, getActiveFriends must be empty and the name gone from the screen.
 */
package com.calsavik.calendartime.ui.friend;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.friend.dao.FriendDao;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Me tab (signed in) -> friends: a synced friend is listed; removing it asks first, then marks it deleted. */
@RunWith(RobolectricTestRunner.class)
public class FriendRemoveTest {
    @Test
    public void friendIsListedAndRemoved() {
        FriendDao dao = DatabaseManager.getInstance().getDao(FriendDao.class, FriendModel.class);
        FriendModel lily = new FriendModel();
        // deleteState starts at 0. Removal is checked through getActiveFriends rather than a
        // missing record, so the stored row may stay with its state changed.
        lily.setAddTime("f1"); lily.setUserID("u2"); lily.setNickName("Lily"); lily.setDeleteState(0); lily.setState(1);
        List<FriendModel> pulled = new ArrayList<>();
        pulled.add(lily);
        dao.syncFriends(pulled, "");
        ContainerActivity page = MeNav.tap(MeNav.openMeSignedIn("u1", "Mia"), R.id.friendLayout);
        assertTrue(page.getCurrentFragment() instanceof FriendFragment);
        View root = page.getWindow().getDecorView();
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(root)).contains("Lily")));
        // The window-wide lookup returns the first iv_delete it finds, which is Lily's row because
        // she is the only friend listed.
        root.findViewById(R.id.iv_delete).performClick();
        MeNav.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(MeNav.waitFor(() -> dao.getActiveFriends().isEmpty()));
        assertTrue(!MeNav.texts(MeNav.laidOut(root)).contains("Lily"));
    }
}
