/*
 * Starts the app from SplashActivity into MainActivity, opens the New-Year wish dialog and taps
 * its create button. It then checks four things: the started card lists 5 rows, its first row
 * shows the first wish, the dialog is closed and will not be offered again, and 10 to-dos are
 * stored. The to-dos are found through the wish tag's addTime, not its name.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.utils.NewYear2023Util;
import com.calsavik.calendartime.widget.WishList2023Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The New-Year wish list dialog over the home; "create" saves the checked wishes under a wish tag and opens the share card. */
@RunWith(RobolectricTestRunner.class)
public class NewYearWishCardTest {

    @Test
    public void checkedWishesAreSavedAndShownOnTheCard() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's next started intent is the one used to build MainActivity, as on a real
        // start.
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        EditorSteps.settle();
        // Each call removes one started intent. The loop ends when none remain, so any intent
        // started later comes from the create click.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }

        NewYear2023Util.INSTANCE.showWishDialog(main);
        WishList2023Dialog dialog = WishList2023Dialog.Companion.getInstance();
        assertNotNull(dialog);
        dialog.findViewById(R.id.createTodo).performClick();
        EditorSteps.settle();

        ContainerActivity card = EditorSteps.open(main);
        LinearLayout rows = card.findViewById(R.id.dataLayout);
        // The card shows 5 rows here, while 10 to-dos are stored for the tag below.
        assertEquals(5, rows.getChildCount());
        assertEquals("读3本好书", ((TextView) rows.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertFalse(dialog.isShowing());
        assertFalse(NewYear2023Util.INSTANCE.shouldShowWishDialog());

        // findByClassName returns a list; get(0) takes the first tag with that name.
        ScheduleTagTypeModel tag = DaoProvider.getScheduleTagTypeDao().findByClassName("2023愿望清单").get(0);
        UncomingScheduleDao schedules = (UncomingScheduleDao) DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class);
        // Stored to-dos refer to the tag by its addTime string, so that value is the lookup key.
        assertEquals(10, schedules.getSchedulesByClassName(tag.getAddTime()).size());
    }
}
