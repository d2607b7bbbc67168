/*
 * Carries invite or join details decoded from JSON by parseJson, which swallows parse failures.
 */
package com.calsavik.calendartime.ui.friend.model

import com.google.gson.Gson

/** Invite / join result shown by InviteUtil and BaseActivity; inviteType "-1" marks a failed join. */
data class InvitePersonBean(
    var inviteNick: String? = null,
    var invitePhoto: String? = null,
    var inviteType: String? = null,
    var categoryName: String? = null,
    var classLogoNew: String? = null,
    var joinCode: String? = null,
    var inviteUid: String? = null,
    var errMsg: String? = null,
    var exceed: Boolean = false,
    var categoryId: String? = null,
) {
    companion object {
        /**
         * Any exception, such as malformed JSON, gives null, and Gson also returns null for empty
         * input.
         */
        fun parseJson(json: String): InvitePersonBean? =
            try { Gson().fromJson(json, InvitePersonBean::class.java) } catch (e: Exception) { null }
    }
}
