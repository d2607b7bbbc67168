package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Test helper for the Me tab: reaches it as a user does and follows the pages its taps open. */
public final class MeNav {
    private MeNav() {}

    /** Splash (consent given) -> home -> the last bottom tab, "WD" (Me). */
    public static MainActivity openMe() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle();
        return main;
    }

    /** Signed in as [nick], the Me tab once it shows the account. */
    public static MainActivity openMeSignedIn(String id, String nick) {
        signIn(id, nick);
        online();
        MainActivity main = openMe();
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        for (int i = 0; i < 3 && !waitFor(() -> texts(main.getCurrentFragment().getView()).contains(nick), 60); i++) {
            try { Thread.sleep(1100); } catch (InterruptedException e) { break; }
            tabs.getTabAt(0).select();   // leaving the tab and coming back refreshes it, as a user would
            idle();
            tabs.getTabAt(tabs.getTabCount() - 1).select();
        }
        org.junit.Assert.assertTrue(waitFor(() -> texts(main.getCurrentFragment().getView()).contains(nick), 60));
        return main;
    }

    /** Taps the view with this id and opens the page host that the tap started. */
    public static ContainerActivity tap(Activity from, int id) {
        while (Shadows.shadowOf(from).getNextStartedActivity() != null) { }
        View root = from instanceof MainActivity ? ((MainActivity) from).getCurrentFragment().getView() : from.getWindow().getDecorView();
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        root.findViewById(id).performClick();
        idle();
        return follow(from);
    }

    /** Taps the row that shows this text (a user reads the label) and opens the page host the tap started. */
    public static ContainerActivity tapText(Activity from, String text) {
        while (Shadows.shadowOf(from).getNextStartedActivity() != null) { }
        View root = from instanceof MainActivity ? ((MainActivity) from).getCurrentFragment().getView() : from.getWindow().getDecorView();
        org.junit.Assert.assertTrue("no row shows " + text, clickText(root, text));
        idle();
        return follow(from);
    }

    /** Opens the page host the activity started last. */
    public static ContainerActivity follow(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        org.robolectric.android.controller.ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        CONTROLLERS.put(c.get(), c);
        idle();
        return c.get();
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.HashMap<>();

    /** Takes a page through pause, stop and destroy, as leaving it does. */
    public static void leave(Activity page) {
        CONTROLLERS.get(page).pause().stop().destroy();
        idle();
    }

    /** The page comes back to the front (pause, then resume), as after a page above it closes. */
    public static void reshow(Activity page) {
        CONTROLLERS.get(page).pause().resume();
        idle();
    }

    /** Opens a page the way ContainerActivity.start does from a plain activity. */
    public static ContainerActivity open(Class<?> fragment, android.os.Bundle args) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        ContainerActivity.Companion.startFragment(host, fragment, args);
        return follow(host);
    }

    /** Runs the main looper until the condition holds (background work posts back); gives up after 200 rounds with the app's background pool idle. */
    public static boolean waitFor(BooleanSupplier cond) { return waitFor(cond, 200); }

    /** Rounds while the app's background pool (ThreadUtils) still has work don't count, so a busy machine only makes it slower (cap 90 s). */
    public static boolean waitFor(BooleanSupplier cond, int rounds) {
        long end = System.currentTimeMillis() + 90_000;
        for (int i = 0; i < rounds && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            if (!backgroundBusy()) i++;
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** True while ThreadUtils' background pool runs or holds a task. */
    public static boolean backgroundBusy() {
        try {
            java.lang.reflect.Field f = com.calsavik.calendartime.ThreadUtils.class.getDeclaredField("pool");
            f.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    /** A signed-in account as the app keeps it (user_info config row), the server being absent. */
    public static void signIn(String id, String nick) {
        com.calsavik.calendartime.AppContextHolder.saveUserConfig(new com.core.baselibrary.modle.UserConfigModel(
                com.calsavik.calendartime.ApiService.USER_INFO_KEY, "{\"ID\":\"" + id + "\",\"NickName\":\"" + nick + "\",\"CurNickName\":\"" + nick + "\"}", System.currentTimeMillis(), 0));
    }

    /** The device reports a network with internet (the app's servers stay absent). */
    public static void online() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities nc = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(nc).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    public static void idle() { ShadowLooper.idleMainLooper(); }

    /** Every text of the last toast shown (plain or custom view), or "". */
    public static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        String plain = ShadowToast.getTextOfLatestToast();
        return (plain == null ? "" : plain) + texts(t.getView());
    }

    /** Taps the clickable row (or its ancestor) that shows this text; false when none shows it. */
    public static boolean clickText(View v, String text) {
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
                if (c.hasOnClickListeners()) return c.performClick();
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** On the latest sheet, a 12-hour time picker: its AM/PM, hour and minute wheels set, then OK. */
    public static void pick12(boolean pm, int hour, int minute) {
        View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<com.calsavik.calendartime.widget.timepicker.view.WheelView> wheels = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> open = new java.util.ArrayDeque<>(java.util.List.of(picker));
        while (!open.isEmpty()) {
            View v = open.pop();
            if (v instanceof com.calsavik.calendartime.widget.timepicker.view.WheelView) wheels.add((com.calsavik.calendartime.widget.timepicker.view.WheelView) v);
            if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) open.push(((ViewGroup) v).getChildAt(i));
        }
        org.junit.Assert.assertEquals(3, wheels.size());
        wheels.get(0).setCurrentItem(pm ? 1 : 0);
        wheels.get(1).setCurrentItemByHour(hour);
        wheels.get(2).setCurrentItem(minute);
        clickText(picker, picker.getContext().getString(android.R.string.ok));
    }

    /** Login page (Me tab head, signed out) with the agreement ticked, then the link that reads "Other ways to sign in" -> the row with this title. */
    public static ContainerActivity moreLogin(int titleRes) {
        ContainerActivity login = tap(openMe(), R.id.ll_mine_login);
        login.findViewById(R.id.fl_Agree).performClick();
        org.junit.Assert.assertTrue(clickText(login.getWindow().getDecorView(), login.getString(R.string.login_label_other_ways)));
        idle();
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 4000);
        for (int pos = 0; !find(sheet, login.getString(titleRes)) && pos < 8; pos++) {
            androidx.recyclerview.widget.RecyclerView rv = sheet.findViewById(R.id.recyclerView);
            rv.scrollToPosition(pos);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        }
        org.junit.Assert.assertTrue(clickText(sheet, login.getString(titleRes)));
        idle();
        return follow(login);
    }

    /** Lays a view out at phone size, so a list creates its rows. */
    public static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    private static boolean find(View v, String text) { return texts(v).contains(text); }

    /** All texts under a view. */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
