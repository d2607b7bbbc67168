package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.FunctionalGuideManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.guide.guideview.GuideView;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first tomato started on the focus tab shows the keep-screen-on guide; "got it" stores that it was seen. */
@RunWith(RobolectricTestRunner.class)
public class FocusRunGuideTest {
    @Test
    public void firstStartShowsTheScreenLightGuide() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        FocusKit.advance(600);
        while (FunctionalGuideManager.getCurrentGuide() != null) // the page's own first-visit guide
            FunctionalGuideManager.getCurrentGuide().getNextButton().performClick();

        main.findViewById(R.id.mStartExecute).performClick();
        FocusKit.advance(600);
        GuideView g = FunctionalGuideManager.getCurrentGuide();
        main.findViewById(R.id.mStartExecute).performClick(); // paused: a ticking timer would keep the main loop busy
        assertEquals(main.getString(R.string.guide_screen_light), g.getTipView().getText().toString());
        assertTrue(SpManager.INSTANCE.commonCheckFirst("pomoRunStateGuide"));
        g.getNextButton().performClick();
        assertFalse(g.isShowing());
        assertNull(FunctionalGuideManager.getCurrentGuide());
        assertFalse(SpManager.INSTANCE.commonCheckFirst("pomoRunStateGuide"));
    }
}
