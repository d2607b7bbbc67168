/*
 * Drives the onboarding guide from SplashActivity: consent is answered with RESULT_AGREE, the
 * guide is built from the intent the splash starts next, and tapOnPage steps through pages 0 to 4
 * before the new-user offer is claimed and the first privilege row is tapped. A second test shows
 * VipPermissionFragment in a bare FragmentActivity and recreates that activity. Both tests find
 * the sheet by the tag vip_permission.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.VipPopupSource;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.main.SplashGuideActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.utils.PayChannelType;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Onboarding guide (group B) answered to the end: its VIP step lists the privileges; tapping one explains it in the VIP privilege sheet. */
@RunWith(RobolectricTestRunner.class)
public class VipPrivilegeDialogTest {

    /**
     * Waits until page's view exists in the pager's inner RecyclerView (its first child) and is
     * the current item, then taps the view with id, or the first visible clickable view when id is
     * 0. After that it runs 30 rounds of a 25 ms sleep, MeNav.idle and 40 ms of main-looper time
     * so the next page can settle.
     */
    private static void tapOnPage(ViewPager2 pager, int page, int id) throws Exception {
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        assertTrue(MeNav.waitFor(() -> rv.getLayoutManager().findViewByPosition(page) != null && pager.getCurrentItem() == page));
        View p = rv.getLayoutManager().findViewByPosition(page);
        View v = id != 0 ? p.findViewById(id) : firstClickable(p);
        v.performClick();
        for (int i = 0; i < 30; i++) { Thread.sleep(25); MeNav.idle(); org.robolectric.shadows.ShadowLooper.idleMainLooper(40, java.util.concurrent.TimeUnit.MILLISECONDS); }
    }

    /**
     * Depth-first search for a visible view with a click listener, checking v before its children;
     * it returns null when there is none, and tapOnPage then fails on performClick.
     */
    private static View firstClickable(View v) {
        if (v.getVisibility() == View.VISIBLE && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = firstClickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    @Test
    public void guidePrivilegeOpensItsExplanation() throws Exception {
        // StandInServer is started with argument 0, and its url goes into the calsavik.server
        // system property before any activity starts.
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        SpManager.INSTANCE.setCommonInt(PayChannelType.getAbKey(), 2);
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash asks for consent with startActivityForResult; handing back RESULT_AGREE leads
        // to the guide intent that is read on the next line.
        ShadowActivity.IntentForResult consent = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        Shadows.shadowOf(splash).receiveResult(consent.intent, SplashActivity.RESULT_AGREE, null);
        SplashGuideActivity guide = Robolectric.buildActivity(SplashGuideActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.guide_view_pager);
        tapOnPage(pager, 0, R.id.stage_high_school);
        tapOnPage(pager, 1, R.id.have_option1);
        tapOnPage(pager, 2, R.id.step0_line1);
        tapOnPage(pager, 3, 0);
        tapOnPage(pager, 4, R.id.ll_click1);   // the scheme step loads the prices the VIP step shows
        // Waits, with 400 passed as waitFor's limit, for a showing dialog whose lottie animation
        // view exists and is already gone.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.guide4_lottie_animation) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.guide4_lottie_animation).getVisibility() == View.GONE, 400));
        Dialog weal = ShadowDialog.getLatestDialog();
        weal.findViewById(R.id.vip_buy).performClick();   // the new-user offer closes on "claim" once its entry animation is over
        MeNav.idle();
        RecyclerView privileges = guide.findViewById(R.id.rv_vip_privileges);
        // The privilege list sits on the guide itself, not in a dialog; it is passed through
        // MeNav.laidOut before child 0 is read, and that child must not be null.
        MeNav.laidOut(privileges);
        View first = privileges.getChildAt(0);
        assertNotNull(first);
        first.performClick();
        MeNav.idle();
        assertTrue(guide.getSupportFragmentManager().findFragmentByTag("vip_permission") instanceof VipPermissionFragment);
    }

    /** The privilege sheet, open while the phone is turned, is re-created on the same privilege. */
    @Test
    public void privilegeSheetSurvivesTurningThePhone() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new VipPermissionFragment(VipPopupSource.SKIN).show(host.get().getSupportFragmentManager(), "vip_permission");
        MeNav.idle();
        // recreate destroys and rebuilds the host, and the sheet is looked up again by tag in the
        // new fragment manager, so SKIN has to come back through the fragment's restored state.
        host.recreate();
        MeNav.idle();
        VipPermissionFragment sheet = (VipPermissionFragment) host.get().getSupportFragmentManager().findFragmentByTag("vip_permission");
        assertEquals(VipPopupSource.SKIN, sheet.getPermission());
        assertTrue(sheet.getDialog().isShowing());
    }
}
