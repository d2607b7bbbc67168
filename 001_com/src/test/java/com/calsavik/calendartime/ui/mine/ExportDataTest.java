package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab -> export data: exporting needs an account, so a signed-out user is sent to the login page. */
@RunWith(RobolectricTestRunner.class)
public class ExportDataTest {
    @Test
    public void signedOutExportOpensLogin() {
        MeNav.online();
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mExportData);
        assertTrue(page.getCurrentFragment() instanceof ExportDataFragment);
        assertTrue(MeNav.tap(page, R.id.exportData).getCurrentFragment() instanceof LoginFragment);
    }
}
