package com.calsavik.calendartime

/** The user ids the sync code reads: the signed-in account's id, 0 when signed out. */
object SyncDataSharedPreferences {
    @JvmStatic
    fun getCurrentUserId(): Long = UserManager.apiService.loadUserInfo()?.ID?.toLongOrNull() ?: 0L

    /** The id the local data was last synced for; the same account here. */
    @JvmStatic
    fun getUserID(): Long = getCurrentUserId()
}
