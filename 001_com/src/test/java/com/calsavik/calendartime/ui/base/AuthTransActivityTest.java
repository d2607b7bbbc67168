package com.calsavik.calendartime.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calsavik.calendartime.AuthResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** An authorisation page sends the user back with a data URI: the trampoline closes and hands the URI on 400 ms later. */
@RunWith(RobolectricTestRunner.class)
public class AuthTransActivityTest {
    /**
     * Set by onAuth. It stays null until the event is delivered.
     */
    public Uri received;

    @Subscribe
    public void onAuth(AuthResultEvent event) { received = event.getUri(); }

    @Test
    public void callbackUriIsPostedAndThePageCloses() {
        // Registered before the activity is built so the delayed post cannot be missed. It is
        // unregistered at the end so later tests do not deliver to this instance.
        EventBus.getDefault().register(this);
        Uri uri = Uri.parse("calendar://auth?success=true&thirdType=Google");
        Activity page = Robolectric.buildActivity(AuthTransActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        assertTrue(page.isFinishing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // After 300 ms nothing has arrived yet. The next 100 ms, 400 ms in total, must deliver the
        // very same URI.
        assertNull(received);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(uri, received);
        EventBus.getDefault().unregister(this);
    }
}
