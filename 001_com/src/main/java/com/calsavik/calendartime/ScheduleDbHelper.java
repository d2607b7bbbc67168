/*
 * Opens the SQLite file zjSchedule.db at version 1 and creates one authentication table with two
 * text columns, name and value. On upgrade the table is dropped and onCreate rebuilds it, so every
 * stored row is discarded. A nested Companion exposes a static counter and the constant
 * DEFAULT_VALUE through synthetic accessor methods.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
        parameters = 0
)
public final class ScheduleDbHelper extends SQLiteOpenHelper {
    public static final int VERSION_FLAG = 0;
    @NonNull
    public final String TAG = "DatabaseHelper---";
    @NonNull
    public static final ScheduleDbHelper.Companion Companion = new ScheduleDbHelper.Companion((DefaultConstructorMarker)null);
    public static final int DEFAULT_VALUE;
    @NonNull
    public static final String DATABASE_NAME = "zjSchedule.db";
    public static final int DATABASE_VERSION = 1;
    /**
     * Static, so one value is shared by every instance; Companion reads and writes it.
     */
    public static int counter;

    public ScheduleDbHelper(@Nullable Context context) {
        // The null selects the default cursor factory; raising DATABASE_VERSION is what makes
        // SQLiteOpenHelper call onUpgrade on an existing file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        Log.e(this.TAG, "onCreate");

        // A failure while creating the table is logged and printed instead of rethrown, so opening
        // the database does not fail on it.
        try {
            Log.e(this.TAG, "onCreate.theWidget");
            String sql_auth = "CREATE TABLE authentication (name TEXT,value TEXT);";
            db.execSQL(sql_auth);
        } catch (Exception var3) {
            Log.e(this.TAG, "failure");
            var3.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        Log.e(this.TAG, "onUpgrade");
        String sql_auth = "DROP TABLE IF EXISTS authentication";
        db.execSQL(sql_auth);
        // The drop must come first, because the CREATE TABLE in onCreate has no IF NOT EXISTS and
        // would fail on an existing table.
        this.onCreate(db);
    }

    public static final int access$getCounter$cp() {
        return counter;
    }

    public static final int access$getDEFAULT_VALUE$cp() {
        return DEFAULT_VALUE;
    }

    public static final void access$setCounter$cp(int var0) {
        counter = var0;
    }

    static {
        // Assigned in the static initialiser, so DEFAULT_VALUE is not a compile-time constant.
        DEFAULT_VALUE = 0;
    }

    public static final class Companion {
        public Companion() {
        }

        public final int getCounter() {
            return ScheduleDbHelper.access$getCounter$cp();
        }

        public final void setCounter(int var1) {
            ScheduleDbHelper.access$setCounter$cp(var1);
        }

        public final int getDefaultValue() {
            return ScheduleDbHelper.access$getDEFAULT_VALUE$cp();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
