/*
 * Opens the PC sync page from the Me tab and taps its copy control. It then reads the clipboard
 * through the system ClipboardManager and expects the primary clip's first item to equal
 * AppConstants.baseUrl.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> PC sync: "copy link" puts the web address on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncTest {
    @Test
    public void copyLinkFillsClipboard() {
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mMoreDeviceSync);
        assertTrue(page.getCurrentFragment() instanceof MoreDeviceSyncFragment);
        page.findViewById(R.id.copyLink).performClick();
        // Robolectric keeps the app's clip in memory, so it can be read back within the same test.
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppConstants.baseUrl, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
