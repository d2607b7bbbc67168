package com.calsavik.calendartime

/** Hears when a dialog of the start-up chain (AccountBase) is done. */
interface SplashDialogListener {
    fun onDialogDismissed(splashDialog: AccountBase)
}
