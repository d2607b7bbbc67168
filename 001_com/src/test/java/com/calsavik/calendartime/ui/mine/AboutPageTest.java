package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> about (route zjzy://ui/app_about): the app's version shows; five taps on the icon show the debug entry; contact us opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {
    @Test
    public void aboutShowsDebugEntryAndContactUs() {
        ContainerActivity about = MeNav.tap(MeNav.openMe(), R.id.mSeting);
        assertTrue(about.getCurrentFragment() instanceof AboutFragment);
        assertTrue(((TextView) about.findViewById(R.id.mVersion)).getText().toString().endsWith("1.0.0"));
        for (int i = 0; i < 5; i++) about.findViewById(R.id.appIcon).performClick();
        assertTrue(about.findViewById(R.id.debugData).isShown());
        assertTrue(MeNav.tap(about, R.id.contact_us).getCurrentFragment() instanceof ContactUsFragment);
    }
}
