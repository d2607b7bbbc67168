package com.calsavik.calendartime.ui.mine.bean

/** The last sign-in on this device (SpManager "key_last_login_info", JSON): login type name, avatar and the name shown. */
class LastLoginBean {
    var loginType: String = ""
    var avatar: String = ""
    var nick: String = ""
}
