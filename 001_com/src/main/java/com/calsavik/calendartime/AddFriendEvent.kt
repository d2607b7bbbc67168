package com.calsavik.calendartime

/** A friend invite was accepted; content is "uid,nick". */
class AddFriendEvent(val content: String)
