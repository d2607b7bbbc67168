package com.calsavik.calendartime.provider

import android.net.Uri

/** Contract of the app's config content provider (authority "zjzyconfig"): the authentication table of name/value rows. */
object AuthConfigDB {
    object AuthenticationEntry {
        val contentUri: Uri = Uri.Builder().scheme("content").authority("zjzyconfig").appendPath("authentication").build()
    }
}
