package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.target.dao.TargetDao;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.widget.material.CommonDialog;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.calsavik.calendartime.utils.LoadingHelper;

import java.util.function.BooleanSupplier;

/** Steps the target tests share: the home on its punch-card tab, the app's own create page, waiting for background work. */
public final class TargetSteps {
    private TargetSteps() {}

    /** Runs the main looper (its clock moving on, so animations end) until done holds, while background work goes on. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Every view under root with the id, in drawing order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The row of the punch-card list whose title is shown as title, or null. */
    public static View row(Activity main, int listId, int titleId, String title) {
        View list = main.findViewById(listId);
        layout(list);
        for (View t : all(list, titleId)) {
            if (title.contentEquals(((TextView) t).getText())) {
                View v = t;
                while (v.getParent() != list) v = (View) v.getParent();
                return v;
            }
        }
        return null;
    }

    public static View row(MainActivity main, String title) {
        return row(main, R.id.rv_bottom_aim_layout, R.id.tv_item_aim_title, title);
    }

    /** A finger's tap on the view (down and up at its top-left corner), past the app's 500 ms double-tap guard. */
    public static void tap(View v) {
        LoadingHelper.reset();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    /** The row's check button; returns the note dialog it brings up (titled with the check-in's words). */
    public static Dialog checkIn(MainActivity main, String title) {
        main.getCurrentFragment().onPageResume();
        await(() -> row(main, title) != null);
        Dialog before = ShadowDialog.getLatestDialog();
        row(main, title).findViewById(R.id.fl_item_aim_complete).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The row's check button, then the note dialog it brings up answered with note; returns the stored target. */
    public static TargetModel punch(MainActivity main, String title, String note) {
        Dialog d = checkIn(main, title);
        findEdit(d.getWindow().getDecorView()).setText(note);
        d.findViewById(R.id.ok_btn).performClick();
        TargetModel t = find(title);
        assertTrue(t.getPunchCardDateString().contains(today()));
        return t;
    }

    /** Whether a TextView under root shows text. */
    public static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (hasText(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    public static EditText findEdit(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            EditText e = findEdit(((ViewGroup) root).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The view with the id on the shown tab's page (other tabs' pages reuse some ids). */
    public static View inTab(MainActivity main, int id) {
        return ((androidx.fragment.app.Fragment) main.getCurrentFragment()).requireView().findViewById(id);
    }

    /** The target's start moved back to yesterday (as if made then), so the tab lists it on yesterday too. */
    public static void startYesterday(String title) {
        TargetModel t = find(title);
        t.setBeginTime(System.currentTimeMillis() - 86_400_000L);
        dao().updateTarget(t, false, false);
    }

    public static MainActivity openPunchTab() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        tabs.getTabAt(MainActivity.Companion.loadedTabs().indexOf("DK")).select();
        ShadowLooper.idleMainLooper();
        assertEquals("DK", main.getCurrentTag());
        return main;
    }

    /** The page the activity started next, built and shown. */
    public static ContainerActivity openStarted(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    public static TargetDao dao() {
        return DatabaseManager.getInstance().getDao(TargetDao.class, TargetModel.class);
    }

    public static TargetModel find(String title) {
        for (TargetModel t : dao().queryTargets(false, false)) if (title.equals(t.getTitle())) return t;
        return null;
    }

    /** Types a title on the open create/edit page and confirms it; the page closes once saved. */
    public static void typeTitleAndSave(ContainerActivity page, String title) {
        page.findViewById(R.id.tv_custom_create_title).performClick();
        ((EditText) page.findViewById(R.id.et_custom_create_title)).setText(title);
        page.findViewById(R.id.tv_custom_create_confirm).performClick();
        await(page::isFinishing);
    }

    /** Creates a target the way a user does: "+" on the punch-card tab, a title, confirm. */
    public static TargetModel createTarget(MainActivity main, String title) {
        LoadingHelper.reset();   // a second "+" within the page host's double-tap guard would open nothing
        main.findViewById(R.id.floatingTarget2).performClick();
        typeTitleAndSave(openStarted(main), title);
        await(() -> find(title) != null);
        TargetModel t = find(title);
        assertNotNull(t);
        return t;
    }
    /** Creates a count target the way a user does: "+" on the punch-card tab, its daily count set in the day-target sheet, a title, confirm. */
    public static TargetModel createCountTarget(MainActivity main, String title, int times) {
        LoadingHelper.reset();
        main.findViewById(R.id.floatingTarget2).performClick();
        ContainerActivity page = openStarted(main);
        page.findViewById(R.id.ll_custom_create_day_target).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.calsavik.calendartime.ui.target.widget.BottomDayTargetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int i = 1; i < times; i++) sheet.findViewById(R.id.numPlus).performClick();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        typeTitleAndSave(page, title);
        await(() -> find(title) != null);
        return find(title);
    }
}
