/*
 * Synchronises the app's local records (schedules, to-dos, targets, pomodoros, diaries, courses,
 * tags and more) with a remote service in both directions. A pull reads the stored sync version
 * and access token and fetches a main result plus cursor-paged schedule and to-do batches into one
 * LocalAllDataBean. It then hands the bean to dealRespData, which merges it category by category
 * through the DAOs, and saves the new version only afterwards. A push sends a prepared JSON body;
 * on a success code it marks each pushed local row as synced or deletes it, then merges any data
 * in the response through the same dealRespData. Both paths report their outcome by broadcasting
 * intents to RemindReceiver, and first-run progress is kept in SpManager flags.
 */
package com.calsavik.calendartime.data

import android.content.Intent
import android.util.Log

import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserToken
import com.google.gson.Gson
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.VersionManager
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.syncbean.LocalAllDataBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.notify.RemotePushReceiver
import com.calsavik.calendartime.receiver.RemindReceiver
import com.calsavik.calendartime.reportCrash
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDelDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubRelateDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleOperateRecordDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao
import com.calsavik.calendartime.ui.schedule.dao.StickerDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.WeekNoteModelDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleDefaultTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetSortDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

/**
 * Holds no fields of its own; everything a sync run remembers between calls lives in SpManager,
 * CalendarPrefs and the database.
 */
object ZHttpDataSync {

    /**
     * 同步数据传送
     */
    fun pullScheduleAndTargetData(uid: String) {
        // This runs when the local version string starts with the given prefix and the one-time
        // flag is not yet set. The flag is then set and the stored sync version is cleared, so
        // this run reads an empty mid2 and behaves as a pull with no prior version. Later runs
        // skip the reset because the flag stays set.
        val localVersion = VersionManager.getLocalVersionStr()
        if (localVersion.startsWith("V021/V020")) {
            val prefs = CalendarPrefs
            if (!prefs.isForceUpdateV21) {
                prefs.setForceUpdateV21()
                SpManager.saveSyncDataVersion("")
            }

        }
        val localVersionV27 = VersionManager.getLocalVersionStr()
        // The same one-time reset for a second version prefix, tracked by its own flag, so this
        // reset also happens at most once while that flag is kept.
        if (localVersionV27.startsWith("V027/")) {
            val prefs = CalendarPrefs
            if (!prefs.isForceUpdateV27) {
                Log.d("数据升级", "升级异常进行校正 V027")
                prefs.setForceUpdateV27()
                SpManager.saveSyncDataVersion("")
            }
        }
        // mid2 is the version saved after the last successful merge. An empty value marks a pull
        // with no prior version, and mid2.length == 0 is what every event sent from this run
        // reports as loginFirstPull.
        val mid2 = SpManager.getSyncDataVersion()
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token ?: ""
        // Without an access token the method returns before any request and without broadcasting a
        // pull event, so listeners receive nothing for this case.
        if (accessToken.isBlank()) {
            return
        }

        val syncKeyPrefix = "PullSync_830"
        val mid = listOf(
            "slist",
            "todolist",
            "sp",
        )
        // true once the main result and the batched slist/todolist have all been pulled before
        val allFirstPullsDone = !SpManager.commonCheckFirst("${syncKeyPrefix}MainResult") && !SpManager.commonCheckFirst("${syncKeyPrefix}slist") && !SpManager.commonCheckFirst("${syncKeyPrefix}todolist")

        // Chooses which types the main request asks for. Example: with no stored version and none
        // of the three stages finished, allFirstPullsDone is false and all three types are
        // requested. Once a version is stored, or once all three stages have finished, only "sp"
        // is requested.
        val midres = if (mid2.length == 0 && !allFirstPullsDone) {
            mid
        } else {
            listOf("sp")
        }
        var allDataBean: LocalAllDataBean? = null
        var pulledVersion: String? = null
        // The main request is skipped when the main result was merged on an earlier run but at
        // least one batch stage was not. An empty bean is used instead, so this run only fetches
        // the unfinished batches. In every other case the main request is sent.
        if (!SpManager.commonCheckFirst("${syncKeyPrefix}MainResult") && !allFirstPullsDone) {
            allDataBean = LocalAllDataBean()
        } else {
            // The request carries the stored version mid2, the chosen type list and the access
            // token. result.second holds the response body, which may be null.
            val result = UserManager.integralRepository.pullData(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.getBuildFlavor(),
                mid2,
                midres,
                accessToken,
                false
            )
            // A null body is turned into "", so a missing and an empty response are handled alike.
            val respData: String = result.second ?: ""
            // A blank body leaves allDataBean null, which leads to the "result is null or empty"
            // event further down without any merge.
            if (!respData.isBlank()) {
                try {
                    // If formJson returns null without throwing, allDataBean stays null, no
                    // version is kept, and the run ends with the null-result event below.
                    allDataBean = LocalAllDataBean.formJson(result.second)
                    if (allDataBean != null) {
                        // The new version is kept only when the body parsed into a bean, and is
                        // saved once the merge succeeds. A missing "currversion" stores "", which
                        // makes the next pull a full one again.
                        val dataJson = JSONObject(respData).optJSONObject("data")?.optString("currversion")
                        pulledVersion = dataJson ?: "" // 存入version标志，等下次同步数据
                    }
                } catch (e: Exception) {
                    // A body that throws while parsing is reported as a failed pull. At most the
                    // first 2000 characters of the body are logged off the calling thread, and the
                    // method returns, so no merge runs and the stored version stays as it was.
                    sendPullEvent(false, "发送合并通知", e.toString(), "", "pull", mid2.length == 0)
                    ThreadUtils.runInBackground {
                        // Example: a 5000-character body is cut to its first 2000 characters,
                        // while a 300-character body is logged whole.
                        val limitedPull = if (respData.length > 2000) respData.substring(0, 2000) else respData
                        ZhttpIntegral.updateLogException("http", "处理同步数据异常:$e,lastversion:$mid2,pullInfo:${limitedPull}")
                    }
                    return
                }
            }

        }
        if (allDataBean != null) {
            // runBlocking lets this blocking method call the suspending pullAllBatchData; the
            // calling thread waits until all batch pages have been handled.
            runBlocking {
                // A local val is taken because a captured var cannot be smart-cast inside the
                // lambda. The elvis return is reached only if the bean is null.
                val bean = allDataBean ?: return@runBlocking
                val gson = Gson()
                for (dataType in listOf("slist", "todolist")) {
                    if (SpManager.commonCheckFirst(syncKeyPrefix + dataType) && pullAllBatchData(dataType, accessToken, gson, bean)) {
                        SpManager.setKeyNotFirst(syncKeyPrefix + dataType)
                    }
                }
            }
        }
        if (allDataBean != null) {
            try {
                // The MainResult flag is set before the merge, so it stays set even if
                // dealRespData throws. The version, by contrast, is saved only after the merge
                // returns.
                SpManager.setKeyNotFirst("${syncKeyPrefix}MainResult")
                // Passes the bean already built, so the empty first argument is never parsed. The
                // result pair says whether any category changed and lists the changed categories,
                // comma-separated.
                val dealRespData = dealRespData("", mid2, allDataBean)
                // pulledVersion is null when the main request was skipped or no bean was parsed;
                // the stored version is then left unchanged.
                pulledVersion?.let { SpManager.saveSyncDataVersion(it) }
                // Tag sync and the alarm service start only after the local tables hold the merged
                // rows, so both see the pulled data.
                UserCache.requestTagSync(uid) // 同步标签信息
                UserCache.startAlarmService()
                sendPullEvent(dealRespData.first, "发送通知合并", "", dealRespData.second, "pull", mid2.length == 0)

            } catch (e: Exception) {
                // Any exception from the merge, a DAO or the follow-up calls is reported as a
                // failed pull. Its message is logged in the background, truncated to 2000
                // characters, and a null or blank message is not logged at all.
                sendPullEvent(false, "发送合并通知", e.toString(), "", "pull", mid2.length == 0)
                ThreadUtils.runInBackground {
                    val message = e.message ?: ""
                    val limitedPull = if (message.length > 2000) message.substring(0, 2000) else message
                    if (message.isBlank()) return@runInBackground
                    ZhttpIntegral.updateLogException("http", "处理同步数据异常:$e,lastversion:$mid2,pullInfo:${limitedPull}")
                }

            }

        } else {
            // Reached when no bean exists: a blank main response, or a parse that returned null.
            sendPullEvent(false, "发送合并通知", "result is null or empty", "", "pull", mid2.length == 0)
        }
    }

    /**
     * Merges every non-empty list of a LocalAllDataBean into its table. It returns true when any
     * DAO reported a change, together with the comma-separated names of those categories. When
     * dataBean is given, respData is ignored; otherwise respData is parsed, and a null parse
     * returns (false, ""). Example: if only the tag and memo merges report changes, the result is
     * (true, "tags,memos").
     */
    private fun dealRespData(respData: String, mid2: String, dataBean: LocalAllDataBean? = null): Pair<Boolean, String> {
        var pullName = ""
        val localAllDataBean = dataBean ?: LocalAllDataBean.formJson(respData) ?: return Pair(false, "")
        // run gives the block access to the bean's lists by name. The hasNew declared inside
        // shadows the outer val, which receives the block's last expression.
        val hasNew = localAllDataBean.run {
            var hasNew = false
            if (!birthScheduleList.isNullOrEmpty()) {
                // Each block below has one shape: skip a null or empty list, merge it through its
                // DAO, and, if the DAO reports a change, append the category name and set hasNew.
                // A DAO that throws aborts the remaining categories, and the caller's catch
                // handles it.
                if (DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java,BirthScheduleModel::class.java).syncBirthSchedules(birthScheduleList!!)) {
                    pullName += "birth,"
                    hasNew = true
                }
            }
            if (!scheduleTagTypeList.isNullOrEmpty()) {
                val scheduleTagTypeDao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java,ScheduleTagTypeModel::class.java)
                if (scheduleTagTypeDao.syncTags(scheduleTagTypeList!!)) {
                    pullName += "tags,"
                    hasNew = true
                }
            }
            if (!cu.isNullOrEmpty()) {
                if (DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java,TagAssociatedPersonnelModel::class.java).mergePersons(cu!!)) {
                    pullName += "cu,"
                    hasNew = true
                }
            }
            if (!su.isNullOrEmpty()) {
                if (DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java).mergeRemotePersons(su!!)) {
                    pullName += "su,"
                    hasNew = true
                }
            }
            // These two sets carry ids between merges, so the order below matters. Finished-state
            // ids feed the schedule merge, and schedule ids feed the to-do merge. Moving a block
            // ahead of the one that fills its set would hand it an empty set.
            val syncedChildScheduleIds = linkedSetOf<Long>()
            val syncedScheduleIds = linkedSetOf<Long>()
            if (!sd.isNullOrEmpty()) {
                val scheduleFinishedDao = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
                // This syncTags returns a pair: whether anything changed, and ids gathered during
                // the merge, which go into the schedule merge next.
                val finishedImport = scheduleFinishedDao.syncTags(sd!!)
                if (finishedImport.first) {
                    pullName += "sd,"
                    hasNew = true
                }
                syncedChildScheduleIds.addAll(finishedImport.second)
            } else {
                syncedChildScheduleIds.clear()
            }
            if (!scheduleList.isNullOrEmpty()) {
                val scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java,ScheduleModel::class.java)
                // The schedule merge receives the finished-state ids and returns the ids it
                // synced, which the to-do step needs.
                val scheduleImport = scheduleDao.syncSchedules(scheduleList!!, syncedChildScheduleIds)
                if (scheduleImport.first) {
                    pullName += "schedule,"
                    hasNew = true
                }
                syncedScheduleIds.addAll(scheduleImport.second)
            } else {
                // With no schedules in the data, ids are still collected through the ScheduleDao
                // from the finished-state ids, so the to-do step below receives ids either way.
                val scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                syncedScheduleIds.addAll(scheduleDao.collectSyncedIds(syncedChildScheduleIds))
            }
            if (!uncomingScheduleList.isNullOrEmpty()) {
                val todoScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                // The to-do merge gets the schedule ids.
                if (todoScheduleDao.mergeSyncedSchedules(uncomingScheduleList!!, syncedScheduleIds)) {
                    pullName += "uncoming,"
                    hasNew = true
                }
            } else {
                // With no to-dos pulled, the DAO instead updates finished states for the schedule
                // ids. The set is then cleared, as nothing later reads it.
                val todoScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                todoScheduleDao.syncFinishedStates(syncedScheduleIds)
                syncedScheduleIds.clear()
            }
            if (!recycleBin.isNullOrEmpty()) {
                val recycleBinDao = DatabaseManager.getInstance().getDao(RecycleBinDao::class.java,RecycleBinModel::class.java)
                if (recycleBinDao.syncRecycleBin(recycleBin!!)) {
                    pullName += "recycle,"
                    hasNew = true
                }
            }
            // The "sp" list can hold rows from the main result and, when pullAllBatchData is
            // called for "sp", rows appended from its batches.
            if (!sp.isNullOrEmpty()) {
                val scheduleOperateRecordDao = DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java,ScheduleOperateRecordModel::class.java)
                if (scheduleOperateRecordDao.syncRecords(sp!!)) {
                    pullName += "sp,"
                    hasNew = true
                }
            }
            if (!listingmultimedialist.isNullOrEmpty()) {
                val scheduleMediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java,ScheduleMediaModel::class.java)
                if (scheduleMediaDao.syncTags(listingmultimedialist!!)) {
                    pullName += "media,"
                    hasNew = true
                }
            }
            // addTimes of the pulled targets are gathered before the target merge and passed to
            // the target record merge further down. A target with a null addTime throws at the !!
            // and fails the whole merge through the caller's catch.
            val syncedTargetAddTimes = linkedSetOf<Long>()
            if (!targetList.isNullOrEmpty()) {
                targetList?.forEach { syncedTargetAddTimes.add(it.addTime!!) }
                val targetModelDao = DatabaseManager.getInstance().getDao(TargetDao::class.java,TargetModel::class.java)
                if (targetModelDao.syncTargets(targetList!!)) {
                    pullName += "target,"
                    hasNew = true
                }
            }
            if (!targetCountRecordList.isNullOrEmpty()) {
                val recordDao = DatabaseManager.getInstance().getDao(TargetCountRecordDao::class.java,TargetCountRecordModel::class.java)
                if (recordDao.mergeRecords(targetCountRecordList)) {
                    pullName += "targetCountRecord,"
                    hasNew = true
                }
            }
            if (!targetRecordList.isNullOrEmpty()) {
                val targetRecordModelDao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java,TargetRecordModel::class.java)
                // The record merge gets the addTimes of targets from this same data. With no
                // targets present, the set is empty.
                if (targetRecordModelDao.syncTags(targetRecordList!!, syncedTargetAddTimes)) {
                    pullName += "targetRecord,"
                    hasNew = true
                }
            }
            if (!memosList.isNullOrEmpty()) {
                val memoTabDao = DatabaseManager.getInstance().getDao(MemosDao::class.java,MemosModel::class.java)
                if (memoTabDao.syncMemos(memosList!!)) {
                    pullName += "memos,"
                    hasNew = true
                }
            }
            if (!pomodoroList.isNullOrEmpty()){
                val pomodoroDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java,PomodoroModel::class.java)
                if (pomodoroDao.mergeFromRemote(pomodoroList!!)){
                    pullName += "pomodoro,"
                    hasNew = true
                }

            }
            if (!pomodoro_log.isNullOrEmpty()){
                val pomodoroLogDao = DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java,PomodoroLogModel::class.java)
                if (pomodoroLogDao.mergeLogs(pomodoro_log!!)){
                    pullName += "pomodoro_log,"
                    hasNew = true
                }
            }
            if (!lastDayList.isNullOrEmpty()){
                val lastDao = DatabaseManager.getInstance().getDao(LastDayDao::class.java,LastDayModel::class.java)
                if (lastDao.mergeLastDays(lastDayList!!)){
                    pullName += "lastDay,"
                    hasNew = true
                }
            }
            if(!diaryList.isNullOrEmpty()){
                val diaryDao = DatabaseManager.getInstance().getDao(DiaryDao::class.java,DiaryContentModel::class.java)
                if (diaryDao.mergeDiaries(diaryList!!)){
                    pullName += "diaryDay,"
                    hasNew = true
                }
            }
            if (!sortedlistinglist.isNullOrEmpty()){
                val sortSchedule = DatabaseManager.getInstance().getDao(SortScheduleDao::class.java,SortScheduleModel::class.java)
                if (sortSchedule.mergeSchedules(sortedlistinglist!!)){
                    pullName += "sortedlisting,"
                    hasNew = true
                }
            }
            if (!sortedtodolist.isNullOrEmpty()){
                val sortedtodoDao = DatabaseManager.getInstance().getDao(SortUncomingDao::class.java,SortUncomingModel::class.java)
                if (sortedtodoDao.syncSortUncoming(sortedtodolist!!)){
                    pullName += "sortedtodo,"
                    hasNew = true
                }
            }
            if (!hy.isNullOrEmpty()){
                val friendDao = DatabaseManager.getInstance().getDao(FriendDao::class.java,FriendModel::class.java)
                // The friend merge also receives mid2, the version this sync started from.
                if (friendDao.syncFriends(hy!!, mid2)){
                    pullName += "hy,"
                    hasNew = true
                }
            }
            if (!listingChildrenlist.isNullOrEmpty()){
                val childrenlistDo= DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java,ScheduleChildModel::class.java)
                if (childrenlistDo.syncMemos(listingChildrenlist!!)){
                    pullName += "listingChildrenlist,"
                    hasNew = true
                }
            }
            if (!todoChildrenlist.isNullOrEmpty()){
                val todoChildrenlistDo= DatabaseManager.getInstance().getDao(UncomingChildDao::class.java,UncomingChildModel::class.java)
                if (todoChildrenlistDo.syncMemos(todoChildrenlist!!)){
                    pullName += "todoChildrenlist,"
                    hasNew = true
                }
            }
            if (!sortedListingChildrenlist.isNullOrEmpty()){
                val sortedListingChildrenlistDo= DatabaseManager.getInstance().getDao(SortScheduleChildDao::class.java,SortScheduleChildModel::class.java)
                if (sortedListingChildrenlistDo.mergeAndSync(sortedListingChildrenlist!!)){
                    pullName += "sortedListingChildrenlist,"
                    hasNew = true
                }
            }
            if (!sortedTodoChildrenlist.isNullOrEmpty()){
                val todoChildrenlistDo= DatabaseManager.getInstance().getDao(SortUncomingChildDao::class.java,SortUncomingChildModel::class.java)
                if (todoChildrenlistDo.mergeChildren(sortedTodoChildrenlist!!)){
                    pullName += "sortedTodoChildrenlist,"
                    hasNew = true
                }
            }
            if (!targetsortlist.isNullOrEmpty()){
                val targetsortlistDo= DatabaseManager.getInstance().getDao(TargetSortDao::class.java,TargetSortModel::class.java)
                if (targetsortlistDo.syncTags(targetsortlist!!)){
                    pullName += "targetsortlist,"
                    hasNew = true
                }
            }
            if (!schedule_sub.isNullOrEmpty()){
                val schedulesubDao= DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java,ScheduleSubModel::class.java)
                if (schedulesubDao.mergeAndSync(schedule_sub!!)){
                    pullName += "schedule_sub,"
                    hasNew = true
                }
            }
            if (!systemConfigList.isNullOrEmpty()){
                val systemConfigDao= DatabaseManager.getInstance().getDao(SystemConfigDao::class.java,SystemConfigModel::class.java)
                if (systemConfigDao.mergeRemoteConfigs(systemConfigList!!)){
                    pullName += "systemConfig,"
                    hasNew = true
                }
            }
            if (!term.isNullOrEmpty()) {
                // Terms go through DaoProvider.termDao rather than DatabaseManager. When it is
                // null, pulled terms are skipped and "term" is not added.
                val termDao = DaoProvider.termDao
                if (termDao != null) {
                    if (termDao.mergeRemote(term!!)) {
                        // keep at most one topped term: when several are topped, only the least recently updated one stays topped
                        DaoProvider.termDao?.getAvailableTerms()?.filter { it.termTop == 1 }
                            ?.takeIf { it.size > 1 }
                            ?.minByOrNull { it.updateTime ?: 0L }
                            ?.let { oldestTopped ->
                                DaoProvider.termDao?.setTopTerm(oldestTopped.addTime!!)
                            }
                        // "term" is added only when mergeRemote reported a change, after the
                        // topped-term correction above has run.
                        pullName += "term,"
                        hasNew = true
                    }
                }
            }
            if (!course.isNullOrEmpty()) {
                val courseDao =  DatabaseManager.getInstance().getDao(CourseDao::class.java,CourseTable::class.java)
                if (courseDao.mergeRemote(course!!)) {
                    pullName += "course,"
                    hasNew = true
                }
            }
            if (!courseSub.isNullOrEmpty()) {
                val courseSubDao =  DatabaseManager.getInstance().getDao(CourseSubDao::class.java,CourseSubTable::class.java)
                if (courseSubDao.mergeRemoteCourseSubs(courseSub!!)) {
                    pullName += "courseSub,"
                    hasNew = true
                }
            }
            if (!courseSubDel.isNullOrEmpty()) {
                val courseSubDelDao = DatabaseManager.getInstance().getDao(CourseSubDelDao::class.java,CourseSubDeleteTable::class.java)
                if (courseSubDelDao.mergeRemote(courseSubDel!!)) {
                    pullName += "courseSubDel,"
                    hasNew = true
                }
            }
            if (!courseSubRelated.isNullOrEmpty()) {
                val courseSubRelateDao = DatabaseManager.getInstance().getDao(CourseSubRelateDao::class.java,CourseSubRelatedTable::class.java)
                if (courseSubRelateDao.mergeRemote(courseSubRelated!!)) {
                    pullName += "courseSubRelated,"
                    hasNew = true
                }
            }
            if (!sticker.isNullOrEmpty()) {
                val stickerDao = DatabaseManager.getInstance().getDao(StickerDao::class.java,StickerModel::class.java)
                if (stickerDao.mergeStickers(sticker!!)) {
                    pullName += "sticker,"
                    hasNew = true
                }
            }
            if (!sortList.isNullOrEmpty()) {
                val sortDao = DatabaseManager.getInstance().getDao(BaseListSortDao::class.java,ListSortModel::class.java)
                if (sortDao.mergeTags(sortList!!)) {
                    pullName += "sortList,"
                    hasNew = true
                }
            }
            if (!weekNote.isNullOrEmpty()) {
                val weekNoteDao = DatabaseManager.getInstance().getDao(WeekNoteModelDao::class.java, WeekNoteModel::class.java)
                if (weekNoteDao.syncNotes(weekNote!!)) {
                    pullName += "weekNote,"
                    hasNew = true
                }
            }
            // Runs on every merge, including one where no list had data, and only after all
            // categories above are in place.
            DatabaseManager.getInstance().getDao(PomodoroDao::class.java,PomodoroModel::class.java).migrateTargetCounts()
            hasNew
        }
        // The trailing comma is removed: "birth,tags," becomes "birth,tags", and no change gives
        // "".
        return Pair(hasNew, pullName.removeSuffix(","))
    }


    /**
     * Pages through one data type by cursor until a page says there are no more, collecting each
     * page into a local list of the matching model. The pages reach the bean only if hasNew is
     * still true at the end, so a failure on any page discards all earlier pages. The caller
     * passes its access token as mid. Example: pages 1 and 2 succeed and page 3 returns another
     * code, so nothing is appended and false is returned.
     */
    internal suspend fun pullAllBatchData(dataType: String,mid:String,gson: Gson,localAllDataBean: LocalAllDataBean): Boolean {
        // One accumulator per supported type, and only the one matching dataType is filled. An
        // unknown dataType fills none of them, yet still returns true after a successful page.
        val all1 = mutableListOf<ScheduleModel>()
        val all2 = mutableListOf<UncomingScheduleModel>()
        val all3 = mutableListOf<ScheduleOperateRecordModel>()

        // An empty cursor asks for the first page, and each successful page replaces it with
        // nextCursor.
        var cursor = ""
        var hasMore = true
        var hasNew = false

        while (hasMore) {
            val samlistresult = UserManager.integralRepository.pullDataBatch(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.getBuildFlavor(),
                dataType,
                cursor,
                mid,
                false
            )
            // The call is suspending; the caller waits for each page before the next is requested.
            val respData: String? = samlistresult.second
            // A blank page ends paging at once and returns false, without reaching
            // the append step below.
            if (respData == null || respData.isBlank()) {
                // This return skips the append step, so pages already collected in this call are
                // dropped.
                return false
            }
            try {
                val jsonResponse = JSONObject(respData)
                val code = jsonResponse.getInt("code")

                // Only code 10000 is read as a page with data. Any other code ends paging with
                // hasNew false, which drops all collected pages.
                if (code == 10000) {
                    val data = jsonResponse.getJSONObject("data")
                    // A missing hasMore counts as false and a missing nextCursor as "", so a page
                    // without them ends the loop after its data is added.
                    hasMore = data.optBoolean("hasMore", false)
                    cursor = data.optString("nextCursor", "")
                    // getJSONArray throws when the inner "data" array is missing. That lands in
                    // the catch and ends paging with hasNew false.
                    val dataArray = data.getJSONArray("data")
                    when (dataType) {
                        "slist" -> {
                            // Every page is converted with the same Gson instance, handed in by
                            // the caller.
                            val data = LocalAllDataBean.formSlist(dataArray,gson,null)
                            all1.addAll(data)
                        }
                        "todolist" -> {
                            val data = LocalAllDataBean.formTodoList(dataArray,gson,null)
                            all2.addAll(data)
                        }
                        "sp" -> {
                            val data = LocalAllDataBean.formSp(dataArray,gson,null)
                            all3.addAll(data)
                        }
                    }
                    // Set again on every successful page, while a failure sets it back to false,
                    // so after the loop it reflects only the last page handled.
                    hasNew = true
                    Log.d("ZHttpDataSync", "$dataType - hasMore: $hasMore, cursor: $cursor")
                }else{
                    hasMore = false
                    hasNew = false
                    cursor = ""
                }
            } catch (e: Exception) {
                Log.e("ZHttpDataSync", "Error parsing response for $dataType: $e")
                // The failing body is logged in the background, truncated to 2000 characters, and
                // paging stops.
                ThreadUtils.runInBackground {
                    val limitedPull = if (respData.length > 2000) respData.substring(0, 2000) else respData
                    ZhttpIntegral.updateLogException("http", "处理同步数据异常:$e,batch $dataType,pullInfo:${limitedPull}")
                }
                hasMore = false
                hasNew = false
                cursor = ""
            }
        }
        // Lists already in the bean are kept and the pages are added after them; a null list is
        // created first. For slist, this extends any scheduleList that came from the main result.
        if (hasNew) {
            when (dataType) {
                "slist" -> {
                    if (localAllDataBean.scheduleList == null) {
                        localAllDataBean.scheduleList = mutableListOf<ScheduleModel>()
                    }
                    localAllDataBean.scheduleList?.addAll(all1)
                }
                "todolist" -> {
                    if (localAllDataBean.uncomingScheduleList == null) {
                        localAllDataBean.uncomingScheduleList = mutableListOf<UncomingScheduleModel>()
                    }
                    localAllDataBean.uncomingScheduleList?.addAll(all2)
                }
                "sp" -> {
                    if (localAllDataBean.sp == null) {
                        localAllDataBean.sp = mutableListOf<ScheduleOperateRecordModel>()
                    }
                    localAllDataBean.sp?.addAll(all3)
                }
            }
        }
        return hasNew
    }

    /**
     * Broadcasts an explicit intent to RemindReceiver describing one pull outcome. It carries
     * whether data changed, a type label, error text, the changed categories, and whether the sync
     * began without a stored version.
     */
    private fun sendPullEvent(hasNew: Boolean, type: String, error: String, pullName: String, oprate: String, loginFirstPull: Boolean) {
        val intent = Intent(AppContextHolder.getContext(), RemindReceiver::class.java).apply {
            putExtra("hasNewData", hasNew)
            putExtra("type", type)
            putExtra("error", error)
            putExtra("operate", "pull")
            putExtra("pullName", pullName)
            putExtra("loginFirstPull", loginFirstPull)
        }
        // The same context lookup is used for the intent and for sending it, so the receiver is
        // addressed within this app.
        AppContextHolder.getContext()?.sendBroadcast(intent)
    }

    /**
     * 发送全量同步数据
     */
    fun pushScheduleAndTargetData(
        uid: String,
        jsonPush: String,
        schedules: List<ScheduleModel>? = null,
        birthSchedules: List<BirthScheduleModel>? = null,
        tags: List<ScheduleTagTypeModel>? = null,
        targets: List<TargetModel>? = null,
        targetRecords: List<TargetRecordModel>? = null,
        targetCountRecords: List<TargetCountRecordModel>? = null,
        memos: List<MemosModel>? = null,
        uncomingSchedules: List<UncomingScheduleModel>? = null,
        pomodoros: List<PomodoroModel>? = null,
        systemConfigs: List<SystemConfigModel>? = null,
        pomodorolog: List<PomodoroLogModel>? = null,
        lastDays: List<LastDayModel>? = null,
        scheduleMedias: List<ScheduleMediaModel>? = null,
        diaryList: List<DiaryContentModel>? = null,
        sortedlistinglist: List<SortScheduleModel>? = null,
        sortedtodolist: List<SortUncomingModel>? = null,
        sp: List<ScheduleOperateRecordModel>? = null,
        sd: List<SchedulePersonnelFinishedStateModel>? = null,
        cu: List<TagAssociatedPersonnelModel>? = null,
        su: List<SchedulePersonnelModel>? = null,
        hy: List<FriendModel>? = null,
        listingChildrenlist: List<ScheduleChildModel>? = null,
        todoChildrenlist: List<UncomingChildModel>? = null,
        sortedListingChildrenlist: List<SortScheduleChildModel>? = null,
        sortedTodoChildrenlist: List<SortUncomingChildModel>? = null,
        recycleBin: List<RecycleBinModel>? = null,
        term: List<TermTable>? = null,
        course: List<CourseTable>? = null,
        courseSub: List<CourseSubTable>? = null,
        courseSubDel: List<CourseSubDeleteTable>? = null,
        courseSubRelated: List<CourseSubRelatedTable>? = null,


        sortedTargetList: List<TargetSortModel>? = null,
        schedule_sub: List<ScheduleSubModel>? = null,
        stickers: List<StickerModel>? = null,
        baseSortList: List<ListSortModel>? = null,
        weekNoteList: List<WeekNoteModel>? = null,

        ) {
        if (UserToken.getToken().length > 0) return
        // The stored version goes with the push as the client's last known version; whether it is
        // empty decides loginFirstPull in the failure event.
        val mid2 = SpManager.getSyncDataVersion()

        // Unlike the pull, an empty access token does not stop the request here; "" is sent as the
        // token.
        val token = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token ?: ""

        // pushData sends the caller-built jsonPush. The model lists are not serialised here; they
        // are used only afterwards to update local rows.
        val resultPair = UserManager.integralRepository
            .pushData(AppConstants.channelName, AppConstants.packageName, AppConstants.getBuildFlavor(), jsonPush, mid2, accessToken, false)
        val resp: String? = resultPair.second
        // A blank response is reported as a failed pull event, and no local row is changed, so the
        // pushed rows keep their current state.
        if (resp == null || resp.isBlank()) {
            sendPullEvent(false, "发送合并通知", "result is null or empty", "", "pull", mid2.length == 0)
        } else {
            // The lists are passed by position, so any new list must be added at the same place in
            // both parameter lists, or values land in the wrong category.
            pushSuccessUpdateLocal(
                mid2,
                resp,
                schedules,
                birthSchedules,
                tags,
                targets,
                targetRecords,
                targetCountRecords,
                memos,
                uncomingSchedules,
                pomodoros,
                systemConfigs,
                pomodorolog,
                lastDays,
                scheduleMedias,
                diaryList,
                sortedlistinglist,
                sortedtodolist,
                sp,
                sd,
                cu,
                su,
                hy,
                listingChildrenlist,
                todoChildrenlist,
                sortedListingChildrenlist,
                sortedTodoChildrenlist,
                recycleBin,
                term,
                course,
                courseSub,
                courseSubDel,
                courseSubRelated,
                sortedTargetList,
                schedule_sub,
                stickers,
                baseSortList,
                weekNoteList
                )
        }
    }

    /**
     * 接口调用成功 更新本地
     */
    private fun pushSuccessUpdateLocal(
        mid2: String,
        resp: String?,
        schedules: List<ScheduleModel>? = null,
        birthSchedules: List<BirthScheduleModel>? = null,
        tags: List<ScheduleTagTypeModel>? = null,
        targets: List<TargetModel>? = null,
        targetRecords: List<TargetRecordModel>? = null,
        targetCountRecords: List<TargetCountRecordModel>? = null,
        memos: List<MemosModel>? = null,
        uncomingSchedules: List<UncomingScheduleModel>? = null,
        pomodoros: List<PomodoroModel>? = null,
        systemConfigs: List<SystemConfigModel>? = null,
        pomodorolog: List<PomodoroLogModel>? = null,
        lastDays: List<LastDayModel>? = null,
        scheduleMedias: List<ScheduleMediaModel>? = null,
        diaryList: List<DiaryContentModel>? = null,
        sortedlistinglist: List<SortScheduleModel>? = null,
        sortedtodolist: List<SortUncomingModel>? = null,
        sp: List<ScheduleOperateRecordModel>? = null,
        sd: List<SchedulePersonnelFinishedStateModel>? = null,
        cu: List<TagAssociatedPersonnelModel>? = null,
        su: List<SchedulePersonnelModel>? = null,
        hy: List<FriendModel>? = null,
        listingChildrenlist: List<ScheduleChildModel>? = null,
        todoChildrenlist: List<UncomingChildModel>? = null,
        sortedListingChildrenlist: List<SortScheduleChildModel>? = null,
        sortedTodoChildrenlist: List<SortUncomingChildModel>? = null,
        recycleBin: List<RecycleBinModel>? = null,
        term: List<TermTable>? = null,
        course: List<CourseTable>? = null,
        courseSub: List<CourseSubTable>? = null,
        courseSubDel: List<CourseSubDeleteTable>? = null,
        courseSubRelated: List<CourseSubRelatedTable>? = null,


        sortedTargetList: List<TargetSortModel>? = null,
        schedule_sub: List<ScheduleSubModel>? = null,
        stickers: List<StickerModel>? = null,
        baseSortList: List<ListSortModel>? = null,
        weekNoteList: List<WeekNoteModel>? = null,
    ) {
        // Everything below runs in one try. Any exception, such as a !! on a null addTime or
        // unparseable JSON, stops the remaining steps and sends a failed pull event. Rows already
        // updated before the exception stay updated.
        try {
            ErrorLogger.log()
            if (resp == null || resp.isBlank()) return
            val joMain = JSONObject(resp)
            // Local rows are touched only when the response has a code whose string form is
            // "10000"; org.json getString also turns a numeric 10000 into that string. Any other
            // code ends the method silently, with no broadcast.
            if (joMain.has("code") && "10000" == joMain.getString("code")) {

                // pushName gains a category name for every non-empty list passed in, whether or
                // not any row was actually updated.
                var pushName = ""
                val tagDao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java,ScheduleTagTypeModel::class.java)
                // Deleted tags are removed by addTime, and NO_SYNC tags are marked SYNC and
                // written back. Tags in any other state are left as they are.
                if (!tags.isNullOrEmpty()) {
                    tags.forEach {
                        when {
                            it.state == SyncState.DELETE.value -> tagDao.deleteTagByAddTime(it.addTime!!)
                            it.state == SyncState.NO_SYNC.value -> {
                                it.state = SyncState.SYNC.value
                                val tagKey = ScheduleTagTypeModel().apply {
                                    addTime = it.addTime
                                    updateTime = it.updateTime
                                }
                                // update returns the number of rows written. A result below 1
                                // means no tag row was written, so the same values go to the
                                // default tag table instead, with a second model holding the same
                                // addTime and updateTime.
                                if (tagDao.update(it, tagKey) < 1) {
                                    DatabaseManager.getInstance().getDao(ScheduleDefaultTagTypeDao::class.java,ScheduleDefaultTagTypeModel::class.java).update(
                                        ScheduleDefaultTagTypeModel().apply {
                                            sortNum = it.sortNum
                                            state = it.state
                                            role = it.role
                                            addTime = it.addTime
                                            updateTime = it.updateTime
                                            shared = it.shared
                                            classLogo = it.classLogo
                                            className = it.className
                                            classLogoNew = it.classLogoNew
                                            classLogoBackground = it.classLogoBackground
                                        },
                                        ScheduleDefaultTagTypeModel().apply {
                                            addTime = it.addTime
                                            updateTime = it.updateTime
                                        }
                                    )
                                }
                            }
                        }
                    }
                    pushName += "tags,"
                }
                // The sections below share one pattern. Items whose deleteState is DELETE are
                // removed locally; every other item gets state SYNC and is written back along with
                // a model holding only its addTime and updateTime. The item objects passed in by
                // the caller are changed in place.
                if (!schedules.isNullOrEmpty()) {
                    val scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java,ScheduleModel::class.java)
                    schedules.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            scheduleDao.deleteByAddTime(it.addTime!!)
                        } else {
                            it.state = SyncState.SYNC.value
                            // buildCron is also reset to 0 for every pushed schedule that is kept.
                            it.buildCron = 0
                            scheduleDao.update(it, ScheduleModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "schedules,"
                }
                // Recycle bin entries follow the same pattern, deleting by addTime.
                if (!recycleBin.isNullOrEmpty()) {
                    val recycleBinDao = DatabaseManager.getInstance().getDao(RecycleBinDao::class.java,RecycleBinModel::class.java)
                    recycleBin.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            recycleBinDao.deleteByAddTime(it.addTime!!)
                        }else{
                            it.state = SyncState.SYNC.value
                            recycleBinDao.update(it, RecycleBinModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }

                    }
                    pushName += "recycle,"
                }
                // Term and course tables check delState instead of deleteState and delete the
                // pushed row itself rather than by addTime. Their DAO is looked up again for each
                // item.
                if (!term.isNullOrEmpty()) {
                    term?.forEach {
                        if (it.delState == DeleteState.DELETE.value) {
                            DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).delete(it)
                        } else {
                            it.state = SyncState.SYNC.value
                            DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).update(it, TermTable().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "term,"
                }

                if (!course.isNullOrEmpty()) {
                    course?.forEach {
                        if (it.delState == DeleteState.DELETE.value) {
                            DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java).delete(it)
                        } else {
                            it.state = SyncState.SYNC.value
                            DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java).update(it, CourseTable().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "course,"
                }
                if (!courseSub.isNullOrEmpty()) {
                    courseSub?.forEach {
                        if (it.delState == DeleteState.DELETE.value) {
                            DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).delete(it)
                        } else {
                            it.state = SyncState.SYNC.value
                            DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).update(it, CourseSubTable().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "courseSub,"
                }
                if (!courseSubDel.isNullOrEmpty()) {
                    courseSubDel?.forEach {
                        if (it.delState == DeleteState.DELETE.value) {
                            DatabaseManager.getInstance().getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java).delete(it)
                        } else {
                            it.state = SyncState.SYNC.value
                            DatabaseManager.getInstance().getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java).update(it, CourseSubDeleteTable().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "courseSubDel,"
                }
                if (!courseSubRelated.isNullOrEmpty()) {
                    courseSubRelated?.forEach {
                        if (it.delState == DeleteState.DELETE.value) {
                            DatabaseManager.getInstance().getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java).delete(it)
                        } else {
                            it.state = SyncState.SYNC.value
                            DatabaseManager.getInstance().getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java).update(it, CourseSubRelatedTable().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "courseSubRelated,"
                }

                // Finished states, operate records, personnel and friends below delete by addTime,
                // so a null addTime on a deleted item throws.
                if (!sd.isNullOrEmpty()) {
                    val finishedDao = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java,SchedulePersonnelFinishedStateModel::class.java)
                    sd.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            finishedDao.deleteByAddTime(it.addTime!!)
                        }else{
                            it.state = SyncState.SYNC.value
                            finishedDao.update(it, SchedulePersonnelFinishedStateModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "sd,"
                }
                if (!sp.isNullOrEmpty()) {
                    val operateRecordDao = DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java,ScheduleOperateRecordModel::class.java)
                    sp.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            operateRecordDao.deleteByAddTime(it.addTime!!)
                        }else{
                            it.state = SyncState.SYNC.value
                            operateRecordDao.update(it, ScheduleOperateRecordModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "sp,"
                }
                if (!cu.isNullOrEmpty()) {
                    val assocaitedPersonnelDao = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java,TagAssociatedPersonnelModel::class.java)
                    cu.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            assocaitedPersonnelDao.deleteByAddTime(it.addTime!!)
                        }else{
                            it.state = SyncState.SYNC.value
                            assocaitedPersonnelDao.update(it, TagAssociatedPersonnelModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "cu,"
                }
                if (!su.isNullOrEmpty()) {
                    val suDao = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java,SchedulePersonnelModel::class.java)
                    su.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            suDao.deleteByAddTime(it.addTime!!)
                        }else{
                            it.state = SyncState.SYNC.value
                            suDao.update(it, SchedulePersonnelModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "su,"
                }
                if (!hy.isNullOrEmpty()) {
                    val friendDao = DatabaseManager.getInstance().getDao(FriendDao::class.java,FriendModel::class.java)
                    hy.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            friendDao.deleteByAddTime(it.addTime!!)
                        }else{
                            it.state = SyncState.SYNC.value
                            friendDao.update(it, FriendModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "hy,"
                }

                // The four child lists delete the pushed item itself rather than by addTime.
                if (!listingChildrenlist.isNullOrEmpty()) {
                    val suDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java,ScheduleChildModel::class.java)
                    listingChildrenlist.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            suDao.delete(it)
                        }else{
                            it.state = SyncState.SYNC.value
                            suDao.update(it, ScheduleChildModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "listingChildrenlist,"
                }
                if (!todoChildrenlist.isNullOrEmpty()) {
                    val suDao = DatabaseManager.getInstance().getDao(UncomingChildDao::class.java,UncomingChildModel::class.java)
                    todoChildrenlist.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            suDao.delete(it)
                        }else{
                            it.state = SyncState.SYNC.value
                            suDao.update(it, UncomingChildModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "todoChildrenlist,"
                }
                if (!sortedListingChildrenlist.isNullOrEmpty()) {
                    val suDao = DatabaseManager.getInstance().getDao(SortScheduleChildDao::class.java,SortScheduleChildModel::class.java)
                    sortedListingChildrenlist.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            suDao.delete(it)
                        }else{
                            it.state = SyncState.SYNC.value
                            suDao.update(it, SortScheduleChildModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "sortedListingChildrenlist,"
                }
                if (!sortedTodoChildrenlist.isNullOrEmpty()) {
                    val suDao = DatabaseManager.getInstance().getDao(SortUncomingChildDao::class.java,SortUncomingChildModel::class.java)
                    sortedTodoChildrenlist.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            suDao.delete(it)
                        }else{
                            it.state = SyncState.SYNC.value
                            suDao.update(it, SortUncomingChildModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "sortedTodoChildrenlist,"
                }
                if (!birthSchedules.isNullOrEmpty()) {
                    val birthScheduleDao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java,BirthScheduleModel::class.java)
                    birthSchedules.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            birthScheduleDao.deleteByAddTime(it.addTime!!)
                        }else{
                            it.state = SyncState.SYNC.value
                            birthScheduleDao.update(it, BirthScheduleModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "birthSchedules,"
                }

                // Target count records, targets, memos, diaries and the sorted lists below delete
                // through a fresh model carrying only the addTime.
                if (!targetCountRecords.isNullOrEmpty()) {
                    val targetCountRecordDao = DatabaseManager.getInstance().getDao(TargetCountRecordDao::class.java,TargetCountRecordModel::class.java)
                    targetCountRecords.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            targetCountRecordDao.delete(TargetCountRecordModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            targetCountRecordDao.update(it, TargetCountRecordModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "targetCountRecords,"
                }

                if (!targets.isNullOrEmpty()) {
                    val targetModelDao = DatabaseManager.getInstance().getDao(TargetDao::class.java,TargetModel::class.java)
                    targets.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            targetModelDao.delete(TargetModel().apply {
                                addTime = it.addTime
                            })
                        }else {
                            it.state = SyncState.SYNC.value
                            targetModelDao.update(it, TargetModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "targets,"
                }
                if (!targetRecords.isNullOrEmpty()) {
                    val targetRecordModelDao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java,TargetRecordModel::class.java)
                    // A snapshot of the locally unsynced records, mapping addTime to updateTime,
                    // is taken before any update. An unsynced record with a null addTime throws
                    // here.
                    val localUnsynced = linkedMapOf<Long, Long?>()
                    targetRecordModelDao.getUnsynced()?.forEach {
                        localUnsynced[it.addTime!!] = it.updateTime
                    }
                    // Example: a record is pushed with updateTime 100, and the user edits it to
                    // 120 before the response arrives. The snapshot then holds 120, the comparison
                    // fails, and the record stays unsynced. An addTime absent from the snapshot
                    // gives null, which matches only a null updateTime.
                    targetRecords.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            targetRecordModelDao.delete(TargetRecordModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            // only mark as synced when the local record was not changed meanwhile
                            if (it.updateTime == localUnsynced[it.addTime!!]) {
                                it.state = SyncState.SYNC.value
                                targetRecordModelDao.update(it, TargetRecordModel().apply {
                                    addTime = it.addTime
                                    updateTime = it.updateTime
                                })
                            }
                        }
                    }
                    pushName += "targetRecords,"
                }
                if (!memos.isNullOrEmpty()) {
                    val memoTabDao = DatabaseManager.getInstance().getDao(MemosDao::class.java,MemosModel::class.java)
                    memos.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            memoTabDao.delete(MemosModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            memoTabDao.update(it, MemosModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "memos,"
                }
                if (!uncomingSchedules.isNullOrEmpty()) {
                    val uncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java,UncomingScheduleModel::class.java)
                    uncomingSchedules.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            uncomingScheduleDao.deleteByAddTime(it.addTime!!)
                        } else {
                            it.state = SyncState.SYNC.value
                            uncomingScheduleDao.update(it, UncomingScheduleModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "uncomingSchedules,"
                }
                if (!pomodoros.isNullOrEmpty()) {
                    val pomodoroModelDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java,PomodoroModel::class.java)
                    pomodoros.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            pomodoroModelDao.deleteByAddTime(it.addTime!!)
                        } else {
                            it.state = SyncState.SYNC.value
                            pomodoroModelDao.update(it, PomodoroModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "pomodoros,"
                }
                if (!pomodorolog.isNullOrEmpty()) {
                    val pomodoroLogDao = DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java,PomodoroLogModel::class.java)
                    pomodorolog.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            pomodoroLogDao.deleteByAddTime(it.addTime!!)
                        } else {
                            it.state = SyncState.SYNC.value

                            pomodoroLogDao.update(it, PomodoroLogModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "pomodoro_log,"
                }
                // Last days and media check delState rather than deleteState.
                if (!lastDays.isNullOrEmpty()) {
                    val lastDayDao = DatabaseManager.getInstance().getDao(LastDayDao::class.java,LastDayModel::class.java)
                    lastDays.forEach {
                        if (it.delState == DeleteState.DELETE.value) {
                            lastDayDao.delete(LastDayModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            lastDayDao.update(it, LastDayModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "lastDays,"
                }
                if (!scheduleMedias.isNullOrEmpty()) {
                    val scheduleMediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java,ScheduleMediaModel::class.java)
                    scheduleMedias.forEach {
                        if (it.delState == DeleteState.DELETE.value) {
                            scheduleMediaDao.delete(ScheduleMediaModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            scheduleMediaDao.update(it, ScheduleMediaModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "medias,"
                }
                if (!diaryList.isNullOrEmpty()) {
                    val diaryDao = DatabaseManager.getInstance().getDao(DiaryDao::class.java,DiaryContentModel::class.java)
                    diaryList.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            diaryDao.delete(DiaryContentModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            diaryDao.update(it, DiaryContentModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "diarys,"
                }

                if (!sortedlistinglist.isNullOrEmpty()) {
                    val sortedlistingDao = DatabaseManager.getInstance().getDao(SortScheduleDao::class.java,SortScheduleModel::class.java)
                    sortedlistinglist.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            sortedlistingDao.delete(SortScheduleModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            sortedlistingDao.update(it, SortScheduleModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "sortedlistinglist,"
                }
                if (!sortedtodolist.isNullOrEmpty()) {
                    val sortedtodoDao = DatabaseManager.getInstance().getDao(SortUncomingDao::class.java,SortUncomingModel::class.java)
                    sortedtodolist.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            sortedtodoDao.delete(SortUncomingModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            sortedtodoDao.update(it, SortUncomingModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "sortedtodolist,"
                }
                if (!sortedTargetList.isNullOrEmpty()) {
                    val targetsortlistDo = DatabaseManager.getInstance().getDao(TargetSortDao::class.java,TargetSortModel::class.java)
                    // The same snapshot check for target sort items, keyed by sortId instead of
                    // addTime. If two unsynced rows share a sortId, the later one wins in the map,
                    // and a null sortId throws.
                    val locals = targetsortlistDo.getUnsynced().associateBy({ it.sortId!! }, { it.updateTime })
                    sortedTargetList.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            targetsortlistDo.delete(TargetSortModel().apply {
                                sortId = it.sortId
                            })
                        } else {
                            if (it.updateTime == locals[it.sortId]) {
                                it.state = SyncState.SYNC.value
                                targetsortlistDo.update(it, TargetSortModel().apply {
                                    sortId = it.sortId
                                    updateTime = it.updateTime
                                })
                            }
                        }
                    }
                    pushName += "sortedTargetList,"
                }
                if (!schedule_sub.isNullOrEmpty()) {
                    val schedulesubDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java,ScheduleSubModel::class.java)
                    schedule_sub.forEach {
                            if (it.deleteState == DeleteState.DELETE.value) {
                                schedulesubDao.delete(ScheduleSubModel().apply {
                                    addTime = it.addTime
                                })
                            } else {
                                it.state = SyncState.SYNC.value
                                schedulesubDao.update(it, ScheduleSubModel().apply {
                                    addTime = it.addTime
                                    updateTime = it.updateTime
                                })
                            }

                    }
                    pushName += "schedule_sub,"
                }
                if (!stickers.isNullOrEmpty()) {
                    val stickerDao = DatabaseManager.getInstance().getDao(StickerDao::class.java,StickerModel::class.java)
                    stickers.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            stickerDao.delete(StickerModel().apply {
                                addTime = it.addTime
                            })
                        } else {
                            it.state = SyncState.SYNC.value
                            stickerDao.update(it, StickerModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "sticker,"
                }
                if (!systemConfigs.isNullOrEmpty()) {
                    val systemConfigDao = DatabaseManager.getInstance().getDao(SystemConfigDao::class.java,SystemConfigModel::class.java)
                    systemConfigs.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            // System configs are keyed by configKey only; no updateTime is used,
                            // so a config edited after the push is still marked SYNC.
                            systemConfigDao.deleteByKey(it.configKey!!)
                        } else {
                            it.state = SyncState.SYNC.value
                            systemConfigDao.update(it, SystemConfigModel().apply {
                                configKey = it.configKey
                            })
                        }
                    }
                    pushName += "systemConfigs,"
                }
                if (!baseSortList.isNullOrEmpty()) {
                    val baseListSortDao = DatabaseManager.getInstance().getDao(BaseListSortDao::class.java,ListSortModel::class.java)
                    baseSortList.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            ListSortModel().apply {
                                addTime = it.addTime
                            }
                            // Deleted base sort entries are removed by passing the pushed item
                            // itself to delete.
                            baseListSortDao.delete(it)
                        } else {
                            it.state = SyncState.SYNC.value
                            baseListSortDao.update(it, ListSortModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "baseSortList,"
                }
                if (!weekNoteList.isNullOrEmpty()) {
                    val weekNoteDao = DatabaseManager.getInstance().getDao(WeekNoteModelDao::class.java,WeekNoteModel::class.java)
                    weekNoteList.forEach {
                        if (it.deleteState == DeleteState.DELETE.value) {
                            WeekNoteModel().apply {
                                addTime = it.addTime
                            }
                            // Deleted week notes are likewise removed by passing the pushed item
                            // itself.
                            weekNoteDao.delete(it)
                        } else {
                            it.state = SyncState.SYNC.value
                            weekNoteDao.update(it, WeekNoteModel().apply {
                                addTime = it.addTime
                                updateTime = it.updateTime
                            })
                        }
                    }
                    pushName += "weekNote,"
                }
                // The push response is parsed as a data bean and merged exactly like a pull, so
                // data returned with the push reaches the local tables. mid2 is the version this
                // push started from.
                val ret = dealRespData(resp, mid2)
                // When "data" exists, its currversion is stored even if the merge changed nothing.
                // optString gives "" for a missing key, which clears the stored version.
                val joData: JSONObject? = JSONObject(resp).optJSONObject("data")
                joData?.let {
                    val dataJson = joData.optString("currversion")
                    SpManager.saveSyncDataVersion(dataJson) // 存入version标志，等下次同步数据
                }
                // The push result is broadcast with operate "push" and the names collected above.
                // hasNewData comes from the merge of the response, not from the pushed lists.
                val intent = Intent(AppContextHolder.getContext(), RemindReceiver::class.java).apply {
                    putExtra("hasNewData", ret.first)
                    putExtra("type", "发送通知合并")
                    putExtra("operate", "push")
                    putExtra("pushName", pushName.removeSuffix(","))
                }
                AppContextHolder.getContext()?.sendBroadcast(intent)
                // True when the merge named at least one category. Splitting "" gives one empty
                // string, so a merge with no changes is false. Example: "tags,memos" gives true,
                // and a pull event follows.
                if (ret.second.split(",").any { it.isNotEmpty() }) {
                    SpManager.setKeyNotFirst("firstLoginLocalPush")
                    sendPullEvent(ret.first, "发送通知合并", "", ret.second, "pull", false)
                }else if (SpManager.commonCheckFirst("firstLoginLocalPush")) {
                    SpManager.setKeyNotFirst("firstLoginLocalPush")
                    RemotePushReceiver.sendRemotePush()
                }
            }

        } catch (e: Exception) {
            // Failure is reported as a pull event with loginFirstPull false, and the exception is
            // sent to the crash report under the "pushData" label.
            sendPullEvent(false, "发送合并通知", e.toString(), "", "pull", false)
            e.reportCrash(ZjzyApplication.context, "pushData")
            ErrorLogger.log()
        }
    }

}
