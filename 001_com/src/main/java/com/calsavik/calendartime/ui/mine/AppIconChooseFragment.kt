/*
 * Lets the user pick one of nine launcher icons and applies the choice by switching which activity
 * alias of the app is enabled. populateIcons builds one cell per entry of iconResIds and marks the
 * cell whose alias is stored under "zj_logo". A click passes through a chain of checks: already
 * selected, logged in, Android version, then the VIP and billing checks, and finally a confirm
 * dialog. Confirming runs IconSelectCallback, which moves the mark and calls switchIcon to map the
 * drawable to an alias for applyIcon. currentIcon is the shared state linking the mark drawing
 * with the disable, enable and persist steps.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.StickerListener
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.CellItemAppIconBinding
import com.calsavik.calendartime.databinding.LayoutFragmentIconChooseBinding
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.service.ForegroundShowService
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.bean.ThemeList
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.SpUtils

class AppIconChooseFragment : BaseFragment(), StickerListener {
    private var binding: LayoutFragmentIconChooseBinding? = null
    /**
     * Order matters here: index 0 is the only cell with its VIP tag hidden, indexes 5, 7 and 8 get
     * a grey stroke, and the analytics label is index plus one, so reordering changes all three.
     */
    private var iconResIds: List<Int> = listOf(
        R.mipmap.time_icon,
        R.mipmap.time_icon2,
        R.mipmap.time_icon3,
        R.mipmap.time_icon4,
        R.mipmap.time_icon5,
        R.mipmap.time_icon6,
        R.mipmap.time_icon7,
        R.mipmap.time_icon8,
        R.mipmap.time_icon9
    )
    /**
     * Holds the fully qualified alias name of the enabled entry. It is reloaded from preferences
     * in populateIcons and replaced only inside applyIcon's delayed block, so during the
     * one-second wait it still names the old alias.
     */
    private var currentIcon: String = "com.calsavik.calendartime.default"
    /**
     * Set to true on a background thread in onResume when user info exists; nothing in this class
     * sets it back to false.
     */
    private var isLoggedIn: Boolean = false

    override fun onThemeListLoaded(themeList: ThemeList) {
        super.onThemeListLoaded(themeList)
    }

    override fun attachContainer(activity: ContainerActivity) {
        super.attachContainer(activity)
        // Runs on every attach, so the light background colour and dark status-bar icons are
        // reapplied whenever the container hosts this fragment.
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(activity)
    }

    /**
     * 禁用当前入口别名，延时后启用选中的入口别名
     */
    fun applyIcon(selectedIcon: String) {
        val packageManager = requireContext().packageManager
        if (packageManager != null) {
            // Disables the current alias (state 2) with flag 1, which keeps the app's process
            // alive. The old alias's launcher entry disappears and stays gone until the delayed
            // block below runs.
            packageManager.setComponentEnabledSetting(
                ComponentName(requireContext(), currentIcon), 2, 1
            )
            // Broadcasts a MAIN intent with the home category after the disable; the same
            // broadcast follows the enable below.
            val holeIntent = Intent("android.intent.action.MAIN")
            holeIntent.addCategory("android.intent.category.HOME")
            holeIntent.addCategory("android.intent.category.DEFAULT")
            requireContext().sendBroadcast(holeIntent)
            // The new alias is enabled one second after the old one is disabled. The lambda uses
            // the application context captured here, so it still runs if the fragment has been
            // detached during the wait.
            val appContext = requireContext().applicationContext
            ThreadUtils.postDelayed({
                // Enables the chosen alias (state 1), again passing the flag that keeps the app's
                // process alive.
                packageManager.setComponentEnabledSetting(
                    ComponentName(appContext, selectedIcon), 1, 1
                )
                val homeIntent = Intent("android.intent.action.MAIN")
                homeIntent.addCategory("android.intent.category.HOME")
                homeIntent.addCategory("android.intent.category.DEFAULT")
                appContext.sendBroadcast(homeIntent)

                // Saved under the same key populateIcons reads, so the mark on the chosen cell
                // survives reopening the screen.
                SpUtils.put("zj_logo", selectedIcon)
                currentIcon = selectedIcon
                ForegroundShowService.requestRestart()
                // Launchers are killed 300 ms after the enable, so about 1.3 s after the confirm,
                // and that is also when the five-second loading dismissal is scheduled.
                Handler(Looper.getMainLooper()).postDelayed({
                    killLauncherProcesses(packageManager)
                }, 300)
            }, 1000)
        }
    }

    /**
     * 根据图标ID判断是否切换
     */
    fun switchIcon(iconResId: Int) {
        // Maps each drawable to its alias, e.g. time_icon4 leads to applyIcon with the icon4
        // alias. A resource id outside these nine matches no branch, and then nothing is applied.
        when (iconResId) {
            R.mipmap.time_icon -> applyIcon("com.calsavik.calendartime.default")
            R.mipmap.time_icon2 -> applyIcon("com.calsavik.calendartime.icon2")
            R.mipmap.time_icon3 -> applyIcon("com.calsavik.calendartime.icon3")
            R.mipmap.time_icon4 -> applyIcon("com.calsavik.calendartime.icon4")
            R.mipmap.time_icon5 -> applyIcon("com.calsavik.calendartime.icon5")
            R.mipmap.time_icon6 -> applyIcon("com.calsavik.calendartime.icon6")
            R.mipmap.time_icon7 -> applyIcon("com.calsavik.calendartime.icon7")
            R.mipmap.time_icon8 -> applyIcon("com.calsavik.calendartime.icon8")
            R.mipmap.time_icon9 -> applyIcon("com.calsavik.calendartime.icon9")
        }
    }

    /**
     * Uses the same drawable-to-alias pairing as switchIcon. The mark is tinted on every cell but
     * shown (visibility 0 is VISIBLE) only when currentIcon names the alias paired with iconResId;
     * other cells keep the visibility they were inflated with.
     */
    fun updateSelectState(iconResId: Int, itemBinding: CellItemAppIconBinding) {
        val selectIcon: View = itemBinding.selectIcon
        selectIcon.setBackgroundColor(ColorUtils.getColor(context, R.color.a1_theme_main))
        when (currentIcon) {
            "com.calsavik.calendartime.default" -> if (iconResId == R.mipmap.time_icon) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon2" -> if (iconResId == R.mipmap.time_icon2) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon3" -> if (iconResId == R.mipmap.time_icon3) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon4" -> if (iconResId == R.mipmap.time_icon4) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon5" -> if (iconResId == R.mipmap.time_icon5) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon6" -> if (iconResId == R.mipmap.time_icon6) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon7" -> if (iconResId == R.mipmap.time_icon7) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon8" -> if (iconResId == R.mipmap.time_icon8) selectIcon.setVisibility(
                0
            )

            "com.calsavik.calendartime.icon9" -> if (iconResId == R.mipmap.time_icon9) selectIcon.setVisibility(
                0
            )
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    fun getBinding(): LayoutFragmentIconChooseBinding = binding!!
    private fun populateIcons() {
        // Falls back to the default alias, so with nothing stored the first icon is marked.
        // removeAllViews lets this method run again without duplicating cells.
        currentIcon = SpUtils.get("zj_logo", "com.calsavik.calendartime.default") as kotlin.String
        getBinding().iconsLayout.removeAllViews()

        for (i in iconResIds.indices) {
            val iconResId = iconResIds.get(i)
            val itemBinding = CellItemAppIconBinding.inflate(getLayoutInflater())
            itemBinding.root.setLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val context = getActivity()
            if (context != null) {
                val root = itemBinding.root
                // Sets 0 dp horizontal padding on both sides, converted only when an activity is
                // attached; otherwise the inflated padding stays.
                root.setPadding(
                    DimenUtils.dpToPxInt(context, 0), 0,
                    DimenUtils.dpToPxInt(context, 0), 0
                )
            }
            itemBinding.icon.setImageResource(iconResId)
            updateSelectState(iconResId, itemBinding)
            // indexOf returns the first matching position, which here equals i, so only the first
            // cell hides its VIP tag.
            itemBinding.vipTip.setVisibility(if (iconResIds.indexOf(iconResId) == 0) View.INVISIBLE else View.VISIBLE)
            // Icons at indexes 5, 7 and 8 get a light grey stroke; all others get a transparent
            // stroke.
            if (!arrayOf(5, 7, 8).contains(iconResIds.indexOf(iconResId))) {
                itemBinding.icon.setStrokeColor(Color.TRANSPARENT)
            } else {
                itemBinding.icon.setStrokeColor(Color.parseColor("#ededed"))
            }
            itemBinding.root.setOnClickListener { view: View? ->
                val selectView: RoundImageView = itemBinding.selectIcon
                // Clicking the cell that already shows its mark does nothing.
                if (selectView.getVisibility() == View.VISIBLE) {
                    return@setOnClickListener
                }
                // Sends logged-out users to LoginFragment. Because isLoggedIn is refreshed in
                // onResume, coming back from login re-reads the session.
                if (!isLoggedIn) {
                    ContainerActivity.startFragment(
                        getContext() as Activity,
                        LoginFragment::class.java,
                        null
                    )
                    return@setOnClickListener
                }
                // The label is one-based, e.g. the third cell (i = 2) sends logo3.
                Analytics.onEvent("logosel", "logo" + (i + 1))
                // Below Android 10 (Q), icon switching is refused with a toast anchored to the
                // icon grid.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val popupSources = VipManager.getVipSources()
                    val targetSource = VipPopupSource.REPLACE_LOGO
                    // The purchase checks run only when the VIP source list lacks REPLACE_LOGO;
                    // when it contains it, the confirm dialog opens directly.
                    if (!popupSources.contains(targetSource)) {
                        // Outside the CN region, if billing returned neither subscription nor
                        // in-app product details, the click stops with a toast instead of opening
                        // a purchase dialog.
                        if (Internationalization.getRegion() != Region.CN) {
                            if (GoogleBillingManager.getSubscriptionDetails().isEmpty() && GoogleBillingManager.getInAppDetails()
                                    .isEmpty()
                            ) {
                                val activity = getActivity()
                                if (activity != null) {
                                    ToastUtils.showAnchoredToast("获取商品失败，请检查Play商店")
                                }
                                return@setOnClickListener
                            }
                        }
                        val sourceType = VipProxy.getVipSourceType()
                        // A known source type opens the purchase dialog and ends the click; UNKNOW
                        // falls through to the confirm dialog.
                        if (sourceType != VipLevel.UNKNOW) {
                            VipDialogFragment.show(
                                getChildFragmentManager(), PayParams(
                                    targetSource,
                                    sourceType
                                )
                            )
                            return@setOnClickListener
                        }
                    }
                    // The callback keeps the clicked cell's mark view and drawable id, so
                    // confirming acts on the cell that was tapped.
                    DialogUtils.showConfirmDialog(
                        requireContext(), IconSelectCallback(
                            this, selectView, iconResId
                        )
                    )
                } else {
                    ToastUtils.showAnchoredToast(
                        ZjzyApplication.getAppContext()
                            .getString(R.string.text_system_version_too_early),
                        getBinding().iconsLayout,
                        1
                    )
                }
            }
            getBinding().iconsLayout.addView(itemBinding.root)
        }
    }

    /**
     * 结束桌面进程，使新图标尽快生效
     */
    fun killLauncherProcesses(pm: PackageManager) {
        // Schedules the close of the loading shown in selectIconView five seconds after this call.
        ThreadUtils.postDelayed({ LoadingHelper.dismissLoading() }, 5000)
        val amActivity =
            AppContextHolder.getContext().getSystemService("activity") as ActivityManager
        val homeIntent = Intent("android.intent.action.MAIN")
        homeIntent.addCategory("android.intent.category.HOME")
        homeIntent.addCategory("android.intent.category.DEFAULT")
        // Every activity that resolves the home intent is treated as a launcher, and the
        // background processes of its package are killed; entries without activityInfo are
        // skipped.
        for (launcherInfo in pm.queryIntentActivities(homeIntent, 0)) {
            val activityInfo = launcherInfo.activityInfo
            if (activityInfo != null) {
                amActivity.killBackgroundProcesses(activityInfo.packageName)
            }
        }
    }

    fun applyCellBackground() {
        // Sets the shared cell background on the grid container as a whole, not on each icon cell.
        val iconsLayout = getBinding().iconsLayout
        if (iconsLayout != null) {
            iconsLayout.setBackground(
                ColorUtils.getDrawable(
                    ZjzyApplication.getAppContext(),
                    R.drawable.cell_common_bg
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, since the fragment framework adds the returned root to the
        // container itself.
        binding = LayoutFragmentIconChooseBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws; the delayed work in applyIcon touches no views, so it can
        // still finish.
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The session lookup runs off the main thread, so a click landing right after resume can
        // still see the old value of isLoggedIn.
        ThreadUtils.runInBackground {
            if (UserSessionHelper.getUserInfo() != null) {
                isLoggedIn = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding created in onCreateView, so the cells are built here;
        // applyCellBackground then styles their container.
        populateIcons()
        applyCellBackground()
    }


    /**
     * Bridges the confirm dialog back to the fragment; the fragment reference is held until the
     * dialog releases the callback.
     */
    private class IconSelectCallback(
        private val fragment: AppIconChooseFragment,
        private val selectView: RoundImageView,
        private val iconResId: Int
    ) : DialogUtils.ConfirmCallback {
        override fun onConfirm() {
            // Posted to the UI thread because both steps touch views. The mark moves before the
            // alias switch starts.
            ThreadUtils.runOnUiThread {
                selectIconView(fragment, selectView)
                fragment.switchIcon(iconResId)
            }
        }

        /**
         * Cancelling leaves the mark, alias and preferences unchanged.
         */
        override fun onCancel() {
        }
    }

    companion object {
        /**
         * Shows loading first, which killLauncherProcesses later dismisses. It then clears the
         * mark in every cell and shows and tints the one for the confirmed icon.
         */
        private fun selectIconView(fragment: AppIconChooseFragment, select: RoundImageView) {
            LoadingHelper.showLoading(fragment.requireContext())
            val b1 = fragment.getBinding().iconsLayout
            val childCount = b1.getChildCount()

            // Looks up each cell's mark by the ivSelect id, so every child added to iconsLayout
            // must contain that view.
            for (i in 0..<childCount) {
                val childView: View = b1.getChildAt(i)
                val ivSelect = childView.findViewById<ImageView>(R.id.ivSelect)!!
                ivSelect.setVisibility(View.INVISIBLE)
            }

            select.setVisibility(View.VISIBLE)
            select.setBackgroundColor(ColorUtils.getColor(fragment.getContext(), R.color.a1_theme_main))
        }
    }
}
