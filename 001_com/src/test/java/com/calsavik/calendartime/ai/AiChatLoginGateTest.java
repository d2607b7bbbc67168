/*
 * Checks that, with no user signed in, the view tab's AI entry starts ContainerActivity and not
 * the chat. It also checks that the started page hosts LoginFragment.
 */
package com.calsavik.calendartime.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signed out, the view tab's AI entry opens the login instead of the chat. */
@RunWith(RobolectricTestRunner.class)
public class AiChatLoginGateTest {
    @Test
    public void signedOutGetsTheLogin() {
        // Unlike the chat tests, no user config is saved here, so the entry sees no signed-in
        // user.
        Intent next = AiChatEntryTest.tapAiEntry();
        assertNotNull(next);
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        // The intent is replayed into a real activity to find out which fragment it carries.
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        assertEquals(LoginFragment.class, page.getCurrentFragment().getClass());
    }
}
