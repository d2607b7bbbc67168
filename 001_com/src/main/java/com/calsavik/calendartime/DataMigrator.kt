package com.calsavik.calendartime

import android.content.Context
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager

/** Moves the old SharedPreferences "calendarTime" into MMKV once (SpManager.migrationSp does the import). */
object DataMigrator {
    fun needMigrate(): Boolean =
        ZjzyApplication.getContext().getSharedPreferences("calendarTime", Context.MODE_PRIVATE).all.isNotEmpty()

    fun isMigrated(): Boolean = CalendarPrefs.isSpMigrated()

    fun migrate() = SpManager.migrationSp()
}
