/*
 * Gates paid features, refreshes the membership level from fetched user info, and runs the local
 * user's sign-in and sign-out. Sign-in saves the user row, resets alarm sync markers and reloads
 * calendar accounts. Sign-out goes through performLogout: it resets preferences and caches,
 * deactivates the user row, and, if that succeeds, wipes the user-owned tables inside one database
 * transaction via clearAllUserData, then reports the outcome on the UI thread. The current user is
 * shared through the weakly held cachedUserRef, which getUserInfo fills lazily and updateUser,
 * onLoginSuccess and performLogout replace or drop.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.core.baselibrary.app.BaseAppConfig
import com.core.baselibrary.dao.UserDao
import com.core.baselibrary.modle.UserInfoModel
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.app.CacheManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.FlutterEngineManager
import com.calsavik.calendartime.flutter.api.FlutterAiChatApi
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.ui.base.ContainerActivity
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
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsDao
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.CalendarRelatedDao
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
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
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.CalendarRelatedModel
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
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
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.SessionUtils
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.VipLoginDialog
import java.lang.ref.WeakReference
import java.util.Date
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * 用户会话帮助方法：整合登录、登出、VIP 状态与用户数据清理逻辑。
 */
object UserSessionHelper {
    /**
     * Returns the object itself, so callers written against an instance accessor reach the same
     * singleton and its cached user.
     */
    val instance: UserSessionHelper get() = this

    /**
     * VIP 弹窗关闭后的回调。
     */
    fun interface ActionCallback {
        /**
         * Invoked by VipDismissListener.onDestroy once the paywall dialog is destroyed, after any
         * TipEvent that listener posts, whether or not a purchase happened.
         */
        fun onFinished()
    }

    /**
     * Held weakly, so the cached model can be collected. A null field and a cleared reference both
     * make getUserInfo fall back to a database read.
     */
    private var cachedUserRef: WeakReference<UserInfoModel?>? = null

    /**
     * 判断当前用户在给定权限场景下是否可以使用 VIP 功能。
     * - 非国内地区且商品信息为空时提示并返回 false；
     * - 需要登录时引导登录；
     * - VIP 未授权时弹出开通弹窗。
     */
    fun canUseVipFeature(
        activity: Activity,
        childFragmentManager: FragmentManager,
        vipPermission: VipPopupSource,
        skipLogin: Boolean,
        yearly: Boolean = false,
        forceLogin: Boolean = false,
        flags: Int = 0,
        onDismiss: ActionCallback? = null
    ): Boolean {
        // Outside the CN region, purchases need billing product details. When both the
        // subscription and in-app lists are empty, nothing could be bought, so the check stops
        // here before any login or paywall step runs.
        if (Internationalization.getRegion() != Region.CN &&
            GoogleBillingManager.getSubscriptionDetails().isEmpty() &&
            GoogleBillingManager.getInAppDetails().isEmpty()
        ) {
            activity.showToast("获取商品失败，请检查Play商店")
            return false
        }

        // forceLogin demands the login page even when VipManager reports a logged-in state for the
        // given yearly flag.
        val needLogin = forceLogin || !VipManager.isLoggedIn(yearly)
        // With skipLogin set, the login step is bypassed and the check falls through to the
        // permission test, even for a user who would otherwise need to log in.
        if (!skipLogin && needLogin) {
            // These statics carry the yearly flag and the permission into the login flow.
            // LoginFragment is opened inside ContainerActivity with requestCodeSecondary, so its
            // result returns to the given activity.
            VipLoginDialog.loginPrompted = yearly
            VipLoginDialog.permission = vipPermission
            Analytics.onEvent("LoginPageShow", "付费功能触发")
            ContainerActivity.startFragmentForResult(
                activity,
                LoginFragment::class.java,
                null,
                VipLoginDialog.requestCodeSecondary
            )
            // Returns false so the feature does not run now; any continuation has to come through
            // the activity result of the login page.
            return false
        }

        // A permission already in the VIP source set skips the paywall and reaches the final true.
        if (!VipManager.getVipSources().contains(vipPermission)) {
            val sourceType = VipProxy.getVipSourceType()
            // With an UNKNOW source type no dialog is shown, and the check falls through to return
            // true.
            if (sourceType != VipLevel.UNKNOW) {
                // The dismiss listener is attached to this dialog instance, so onDismiss runs when
                // the dialog is destroyed.
                VipDialogFragment.show(
                    childFragmentManager,
                    PayParams(vipPermission, sourceType)
                ).setDestroyCallback(VipDismissListener(vipPermission, onDismiss))
                return false
            }
        }
        // Reached when products exist or the region is CN, login is satisfied or skipped, and
        // either the permission is already held or the source type is UNKNOW.
        return true
    }

    /**
     * 异步刷新 VIP 状态，是 [syncVipStatus] 的快捷入口。
     */
    fun scheduleVipRefresh(recordDau: Boolean = false) {
        // syncVipStatus calls loadUserInfo directly on its own thread. This wrapper moves that
        // work to a background thread, while syncUserState runs it on the caller's thread.
        ThreadUtils.runInBackground {
            syncVipStatus(recordDau)
        }
    }

    /** Syncs the VIP level from the user info just fetched, on the calling thread. */
    fun syncUserState() = syncVipStatus(false)

    /**
     * Only ever raises the level. It sets VIP when the fetched user is flagged VIP and the end
     * date is absent, unparsable, or not yet passed in server time. In every other case the
     * current level is left untouched.
     */
    private fun syncVipStatus(recordDau: Boolean) {
        // A null user info ends the sync without changing anything.
        val userInfo = UserManager.apiService.loadUserInfo() ?: return
        if (userInfo.VIP == 0) {
            return
        }
        // The end date arrives as a string of epoch milliseconds. A value that does not parse as a
        // Long becomes null and is handled like a missing end date.
        val expiredTime = userInfo.membersEndDateMs?.toLongOrNull()
        // Compares against server time, not the device clock. For example, an end of 1000 against
        // a server time of 999 sets VIP, and 1000 against 1000 also sets VIP because the
        // comparison is >=. An end of 998 against 999 sets nothing.
        if (expiredTime == null || expiredTime >= NetworkUtils.getServerDate().time) {
            VipManager.setUserLevel(UserLevel.VIP)
            // vipDAU is reported only when the caller asked for it and the level was actually set.
            if (recordDau) {
                Analytics.onEvent("vipDAU")
            }
        }
    }

    /**
     * 清理所有用户相关的数据表，并根据结果触发回调。
     */
    fun clearAllUserData(callback: (Boolean) -> Unit) {
        // The user DAO is fetched for its db handle. The transaction around the table clears is
        // opened on that handle, and endTransaction in finally closes it on both the success and
        // the failure path.
        val dao = DatabaseManager.getInstance().getDao(UserDao::class.java, UserInfoModel::class.java)
        try {
            dao.db.beginTransaction()
            // The preference and launcher resets sit inside the try, so an exception from either
            // one also reports false to the callback.
            SpManager.setInitCalendarAlarm(false)
            ScheduleEditLauncher.reset(ZjzyApplication.appContext)
            // CalendarRelated rows go through deleteAll while every other table uses clear. Each
            // DAO's own method decides how its rows are removed.
            DatabaseManager.getInstance().getDao(CalendarRelatedDao::class.java, CalendarRelatedModel::class.java)
                .deleteAll()
            DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(MemosDao::class.java, MemosModel::class.java).clear()
            DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java).clear()
            DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).clear()
            DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java).clear()
            DatabaseManager.getInstance().getDao(DelayAlarmDao::class.java, DelayAlarmModel::class.java).clear()
            DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java).clear()
            DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                .clear()
            DatabaseManager.getInstance()
                .getDao(TargetCountRecordDao::class.java, TargetCountRecordModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java).clear()
            DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
                .clear()
            // Kept in a local because the same DAO is read again after the transaction is marked
            // successful.
            val lastDayDao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
            lastDayDao.clear()
            DatabaseManager.getInstance()
                .getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(SortScheduleDao::class.java, SortScheduleModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(SortUncomingDao::class.java, SortUncomingModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java).clear()
            DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
                .clear()
            DatabaseManager.getInstance()
                .getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(FriendDao::class.java, FriendModel::class.java).clear()
            DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(CalendarStatisticsDao::class.java, CalendarStatisticsBean::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(SortScheduleChildDao::class.java, SortScheduleChildModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(SortUncomingChildDao::class.java, SortUncomingChildModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).clear()
            DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java).clear()
            DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).clear()
            DatabaseManager.getInstance()
                .getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java)
                .clear()
            DatabaseManager.getInstance()
                .getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(TargetSortDao::class.java, TargetSortModel::class.java).clear()
            DatabaseManager.getInstance().getDao(StickerDao::class.java, StickerModel::class.java).clear()
            DatabaseManager.getInstance().getDao(BaseListSortDao::class.java, ListSortModel::class.java)
                .clear()
            DatabaseManager.getInstance().getDao(WeekNoteModelDao::class.java, WeekNoteModel::class.java)
                .clear()
            dao.db.setTransactionSuccessful()
            // Each last-day row that is read back gets state 1 and is written with update. A fresh
            // model carrying only the row's addTime is passed as the match argument.
            lastDayDao.getAllSortedByAddTime().forEach { model ->
                model.state = 1
                lastDayDao.update(model, LastDayModel().apply { addTime = model.addTime })
            }
            // The callback runs synchronously on the calling thread, before endTransaction.
            // performLogout relies on this: the value it records is set by the time the call
            // returns.
            callback.invoke(true)
        } catch (e: Exception) {
            // Any exception thrown during the resets or clears is swallowed and reported as false,
            // and endTransaction still runs in finally.
            callback.invoke(false)
        } finally {
            dao.db.endTransaction()
        }
    }

    /**
     * 获取当前登录用户信息，内部使用弱引用缓存。
     */
    fun getUserInfo(): UserInfoModel? {
        // The alarm refresh runs on every read, including cache hits.
        AlarmRefresher.refresh()
        val cached = cachedUserRef?.get()
        // On a cache miss the current user is read from the database. A null result leaves the
        // cache unchanged, so the next call queries the database again.
        return cached ?: run {
            val freshUser = DatabaseManager.getInstance().getDao(UserDao::class.java, UserInfoModel::class.java)
                .getCurrentUser()
            freshUser?.also { cachedUserRef = WeakReference(it) }
        }
    }

    /**
     * 更新用户信息。
     */
    fun updateUser(userInfoModel: UserInfoModel?): Boolean {
        AlarmRefresher.refresh()
        val userDao = DatabaseManager.getInstance().getDao(UserDao::class.java, UserInfoModel::class.java)
        // The save is attempted only for a user that already exists. Because of the short-circuit,
        // a missing user returns false without writing and keeps the old cache.
        val updated = userDao.isUserExists(userInfoModel) && userDao.saveUser(userInfoModel)
        if (updated) {
            // After a successful save the cache points at the caller's own model object. Later
            // changes to that object show through getUserInfo for as long as the object stays
            // reachable.
            cachedUserRef = WeakReference(userInfoModel)
        }
        return updated
    }

    /**
     * 登录成功后保存用户信息。
     */
    fun onLoginSuccess(userInfoModel: UserInfoModel?): Boolean {
        // The success event is logged before saving, so it is recorded even when saveUser returns
        // false.
        Analytics.onEvent("Click_Logon_success", "登陆页-登录成功")
        AlarmRefresher.refresh()
        val saved = DatabaseManager.getInstance().getDao(UserDao::class.java, UserInfoModel::class.java)
            .saveUser(userInfoModel)
        // Alarm delete cache, alarm and delay-alarm sync markers, and the sync data version are
        // reset whatever the save result is.
        DbHelper.getAlarmDao()?.updateDeleteCache(LinkedHashSet(), 2)
        DbHelper.getAlarmDao()?.markUnsynced()
        DbHelper.getDelayAlarmDao()?.resetUnsyncedState()
        SpManager.saveSyncDataVersion("")
        if (saved) {
            // The account reload is posted to the UI thread. It loads the accounts first and
            // reloads their data only inside the load callback.
            ThreadUtils.runOnUiThread {
                reloadCalendarAccounts()
            }
        }
        if (saved) {
            cachedUserRef = WeakReference(userInfoModel)
        }
        return saved
    }

    /**
     * 退出当前登录用户。
     */
    @Synchronized
    fun refreshUserState(context: Context? = null) {
        // Signs out the cached or stored user. UserManager.logout runs only when performLogout
        // reports that the user was deactivated. @Synchronized keeps two callers from running this
        // teardown at the same time.
        getUserInfo()?.let { user ->
            if (performLogout(user)) {
                UserManager.logout()
            }
        }
    }

    /**
     * 退出登录，重置本地状态并清理用户数据。
     */
    fun performLogout(userInfoModel: UserInfoModel?, autoLogin: Boolean = false): Boolean {
        // The preference, cache and token resets below run before the deactivation result is
        // checked. A failed deactivation still leaves user id 0, an empty push token and an empty
        // user token.
        AlarmRefresher.refresh()
        BaseAppConfig.setUserId(0L)
        // This result decides whether the rest of the teardown runs: dropping the cache, clearing
        // stored credentials and wiping the tables.
        val userDeactivated = DatabaseManager.getInstance().getDao(UserDao::class.java, UserInfoModel::class.java)
            .deactivateUser(userInfoModel)
        // A new filter with refresh set is saved as the chosen schedule tag, then posted as a
        // ScheduleQueryEvent tagged popRecyclerView.
        val resetQuery = ScheduleFilter()
        resetQuery.setRefresh(true)
        CalendarPrefs.setScheduleMainUserChooseTag(resetQuery)
        EventBus.getDefault().post(ScheduleQueryEvent(resetQuery, "popRecyclerView"))
        SpManager.setCommString("push_token", "")
        SpManager.setShowStickGuideState(true, false)
        CacheManager.clear()
        // These flags are set back to true so the next sign-in sees them in that state.
        SpManager.commonSetBool("firstLoginLocalPush", true)
        SpManager.commonSetBool("PullSync_830MainResult", true)
        SpManager.commonSetBool("PullSync_830slist", true)
        SpManager.commonSetBool("PullSync_830todolist", true)
        SpManager.commonSetBool("PullSync_830sp", true)
        NewCardManager.reset()
        PointsManager.reset()
        ThreadUtils.runOnUiThread {
            onSignOut()
        }
        // The result comes back through a lambda, so it needs a mutable box. Because
        // clearAllUserData invokes its callback before returning, the box is filled before the
        // UI-thread task reads it.
        val cleanTableSuc = Ref.BooleanRef()
        SpManager.setUserToken("")
        return if (userDeactivated) {
            cachedUserRef = null
            // The API service's stored user info and token are cleared only on this branch.
            UserManager.apiService.setStoredUserInfo(null)
            UserManager.apiService.setStoredUserToken(null)
            // The table wipe runs on the caller's thread, inside this method, before true is
            // returned.
            clearAllUserData { cleanTableSuc.element = it }
            ThreadUtils.runOnUiThread {
                onCleanTableFinished(cleanTableSuc)
            }
            SessionUtils.onLogout()
            true
        } else {
            // False means the user row was not deactivated. refreshUserState then skips
            // UserManager.logout, and the cache and tables are left as they are.
            false
        }
    }

    /**
     * Posted to the UI thread by performLogout, and runs whether or not deactivation succeeded. It
     * tells the other-calendar module about the sign-out with an empty callback, then signs out
     * the AI chat side.
     */
    private fun onSignOut() {
        CoreServiceManager.getOtherCalendarApi()?.onAppSignOut {}
        notifyAiChatSignedOut()
    }

    /**
     * A failure toast appears only when the table wipe reported false. The sign-out events are
     * posted either way.
     */
    private fun onCleanTableFinished(cleanTableSuc: Ref.BooleanRef) {
        if (!cleanTableSuc.element) {
            val mContext = ZjzyApplication.appContext
            Toast.makeText(
                mContext,
                mContext.getString(R.string.data_cleanup_failed),
                Toast.LENGTH_SHORT
            ).show()
        }
        // CalendarPrefs is refreshed before either event is posted.
        CalendarPrefs.refresh()
        // The pages hear of the sign-out on the app's bus and on the sync bus (MBaseFragment's).
        EventBus.getDefault().post(UserLogoutEvent())
        // The sync bus may be null, in which case only the app-wide bus carries the event.
        UserCache.getSyncEventBus()?.post(UserLogoutEvent())
    }

    /**
     * The local chat cache is cleared first. The Flutter side is notified only when an engine
     * registered as aiChatModule exists, and a failure reported there is only printed.
     */
    fun notifyAiChatSignedOut() {
        AiChatCache.clear()
        // A null engine ends the call right after the cache clear.
        val engine = FlutterEngineManager.getOrCreate(ZjzyApplication.appContext)
            .getEngine("aiChatModule") ?: return
        engine.getDartExecutor()
            .getBinaryMessenger()
            .let(::FlutterAiChatApi)
            .onUserSignedOut { result: Result<Unit> ->
                result.exceptionOrNull()?.printStackTrace()
            }
    }

    /**
     * 根据注册天数上报埋点。
     */
    fun reportRegistrationTime() {
        // The registration time is read as epoch milliseconds under userRegisterTimeKey. The
        // stored or default value 0 ends the call without reporting.
        val registrationDate = SpUtils.get(SpUtils.userRegisterTimeKey, 0L) as Long
        if (registrationDate == 0L) {
            return
        }
        // The day count picks one bucket. For example, 0 gives RegistrationTimeFirst, 45 gives
        // RegistrationTimeMarch, 200 gives RegistrationTimeYear, and 400 gives
        // RegistrationTimeYearUpper. Exactly 365 matches the 181..365 branch, because it is
        // checked first.
        val result = DateUtils.daysBetween(Date(registrationDate), Date())
        var analyticsVal = ""
        if (result == 0) {
            analyticsVal = "RegistrationTimeFirst"
        } else if (result in 1..10) {
            analyticsVal = "RegistrationTimeTenSun"
        } else if (result in 11..30) {
            analyticsVal = "RegistrationTimeThirtySun"
        } else if (result in 31..90) {
            analyticsVal = "RegistrationTimeMarch"
        } else if (result in 91..180) {
            analyticsVal = "RegistrationTimeJune"
        } else if (result in 181..365) {
            analyticsVal = "RegistrationTimeYear"
        } else if (result >= 365) {
            analyticsVal = "RegistrationTimeYearUpper"
        }
        // A negative day count matches no branch, so no event is sent.
        if (!analyticsVal.isBlank()) {
            Analytics.onEvent(analyticsVal)
        }
    }

    /**
     * Called only from onLoginSuccess. Both steps are skipped when the other-calendar API is null,
     * and the data reload also depends on that API being available inside the load callback.
     */
    private fun reloadCalendarAccounts() {
        CoreServiceManager.getOtherCalendarApi()?.loadCalendarAccounts {
            CoreServiceManager.getOtherCalendarApi()?.reloadAllAccountsData {}
        }
    }

    /**
     * VIP 弹窗销毁监听：月/周视图权限时发送事件，并回传外部回调。
     */
    private class VipDismissListener(
        private val vipPermission: VipPopupSource,
        private val callback: ActionCallback?
    ) : DestroyCallback {
        /**
         * Month and week view permissions post a TipEvent before the outside callback runs. Every
         * other permission only runs the callback, and a null callback is skipped.
         */
        override fun onDestroy() {
            if (vipPermission in arrayOf(VipPopupSource.MONTH_VIEW, VipPopupSource.WEEK_VIEW)) {
                EventBus.getDefault().post(TipEvent())
            }
            callback?.onFinished()
        }
    }
}
