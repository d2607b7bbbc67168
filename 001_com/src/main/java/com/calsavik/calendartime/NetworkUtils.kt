package com.calsavik.calendartime

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.calsavik.calendartime.app.ZjzyApplication
import java.util.Date

/** Network state, and the time the app's requests are stamped with. */
object NetworkUtils {
    private fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = (context ?: ZjzyApplication.getContext()).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }

    @JvmStatic @JvmOverloads
    fun isNetworkAvailable(context: Context? = null) = capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    /** "wifi", "mobile", "other" or "none". */
    @JvmStatic fun getNetworkType(context: Context?): String {
        val caps = capabilities(context) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }
    /** Current time for request stamps and date checks; this build has no server clock to correct it, so it is the device's. */
    @JvmStatic fun getServerDate() = Date()
}
