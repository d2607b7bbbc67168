/*
 * Hosts one fragment, chosen by its class name in the launching Intent, inside a generic container
 * activity, so fragments open without manifest entries of their own. The companion start helpers
 * build the Intent, record the class in a shared name-to-class cache and launch the activity.
 * onCreate reads the name back and resolves it through the cache or the class loader. It then
 * instantiates the class reflectively, applies window options from the fragment arguments and adds
 * the fragment to R.id.mRootView. When that fragment is a FloatBaseFragment, finishing, back
 * presses, activity results and lifecycle events are routed to it, and it closes the activity
 * through superFinish.
 */
package com.calsavik.calendartime.ui.notify.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.ActivityTransitionHelper
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.ClassLoaderUtils
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.ActivityContainerBinding
import com.calsavik.calendartime.ui.base.BaseActivity

/**
 * 跳转参数：
 * 1、目标Fragment的全限定名（必须属于Fragment类型，且具有public的构造函数）
 * 2、Fragment跳转参数
 */
class FloatActivity : BaseActivity() {

    /**
     * Last fragment added by showFragment or found again on restore, whatever its type.
     */
    private var currentFragment: Fragment? = null
    /**
     * The same fragment when it is a FloatBaseFragment, otherwise null; each routing override
     * checks it and falls back to the plain activity behaviour when it is null.
     */
    private var floatFragment: FloatBaseFragment? = null

    /**
     * 全屏显示并隐藏状态栏
     */
    private fun hideStatusBar() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * @return 获取当前容纳的[FloatBaseFragment]实例或者null
     */
    fun getCurrentFloatFragment(): FloatBaseFragment? = floatFragment

    /**
     * Bypasses the overridden finish, which would hand control back to the fragment;
     * FloatBaseFragment calls this to actually close the activity.
     */
    fun superFinish() {
        super.finish()
    }

    /**
     * Default back handling, reached from the fragment's onBackPressed; any exception it throws is
     * dropped.
     */
    fun superBackPressed() {
        try {
            super.onBackPressed()
        } catch (e: Exception) {
        }
    }

    /**
     * 放入容器中并显示一个新的Fragment，只有最后一个添加的[FloatBaseFragment]接收事件，
     * 可通过[getCurrentFloatFragment]获取
     */
    fun showFragment(containerId: Int, fragment: Fragment) {
        currentFragment = fragment
        if (fragment is FloatBaseFragment) {
            this.floatFragment = fragment
        } else {
            // Debug builds reject a fragment that is not a FloatBaseFragment; release builds still
            // show it, but floatFragment becomes null, so finish, back and results use plain
            // activity handling.
            if (ErrorLogger.isDebug()) {
                throw IllegalArgumentException("Illegal fragment " + fragment + ", must be FloatBaseFragment's child.")
            }
            this.floatFragment = null
        }
        // The container is linked before the transaction is committed, so the fragment has an
        // activity for status bar and result calls before onAttach runs.
        this.floatFragment?.attachContainer(this)

        val ft = supportFragmentManager.beginTransaction()
        ft.add(containerId, fragment)
        // Permits the commit after state has been saved instead of throwing.
        ft.commitAllowingStateLoss()
    }

    /**
     * While a FloatBaseFragment is shown, finish goes to its finishFragment, which calls
     * superFinish and plays an exit transition; before one is set, as on onCreate's early returns,
     * the activity closes directly.
     */
    override fun finish() {
        val floatFragment = floatFragment
        if (floatFragment != null) {
            floatFragment.finishFragment()
        } else {
            superFinish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val floatCurrentFragment = floatFragment
        if (floatCurrentFragment != null) {
            // Only the low 16 bits of the request code are passed on, so a code such as 0x00010003
            // reaches the fragment as 3.
            floatCurrentFragment.onActivityResult(requestCode and 0x0000ffff, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Any exception from either path is printed and swallowed, so it does not propagate out of the
     * back press.
     */
    override fun onBackPressed() {
        try {
            val currentFloatFragment = floatFragment
            if (currentFloatFragment != null) {
                currentFloatFragment.onBackPressed()
            } else {
                superBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each failure on the way ends in finish with nothing shown: a missing intent, an
        // unresolvable class, a failed instantiation or a non-Fragment type.
        val it = intent
        if (it == null) {
            finish()
            return
        }

        val fragName = it.getStringExtra(EXTRA_FRAGMENT_NAME)
        // The start helpers fill the cache; on a miss, as in a newly created process, the class is
        // loaded by name and the outcome is cached, null included.
        var targetClz = FRAGMENT_CLASS_CACHE[fragName]
        if (targetClz == null) {
            targetClz = ClassLoaderUtils.loadClass(classLoader, fragName)
            FRAGMENT_CLASS_CACHE.put(fragName!!, targetClz)
        }
        if (targetClz == null) {
            finish()
            return
        }

        var frag: Any? = null
        try {
            // Reflective construction needs a public no-argument constructor; if it throws, frag
            // stays null and the activity finishes below.
            frag = targetClz.newInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (frag is Fragment) {
            // Without an argument bundle the flags stay 0 and the input mode stays -1, so the
            // fragment gets no arguments and the window keeps its defaults.
            val fragParamExists = it.extras!!.containsKey(EXTRA_FRAGMENT_ARGS)
            var presentFlags = 0
            var softInputMode = -1
            if (fragParamExists) {
                val fragParams = it.extras!!.getParcelable<Bundle>(EXTRA_FRAGMENT_ARGS)!!
                // Both keys are read from the fragment arguments, not the intent; a missing input
                // mode reads as -1, which skips setSoftInputMode.
                presentFlags = fragParams.getInt(EXTRA_PRESENT_FLAGS)
                softInputMode = fragParams.getInt(EXTRA_PRESENT_INPUT_MODE, -1)
                frag.arguments = fragParams
            }

            // Each option is a separate bit. For example, presentFlags 0x9 gives 0x9 and 0x1 = 0x1
            // (full screen) and 0x9 and 0x8 = 0x8 (transparent background), while 0x2 sets
            // neither.
            val fullScreen = (presentFlags and FLAG_FULL_SCREEN) == FLAG_FULL_SCREEN
            val transparentBackground = (presentFlags and FLAG_TRANSPARENT_BACKGROUND) == FLAG_TRANSPARENT_BACKGROUND
            if (softInputMode > -1) {
                window.setSoftInputMode(softInputMode)
            }
            if (fullScreen) {
                // The fullscreen window flag is set before setContentView.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                hideStatusBar()
            }

            if (transparentBackground) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val contentView = ActivityContainerBinding.inflate(layoutInflater)
            setContentView(contentView.root)
            // Stops the container from padding itself for the system bars, which the full-screen
            // window now draws under.
            if (fullScreen) {
                contentView.containerContent.fitsSystemWindows = false
            }

            if (transparentBackground) {
                window.decorView.setBackgroundColor(Color.TRANSPARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // After recreation the FragmentManager has already restored the fragment into
            // R.id.mRootView, so that instance is reused and relinked and the new frag is dropped;
            // adding frag as well would stack a second copy.
            val restored = if (savedInstanceState != null) supportFragmentManager.findFragmentById(R.id.mRootView) else null
            if (restored != null) {
                currentFragment = restored
                floatFragment = restored as? FloatBaseFragment
                floatFragment?.attachContainer(this)
            } else {
                showFragment(R.id.mRootView, frag)
            }
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the fragment reference, so later routing calls fall back to the activity defaults.
        this.floatFragment = null
    }

    /**
     * The fragment's own lifecycle overrides call these same hooks, so each hook can run once from
     * each path per transition.
     */
    override fun onPause() {
        super.onPause()
        floatFragment?.onFragmentPaused()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        floatFragment?.onFragmentResumed()
    }

    override fun onStart() {
        super.onStart()
        floatFragment?.onFragmentStarted()
    }

    override fun onStop() {
        super.onStop()
        floatFragment?.onFragmentStopped()
    }


    companion object {

        /**
         * Bits for the present_flags argument; onCreate acts only on full screen and transparent
         * background.
         */
        private val FLAG_FULL_SCREEN = 0x00000001// 全屏

        private val FLAG_SECOND = 0x2

        private val FLAG_TRANSLUCENT = 0x00000004

        private val FLAG_TRANSPARENT_BACKGROUND = 0x00000008// 透明背景
        private val EXTRA_FRAGMENT_NAME = "fragment_name"
        private val EXTRA_FRAGMENT_ARGS = "fragment_args"
        private val EXTRA_PRESENT_FLAGS = "present_flags"
        private val EXTRA_PRESENT_INPUT_MODE = "present_flags_input_mode"

        /**
         * Process-wide map from fragment class name to class. It is written by the start helpers
         * and read in onCreate, and it lives in memory only.
         */
        private val FRAGMENT_CLASS_CACHE = LinkedHashMap<String, Class<*>?>()


        /**
         * Fragment跳转统一走这里，只需要传递fragment就可以了，不再需要来在清单文件里注册
         */
        fun createIntent(context: Context?, clsFragment: Class<*>?, fragParams: Bundle?, animCode: Int?): Intent? {
            // A null class or any class that is not a Fragment subtype yields a null intent.
            if (clsFragment == null || !Fragment::class.java.isAssignableFrom(clsFragment)) {
                if (ErrorLogger.isDebug()) {
                    val contextIsActivity = context is Activity
                }
                return null
            }

            if (ErrorLogger.isDebug() && animCode != NO_VALUE) {
                AlarmRefresher.refresh()
            }
            val contextIsNull = context == null

            var innerContext: Context? = context
            // With no caller context the application context is used, and FLAG_ACTIVITY_NEW_TASK
            // is then set because the start does not come from an activity.
            if (innerContext == null) {
                innerContext = AppContextHolder.getContext()
            }
            val intent = Intent(innerContext, FloatActivity::class.java)
            if (contextIsNull) {//外部调用方context为null
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.setPackage(innerContext!!.packageName)
            intent.putExtra(EXTRA_FRAGMENT_NAME, clsFragment.name)
            if (fragParams != null) {
                intent.putExtra(EXTRA_FRAGMENT_ARGS, fragParams)
            }
            // Registering the class here lets onCreate skip class loading when it runs in the same
            // process.
            FRAGMENT_CLASS_CACHE[clsFragment.name] = clsFragment
            return intent
        }

        fun start(context: Activity?, clsFragment: Class<*>?, fragParams: Bundle?): Boolean {
            return startInternal(context, clsFragment, fragParams, NO_VALUE)
        }

        /**
         * Plays the enter transition for animCode on the launching activity right after the start
         * call. NO_VALUE and any code outside 1 to 5 match no branch, and any throwable is
         * dropped.
         */
        private fun finishWithAnim(context: Activity?, animCode: Int) {
            try {
                when (animCode) {
                    ANIM_CODE_1 -> ActivityTransitionHelper.applyEnterAnim1(context)
                    ANIM_CODE_2 -> ActivityTransitionHelper.applyEnterAnim2(context)
                    ANIM_CODE_3 -> ActivityTransitionHelper.applyEnterAnim3(context)
                    ANIM_CODE_4 -> ActivityTransitionHelper.applyEnterAnim4(context)
                    ANIM_CODE_5 -> ActivityTransitionHelper.applyCommonAnim(context)
                }
            } catch (t: Throwable) {
            }
        }

        /**
         * 取results的方法启动一个FloatActivity
         *
         * @return 启动成功返回true，否则返回false
         * @see startForResultWithAnim
         */
        fun startForResult(context: Activity?, clsFragment: Class<*>, fragParams: Bundle?,
                           requestCode: Int): Boolean {
            return startForResultWithAnim(context, clsFragment, fragParams, requestCode, NO_VALUE)
        }


        /**
         * 取results的方法启动一个FloatActivity
         *
         * @param animCode    取值如ANIM_CODE_1-ANIM_CODE_5开头的变量，传入其他值将取默认值
         * @return 启动成功返回true，否则返回false
         */
        fun startForResultWithAnim(context: Activity?, clsFragment: Class<*>?, fragParams: Bundle?,
                                   requestCode: Int, animCode: Int): Boolean {
            if (clsFragment == null || !Fragment::class.java.isAssignableFrom(clsFragment)) {
                return false
            }

            // A result needs a live activity, so unlike startInternal there is no
            // application-context fallback; a null or finishing activity returns false.
            if (context == null || context.isFinishing) {
                return false
            }

            if (ErrorLogger.isDebug() && animCode != NO_VALUE) {
                AlarmRefresher.refresh()
            }

            val intent = Intent(context, FloatActivity::class.java)
            intent.setPackage(context.packageName)

            intent.putExtra(EXTRA_FRAGMENT_NAME, clsFragment.name)
            if (fragParams != null) {
                intent.putExtra(EXTRA_FRAGMENT_ARGS, fragParams)
            }
            FRAGMENT_CLASS_CACHE[clsFragment.name] = clsFragment

            // Returns false only if startActivityForResult throws; the transition runs only after
            // the call succeeds.
            try {
                context.startActivityForResult(intent, requestCode)
                FloatActivity.finishWithAnim(context, animCode)
                return true
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * With no activity, the start goes through the application context, and createIntent adds
         * FLAG_ACTIVITY_NEW_TASK for that case.
         */
        fun startInternal(context: Activity?, clsFragment: Class<*>?, fragParams: Bundle?, animCode: Int): Boolean {
            val innerContext = context ?: AppContextHolder.getContext()
            val intent = createIntent(context, clsFragment, fragParams, animCode)
            try {
                innerContext?.startActivity(intent)
                finishWithAnim(context, animCode)
                return true
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * Read-only access to the private flag, key and animation constants, for callers that
         * build the argument bundle or pick a transition.
         */
        val flagFullScreen: Int
            get() = FLAG_FULL_SCREEN

        val flagSecond: Int
            get() = FLAG_SECOND

        val flagTransparentBackground: Int
            get() = FLAG_TRANSPARENT_BACKGROUND

        val flagTranslucent: Int
            get() = FLAG_TRANSLUCENT

        val extraFragmentArgs: String
            get() = EXTRA_FRAGMENT_ARGS

        val extraFragmentName: String
            get() = EXTRA_FRAGMENT_NAME

        /**
         * Means no animation; start and startForResult pass it, and no branch of finishWithAnim
         * matches it.
         */
        val NO_VALUE = -1


        private val ANIM_CODE_1 = 1
        private val ANIM_CODE_2 = 2
        private val ANIM_CODE_3 = 3
        private val ANIM_CODE_4 = 4
        private val ANIM_CODE_5 = 5



        val animCode3: Int
            get() = ANIM_CODE_3

        val animCode4: Int
            get() = ANIM_CODE_4

        val animCode5: Int
            get() = ANIM_CODE_5

        val animCode1: Int
            get() = ANIM_CODE_1

        val animCode2: Int
            get() = ANIM_CODE_2

        val presentFlagsKey: String
            get() = EXTRA_PRESENT_FLAGS

        val presentInputModeKey: String
            get() = EXTRA_PRESENT_INPUT_MODE

        /**
         * Returns the live shared map, not a copy, so changes made by callers affect later
         * onCreate lookups.
         */
        fun getFragmentClassCache(): MutableMap<String, Class<*>?> {
            return FRAGMENT_CLASS_CACHE
        }
    }
}
