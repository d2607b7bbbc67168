package com.calsavik.calendartime.activities.newCard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A challenge day began (NewCardManager.scheduleAlarms): the card is read again. */
class NewCardAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NewCardManager.refreshCards()
    }
}
