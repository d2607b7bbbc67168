package com.calsavik.calendartime.ui.mine.email;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login -> more ways -> e-mail: "enter" waits for a valid address; the (absent) server's failure is shown and the page stays. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
    @Test
    public void addressCheckFailureIsShown() {
        ContainerActivity page = MeNav.moreLogin(R.string.text_login_email);
        assertTrue(page.getCurrentFragment() instanceof EmailLoginOrBindingFragment);
        TextView address = page.findViewById(R.id.email_content);
        address.setText("ann@mail");
        assertFalse(page.findViewById(R.id.enter).isEnabled());
        address.setText("ann@mail.org");
        assertTrue(page.findViewById(R.id.enter).isEnabled());
        page.findViewById(R.id.enter).performClick();
        assertTrue(MeNav.waitFor(() -> !MeNav.toastText().isEmpty()));
        assertFalse(page.isFinishing());
    }
}
