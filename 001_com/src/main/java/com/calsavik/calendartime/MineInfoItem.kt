package com.calsavik.calendartime

/** Rows of the account page (MineInfoFragment): profile rows, bound sign-in accounts, and the row that shows more. */
enum class MineInfoItem { Avatar, Nickname, Id, InviteCode, Wx, Qq, Phone, Email, Google, Facebook, More }
