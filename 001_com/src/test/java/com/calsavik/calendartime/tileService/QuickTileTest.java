/*
 * Binds each tile service with a proxied IQSService that records the PendingIntent passed to
 * startActivity, calls onClick, and returns the intent saved inside that PendingIntent. The tests
 * check that the add tile opens WidgetAddScheduleActivity, that app tiles open MainActivity on the
 * tag listed for each, and that focus tiles open ContainerActivity with NotePomodoroFragment when
 * the tab bar lacks their tab.
 */
package com.calsavik.calendartime.tileService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.TileService;

import com.calsavik.calendartime.desktop_widget.ui.WidgetAddScheduleActivity;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.fragment.NotePomodoroFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

/** A tap on a quick-settings tile hands the system the page it opens (quick add, or the home on its tab, or that tab's page when the bar lacks it). */
@RunWith(RobolectricTestRunner.class)
public class QuickTileTest {

    /** Binds the tile as System UI does, taps it and returns the intent it asked the system to start. */
    static Intent tap(Class<? extends TileService> tile) {
        // A one-element array lets the lambda store the PendingIntent it captures.
        PendingIntent[] sent = new PendingIntent[1];
        IQSService qs = (IQSService) Proxy.newProxyInstance(IQSService.class.getClassLoader(), new Class<?>[]{IQSService.class},
                (p, m, a) -> {
                    // The second argument of startActivity is recorded as the PendingIntent.
                    if (m.getName().equals("startActivity")) sent[0] = (PendingIntent) a[1];
                    // Any other call returns FALSE for boolean-returning methods, because unboxing
                    // a null result for a primitive boolean return would throw
                    // NullPointerException; all other calls get null.
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Binder service = new Binder();
        // With the interface attached under its descriptor, queryLocalInterface returns the proxy
        // itself instead of a remote stub.
        service.attachInterface(qs, "android.service.quicksettings.IQSService");
        // The service binder and token are passed under the extras TileService reads when it is
        // bound.
        Intent bind = new Intent().putExtra(TileService.EXTRA_SERVICE, service).putExtra(TileService.EXTRA_TOKEN, new Binder());
        TileService s = Robolectric.buildService(tile, bind).create().bind().get();
        s.onClick();
        assertNotNull(sent[0]);
        return Shadows.shadowOf(sent[0]).getSavedIntent();
    }

    @Test
    public void addScheduleTileOpensQuickAdd() {
        Intent i = tap(AddScheduleService.class);
        assertEquals(WidgetAddScheduleActivity.class.getName(), i.getComponent().getClassName());
        // The quick-add intent must carry this resource extra.
        assertEquals("ControlCenterstartAPP", i.getStringExtra("resource"));
    }

    @Test
    public void appTilesOpenTheHomeOnTheirTab() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        // Four tab entries, all open.
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"日程\",\"open\":1},{\"typeStr\":\"视图\",\"open\":1},"
                + "{\"typeStr\":\"打卡\",\"open\":1},{\"typeStr\":\"番茄钟\",\"open\":1}]");
        // Each row pairs a tile class with the tag MainActivity must end on.
        Object[][] tiles = {{CalendarService.class, "ST"}, {ViewService.class, "ST"}, {TargetService.class, "DK"},
                {AddTargetService.class, "DK"}, {FocusService.class, "FQZ"}, {TimingService.class, "FQZ"}, {FourQuadrantService.class, "RC"}};
        for (Object[] t : tiles) {
            // The saved bottom index is reset to "WD" before each tap, so the tag checked
            // afterwards comes from the tile's intent and not from the previous row.
            SpManager.INSTANCE.setBottomMainIndex("WD");
            @SuppressWarnings("unchecked") Intent i = tap((Class<? extends TileService>) t[0]);
            assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
            ShadowLooper.idleMainLooper();
            // The tile class is the failure message, so a failure names the tile.
            assertEquals(t[0] + "", t[1], main.getCurrentTag());
        }
    }

    @Test
    public void focusTilesWithoutTheFocusTabOpenTheFocusPage() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        // None of these four tab entries is "FQZ", the tag the previous test expects for the focus
        // tiles.
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"RC\",\"open\":1},{\"typeStr\":\"ST\",\"open\":1},"
                + "{\"typeStr\":\"DK\",\"open\":1},{\"typeStr\":\"YY\",\"open\":1}]");
        for (Class<? extends TileService> tile : java.util.Arrays.asList(FocusService.class, TimingService.class)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, tap(tile)).setup().get();
            // Skips started activities until one targets ContainerActivity; page is null if none
            // does.
            Intent page = Shadows.shadowOf(main).getNextStartedActivity();
            while (page != null && !ContainerActivity.class.getName().equals(page.getComponent().getClassName())) page = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull(tile + "", page);
            // The container built from that intent must show NotePomodoroFragment.
            assertEquals(NotePomodoroFragment.class, Robolectric.buildActivity(ContainerActivity.class, page).setup().get().getCurrentFragment().getClass());
        }
    }
}
