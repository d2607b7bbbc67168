package com.calsavik.calendartime.ui.progress;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment;
import com.calsavik.calendartime.ui.progress.fragment.ItemDayFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MBaseFragment;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


/** Test steps of the calendar views: the app's start, the home's view tab, a calendar view (0 month, 1 week, 2 day, 3 three days), quick create. */
public final class CalendarTabDriver {
    public static MainActivity main;
    public static View tab;

    /** Starts the app, opens the view tab and its calendar view; returns that view's page. */
    public static MBaseFragment open(int view) {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabAt(1).select();
        idle();
        tab = main.getCurrentFragment().requireView();
        tab.findViewById(R.id.mMonthViewChange).performClick();
        idle();
        ((TabLayout) tab.findViewById(R.id.cutViewTab)).getTabAt(view).select();
        idle();
        ViewPager pager = tab.findViewById(R.id.mViewpage);
        return ((MainPagerAdapter) pager.getAdapter()).getFragment(view);
    }

    /** Taps the view tab's add button. */
    public static void tapAdd() {
        tab.findViewById(R.id.floatingTarget1).performClick();
        idle();
    }

    /** Types a title into the quick-create sheet shown by fm under tag and saves it. */
    public static void typeAndSave(FragmentManager fm, String tag, String title) {
        idle();
        DialogFragment sheet = (DialogFragment) fm.findFragmentByTag(tag);
        ViewGroup root = (ViewGroup) sheet.getView();
        ((EditText) root.getChildAt(0)).setText(title);
        root.getChildAt(2).performClick();
        idle();
    }

    /** Runs the main looper, and goes on while the app's background pool still works (a busy machine waits longer, cap 90 s). */
    public static void idle() {
        long end = System.currentTimeMillis() + 90_000;
        for (int i = 0; i < 5 || com.calsavik.calendartime.ui.mine.MeNav.backgroundBusy() && System.currentTimeMillis() < end; i++) {
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(100); } catch (InterruptedException ignored) { }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The resumed day page of the day view. */
    public static ItemDayFragment dayPage(DayViewFragment day) {
        for (Fragment f : day.getChildFragmentManager().getFragments())
            if (f instanceof ItemDayFragment && f.isResumed()) return (ItemDayFragment) f;
        return null;
    }

    /** Taps the day page's time grid at hour (e.g. 10.1f) and saves the quick-create sheet it opens with title. */
    public static void tapSlot(DayViewFragment day, ItemDayFragment page, float hour, String title) {
        View grid = ((ScrollView) ((ViewGroup) page.requireView()).getChildAt(1)).getChildAt(0);
        // The grid's rows stand as the hours column folds them (0-6 one row unless unfolded).
        float y = DayViewFragment.Companion.getRowHeightPx(grid.getContext()) * com.calsavik.calendartime.widget.weekview.WeekViewConfig.getInstance("day").getMinuteOffset((int) (hour * 60)) / 60f;
        touch(grid, MotionEvent.ACTION_DOWN, y);
        touch(grid, MotionEvent.ACTION_UP, y);
        typeAndSave(day.getChildFragmentManager(), "addSchedule_day", title);
    }

    public static void touch(View v, int action, float rawY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20f, rawY, 0));
    }

    public static Fragment child(Fragment host, String tag) {
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The resumed day page of the month view's day detail. */
    public static com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment detailPage() {
        return detailPage(main.getSupportFragmentManager());
    }

    /** The pages belong to the day detail dialog, a child of the month page. */
    private static com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment detailPage(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment && f.isResumed())
                return (com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment) f;
            com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment page = detailPage(f.getChildFragmentManager());
            if (page != null) return page;
        }
        return null;
    }

    /** Switches the open view tab to another calendar view (0 month, 1 week, 2 day, 3 three days); returns its page. */
    public static MBaseFragment show(int view) {
        ((TabLayout) tab.findViewById(R.id.cutViewTab)).getTabAt(view).select();
        idle();
        return ((MainPagerAdapter) ((ViewPager) tab.findViewById(R.id.mViewpage)).getAdapter()).getFragment(view);
    }

    /** The callback of the ItemTouchHelper attached to list (ItemTouchHelper adds itself as a decoration). */
    public static androidx.recyclerview.widget.ItemTouchHelper.Callback dragCallback(androidx.recyclerview.widget.RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++)
            if (list.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                java.lang.reflect.Field f = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                return (androidx.recyclerview.widget.ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i));
            }
        return null;
    }

    /** Drags row [from] over row [to] of the list, as ItemTouchHelper does on a long press; false when the move is refused. */
    public static boolean drag(androidx.recyclerview.widget.RecyclerView list, int from, int to) throws Exception {
        androidx.recyclerview.widget.ItemTouchHelper.Callback drag = dragCallback(list);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        drag.onSelectedChanged(holder, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG);
        boolean moved = drag.onMove(list, holder, list.findViewHolderForAdapterPosition(to));
        drag.onSelectedChanged(null, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE);
        drag.clearView(list, holder);
        idle();
        return moved;
    }
}
