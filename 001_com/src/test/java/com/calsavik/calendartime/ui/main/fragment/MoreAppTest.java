package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;
import com.calsavik.calendartime.ui.lastday.fragment.NoteLastDayMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Main job 29: the more-apps page sums up the diary and the anniversaries made in the app and opens the anniversary list. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {
    @Test
    public void showsSummariesAndOpensTheList() throws Exception {
        NoteSteps.writeDiary("Concert", "loud music");
        NoteSteps.createDay("Moving day");
        ContainerActivity apps = NoteSteps.open(MoreAppFragment.class, null);
        ViewGroup days = apps.findViewById(R.id.lastdayContainer);
        NoteSteps.waitFor(() -> days.getChildCount() > 0);
        assertTrue(text(days).contains("Moving day"));
        assertTrue(text(apps.findViewById(R.id.diaryContent)).contains("Concert"));
        apps.findViewById(R.id.lastdayLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(NoteSteps.next(apps).getCurrentFragment() instanceof NoteLastDayMainFragment);
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(text(((ViewGroup) v).getChildAt(i))).append('|');
        return all.toString();
    }
}
