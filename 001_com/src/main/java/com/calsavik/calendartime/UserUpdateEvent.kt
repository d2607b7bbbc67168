package com.calsavik.calendartime

import com.app.modelintegral.data.bean.UserInfoBean

/** The signed-in user's data was refreshed from the server. */
class UserUpdateEvent(val userInfo: UserInfoBean?)
