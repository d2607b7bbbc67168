package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login -> more ways -> phone: a wrong number is refused; a right one asks the (absent) server for a code and shows its failure. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    @Test
    public void codeRequestFailureIsShown() {
        ContainerActivity phone = MeNav.moreLogin(R.string.text_phone_login);
        assertTrue(phone.getCurrentFragment() instanceof BindPhoneFragment);
        TextView number = phone.findViewById(R.id.tv_phone);
        number.setText("12812345678");
        LoadingHelper.reset();
        phone.findViewById(R.id.btn_bind).performClick();
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(phone.getString(R.string.bind_phone_error_phone_hint))));
        org.robolectric.shadows.ShadowToast.reset();
        number.setText("13812345678");
        LoadingHelper.reset();
        phone.findViewById(R.id.btn_bind).performClick();
        assertTrue(MeNav.waitFor(() -> !MeNav.toastText().isEmpty()));
        assertFalse(phone.isFinishing());
    }

    /** Login -> the link reading "Other ways to sign in" -> phone: the first step's heading asks for the number. */
    @Test
    public void firstStepAsksForTheNumber() {
        ContainerActivity phone = MeNav.moreLogin(R.string.text_phone_login);
        assertEquals(phone.getString(R.string.text_input_phone), ((TextView) phone.findViewById(R.id.topTip)).getText().toString());
    }
}
