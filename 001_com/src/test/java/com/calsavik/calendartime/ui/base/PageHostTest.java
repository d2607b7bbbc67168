/*
 * Holds two tests of ContainerActivity. The first has ContainerActivity.Companion.startFragment
 * open PwdOrAcountCheckFragment with an ACOUNT_UNLOCK authType and builds the host from the
 * recorded intent. It checks the fragment, the visible layout and that tapping closeLayout
 * finishes the host. The second recreates the host and counts the fragments in mRootView, so the
 * restored fragment must not be added a second time.
 */
package com.calsavik.calendartime.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calsavik.calendartime.AuthLock;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.pwd_lock.ui.PwdOrAcountCheckFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The page host opens a Fragment page by class name with its arguments and closes when the page lets back through. */
@RunWith(RobolectricTestRunner.class)
public class PageHostTest {

    @Test
    public void opensThePageByNameWithItsArgumentsAndClosesOnItsBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // ACOUNT_UNLOCK must bring up acountUnlockLayout and leave pwdCheckLayout GONE, as the
        // asserts below check.
        args.putSerializable("authType", AuthLock.AuthType.ACOUNT_UNLOCK);
        assertTrue(ContainerActivity.Companion.startFragment(host, PwdOrAcountCheckFragment.class, args));
        // Robolectric records the started intent instead of launching it. The intent is then used
        // to build the host by hand.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());

        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling lets the fragment transaction commit before the page is inspected.
        ShadowLooper.idleMainLooper();
        assertTrue(page.getCurrentFragment() instanceof PwdOrAcountCheckFragment);
        assertEquals(PwdOrAcountCheckFragment.class.getName(), ContainerActivity.Companion.getCurrentFragmentName());
        assertTrue(page.findViewById(R.id.acountUnlockLayout).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.pwdCheckLayout).getVisibility());
        assertFalse(page.isFinishing());

        // Back from the page goes through closeLayout. The host must be finishing once the looper
        // has run the click.
        page.findViewById(R.id.closeLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    /** Recreated (turned, or brought back after the process was ended), the host shows the restored page once, not a second copy over it. */
    @Test
    public void recreatedHostShowsThePageOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("authType", AuthLock.AuthType.ACOUNT_UNLOCK);
        assertTrue(ContainerActivity.Companion.startFragment(host, PwdOrAcountCheckFragment.class, args));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // Recreation goes through the save and restore of state, and the fragment manager brings
        // the saved fragment back by itself. A host that added the page again on creation would
        // therefore hold two of them.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        ContainerActivity page = controller.get();
        int shown = 0;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Fragments are counted by the container id, and exactly one is expected.
            if (f.getId() == R.id.mRootView) shown++;
        }
        assertEquals(1, shown);
        // getCurrentFragment must point at the restored fragment that now sits in mRootView, not
        // at another instance.
        assertTrue(page.getCurrentFragment() == page.getSupportFragmentManager().findFragmentById(R.id.mRootView));
    }
}
