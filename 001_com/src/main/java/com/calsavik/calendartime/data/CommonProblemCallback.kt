/*
 * Adapts an HTTP callback so that a non-empty response body is parsed on a background thread and
 * handed to the NewGuide lambda.
 */
package com.calsavik.calendartime.data

import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.mine.bean.NewGuide

class CommonProblemCallback(private val mCallBack: (NewGuide) -> Unit) : HttpRequest.HttpCallback {
    override fun onSuccess(result: String?) {
        ThreadUtils.runInBackground {
            if(!result.isNullOrEmpty()){
                getCommonProblemDataBack5(mCallBack, result)
            }
        }
    }

    /**
     * Failures are dropped, and the lambda is never called.
     */
    override fun onError(errMessage: String?) {
    }
}
