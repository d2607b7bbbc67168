package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** List templates: pick a template, keep its items selected and add them; a project and its to-dos are stored. */
@RunWith(RobolectricTestRunner.class)
public class ListTemplateAddTest {

    public static View waitFor(Activity a, String text) throws Exception {
        for (int i = 0; i < 40 && !ManageTagsDeleteTest.holds(a.getWindow().getDecorView(), text); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return a.getWindow().getDecorView();
    }

    @Test
    public void addingATemplateStoresItsToDos() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.startFragment(host, ListTemplateFragment.class, null);
        ContainerActivity list = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        View card = findText(waitFor(list, "Weekly review"), "Weekly review");
        assertNotNull(card);
        ((View) card.getParent()).performClick();
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, detail).setup().get();
        waitFor(page, "3、Plan next week's top three tasks");
        assertTrue(page.getCurrentFragment() instanceof ListTemplateDetailFragment);
        page.findViewById(R.id.mRightGuide).performClick();

        UncomingScheduleDao dao = DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class);
        for (int i = 0; i < 40 && dao.getSchedulesByClassName("1700000000001").size() < 3; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(3, dao.getSchedulesByClassName("1700000000001").size());
        assertTrue(ManageTagsDeleteTest.hasTag("Weekly review"));
    }

    public static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View r = findText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
