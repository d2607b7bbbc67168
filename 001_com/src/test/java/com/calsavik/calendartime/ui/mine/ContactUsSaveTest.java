/*
 * Grants storage permissions, walks from Me to about to contact us, checks that the save button is
 * laid out with its label, taps it and waits for a single PNG in the app's downloads folder under
 * timeCalendar.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Environment;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

/** Me tab -> about -> contact us: "save" writes the official-account QR code image. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ContactUsSaveTest {
    @Test
    public void saveWritesQrImage() {
        // Permissions are granted before the page opens; READ_MEDIA_IMAGES is passed as a raw
        // string beside the two Manifest constants.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        ContainerActivity about = MeNav.tap(MeNav.openMe(), R.id.mSeting);
        ContainerActivity page = MeNav.tap(about, R.id.contact_us);
        assertTrue(page.getCurrentFragment() instanceof ContactUsFragment);
        android.widget.TextView save = page.findViewById(R.id.saveQr);
        assertTrue(save.isShown() && save.getHeight() > 0 && save.getText().toString().equals(page.getString(R.string.wx_gzh_label_save_qr)));
        save.performClick();
        File dir = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "timeCalendar");
        // Passes only when the folder holds exactly one file and that file ends in .png;
        // dir.list() returns null until the folder exists.
        assertTrue(MeNav.waitFor(() -> dir.list() != null && dir.list().length == 1 && dir.list()[0].endsWith(".png")));
    }
}
