package com.calsavik.calendartime

import android.app.Activity

/*
 * The start-up dialogs that SplashDialogManager queues or ranks by class. Those it only ranks (its init*Sequence lists)
 * have no content of their own here; those it queues show nothing when there is nothing for them and hand on.
 */

/** A dialog of the chain with nothing to show in this build: it hands the activity to the next one. */
open class PassingDialog : AccountBase() {
    override fun handle(activity: Activity) {
        listener?.onDialogDismissed(this)
        getNext()?.handle(activity)
    }
}

/** The server's campaign popup; shown only when the server sends one. */
class CampaignPopupDialog : PassingDialog()

/** The first-add tip of [tipType], shown once. */
class AddTipDialog : PassingDialog() {
    var tipType: AddTipType = AddTipType.other
}

/** Tells the user about schedules whose reminders already exist. */
class ExistsRemindScheduleDialog : PassingDialog()

class IntroDialog : PassingDialog()
class ModeDialog : PassingDialog() { var mode: Int = 0 }
class NoticeDialog : PassingDialog()
class OptionDialog : PassingDialog() { var showOnSplash = false }
class ColdStartDialog : PassingDialog() { var firstLaunch = false }
class InfoDialog : PassingDialog()
class FeatureGuideDialog : PassingDialog()
class ScheduleGuideDialog : PassingDialog()
class ReminderGuideDialog : PassingDialog()
class WidgetGuideDialog : PassingDialog() { var showOnSplash = false }
class PromoDialog : PassingDialog()
class EventPopupDialog : PassingDialog()
class UpdateDialog : PassingDialog()
class KeyedPopupDialog : PassingDialog() { var splashTriggered = false; val popupKey = "keyed_popup_dialog" }
class FollowUpDialog : PassingDialog() { var splashTriggered = false }
class NotificationDialog : PassingDialog() { var fromSplash = false }
class RatingDialog : PassingDialog() { var inSplashQueue = false }
