/*
 * Hosts a Flutter screen on an engine picked by the intent's engine id and initial route, and
 * after an Alipay auto-renew agreement it checks whether the VIP purchase went through.
 * resolveEngineArgs fills engineId and initialRoute once, and every engine entry point calls it,
 * so the fields are set whichever runs first. onCreate acquires the engine and onDestroy releases
 * it. onResume shows the route and, while an agreement is active, shows a loading indicator and
 * schedules checkPaymentCallback after 3 seconds. That check queries the server in the background
 * and posts its UI updates back to the main thread.
 */
package com.calsavik.calendartime.flutter

import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.LogUtils
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlipayPayHandler
import com.calsavik.calendartime.AutoBuyVipEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.StabilityParams
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.flutter.api.FlutterRouterApi
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.vip.VipController
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.VipLoginDialog
import com.calsavik.calendartime.VipActionManager
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * Flutter 页面的 Activity 基类，直接继承 FlutterFragmentActivity。
 *
 * 通过 Intent 中的 engine_id 与 initial_route 选择引擎和初始路由。
 *
 * 用法：
 * ```kotlin
 * val intent = FlutterEngineActivity.createIntent(this, "my_engine", "/settings")
 * ```
 */
abstract class FlutterEngineActivity : FlutterFragmentActivity() {

    /**
     * These payment helpers are static, so each one takes the activity as a parameter instead of
     * using this.
     */
    companion object {
        /**
         * resolveEngineArgs reads these keys back. A missing engine id becomes "default" and a
         * missing route becomes "/".
         */
        internal const val EXTRA_ENGINE_ID = "engine_id"
        internal const val EXTRA_INITIAL_ROUTE = "initial_route"

        /**
         * 创建 Intent 的辅助方法
         */
        fun createIntent(
            context: Context,
            engineId: String,
            initialRoute: String = "/"
        ): Intent {
            // The returned Intent carries only the two extras.
            return Intent().apply {
                putExtra(EXTRA_ENGINE_ID, engineId)
                putExtra(EXTRA_INITIAL_ROUTE, initialRoute)
            }
        }
        /**
         * Runs on a background thread, started from checkPaymentCallback. The first value of the
         * pair from getAgreementInfo decides whether the auto-renewal is treated as done.
         */
        private fun handleAutoBuyVip(activity: FlutterEngineActivity) {
            val userApi = UserManager.apiService
            val apiBase = AppConstants.channelName
            val buildApp = AppConstants.packageName
            val buildFlavor = AppConstants.buildFlavor
            val phoneNo = DeviceUtils.getDeviceId(activity)
            // A null device id is sent as an empty string.
            val needCheckAutoBuy = userApi.getAgreementInfo(apiBase, buildApp, buildFlavor, phoneNo ?: "").first
            if (needCheckAutoBuy) {
                // The empty string is the default when no auto-buy type has been stored.
                val autoType = SpManager.getCommStringValue(
                    "key_auto_buy_vip_type",
                    ""
                )
                // If the local VIP update or the event post throws, the exception is caught here,
                // so the UI update on the next step still runs.
                try {
                    VipActionManager.updateLocalUserVip(autoType)
                    EventBus.getDefault().post(AutoBuyVipEvent(true))
                }catch (e:Exception){

                }
                // UI work goes to the main thread because this method runs in the background.
                ThreadUtils.runOnUiThread(java.lang.Runnable { onAutoBuyCompleted(activity, autoType) })
            }
            // Runs whether or not the agreement took effect, so the loading indicator is dismissed
            // in both cases.
            ThreadUtils.runOnUiThread(java.lang.Runnable {
                resetAppState()
            })
        }

        /**
         * 自动续费完成后的UI更新
         */
        private fun onAutoBuyCompleted(activity: FlutterEngineActivity, autoType: String) {



            // An empty value means there is no price to report. For example, a stored "30" is
            // parsed to 30.0 and sent to both analytics calls.
            val chooseAutoPayPrice = SpManager.getCommStringValue("chooseAutoPayPrice", "")
            if (chooseAutoPayPrice.length > 0) {
                Analytics.onPurchase(activity, "autopay", chooseAutoPayPrice.toDouble())

                val label = VipActionManager.getPeriodUnitLabel(autoType)
                Analytics.onPayment(
                    "autopay",
                    "alipay",
                    chooseAutoPayPrice.toDouble(),
                    label)
                // Clearing the price keeps a later check from reporting the same purchase twice.
                SpManager.setCommString("chooseAutoPayPrice", "")
            }
            // Marks the user as VIP, then refreshes the VIP controller if one exists and updates
            // all widgets.
            VipManager.setUserLevel(UserLevel.VIP)
            EventBus.getDefault().post(StabilityParams())
            NewCardManager.dismissAndReset()
            VipController.current()?.refresh()
            WidgetDataManager.updateAllWidgets()

            // 通知 UI 更新
            EventBus.getDefault().post(NewCardEvent())
        }
        /**
         * 关闭加载提示
         */
        private fun resetAppState() {
            LoadingHelper.dismissLoading()
        }
        /**
         * 未收到支付宝回调时，在后台查询自动续费结果；
         * 已收到回调则只关闭加载提示
         */
         fun checkPaymentCallback(activity: FlutterEngineActivity) {
            // When MainActivity has already handled the pay callback, the purchase work has been
            // done there, so only the loading indicator is closed.
            if (!MainActivity.isPayCallbackHandled()){
                ThreadUtils.runInBackground(java.lang.Runnable {
                    handleAutoBuyVip(activity)
                })

            } else {
                LoadingHelper.dismissLoading()
                LogUtils.log(activity, "支付宝回调过了")
            }
        }

    }

    /**
     * Both fields are set only by resolveEngineArgs and stay fixed for the life of the activity.
     */
    private lateinit var engineId: String
    private lateinit var initialRoute: String

    /**
     * The manager is fetched on first access, from the engine hooks or from onCreate.
     */
    private val engineLazy: Lazy<FlutterEngineManager> = lazy {
        FlutterEngineManager.getOrCreate(this)
    }

    val engineHost: FlutterEngineManager
        get() = engineLazy.value

    /**
     * 获取当前引擎的 Flutter 路由 API
     */
    val routerApi: FlutterRouterApi?
        get() = engineHost.getApi(engineId, FlutterRouterApi::class.java) { binaryMessenger ->
            FlutterRouterApi(binaryMessenger)
        }

    /**
     * 从 Intent 读取引擎 ID 与初始路由（只读取一次）
     */
    private fun resolveEngineArgs() {
        // Makes repeated calls from getCachedEngineId, provideFlutterEngine and onCreate cheap and
        // idempotent.
        if (::engineId.isInitialized && ::initialRoute.isInitialized) {
            return
        }

        engineId = intent.getStringExtra(EXTRA_ENGINE_ID) ?: "default"
        initialRoute = intent.getStringExtra(EXTRA_INITIAL_ROUTE) ?: "/"
    }

    /**
     * 返回已缓存引擎的 ID
     * 返回 null 表示缓存中没有该引擎
     */
    override fun getCachedEngineId(): String? {
        resolveEngineArgs()
        // Returning null lets the host fall back to provideFlutterEngine, which creates or reuses
        // the engine through the manager.
        val id = engineId
        val cache = FlutterEngineCache.getInstance()

        // 只在缓存存在时返回 ID
        return if (cache.get(id) != null) id else null
    }

    override fun provideFlutterEngine(context: android.content.Context): FlutterEngine? {
        resolveEngineArgs()
        val config = FlutterEngineManager.EngineConfig(
            engineId = engineId,
            initialRoute = initialRoute
        )
        return engineHost.getOrCreateEngine(config)
    }

    /**
     * The engine outlives this activity, so a later screen with the same id can reuse it. The
     * acquire and release calls track its use.
     */
    override fun shouldDestroyEngineWithHost(): Boolean = false

    /**
     * Hook for subclasses. onActivityResult calls it after a successful login started by
     * openLogin.
     */
    open fun onLoginResult() {
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        resolveEngineArgs()
        // Paired with releaseEngine in onDestroy.
        engineHost.acquireEngine(engineId)
    }

    /**
     * 请求权限
     */
    fun requestPermissions(permissions: Array<String>) {
        // Uses the fixed request code 1001. Use requestPermissionsWithCode to choose a different
        // code.
        ActivityCompat.requestPermissions(this, permissions, 1001)
    }

    /**
     * 请求权限（带请求码）
     */
    fun requestPermissionsWithCode(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result under VipLoginDialog.requestCodeSecondary counts as a completed
        // login.
        if (resultCode == RESULT_OK && requestCode == VipLoginDialog.requestCodeSecondary) {
            onLoginResult()
        }
    }

    /**
     * 打开登录页面
     */
    fun openLogin() {
        ContainerActivity.startForResult(
            this,
            LoginFragment::class.java,
            null,
            VipLoginDialog.requestCodeSecondary,
            2
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending check keeps it from running against this activity after it is
        // destroyed.
        engineHost.releaseEngine(engineId)
        // 移除延迟检查任务
        ThreadUtils.mainHandler.removeCallbacks(delayedCheckRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Tells the Flutter side that the route is hidden. The empty callback ignores the reply.
        routerApi?.hide(initialRoute) {}
    }

    override fun onResume() {
        super.onResume()
        routerApi?.show(initialRoute) {}
        // The agreement flag stays set only between starting the agreement and the next onStop, so
        // the check is scheduled only when returning from that flow.
        if (AlipayPayHandler.isAgreementActive()) {
            LoadingHelper.dismissLoading()
            LoadingHelper.showLoading(this)
            // 延迟检查支付回调
            ThreadUtils.mainHandler.removeCallbacks(delayedCheckRunnable)
            ThreadUtils.mainHandler.postDelayed(
                delayedCheckRunnable,
                3000L  // 3秒后检查
            )
        }
    }
    // 延迟检查任务
    private val delayedCheckRunnable = Runnable {
        // This property is set at construction, so it already exists when onResume first posts it.
        checkPaymentCallback( this)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the agreement here means a later onResume will not schedule another payment
        // check unless a new agreement is started.
        AlipayPayHandler.clearAgreement()
    }
}
