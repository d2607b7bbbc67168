/*
 * Provides screen-size, density, navigation-bar and process-state helpers in a companion object
 * that gets the app context from AppContextHolder. Real display sizes, density and status-bar
 * height are cached in companion fields after the first successful lookup. Later calls return
 * those stored values without querying the system again. Process checks ask ActivityManager for
 * the current pid and uid, the package name, or the task list. Navigation-bar checks either read
 * system resources or scan the window's decor view.
 */
package com.calsavik.calendartime

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import kotlin.jvm.Volatile
import kotlin.math.max
import kotlin.math.min

class ScreenUtils {
    companion object HELPER {
        /**
         * Zero means not yet read; getDensity fills it on the first call and keeps it from then
         * on.
         */
        private var density = 0f
        /**
         * Zero means not cached; if status_bar_height is missing, the value stays zero and the
         * lookup repeats on every read.
         */
        private var cachedStatusBarHeight = 0

        @Volatile
        private var cachedRealSizes = arrayOfNulls<Point>(2)

        val screenHeight: Int
            get() {
                // Tall screens use the full real display height; other screens use the Resources
                // display-metrics height.
                val context: Context = AppContextHolder.getContext()!!
                return if (isTallScreen(context)) getRealDisplayHeight(context) else getDisplayHeight(
                    context
                )
            }

        // 检查是否是高屏比设备
        private fun isTallScreen(context: Context): Boolean {
            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val realSize = Point()
            windowManager.getDefaultDisplay().getRealSize(realSize)
            val width = realSize.x
            val height = realSize.y
            // The ratio ignores orientation. For example, 1080x2340 gives about 2.17, which counts
            // as tall, while 1080x1920 gives about 1.78, which does not.
            val aspectRatio = max(width, height).toFloat() / min(width, height).toFloat()

            // 檢查是否為高屏比設備
            return aspectRatio >= 1.97f
        }

        // 获取物理屏幕高度
        private fun getRealDisplayHeight(context: Context): Int {
            val orientation = context.getResources()?.getConfiguration()?.orientation
            // A null or undefined orientation shares slot 1 with landscape.
            val orientationIndex =
                if (orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1
            // The size is stored as read on the first call for that orientation, so later display
            // changes are not picked up.
            if (cachedRealSizes[orientationIndex] == null) {
                val windowManager: WindowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val realSize = Point()
                windowManager.getDefaultDisplay().getRealSize(realSize)
                cachedRealSizes[orientationIndex] = realSize
            }
            val orientationSize = cachedRealSizes[orientationIndex]
            // Point.y is the vertical size in whichever orientation the value was cached.
            return if (orientationSize != null) orientationSize.y else getDisplayHeight(context)
        }

        // 获取默认屏幕高度
        private fun getDisplayHeight(context: Context): Int {
            return context.getResources()?.getDisplayMetrics()?.heightPixels ?: 0
        }

        @get:TargetApi(Build.VERSION_CODES.LOLLIPOP)
        val isAppInForeground: Boolean
            get() {
                // It finds the process entry matching both this pid and uid and returns true only
                // if its importance is IMPORTANCE_FOREGROUND. A null list or no match gives false.
                val activityManager: ActivityManager =
                    AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processes: List<RunningAppProcessInfo>? =
                    activityManager.runningAppProcesses
                if (processes == null) {
                    return false
                }
                val myPid = Process.myPid()
                val myUid = Process.myUid()
                for (process in processes) {
                    if (myPid == process.pid && myUid == process.uid) {
                        return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    }
                }

                return false
            }


        // 函数：检查指定 Activity 是否存在于栈中
        fun isActivityRunning(context: Context, activityClass: Class<*>): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only each task's base and top activities are compared by class name, so an activity
            // in the middle of a stack is not found.
            val tasks = activityManager.getRunningTasks(Int.MAX_VALUE) // 获取所有运行的任务

            for (task in tasks) {
                // 检查每个任务的基础 Activity 或顶端 Activity 是否是指定的 Activity
                if (task.baseActivity?.className == activityClass.name || task.topActivity?.className == activityClass.name) {
                    return true
                }
            }
            return false
        }

        fun isAppRunning(context: Context): Boolean {
            val activityManager: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val list = activityManager.runningAppProcesses
            if (list == null) {
                return false
            }
            val packageName = context.getApplicationInfo().packageName
            // A process matches only when its name equals the package name, ignoring case, so
            // processes with suffixed names never match. Only foreground importance returns true.
            for (process in list) {
                if (packageName.equals(process.processName, true)
                    && process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    return true
                }
            }
            return false
        }

        fun getDensity(): Float {
            // Density is read once from the default display's metrics.
            if (density == 0f) {
                val dm: DisplayMetrics = DisplayMetrics()
                val wm =
                    AppContextHolder.getContext()!!
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.getDefaultDisplay().getMetrics(dm)
                density = dm.density
            }
            return density
        }

        val realScreenWidth: Int
            // 获取手机物理像素
            get() {
                val dm: DisplayMetrics = DisplayMetrics()
                val windowManager =
                    AppContextHolder.getContext()!!
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // getRealMetrics gives the full display width rather than the app window width.
                windowManager.getDefaultDisplay().getRealMetrics(dm)
                return dm.widthPixels
            }

        fun pxToDp(px: Int): Int {
            // Adding 0.5 before truncating rounds the result: at density 2.75, 100 px gives 36.36
            // + 0.5, which becomes 36 dp.
            return (px / getDensity() + 0.5f).toInt()
        }

        fun dpToPx(dp: Float): Int {
            // At density 2.75, 16 dp gives 44.0 + 0.5, which truncates to 44 px; 10 dp gives 27.5
            // + 0.5, which is 28 px.
            return (dp * getDensity() + 0.5f).toInt()
        }

        fun dpToPxInt(dp: Int): Int {
            return dpToPx(dp.toFloat())
        }

        fun dp2px(dp: Int): Int = dpToPxInt(dp)

        @JvmName("realScreenWidthOf")
        fun getRealScreenWidth(): Int = realScreenWidth

        fun ISAPPINFOREGROUND(): Boolean = isAppInForeground

        fun isScreenOn(): Boolean =
            (AppContextHolder.getContext()!!.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager).isInteractive

        val navigationBarHeight: Int
            get() {
                val context: Context? = AppContextHolder.getContext()
                val hasNav: Int =
                    context!!.getResources().getIdentifier(
                        "config_showNavigationBar",
                        "bool",
                        "android"
                    )
                // hasNav is the resource id; the bool value it names decides whether the bar
                // height is returned.
                if (hasNav != 0 && context.getResources().getBoolean(hasNav)) {
                    // The dimension is read only when the system config says the bar is shown;
                    // otherwise the result is 0 whatever the bar's real size.
                    val resourceId: Int =
                        context.getResources()
                            .getIdentifier("navigation_bar_height", "dimen", "android")
                    return context.getResources().getDimensionPixelSize(resourceId)
                } else {
                    return 0
                }
            }

        val statusBarHeight: Int
            get() {
                if (cachedStatusBarHeight == 0) {
                    val context: Context? = AppContextHolder.getContext()
                    val resourceId: Int = context!!.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android")
                    // Identifier 0 means the resource was not found, so the cache stays at 0.
                    if (resourceId > 0) {
                        cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId)
                    }
                }
                return cachedStatusBarHeight
            }

        fun resetView(v: View?) {
        }

        // 检查设备导航栏
        fun hasNavigationBar(activity: Activity): Boolean {
            // 获取 DecorView
            return hasSoftNavigationBar(activity.getWindow())
        }

        // 检查软导航栏
        fun hasSoftNavigationBar(window: Window): Boolean {
            val decorView = window.getDecorView()
            val decorViewGroup: ViewGroup? = decorView as? ViewGroup
            val childCount = decorViewGroup?.childCount ?: 0

            var hasNavigationBar = false
            // Scans the direct decor children for a VISIBLE view whose resource entry name is
            // navigationBarBackground; children without an id are skipped.
            for (i in 0 until childCount) {
                val child: View? = decorViewGroup?.getChildAt(i)
                val id = child?.getId() ?: -1
                if (id != -1) {
                    val resourceName: String =
                        AppContextHolder.getContext()?.getResources()?.getResourceEntryName(id) ?: ""
                    // 当View存在且可见时
                    if ("navigationBarBackground".equals(resourceName) && child != null
                        && child.getVisibility() == View.VISIBLE
                    ) {
                        hasNavigationBar = true
                        break
                    }
                }
            }
            if (hasNavigationBar) {
                val brand = Build.BRAND.lowercase()
                // 三星
                if ("samsung".equals(brand)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ) {
                    // 判断导航栏显示还是隐藏
                    val result: Int =
                        Settings.Global.getInt(
                            AppContextHolder.getContext()?.getContentResolver(),
                            "navigationbar_hide_bar_enabled"
                        )
                    // result==1  说明隐藏了导航栏; result ==0 说明显示了导航栏
                    return result == 0
                }
                // Other devices, and Samsung on Q or later, also need the
                // SYSTEM_UI_FLAG_HIDE_NAVIGATION bit to be clear. If the flags contain that bit, a
                // found background becomes false.
                hasNavigationBar = ((decorViewGroup?.getSystemUiVisibility() ?: 0)
                        and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
            // This is false whenever no visible background child was found; the flags are not
            // checked in that case.
            return hasNavigationBar
        }
    }
}
