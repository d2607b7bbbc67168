package com.app.modelintegral.data.bean

/** One reminder of an item, reported to the remind service in "userReminds"; callers only pass lists of them along. */
class UserRemindBean
