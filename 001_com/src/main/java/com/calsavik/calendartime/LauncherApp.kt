package com.calsavik.calendartime

import android.graphics.drawable.Drawable

/** An installed app with a launcher entry, as listed in the focus mode's app white list. */
data class LauncherApp(val icon: Drawable, val label: String, val packageName: String)
