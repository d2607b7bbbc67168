package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The default home page setting. Nothing in the code opens HomeIndexSettingFragment (no settings row, route or
 * Flutter page names it), so the test opens it through the page host; the diary chosen there is the page the home's
 * schedule/birthday/diary/focus tab opens on at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexSettingTest {
    @Test
    public void chosenDefaultPageOpensAtNextStart() {
        MainActivity first = MeNav.openMe();
        ContainerActivity.Companion.start(first, HomeIndexSettingFragment.class, null);
        ContainerActivity page = MeNav.follow(first);
        page.findViewById(R.id.ly_index_setting_5).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_index_setting_5).getVisibility());

        SpManager.INSTANCE.setBottomMainIndex("YY");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(main.getCurrentFragment() instanceof NoteMainFragment);
        ViewPager2 pages = main.getCurrentFragment().requireView().findViewById(R.id.mVpContent);
        assertEquals(NoteMainFragment.Companion.getMTabName().indexOf("diary"), pages.getCurrentItem());
    }
}
