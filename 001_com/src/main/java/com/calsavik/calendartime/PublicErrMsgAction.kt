/*
 * Passes an error message and its type to ZhttpIntegral.updateLogException, suspending until that
 * call returns.
 */
package com.calsavik.calendartime

import com.app.modelintegral.data.ZhttpIntegral

suspend fun publicErrMsgAction(errorMsg: String, errorType: String) {
    ZhttpIntegral.updateLogException(errorMsg, errorType)
}
