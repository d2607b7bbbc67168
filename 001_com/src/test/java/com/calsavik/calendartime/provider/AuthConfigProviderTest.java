/*
 * Inserts a row that has only a name through the content resolver. It then reads, updates and
 * deletes that row through AuthConfigDbUtil, checking each step: an empty value first, then the
 * saved value, and no row after deletion.
 */
package com.calsavik.calendartime.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** content://zjzyconfig/authentication keeps a name/value row that the widgets update, read and delete. */
@RunWith(RobolectricTestRunner.class)
public class AuthConfigProviderTest {

    @Test
    public void providerKeepsUpdatesAndDeletesARow() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("name", "chooseDay");
        // The inserted row carries no value, so the first read must return an empty string.
        app.getContentResolver().insert(AuthConfigDbUtil.INSTANCE.getAUTHENTICATION_URI(), row);
        assertEquals("", AuthConfigDbUtil.INSTANCE.getAuthentication("chooseDay"));
        AuthConfigDbUtil.INSTANCE.saveAuthentication("chooseDay", "1765670400000");
        assertEquals("1765670400000", AuthConfigDbUtil.INSTANCE.getAuthentication("chooseDay"));
        AuthConfigDbUtil.INSTANCE.deleteByName(app, "chooseDay");
        assertEquals(false, AuthConfigDbUtil.INSTANCE.existsByName(app, "chooseDay"));
    }
}
