package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.UserSessionHelper;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone login against the stand-in server: code sent, code entered, the account's token and info are kept and its row is in the local user table. */
@RunWith(RobolectricTestRunner.class)
public class StandInPhoneLoginTest {
    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void phoneCodeSignsIn() throws Exception {
        CloudSteps.online();
        ContainerActivity phone = MeNav.moreLogin(R.string.text_phone_login);
        ((TextView) phone.findViewById(R.id.tv_phone)).setText("13812345678");
        LoadingHelper.reset();
        // The first tap sends the number, and the code boxes are filled only once the code input
        // has become visible.
        phone.findViewById(R.id.btn_bind).performClick();
        assertTrue(MeNav.waitFor(() -> phone.findViewById(R.id.inputSmsType).getVisibility() == View.VISIBLE));
        ViewGroup code = phone.findViewById(R.id.smsCode);
        // Each box gets one digit counting up from 1, so four boxes would hold 1, 2, 3 and 4.
        for (int i = 0; i < code.getChildCount(); i++) ((EditText) code.getChildAt(i)).setText(String.valueOf(i + 1));
        LoadingHelper.reset();
        // The same button now submits the code, and the page finishing is the sign that login has
        // completed.
        phone.findViewById(R.id.btn_bind).performClick();
        assertTrue(MeNav.waitFor(phone::isFinishing));
        assertTrue(UserManager.getApiService().getUserToken().getAccess_token().length() > 0);
        // The kept nickname must equal the entered number, and the kept ID must match the uid that
        // the session helper holds.
        assertEquals("13812345678", UserManager.getApiService().loadUserInfo().getCurNickName());
        assertEquals(UserManager.getApiService().loadUserInfo().getID(), UserSessionHelper.INSTANCE.getUserInfo().getUid());
    }
}
