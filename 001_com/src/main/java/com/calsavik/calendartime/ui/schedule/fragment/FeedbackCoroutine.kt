/*
 * Sends a schedule recognition feedback request on the IO dispatcher with the current user's
 * access token and returns the server result.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.app.modelintegral.data.bean.UserToken
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.data.ZHttpAiSchedule
import com.calsavik.calendartime.data.ZHttpAiSchedule.AiScheduleFeedbackRequest
import com.calsavik.calendartime.data.ZHttpAiSchedule.AiScheduleFeedbackResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交日程识别反馈。
 */
suspend fun feedbackCoroutine(
    request: AiScheduleFeedbackRequest
): AiScheduleFeedbackResult = withContext(Dispatchers.IO) {
    val userToken: UserToken? = UserManager.apiService.getUserToken()
    // A missing token or token field falls back to an empty string rather than stopping the
    // request.
    val accessToken = userToken?.access_token ?: ""
    ZHttpAiSchedule.feedbackSchedule(request, accessToken)
}
