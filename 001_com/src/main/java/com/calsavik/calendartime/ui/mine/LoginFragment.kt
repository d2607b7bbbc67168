package com.calsavik.calendartime.ui.mine

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.LoginType

class LoginFragment {

    /**
     * Builds the click handler for the login-type sheet; the sheet is dismissed first, so it
     * closes even when the choice matches no branch.
     */
    fun loginTypeSelectionListener(dialog: BottomSheetDialog): (LoginType) -> Unit = { selectedItem ->
        dialog.dismiss()
        when (selectedItem) {
            LoginType.Wx -> {
                // Every branch reports the same event key with a label naming the chosen login
                // type, then starts that login.
                Analytics.onEvent("LoginmoreClick72","微信登录")
                loginWithDefaults(LoginType.Wx)
            }
            LoginType.QQ -> {
                Analytics.onEvent("LoginmoreClick72","QQ登录")
                loginWithDefaults(LoginType.QQ)
            }
            LoginType.Phone -> {
                Analytics.onEvent("LoginmoreClick72","手机号登录")
                loginWithDefaults(LoginType.Phone)
            }
            LoginType.Google -> {
                Analytics.onEvent("LoginmoreClick72","Google登录")
                loginWithDefaults(LoginType.Google)
            }
            LoginType.Email -> {
                Analytics.onEvent("LoginmoreClick72","邮箱登录")
                loginWithDefaults(LoginType.Email)
            }
            else -> {

            }
        }
    }

}
