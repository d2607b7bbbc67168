/*
 * Runs DatabaseUtils.executeSqls on an in-memory SQLite database with a batch whose second
 * statement names a table that does not exist. It then looks in sqlite_master for the table that
 * the first statement created.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An upgrade batch whose statement fails throws, and the statements before it are rolled back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilsTest {
    @Test
    public void aFailingStatementRollsBackTheBatch() {
        // create(null) opens an in-memory database, so each run starts empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        assertThrows(SQLException.class, () -> new DatabaseUtils().executeSqls(db,
                Arrays.asList("CREATE TABLE t_new(a)", "INSERT INTO t_missing VALUES(1)")));
        // A count of zero shows that the CREATE TABLE was undone along with the failed INSERT.
        assertEquals(0, android.database.DatabaseUtils.longForQuery(db,
                "SELECT count(*) FROM sqlite_master WHERE name = ?", new String[]{"t_new"}));
    }
}
