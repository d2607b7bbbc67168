/*
 * A base fragment that turns the host's onPageVisible and onPageHide calls into page resume and
 * pause, and runs a one-time lazy load. It also listens on an event bus for login-refresh and
 * logout events. onCreateView builds rootView through createContentView and registers on the bus,
 * and onViewCreated sets viewCreated. onPageVisible then marks the page resumed, calls
 * onPageResume and tries the load. tryLoadPage needs a view and a resumed page, so onPageLoad
 * waits for both. The companion keeps one shared PermissionHelper, which this fragment's activity
 * and permission results are passed to.
 */
package com.calsavik.calendartime.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ErrorLogger
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.PageLifecycle
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.LoginRefreshEvent
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.UserLogoutEvent
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.ThreadMode

open class MBaseFragment : Fragment(), PageLifecycle {

    open var mainActivity: MainActivity? = null

    open var rootView: View? = null

    /**
     * Set once and never cleared, so onPageLoad runs at most once per instance, even if the view
     * is destroyed and created again.
     */
    private var loaded: Boolean = false

    /**
     * Follows host visibility, not Fragment.onResume, and changes only in onPageVisible and
     * onPageHide after the view exists.
     */
    private var resumed: Boolean = false

    private var eventBus: EventBus? = null

    /**
     * Called from both onViewCreated and onPageVisible. If onPageVisible comes before the view
     * exists, it returns before setting resumed, so onViewCreated finds resumed false and the load
     * waits for the next onPageVisible.
     */
    fun tryLoadPage() {
        if (loaded) {
            return
        }
        if (rootView == null) {
            return
        }
        if (!isPageResumed()) {
            return
        }
        loaded = true
        ErrorLogger.log()
        onPageLoad()
    }

    open fun onPageLoad() {

    }

    override fun dismissLoading() {
        ErrorLogger.log()
    }

    override fun onChildTabSelected(childTabIndex: Int) {

    }

    override fun isPageResumed(): Boolean {
        return resumed
    }

    var needsRefresh = false

    /**
     * 刷新UI以避免用户登录信息界面状态等内容需要更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun refreshUI(event: LoginRefreshEvent) {
        // The flag is set even when the fragment is dead or hidden, so subclasses can check it
        // later. onPageResume is re-run only if the page is resumed now and refreshOnResume is
        // true.
        needsRefresh = true
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        if (resumed && refreshOnResume) {
            onPageResume()
        }
    }

    /**
     * 是否需要用户登录后刷新页面
     */
    var refreshOnResume: Boolean = true

    open fun onFirstShow() {

    }

    private var viewCreated = false

    var umPageShown: Boolean = false

    override fun onPageVisible() {
        // Show and hide reports are gated by umPageShown alone, so they fire in pairs even before
        // the view is created.
        if (!umPageShown) {
            Logger.log("显示") { javaClass.simpleName }
            uploadUmPageShow()
            umPageShown = true
        }
        if (!viewCreated) {
            return
        }
        // Guards against repeated visible calls, so a second onPageVisible in a row does not run
        // onPageResume again.
        if (!resumed) {
            resumed = true
            onPageResume()
            tryLoadPage()
            ErrorLogger.log()
        }
    }

    open fun uploadUmPageShow(){
        Logger.log("uploadUmPage", "show:${this}")
    }

    override fun onPageHide() {
        if (umPageShown) {
            umPageShown = false
            reportUmPageHide()
        }
        if (!viewCreated) {
            return
        }
        if (resumed) {
            onPagePause()
            resumed = false
            ErrorLogger.log()
        }
    }

    open fun reportUmPageHide(){
        Logger.log("uploadUmPage", "hide:${this}")
    }

    open fun onLazyInit() {
    }

    open fun onPageInit() {
    }

    open fun resetLoading() {
        ErrorLogger.log()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }

    }

    /**
     * Final, so subclasses supply their layout through createContentView. If it throws, the
     * exception is only printed and rootView stays null, which makes tryLoadPage return early; bus
     * registration still goes ahead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            rootView = createContentView(inflater, container, savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        applyStatusBarColor()
        eventBus = UserCache.getSyncEventBus()
        // 注册事件总线
        if (eventBus != null) {
            // The check stops a second registration when the view is created again, since
            // EventBus.register throws for a subscriber that is already registered.
            if (!eventBus!!.isRegistered(this)) {
                eventBus!!.register(this)
            }
        }
        return rootView
    }

    open fun applyStatusBarColor() {
        // mainActivity is set only when the host context is a MainActivity, so for any other host
        // no colour is applied.
        if (!ActivityStateUtil.isActivityAlive(mainActivity)) {
            return
        }
        if (StatusBarHelper.isLightStatusBar(mainActivity!!)) {
            mainActivity!!.setStatusBarColorResource(R.color.bg_color_light)
        } else {
            mainActivity!!.setStatusBarColorResource(R.color.b0_bg_top_no_block)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        tryLoadPage()
    }

    open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // By default this returns whatever Fragment's own onCreateView gives.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rootView makes tryLoadPage return early; because loaded is never reset, a
        // recreated view does not load again.
        rootView = null
        // 注销事件总线
        eventBus?.unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        mainActivity = null
    }

    /**
     * onPause and onStart are final; page pause is driven by onPageHide instead.
     */
    final override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    open fun onPageResume() {
        Logger.log("MBaseFragment"){"onPageResume:${this}"}
        FunctionalGuideManager.instance.onPageResume(this)
    }

    open fun onPagePause() {
        Logger.log("MBaseFragment","onPagePause:${this}")
        FunctionalGuideManager.instance.onPagePause(this)
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 用户退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun userLoginOut(event: UserLogoutEvent) {
        // Unlike refreshUI, this calls onUserLogout without checking that the fragment is alive.
        needsRefresh = true
        onUserLogout()
    }

    /**
     * 用户退出登录后的处理
     */
    open fun onUserLogout(){

    }

    /** After a login; hosts pass it on to their child pages. */
    open fun onLogin() {}

    /** Redraws the page from current state. */
    open fun refreshPage() {}

    companion object {
        /**
         * Shared by every instance, so only the helper from the most recent request gets activity
         * and permission results.
         */
        var permissionHelper: PermissionHelper? = null

        fun requestPermission(code: Int, callback: (permission: List<String>) -> Unit) {
            // Cleared first so that when no top activity exists, no earlier helper is left to
            // receive results.
            permissionHelper = null
            val activity = ZjzyApplication.INSTANCE.getTopActivity() ?: return
            val permissionHelper = PermissionHelper(activity)
            this.permissionHelper = permissionHelper
            permissionHelper.setRequestCode(code)
            permissionHelper.setCallback(PermissionCallbackWrapper(callback))
        }

        /** Picks up to maxChoose pictures over the top activity; callback gets their paths. */
        fun selectImages(maxChoose: Int, callback: (List<String>) -> Unit) {
            permissionHelper = null
            val activity = ZjzyApplication.INSTANCE.getTopActivity() ?: return
            val permissionHelper = PermissionHelper(activity)
            this.permissionHelper = permissionHelper
            permissionHelper.setMaxChoose(maxChoose)
            permissionHelper.setCallback(PermissionCallbackWrapper(callback))
        }

        /**
         * The first invoke clears the shared helper before calling back, so later invokes of any
         * wrapper return early until another request sets a new helper.
         */
        private class PermissionCallbackWrapper(
            private val callback: (permission: List<String>) -> Unit
        ) : (List<String>) -> Unit {
            override fun invoke(permissions: List<String>) {
                if (permissionHelper == null) {
                    return
                }
                permissionHelper = null
                callback(permissions)
            }
        }

        /**
         * This runs already off the main thread from postPermission, loads user info there, then
         * posts a second background task. The callback runs only when canUseVipFeature returns
         * true. The fragment must still hold mainActivity at that point, because it is
         * dereferenced with !!.
         */
        private fun postPermissionCheck(
            fragment: MBaseFragment,
            productCode: VipPopupSource,
            callback: () -> Unit
        ) {
            val userInfoBean =
                UserManager.apiService.loadUserInfo()
            ThreadUtils.runInBackground {
                val vipSession = UserSessionHelper.instance
                val vipCheckResult = vipSession.canUseVipFeature(
                    fragment.mainActivity!!,
                    fragment.childFragmentManager,
                    productCode,
                    userInfoBean != null,
                    yearly = true,
                )
                if (!vipCheckResult){
                    return@runInBackground
                }
                callback()
            }
        }

    }

    /**
     * Both steps run in the background, so the callback also runs off the main thread; callers
     * that touch views must switch threads themselves.
     */
    fun postPermission(productCode: VipPopupSource, callback: () -> Unit) {
        ThreadUtils.runInBackground {
            postPermissionCheck(this, productCode, callback)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper receives the request code and grant results, with an empty array in place of
        // the permission names.
        permissionHelper?.onRequestPermissionsResult(requestCode, emptyArray(), grantResults)
    }
}
