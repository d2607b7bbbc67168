/*
 * Runs on the IO dispatcher: reads the user token, loads the local tag list into the caller's
 * holder, then sends the recognition request with the token and returns its result. The holder is
 * the only way the tags reach the caller, since the return value is the recognition result.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.app.modelintegral.data.bean.UserToken
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.data.ZHttpAiSchedule
import com.calsavik.calendartime.data.ZHttpAiSchedule.AiScheduleRecognizeRequest
import com.calsavik.calendartime.data.ZHttpAiSchedule.AiScheduleRecognizeResult
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 识别图片中的日程：先读取本地标签列表，再请求识别接口。
 */
suspend fun aiRecognizeImageCoroutine(
    resultHolder: Ref.ObjectRef<List<ScheduleTagTypeModel>>,
    request: AiScheduleRecognizeRequest
): AiScheduleRecognizeResult = withContext(Dispatchers.IO) {
    val userToken: UserToken? = UserManager.apiService.getUserToken()
    val accessToken = userToken?.access_token ?: ""
    val scheduleTagTypeDao: ScheduleTagTypeDao? = DaoProvider.scheduleTagTypeDao
    val tags = (scheduleTagTypeDao?.allTags() ?: emptyList()).toMutableList()
    // This is set before the network call, so the caller keeps the tag list even if
    // recognizeSchedule throws.
    resultHolder.element = tags
    ZHttpAiSchedule.recognizeSchedule(request, accessToken)
}
