package com.calsavik.calendartime

import android.util.Base64
import java.security.MessageDigest

/** Text digests and Base64 of the app: encode gives the MD5 hex of a text (upper case when asked), used for ids, tokens and the lock pattern. */
object Codec {
    @JvmStatic
    fun encode(text: String, upperCase: Boolean): String {
        val hex = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        return if (upperCase) hex.uppercase() else hex
    }

    @JvmStatic fun toBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    /** Base64 decoding; null when the bytes are not Base64. */
    @JvmStatic
    fun decode(bytes: ByteArray, decrypt: Boolean): ByteArray? = try { Base64.decode(bytes, Base64.DEFAULT) } catch (e: IllegalArgumentException) { null }
}
