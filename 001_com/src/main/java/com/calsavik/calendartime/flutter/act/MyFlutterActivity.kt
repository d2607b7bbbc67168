/*
 * Hosts a Flutter page on the engine named in the intent and serves the AI chat's calls to the
 * app. onCreate registers an AiChatHostApi handler on the engine's messenger, and onDestroy
 * unregisters it. Activity and permission results go to the shared ImagePicker first; they reach
 * super only when the picker does not claim them.
 */
package com.calsavik.calendartime.flutter.act

import android.content.Intent
import android.os.Bundle
import com.calsavik.calendartime.AiChatCardEditor
import com.calsavik.calendartime.AiChatHostImpl
import com.calsavik.calendartime.AiChatPersistenceService
import com.calsavik.calendartime.AiChatTagPresentationResolver
import com.calsavik.calendartime.ImagePicker
import com.calsavik.calendartime.flutter.FlutterEngineActivity
import com.calsavik.calendartime.flutter.api.AiChatHostApi

/** Host of the Flutter pages FlutterPageLauncher opens (the AI chat): the engine and route come from the intent. */
class MyFlutterActivity : FlutterEngineActivity() {
    /**
     * Made with the activity, so the results forwarded below reach the same picker the host API
     * uses.
     */
    private val imagePicker = ImagePicker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chat's host API (pictures, card edits, saving, reports) works on this page.
        val tagResolver = AiChatTagPresentationResolver(this)
        flutterEngine?.let {
            AiChatHostApi.setUp(it.dartExecutor.binaryMessenger,
                AiChatHostImpl(this, imagePicker, AiChatCardEditor(this, tagResolver), tagResolver, AiChatPersistenceService()))
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so calls from Dart no longer reach this closed page
        // if the engine keeps running.
        flutterEngine?.let { AiChatHostApi.setUp(it.dartExecutor.binaryMessenger, null) }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker returns true when the result was its own.
        if (!imagePicker.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!imagePicker.onRequestPermissionsResult(requestCode, grantResults)) super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
