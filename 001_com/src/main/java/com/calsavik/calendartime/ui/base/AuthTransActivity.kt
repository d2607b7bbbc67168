/*
 * Receives an intent, whether on first creation or on reuse, and hands its data URI to EventBus
 * subscribers as an AuthResultEvent. It then closes itself with no transition animation.
 */
package com.calsavik.calendartime.ui.base

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.calsavik.calendartime.AuthResultEvent
import com.calsavik.calendartime.ThreadUtils
import org.greenrobot.eventbus.EventBus

class AuthTransActivity : androidx.appcompat.app.AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        Log.i("授权回调", "AuthTransActivity handleIntent: $intent")
        val uri = intent?.data
        // The post is delayed by 400 ms, but finish() runs right away, so the event arrives after
        // this activity has begun closing. An intent that is null or has no data yields an event
        // carrying null.
        ThreadUtils.postDelayed({
            EventBus.getDefault().post(AuthResultEvent(uri))
        }, 400L)
        finish()
        overridePendingTransition(0, 0)
    }
}
