/*
 * Starts the onboarding guide against a local server and answers each of its five pages through
 * the pager's inner RecyclerView. It then clicks the first link span in the agreement box and in
 * the footer. Each click must start WebCommonActivity, with the matching agreement address
 * somewhere in its extras.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.modelintegral.data.HTTP_CONSTANTS;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.webview.base.WebCommonActivity;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Onboarding guide through its five pages to the VIP step: the agreement links under the plans open the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class GuideAgreementLinkTest {

    /**
     * ViewPager2 holds its pages in a RecyclerView as child 0. The holder for pos is null while
     * that page is unbound, and this call then throws.
     */
    private static View page(SplashGuideActivity a, int pos) {
        RecyclerView rv = (RecyclerView) ((ViewPager2) a.findViewById(R.id.guide_view_pager)).getChildAt(0);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Resets LoadingHelper before each click, then runs three seconds of main-looper time so the
     * page change and delayed work finish before the next step.
     */
    private static void tap(View v) {
        LoadingHelper.reset();
        v.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void vipStepLinksOpenTheAgreements() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        SplashGuideActivity a = Robolectric.buildActivity(SplashGuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        tap(page(a, 0).findViewById(R.id.stage_high_school));
        tap(page(a, 1).findViewById(R.id.have_option1));
        tap(page(a, 2).findViewById(R.id.step0_line1));
        View want = page(a, 3);
        // Scans from line7 down to line1 and taps only the highest-numbered option that is
        // visible, since the page shows a varying number of options.
        for (int id : new int[]{R.id.step0_line7, R.id.step0_line6, R.id.step0_line5, R.id.step0_line4, R.id.step0_line3, R.id.step0_line2, R.id.step0_line1}) {
            if (want.findViewById(id).getVisibility() == View.VISIBLE) { tap(want.findViewById(id)); break; }
        }
        tap(page(a, 4).findViewById(R.id.ll_click1));
        // Twenty seconds of looper time lets the VIP step load its plans from the server before
        // the spans are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);

        TextView box = a.findViewById(R.id.check_box);
        Spanned text = (Spanned) box.getText();
        // Clicking the first SecondLinkSpan in the check box's text starts the renew agreement
        // page.
        text.getSpans(0, text.length(), SecondLinkSpan.class)[0].onClick(box);
        Intent renew = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), renew.getComponent().getClassName());
        TextView footer = a.findViewById(R.id.footer_text);
        Spanned foot = (Spanned) footer.getText();
        // The footer's first ThirdLinkSpan starts the VIP agreement page.
        foot.getSpans(0, foot.length(), ThirdLinkSpan.class)[0].onClick(footer);
        Intent vip = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), vip.getComponent().getClassName());
        // The extras are matched by their string form, which lists every extra's value.
        assertTrue(renew.getExtras().toString().contains(HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL()));
        assertTrue(vip.getExtras().toString().contains(HTTP_CONSTANTS.INSTANCE.getVipAgreement()));
    }
}
