package com.calsavik.calendartime.utils

import com.calsavik.calendartime.GoogleLoginHelper
import com.calsavik.calendartime.app.ZjzyApplication

/** Last step of a logout, after the user tables are cleared: the Google sign-in is signed out too, so the next login asks for an account again. */
object SessionUtils {
    @JvmStatic
    fun onLogout() {
        ZjzyApplication.getTopActivity()?.let { GoogleLoginHelper.INSTANCE.signOutGoogle(it) }
    }
}
