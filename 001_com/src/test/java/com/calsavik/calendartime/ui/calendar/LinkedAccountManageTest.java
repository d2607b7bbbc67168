package com.calsavik.calendartime.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.CalendarType;
import com.calsavik.calendartime.flutter.api.PgCalendarAccount;
import com.calsavik.calendartime.flutter.api.PgCalendarLabel;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A linked Google account, tapped in the sync hub, lists its calendars; one switched off and saved is stored as closed for that account. */
@RunWith(RobolectricTestRunner.class)
public class LinkedAccountManageTest {

    @Test
    public void aCalendarSwitchedOffIsStoredClosedOnSave() {
        FlutterEngine core = DartSide.engine("coreModule");
        DartSide.answer(core, "OtherCalendarFlutterApi", "getAllAccounts",
                Collections.singletonList(new PgCalendarAccount("a1", "Ann", "ann@mail.test", "google", "0", null)), new ArrayList<>());
        DartSide.answer(core, "OtherCalendarFlutterApi", "getLabels",
                Arrays.asList(new PgCalendarLabel("work", "Work", "#3366FF", true), new PgCalendarLabel("home", "Home", "#FF6633", true)), new ArrayList<>());
        List<Object> sent = new ArrayList<>();
        DartSide.answer(core, "OtherCalendarFlutterApi", "initLabelState", true, sent);
        // A fresh install: the hub opens linked accounts to it for its first 12 hours without membership.
        SpManager.INSTANCE.setFirstInstallTime(System.currentTimeMillis());

        SyncCalendarMainFragment hub = CalendarPages.openHub();
        ((ViewGroup) hub.requireView().findViewById(R.id.ll_other_calendar_container)).getChildAt(0).performClick();
        OtherCalendarManagerFragment page = (OtherCalendarManagerFragment) CalendarPages.next(hub.requireActivity());
        ViewGroup labels = page.requireView().findViewById(R.id.ll_labels);
        assertEquals(2, labels.getChildCount());
        ((CompoundButton) labels.getChildAt(1).findViewById(R.id.sb_open)).setChecked(false);
        page.requireView().findViewById(R.id.mRightGuide).performClick();
        CalendarTabDriver.idle();

        assertEquals(Arrays.asList("a1", CalendarType.GOOGLE, Collections.singletonList("home")), sent);
        assertEquals("{\"a1\":[\"home\"]}", DaoProvider.getSystemConfigDao().findByKey("googleLabel").getConfigContent());
        assertTrue(page.requireActivity().isFinishing());
    }
}
