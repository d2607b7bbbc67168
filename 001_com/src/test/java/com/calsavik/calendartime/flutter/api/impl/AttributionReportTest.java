/*
 * Registers a reportInstall answer on the core engine and then accepts the agreement through the
 * application, which counts as a new user's first start. The arguments Dart receives are checked,
 * and AttributionReporter must then mark the install reported. A further tryReport must send
 * nothing more.
 */
package com.calsavik.calendartime.flutter.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.AttributionAppData;
import com.calsavik.calendartime.manager.SpManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Agreeing on first start makes a new user, whose install is reported once through the core engine. */
@RunWith(RobolectricTestRunner.class)
public class AttributionReportTest {

    @Test
    public void firstAgreementReportsTheInstallOnce() {
        ZjzyApplication app = (ZjzyApplication) RuntimeEnvironment.getApplication();
        List<Object> sent = new ArrayList<>();
        // The handler answers true and adds every argument it receives to `sent`.
        DartSide.answer(DartSide.engine("coreModule"), "FlutterAttributionApi", "reportInstall", true, sent);
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        app.onAgreementAccepted();
        // 3 is the number of arguments received so far. The first must be the app data.
        assertEquals(3, sent.size());
        assertEquals(app.getPackageName(), ((AttributionAppData) sent.get(0)).getPackageName());
        // The reporter must have recorded the report after the successful answer.
        assertTrue(AttributionReporter.INSTANCE.isReported(app));
        AttributionReporter.INSTANCE.tryReport(app);
        // The count staying at 3 shows that the second tryReport sent nothing to Dart.
        assertEquals(3, sent.size());
    }
}
