/*
 * Calls three CommonConfigApi host methods on the core engine through DartSide, as Dart would. The
 * version from the first call is reused to check the URL suffix's end, so the two answers must
 * agree.
 */
package com.calsavik.calendartime.flutter.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.AppThemeSnapshot;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dart reads the app's version, URL suffix and theme snapshot. */
@RunWith(RobolectricTestRunner.class)
public class CommonConfigChannelTest {

    @Test
    public void dartReadsTheAppConfig() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = DartSide.engine("coreModule");
        String version = (String) DartSide.call(engine, "CommonConfigApi", "getVersion");
        String suffix = (String) DartSide.call(engine, "CommonConfigApi", "getCommonUrlSuffix");
        // The suffix must begin with the package and a qid parameter and end with the same version
        // getVersion returned. Putting the whole suffix in the message shows it on failure.
        assertTrue(suffix, suffix.startsWith("package=" + app.getPackageName() + "&qid=") && suffix.endsWith("&v=" + version));
        AppThemeSnapshot theme = (AppThemeSnapshot) DartSide.call(engine, "CommonConfigApi", "getAppTheme");
        // Without a custom theme, the primary colour is reported as "default" and dark mode as
        // off.
        assertEquals("default", theme.getPrimaryHex());
        assertFalse(theme.isDarkMode());
        assertFalse(theme.getColors().isEmpty());
    }
}
