/*
 * Shows one reward banner that slides down from just under the status bar of whichever activity is
 * current, fills it from a reward type, and hides it at a deadline or when tapped. Callers use the
 * singleton's showRewardAfterDelay. It runs on the main-thread handler, waits until the activity
 * is visible, clears any older banner, then inflates and animates the new one. It then schedules
 * pendingHideTask and calls registerDismissCallbacks. The rewardView, pendingHideTask and
 * dismissWatcher fields are the state these methods share. A tap runs handleRewardAction for the
 * type's dialog or navigation, and an ActivityLifecycleWatcher removes the banner when its
 * activity pauses and re-shows it on the next resume with the time that was left.
 */
package com.calsavik.calendartime.activities.newCard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.AlertToast
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ProgressViewRefreshEvent
import com.calsavik.calendartime.RewardInfo
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.TabSelectedEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.mine.AppThemeChooseFragment
import com.calsavik.calendartime.ui.mine.AppThemeFragment
import com.calsavik.calendartime.ui.mine.TabSetFragment
import com.calsavik.calendartime.ui.mine.bean.TabSet

/**
 * 全局奖励通知管理器（单例）
 */
class GlobalRewardNotificationManager private constructor() {
    
    companion object {
        @Volatile
        private var instance: GlobalRewardNotificationManager? = null
        
        fun getInstance(): GlobalRewardNotificationManager {
            // Double-checked locking: later calls return from the unlocked read, and the second
            // null check inside synchronized stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: GlobalRewardNotificationManager().also { instance = it }
            }
        }
        
        /**
         * Set on each inflated banner so clearRewardViews can find and remove one by searching a
         * decor view, even when rewardView no longer points at it.
         */
        private const val REWARD_VIEW_TAG = "reward_notification_view"
    }
    
    /**
     * Bound to the main looper, so showing, restoring and the scheduled hide all run on the UI
     * thread, and removeCallbacks can cancel a hide posted here.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The banner currently attached, or null; hideRewardView nulls it only if it still refers to
     * the view being removed.
     */
    private var rewardView: View? = null
    /**
     * Runnable that slides out the current banner; it is cancelled before a new banner is shown,
     * on tap and whenever views are cleared.
     */
    private var pendingHideTask: Runnable? = null
    /**
     * Latest registered watcher; registering a new one unregisters this one first.
     */
    private var dismissWatcher: ActivityLifecycleWatcher? = null
    
    /**
     * 生命周期监听器，处理页面切换时的弹窗恢复
     * 
     * @param dismissTime 弹窗的实际消失时间（毫秒）
     * @param rewardActivity 记录弹出弹窗的 Activity
     * @param rewardManager 全局管理器的引用
     */
    private class ActivityLifecycleWatcher(
        dismissTime: Long,
        private val rewardActivity: Activity,
        private val rewardManager: GlobalRewardNotificationManager,
        private val rewardType: Int
    ) : Application.ActivityLifecycleCallbacks {

        // 标记是否为用户主动点击关闭
        private var userDismissed = false
        /**
         * Set on pause when enough display time is left, so the next resume re-shows the banner.
         */
        private var pendingRestore = false
        // 弹窗的实际消失时间（如果未传入，设默认值）
        private val dismissTimeMillis: Long = if (dismissTime > 0L) {
            // An absolute wall-clock time, not a duration, so the remaining time is always this
            // value minus currentTimeMillis.
            dismissTime
        } else {
            System.currentTimeMillis() + 5000  // 默认5秒后消失
        }

        // 外部调用接口，标记用户主动关闭
        fun markUserDismissed() {
            // Read on pause; once it is set, leaving the page no longer queues a restore.
            userDismissed = true
        }

        /**
         * Pauses of other activities are ignored; only the activity that showed the banner
         * triggers its removal.
         */
        override fun onActivityPaused(activity: Activity) {
            // 只处理记录的rewardActivity
            if (activity != rewardActivity) {
                return  // 非目标Activity，直接忽略
            }

            // 仅处理目标Activity的暂停事件
            if (rewardManager.rewardView != null) {
                val currentTime = System.currentTimeMillis()
                val remainingTime = dismissTimeMillis - currentTime

                Logger3.INSTANCE.logWithTag("RewardNotification") { "页面暂停时剩余时间：$remainingTime ms" }

                // Example: with the deadline at T+5000 and a pause at T+3000, 2000 ms remain,
                // which is above the 1000 ms floor, so a restore is queued; with 800 ms left the
                // banner is just dropped.
                if (remainingTime > 1000 && !userDismissed) {
                    pendingRestore = true
                }

                // 清理当前页面的视图
                rewardManager.clearRewardViews()
            }
        }

        /**
         * Reacts to the resume of any activity, not only rewardActivity, so the banner comes back
         * on whichever page is in front; a resume with no restore pending unregisters the watcher.
         */
        override fun onActivityResumed(activity: Activity) {
            if (pendingRestore) {
                val currentTime = System.currentTimeMillis()
                val remainingTime = dismissTimeMillis - currentTime

                Logger3.INSTANCE.logWithTag("RewardNotification") { "页面恢复时剩余时间：$remainingTime ms" }

                // Continuing the example, a resume at T+3500 leaves 1500 ms, so 100 ms later the
                // banner reappears with that duration and the same deadline, and its hide is
                // posted for the time still left then.
                if (remainingTime > 0) {
                    // 延迟100ms后恢复弹窗
                    rewardManager.handler.postDelayed({
                        // Passing the original deadline keeps the total display time fixed across
                        // page switches; this new show also registers a fresh watcher and
                        // unregisters this one through dismissWatcher.
                        rewardManager.showRewardAfterDelay(rewardType, remainingTime,dismissTimeMillis)
                        pendingRestore = false
                        // 弹窗恢复完成后，移除监听器
                        ZjzyApplication.getApplication()?.unregisterActivityLifecycleCallbacks(this)
                    }, 100)
                } else {
                    // The deadline passed while the user was away, so nothing is restored.
                    ZjzyApplication.getApplication()?.unregisterActivityLifecycleCallbacks(this)
                }
            } else {
                // 无需恢复时也移除监听器
                ZjzyApplication.getApplication()?.unregisterActivityLifecycleCallbacks(this)
            }
        }

        // Activity销毁时也移除监听器
        override fun onActivityDestroyed(activity: Activity) {
            // Unregistering here covers a tracked activity that is destroyed with no later resume,
            // so the application no longer holds this watcher or rewardActivity.
            if (activity == rewardActivity) {
                ZjzyApplication.getApplication()?.unregisterActivityLifecycleCallbacks(this)
            }
        }

        // ------------- 未使用的生命周期空实现 -------------
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    }
    
    // 奖励文案
    private val REWARDSTYLE1="任务已完成，免费获得贴纸～"
    private val REWARDSTYLE2="任务已完成，视图操作次数+3～"
    private val REWARDSTYLE2PLUS="任务已完成，视图操作次数+7～"
    private val REWARDSTYLE3="恭喜！任务已完成～"
    private val REWARDSTYLE6="任务已完成，免费获得主题～"
    private val BULEVIEW="前往查看"
    private val VIEW2="视图操作可用次数+3，快来体验吧～"
    private val VIEW7="视图操作可用次数+7，快来体验吧～"
    private val TOPICVIEW="皮肤限时使用3天，快来体验吧～"
    /**
     * Same text as TOPICVIEW; used by type 3.
     */
    private  val STUDYSTORMVIEW="皮肤限时使用3天，快来体验吧～"

    /**
     * 获取指定类型的奖励信息
     */
    private fun getRewardInfo(type: Int): RewardInfo {
        // Types 1 and 4 reuse the same title text and types 2 and 5 reuse the same icon; any other
        // type gets a placeholder with icon resource 0.
        return when (type) {
            1 -> RewardInfo(
                R.mipmap.remind_img_qingxuxiaoxiong,
                REWARDSTYLE1,
                BULEVIEW
            )
            2 -> RewardInfo(
                R.mipmap.remind_img_shitu3,
                REWARDSTYLE2,
                BULEVIEW,
                VIEW2
            )
            3 -> RewardInfo(
                R.mipmap.remind_img_caiyuangungun,
                REWARDSTYLE3,
                BULEVIEW,
                STUDYSTORMVIEW
            )
            4 -> RewardInfo(
                R.mipmap.remind_img_miaoxiaojie,
                REWARDSTYLE1,
                BULEVIEW
            )
            5 -> RewardInfo(
                R.mipmap.remind_img_shitu3,
                REWARDSTYLE2PLUS,
                BULEVIEW,
                VIEW7
            )
            6 -> RewardInfo(
                R.mipmap.remind_img_dagongren,
                REWARDSTYLE6,
                BULEVIEW,
                TOPICVIEW
            )
            else -> RewardInfo(0, "", "")
        }
    }
    
    /**
     * 处理弹窗点击事件
     */
    private fun handleRewardAction(type: Int, rewardInfo: RewardInfo, context: Activity) {
        Logger3.INSTANCE.logWithTag("NewCardManager") { "点击头部 $type" }

        // The toast waits 300 ms, the same length as the slide-out animation, and is skipped when
        // the info has no toast text.
        if(!rewardInfo.toastMessage.isBlank())
        {
            handler.postDelayed({ AlertToast.showTopHint(rewardInfo.toastMessage) }, 300)

        }
        when (type) {
            1 -> {
                // Types 1 and 4 only open a sticker dialog over the activity that showed the
                // banner.
                NewCardManager.showGifDialog(context,"情绪小熊贴纸一套",R.mipmap.stickerpop_img_xiaoxiong)
            }
            2, 5 -> {
                // Searches the saved bottom-tab configuration for the tab whose typeStr is "ST";
                // its position in that list is the index posted for selection.
                val tabList = TabSet.getTabsBean(SpManager.getBottomTabSetInfo())
                val tabModel = tabList.find { it.typeStr == "ST" }
                
                if (tabModel != null) {
                    EventBus.getDefault().post(TabSelectedEvent(tabList.indexOf(tabModel)))
                    
                    // The refresh event is posted 200 ms later, and only when the saved last
                    // progress view is not 0.
                    if (SpManager.getLastProgressView() != 0) {
                        ThreadUtils.postDelayed({
                            val event = ProgressViewRefreshEvent()
                            event.setType(0)
                            EventBus.getDefault().post(event)
                        }, 200)
                    }
                    
                    // When the foreground page is not MainActivity, the main page is started and
                    // the activity that showed the banner is finished.
                    if (ZjzyApplication.getCurrentActivity() !is MainActivity) {
                        val intent = Intent(context, MainActivity::class.java)
                        context.startActivity(intent)
                        context.finish()
                    }
                } else {
                    // If no such tab is configured, the user goes to the tab settings screen
                    // instead.
                    ContainerActivity.start(context, TabSetFragment::class.java, null)
                }
            }
            3, 6 -> {
                // The theme name is set in a static field before the theme screen is started: type
                // 3 and type 6 each pick a different name.
                AppThemeChooseFragment.pendingThemeName =
                    if (type == 3) "财源滚滚" else "打工人"
                ContainerActivity.start(context, AppThemeFragment::class.java, null)
            }

            4->
            {
                NewCardManager.showGifDialog(context,"喵小姐贴纸一套",R.mipmap.stickerpop_img_miao)
            }
        }
    }
    
    /**
     * 隐藏奖励视图的公共方法
     * @param parent 父容器
     * @param rewardView 奖励视图
     */
    private fun hideRewardView(parent: ViewGroup, rewardView: View) {
        // Slides the banner up by its own height over 300 ms; removal waits for the animation to
        // end so the exit stays visible.
        ObjectAnimator.ofFloat(rewardView, "translationY", 0f, -rewardView.height.toFloat()).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        parent.removeView(rewardView)
                        // The field is cleared only if no newer banner replaced it during the
                        // animation, so a banner shown meanwhile stays tracked.
                        if (this@GlobalRewardNotificationManager.rewardView == rewardView) {
                            this@GlobalRewardNotificationManager.rewardView = null
                        }
                    } catch (e: Exception) {
                        Logger3.INSTANCE.logWithTag("RewardNotification") { "动画结束移除视图异常: ${e.message}" }
                    }
                }
            })
            start()
        }
    }
    
    /**
     * 检查Activity是否可见
     */
    private fun isActivityVisible(activity: Activity): Boolean {
        return try {
            // A finishing or destroyed activity counts as not visible, so the caller retries
            // instead of adding a view to that window.
            if (activity.isFinishing || activity.isDestroyed) {
                return false
            }
            
            val window = activity.window
            val decorView = window.decorView
            
            // Both the decor view and its window must be VISIBLE; any exception also yields false,
            // which makes showRewardAfterDelay retry.
            decorView.visibility == View.VISIBLE && decorView.windowVisibility == View.VISIBLE
        } catch (e: Exception) {
            Logger3.INSTANCE.logWithTag("RewardNotification") { "检查Activity状态异常: ${e.message}" }
            false
        }
    }
    
    /**
     * 清理当前页面的弹窗视图
     */
    private fun clearRewardViews() {
        // Runs before each new banner and from the watcher on pause; cancelling the pending hide
        // first keeps it from animating a view that is already removed.
        try {
            pendingHideTask?.let { handler.removeCallbacks(it) }
            pendingHideTask = null
            rewardView?.let { view ->
                try {
                    (view.parent as? ViewGroup)?.removeView(view)
                } catch (e: Exception) {
                    Logger3.INSTANCE.logWithTag("RewardNotification") { "移除当前视图异常: ${e.message}" }
                }
                rewardView = null
            }
            // A second pass removes the first tagged banner in the top activity's decor view,
            // covering one that rewardView no longer refers to.
            val topActivity = ZjzyApplication.getCurrentActivity()
            topActivity?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    try {
                        val decorView = activity.window.decorView as? ViewGroup
                        decorView?.let { parent ->
                            val existingView = parent.findViewWithTag<View>(REWARD_VIEW_TAG)
                            if (existingView != null) {
                                parent.removeView(existingView)
                            }
                        }
                    } catch (e: Exception) {
                        Logger3.INSTANCE.logWithTag("RewardNotification") { "清理顶部Activity视图异常: ${e.message}" }
                    }
                }
            }
        } catch (e: Exception) {
            Logger3.INSTANCE.logWithTag("RewardNotification") { "移除所有通知视图异常: ${e.message}" }
        }
    }
    
    /**
     * 注册生命周期监听器以处理页面生命周期变化
     *
     * @param rewardType 奖励类型（1-6）
     * @param rewardActivity 要监听的 Activity
     * @param dismissTime 弹窗消失的时间（毫秒）
     */
    private fun registerDismissCallbacks(rewardType: Int, rewardActivity: Activity, dismissTime: Long = 0L) {
        try {
            // A new watcher is created for every banner, and the previous one is unregistered
            // before this one is stored and registered.
            val lifecycleCallbacks = ActivityLifecycleWatcher(dismissTime,rewardActivity,this,rewardType)

            dismissWatcher?.let { ZjzyApplication.getApplication()?.unregisterActivityLifecycleCallbacks(it) }
            dismissWatcher = lifecycleCallbacks
            ZjzyApplication.getApplication()?.registerActivityLifecycleCallbacks(lifecycleCallbacks)

            // This listener replaces the one set in showRewardAfterDelay, because rewardView is
            // the ll_content owner just added there.
            val viewListener = View.OnClickListener {
                pendingHideTask?.let { handler.removeCallbacks(it) }
                val rewardInfo = getRewardInfo(rewardType)
                handleRewardAction(rewardType, rewardInfo, rewardActivity)

                // 隐藏当前视图
                val parent = rewardActivity.window.decorView as ViewGroup
                // If the banner is already gone, the listener returns here, before the watcher is
                // marked as dismissed.
                val view = rewardView ?: return@OnClickListener
                hideRewardView(parent, view)
                // 标记用户交互，避免生命周期重复处理
                lifecycleCallbacks.markUserDismissed()
            }

            rewardView?.findViewById<LinearLayout>(R.id.ll_content)?.setOnClickListener(viewListener)
        } catch (e: Exception) {
            Logger3.INSTANCE.logWithTag("RewardNotification") { "注册生命周期监听异常: ${e.message}" }
        }
    }
    
    /**
     * 显示通知弹窗的核心方法
     *
     * @param rewardType 奖励类型（1-6）
     * @param duration 弹窗显示时长（毫秒），默认5000ms
     * @param dismissTime 弹窗的实际消失时间（毫秒），用于生命周期恢复
     */
    fun showRewardAfterDelay(rewardType: Int, duration: Long = 5000, dismissTime: Long = 0L) {
        Logger3.INSTANCE.logWithTag("RewardNotification") { "弹出时长$duration" }
        // With no current activity, nothing is shown and no retry is scheduled.
        val currentActivity = ZjzyApplication.getCurrentActivity() ?: return

        // All view work is posted to the main handler, so it runs on the UI thread even when the
        // caller is on another thread.
        handler.post {
            if (!isActivityVisible(currentActivity)) {
                // If the activity is not visible, the call retries every 500 ms; each retry reads
                // the current activity again, so it may show on a different page.
                handler.postDelayed({ showRewardAfterDelay(rewardType, duration, dismissTime) }, 500)
                return@post
            }

            // Removes any banner still attached so the new one does not stack on top of an older
            // one.
            clearRewardViews()

            val topParent = (currentActivity.window.decorView as? ViewGroup) ?: return@post
            // Lets the banner draw outside the decor view's bounds while it is offset upward.
            topParent.clipChildren = false

            val newRewardView = LayoutInflater.from(currentActivity).inflate(R.layout.newcard_top_alert, topParent, false)
            newRewardView.tag = REWARD_VIEW_TAG

            val rewardInfo = getRewardInfo(rewardType)

            val titleView: TextView = newRewardView.findViewById(R.id.tv_reward_title)
            titleView.text = rewardInfo.title
            titleView.tag = rewardType

            val descView: TextView = newRewardView.findViewById(R.id.tv_reward_description)
            descView.text = rewardInfo.description

            val iconView: ImageView = newRewardView.findViewById(R.id.iv_reward_icon)
            iconView.setImageResource(rewardInfo.iconRes)

            // Cancels any older hide before pendingHideTask is replaced with one bound to this
            // banner and its parent.
            pendingHideTask?.let { handler.removeCallbacks(it) }
            pendingHideTask = Runnable {
                hideRewardView(topParent, newRewardView)
            }

            // A tap cancels the scheduled hide, runs the type's action and slides the banner out;
            // it then looks through the registered lifecycle callbacks for one declaring
            // setUserDismissed and invokes that method by reflection.
            newRewardView.findViewById<LinearLayout>(R.id.ll_content).setOnClickListener {
                pendingHideTask?.let { handler.removeCallbacks(it) }
                handleRewardAction(rewardType, rewardInfo, currentActivity)
                hideRewardView(topParent, newRewardView)

                val lifecycleCallbacks = getLifecycleCallbacks()
                if (lifecycleCallbacks != null) {
                    for (callback in lifecycleCallbacks) {
                        // 确保每个元素是 Application.ActivityLifecycleCallbacks 类型
                        if (callback is Application.ActivityLifecycleCallbacks) {
                            // 检查是否有 setUserDismissed 方法
                            val hasMethod = callback.javaClass.declaredMethods.any { method ->
                                method.name == "setUserDismissed"
                            }
                            if (hasMethod) {
                                try {
                                    // 反射调用 setUserDismissed（仅无参方法）
                                    val method = callback.javaClass.getDeclaredMethod("setUserDismissed")
                                    method.invoke(callback)
                                } catch (e: Exception) {
                                    Logger3.INSTANCE.logWithTag("RewardNotification") { "调用setUserDismissed异常: ${e.message}" }
                                }
                            }
                        }
                    }
                }
            }

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // A top margin of one status-bar height places the banner just below the status
                // bar.
                topMargin = ScreenUtils.HELPER.statusBarHeight
            }

            // The banner starts 200 px above its final position and slides down over 300 ms.
            newRewardView.translationY = -200f
            topParent.addView(newRewardView, params)
            // Tracking is set only after addView, so clearRewardViews and the watcher always see
            // an attached view.
            rewardView = newRewardView

            ObjectAnimator.ofFloat(newRewardView, "translationY", -200f, 0f).apply {
                this.duration = 300
                start()
            }

            // Example: a fresh call with the default 5000 ms sets the deadline to now + 5000; a
            // restore passes its saved deadline, so the hide delay is only the time left.
            val finalDismissTime = if (dismissTime > 0) dismissTime else System.currentTimeMillis() + duration

            pendingHideTask?.let {
                handler.postDelayed(it, finalDismissTime - System.currentTimeMillis())
            }

            // The watcher receives the absolute deadline so a pause can work out how much display
            // time remains.
            registerDismissCallbacks(rewardType, currentActivity, finalDismissTime)
        }
    }
    
    /**
     * 获取生命周期回调列表（用于处理用户交互）
     */
    @Suppress("UNCHECKED_CAST")
    private fun getLifecycleCallbacks(): List<Application.ActivityLifecycleCallbacks>? {
        // Reads the Application's private mActivityLifecycleCallbacks field by reflection and
        // keeps only callbacks whose class declares a method named setUserDismissed; it returns
        // null when there is no application or the reflection throws.
        return try {
            val app = ZjzyApplication.getApplication() ?: return null
            
            val field = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            field.isAccessible = true
            (field.get(app) as? List<Application.ActivityLifecycleCallbacks>)
                ?.filter { callback ->
                    callback.javaClass.declaredMethods.any { it.name == "setUserDismissed" }
                }
        } catch (e: Exception) {
            Logger3.INSTANCE.logWithTag("RewardNotification") { "查找生命周期回调异常: ${e.message}" }
            null
        }
    }
}
