package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.AboutFragment;
import com.calsavik.calendartime.ui.mine.BindPhoneFragment;
import com.calsavik.calendartime.ui.mine.LoginFragment;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** zjzy://ui/ routes open their screens (about, login, bind phone in the page host; main opens the home). */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    @Test
    public void routesOpenTheirScreens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row pairs a route name, which is appended to URI_PREFIX, with the fragment class
        // that route is expected to show.
        Object[][] routes = {{"app_about", AboutFragment.class}, {"login_page", LoginFragment.class}, {"bind_phone", BindPhoneFragment.class}};
        for (Object[] route : routes) {
            com.calsavik.calendartime.utils.LoadingHelper.reset();   // each route is a new tap, not a double tap
            ActionResponder.parse(ActionResponder.URI_PREFIX + route[0]).dispatch(host);
            // The route name is the assertion message, so a failure says which route went wrong.
            assertEquals((String) route[0], route[1], MeNav.follow(host).getCurrentFragment().getClass());
        }
        ActionResponder.parse(ActionResponder.URI_MAIN).dispatch(host);
        // The main route is checked on the recorded start intent rather than through MeNav, since
        // it opens an activity and not a page fragment.
        Intent home = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aLinkWithAFlagWithoutValueStillOpensItsScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The loading state is reset before dispatch, as in the loop of the first test.
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        // After the route come from=push and a bare silent with no '='. The link is expected to
        // open the about page all the same.
        ActionResponder.parse(ActionResponder.URI_APP_ABOUT + "/from=push&silent").dispatch(host);
        assertEquals(AboutFragment.class, MeNav.follow(host).getCurrentFragment().getClass());
    }
}
