package com.calsavik.calendartime

import android.app.Activity

/**
 * A dialog of the start-up chain (SplashDialogManager): [handle] shows it when it applies, otherwise a subclass hands
 * the activity to [getNext]; [skip] passes the whole remaining chain by. The listener hears when a dialog is done.
 */
abstract class AccountBase : ActivityCallback {
    var listener: SplashDialogListener? = null
    /** Shown without a user action when its turn comes. */
    var autoShow = false
    private var nextStep: AccountBase? = null

    fun getNext(): ActivityCallback? = nextStep
    /** What a dialog tells when it is done (onNext) or ends the chain (onFinish): the dialog after it. */
    fun getCallback(): ActivityCallback? = nextStep
    fun setNext(next: AccountBase?) { nextStep = next }

    override fun handle(activity: Activity) {}

    override fun skip(activity: Activity) {
        listener?.onDialogDismissed(this)
        nextStep?.skip(activity)
    }

    /** Starts the chain at this dialog. */
    open fun showFirstDialog(activity: Activity) = handle(activity)

    open fun onActivityResumed(activity: Activity) {}

    /** How a popup of the chain tells it is done: shown or skipped hands on to the next dialog, closed by the user passes the rest by. */
    val activityCallback: PopupDone get() = PopupDone(this)

    class PopupDone(private val step: AccountBase) {
        fun onShow(activity: Activity) = onSkip(activity)

        fun onSkip(activity: Activity) {
            step.listener?.onDialogDismissed(step)
            step.getNext()?.handle(activity)
        }

        fun onClose(activity: Activity) = step.skip(activity)
    }
}
