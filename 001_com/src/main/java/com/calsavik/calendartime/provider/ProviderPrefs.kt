package com.calsavik.calendartime.provider

import android.content.Context
import com.calsavik.calendartime.AppContextHolder

/** Preferences the widget side reads when the database is not available (e.g. "<widget>_theme" JSON). */
object ProviderPrefs {
    private const val NAME = "provider_prefs"

    @JvmStatic
    fun getString(key: String): String? =
        AppContextHolder.getContext()?.getSharedPreferences(NAME, Context.MODE_PRIVATE)?.getString(key, null)
}
