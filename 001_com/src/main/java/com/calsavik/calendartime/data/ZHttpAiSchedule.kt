/*
 * Posts a screenshot recognition request with the user's bearer token, reads the server's answer
 * envelope and returns its data object, or a result holding only an error message.
 * convertAiDataToLocal then turns that result into unsaved ScheduleModel and UncomingScheduleModel
 * rows, matching each category against the tag list the caller passes and filling in fixed
 * defaults. A rating of a recognition goes back through feedbackSchedule, which uses the same post
 * helper and token lookup.
 */
package com.calsavik.calendartime.data

import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.google.gson.Gson
import com.google.gson.JsonParser

/** AI schedule recognition: sends a picture to the recognition server, turns its answer into local models and saves them. */
object ZHttpAiSchedule {

    /** Body of ai/schedule/recognize: the user, the kind of picture (11 = screenshot) and the picture as base64. */
    data class AiScheduleRecognizeRequest(val userId: Long, val recognizeType: Int, val image: String)

    /** One recognised entry: times in ms (none for a to-do), the tag name, the sub-tasks. */
    data class AiScheduleItem(
        val title: String? = null,
        val note: String? = null,
        val beginTime: Long? = null,
        val endTime: Long? = null,
        val allDay: Int = 0,
        val category: String? = null,
        val subs: List<String>? = null
    )

    /**
     * Data object of a recognition answer; every parameter has a default, so fields the server
     * leaves out keep an empty list or null.
     */
    data class AiScheduleRecognizeResult(
        val id: Long? = null,
        val schedules: List<AiScheduleItem> = emptyList(),
        val todos: List<AiScheduleItem> = emptyList(),
        val errMsg: String? = null
    )

    /**
     * isSatisfied and isReflow may stay null; Gson leaves null fields out of the body by default,
     * so only the given ones are sent.
     */
    data class AiScheduleFeedbackRequest(val id: Long, val isSatisfied: Int? = null, val isReflow: Int? = null)

    data class AiScheduleFeedbackResult(val code: String? = null, val msg: String? = null)

    /**
     * Serialises [body] with Gson, posts it with a Bearer authorization header and returns the raw
     * answer text as executeSync gives it.
     */
    private fun post(url: String, body: Any, accessToken: String): String? {
        val request = HttpRequest.Builder().setUrl(url)
            .addHeader("Authorization", "Bearer $accessToken")
            .setBody(Gson().toJson(body)).build()
        return request.executeSync(request.execPost(null))
    }

    private fun token(): String = UserManager.apiService.getUserToken()?.access_token ?: ""

    /** Throws when the server cannot be reached; a refusal comes back as [AiScheduleRecognizeResult.errMsg]. */
    fun recognizeSchedule(request: AiScheduleRecognizeRequest, accessToken: String = token()): AiScheduleRecognizeResult {
        val response = post(HTTP_CONSTANTS.URL_AI_SCHEDULE_RECOGNIZE, request, accessToken)
        val json = JsonParser.parseString(response ?: "").asJsonObject
        val data = json.get("data")
        // A code other than "10000", or data that is missing or not an object, gives a result with
        // empty lists and only errMsg set, from msg or empty when msg is absent.
        if (json.get("code")?.asString != "10000" || data == null || !data.isJsonObject) {
            return AiScheduleRecognizeResult(errMsg = json.get("msg")?.asString ?: "")
        }
        return Gson().fromJson(data, AiScheduleRecognizeResult::class.java)
    }

    fun feedbackSchedule(request: AiScheduleFeedbackRequest, accessToken: String = token()): AiScheduleFeedbackResult {
        val response = post(HTTP_CONSTANTS.URL_AI_SCHEDULE_FEEDBACK, request, accessToken)
        // Gson returns null for a null answer, which falls back to a result with null code and
        // msg.
        return Gson().fromJson(response, AiScheduleFeedbackResult::class.java) ?: AiScheduleFeedbackResult()
    }

    fun sendFeedback(request: AiScheduleFeedbackRequest): AiScheduleFeedbackResult = feedbackSchedule(request)

    /** The month background of the tag named [className]; an unknown tag takes the default colour. */
    fun getMonthBgByTagClassName(className: String): String {
        val tag = DaoProvider.scheduleTagTypeDao.findByClassName(className)?.firstOrNull()
        // A tag whose classLogoBackground is null also uses "classify_color_3"; a colour name
        // missing from classifyColorNames yields "monthbg_color_11".
        return TagLogoRepository.classifyColorNames[tag?.classLogoBackground ?: "classify_color_3"] ?: "monthbg_color_11"
    }

    /** Schedules (first) and to-dos (second) of a result; a category that names no local tag is dropped. */
    fun convertAiDataToLocal(
        result: AiScheduleRecognizeResult,
        tags: List<ScheduleTagTypeModel>
    ): Pair<MutableList<ScheduleModel>, MutableList<UncomingScheduleModel>> {
        // Exact, case-sensitive match on className: with tags Work and Study, category "Work"
        // gives "Work", while "work" or null gives null and leaves the row untagged.
        fun tagName(category: String?) = tags.firstOrNull { it.className == category }?.className
        // Schedules without beginTime are dropped; the to-dos below are kept whatever their times.
        val schedules = result.schedules.filter { it.beginTime != null }.map { item ->
            ScheduleModel().apply {
                listingContent = item.title ?: ""
                listingNote = item.note
                className = tagName(item.category)
                // Only allDay 1 stays all-day; 0 or any other value becomes HALF_DAY.
                allDay = if (item.allDay == 1) 1 else AllDayType.HALF_DAY.value
                beginTime = item.beginTime
                // No end time gives a zero-length entry: beginTime 1000 with no endTime yields
                // endTime 1000.
                endTime = item.endTime ?: item.beginTime
                // Recognised entries start with no reminder and the fixed repeat, remind time and
                // bell values below.
                remind = 0
                repeatType = 10
                repeatText = "无"
                allDayRemindTime = "09:00"
                bellString = "LovelyDays-16s"
                longRemind = if (SpManager.getConstantRemindState()) 1 else 0
                aiSubs = item.subs.orEmpty().toMutableList()
            }
        }.toMutableList()
        // To-dos take no times from the item and are always all-day.
        val todos = result.todos.map { item ->
            UncomingScheduleModel().apply {
                listingContent = item.title ?: ""
                listingNote = item.note
                className = tagName(item.category)
                allDay = 1
                remind = 0
                repeatType = 10
                allDayRemindTime = "09:00"
                aiSubs = item.subs.orEmpty().toMutableList()
            }
        }.toMutableList()
        return schedules to todos
    }
}
