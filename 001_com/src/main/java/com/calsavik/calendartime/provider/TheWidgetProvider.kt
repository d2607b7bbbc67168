/*
 * Exposes an authentication table from the ScheduleDbHelper database as a ContentProvider. The
 * companion's UriMatcher accepts only the zjzyconfig authority with the path authentication.
 * getType, insert, update and delete reject any other URI, while query routes by the last path
 * segment instead. Each write notifies the content resolver so that observers of the affected URI
 * can reload.
 */
package com.calsavik.calendartime.provider

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.calsavik.calendartime.ScheduleDbHelper

@StabilityInferred(parameters = 0)
class TheWidgetProvider: ContentProvider() {
    /**
     * Null until onCreate runs with a context. Every data method reaches the database through it,
     * and query returns null while it is null.
     */
    private var dbHelper: ScheduleDbHelper? = null

    override fun onCreate(): Boolean {
        // Reports success even when no context is available, in which case dbHelper stays null.
        if (context != null) dbHelper = ScheduleDbHelper(context!!)
        return true
    }

    @SuppressLint("Recycle")
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val db = dbHelper?.readableDatabase // get db
        if (db != null && db.isOpen) {
            // A URI ending in authentication passes the caller's projection, selection and
            // arguments straight through. Any other last segment is taken as a row name, so a URI
            // ending in /foo returns all columns of the rows whose name is foo.
            if ("authentication" == uri.lastPathSegment) {
                return db.query("authentication", projection, selection, selectionArgs, null, null, sortOrder)
            } else {
                return db.query("authentication", null, "name = ?", arrayOf(uri.lastPathSegment.toString()), null, null, sortOrder)
            }
        }
        return null
    }

    override fun getType(uri: Uri): String {
        if (AUTHENTICATION_CODE != uriMatcher!!.match(uri)) throw IllegalArgumentException("Unknown URI $uri")
        return "vnd.android.cursor.dir/vnd.jacp.demo"
    }

    override fun insert(uri: Uri, initialValues: ContentValues?): Uri {
        val uriType = uriMatcher!!.match(uri) // match uri
        if (AUTHENTICATION_CODE != uriType) throw IllegalArgumentException("Unknown URI $uri")
        val values: ContentValues
        // Copies the caller's values so that the defaults added below do not change the caller's
        // object.
        values = if (initialValues != null) { // if insert values not null copy insert values to values
            ContentValues(initialValues)
        } else { // if insert values is null recreate values
            ContentValues()
        }
        // Missing name or value columns are stored as empty strings rather than left out of the
        // row.
        if (!values.containsKey("name")) {
            values.put("name", "")
        }
        if (!values.containsKey("value")) {
            values.put("value", "")
        }
        val db = dbHelper?.writableDatabase // writable database
        val rowId = db?.insert("authentication", "name", values)
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id yields a result
        // URI; anything else falls through to the SQLException.
        if (rowId!! > 0) {
            // The new id is appended to the base authentication URI, so id 7 gives that URI with
            // /7, and observers are notified there.
            val insertUri: Uri = ContentUris.withAppendedId(AuthConfigDbUtil.AUTHENTICATION_URI, rowId)
            context?.contentResolver?.notifyChange(insertUri, null)
            return insertUri
        }
        throw SQLException("Failed to insert row into $uri")
    }

    override fun update(uri: Uri, values: ContentValues?, where: String?, whereArgs: Array<String>?): Int {
        val db = dbHelper?.writableDatabase
        val count: Int
        when (uriMatcher!!.match(uri)) {
            AUTHENTICATION_CODE -> count = db?.update("authentication", values, where, whereArgs)!!
            else -> throw java.lang.IllegalArgumentException("Unknown URI $uri")
        }
        // Observers of the request URI are notified after the update even when count is zero, and
        // the same holds for delete.
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    override fun delete(uri: Uri, where: String?, whereArgs: Array<String>?): Int {
        val db = dbHelper?.writableDatabase
        val count: Int
        when (uriMatcher!!.match(uri)) {
            AUTHENTICATION_CODE -> count = db?.delete("authentication", where, whereArgs)!!
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return super.call(method, arg, extras)
    }

    companion object {
        private var uriMatcher: UriMatcher? = null
        const val AUTHENTICATION_CODE = 1
        init {
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            uriMatcher!!.addURI("zjzyconfig", "authentication", AUTHENTICATION_CODE)
            val aliasMap = HashMap<String, String>()
            aliasMap["name"] = "name"
            aliasMap["value"] = "value"
        }
    }
}
