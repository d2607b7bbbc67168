/*
 * Works with the system calendar through CalendarContract. querySystemEvents reads event
 * occurrences in a time window, queryCalendarAccount lists calendars, open starts a calendar app
 * to view or edit one event, deleteCalendarEvent removes an event, and reset removes the app's
 * local calendars. Other public names (queryEvents, launch, launchEdit, deleteSchedule, ...) only
 * forward to these. Each provider or intent call sits in try/catch; a failure is logged under TAG
 * and becomes null, an empty list, false or no action.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.util.Log
import com.calsavik.calendartime.manager.SpManager

/** Reads, opens and deletes events of the system calendar (CalendarContract). */
object ScheduleEditLauncher {
    private const val TAG = "ScheduleEditLauncher"

    /** Occurrences between [start] and [end] of the calendars the user has not switched off; null without permission. */
    @JvmStatic
    fun querySystemEvents(context: Context?, start: Long, end: Long): List<CalendarEvent>? {
        // A null context gives null, the same result as a failed query.
        context ?: return null
        // Switched-off calendar ids are stored joined by commas, e.g. "3,7" becomes {"3","7"};
        // blank pieces, such as one after a trailing comma, are dropped.
        val closed = SpManager.getSystemCalendarCloseIds().split(",").filter { it.isNotBlank() }.toSet()
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        // The Instances uri takes the window as /start/end in epoch milliseconds, in this order.
        ContentUris.appendId(builder, start)
        ContentUris.appendId(builder, end)
        val projection = arrayOf(
            CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE, CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.BEGIN, CalendarContract.Instances.END,
            CalendarContract.Instances.START_DAY, CalendarContract.Instances.END_DAY, CalendarContract.Instances.DISPLAY_COLOR,
            CalendarContract.Instances.CALENDAR_ID
        )
        return try {
            // Rows come sorted by occurrence begin; a null cursor makes the result null.
            context.contentResolver.query(builder.build(), projection, null, null, CalendarContract.Instances.BEGIN + " ASC")?.use { c ->
                val events = mutableListOf<CalendarEvent>()
                while (c.moveToNext()) {
                    // Column 9 is CALENDAR_ID, compared as text with the closed ids; all indices
                    // follow the projection order, so changing that order means changing these
                    // reads.
                    if (c.getLong(9).toString() in closed) continue
                    events += CalendarEvent(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getInt(3),
                        c.getLong(4), c.getLong(5), c.getInt(6), c.getInt(7), c.getInt(8))
                }
                events
            }
        } catch (e: Exception) {
            // Query errors, including a SecurityException without calendar permission, end here.
            Log.w(TAG, "query system events failed", e)
            null
        }
    }

    /**
     * Same result as querySystemEvents.
     */
    @JvmStatic
    fun queryEvents(context: Context?, start: Long, end: Long): List<CalendarEvent>? = querySystemEvents(context, start, end)

    /** The calendars of the system calendar provider; empty without permission. */
    @JvmStatic
    fun queryCalendarAccount(context: Context): List<CalendarAccount> = try {
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.CALENDAR_COLOR),
            null, null, null)?.use { c ->
            val accounts = mutableListOf<CalendarAccount>()
            // The two null arguments of CalendarAccount are not read from the provider.
            while (c.moveToNext()) accounts += CalendarAccount(c.getLong(0), c.getString(1) ?: "", null, null, c.getInt(2))
            accounts
        } ?: emptyList()
    } catch (e: Exception) {
        Log.w(TAG, "query calendars failed", e)
        emptyList()
    }

    /** Opens the event in the system calendar app, showing the occurrence [begin]..[end]. */
    @JvmStatic
    fun openSystemEvent(activity: Activity, eventId: Long, begin: Long, end: Long) = open(activity, Intent.ACTION_VIEW, eventId, begin, end)
    /**
     * Same as openSystemEvent.
     */
    @JvmStatic
    fun launch(activity: Activity, eventId: Long, begin: Long, end: Long) = open(activity, Intent.ACTION_VIEW, eventId, begin, end)

    /** Opens the system calendar's editor for the event. */
    @JvmStatic
    fun openEditor(activity: Activity, eventId: Long, begin: Long, end: Long) = open(activity, Intent.ACTION_EDIT, eventId, begin, end)
    /**
     * launchEdit and openSystemScheduleEditor do the same as openEditor.
     */
    @JvmStatic
    fun launchEdit(activity: Activity, eventId: Long, begin: Long, end: Long) = open(activity, Intent.ACTION_EDIT, eventId, begin, end)
    @JvmStatic
    fun openSystemScheduleEditor(activity: Activity, eventId: Long, begin: Long, end: Long) = open(activity, Intent.ACTION_EDIT, eventId, begin, end)

    private fun open(activity: Activity, action: String, eventId: Long, begin: Long, end: Long) {
        // The data uri is Events/eventId; the begin and end extras tell the calendar app which
        // occurrence is meant.
        val intent = Intent(action, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // With no app to handle the intent, startActivity throws and the call only logs.
            Log.w(TAG, "no calendar app for $action", e)
        }
    }

    /** Deletes the event (all its occurrences) from the system calendar. */
    @JvmStatic
    fun deleteCalendarEvent(context: Context, eventId: Long): Boolean = try {
        // True only when at least one row was deleted; an unknown id deletes nothing and gives
        // false.
        context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null) > 0
    } catch (e: Exception) {
        Log.w(TAG, "delete system event failed", e)
        false
    }
    /**
     * This and the next two names all forward to deleteCalendarEvent.
     */
    @JvmStatic
    fun deleteSystemEvent(activity: Activity, eventId: Long) = deleteCalendarEvent(activity, eventId)
    @JvmStatic
    fun deleteSchedule(activity: Activity, eventId: Long) = deleteCalendarEvent(activity, eventId)
    @JvmStatic
    fun removeFromSystemCalendar(activity: Activity, eventId: Long) = deleteCalendarEvent(activity, eventId)

    /** On sign-out: removes the local calendars this app created in the system calendar. */
    @JvmStatic
    fun reset(context: Context) {
        try {
            // The uri carries the sync-adapter flag with the account name and type; the selection
            // limits the delete to local calendars whose account name is this app's package name.
            context.contentResolver.delete(
                CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, context.packageName)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build(),
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                arrayOf(context.packageName, CalendarContract.ACCOUNT_TYPE_LOCAL)
            )
        } catch (e: Exception) {
            Log.w(TAG, "reset system calendars failed", e)
        }
    }
}
