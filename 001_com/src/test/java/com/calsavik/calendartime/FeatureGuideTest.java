/*
 * Checks the one-time guides over the week view and the focus page through FunctionalGuideManager.
 * The manager holds the guide on screen, its dismiss action, the pending dismiss, and the store
 * that records which guides were shown. Each test opens a page, steps through its guides with
 * their buttons, and checks each tip text and the stored flag. The manager's state is static, so
 * it is cleared before each test to keep a guide from one test out of the next.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.pomodoro.FocusKit;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The one-time feature guides over the app's pages: shown on the page's first visit, stepped and stored by their buttons. */
@RunWith(RobolectricTestRunner.class)
public class FeatureGuideTest {

    @Before
    public void noGuideOnScreen() {
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.setPendingDismiss(null);
    }

    /**
     * Reads the guide's tip text, which each step compares with the string resource that step
     * should show.
     */
    private static String tip(GuideView g) {
        return g.getTipView().getText().toString();
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void weekViewShowsItsGuideOnceAndSkipStoresIt() {
        CalendarTabDriver.open(1);
        GuideView g = FunctionalGuideManager.getCurrentGuide();
        assertNotNull(g);
        assertTrue(g.isShowing());
        assertEquals(CalendarTabDriver.main.getString(R.string.guide_drag_add), tip(g));
        // Next hides the first step and puts a second guide in place, so the current guide
        // changes.
        g.getNextButton().performClick();
        GuideView g2 = FunctionalGuideManager.getCurrentGuide();
        assertFalse(g.isShowing());
        assertEquals(CalendarTabDriver.main.getString(R.string.guide_drag_move), tip(g2));
        // Skip ends the sequence. Nothing is left current, and the guide is recorded as shown
        // under otherViewFeature.
        g2.getSkipButton().performClick();
        assertFalse(g2.isShowing());
        assertNull(FunctionalGuideManager.getCurrentGuide());
        assertTrue(FunctionalGuideManager.getGuideStore().hasBeenShownGuide(GuideStateStore.otherViewFeature));
        // Opening the same page again shows no guide, because the stored flag is now set.
        CalendarTabDriver.open(1);
        assertNull(FunctionalGuideManager.getCurrentGuide());
    }

    @Test
    public void focusPageShowsItsGuideAndGotItStoresIt() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        // The guide is read only after FocusKit.advance(600), so it is expected to appear after
        // this delay rather than at once.
        FocusKit.advance(600);
        GuideView g = FunctionalGuideManager.getCurrentGuide();
        assertNotNull(g);
        assertEquals(main.getString(R.string.guide_tomao), tip(g));
        g.getNextButton().performClick();
        GuideView g2 = FunctionalGuideManager.getCurrentGuide();
        assertEquals(main.getString(R.string.guide_pomodoro_set), tip(g2));
        // On the last step, Next closes the guide and records tomaoGuideFeature, as Skip does on
        // the week view.
        g2.getNextButton().performClick();
        assertFalse(g2.isShowing());
        assertNull(FunctionalGuideManager.getCurrentGuide());
        assertTrue(FunctionalGuideManager.getGuideStore().hasBeenShownGuide(GuideStateStore.tomaoGuideFeature));
    }
}
