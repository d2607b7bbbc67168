package com.calsavik.calendartime

import android.content.Intent

/** An activity result a page handled, posted on to the event bus. */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
