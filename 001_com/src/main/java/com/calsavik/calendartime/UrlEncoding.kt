package com.calsavik.calendartime

import android.net.Uri

/** The URL with every character outside its structure percent-encoded (a file name with spaces or CJK text), for use as a request value. */
fun String.toEncodedUrl(): String = Uri.encode(this, ":/?&=%#@+,;")
