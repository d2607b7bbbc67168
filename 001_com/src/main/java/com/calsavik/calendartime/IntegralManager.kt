package com.calsavik.calendartime

import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.TaskDescStateBean
import com.app.modelintegral.data.bean.TaskInfoBean
import com.app.modelintegral.data.bean.UserInfoBean
import com.app.modelintegral.event.RefreshTaskStatus
import org.greenrobot.eventbus.EventBus

/**
 * The points service as the task centre and the early-rise challenge use it: the signed-in account's tasks, completing
 * a task, the points profile and the server's error texts. Built on [UserManager] (account, token, points repository)
 * and [ZhttpIntegral]; every call may block, so it runs off the main thread.
 */
object IntegralManager {

    /** Today's tasks from the server (kept in the points repository); the kept ones when the server can't be asked; null when signed out. */
    @JvmStatic
    fun getTaskDescState(): TaskDescStateBean? = refreshTasks(IntegralConstants.appId, IntegralConstants.appKey, IntegralConstants.appSecret)
        ?: UserManager.integralRepository.taskDescState

    /** Asks the server for the task state and keeps it; null when signed out or the request failed. */
    @JvmStatic
    fun refreshTasks(v: String, packageName: String, qid: String): TaskDescStateBean? {
        val token = UserManager.apiService.getUserToken()?.access_token ?: return null
        if (UserManager.apiService.loadUserInfo() == null) return null
        return ZhttpIntegral.getTaskStatus(v, packageName, qid, token).second
    }

    /** Tasks the lists leave out: the newcomer points and the doubled sign-in are claimed elsewhere. */
    @JvmStatic
    fun isTaskHidden(task: TaskInfoBean): Boolean = UserManager.integralRepository.isNoobOrDoubleCheckin(task)

    /** Completes a step of task [unionName]; true with the server's message, else false with its error code. A success keeps the new balance and reloads the task lists. */
    @JvmStatic
    fun completeTask(unionName: String, v: String, packageName: String, qid: String, deviceId: String): Pair<Boolean, String> {
        val token = UserManager.apiService.getUserToken()?.access_token ?: return Pair(false, "401")
        val result = ZhttpIntegral.completeTask(v, packageName, qid, token, unionName, deviceId)
        if (result.first) {
            refreshTasks(v, packageName, qid)
            EventBus.getDefault().post(RefreshTaskStatus())
        }
        return result
    }

    /** The points profile of the signed-in account (balance, amount), as last loaded. */
    @JvmStatic
    fun userInfo(): UserInfoBean? = UserManager.apiService.loadUserInfo()

    /** Loads the points profile of the signed-in account from the server; true when it came. */
    @JvmStatic
    fun refreshUserInfo(v: String, packageName: String, qid: String): Pair<Boolean, String> =
        UserManager.apiService.fetchUserInfo(v, packageName, qid, false, "积分")

    /** The text for a failed points request (its code or answer), or "". */
    @JvmStatic
    fun errorMessage(code: String?): String = UserManager.getErrorMessage(code)

    /** The early-rise challenge's requests. */
    @JvmStatic
    fun attendanceApi(): AttendanceApi = AttendanceApi
}
