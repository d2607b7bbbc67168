package com.app.modelintegral.data.bean

import com.google.gson.Gson
import org.json.JSONObject

/** Sign-in token pair the account server issues (login and refresh answers' data). */
class UserToken {
    var access_token: String? = null
    var refresh_token: String? = null
    var access_expires: String? = null
    var refresh_expires: String? = null
    var token_type: String? = null

    fun toJson(): String = Gson().toJson(this)

    companion object {
        private var token: String = ""

        /** A token held apart from the signed-in account's (a non-empty one stops sync pushes); nothing in this tree sets one, so it is empty. */
        @JvmStatic fun getToken(): String = token

        /** Null when the object is missing or carries no access token. */
        @JvmStatic
        fun parseJson(json: JSONObject?): UserToken? {
            if (json == null) return null
            val t = runCatching { Gson().fromJson(json.toString(), UserToken::class.java) }.getOrNull()
            return if (t?.access_token.isNullOrEmpty()) null else t
        }
    }
}
