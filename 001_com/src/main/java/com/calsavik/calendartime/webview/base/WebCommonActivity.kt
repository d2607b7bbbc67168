/*
 * Hosts one fragment per activity instance, chosen by the class name in the launching intent.
 * createIntent and startFragmentActivity build and start that intent, caching the class so
 * onCreate can find it without reloading. onCreate instantiates the fragment, applies the present
 * flags and soft input mode from the args bundle, and adds the fragment to R.id.mRootView unless a
 * restored fragment is already there. After that, finish, back presses, activity results and the
 * start, resume, pause and stop callbacks go to the current BaseWebFragment if there is one, and
 * otherwise to default activity behaviour.
 */
package com.calsavik.calendartime.webview.base

import com.calsavik.calendartime.Logger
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
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.ActivityContainerBinding
import com.calsavik.calendartime.ui.base.BaseActivity
import java.util.LinkedHashMap

class WebCommonActivity : BaseActivity() {

    lateinit var binding: ActivityContainerBinding
    /**
     * Set only when the hosted fragment extends BaseWebFragment. While it is null, every routing
     * method falls back to default activity behaviour.
     */
    var currentWebFragment: BaseWebFragment? = null
        private set

    private var currentFragment: Fragment? = null

    /**
     * 全屏显示，隐藏状态栏
     */
    private fun enableImmersiveMode() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * The fragment's host is set before the transaction adds it, so hostActivity is valid even
     * before onAttach runs.
     */
    private fun attachFragment(viewId:Int,fragment : Fragment){
        currentFragment = fragment
        if (currentFragment is BaseWebFragment) {
            currentWebFragment = currentFragment as BaseWebFragment?
        } else {
            // With logging enabled, a fragment that is not a BaseWebFragment throws. Otherwise it
            // is still added, but there is no fragment to route to.
            if (Logger.enabled) {
                throw IllegalArgumentException("Illegal listFragment " + currentFragment + ", must be BaseWebFragment's child.")
            } else {
                currentWebFragment = null
            }
        }

        if (currentWebFragment != null) {
            currentWebFragment!!.attachToActivity(this@WebCommonActivity)
        }

        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(viewId, fragment)

        // commitAllowingStateLoss does not throw when state is already saved, but the add can then
        // be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }

    /**
     * With a BaseWebFragment attached, finishing runs through its close path, which ends in
     * finishActivityDirect followed by the push-in transition.
     */
    public override fun finish() {
        if (currentWebFragment != null) {
            currentWebFragment!!.closeWithDefaultAnim()
        } else {
            super.finish()
        }
    }

    /**
     * Bypasses the finish override above. The fragment's close path calls this so it does not loop
     * back into that override.
     */
    fun finishActivityDirect() {
        super.finish()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (currentWebFragment != null) {
            // Request codes for fragment-started activities can carry bits above the low 16.
            // Masking keeps the fragment's own code, for example (2 shl 16) + 1003 becomes 1003,
            // the bind-phone code.
            currentWebFragment!!.onActivityResult(requestCode and 0xffff, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun invokeSuperBackPressed() {
        try {
            super.onBackPressed()
        } catch (e: Exception) {
        }

    }

    /**
     * The fragment gets the first say. BaseWebFragment's default returns to
     * invokeSuperBackPressed, and exceptions are discarded on both paths.
     */
    override fun onBackPressed() {
        try {
            if (currentWebFragment != null) {
                currentWebFragment!!.onBackPressed()
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // Without an intent there is no fragment name, so the activity closes at once.
        // currentWebFragment is still null, so finish reaches super.finish.
        if (intent == null) {
            finish()
            return
        }

        // 开启硬件加速
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        val fragmentName = intent.getStringExtra(EXTRA_FRAGMENT_NAME)
        // The cache is checked first; it holds classes from createIntent and from earlier launches
        // in this process. Only on a miss is the class loaded by name.
        var clz = FRAGMENT_CLASS_CACHE[fragmentName]
        if (clz == null) {
            clz = ClassLoaderUtils.loadClass(classLoader, fragmentName)
        }
        if (clz == null) {
            finish()
            return
        }
        FRAGMENT_CLASS_CACHE[fragmentName!!] = clz
        var inited: Any?
        try {
            // newInstance needs a public no-argument constructor. Any failure leaves inited null,
            // which the Fragment check below turns into finish.
            inited = clz.newInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            inited = null
        }

        if (inited !is Fragment) {
            finish()
            return
        }

        var presentFlags = 0
        var softInputMode = -1
        val extra = intent.extras
        if (extra != null && extra.containsKey(EXTRA_FRAGMENT_ARGS)) {
            // Present flags and soft input mode come from inside the fragment args bundle, not
            // from the intent extras. A missing input mode key reads as -1 here, which leaves the
            // window's own mode.
            val arg = extra.getParcelable<Bundle>(EXTRA_FRAGMENT_ARGS)!!
            presentFlags = arg.getInt(EXTRA_PRESENT_FLAGS)
            softInputMode = arg.getInt(EXTRA_PRESENT_FLAGS_INPUT_MODE, -1)
            inited.arguments = arg
        }
        // Present flags are bit masks that can be combined, for example 0x09 sets both
        // FLAG_FULLSCREEN (0x01) and FLAG_TRANSLUCENT_BACKGROUND (0x08).
        val fullscreen = presentFlags and FLAG_FULLSCREEN == FLAG_FULLSCREEN
        val transparent = presentFlags and FLAG_TRANSLUCENT_BACKGROUND == FLAG_TRANSLUCENT_BACKGROUND

        if (softInputMode > -1) {
            window.setSoftInputMode(softInputMode)
        }

        if (fullscreen) {
            // The fullscreen window flag is set before setContentView below.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            enableImmersiveMode()
        }

        // The transparent window background is set both before and after setContentView. The
        // second time, the decor view colour is also cleared.
        if (transparent) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (fullscreen) {
            // Stops the container from being padded for system windows, so content draws under the
            // hidden status bar.
            binding.containerContent.fitsSystemWindows = false
        }
        if (transparent) {
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // After recreation, the fragment manager puts the previous fragment back into
        // R.id.mRootView. That fragment is reused and the new instance is dropped, instead of a
        // second fragment being added.
        val restored = if (savedInstanceState != null) supportFragmentManager.findFragmentById(R.id.mRootView) else null
        if (restored != null) {
            currentFragment = restored
            currentWebFragment = restored as? BaseWebFragment
            // Reattaching repeats attachToActivity, so the status bar is reset to black as on a
            // first launch.
            currentWebFragment?.attachToActivity(this@WebCommonActivity)
        } else {
            attachFragment(R.id.mRootView, inited)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentWebFragment = null
    }

    /**
     * Each lifecycle callback runs the default first and then the fragment's matching onHost hook.
     */
    override fun onPause() {
        super.onPause()
        if (currentWebFragment != null) {
            currentWebFragment!!.onHostPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentWebFragment != null) {
            currentWebFragment!!.onHostResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (currentWebFragment != null) {
            currentWebFragment!!.onHostStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (currentWebFragment != null) {
            currentWebFragment!!.onHostStop()
        }
    }

    companion object {
        /**
         * Bit flags that onCreate reads from the present_flags int inside the args bundle.
         */
        const val FLAG_FULLSCREEN = 0x01
        const val FLAG_HIDE_TITLE = 0x02
        const val FLAG_TRANSPARENT_STATUS_BAR = 0x04
        const val FLAG_TRANSLUCENT_BACKGROUND = 0x08
        private const val EXTRA_FRAGMENT_NAME = "fragment_name"
        private const val EXTRA_FRAGMENT_ARGS = "fragment_args"
        private const val EXTRA_PRESENT_FLAGS = "present_flags"
        private const val EXTRA_PRESENT_FLAGS_INPUT_MODE = "present_flags_input_mode"
        /**
         * Shared by all instances for the life of the process and keyed by fully qualified class
         * name. Neither createIntent nor onCreate removes entries.
         */
        private val FRAGMENT_CLASS_CACHE: MutableMap<String, Class<*>> = LinkedHashMap()

        /**
         * 无动画
         */
        private const val ANIM_NONE = -1

        private const val ANIM_PUSH_IN = 1

        private const val ANIM_PUSH_OUT = 2

        private const val ANIM_POP_IN = 3

        private const val ANIM_POP_OUT = 4

        private const val ANIM_FADE = 5

        /**
         * Returns null when clz is missing or is not a Fragment. A null context means the
         * application context is used, and starting an activity from it needs
         * FLAG_ACTIVITY_NEW_TASK. When a context is given, no flags are set.
         */
        fun createIntent(
            context: Context?,
            clz: Class<*>?,
            args: Bundle?,
            animationId: Int?
        ): Intent? {
            if (clz == null || !Fragment::class.java.isAssignableFrom(clz)) {
                if (Logger.enabled) {
                    val isActivity = context is Activity
                }
                return null
            }
            if (Logger.enabled) {
                // AlarmRefresher.refresh runs only when logging is enabled and the animation id is
                // anything other than animNone, including null.
                if (animationId == null || animationId != animNone) {
                    AlarmRefresher.refresh()
                }
            }
            val activityOverrode: Boolean
            val ctx: Context?
            if (context == null) {
                ctx = AppContextHolder.getContext()
                activityOverrode = false
            } else {
                ctx = context
                activityOverrode = true
            }

            val intent = Intent(ctx, WebCommonActivity::class.java)
            if (!activityOverrode) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.setPackage(ctx!!.packageName)
            intent.putExtra(EXTRA_FRAGMENT_NAME, clz.name)
            if (args != null) {
                // The args go in as one bundle, and onCreate reads the present flags and input
                // mode from inside it.
                intent.putExtra(EXTRA_FRAGMENT_ARGS, args)
            }
            FRAGMENT_CLASS_CACHE[clz.name] = clz
            return intent
        }

        /**
         * 打开界面，
         *
         * @param from           从哪里打开界面：Activity | null（默认 ANIM_NONE）。
         * @param clz            Fragment的类。
         * @param args        可能需要用到的参数。继承于 [BaseWebFragment] 的 Fragment 可以通过
         * [Fragment.getArguments] 获取。
         * @return 是否启动成功。
         */
        fun start(from: Activity?, clz: Class<*>?, args: Bundle?): Boolean {
            // start always passes animNone, so no transition call is made on the calling activity.
            return startFragmentActivity(from, clz, args, animNone)
        }

        fun startFragmentActivity(
            from: Activity?,
            clz: Class<*>?,
            args: Bundle?,
            animationId: Int
        ): Boolean {
            // With no activity, the application context starts the intent, which matches the
            // new-task flag set by createIntent.
            val ctx: Context?
            if (from == null) {
                ctx = AppContextHolder.getContext()
            } else {
                ctx = from
            }

            var flag = false
            val intent = createIntent(from, clz, args, animationId)
            // Returns true once startActivity and closeWithAnim return without throwing. Any
            // exception from starting yields false.
            try {
                ctx?.startActivity(intent)

                closeWithAnim(from, animationId)
                flag = true
            } catch (ignored: Exception) {
            }

            return flag
        }

        /**
         * Maps the animation id to a transition on the calling activity. animNone and unknown ids
         * make no call, and anything thrown is dropped.
         */
        fun closeWithAnim(from: Activity?, animationId: Int) {
            try {
                when (animationId) {
                    animPushIn -> ActivityTransitionHelper
                        .animateActivityPushIn(from)
                    animPushOut -> ActivityTransitionHelper
                        .animateActivityPushOut(from)
                    animPopIn -> ActivityTransitionHelper
                        .animateActivityPopIn(from)
                    animPopOut -> ActivityTransitionHelper
                        .animateActivityPopOut(from)
                    animFade -> ActivityTransitionHelper.animatePopOut(from)
                }
            } catch (ex: Throwable) {
            }

        }


        /**
         * Public read-only getters for the private constants above.
         */
        val animNone: Int
            get() = ANIM_NONE


        val animPushIn: Int
            get() = ANIM_PUSH_IN


        val animPushOut: Int
            get() = ANIM_PUSH_OUT


        val animPopIn: Int
            get() = ANIM_POP_IN


        val animPopOut: Int
            get() = ANIM_POP_OUT


        val animFade: Int
            get() = ANIM_FADE

        val flagFullscreen: Int
            get() = FLAG_FULLSCREEN
        val flagHideTitle: Int
            get() = FLAG_HIDE_TITLE
        val flagTransparentBackground: Int
            get() = FLAG_TRANSLUCENT_BACKGROUND
        val flagTransparentStatusBar: Int
            get() = FLAG_TRANSPARENT_STATUS_BAR
        val extraFragmentArgs: String
            get() = EXTRA_FRAGMENT_ARGS
        val extraFragmentName: String
            get() = EXTRA_FRAGMENT_NAME
        val extraPresentFlags: String
            get() = EXTRA_PRESENT_FLAGS
        val extraPresentFlagsInputMode: String
            get() = EXTRA_PRESENT_FLAGS_INPUT_MODE
        /**
         * Returns the live cache map itself, so callers see and change the same entries that
         * onCreate reads.
         */
        val fragmentClassCache: MutableMap<String, Class<*>>
            get() = FRAGMENT_CLASS_CACHE
    }
}
