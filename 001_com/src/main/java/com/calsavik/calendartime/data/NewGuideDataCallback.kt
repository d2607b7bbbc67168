/*
 * Adapts an HTTP callback so that a non-empty response is passed, on a background thread, to
 * getNewGuideDataBack with the stored GuideDataCbk.
 */
package com.calsavik.calendartime.data

import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.ThreadUtils

class NewGuideDataCallback(private val mCallBack: ZHttpUserData.GuideDataCbk) :
    HttpRequest.HttpCallback {
    override fun onSuccess(result: String?) {
        ThreadUtils.runInBackground {
            if (!result.isNullOrEmpty()) {
                getNewGuideDataBack(mCallBack, result)
            }
        }
    }

    /**
     * Errors never reach the callback.
     */
    override fun onError(errMessage: String?) {
    }

}
