package com.calsavik.calendartime

import android.content.Context
import android.provider.ContactsContract
import com.calsavik.calendartime.ui.schedule.bean.MyContacts

/** Reads the phone's contacts (name and number) for the birthday contact picker. */
object ContactsReader {
    /** Every phone number with its contact's display name; empty without a context or the contacts permission. */
    @JvmStatic
    fun readContacts(context: Context?): MutableList<MyContacts>? {
        val list = mutableListOf<MyContacts>()
        val resolver = context?.contentResolver ?: return list
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        try {
            resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)?.use { c ->
                while (c.moveToNext()) list.add(MyContacts(c.getString(0), c.getString(1)?.replace(" ", "")))
            }
        } catch (e: SecurityException) {
            ErrorLogger.log()
        }
        return list
    }
}
