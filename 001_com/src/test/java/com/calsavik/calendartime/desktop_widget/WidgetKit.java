package com.calsavik.calendartime.desktop_widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Widget test steps: the launcher places a widget, the system binds its services, the host asks its list factory for rows. */
public final class WidgetKit {
    private WidgetKit() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets bindService to the app's local service connect with the binder the service returns, as the system does. */
    /** A one-minute schedule "Dentist" starting now, saved as the editor saves it. */
    public static ScheduleModel saveDentistNow() {
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        s.setBeginTime(now);
        s.setEndTime(now + 60000);
        s.setAllDay(0);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        return s;
    }

    public static void serve(Class<? extends Service> type) {
        Intent intent = new Intent(app(), type);
        Service s = Robolectric.buildService(type, intent).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), type), s.onBind(intent));
    }

    /** Adds the widget to the home screen (its provider's onUpdate runs) and lets its loading finish. */
    public static int place(Class<? extends AppWidgetProvider> provider, int layout) {
        int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(provider, layout);
        settle(30);
        return id;
    }

    /** The widget as the home screen shows it now. */
    public static View view(int id) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
    }

    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The rows the list service's factory gives the host for this adapter intent, each applied to a view. */
    public static List<View> rows(Class<? extends RemoteViewsService> type, Intent adapter) {
        RemoteViewsService s = Robolectric.buildService(type, adapter).create().get();
        RemoteViewsService.RemoteViewsFactory f = s.onGetViewFactory(adapter);
        f.onCreate();
        f.onDataSetChanged();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < f.getCount(); i++) {
            RemoteViews r = f.getViewAt(i);
            View row = r.apply(app(), new FrameLayout(app()));
            row.setTag(r);
            out.add(row);
        }
        return out;
    }

    /** The adapter intent the widget's last update set on its list (setRemoteAdapter): what the launcher hands the list service. */
    public static Intent adapter(int id, int listId) {
        Object info = ((java.util.Map<?, ?>) ReflectionHelpers.getField(shadowOf(AppWidgetManager.getInstance(app())), "widgetInfos")).get(id);
        RemoteViews views = ReflectionHelpers.getField(info, "lastRemoteViews");
        for (Object a : (List<?>) ReflectionHelpers.getField(views, "mActions")) {
            if (a.getClass().getSimpleName().equals("SetRemoteViewsAdapterIntent") && (int) ReflectionHelpers.getField(a, "mViewId") == listId) {
                return ReflectionHelpers.getField(a, "mIntent");
            }
        }
        return null;
    }

    /** Every text shown under root, joined by '|'. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        if (root instanceof TextView) b.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) b.append(texts(((ViewGroup) root).getChildAt(i)));
        return b.toString();
    }

    /** The fill-in intent the row sets on this view: the host merges it into the list's click template when the user taps it. */
    public static Intent fillIn(View row, int viewId) {
        try {
            java.lang.reflect.Field actions = RemoteViews.class.getDeclaredField("mActions");
            actions.setAccessible(true);
            for (Object a : (List<?>) actions.get(row.getTag())) {
                if (!a.getClass().getSimpleName().equals("SetOnClickResponse")) continue;
                java.lang.reflect.Field id = a.getClass().getSuperclass().getDeclaredField("mViewId");
                id.setAccessible(true);
                if (id.getInt(a) != viewId) continue;
                java.lang.reflect.Field response = a.getClass().getDeclaredField("mResponse");
                response.setAccessible(true);
                Object r = response.get(a);
                java.lang.reflect.Field fill = r.getClass().getDeclaredField("mFillIntent");
                fill.setAccessible(true);
                return (Intent) fill.get(r);
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
