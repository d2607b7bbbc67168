/*
 * Collects upcoming reminder alarms and delayed alarms from the local database, turns them into
 * PushMessage records and uploads them in pages to a remote push service, together with a set of
 * message ids to delete. run drives the flow: collectPushMessages fills alarmPair, cleanupAndSync
 * gathers delete ids and counts each page in uploadedPageCount, uploadPushData builds the request
 * body, and pushDataSync posts it, counts successes in syncedPageCount and starts a push-switch
 * sync. Progress lives in instance fields, and enqueueWork builds a new instance per run, so the
 * counters and retryCount start at zero for each enqueued run. The companion also uploads the
 * notification switch settings and debounces re-runs through a main-thread Handler.
 */
package com.calsavik.calendartime.notify

import com.calsavik.calendartime.ErrorLogger
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.AlarmReminderHelper
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DeviceBrand
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.PushMessage
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.PushMessageSwithStatus
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel
import com.calsavik.calendartime.utils.GsonUtils
import java.net.URLEncoder
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * 消息推送 统计工作
 */
class PushMessageWork : Runnable {
    /**
     * Set by collectPushMessages to the filtered alarms and delay alarms. run moves it into a
     * local and clears it before paging, so the per-page marking in pushDataSync's finally block
     * only sees delayAlarmPair.
     */
    private var alarmPair: Pair<List<AlarmModel>, List<DelayAlarmModel>?>? = null
    /**
     * Set by cleanupAndSync to an empty first list and the unsynced delay alarms whose keys go out
     * as deletions. After a successful upload those delay alarms are marked synced.
     */
    private var delayAlarmPair: Pair<List<AlarmModel>, List<DelayAlarmModel>?>? = null
    /**
     * Created through DatabaseManager on first access, so building an instance does not touch the
     * database.
     */
    private val alarmDao by lazy {
        DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
    }

    private val delayAlarmDao by lazy {
        DatabaseManager.getInstance().getDao(
            DelayAlarmDao::class.java,
            DelayAlarmModel::class.java
        )
    }

    /**
     * Channel numbers that mapTypeToChannel returns and buildPushMessage sends as channelType.
     */
    private val typeDefault = 1
    private val typeTwo = 2
    private val typeThree = 3
    private val typeFour = 4
    private val typeFive = 5
    private val typeSix = 6
    private val typeSeven = 7
    private val typeEight = 8
    private val typeNine = 9
    private val typeThirteen = 13

    // 延迟初始化 默认推送内容
    private val mDefaultPushContentBody by lazy {
        ZjzyApplication.getContext().getString(R.string.text_click_view_detail)
    }

    // 重试次数
    private var retryCount = 0

    // 分页上传时已提交与已成功的页数
    private var uploadedPageCount = 0
    private var syncedPageCount = 0

    /**
     * [AlarmModel.type]映射到推送消息通道
     */
    private fun mapTypeToChannel(type: Int): Int {
        // Example: type 3 gives 2, type 14 gives 5, and types 6, 12 and 13 all give 6. A null type
        // reaches here as 0 and, like any unlisted type, falls back to 1.
        return when (type) {
            1 -> typeDefault
            2 -> typeFour
            3 -> typeTwo
            4 -> typeThree
            5 -> typeSeven
            6 -> typeSix
            7,14,15 -> typeFive
            9 -> typeNine
            11 -> typeEight
            12 -> typeSix
            13 -> typeSix
            19 -> typeThirteen
            else -> typeDefault
        }
    }

    /**
     * Title and body come from AlarmReminderHelper.buildReminder. A null result yields an empty
     * title, and collectPushMessages drops every message with an empty title. extraParams carries
     * the alarm's identifying fields as URL-encoded JSON, and isDelay becomes isFullScreen.
     */
    fun buildPushMessage(model: AlarmModel, isDelay: Boolean): PushMessage {
        val addTime = model.addTime ?: 0L
        val notifyContent: Triple<String, String, Int>? =
            AlarmReminderHelper.buildReminder(model, isDelay)
        val title = notifyContent?.first ?: ""
        var content = notifyContent?.second ?: ""
        // isBlank also treats a whitespace-only body as missing and swaps in the lazily loaded
        // default text.
        content = if (content.isBlank()) mDefaultPushContentBody else content
        // For type 1 the payload's alarmTime is the alarm's own alarmTime. For every other type it
        // is showBeginTime. Both default to 0 when null.
        val payload = mapOf(
            "addTime" to addTime,
            "alarmType" to (model.type ?: 0),
            "alarmId" to (model.notifyId ?: 0),
            "longRemind" to (model.extra ?: 0),
            "alarmTime" to if (model.type != 1) {
                model.showBeginTime ?: 0L
            } else {
                model.alarmTime ?: 0L
            }
        )
        var jsonData = GsonUtils.toJson(payload)
        // If encoding throws, jsonData keeps the unencoded JSON and the message is still built.
        try {
            //java.net.URLEncoder.encode方法中将空格转换为+号，URLEncoder
            jsonData = URLEncoder.encode(jsonData, "UTF-8")
        } catch (e: Exception) {
            e.message
        }
        val time: Long = model.alarmTime ?: 0L
        val channel = mapTypeToChannel(model.type ?: 0)
        // Adds ".caf" when it is missing: "bell" becomes "bell.caf", while "bell.caf" is kept as
        // is. A null or empty sound uses the fixed default file name.
        val sound = when {
            !model.sound.isNullOrEmpty() -> model.sound!!
                .let { if (it.endsWith(".caf")) it else "$it.caf" }

            else -> "LovelyDays-16s.caf"
        }

        // Type 2 uses addTime formatted with timeFormat4 plus a trailing "0", which matches the
        // key cleanupAndSync builds for type 2 delete ids in one of its branches. Other types use
        // addTime as a decimal string.
        val pushTime = if (model.type != 2) {
            addTime.toString()
        } else {
            "${TimeUtils.formatTime(addTime, TimeUtils.timeFormat4)}0"
        }
        return PushMessage(
            pushTime = pushTime,
            title = title,
            content = content,
            extraParams = jsonData,
            alarmTime = time,
            channelType = channel,
            isFullScreen = isDelay,
            isSharedReport = model.isShare == 1,
            sound = sound
        )
    }

    // 构建一条测试数据
    private fun buildTestMessage(): PushMessage {
        // Fixed sample message whose alarmTime is one minute (60 × 1000 ms) after the current
        // time.
        val addTime = System.currentTimeMillis().toString()
        val map = mapOf("123" to "abc")
        var jsonData = GsonUtils.toJson(map)
        try {
            jsonData = URLEncoder.encode(jsonData, "UTF-8")
        } catch (e: Exception) {
            e.message
        }
        val currTime = System.currentTimeMillis() + 60 * 1000
        LogUtils.log("PushMessageWork", "pushTime:${Date(currTime)}")
        return PushMessage(
            pushTime = addTime,
            title = "技术是第一生产力",
            content = "大力发展科学技术",
            extraParams = jsonData,
            alarmTime = currTime,
            channelType = 1
        )
    }

    private fun collectPushMessages(): List<PushMessage> {
        // Only alarms whose alarmTime is later than now are kept. A null alarmTime counts as 0, so
        // those are dropped. Regular alarm messages come first in the list, then delay-alarm
        // messages.
        val currTime = System.currentTimeMillis()
        val alarms = alarmDao.getUnsyncedRemotePushAlarms()
            .filter { (it.alarmTime ?: 0) > currTime }
        val delayAlarms = delayAlarmDao.queryPendingRemotePush()
            .filter { (it.alarmTime ?: 0) > currTime }
        // Delay alarms are copied into AlarmModel so buildPushMessage can handle both kinds.
        // Sound, extra and isShare are not copied, and a null deleteState falls back to
        // DeleteState.DEFAULT.
        val delayToAlarms = delayAlarms.map { delayAlarm ->
            AlarmModel().apply {
                addTime = delayAlarm.addTime
                notifyId = delayAlarm.notifyId
                alarmTime = delayAlarm.alarmTime
                type = delayAlarm.type
                showBeginTime = delayAlarm.showBeginTime
                deleteState = delayAlarm.deleteState ?: DeleteState.DEFAULT.value
            }
        }

        val list = alarms.map { alarm ->
            buildPushMessage(alarm, false)
        }.filter { it.title.isNotEmpty() }
            .toMutableList()
        val delayList = delayToAlarms.map { alarm ->
            buildPushMessage(alarm, true)
        }.filter { it.title.isNotEmpty() }
        list.addAll(delayList)
        val testMessage = buildTestMessage()
        LogUtils.log("PushMessageWork", "testMessage:$testMessage")
        // The pair holds the whole time-filtered lists, including alarms whose messages were
        // dropped for an empty title, so those are marked synced too once the pages succeed.
        alarmPair = Pair(alarms, delayAlarms)
        return list
    }

    /**
     * Sends the stored device token, device model, report time, count and time to the report
     * endpoint. The analytics event with the count is recorded only when reportPushStatus returns
     * true.
     */
    fun reportNotificationStats(count: Int, time: Long, targetId: Long) {
        val payload = mapOf(
            "PushToken" to SpManager.getCommStringValue(
                "DeviceToken",
                ""
            ),
            "DeviceModel" to Build.MODEL,
            "ReportTime" to System.currentTimeMillis(),
            "NotificationCount" to count,
            "NotificationTime" to time
        )
        val jsonData = GsonUtils.toJson(payload)
        if (
            reportPushStatus(
                AppConstants.channelName, AppConstants.packageName,
                AppConstants.buildFlavor, jsonData
            )
        ) {
            // 记录推送成功的统计数值
            Analytics.onEvent("localPushUpdate", count.toString())
        }
    }


    /**
     * 上传推送数据
     * @return [Pair.first] 失败时的返回内容, [Pair.second] 成功时的返回内容
     */
    private fun pushDataSync(
        channel: String,
        packageName: String,
        buildFlavor: String,
        jsonParam: String,
        isFirstReport: Boolean,
        delMessageIds: Set<String>
    ): Pair<String, String?> {
        val url =
            "https://api.push-service.example/v3/TpMessage?v=$channel&package=$packageName&qid=$buildFlavor"
        // The Authorization header is added only when a logged-in access token is present.
        // Otherwise the request goes out without it.
        var token = UserManager.apiService.getUserToken()?.access_token ?: ""
        val httpRequest = HttpRequest.Builder()
            .setUrl(url)
            .setBody(jsonParam).apply {
                if (token.isNotEmpty()) {
                    addHeader("Authorization", "Bearer $token")
                }
            }.build()
        var isSuccess = false
        val body = httpRequest.execPost(null)
        // execPost(null) gives the request body, and executeSync returns the raw response text
        // that the rest of this method parses.
        val result = httpRequest.executeSync(body)
        Logger.log("PushMessageWork") {
            "pushMessage->$jsonParam"
        }

        Logger.log("PushMessageWork") {
            "result->$result"
        }
        try {
            val resultData = ZhttpIntegral.parseSyncWrapper(result)
            // A null parse result counts as failure: an error text capped at 1000 characters is
            // uploaded, and the raw result comes back in Pair.first.
            if (resultData == null) {
                var msg = "pushMessage异常:\n result:$result\n ip:${ResourceUtils.getHostIp(url)}\n url:$url \nbody:$jsonParam"
                if (msg.length > 1000) msg = msg.substring(0, 1000)
                ZhttpIntegral.uploadError2DD(result, msg)
                return Pair(result, null)
            }
            if (ErrorLogger.isDebug()) {
                LogUtils.log("HttpUtils:TASK", resultData)
            }
            // On success, alarms with the deleted ids get state 0. The first-report flags are
            // cleared, and clearOldToken is emptied, so OldPushToken is sent only until one upload
            // succeeds. The push-switch sync then runs in the background with this call's
            // isFirstReport.
            DaoProvider.alarmDao?.updateStateByIds(delMessageIds, 0)
            isSuccess = true
            // run compares this with uploadedPageCount to decide whether the collected alarms may
            // be marked synced.
            syncedPageCount += 1
            SpManager.commonSetBool(pushFirstReportKey, false)
            SpManager.commonSetBool(pushFirstModifyKey, false)
            SpManager.setKeyNotFirst(firstModifySwitchKey)
            SpManager.setCommString("clearOldToken", "")
            ThreadUtils.runInBackground {
                syncPushSwitch(isFirstReport)
            }
            return Pair("", result)
        } catch (e: Exception) {
            var msg = "pushMessage异常:\n result:$result\n ip:${ResourceUtils.getHostIp(url)}\n url:$url \nbody:$jsonParam"
            if (msg.length > 1000) msg = msg.substring(0, 1000)
            ZhttpIntegral.uploadError2DD(result, msg)
            e.printStackTrace()
            return Pair(result, null)
        } finally {
            // 其中一条数据执行失败，延迟1S重试
            if (!isSuccess && retryCount < 1) {
                retryCount += 1
                runBlocking {
                    delay(1000)
                    Logger.log("PushMessageWork") {
                        "retry on pushDataSync()"
                    }
                    pushDataSync(channel, packageName, buildFlavor, jsonParam, isFirstReport, delMessageIds)
                }
            }
            // 接口上报有失败的数据，数据暂不清除，延迟重试
            if (isSuccess && (alarmPair != null || delayAlarmPair != null)) {
                alarmDao.markAlarmsSynced(
                    alarmPair?.first,
                    delayAlarmPair?.first,
                )
                delayAlarmDao.markSynced(
                    alarmPair?.second,
                    delayAlarmPair?.second
                )
            }
        }
    }




    /**
     * Success only when the response JSON has a "code" equal to the string "10000". A different
     * code logs "Pushfailstat" with the response msg. An unparsable response logs the exception
     * message, and the method returns false.
     */
    private fun reportPushStatus(
        channel: String,
        packageName: String,
        buildFlavor: String,
        jsonParam: String
    ): Boolean {
        val url =
            "https://api.push-service.example/v3/report?v=$channel&package=$packageName&qid=$buildFlavor"
        var token = UserManager.apiService.getUserToken()?.access_token ?: ""
        val httpRequest = HttpRequest.Builder()
            .setUrl(url)
            .setBody(jsonParam).apply {
                if (token.isNotEmpty()) {
                    addHeader("Authorization", "Bearer $token")
                }
            }.build()
        var isSuccess = false
        val body = httpRequest.execPost(null)
        val result = httpRequest.executeSync(body)
        try {
            val json = JSONObject(result)
            val code = json.optString("code")
            val msg = json.optString("msg")
            isSuccess = code == "10000"
            if (!isSuccess) {
                Analytics.onEvent("Pushfailstat", msg)
            }
        } catch (e: Exception) {
            Analytics.onEvent("Pushfailstat", e.message.toString())
        }
        return isSuccess
    }

    /**
     * The device token comes from the application, or from the stored "DeviceToken" when that is
     * empty. With no token at all, nothing is sent. Nothing is sent either when a user is logged
     * in but the stored sync data version is empty.
     */
    private fun uploadPushData(delMessageIds: Set<String>, alarms: List<PushMessage>) {
        val curr = ZjzyApplication.deviceToken ?: ""
        var curr2 = curr.ifEmpty {
            SpManager.getCommStringValue("DeviceToken", "")
        }
        if (curr2.isNotEmpty()) {
            var token = UserManager.apiService.getUserToken()?.access_token ?: ""
            // 已登录用户
            val noFirstSync = token.isNotEmpty() && SpManager.getSyncDataVersion().isEmpty()
            if (!noFirstSync) {
                val channel = SpManager.getCommStringValue(
                    "DeviceChannel",
                    ""
                )
                // Uses the lowercased Build.BRAND when the stored channel equals the ALI push type
                // name or DeviceUtils reports a brand channel. Otherwise it uses DeviceBrand's
                // brand, trimmed below.
                val tokenChannel =
                    if (channel == PushManager.PushType.ALI.name || DeviceUtils.isBrandChannel(ZjzyApplication.getContext())) {
                        Build.BRAND.lowercase()
                    } else {
                        DeviceBrand.INSTANCE.getBrand()
                    }
                // && binds tighter than ||, so this is true when user info loads and
                // pushFirstReport is still first, or whenever pushFirstModify is still first.
                val isFirstReport =
                    UserManager.apiService.loadUserInfo() != null && SpManager.commonCheckFirst(
                        pushFirstReportKey
                    ) || SpManager.commonCheckFirst(pushFirstModifyKey)
                // Gson serializes the delete id set and the PushMessage list as JSON arrays.
                // CurrVersion sends the stored sync data version.
                val payload: Map<String, Any> = mapOf(
                    "TokenChannel" to tokenChannel.trim(),
                    "PushToken" to curr2,
                    "PushChannel" to SpManager.getCommStringValue(
                        "DeviceChannel",
                        ""
                    ),
                    "OldPushToken" to SpManager.getCommStringValue(
                        "clearOldToken",
                        ""
                    ),
                    "IsFirstReport" to isFirstReport,
                    "IsMigration" to SpManager.commonCheckFirst(firstModifySwitchKey),
                    "ChannelId" to "",
                    "DelMessage" to delMessageIds,
                    "AddMessage" to alarms,
                    "SoundPath" to "/raw/bell13",
                    "CurrVersion" to SpManager.getSyncDataVersion()
                )

                val jsonData = GsonUtils.toJson(payload)

                pushDataSync(
                    channel = AppConstants.channelName,
                    packageName = AppConstants.packageName,
                    buildFlavor = AppConstants.buildFlavor,
                    jsonParam = jsonData,
                    isFirstReport = isFirstReport,
                    delMessageIds = delMessageIds
                )
            }
        }
    }

    override fun run() {
        //查询保存所有的提醒消息
        try {
            // With reminders disabled, this uploads empty add and delete lists directly. That
            // skips cleanupAndSync, so neither its stored deletions nor the page counters are
            // involved.
            if (!AlarmReminderHelper.alwaysEnabled()) {
                // 关闭系统消息提醒后上传空数据
                uploadPushData(mutableSetOf(), emptyList())
                return
            }
            val data = collectPushMessages()
            if (data.isEmpty()) {
                // With nothing to add, cleanupAndSync can still send deletions. alarmPair stays
                // set here, so a successful upload marks it through pushDataSync's finally block.
                cleanupAndSync(data)
            } else {
                // 分页上传
                val totalCount = data.size
                val pageSize = 1000
                var pageIndex = 0
                // Page count is size / 1000 + 1. For example, 2500 messages give 3 pages (0–999,
                // 1000–1999, 2000–2499). Exactly 1000 give 2 pages, the second an empty
                // subList(1000, 1000), which is uploaded only if deletions or an old token are
                // pending.
                val totalPages = totalCount / pageSize + 1
                // The collected alarms are marked synced once, after every uploaded page succeeds.
                val pagedAlarmPair = alarmPair
                alarmPair = null
                uploadedPageCount = 0
                syncedPageCount = 0
                // Each page calls cleanupAndSync again, so the delay-alarm delete ids and stored
                // deletions are re-queried and resent with every page.
                while (pageIndex < totalPages) {
                    val pageData = data.subList(
                        pageIndex * pageSize,
                        ((pageIndex + 1) * pageSize).coerceAtMost(totalCount)
                    )

                    cleanupAndSync(pageData)

                    pageIndex++
                }
                // Alarms are marked synced only if at least one page was uploaded and every
                // uploaded page succeeded. Pages that cleanupAndSync returned from early count on
                // neither side.
                if (syncedPageCount > 0 && syncedPageCount == uploadedPageCount) {
                    alarmDao.markAlarmsSynced(pagedAlarmPair?.first, null)
                    delayAlarmDao.markSynced(pagedAlarmPair?.second, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception reruns the whole of run on this same instance after one second,
            // sharing retryCount with pushDataSync's retry.
            if (retryCount < 1) {
                retryCount += 1
                runBlocking {
                    delay(1000)
                    LogUtils.log("PushMessageWork", "retry on doWork()")
                    this@PushMessageWork.run()
                }
            }
        }
    }

    private fun cleanupAndSync(pageData: List<PushMessage>) {
        // Collects delete keys from the unsynced delay alarms, sets each alarm's fk to its addTime
        // string, and adds the ids stored under "key_push_alarm_del". groupBy is used only for its
        // keys, so alarms with the same key collapse into one id.
        val delMessageIds = mutableSetOf<String>()

        val rawDelayList = delayAlarmDao.queryUnsyncedRemotePush()
        delayAlarmPair = Pair(mutableListOf(), rawDelayList)

        val isOldTargetClean = SpManager.commonCheckFirst("deloldtarget")

        rawDelayList.map {
            it.fk = it.addTime.toString()
            it
        }
            .groupBy {
                // Type 2 alarms use the timeFormat4 key plus "0" while isOldTargetClean is false.
                // All other cases use the plain addTime string. The !! throws on a null addTime in
                // that branch, which run's catch handles.
                if (it.type == 2 && !isOldTargetClean) {
                    "${TimeUtils.formatTime(it.addTime!!, TimeUtils.timeFormat4)}0"
                } else {
                    it.addTime.toString()
                }
            }.let { map ->
                delMessageIds.addAll(map.keys) // 收集删除
            }

        // Runs after the flag was read above, so the key format chosen on this call reflects the
        // flag as it was before the call.
        SpManager.setKeyNotFirst("deloldtarget")
        delMessageIds.addAll(
            SpManager.getStringSet(
                "key_push_alarm_del",
                mutableSetOf()
            )
        )
        // Nothing is sent when there are no deletions, no messages on this page and no old token
        // to clear.
        if (delMessageIds.isEmpty() && pageData.isEmpty() && SpManager.getCommStringValue(
                "clearOldToken",
                ""
            ).isEmpty()
        ) return
        // Counted before the upload so that run can compare it with syncedPageCount, which
        // pushDataSync raises only on success.
        uploadedPageCount += 1
        uploadPushData(delMessageIds, pageData)
    }

    companion object {
        /**
         * Flag keys checked through SpManager.commonCheckFirst and cleared with commonSetBool or
         * setKeyNotFirst by the upload and switch code.
         */
        const val pushFirstReportKey = "pushFirstReport" // 首次上报的key
        const val pushFirstModifyKey = "pushFirstModify" // 首次修改开关的key
        const val firstReportSwitchKey = "first_report_push_switch" // push开关首次上报的key
        const val firstModifySwitchKey = "first_modify_push_switch_6.4.3.1" // push开关首次修改的key
        const val firstModifySwitchChangeDbKey = "first_modify_push_switch_change_db_6.4.3.1"
        /**
         * 添加到工作队列
         */
        fun enqueueWork() {
            // Each call runs a new instance in the background, so page counters and retryCount
            // start at zero.
            ThreadUtils.runInBackground(PushMessageWork())
        }

        /**
         * 首次上报或推送开关尚未上报时同步推送开关
         * @param isFirstReport  是否首次上报
         */
        fun syncPushSwitch(
            isFirstReport: Boolean,
        ) {
            // Sends the switch state only for a first report, or while firstReportSwitchKey is
            // still first. updatePushSwitch clears that key on success, so later calls skip the
            // request.
            if (isFirstReport || SpManager.commonCheckFirst(firstReportSwitchKey)) {
                updatePushSwitch(
                    v = AppConstants.channelName,
                    packageName = AppConstants.packageName,
                    qid = AppConstants.buildFlavor,
                    isCancelDevice = false,
                    token = ""
                )
            }
        }

        /**
         * 通用的网络请求方法
         * @param v  渠道名称
         * @param packageName  包名
         * @param qid  编译版本 qid
         * @param isFirstReport  是否首次上报
         * @param token  token
         * @return Pair<String,String?> first:失败时的返回内容或异常信息，second:成功时的返回内容
         */
        fun updatePushSwitch(
            v: String,
            packageName: String,
            qid: String,
            isCancelDevice: Boolean,
            token: String,
            pushToken: String = "",
            isFirstReport: Boolean = false
        ): Pair<String, String?> {
            // The three stored notification booleans become a PushMessageSwithStatus. That object
            // is serialized to JSON and then placed as a string under "PushSwitch", so the body
            // carries JSON nested inside a string.
            val notify_schedule = SpManager.getCommonBool("notify_schedule")
            val notify_target = SpManager.getCommonBool("notify_target")
            val def_next_day_notify_schedule = SpManager.getCommonBool("def_next_day_notify_schedule")
            val payload: PushMessageSwithStatus = PushMessageSwithStatus(
                timeLine = notify_schedule,
                delayLine = notify_target,
                delayback = def_next_day_notify_schedule
            )
            val jsonPushSwitch = GsonUtils.toJson(payload)

            val mapBodyData: Map<String, Any> = mapOf(
                "PushSwitch" to jsonPushSwitch.toString(),
                "PushToken" to pushToken.ifEmpty {
                    SpManager.getCommStringValue(
                        "DeviceToken",
                        ""
                    )
                },
                "TokenChannel" to if (ZjzyApplication.pushChannel == PushManager.PushType.ALI || DeviceUtils.isBrandChannel(
                        ZjzyApplication.getContext()
                    )
                ) {
                    Build.BRAND.lowercase()
                } else {
                    DeviceBrand.INSTANCE.getBrand()
                },
                "CancelDevice" to isCancelDevice
            )
            val jsonBodyData = GsonUtils.toJson(mapBodyData)

            val url =
                "https://api.push-service.example/v3/tpSwitch?v=$v&package=$packageName&qid=$qid"
            // When cancelling a device, the caller's token is used. Otherwise the current login
            // token is used, and the header is omitted if it is empty.
            var token = if (isCancelDevice) {
                token
            } else {
                UserManager.apiService.getUserToken()?.access_token ?: ""
            }
            val httpRequest = HttpRequest.Builder()
                .setUrl(url)
                .setBody(jsonBodyData).apply {
                    if (token.isNotEmpty()) {
                        addHeader("Authorization", "Bearer $token")
                    }
                }.build()
            val body = httpRequest.execPost(null)
            val result = httpRequest.executeSync(body)

            return try {
                val resultData = ZhttpIntegral.parseSyncWrapper(result)
                // A null parse result returns the raw response in Pair.first after uploading an
                // error text capped at 1000 characters. Exceptions return their message instead.
                if (resultData == null) {
                    var msg = "pushMessage异常:\n result:$result\n url:$url \nbody:$jsonBodyData"
                    if (msg.length > 1000) msg = msg.substring(0, 1000)
                    ZhttpIntegral.uploadError2DD(result, msg)
                    Pair(result, null)
                } else {
                    if (ErrorLogger.isDebug()) {
                        LogUtils.log("HttpUtils:TASK", resultData)
                    }
                    // firstReportSwitchKey is cleared only when isFirstReport is false, which is
                    // the default for this parameter.
                    if (!isFirstReport) SpManager.setKeyNotFirst(firstReportSwitchKey)
                    Pair("", result)
                }
            } catch (e: Exception) {
                Pair(e.message ?: "", null)
            }
        }
        /**
         * The main-thread Handler is created the first time handler is read.
         */
        private val mainHandlerLazy = lazy {
            Handler(Looper.getMainLooper())
        }

        /**
         * 主线程Handler
         */
        val handler by mainHandlerLazy

        /**
         * A single Runnable instance, so removeCallbacks in schedulePushRetry can cancel a run
         * that is already pending.
         */
        private val workRunnable = Runnable {
            enqueueWork()
        }


        /**
         * Debounces re-runs: each call cancels any pending run and posts a new one 800 ms later,
         * so several calls within that window start only one run. removeMessages(0) also removes
         * any what = 0 messages queued on this shared main handler.
         */
        fun schedulePushRetry() {
            handler.removeCallbacks(workRunnable)
            handler.removeMessages(0)
            handler.postDelayed(workRunnable, 0.8e3.toLong())
        }
    }
}
