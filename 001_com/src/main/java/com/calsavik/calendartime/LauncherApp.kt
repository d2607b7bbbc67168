package com.calsavik.calendartime

import android.graphics.drawable.Drawable

/** An installed app offered for the pomodoro white list: its launcher [icon], shown [label] and [packageName]. */
data class LauncherApp(
    val icon: Drawable,
    val label: String,
    val packageName: String
)
