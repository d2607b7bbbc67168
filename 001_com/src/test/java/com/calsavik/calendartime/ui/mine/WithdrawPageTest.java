/*
 * Opens the withdraw page by dispatching its route from a plain activity after signing in and
 * setting the amount levels in preferences. The first test taps the WeChat withdraw and expects
 * one of two refusal toasts. The second reads the level labels row by row and expects each level
 * once.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Route zjzy://ui/integral_withdraw (task centre): with a zero balance, withdrawing is refused with a hint. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPageTest {
    @Test
    public void withdrawWithoutAmountIsRefused() {
        MeNav.signIn("10005", "Ed");
        // Two levels joined by '|'; the second test uses three.
        com.calsavik.calendartime.manager.SpManager.INSTANCE.setAmountLevel("1|5");
        MeNav.online();
        // A bare activity serves only as the starting point for the route; follow then brings up
        // the container it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingHelper.reset();
        ActionResponder.parse("zjzy://ui/integral_withdraw").dispatch(host);
        ContainerActivity page = MeNav.follow(host);
        assertTrue(page.getCurrentFragment() instanceof IntegralWithDrawFragment);
        // The level rows are built after the page loads, so the test waits for at least one child
        // before tapping.
        assertTrue(MeNav.waitFor(() -> ((android.view.ViewGroup) page.findViewById(R.id.mWithDrawGold)).getChildCount() > 0));
        page.findViewById(R.id.mWxWithdraw).performClick();
        String none = page.getString(R.string.withdraw_no_money_hint), low = page.getString(R.string.withdraw_insufficient_balance_hint);
        // Either hint passes: the one for having no money or the one for a balance below the
        // level.
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(none) || MeNav.toastText().contains(low)));
    }

    @Test
    public void oddLevelCountOffersEveryLevel() {
        MeNav.signIn("10005", "Ed");
        com.calsavik.calendartime.manager.SpManager.INSTANCE.setAmountLevel("1|5|10");
        MeNav.online();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingHelper.reset();
        ActionResponder.parse("zjzy://ui/integral_withdraw").dispatch(host);
        ContainerActivity page = MeNav.follow(host);
        ViewGroup group = page.findViewById(R.id.mWithDrawGold);
        assertTrue(MeNav.waitFor(() -> group.getChildCount() > 0));
        List<String> shown = new ArrayList<>();
        // The group holds rows of labels, and only visible labels are collected, in row order and
        // then in label order.
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) group.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView level = (TextView) row.getChildAt(j);
                if (level.getVisibility() == View.VISIBLE) shown.add(level.getText().toString());
            }
        }
        // Each level from "1|5|10" must appear once with the 元 suffix: 1, 5 and 10 become "1元",
        // "5元" and "10元".
        assertEquals(Arrays.asList("1元", "5元", "10元"), shown);
    }
}
