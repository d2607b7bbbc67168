package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed in: account page -> invite code row -> a code the account server does not take; the page says it is invalid. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeBindTest {
    @Test
    public void rejectedCodeIsShown() {
        ContainerActivity info = MeNav.tap(MeNav.openMeSignedIn("10007", "Gil"), R.id.ll_mine_login);
        String row = info.getString(R.string.text_invite_code);
        androidx.recyclerview.widget.RecyclerView rows = info.findViewById(R.id.person_content);
        assertTrue(MeNav.waitFor(() -> rows.getAdapter() != null));
        for (int pos = 0; pos < 8 && !MeNav.texts(MeNav.laidOut(rows)).contains(row); pos++) rows.scrollToPosition(pos);
        assertTrue(MeNav.clickText(rows, row));
        MeNav.idle();
        ContainerActivity page = MeNav.follow(info);
        assertTrue(page.getCurrentFragment() instanceof InviteCodeBindingFragment);
        ((EditText) page.findViewById(R.id.invite_code_content)).setText("zjtimecode [AB1234] join me");
        assertTrue(MeNav.texts(page.getWindow().getDecorView()).contains("AB1234"));
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        page.findViewById(R.id.enter).performClick();
        String invalid = page.getString(R.string.text_bind_invitecode_invalid);
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(invalid)));
    }
}
