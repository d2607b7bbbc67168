package com.calsavik.calendartime

import android.net.Uri

/** An authorisation page returned to the app with this URI (null when it had none). */
class AuthResultEvent(val uri: Uri?)
