package com.calsavik.calendartime.ui.schedule.fragment;

import android.app.Activity;
import android.content.Intent;

import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Test steps: open the page the last tap started, let the main loop settle. */
public class EditorSteps {

    public static ContainerActivity open(Activity from) throws InterruptedException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        settle();
        return page;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

}
