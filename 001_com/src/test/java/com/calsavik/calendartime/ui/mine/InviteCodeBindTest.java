/*
 * Signs in at the server first with a second number only to learn that account's ID, then signs in
 * as the default account and opens its account page. The invite code row is found by its label,
 * with the list scrolled until the row is laid out, and its tap opens the binding page. A pasted
 * message holding AB1234 must bring a refusal toast, and the inviter's ID must bind, which the
 * test sees as the loading dialog closing. After the account page is reshown, its row must show
 * the inviter's ID. Teardown goes offline and logs out.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed in at the server: account page -> invite code row: a code of no account is refused (the page says it is
 * invalid); another account's code binds, and back on the account page the row names it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeBindTest {
    @After
    public void tearDown() { CloudSteps.offline(); UserManager.logout(); }

    @Test
    public void inviterCodeBinds() throws Exception {
        CloudSteps.online();
        // This login serves only to read the other account's ID, which is used later as a valid
        // code.
        assertTrue(CloudSteps.login("13900000001"));
        String inviter = UserManager.getApiService().loadUserInfo().getID();
        assertTrue(CloudSteps.login());
        UserInfoBean me = UserManager.getApiService().loadUserInfo();
        ContainerActivity info = MeNav.tap(MeNav.openMeSignedIn(me.getID(), me.getCurNickName()), R.id.ll_mine_login);
        String row = info.getString(R.string.text_invite_code);
        RecyclerView rows = info.findViewById(R.id.person_content);
        // Until the page attaches an adapter, scrolledTo would fail on a null adapter.
        assertTrue(MeNav.waitFor(() -> rows.getAdapter() != null));
        assertTrue(MeNav.clickText(scrolledTo(rows, row), row));
        MeNav.idle();
        ContainerActivity page = MeNav.follow(info);
        assertTrue(page.getCurrentFragment() instanceof InviteCodeBindingFragment);
        EditText code = page.findViewById(R.id.invite_code_content);
        TextView enter = page.findViewById(R.id.enter);
        assertTrue(enter.isShown() && enter.getHeight() > 0 && enter.getText().toString().equals(page.getString(R.string.invite_code_bind)));
        // The field takes a whole shared message; the page must then show the code found between
        // the brackets.
        code.setText("zjtimecode [AB1234] join me");
        assertTrue(MeNav.texts(page.getWindow().getDecorView()).contains("AB1234"));
        LoadingHelper.reset();
        page.findViewById(R.id.enter).performClick();
        String invalid = page.getString(R.string.text_bind_invitecode_invalid);
        // The refusal may come as a custom-view toast, so toastText collects every text in it.
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(invalid)));

        code.setText(inviter);
        LoadingHelper.reset();
        page.findViewById(R.id.enter).performClick();
        // The latest dialog here is the loading dialog the bind tap opened; its closing is the
        // success signal the test waits for.
        assertTrue(MeNav.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));   // the loading closes: bound
        page.findViewById(R.id.back).performClick();
        // Pausing and resuming the account page, as when a page above it closes, is what lets it
        // show the new binding.
        MeNav.reshow(info);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(scrolledTo(rows, inviter)).contains(inviter)));
    }

    /** The account rows, scrolled until one shows the text (or to the last). */
    private static RecyclerView scrolledTo(RecyclerView rows, String text) {
        // Each pass lays the list out before reading its texts, so a row scrolled to on the last
        // pass gets created; the loop stops once the text shows or every position has been tried.
        for (int pos = 0; pos < rows.getAdapter().getItemCount() && !MeNav.texts(MeNav.laidOut(rows)).contains(text); pos++) rows.scrollToPosition(pos);
        return rows;
    }
}
