package com.calsavik.calendartime

import android.app.Activity
import com.app.modelintegral.data.bean.UserInfoBean

/**
 * Start-up dialog that asks for an e-mail account login (opened from the splash queue): the login page marks it logged in ([loginState] 1, with [userInfo]) or closed ([status] 1);
 * either way its turn in the queue ends and the next dialog follows.
 */
class EmailAccount : AccountBase() {
    private var loginState = 0
    private var userInfo: UserInfoBean? = null
    var status = 0
    /** Opens the login page while this dialog waits; cleared when the page is closed. */
    var callback: (() -> Unit)? = null

    fun setLoginState(state: Int) { loginState = state }
    fun setUserInfo(user: UserInfoBean?) { userInfo = user }

    override fun handle(activity: Activity) {
        if (loginState == 1 || status == 1) {
            listener?.onDialogDismissed(this)
            getNext()?.handle(activity)
        } else {
            callback?.invoke()
        }
    }
}
