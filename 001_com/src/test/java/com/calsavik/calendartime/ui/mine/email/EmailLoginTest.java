package com.calsavik.calendartime.ui.mine.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Login -> more ways -> e-mail, against the stand-in server: "enter" waits for a valid address; a new address gets a
 * code, the code is entered, a password is set and confirmed, and the address is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
public class EmailLoginTest {
    @After
    public void tearDown() { CloudSteps.offline(); UserManager.logout(); }

    @Test
    public void newAddressSignsInThroughCodeAndPassword() throws Exception {
        CloudSteps.online();
        ContainerActivity page = MeNav.moreLogin(R.string.text_login_email);
        assertTrue(page.getCurrentFragment() instanceof EmailLoginOrBindingFragment);
        TextView address = page.findViewById(R.id.email_content);
        address.setText("ann@mail");
        // An address without a dot after the @ keeps enter disabled; the full address on the next
        // line is used from then on.
        assertFalse(page.findViewById(R.id.enter).isEnabled());
        address.setText("ann@mail.org");
        com.calsavik.calendartime.StartApp.save(page.getWindow().getDecorView(), "email-address");
        ContainerActivity captcha = next(page, R.id.enter);
        assertTrue(captcha.getCurrentFragment() instanceof CaptchaVerificationFragment);
        ViewGroup code = captcha.findViewById(R.id.et_code);
        // Fills each code box with one digit counting up from 1, as in phone login.
        for (int i = 0; i < code.getChildCount(); i++) ((EditText) code.getChildAt(i)).setText(String.valueOf(i + 1));
        com.calsavik.calendartime.StartApp.save(captcha.getWindow().getDecorView(), "email-code");
        ContainerActivity password = next(captcha, R.id.enter);
        assertTrue(password.getCurrentFragment() instanceof PasswordLoginFragment);
        ((TextView) password.findViewById(R.id.psw_content)).setText("walnut2024");
        com.calsavik.calendartime.StartApp.save(password.getWindow().getDecorView(), "email-password");
        ContainerActivity confirm = next(password, R.id.enter);
        ((TextView) confirm.findViewById(R.id.psw_content)).setText("walnut2024");
        LoadingHelper.reset();
        // This tap is not passed to next, because it starts no page; success shows as the confirm
        // page finishing.
        confirm.findViewById(R.id.enter).performClick();
        assertTrue(MeNav.waitFor(confirm::isFinishing));
        // The signed-in account's nickname must be the address that was entered.
        assertEquals("ann@mail.org", UserManager.getApiService().loadUserInfo().getCurNickName());
    }

    /** Taps the button and opens the page it leads to once the server has answered. */
    private static ContainerActivity next(ContainerActivity from, int button) {
        // Reset right before every server-bound tap, as the tests do each time.
        LoadingHelper.reset();
        from.findViewById(button).performClick();
        // Waits for the tap to start an activity, then follow builds it and returns it.
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null));
        return MeNav.follow(from);
    }
}
