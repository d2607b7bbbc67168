/*
 * Logs both outcomes of an HTTP request under the updateHonor tag, success or error. Each result
 * is wrapped in its own deferred message.
 */
package com.calsavik.calendartime

class HonorTrackCallback : HttpRequest.HttpCallback {
    override fun onSuccess(result: String?) {
        Logger.logTagged("updateHonor", HonorSuccessMessage(result))
    }

    override fun onError(error: String?) {
        Logger.logTagged("updateHonor", HonorFailureMessage(error))
    }
}
