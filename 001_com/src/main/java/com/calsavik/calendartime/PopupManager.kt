package com.calsavik.calendartime

import android.app.Activity

/** Lets the queued start dialogs (SplashDialogManager) go on when the home page, or the page a dialog opened, resumes. */
object PopupManager {
    fun checkShow(isMain: Boolean, activity: Activity) {
        if (isMain || SplashDialogManager.currentDialog != null) {
            SplashDialogManager.INSTANCE.onActivityResumed(activity)
        }
    }
}
