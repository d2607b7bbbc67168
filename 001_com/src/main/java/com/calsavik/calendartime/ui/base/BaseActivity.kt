/*
 * Shared base for the app's activities. It routes every screen's context and resources through
 * FontProvider with the stored font scale, swaps in the skin library's delegate, and registers
 * each instance on EventBus for login, user, schedule and friend events. onPause schedules a check
 * 800 ms later: if the screen is off, the activity is marked as returning from background and may
 * need a password check. The next onResume refreshes user data in the background, opens the lock
 * page, restarts media, services and the WebSocket, and polls Alipay agreement state. Companion
 * functions do the background work and return to the UI thread through ThreadUtils, while a weak
 * reference and a static flag track the current and foreground activity.
 */
package com.calsavik.calendartime.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import com.app.modelintegral.data.bean.UserInfoBean
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.AddFriendEvent
import com.calsavik.calendartime.AlipayPayHandler
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.AuthLock
import com.calsavik.calendartime.AutoBuyVipEvent
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.EmailAccount
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.FeedbackUnreadManager
import com.calsavik.calendartime.FontProvider
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.LoginSuccessEvent
import com.calsavik.calendartime.LoginType
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.PersonalPayHandler
import com.calsavik.calendartime.PointsManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshCompleteEvent
import com.calsavik.calendartime.LoginRefreshEvent
import com.calsavik.calendartime.SplashDialogRefreshEvent
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ServiceMsgEvent
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.TouristCounter
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.UserUpdateEvent
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipChangeEvent
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.VipPriceHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ui.NotifyDialogActivity
import com.calsavik.calendartime.desktop_widget.ui.crop.WidgetCropActivity
import com.calsavik.calendartime.getDeviceId
import com.calsavik.calendartime.logContent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.service.ForegroundShowService
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.service.RingtoneService
import com.calsavik.calendartime.service.TimeServiceConnector.timeService
import com.calsavik.calendartime.ui.friend.model.InvitePersonBean
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.MainUtil
import com.calsavik.calendartime.ui.main.SplashActivity
import com.calsavik.calendartime.ui.main.fragment.LaunchAgreementFragment
import com.calsavik.calendartime.ui.mine.BindPhoneFragment
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.mine.MineInfoFragment
import com.calsavik.calendartime.ui.mine.ReceiveServiceMsgDialog
import com.calsavik.calendartime.ui.mine.bean.LastLoginBean
import com.calsavik.calendartime.ui.pwd_lock.ui.PwdOrAcountCheckFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.vip.ActivityVipController
import com.calsavik.calendartime.ui.vip.VipController
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.ui.vip.VipFragment
import com.calsavik.calendartime.ui.vip.impl.FirstVipBFragment
import com.calsavik.calendartime.ui.vip.impl.StartVipFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.InviteUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.WebSocketUtils
import com.calsavik.calendartime.widget.InviteCommonDialog
import com.calsavik.calendartime.widget.MoreDeviceLoginDialog
import com.calsavik.calendartime.widget.VipLoginDialog
import java.lang.ref.WeakReference
import java.util.concurrent.Future
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set by checkAttendanceAgreement when AuthLock is not unlocked. onResume consumes it, but
     * clears it only after it has actually started PwdOrAcountCheckFragment.
     */
    private var needPwdCheck: Boolean = false

    /**
     * Holds the view with id R.id.status_bar_inside, looked up after each setContentView. It is
     * coloured only on the branch where DeviceUtils.hasKitKat() is true and hasLollipop() is
     * false.
     */
    private var statusBarView: View? = null

    /**
     * Becomes true in each setContentView override. On the KitKat branch, debug builds make
     * applyStatusBarColor throw while it is still false.
     */
    private var contentViewSet: Boolean = false
    /**
     * Starts as the color_primary_dark resource in onCreate and is overwritten by
     * applyStatusBarColor whenever holdColor is true.
     */
    private var statusBarColorValue : Int? = null

    /**
     * True from onResume until onPause; refreshUI reruns onResume only while this is true.
     */
    private var resumed: Boolean = false

    var eventBus: EventBus? = null

    /**
     * Set by the delayed pause check and read once by syncUserDataOnResume. That method resets it
     * before its network call, so one return from background triggers at most one user-info fetch.
     */
    private var returnFromBackground: Boolean = false

    /**
     * The background sync started by the previous onResume; the next onResume cancels it with
     * interruption before starting a new one.
     */
    private var pendingTask: Future<*>? = null

    /**
     * Read and written only through the companion's getInviteDialog and setInviteDialog, which act
     * on a given instance.
     */
    private var inviteDialog: InviteCommonDialog? = null

    /**
     * Read from SpManager once in onCreate, so a change to this setting affects an existing
     * activity only after it is recreated.
     */
    private var needAttendanceCheck: Boolean = false

    /**
     * One Runnable instance is kept so mainHandler.removeCallbacks can cancel exactly this pending
     * check in onResume and onDestroy; a new lambda each time could not be removed.
     */
    private val alipayAgreementCheckRunnable: Runnable = Runnable {
        checkAlipayCallback(this)
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The empty callback means this class ignores the grant result;
     * callers launch it and check permission state themselves.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * The base context is wrapped by FontProvider with the font scale saved in SpManager; a null
     * context is passed to the superclass unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            if (newBase != null) FontProvider.adjustFontContext(newBase, SpManager.getFontScale()) else null
        )
    }

    /**
     * Returns the skin library's delegate instead of AppCompat's default one, so every subclass
     * runs through SkinAppCompatDelegateImpl.
     */
    override fun getDelegate(): AppCompatDelegate =
        SkinAppCompatDelegateImpl.get(this, this)

    /**
     * Every resources lookup, including those made by the framework, passes through FontProvider
     * with the stored font scale.
     */
    override fun getResources(): Resources =
        FontProvider.adjustFontResources(this, super.getResources(), SpManager.getFontScale())

    /**
     * The argument is ignored and true is always passed, so the whole task goes to the back even
     * when this activity is not the task's root.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return super.moveTaskToBack(true)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled login leaves
        // VipLoginDialog.permission unchanged.
        if (resultCode == RESULT_OK) {
            // After the login started by VipLoginDialog, the permission that prompted it is
            // checked again. The purchase dialog opens only if VipManager's sources lack that
            // permission and the current level is not UNKNOW. The pending permission is cleared
            // whenever it was set.
            if (requestCode == VipLoginDialog.requestCode) {
                VipLoginDialog.permission?.let {
                    if (!VipManager.getVipSources().contains(it)) {
                        val vipLevel1 = VipProxy.currentVipLevel()
                        if (vipLevel1 != VipLevel.UNKNOW) {
                            VipDialogFragment.show(supportFragmentManager, PayParams(it, vipLevel1))
                        }
                    }
                    VipLoginDialog.permission = null
                }
            }

            // handleAlipayResult opens LoginFragment with this request code after a visitor Alipay
            // payment. On success a loading indicator is shown and always dismissed after 5000 ms,
            // whatever else happens.
            if (requestCode == VipLoginDialog.requestCodePostDelay) {
                LoadingHelper.showLoading(this)
                logContent("登录成功后后查询会员绑定信息")
                ThreadUtils.postDelayed({
                    LoadingHelper.dismissLoading()
                }, 5000)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs the getResources override, so a non-default font scale is
        // re-applied through FontProvider before the superclass handles the change.
        if (newConfig.fontScale != 1f) resources
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The notch check runs on every activity creation and stores its result application-wide.
        ZjzyApplication.setHasNotch(DeviceUtils.hasEmuiNotch(ZjzyApplication.getInstance()))
        initCommon()
        ZjzyApplication.getInstance().addActivity(this)
        statusBarColorValue = getStatusBarDefaultColor()
        eventBus = EventBus.getDefault()
        // Pairs with unregister in onDestroy; without this registration none of the @Subscribe
        // handlers below receive events.
        eventBus?.register(this)
        needAttendanceCheck = SpManager.getDailyAttendanceAgreement()
    }

    fun initCommon() {
    }

    /**
     * Called first by refreshUI on a LoginRefreshEvent, before the foreground flag is set and
     * onResume is rerun.
     */
    open fun onRefreshHook() {
        // Override in subclasses if needed
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unregister(this)

        // Drops a pending Alipay check so it cannot fire against this destroyed activity once its
        // 3000 ms delay ends.
        ThreadUtils.mainHandler.removeCallbacks(alipayAgreementCheckRunnable)

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        resumed = false
        // The shared foreground flag is cleared on every pause. onResume does not set it back;
        // only refreshUI or setForeground do.
        foregroundShowing = false
        // The screen state is sampled 800 ms after pausing. If the screen is off then, the next
        // resume of this activity is treated as a return from background.
        ThreadUtils.postDelayed({
            checkAttendanceAgreement(this)
        }, 800)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        resumed = true
        // Refreshed on each resume so currentActivity() reports the most recently resumed
        // BaseActivity. The reference is weak, so a destroyed activity can still be collected.
        currentActivityRef = WeakReference(this)
        val isSplash = this is SplashActivity
        // For every screen except the splash, the analytics session is ended here and started
        // again further down in this method.
        if (!isSplash) Analytics.onSessionEnd()
        // Cancels the previous resume's sync if it is still live. cancel(true) interrupts it if it
        // is running and has no effect if it has already finished.
        if (pendingTask?.isCancelled == false) {
            pendingTask?.cancel(true)
        }
        // A non-empty splash dialog queue is handed to SplashDialogManager, so queued launch
        // dialogs continue on whichever activity resumes.
        if (SplashDialogManager.dialogQueue.firstOrNull() != null) {
            Log.e("执行启动", "通过onResume恢复")
            SplashDialogManager.INSTANCE.onActivityResumed(this)
        }
        if (!isSplash) {
            // The user sync does network and database work, so it runs off the main thread, and
            // never on the splash screen.
            pendingTask = ThreadUtils.runInBackground {
                syncUserDataOnResume()
            }
        }
        if (needPwdCheck && AuthLock.isLockEnabled()) {
            // Skips opening a second lock page when ContainerActivity already shows one. In that
            // case needPwdCheck stays true and is tried again on the next resume.
            if (!ContainerActivity.currentFragmentName
                    .contains(PwdOrAcountCheckFragment::class.java.simpleName)
            ) {
                ContainerActivity.startFragment(this, PwdOrAcountCheckFragment::class.java, null)
                needPwdCheck = false
            }
        }

        try {
            Log.i("铃声设置", "onResume " + NotifyDialogActivity.isVisible)
            // Media restarts only when the notify-play setting is on and NotifyDialogActivity is
            // not visible. isVisible is reset right after this block, so the flag suppresses a
            // restart for one resume only.
            if (SpManager.notifyPlayState() && !NotifyDialogActivity.isVisible) {
                timeService?.startMedia()
            }
            if (needAttendanceCheck) {
                ForegroundShowService.requestRestart()
            }
            RingtoneService.restartIfNeeded()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        NotifyDialogActivity.isVisible = false
        try {
            Analytics.onSessionStart(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The WebSocket starts only if it was not stopped (see checkAttendanceAgreement) and this
        // is not one of the isSpecialPage screens.
        if (!WebSocketUtils.hasStop() && !isSpecialPage()) {
            WebSocketUtils.start()
        }
        // While an Alipay agreement is active, loading is dismissed and re-shown so only one
        // indicator is up. Any earlier check is removed before a new one is posted, so repeated
        // resumes leave a single check due in 3000 ms.
        if (AlipayPayHandler.isAgreementActive()) {
            LoadingHelper.dismissLoading()
            LoadingHelper.showLoading(this)
            ThreadUtils.mainHandler.removeCallbacks(alipayAgreementCheckRunnable)
            ThreadUtils.mainHandler.postDelayed(alipayAgreementCheckRunnable, 3000)
        }
    }

    override fun onStop() {
        super.onStop()
        AlipayPayHandler.checkAgreementTimeout()
    }

    /**
     * 0 无动作 1.账号注销，引导登录  2.账号封禁
     */
    private fun syncUserDataOnResume() {
        // Runs only on the first resume after the pause check marked a return from background. On
        // later resumes only checkExpiredTargets runs.
        if (returnFromBackground) {
            returnFromBackground = false
            val bxs = UserManager.apiService.fetchUserInfo(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor,
                source = "后台到前台"
            )
            // A failed fetch whose second value is "401" takes this path: refreshUserState is
            // called and schedules are reloaded from ScheduleDao.
            if (!bxs.first && bxs.second == "401") {
                UserSessionHelper.refreshUserState(this)
                val dao2 = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                dao2?.refresh(false)
            } else {
                val user = UserSessionHelper.getUserInfo()
                if (user != null && !user.uid.isNullOrBlank()) {
                    UserCache.deleteAll(user.uid!!)
                } else {
                    //未登录用户
                    val dao2 = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                    dao2?.refresh(false)
                }

                var accountStatus = 0
                // isLogout falls back to 0 when no user info is loaded, so handleLoginStatus shows
                // nothing for status unless isPopup is 1.
                accountStatus = UserManager.apiService.loadUserInfo()?.isLogout ?: 0
                val user1 = UserManager.apiService.loadUserInfo()
                val accountPopup = user1 != null && user1.isPopup == 1
                // The account dialogs must be built on the UI thread, while this method runs on
                // the pendingTask worker.
                ThreadUtils.runOnUiThread { handleLoginStatus(accountStatus, accountPopup) }
            }
        }
        // Runs on every non-splash resume, whether or not the activity returned from background.
        checkExpiredTargets()
    }

    private fun handleLoginStatus(accountStatus: Int, accountPopup: Boolean) {
        // Prefers the top activity so the dialog appears on whatever screen is in front. Nothing
        // is shown if that activity is no longer alive.
        val act: Activity = ZjzyApplication.getTopActivity() ?: this
        if (ActivityStateUtil.isActivityAlive(act)) {
            if (accountStatus == 1) {
                // The session is cleared before the dialog appears and again by either button. The
                // dialog cannot be dismissed by Back or an outside touch, so the user has to pick
                // one of the two buttons.
                clearAccountSession()
                Analytics.onEvent("outboxshow")
                val dialog = DialogUtils.showConfirmDialog(
                    act,
                    ZjzyApplication.getInstance().getString(R.string.account_remove_tip),
                    ZjzyApplication.getInstance().getString(R.string.account_remove_msg),
                    ZjzyApplication.getInstance().getString(R.string.text_login),
                    ZjzyApplication.getInstance().getString(R.string.cancel),
                    {
                        clearAccountSession()
                        ContainerActivity.startFragment(act, LoginFragment::class.java, null)
                    },
                    {
                        clearAccountSession()
                    },
                    true
                )
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            } else if (accountStatus == 2) {
                clearAccountSession()
                Analytics.onEvent("Accountabnormaldisplay")
                val dialog = DialogUtils.showConfirmDialog(
                    act,
                    ZjzyApplication.getInstance().getString(R.string.account_close_tip),
                    ZjzyApplication.getInstance().getString(R.string.account_close_msg),
                    ZjzyApplication.getInstance().getString(R.string.text_login),
                    ZjzyApplication.getInstance().getString(R.string.cancel),
                    {
                        clearAccountSession()
                        ContainerActivity.startFragment(act, LoginFragment::class.java, null)
                    },
                    {
                        clearAccountSession()
                    },
                    true
                )
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            } else if (accountPopup) {
                MoreDeviceLoginDialog(act).show()
            }
        }
    }

    /**
     * 判断当前是不是splash、裁剪、密码、协议、登录或绑定手机页面
     * @return true:是；false:不是
     */
    fun isSpecialPage(): Boolean {
        // onResume uses this to keep the WebSocket off on these screens. The ContainerActivity
        // cases depend on which fragment getCurrentFragment returns at the moment of the call.
        return this is SplashActivity || this is WidgetCropActivity
                || this is ContainerActivity && (this as ContainerActivity).getCurrentFragment() is PwdOrAcountCheckFragment
                || this is ContainerActivity && (this as ContainerActivity).getCurrentFragment() is LaunchAgreementFragment
                || this is ContainerActivity && (this as ContainerActivity).getCurrentFragment() is LoginFragment
                || this is ContainerActivity && (this as ContainerActivity).getCurrentFragment() is BindPhoneFragment
    }

    private fun clearAccountSession() {
        // Removes QQ and WeChat authorisation, blanks the sync version, last-login info and token,
        // and clears the account before background sign-off. Each call repeats every step,
        // including another onSignOffCommon.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, null)
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null)
        SpManager.saveSyncDataVersion("")
        SpManager.setCommString("key_last_login_info", "")
        SpManager.setUserToken("")
        AccountCleaner.clear()
        ThreadUtils.runInBackground { onSignOffCommon() }
    }

    open fun enableLocalCalendarSync() {
        // Open so subclasses can add work; the base version only switches LocalCalendarService
        // sync on.
        LocalCalendarService.syncEnabled = true
    }

    // <editor-fold defaultstate="collapsed" desc="Toolbar">

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(color: Int, userUtilColor: Boolean = true) {
        // Always holds the colour, so statusBarColorValue tracks the last colour set through this
        // method.
        applyStatusBarColor(color, true, userUtilColor)
    }

    fun setStatusBarColorResource(@ColorRes colorRes: Int, userUtilColor: Boolean = true) {
        setStatusBarColor(ColorUtils.getColor(this, colorRes), userUtilColor)
    }


    fun applyStatusBarColor(color: Int, holdColor: Boolean, userUtilColor: Boolean) {
        var color = color
        // With userUtilColor set and a non-empty skin name that is not one of the
        // AppConfig.SkinName values, the caller's colour is replaced by the primary colour. An
        // empty or listed skin name keeps the caller's colour.
        if (userUtilColor){
            if (!SkinManager.getInstance()?.skinName.isNullOrEmpty()) {
                val skinNames = AppConfig.SkinName.values().map { it.value }
                if (!skinNames.contains(SkinManager.getInstance()?.skinName ?: "")) {
                    if ((SkinManager.getInstance()?.skinName ?: "") != AppConfig.SkinName.CARTOON_NIGHT.value) {
                        color = ColorUtils.getColor(ZjzyApplication.getInstance(), AppConfig.getPrimaryColor())
                    }
                }
            }
        }
        if (DeviceUtils.hasLollipop()) {
            val statusWindow: Window? = window
            if (statusWindow != null) {
                // On Android, statusBarColor takes effect only with
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and FLAG_TRANSLUCENT_STATUS cleared,
                // hence both flag calls before the assignment.
                statusWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusWindow.statusBarColor = color
            }
        } else if (DeviceUtils.hasKitKat()) {
            // This branch paints statusBarView directly, so the colour is lost if the view has not
            // been found. Debug builds throw to catch calls made before setContentView.
            if (ErrorLogger.isDebug() && !contentViewSet) {
                throw RuntimeException("Status bar color must be after setContentView.")
            }
            statusBarView?.setBackgroundColor(color)
        }
        if (holdColor) {
            statusBarColorValue = color
        }
    }

    private fun findStatusBarView() {
        if (DeviceUtils.hasKitKat()) {
            val statusBarViewId = getStatusBarViewId()
            if (statusBarViewId != null) {
                statusBarView = findViewById<View>(statusBarViewId)
                // In debug builds a layout without R.id.status_bar_inside fails fast whenever
                // hasKitKat() is true. Release builds leave statusBarView null, and later colour
                // calls do nothing on the KitKat branch.
                if (ErrorLogger.isDebug() && statusBarView == null) {
                    throw java.lang.IllegalArgumentException("Miss status bar inside, please setup!!!")
                }
            }
        }
    }

    fun getStatusBarViewId(): Int? {
        if (DeviceUtils.hasKitKat()) {
            // Returns null when hasKitKat() is false, which makes findStatusBarView skip the
            // lookup.
            return R.id.status_bar_inside
        }
        return null
    }

    /**
     * 取得默认的状态栏颜色
     *
     * @return color
     */
    fun getStatusBarDefaultColor(): Int? {
        return resources.getColor(R.color.color_primary_dark)
    }

    // </editor-fold>

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The lookup must follow super.setContentView, because findViewById sees the layout only
        // after it is installed. The flag is set afterwards so applyStatusBarColor's debug check
        // passes.
        findStatusBarView()
        contentViewSet = true
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        findStatusBarView()
        contentViewSet = true
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        findStatusBarView()
        contentViewSet = true
    }

    fun checkExpiredTargets() {
        // Returns quietly when no TargetDao is available. When called from syncUserDataOnResume it
        // runs on a background thread.
        val dao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java) ?: return
        val targets = dao.queryTargets(false)
        val currentTimeMillis = System.currentTimeMillis()
        if (targets != null) {
            var changed = false
            for (model in targets) {
                if (model.endTime != null && model.endTime != 0L) {
                    // Compares calendar days, not instants. A target ending yesterday at 23:00 is
                    // finished today at 08:00, while one ending today at 09:00 is not finished
                    // yet.
                    if (ScheduleRepeatUtil.withTimeAtStartOfDay(model.endTime!!) < ScheduleRepeatUtil.withTimeAtStartOfDay(currentTimeMillis)) {
                        // The shared finished list stops a target from being finished and
                        // broadcast again on later calls. Membership depends on TargetModel's
                        // equals.
                        if (!TargetCalendarUtils.getFinishedTargets().contains(model)) {
                            dao.finishTarget(model)
                            TargetCalendarUtils.getFinishedTargets().add(model)
                            UpdateDataReceiver.sendUpdateBroadcast()
                            changed = true
                        }
                    }
                }
            }
            // At most one RefreshCompleteEvent per call, posted on the UI thread and only if this
            // activity is still alive.
            if (changed && ActivityStateUtil.isActivityAlive(this)) {
                ThreadUtils.runOnUiThread { postDeferredEvent() }
            }
        }
    }

    private fun reportRegister(regTime: String, uId: String) {
        // A missing or non-numeric registration time becomes 0 and is never reported. For example,
        // a registerTs 4000 below the current time gives 4000 < 10000, so the register event is
        // sent.
        val regTs = regTime.toLongOrNull() ?: 0L
        if (TimeUtils.currentTimeMillis() - regTs < 10000L) {
            val map = mutableMapOf<String, String>()
            map["userid"] = uId
            MobclickAgent.onEvent(this, "__register", map)
        }
    }

    private fun scheduleInviteCodeBind(code: String) {
        // Runs the invite-code check 200 ms later on this activity.
        ThreadUtils.postDelayed({ checkInviteCodeDialog(this, code) }, 200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun friendAddSuc(addFriendSucEvent: AddFriendEvent) {
        // content is expected to be "uid,nickname". Text without a comma has no element at index
        // 1, so the handler fails there.
        val uidNick: List<String> = addFriendSucEvent.content.split(",")
        val inviteUid: String = uidNick[0]
        val invityNick: String = uidNick[1]
        val friend = InvitePersonBean()
        friend.inviteNick = invityNick
        friend.inviteUid = inviteUid
        // postFriendInvite loads user info, so the work runs off the main thread; the dialog comes
        // back through runOnUiThread.
        ThreadUtils.runInBackground {
            postFriendInvite(friend)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessEvent) {
        Analytics.onEvent("NewLoginSuccess")
        NewCardManager.resetCards()
        SpManager.commonSetBool("pushFirstReport", true)

        PointsManager.syncPoints()
        // Any invite dialog still open from before login is closed and forgotten before the
        // post-login work runs.
        InviteUtil.currentDialog?.dismiss()
        InviteUtil.currentDialog = null

        // postUserLoggedIn makes blocking user-info calls, so it runs in the background.
        ThreadUtils.runInBackground {
            postUserLoggedIn(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSchduleCompalte(event: ScheduleEvent) {
        if (event.type == "complete") {
            DialogUtils.showPraiseDialog(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdate(event: UserUpdateEvent) {
        if (event.userInfo != null) {
            val replyTs = event.userInfo?.txcReplyTs
            // A missing or non-numeric reply timestamp becomes null and never marks feedback
            // unread.
            val replyTsValue = if (replyTs != null) replyTs.toLongOrNull() else null

            val localReplyTs = SpManager.getCommontLong("key_txc_replyts")

            val su = ZjzyApplication.getInstance().getStickIconManager()
            // Sticker ids are replaced on every update, with an empty string when the server sends
            // none.
            su.setUserStickId(event.userInfo?.stickerList ?: "")
            if (replyTsValue != null && replyTsValue > localReplyTs) {
                // Stores the device's current time, not the reply timestamp. With 1000 stored and
                // a reply at 2000, the dialog shows and the stored value jumps to now, so only
                // replies stamped later than that moment trigger it again.
                SpManager.setCommontLong("key_txc_replyts", System.currentTimeMillis())
                FeedbackUnreadManager.markUnread()
                EventBus.getDefault().post(ServiceMsgEvent(true))
                ReceiveServiceMsgDialog(this).show()
            }

            val user = event.userInfo
            // Any non-zero status shows the multi-device dialog, provided this activity is still
            // alive.
            if (user != null && user.status != 0 && ActivityStateUtil.isActivityAlive(this)) {
                DialogUtils.showMoreDeviceLoginDialog(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUI(event: LoginRefreshEvent) {
        onRefreshHook()
        // This is the only place besides setForeground that sets the shared flag to true.
        foregroundShowing = true
        if (resumed) {
            // Reruns the whole onResume body, including the sync cancel and restart, WebSocket
            // start and Alipay check, but only for an activity that is currently resumed.
            onResume()
        }
    }

    companion object Companion {
        private var currentActivityRef: WeakReference<BaseActivity>? = null
        /**
         * Shared by all instances. onPause clears it, while refreshUI and setForeground set it.
         */
        private var foregroundShowing = false
        fun currentActivity(): BaseActivity? {
            // Returns null both when no BaseActivity has resumed yet and when the last one has
            // been garbage-collected.
            return if (currentActivityRef == null) null else currentActivityRef!!.get()
        }

        fun isForeground(): Boolean {
            return foregroundShowing
        }

        fun setForeground(value: Boolean) {
            foregroundShowing = value
        }

        fun getInviteDialog(act: BaseActivity): InviteCommonDialog? = act.inviteDialog

        fun setInviteDialog(act: BaseActivity, dialog: InviteCommonDialog?) {
            act.inviteDialog = dialog
        }

        private fun checkAlipayCallback(act: BaseActivity) {
            // If MainActivity has already handled the pay callback, only the loading is dismissed.
            // Otherwise the server agreement state is queried in the background.
            if (!MainActivity.isPayCallbackHandled()) {
                ThreadUtils.runInBackground {
                    processPendingPayments(act)
                }
            } else {
                LoadingHelper.dismissLoading()
                act.logContent("支付宝回调过了")
            }
        }

        private fun processPendingPayments(act: BaseActivity) {
            // Logged-in users check agreement info by device id. Visitors check instead by the
            // trade id saved locally, and only if one exists.
            if (UserManager.apiService.loadUserInfo() != null) {
                val account = UserManager.apiService
                if (account
                        .getAgreementInfo(
                            AppConstants.channelName,
                            AppConstants.packageName,
                            AppConstants.buildFlavor,
                            DeviceUtils.getDeviceId(act)
                        ).first
                ) {
                    val autoBuyVipEventType =  SpManager.getCommStringValue("key_auto_buy_vip_type", "")
                    // AutoBuyVipEvent is posted only if getVipType accepts the stored type without
                    // throwing. applyAutoBuyVip is queued either way once the agreement check
                    // succeeds.
                    try {
                        VipPriceHelper.getVipType(autoBuyVipEventType)
                        EventBus.getDefault().post(AutoBuyVipEvent(true))
                    } catch (ignore: Exception) {

                    }
                    ThreadUtils.runOnUiThread {
                        applyAutoBuyVip(act, autoBuyVipEventType)
                    }
                }
            }else{
                val tradeId = SpManager.getCommStringValue("key_local_ali_tradeid", "")
                if (tradeId.isNotEmpty()) {
                    val req: Pair<Boolean, String> = UserManager.apiService.getVisitorAgreementInfo(
                        AppConstants.channelName,
                        AppConstants.packageName,
                        AppConstants.buildFlavor,
                        DeviceUtils.getDeviceId(act),
                        tradeId
                    )
                    ThreadUtils.runOnUiThread {
                        handleAlipayResult(req, act)
                    }
                }
            }
            // Queued after any result handler, so the loading shown in onResume is dismissed on
            // every path through this method.
            ThreadUtils.runOnUiThread {
                flushPendingCache()
            }
        }

        private fun flushPendingCache() {
            LoadingHelper.dismissLoading()
        }

        private fun handleAlipayResult(req: Pair<Boolean, String>, act: BaseActivity) {
            if (req.first) {
                // req.second is parsed as a JSON object; only a true "Success" field counts as a
                // paid visitor agreement.
                val obj = JSONObject(req.second)
                if (obj.optBoolean("Success")) {
                    NewCardManager.refreshCards()
                    VipController.current()?.refresh()
                    // The trade id is cleared on success so the same payment is not processed
                    // again on a later resume.
                    AlipayAgreementCheckRunnable().start(1)
                    SpManager.setCommString("key_local_ali_tradeid", "")
                    val bundle = Bundle()
                    bundle.putString("type", "payFinish")
                    Analytics.onEvent("LoginPageShow", "付费功能触发")
                    // Sends the visitor to log in with requestCodePostDelay, which makes
                    // onActivityResult show loading for 5000 ms after a successful login.
                    ContainerActivity.startFragmentForResult(
                        act,
                        LoginFragment::class.java,
                        bundle,
                        VipLoginDialog.requestCodePostDelay
                    )


                    val chooseAutoPayPrice = SpManager.getCommStringValue("chooseAutoPayPrice", "")
                    if (chooseAutoPayPrice.isNotEmpty()) {
                        Analytics.onPurchase(act,"autopay", chooseAutoPayPrice.toDouble())
                        val autoPayParam = ""
                        Analytics.onPayment("autopay","alipay", chooseAutoPayPrice.toDouble(), autoPayParam)
                        SpManager.setCommString("chooseAutoPayPrice", "")
                    }
                } else {
                    // A server reply without Success clears the trade id and pay order, so no
                    // further checks run for that payment.
                    SpManager.setCommString("key_local_ali_tradeid", "")
                    SpManager.setCommString("key_local_pay_order", "")
                }
            } else {
                // A failed request opens the account-binding dialog instead of retrying.
                DialogUtils.checkAccountBind(act) //弹出账号绑定手机号弹窗
            }
        }

        private fun applyAutoBuyVip(act: BaseActivity, autoBuyVipEventType: String) {
            val chooseAutoPayPrice = SpManager.getCommStringValue("chooseAutoPayPrice", "")
            // The purchase is reported only once per stored price, because the price key is
            // blanked right after reporting.
            if (chooseAutoPayPrice.isNotEmpty()) {
                Analytics.onPurchase(act,"autopay", chooseAutoPayPrice.toDouble())
                val autoPayParam = VipActionManager.getPeriodUnitLabel(autoBuyVipEventType)
                Analytics.onPayment("autopay","alipay", chooseAutoPayPrice.toDouble(), autoPayParam)
                SpManager.setCommString("chooseAutoPayPrice", "")
            }
            // The VIP level is set locally and listeners are notified, then cards, the VIP page
            // and all widgets are refreshed without another server call.
            VipManager.setUserLevel(UserLevel.VIP)
            EventBus.getDefault().post(VipChangeEvent())
            NewCardManager.refreshCards()
            VipController.current()?.refresh()
            WidgetDataManager.updateAllWidgets()
            EventBus.getDefault().post(NewCardEvent())
        }

        private fun postFriendInvite(friend: InvitePersonBean) {
            val person = UserManager.apiService.loadUserInfo()
            // No dialog is shown when user info cannot be loaded, for example after logout.
            if (person != null) {
                ThreadUtils.runOnUiThread {
                    showFriendInvite(friend, person)
                }
            }
        }

        private fun showFriendInvite(friend: InvitePersonBean, person: UserInfoBean) {
            // The dialog goes to the top activity, not the one that received the event, and is
            // skipped if there is none.
            val activity = ZjzyApplication.getTopActivity()
            if (activity != null)
                InviteUtil.INSTANCE.createInviteDialog(activity, friend, person.photo ?: "")

        }

        private fun postDeferredEvent() {
            EventBus.getDefault().post(RefreshCompleteEvent())
        }

        private fun checkInviteCodeDialog(act: BaseActivity, inviteCode: String) {
            InviteUtil.INSTANCE.checkInvite(act, inviteCode, InviteDialogShower(act, inviteCode))
        }

        private fun onSignOffCommon() {
            UpdateDataReceiver.sendUpdateBroadcast()
            UserManager.logout()
            MobclickAgent.onProfileSignOff()
            // The level drops to GENERAL and the cached model is cleared only when performLogout
            // reports success for the current model.
            if (UserSessionHelper.performLogout(MineInfoFragment.currentUserModel)) {
                VipManager.setUserLevel(UserLevel.GENERAL)
                MineInfoFragment.currentUserModel = null
            }
        }

        private fun postUserLoggedIn(act: BaseActivity) {
            // Runs on a worker thread: network reads happen here, and every UI step is posted
            // through ThreadUtils.
            val user = UserManager.apiService.loadUserInfo()
            if (!user?.inviteCode.isNullOrEmpty()) {
                act.scheduleInviteCodeBind(user!!.inviteCode)
            }
            if (user != null) {
                val reg = user.registerTs
                if (reg != null) {
                    act.reportRegister(reg, user.id)
                }
            }
            // Only the head of the splash dialog queue is updated, and only if it is a
            // PersonalPayHandler or EmailAccount. It gets login state 1 and the user, and a
            // refresh event carries SplashDialogManager.lastDialog.
            val data1 = SplashDialogManager.dialogQueue.firstOrNull()

            if (data1 is PersonalPayHandler) {
                ZjzyApplication.applicationScope.launch { }
                data1.setLoginState(1)
                data1.setUserInfo(user)
                EventBus.getDefault().post(SplashDialogRefreshEvent(SplashDialogManager.lastDialog))
            }

            if (data1 is EmailAccount) {
                ZjzyApplication.applicationScope.launch { }
                data1.setLoginState(1)
                data1.setUserInfo(user)
                EventBus.getDefault().post(SplashDialogRefreshEvent(SplashDialogManager.lastDialog))
            }
            val showMoreDeviceDia = user != null && user.status != 0
            // 更多设备登录
            if (user != null && user.isPopup == 1 || showMoreDeviceDia) {
                ThreadUtils.postDelayed({ showMoreDeviceLogin(act, showMoreDeviceDia) }, 500)
            }
            TouristCounter.recordTouristNumber()
            ThreadUtils.runOnUiThread {
                refreshVipFragment()
            }

            VipManager.abcPopVipDialog()

            // Saves how the user just logged in for the last-login hint. clearAccountSession
            // blanks the same key on logout.
            if (LoginFragment.pendingLoginType != null && user != null) {
                val lastBean = LastLoginBean()
                lastBean.loginType = LoginFragment.pendingLoginType!!.name
                lastBean.avatar = user.photo ?: ""
                var nick = ""
                // The display name depends on the login type: nickname for WeChat, QQ and Google,
                // email for Email, mobile number for Phone. Other types, or a missing field, leave
                // it empty.
                when (LoginFragment.pendingLoginType) {
                    LoginType.Wx, LoginType.QQ, LoginType.Google -> {
                        if (user.nickName != null) {
                            nick = user.nickName!!
                        }
                    }
                    LoginType.Email -> {
                        // 邮箱
                        if (user.email != null) {
                            nick = user.email!!
                        }
                    }
                    LoginType.Phone -> {
                        // 手机号
                        if (user.mobile != null) {
                            nick = user.mobile!!
                        }
                    }

                    else -> {}
                }
                lastBean.nick = nick

                val localLoginInfo = GsonUtils.toJson(lastBean)
                SpManager.setCommString("key_last_login_info", localLoginInfo!!)
            }
            MainUtil.refreshAfterLogin()
        }



        private fun showMoreDeviceLogin(act: BaseActivity, showMoreDeviceDia: Boolean) {
            // The liveness check uses the activity that logged in, but the dialog goes to the top
            // activity if there is one.
            if (ActivityStateUtil.isActivityAlive(act)) {
                val currentAct: Activity = ZjzyApplication.getTopActivity() ?: act
                if (showMoreDeviceDia) {
                    DialogUtils.showMoreDeviceLoginDialog(currentAct)
                } else {
                    val dialog = MoreDeviceLoginDialog(currentAct)
                    dialog.show()
                }
            }
        }

        private fun refreshVipFragment() {
            val isShowLoginVipDia = VipProxy.isShowLoginVipDialog()
            val controller = VipController.current()
            if (controller != null) {
                // A plain VipFragment, or a pending login VIP dialog, always refreshes. Otherwise
                // the page refreshes only when its level differs from the user's current level.
                if (controller.getFragment() is VipFragment) {
                    controller.refresh()
                } else if (isShowLoginVipDia) {
                    controller.refresh()
                } else {
                    val cu = controller.getFragment()
                    val level = VipProxy.currentVipLevel()
                    // StartVipFragment's FIRST is treated as NEW, FirstVipBFragment counts as NEW,
                    // and ActivityVipController reports its callback level. For example, a
                    // StartVipFragment with FIRST while the current level is NEW does not refresh.
                    val pageLevel: VipLevel? = if (cu is StartVipFragment) {
                        val startLevel = cu.vipType
                        if (startLevel == VipLevel.FIRST) VipLevel.NEW else startLevel
                    } else if (cu is FirstVipBFragment) {
                        VipLevel.NEW
                    } else if (controller is ActivityVipController) {
                        controller.getCallback()
                    } else {
                        null
                    }
                    if (pageLevel != null && pageLevel != level) {
                        controller.refresh()
                    }
                }
            }
        }

        private fun checkAttendanceAgreement(act: BaseActivity) {
            // Acts only if the daily attendance setting is on and the screen is off 800 ms after
            // onPause. It then marks a return from background and, while AuthLock is not unlocked,
            // requires the password page on the next resume.
            if (SpManager.getDailyAttendanceAgreement() && !ScreenUtils.isScreenOn()) {
                act.returnFromBackground = true
                if (!AuthLock.isUnlocked()) {
                    act.needPwdCheck = true
                    // The WebSocket is stopped only when the keep-socket setting is 0.
                    // WebSocketUtils.hasStop then keeps onResume from restarting it.
                    if (SpManager.getCommonInt("key_back_socket_keep") == 0) {
                        WebSocketUtils.stop()
                    }
                }
            }
        }
    }
}
