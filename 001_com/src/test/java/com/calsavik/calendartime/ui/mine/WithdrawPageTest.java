package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Route zjzy://ui/integral_withdraw (task centre): with a zero balance, withdrawing is refused with a hint. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPageTest {
    @Test
    public void withdrawWithoutAmountIsRefused() {
        MeNav.signIn("10005", "Ed");
        com.calsavik.calendartime.manager.SpManager.INSTANCE.setAmountLevel("1|5");
        MeNav.online();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingHelper.reset();
        ActionResponder.parse("zjzy://ui/integral_withdraw").dispatch(host);
        ContainerActivity page = MeNav.follow(host);
        assertTrue(page.getCurrentFragment() instanceof IntegralWithDrawFragment);
        assertTrue(MeNav.waitFor(() -> ((android.view.ViewGroup) page.findViewById(R.id.mWithDrawGold)).getChildCount() > 0));
        page.findViewById(R.id.mWxWithdraw).performClick();
        String none = page.getString(R.string.withdraw_no_money_hint), low = page.getString(R.string.withdraw_insufficient_balance_hint);
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(none) || MeNav.toastText().contains(low)));
    }
}
