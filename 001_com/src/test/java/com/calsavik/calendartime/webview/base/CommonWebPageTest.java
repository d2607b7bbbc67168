/*
 * Dispatches the common web route with a page address through ActionResponder from a plain host
 * activity, then builds WebCommonActivity from the intent that was started. The first test checks
 * the loaded address and calls the page's JavaScript bridge by reflection to flip the close
 * button. The second recreates the activity and counts the fragments in R.id.mRootView, so a
 * restore must not add a second web fragment.
 */
package com.calsavik.calendartime.webview.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.webview.CommonWebFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The common_web route opens the web page on its address; the page's JS bridge toggles the close button. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebPageTest {

    @Test
    public void routeOpensTheWebPageAndItsBridgeWorks() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put(CommonWebFragment.KEY_URL, "https://help.example.test/faq");
        // The params are merged into the route, so KEY_URL travels in the started intent as the
        // address to load.
        ActionResponder.parse("zjzy://ui/common_web").mergeAndDispatch(host, params);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), intent.getComponent().getClassName());

        WebCommonActivity page = Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();
        // Idling lets pending main-thread work, such as fragment transactions, run before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(page.getCurrentWebFragment() instanceof CommonWebFragment);
        WebView web = page.findViewById(R.id.mWeb);
        assertEquals("https://help.example.test/faq", Shadows.shadowOf(web).getLastLoadedUrl());

        // The bridge is read back under the name AndroidInterface. Its class is not referenced
        // here, so isHomePage is looked up and called by reflection, much as a page script would
        // call it.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("AndroidInterface");
        View close = page.findViewById(R.id.mClose);
        // Passing false (not the home page) must show the close button, and passing true must hide
        // it. Each call is followed by idling before the check.
        bridge.getClass().getMethod("isHomePage", boolean.class).invoke(bridge, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, close.getVisibility());
        bridge.getClass().getMethod("isHomePage", boolean.class).invoke(bridge, true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, close.getVisibility());
    }

    /** Recreated (turned, or brought back after the process was ended), the web page is shown once, not a second copy over it. */
    @Test
    public void recreatedWebPageIsShownOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put(CommonWebFragment.KEY_URL, "https://help.example.test/faq");
        ActionResponder.parse("zjzy://ui/common_web").mergeAndDispatch(host, params);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<WebCommonActivity> controller = Robolectric.buildActivity(WebCommonActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // recreate destroys the activity and rebuilds it with saved state, as a rotation does.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        WebCommonActivity page = controller.get();
        int shown = 0;
        // Counts every fragment whose container id is mRootView. A count of 1 means the restore
        // did not add a second copy.
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mRootView) shown++;
        }
        assertEquals(1, shown);
        // An identity comparison: the activity's current web fragment must be the very one the
        // manager holds in mRootView.
        assertTrue(page.getCurrentWebFragment() == page.getSupportFragmentManager().findFragmentById(R.id.mRootView));
    }
}
