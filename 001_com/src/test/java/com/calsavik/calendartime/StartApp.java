package com.calsavik.calendartime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import com.calsavik.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a tap on its icon does (README: the start command): the Application from the manifest, the launcher
 * activity, then each activity it opens; prints the texts on each screen and saves a PNG of it in target/screens/.
 * The server stand-in starts first (the Application is made lazily, on the first getApplication()); the device has a network.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        Context context = RuntimeEnvironment.getApplication();
        com.calsavik.calendartime.ui.mine.MeNav.online();
        java.util.ArrayDeque<Intent> next = new java.util.ArrayDeque<>();
        next.add(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity previous = null;
        for (int screen = 1; !next.isEmpty() && screen <= Integer.getInteger("screens", 4); screen++) {
            Intent intent = next.poll();
            // the launcher entry is an activity-alias: the class that runs is its target
            android.content.pm.ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Activity activity = controller.get();
            show(screen, activity);
            View agree = activity.findViewById(R.id.tvYes);
            if (Boolean.getBoolean("agree") && agree != null && previous != null) {
                // -Dagree=true: taps the consent page's agree button and hands its result back, as the user does
                agree.performClick();
                ShadowLooper.idleMainLooper();
                Shadows.shadowOf(previous).receiveResult(intent, Shadows.shadowOf(activity).getResultCode(), null);
                activity = previous;
            }
            // every activity it started, in the order started
            java.util.ArrayDeque<Intent> started = new java.util.ArrayDeque<>();
            for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    started.push(i);
                }
            }
            next.addAll(started);
            previous = activity;
        }
    }

    static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== screen " + screen + ": " + activity.getClass().getName());
        printTexts(root);
        save(root, screen + "-" + activity.getClass().getSimpleName());
    }

    /** Draws a window's view as it is laid out into target/screens/[name].png (with native graphics, what a person would see). */
    public static File save(View root, String name) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
        return png;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
