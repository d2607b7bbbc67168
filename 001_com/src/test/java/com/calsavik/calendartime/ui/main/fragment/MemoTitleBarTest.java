/*
 * Starts MainActivity with the memo tab as its only bottom tab and as the main one, waits for that
 * fragment and its edit button, then checks that the cancel guide and the select-all box stay
 * hidden. The shared-preference writes come before the activity is built so that its first setup
 * already sees them.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Memo tab in normal mode: the title bar shows its title and edit button, no "Cancel" and no select-all box (select mode shows those). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemoTitleBarTest {

    @Test
    public void theTitleBarShowsNoCancelOutsideSelectMode() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"备忘录\",\"titleStr\":\"Memo\",\"open\":1}]");
        SpManager.INSTANCE.setBottomMainIndex("BWL");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor polls the condition and its boolean result is asserted, so a tab that never
        // loads fails here rather than later on a null view.
        assertTrue(MeNav.waitFor(() -> main.getCurrentFragment() instanceof HomeMemoMainFragment));
        View tab = ((androidx.fragment.app.Fragment) main.getCurrentFragment()).requireView();
        assertTrue(MeNav.waitFor(() -> tab.findViewById(R.id.mRightEditData).isShown()));
        StartApp.save(main.getWindow().getDecorView(), "memo-tab");
        // isShown is false if the view or any ancestor is not visible, so these checks pass
        // whenever either view is hidden at any level.
        assertFalse(tab.findViewById(R.id.mRightGuide).isShown());
        assertFalse(tab.findViewById(R.id.mCheckAll).isShown());
    }
}
