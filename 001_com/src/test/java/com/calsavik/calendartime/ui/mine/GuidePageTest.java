package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> new-user guide: the guide list comes from the (absent) server, so the page stays empty; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {
    @Test
    public void guideStaysEmptyWithoutServerAndCloses() throws Exception {
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mGuide);
        assertTrue(page.getCurrentFragment() instanceof NewGuideFragment);
        Thread.sleep(1000);
        MeNav.idle();
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        page.findViewById(R.id.mBack).performClick();
        MeNav.idle();
        assertTrue(page.isFinishing());
    }
}
