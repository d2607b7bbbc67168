/*
 * Hosts one fragment, chosen by class name from the launch intent, inside a generic container
 * activity, and offers static helpers that build and fire those intents. The companion helpers put
 * the class name and an optional argument bundle into an intent and cache the Class object.
 * onCreate reads the name back from the intent, or from saved state after recreation, then loads
 * or reuses the class and instantiates it. It applies window flags taken from the arguments and
 * adds the fragment or reattaches a restored one. Lifecycle, back, result and permission callbacks
 * are then forwarded to the hosted BaseFragment, while currentFragmentName and fragmentClassCache
 * live in the companion and are shared by every instance in the process.
 */
package com.calsavik.calendartime.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.ActivityResultEvent
import com.calsavik.calendartime.ActivityTransitionHelper
import com.calsavik.calendartime.AlarmRefresher
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ClassLoaderUtils
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.PermissionResultEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ActivityContainerBinding
import com.calsavik.calendartime.ui.main.fragment.NotePomodoroFragment
import com.calsavik.calendartime.utils.LoadingHelper
import java.lang.reflect.Method

class ContainerActivity : BaseActivity() {


    private lateinit var binding: ActivityContainerBinding
    /**
     * Hosted fragment of any type; onNewIntent uses it to forward new intents even when it is not
     * a BaseFragment.
     */
    private var currentFragment: Fragment? = null

    fun getCurrentFragment(): Fragment? = currentFragment

    /**
     * Same instance as currentFragment when it is a BaseFragment, otherwise null; every lifecycle,
     * back, result and permission forward goes through this field.
     */
    var baseFragment: BaseFragment? = null
        private set
    /**
     * Holds the intent extras on a normal launch, or the previous saved state on restore, so
     * onSaveInstanceState can write the fragment name and args back out on every save.
     */
    private var fragmentExtras: Bundle? = null


    override fun onPause() {
        super.onPause()
        baseFragment?.onPagePaused()
    }

    override fun onRestart() {
        super.onRestart()
        baseFragment?.onPageCreated()
    }

    override fun onResume() {
        super.onResume()
        baseFragment?.onPageResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        fragmentExtras?.let {
            // Copied before super so the fragment name and args keys land in the same outState
            // that onCreate reads on restore.
            outState.putAll(it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        baseFragment?.onPageStarted()
    }

    override fun onStop() {
        super.onStop()
        baseFragment?.onPageStopped()
    }

    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * finish() calls finishPage instead when a BaseFragment is attached, so this is the path to
     * the platform finish; it also resets the shared page name.
     */
    internal fun finishInternal() {
        super.finish()
        currentFragmentName = ""
    }

    internal fun callSuperOnBackPressed() {
        try {
            // Exceptions from the default back handling are printed and swallowed, so a failing
            // back press leaves the activity open.
            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * In debug builds a fragment that is not a BaseFragment makes require throw; otherwise it is
     * still added, but without any lifecycle forwarding.
     */
    private fun addFragment(@IdRes rootViewId: Int, fragment: Fragment) {
        currentFragment = fragment
        baseFragment = if (fragment is BaseFragment) {
            fragment
        } else {
            require(!ErrorLogger.isDebug()) {
                "Illegal fragment $fragment, must be BaseFragment's child."
            }
            null
        }

        baseFragment?.attachContainer(this)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(rootViewId, fragment)
        // Allowing state loss lets the add go through even if the activity state was already
        // saved.
        transaction.commitAllowingStateLoss()
    }

    /**
     * With a BaseFragment attached, closing is left to its finishPage; only when none is attached
     * does this finish at once.
     */
    override fun finish() {
        val fragment = baseFragment
        if (fragment != null) {
            fragment.finishPage()
            currentFragmentName = ""
        } else {
            finishInternal()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment gets only the low 16 bits of the request code (0x10005 arrives as 5), while
        // the EventBus event keeps the full code; the event is posted only when a BaseFragment is
        // attached, and super always runs.
        baseFragment?.onActivityResult(requestCode and 0xffff, resultCode, data)
            ?.also {
                EventBus.getDefault().post(
                    ActivityResultEvent(
                        requestCode,
                        resultCode,
                        data
                    )
                )
            }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        try {
            // Falls back to the default back handling when the call yields null, which includes
            // the case of no BaseFragment.
            baseFragment?.onBackPressed() ?: callSuperOnBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the container theme is in place before any view is created.
        setTheme(R.style.Theme_Container)
        super.onCreate(savedInstanceState)

        var intent: Intent? = intent
        if (intent == null) {
            finish()
            return
        }
        // 优先使用 intent 中的页面名，没有时从 savedInstanceState 恢复
        val useIntent: Intent = intent
        // A non-empty name in the intent wins; otherwise the name comes from saved state, and
        // fragmentExtras follows whichever source supplied it.
        var fragmentName = useIntent.getStringExtra(KEY_FRAGMENT_NAME)
        if (fragmentName.isNullOrEmpty()) {
            fragmentName = savedInstanceState?.getString(KEY_FRAGMENT_NAME)
            fragmentExtras = savedInstanceState
        } else {
            fragmentExtras = useIntent.extras
        }

        val uploadInfo =
            "\ndata:${intent.dataString}\n extra:${intent.extras}\n saveInstance:${savedInstanceState}"
        // A missing name is only reported to the analytics error log here; the class lookup below
        // decides whether the page can open.
        if (fragmentName.isNullOrEmpty()) {
            MobclickAgent.reportError(
                ZjzyApplication.context,
                "fragmentName is null uploadInfo->$uploadInfo"
            )
        }
        // The cache is checked first, so classes registered by the launch helpers are reused; any
        // class found is then stored under its name for later launches.
        val fragmentClass: Class<*>? =
            (fragmentClassCache[fragmentName]
                ?: ClassLoaderUtils.loadClass(classLoader, fragmentName))
        if (fragmentClass == null) {
            finish()
            return
        }
        fragmentClassCache[fragmentName!!] = fragmentClass
        var fragment: Any? = null
        try {
            // newInstance needs a public no-argument constructor; a failure, or a class that is
            // not a Fragment, ends in finish().
            fragment = fragmentClass.newInstance() as? Fragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (fragment == null || fragment !is Fragment) {
            finish()
            return
        }
        currentFragmentName = fragmentName
        // The args test passes if either the intent extras or the saved state holds
        // KEY_FRAGMENT_ARGS, but the args are read from the chosen bundle, which is the intent
        // extras whenever those exist.
        val extras = intent.extras ?: savedInstanceState
        var flags = 0
        var inputMode = -1
        extras?.takeIf {
            it.containsKey(KEY_FRAGMENT_ARGS) ||
                    savedInstanceState?.containsKey(KEY_FRAGMENT_ARGS) == true
        }
            ?.let {
                val args = it.getParcelable<Bundle>(KEY_FRAGMENT_ARGS)
                args?.takeIf { it.containsKey(KEY_PRESENT_FLAGS) }
                    ?.let { flags = it.getInt(KEY_PRESENT_FLAGS) }
                args?.takeIf { it.containsKey(KEY_PRESENT_FLAGS_INPUT_MODE) }
                    ?.let { inputMode = it.getInt(KEY_PRESENT_FLAGS_INPUT_MODE) }
                fragment.arguments = args
            }


        // Flags are a bitmask: present_flags 9 is 1 + 8, so it gives both fullscreen and a
        // transparent background, while 2 or 4 trigger neither.
        val fullscreen = flags and FLAG_FULLSCREEN == FLAG_FULLSCREEN
        val transparentBackground =
            flags and FLAG_TRANSPARENT_BACKGROUND == FLAG_TRANSPARENT_BACKGROUND
        // inputMode stays -1, the same value as NO_INPUT_MODE, unless the args carry a value, and
        // then the window soft input mode is left unchanged.
        if (inputMode > -1) {
            window.setSoftInputMode(inputMode)
        }
        if (fullscreen) {
            //全屏属性一定要放在setContentView（）之前
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            hideSystemUi()
        }
        if (transparentBackground) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (fullscreen) {
            // Lets the content draw under the system bars instead of being padded below them.
            binding.containerContent.fitsSystemWindows = false
        }
        if (transparentBackground) {
            // Set again after setContentView, now on the decor view as well, so the inflated
            // layout does not bring back an opaque background.
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val restored = supportFragmentManager.findFragmentById(R.id.mRootView)
        // After recreation the fragment manager may already hold the page; a restored fragment of
        // the same class is reused and the new instance is dropped.
        if (restored != null && restored.javaClass == fragmentClass) {
            currentFragment = restored
            baseFragment = restored as? BaseFragment
            baseFragment?.attachContainer(this)
        } else {
            // A restored fragment of another class is removed synchronously with commitNow, before
            // the new fragment is added to the same container.
            restored?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
            addFragment(R.id.mRootView, fragment)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears both references so no callbacks reach the fragment after destruction.
        baseFragment = null
        currentFragment = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored so later getIntent calls see the new intent, including when recreate() runs
        // onCreate again.
        setIntent(intent)
        intent ?: return
        val fragmentName = intent.getStringExtra(KEY_FRAGMENT_NAME)
        // The same page name means the same fragment stays; the intent is handed to a public
        // onNewIntent(Intent) found by reflection, and if lookup or the call throws, only
        // NotePomodoroFragment gets a direct call.
        if (fragmentName == currentFragmentName) {
            //页面没变,数据可能改变了
            try {
                val method: Method =
                    currentFragment!!.javaClass.getMethod("onNewIntent", Intent::class.java)
                method.invoke(currentFragment, intent)
            } catch (e: Exception) {
                if (currentFragment is NotePomodoroFragment) {
                    (currentFragment as NotePomodoroFragment).onNewIntent(intent)
                }
            }
            // A different non-empty name rebuilds the activity through recreate() so onCreate
            // loads the new page; a null or empty name changes nothing.
            return
        } else if (fragmentName != null && fragmentName.isNotEmpty() && fragmentName != currentFragmentName) {
            //页面换了
            recreate()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The EventBus event is posted only with a BaseFragment attached; super handles the result
        // only when there is none.
        baseFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            ?.also {
                EventBus.getDefault().post(
                    PermissionResultEvent(
                        requestCode,
                        permissions,
                        grantResults
                    )
                )
            }
            ?: kotlin.run {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
    }

    companion object {
        private const val TOP_TASK_FRAGMENT = "top_task_fragment"
        /**
         * Present-flag bits read from KEY_PRESENT_FLAGS in onCreate; only bits 1 and 8 are acted
         * on in this class.
         */
        private const val FLAG_FULLSCREEN = 1 // 第1位为1时表示全屏模式 
        const val FLAG_OPTION_2 = 2 // 第2位为1时表示某个选项 
        const val FLAG_OPTION_4 = 4 // 第3位为1时表示某个选项 
        private const val FLAG_TRANSPARENT_BACKGROUND = 8 // 第4位为1时表示透明背景  
        const val NO_INPUT_MODE = -1 // 不设置StateInputMode
        // 页面切换动画类型
        const val ACTION_TYPE_1 = 1
        const val ACTION_TYPE_2 = 2
        const val ACTION_TYPE_3 = 3
        const val ACTION_TYPE_4 = 4
        const val ACTION_TYPE_5 = 5
        const val ACTION_TYPE_0 = 0
        /**
         * Shared by name across the process; filled by createIntent,
         * startFragmentForResultWithMode and onCreate, and never cleared in this class.
         */
        val fragmentClassCache: MutableMap<String, Class<*>> = mutableMapOf()
        private const val KEY_FRAGMENT_NAME = "fragment_name"
        private const val KEY_FRAGMENT_ARGS = "fragment_args"
        private const val KEY_PRESENT_FLAGS = "present_flags"
        const val KEY_PRESENT_FLAGS_INPUT_MODE = "present_flags_input_mode"

        /**
         * Set in onCreate and reset to "" in finish paths; one value shared by all instances, so
         * it holds the page of whichever container set it last.
         */
        var currentFragmentName = ""

        fun createIntent(
            context: Context?,
            fragmentClass: Class<*>?,
            bundle: Bundle?, requestCode: Int?
        ): Intent? {
            // Returns null for a null class or one that is not a Fragment subclass; callers pass
            // that null straight on to startActivity.
            if (fragmentClass == null || !Fragment::class.java.isAssignableFrom(fragmentClass)) {
                if (ErrorLogger.isDebug()) {
                    val isActivity = context is Activity
                }
                return null
            }
            // launchFragmentDirect and launchFragmentWithFlags pass the present mode as
            // requestCode, so in debug builds a mode other than -1 triggers the refresh.
            if ((ErrorLogger.isDebug() && (requestCode == null || requestCode != -1))) {
                AlarmRefresher.refresh()
            }

            // A null context means the application context is used, and then
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity outside any task.
            val needFlag: Boolean = context == null
            val usedContext = if (needFlag) ZjzyApplication.getContext() else context
            val intent = Intent(usedContext, ContainerActivity::class.java)
            if (needFlag) {
                //非Activity启动新Task
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.setPackage(usedContext!!.packageName)
            intent.putExtra(KEY_FRAGMENT_NAME, fragmentClass.name)
            if (bundle != null) {
                intent.putExtra(KEY_FRAGMENT_ARGS, bundle)
            }
            fragmentClassCache[fragmentClass.name] = fragmentClass
            return intent
        }

        fun startFragment(
            context: Activity?,
            fragmentClass: Class<*>?,
            bundle: Bundle?
        ): Boolean {
            // Present mode -1 matches no ACTION_TYPE, so no transition is applied.
            return launchFragmentDirect(context, fragmentClass, bundle, -1)
        }

        // The other spellings callers use: start = startFragment, with a transition mode, or for a result.
        fun startFragment(context: Activity?, fragmentClass: Class<*>?, bundle: Bundle?, presentMode: Int) =
            launchFragmentDirect(context, fragmentClass, bundle, presentMode)
        fun start(context: Activity?, fragmentClass: Class<*>?, bundle: Bundle?) = startFragment(context, fragmentClass, bundle)
        fun start(context: Activity?, fragmentClass: Class<*>?, bundle: Bundle?, presentMode: Int) =
            launchFragmentDirect(context, fragmentClass, bundle, presentMode)
        fun start(context: Activity?, fragmentClass: Class<*>?, bundle: Bundle?, requestCode: Int, presentMode: Int) =
            startFragmentForResultWithMode(context, fragmentClass, bundle, requestCode, presentMode)
        fun startForResult(context: Activity?, fragmentClass: Class<*>, bundle: Bundle?, requestCode: Int) =
            startFragmentForResult(context, fragmentClass, bundle, requestCode)
        fun startForResult(context: Activity?, fragmentClass: Class<*>?, bundle: Bundle?, requestCode: Int, presentMode: Int) =
            startFragmentForResultWithMode(context, fragmentClass, bundle, requestCode, presentMode)

        /**
         * Maps a mode to a transition on the caller activity right after it starts the container;
         * any Throwable is printed and swallowed.
         */
        private fun <T : Activity?> applyPresentMode(context: T, mode: Int) {
            try {
                when (mode) {
                    ACTION_TYPE_1 -> ActivityTransitionHelper.applyDefaultTransition(context)
                    ACTION_TYPE_2 -> ActivityTransitionHelper.applySlideTransition(context)
                    ACTION_TYPE_3 -> ActivityTransitionHelper.applyFadeTransition(context)
                    ACTION_TYPE_4 -> ActivityTransitionHelper.applyZoomTransition(context)
                    ACTION_TYPE_5 -> ActivityTransitionHelper.applyFlipTransition(context)
                    ACTION_TYPE_0 -> ActivityTransitionHelper.applyNoTransition(context)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Uses mode -1, so there is no transition, and in debug builds the refresh below is
         * skipped.
         */
        fun startFragmentForResult(
            context: Activity?, clsFragment: Class<*>,
            bundle: Bundle?, requestCode: Int
        ): Boolean {
            return startFragmentForResultWithMode(
                context,
                clsFragment,
                bundle,
                requestCode,
                -1
            )
        }

        fun startFragmentForResultWithMode(
            context: Activity?,
            fragmentClass: Class<*>?,
            bundle: Bundle?,
            requestCode: Int,
            presentMode: Int
        ): Boolean {
            // Returns false without launching for a non-Fragment class, a null or finishing
            // activity, or a start that throws; unlike createIntent, there is no
            // application-context fallback.
            if (fragmentClass == null || !Fragment::class.java.isAssignableFrom(fragmentClass)) {
                return false
            }
            if (context != null && !context.isFinishing) {
                if ((ErrorLogger.isDebug() && presentMode != -1)) {
                    AlarmRefresher.refresh()
                }
                val intent = Intent(context, ContainerActivity::class.java)
                intent.setPackage(context.packageName)
                intent.putExtra(KEY_FRAGMENT_NAME, fragmentClass.name)
                if (bundle != null) {
                    intent.putExtra(KEY_FRAGMENT_ARGS, bundle)
                }
                fragmentClassCache[fragmentClass.name] = fragmentClass
                try {
                    // Launched for a result, so the caller's onActivityResult receives requestCode
                    // unchanged.
                    context.startActivityForResult(intent, requestCode)
                    applyPresentMode(context, presentMode)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }

        fun launchFragment(
            context: Activity?,
            fragmentClass: Class<*>?,
            bundle: Bundle?
        ): Boolean {
            // Mode -1 gives the single-top launch with no transition.
            return launchFragmentWithFlags(context, fragmentClass, bundle, -1)
        }

        /**
         * 启动时不调整 Intent 的 Task 标志
         * */
        fun launchFragmentDirect(
            context: Activity?, fragmentClass: Class<*>?,
            bundle: Bundle?, presentMode: Int
        ): Boolean {
            // A launch that comes too soon after a previous click is dropped and reported as not
            // started.
            if (LoadingHelper.isFastClick()) {
                return false
            }
            val usedContext = (context ?: ZjzyApplication.getContext())
            val intent: Intent? = createIntent(context, fragmentClass, bundle, presentMode)
            try {
                // With a null context the application context starts the intent, relying on the
                // NEW_TASK flag that createIntent set for that case.
                usedContext?.startActivity(intent)
                applyPresentMode(context, presentMode)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        fun launchFragmentWithFlags(
            context: Activity?, fragmentClass: Class<*>?,
            bundle: Bundle?, presentMode: Int
        ): Boolean {
            if (LoadingHelper.isFastClick()) {
                return false
            }
            val usedContext = (context ?: ZjzyApplication.getContext())
            val intent: Intent? = createIntent(context, fragmentClass, bundle, presentMode)

            if (intent != null) {
                if (context == null) {
                    // NEW_TASK is cleared and then re-added only when there is no calling
                    // activity; SINGLE_TOP makes a container already on top receive onNewIntent
                    // instead of a new instance.
                    intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                } else {
                    intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            }
            try {
                usedContext?.startActivity(intent)
                applyPresentMode(context, presentMode)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    }
}
