/*
 * Shows a full-screen dialog that hosts a Flutter first-VIP page as a child fragment.
 * resolveFlutterRoute chooses a trial or a standard route and module from the first FIRST-level
 * price. show() uses that choice to set FlFirstVipFragment.pageType and pre-warm the engine, and
 * onCreate resolves it again to attach the child with the same module name. onCreate also records
 * the first-VIP flags unless firstVipFlag is set, onStart stretches the window edge to edge, and
 * dismissal ends the splash guide when that is the host.
 */
package com.calsavik.calendartime.ui.vip.impl

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.databinding.FragmentFirstVipbBinding
import com.calsavik.calendartime.flutter.BaseFlutterFragment
import com.calsavik.calendartime.flutter.module.firstVIp.FlFirstVipFragment
import com.calsavik.calendartime.flutter.module.splashGuide.SplashGuideActivity
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.SpUtils

class FirstVipBFragment(val params: PayParams) : VipDialogFragment() {

    /**
     * The no-argument constructor lets the framework recreate the dialog, but the recreated
     * instance gets MINE-level params rather than the ones first passed.
     */
    constructor() : this(PayParams(vipLevel = VipLevel.MINE))

    /**
     * The binding is first accessed in onCreate through rootAlias.id, so inflation happens before
     * onCreateView returns binding.root.
     */
    private val binding by lazy {
        FragmentFirstVipbBinding.inflate(layoutInflater)
    }

    companion object {
        // 为 true 时，下一次 onCreate 不写入首次会员弹窗的标记
        var firstVipFlag = false

        /**
         * The trial pair is returned only when the first price id is a trial id, is not selected,
         * and the third display-info value is 0. For example, a trial id that is not selected but
         * has a third value of 1 gets "/first_vipb". An empty price list gives an empty id, which
         * goes through the same checks.
         */
        fun resolveFlutterRoute(): Pair<String, String> {
            val prices = VipProxy.getPrices(VipLevel.FIRST)
            val priceId = prices.firstOrNull()?.priceKey.orEmpty()
            val showTrial = VipProxy.isTrialPriceId(priceId) &&
                    !VipProxy.isPriceSelected(priceId)
            val trialEnabled = VipProxy.getPriceDisplayInfo(priceId ?: "").third == 0
            return if (showTrial && trialEnabled) {
                "/first_vipb_try" to "firstVipTryModule"
            } else {
                "/first_vipb" to "firstVipBModule"
            }
        }

        fun show(params: PayParams, fm: FragmentManager): FirstVipBFragment {
            val (route, module) =resolveFlutterRoute()
            // pageType is 1 for the trial module and 0 otherwise, and it is set before the engine
            // is warmed and the dialog is shown.
            if (module == "firstVipTryModule"){
                FlFirstVipFragment.pageType = 1
            }else{
                FlFirstVipFragment.pageType = 0
            }
            // The module name goes in the first and third places, matching the arguments onCreate
            // later passes to createFragment.
            BaseFlutterFragment.preWarmEngine(module, route, module)
            val dialog = FirstVipBFragment(params)
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            try {
                dialog.show(fm, "vipDialog")
            } catch (e: Exception) {
                ViewUtils.showSafely(dialog, fm, "vipDialog")
            }
            return dialog
        }
    }

    /**
     * On API 30 and above, the bottom system-bar inset arrives later through a one-shot decor-view
     * listener; if the dialog or window is missing, callBack never runs. Older versions answer at
     * once from the platform navigation_bar_height dimen, or with 0 when there is no navigation
     * bar or no such resource.
     */
    fun applyNavigationBarInset(activity: Activity, callBack: (Int) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            this.getDialog()?.getWindow()?.getDecorView()?.setOnApplyWindowInsetsListener { view, insets ->
                // 只回调一次，随后移除监听
                this.getDialog()?.getWindow()?.getDecorView()?.setOnApplyWindowInsetsListener(null)
                // getInsetsIgnoringVisibility reports the bar size even while the bars are hidden.
                val windowInsets: Insets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                callBack(windowInsets.bottom)
                insets
            }
            return
        }
        if (!ScreenUtils.HELPER.hasNavigationBar(activity)) {
            callBack(0)
            return
        }
        val resources: Resources = activity.resources
        val resourceId = resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android"
        )
        if (resourceId > 0) {
            callBack(resources.getDimensionPixelSize(resourceId))
        } else {
            callBack(0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This repeats the style that show() sets, so an instance recreated through the
        // no-argument constructor is also full screen.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        val (route, module) = resolveFlutterRoute()
        // commitAllowingStateLoss lets the replace go through even after state was saved. The
        // container id comes from the lazily inflated binding.
        childFragmentManager.beginTransaction()
            .replace(
                this.binding.rootAlias.id,
                BaseFlutterFragment.createFragment(
                    FlFirstVipFragment::class.java,
                    module,
                    route,
                    module
                )
            )
            .commitAllowingStateLoss()
        //标记第一次显示过vipb
        if (!firstVipFlag) {
            SpUtils.put(SpUtils.KEY_FIRST_VIP, true)
            SpUtils.put(SpUtils.KEY_FIRST_VIP_TRY, true)
        }
        // The flag is reset after every onCreate, so setting firstVipFlag skips the flag writes
        // for the next creation only.
        firstVipFlag = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both outside taps and back cancel the dialog, which leads to onDismiss below.
        getDialog()?.setCanceledOnTouchOutside(true)
        getDialog()?.setCancelable(true)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When the host is the splash guide, closing this dialog also ends that guide.
        if (activity is SplashGuideActivity) {
            (activity as SplashGuideActivity).finishGuide()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 去掉背景变暗效果

        // 允许窗口布局超出屏幕边界
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // The attributes are edited and then assigned back below, so the size and cutout mode take
        // effect together.
        val layoutParams = window.attributes
        layoutParams.width  = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, content may extend into the display cutout along the short edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        window.attributes = layoutParams
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 内容延伸到状态栏下方，状态栏使用深色图标
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
