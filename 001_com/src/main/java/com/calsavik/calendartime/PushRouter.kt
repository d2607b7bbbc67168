package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calsavik.calendartime.ui.main.MainActivity

/** Opens what a tapped push names: a zjzy://ui/ route carried in its data, otherwise the app's home. */
object PushRouter {
    fun route(context: Context, activity: String?, data: String?) {
        val responder = ActionResponder.parse(data)
        if (responder != null && context is Activity) {
            responder.dispatch(context)
            return
        }
        openUrl(context, null)
    }

    /** A web address opens in the browser; without one the app's home opens. */
    fun openUrl(context: Context, url: String?) {
        val intent = if (url.isNullOrBlank()) Intent(context, MainActivity::class.java) else Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
