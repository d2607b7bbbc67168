/*
 * Activity-result callback for a Boolean login result, forwarding it to a handler that does
 * nothing.
 */
package com.calsavik.calendartime.ui.base

import androidx.activity.result.ActivityResultCallback

private object LoginResultCallback : ActivityResultCallback<Boolean> {

    // The result is ignored.
    fun handleLoginResult(success: Boolean) {}

    override fun onActivityResult(result: Boolean) {
        handleLoginResult(result)
    }
}
