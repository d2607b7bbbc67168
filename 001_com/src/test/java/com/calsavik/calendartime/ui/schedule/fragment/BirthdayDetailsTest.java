/*
 * Saves a birthday with a name and a phone number straight through the DAO. It then opens the
 * birthday's details page by routing a URI that carries the record's add time as a parameter.
 * Finally it checks that the name shows and that the call button starts a dial intent for the
 * stored number.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

/** A birthday row's route opens the details page, which shows the name and dials the stored phone. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayDetailsTest {

    @Test
    public void detailsShowTheBirthdayAndCallTheStoredPhone() throws Exception {
        BirthScheduleModel m = new BirthScheduleModel();
        m.setBirthTitle("Grandpa");
        m.setBeginTime(System.currentTimeMillis());
        m.setTel("13800000000");
        DatabaseManager.getInstance().getDao(BirthScheduleDao.class, BirthScheduleModel.class).saveBirthSchedule(m);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        // The add time is read from the model after saveBirthSchedule, so it is whatever that save
        // left on the object. It is passed as text because the route's parameters are a string
        // map.
        params.put("birth_detail_param", String.valueOf(m.getAddTime()));
        Router.INSTANCE.parse("zjzy://ui/schedule_birth_detail").mergeAndDispatch(host, params);
        ContainerActivity page = EditorSteps.open(host);

        assertEquals("Grandpa", ((TextView) page.findViewById(R.id.tv_birth_name)).getText().toString());
        page.findViewById(R.id.tv_birth_details_call).performClick();
        Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The stored phone comes back as a tel: URI, with 13800000000 becoming tel:13800000000.
        assertEquals("tel:13800000000", dial.getDataString());
    }
}
