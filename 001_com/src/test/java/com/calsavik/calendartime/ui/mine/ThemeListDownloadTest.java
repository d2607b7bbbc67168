package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> settings -> theme fetches the server's theme list; its downloadable skin shows among the skins and the list is kept. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListDownloadTest {
    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void serverSkinIsListed() throws Exception {
        CloudSteps.online();
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mTheme);
        ViewGroup skins = page.findViewById(R.id.skinThemeLayout);
        // Requires exactly one child in the skin layout, found by its tag, so any extra entry also
        // fails.
        assertTrue(MeNav.waitFor(() -> skins.getChildCount() == 1 && skins.findViewWithTag("hulan.skin") != null));
        // The stored answer is read under apiThemeList_result with "" as the default, so a missing
        // entry fails the contains check.
        assertTrue(SpManager.INSTANCE.getCommStringValue("apiThemeList_result", "").contains("hulan.skin"));
    }
}
