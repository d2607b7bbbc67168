/*
 * Signs a user in, sets the pay-channel experiment key to 2, agrees on the consent page and builds
 * the guide from the intent the splash started. It answers each page, waits for the offer dialog's
 * animation to go and buys from it. It then clicks plans until the auto-renew agreement box
 * appears. With the box unticked, the buy button must raise an ask whose agree button closes it
 * and ticks the box, and after background work settles the user is still not a member.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.utils.PayChannelType;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The guide's VIP step: buying an auto-renew plan with the agreement unticked asks first; "agree" closes the ask, ticks the box and orders (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class GuideAutoRenewAgreementTest {

    @Test
    public void agreeingClosesTheAskAndTicksTheBox() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        MeNav.signIn("10031", "Ida");
        // The experiment value is stored before the splash is built, so the guide that follows
        // reads it.
        SpManager.INSTANCE.setCommonInt(PayChannelType.getAbKey(), 2);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent page itself is never run. RESULT_AGREE is fed straight back, after which the
        // splash starts the guide.
        ShadowActivity.IntentForResult consent = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        Shadows.shadowOf(splash).receiveResult(consent.intent, SplashActivity.RESULT_AGREE, null);
        Intent guide = Shadows.shadowOf(splash).getNextStartedActivity();
        SplashGuideActivity page = Robolectric.buildActivity(SplashGuideActivity.class, guide).setup().get();
        // The condition is never met, so the call is used only as a pause with a limit of 40 while
        // the guide loads.
        MeNav.waitFor(() -> false, 40);

        // Page 0 takes two answers, gender and then stage, before the pager moves on.
        answer(page, 0, R.id.fl_male_content);
        answer(page, 0, R.id.stage_university);
        answer(page, 1, R.id.have_option1);
        answer(page, 2, R.id.step0_line1);
        // Clicks the first option, from line1 up, that has a click listener; options without one
        // are skipped.
        for (int id : new int[]{R.id.step0_line1, R.id.step0_line2, R.id.step0_line3, R.id.step0_line4, R.id.step0_line5, R.id.step0_line6, R.id.step0_line7}) {
            View v = pageView(page, 3).findViewById(id);
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        MeNav.waitFor(() -> false, 40);
        answer(page, 4, R.id.ll_click1);
        // Polls up to 400 for a showing dialog whose animation view is gone, the point at which
        // its buy button is used.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.guide4_lottie_animation) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.guide4_lottie_animation).getVisibility() == View.GONE, 400));
        // Buying from the offer leaves the plans list on the guide page for the steps below.
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_buy).performClick();

        // the first plan whose purchase needs the auto-renew agreement
        CheckBox agreement = page.findViewById(R.id.check_box);
        RecyclerView plans = page.findViewById(R.id.guide4_vip_content);
        assertTrue(MeNav.waitFor(() -> plans.findViewHolderForAdapterPosition(0) != null));
        // Clicks plans in order until the agreement box becomes visible, that is until the
        // selected plan needs the agreement. For example, if plan 0 keeps the box hidden and plan
        // 1 shows it, the loop clicks 0, then 1, and stops. Each holder is awaited first because
        // it may not be bound yet.
        for (int i = 0; i < plans.getAdapter().getItemCount() && agreement.getVisibility() != View.VISIBLE; i++) {
            final int position = i;
            MeNav.waitFor(() -> plans.findViewHolderForAdapterPosition(position) != null, 20);
            plans.findViewHolderForAdapterPosition(i).itemView.performClick();
            MeNav.idle();
        }
        assertTrue(agreement.getVisibility() == View.VISIBLE);
        // Unticked, so the buy below must ask before ordering.
        agreement.setChecked(false);

        page.findViewById(R.id.guide4_bottom_buy).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask.findViewById(R.id.btnAgree));
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnAgree).performClick();
        // Closing and ticking take place within the click itself, with no idle before these
        // checks.
        assertFalse(ask.isShowing());
        assertTrue(agreement.isChecked());
        MeNav.waitFor(() -> !MeNav.backgroundBusy(), 100);
        // The order is placed but never paid, so membership stays off.
        assertFalse(VipProxy.isMember());
    }

    /**
     * Same lookup as the other guide tests: pages live in the pager's RecyclerView, child 0.
     */
    private static View pageView(SplashGuideActivity page, int position) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) page.findViewById(R.id.guide_view_pager)).getChildAt(0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the option, then pauses with a never-true condition so the guide can move to its next
     * page.
     */
    private static void answer(SplashGuideActivity page, int position, int id) {
        pageView(page, position).findViewById(id).performClick();
        MeNav.waitFor(() -> false, 40);
    }
}
