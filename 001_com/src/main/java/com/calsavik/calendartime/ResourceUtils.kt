package com.calsavik.calendartime

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import java.io.File
import java.net.InetAddress
import java.net.URI

/** Resource lookups by name, colours and drawables, and small text helpers for list cells. */
object ResourceUtils {
    /** Id of the resource [name] in an R class such as R.mipmap, or 0 when there is none. */
    @JvmStatic
    fun getResId(name: String, cls: Class<*>): Int = try { cls.getField(name).getInt(null) } catch (e: Exception) { 0 }

    @JvmStatic fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The text struck through (done items), or plain when [strike] is false. */
    @JvmStatic @JvmOverloads
    fun strikeThrough(text: String, strike: Boolean = true): CharSequence {
        if (!strike) return text
        return SpannableString(text).apply { setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /** Cuts [text] to [max] characters followed by [suffix]. */
    @JvmStatic @JvmOverloads
    fun truncate(text: String, max: Int, suffix: String = "..."): String = if (text.length > max) text.take(max) + suffix else text

    /** Nicknames of other members are shown with at most 6 characters. */
    @JvmStatic fun formatNickName(name: String): String = truncate(name.trim(), 6)

    @JvmStatic fun getFileName(path: String): String = File(path).name

    /** Address of the host of [url] for error reports, or "" when it can't be resolved. */
    @JvmStatic
    fun getHostIp(url: String): String = try { InetAddress.getByName(URI(url).host).hostAddress ?: "" } catch (e: Exception) { "" }

    /** QR code of [content]; no QR encoder is on the class path, so no image. */
    /** The QR code of [content], black on white, 400 px square; null for empty content. */
    @JvmStatic fun createQrBitmap(content: String?): Bitmap? {
        if (content.isNullOrEmpty()) return null
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400)
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) 0xFF000000.toInt() else -1 }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
