/*
 * Opens NewGuideDetailFragment in a ContainerActivity with a NewGuide bean, taps bottomFaceBook
 * and checks that the extras of the started activity contain language=zh. It then sets the JVM's
 * default locale to Japan and checks that Internationalization resolves InternationalApp to
 * InternationalAppJp. The locale is restored in a finally block.
 */
package com.calsavik.calendartime.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calsavik.calendartime.Internationalization;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.mine.NewGuideDetailFragment;
import com.calsavik.calendartime.ui.mine.bean.NewGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

/** The FAQ page's feedback button opens the region's feedback web page (CN: Chinese); a Japanese system picks the JP variant. */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    @Test
    public void feedbackFollowsTheRegion() {
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).setup().get();
        NewGuide guide = new NewGuide();
        guide.setCn("A|Sync");
        Bundle bundle = new Bundle();
        // The bean goes into the bundle as a Serializable under the "bean" key, and the host
        // intent carries it to the page.
        bundle.putSerializable("bean", guide);
        ContainerActivity.Companion.start(host, NewGuideDetailFragment.class, bundle);
        // The intent ContainerActivity.Companion.start recorded is used to build the page host.
        Intent page = Shadows.shadowOf(host).getNextStartedActivity();
        FragmentActivity container = Robolectric.buildActivity(ContainerActivity.class, page).setup().get();
        ShadowLooper.idleMainLooper();
        container.findViewById(R.id.bottomFaceBook).performClick();
        ShadowLooper.idleMainLooper();
        Intent web = Shadows.shadowOf(container).getNextStartedActivity();
        // The extras are printed as the failure message, so a wrong language shows the whole
        // extras bundle.
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("language=zh"));

        Locale system = Locale.getDefault();
        // The default locale is set for the whole JVM, so the finally block restores it even when
        // the assert fails and leaves later tests unaffected.
        Locale.setDefault(Locale.JAPAN);
        try {
            assertEquals(InternationalAppJp.class, Internationalization.INSTANCE.getImplementation(InternationalApp.class, true).getClass());
        } finally {
            Locale.setDefault(system);
        }
    }
}
