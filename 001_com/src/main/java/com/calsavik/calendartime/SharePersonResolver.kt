package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

/** The photo and name shown for a member in a shared schedule's records: yourself, a known member, or the record's own. */
object SharePersonResolver {
    fun resolvePhoto(userId: String?, photoUrl: String?, currentUserId: String?, currentUserPhoto: String?, persons: List<SharePersonInfo>): String =
        (if (userId != null && userId == currentUserId) currentUserPhoto
        else persons.firstOrNull { it.userID == userId }?.photoUrl?.takeIf { it.isNotEmpty() } ?: photoUrl) ?: ""

    fun resolveName(userId: String?, nickName: String?, currentUserId: String?, persons: List<SharePersonInfo>, selfText: String, unknownText: String): String {
        if (userId != null && userId == currentUserId) return selfText
        val name = persons.firstOrNull { it.userID == userId }?.nickName?.takeIf { it.isNotEmpty() } ?: nickName
        return if (name.isNullOrEmpty()) unknownText else name
    }
}
