/*
 * Shows the detail page for one sticker, picked by name from the manager's config list. It fills
 * the title, the cover, a five-column icon grid and a buy area. The buy area's text and button
 * depend on whether the sticker is VIP, already owned, and whether a user is signed in.
 * onViewCreated finds the config and reads the login state on a background thread. It then binds
 * views on the UI thread, and binding ends by downloading that one config in the background, whose
 * callback redraws the grid. The loggedIn flag and the stored sticker are read again by
 * onActivityResult after a login, and a StickSelectedEvent from EventBus turns the buy area into
 * its purchased state.
 */
package com.calsavik.calendartime.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DownloadCallback
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.StickIconManager
import com.calsavik.calendartime.StickSelectedEvent
import com.calsavik.calendartime.StickerConfig
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentAppStickIconDetailBinding
import com.calsavik.calendartime.setSingleClickListener
import com.calsavik.calendartime.setTintColorRes
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 贴纸详情界面
 */
class AppStickIconDetailFragment :BaseFragment(){
    /**
     * Assigned in onCreateView; every background path checks isFragmentAlive before touching it,
     * because the views may be gone by the time those posts run.
     */
    lateinit var mBinding: FragmentAppStickIconDetailBinding
    /**
     * Set true when the session has user info or a login result comes back OK, and never reset to
     * false in this class. It decides between showing the price or a login prompt, and between
     * starting a purchase or opening the login screen.
     */
    var loggedIn: Boolean = false
    /**
     * The config matched in onViewCreated, kept so onActivityResult can show its price; it stays
     * null when no name matched and the page finishes.
     */
    private var sticker: StickerConfig? = null

    companion object {
        /**
         * Runs on a background thread and sets loggedIn before posting bindSticker, so the binding
         * already sees the session state.
         */
        private fun loadSticker(fragment: AppStickIconDetailFragment, config: StickerConfig) {
            if (UserSessionHelper.getUserInfo() != null) {
                fragment.loggedIn = true
            }
            ThreadUtils.runOnUiThread(Runnable { bindSticker(fragment, config) })
        }

        /**
         * Runs on the UI thread; it binds every view from config and finally starts the background
         * sync of that config.
         */
        private fun bindSticker(fragment: AppStickIconDetailFragment, config: StickerConfig) {
            // 如果当前生命周期不允许做UI操作，直接返回
            if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                return
            }
            // Used below for the ownership check, the price text and the non-CN payment call.
            val su: StickIconManager =
                ZjzyApplication.getInstance().getStickIconManager()
            fragment.mBinding.itemTitle.mBack.setSingleClickListener { fragment.finishPage() }
            fragment.mBinding.itemTitle.mTitle.text =
                ZjzyApplication.getInstance().getStickIconManager().getLocalizedName(config)
            fragment.mBinding.tvTitle.text =
                ZjzyApplication.getInstance().getStickIconManager().getLocalizedName(config)
            fragment.mBinding.tvContent2.text =
                fragment.getString(R.string.stick_default_content, config.number)
            // The same mipmap is shown while Glide loads and kept if the load fails.
            Glide.with(fragment).load(config.icon).error(R.mipmap.sticker_preload_cover3)
                .placeholder(R.mipmap.sticker_preload_cover3)
                .into(fragment.mBinding.leftIcon)
            fragment.mBinding.rvIcons.layoutManager =
                GridLayoutManager(fragment.requireContext(), 5) // 使用5列布局
            fragment.mBinding.rvIcons.adapter = ItemStickIconAdapter(config)
            fragment.mBinding.rvIcons.background =
                ColorUtils.getDrawable(
                    fragment.context,
                    R.drawable.cell_common_bg
                )

            // VIP owned shows the complete hint and hides the button; VIP not owned shows the
            // price, or a login prompt when signed out, on the stick_free_bg background; a free
            // sticker shows the free text with no background.
            if (config.stickerVip) {
                // A sticker counts as owned when its paperid occurs inside the string returned by
                // getStickIdsString.
                if (su.getStickIdsString().contains( // 检查是否已购买
                        config.paperid
                    )
                ) {
                    fragment.mBinding.tvBuyDesc.text =
                        fragment.context?.getString(R.string.stick_buy_complete_hint)
                    fragment.mBinding.tvBuy.visibility = android.view.View.GONE
                    // Returning here also skips the buy listener and the background sync at the
                    // end, so an owned VIP sticker's grid is not redrawn by a download.
                    return
                } else {
                    fragment.mBinding.tvBuyDesc.background =
                        ColorUtils.getDrawable(
                            fragment.context,
                            R.drawable.stick_free_bg
                        )
                    if (!fragment.loggedIn) {
                        fragment.mBinding.tvBuyDesc.text =
                            fragment.context?.getString(R.string.stick_default_no_login)
                    } else {
                        fragment.mBinding.tvBuyDesc.text =
                            su.getCurrencySymbol() + su.getProductPrice(config)
                    }
                }
            } else {
                fragment.mBinding.tvBuyDesc.text =
                    fragment.context?.getString(R.string.stick_default_free)
                fragment.mBinding.tvBuyDesc.setBackgroundResource(0)
            }
            // The button is hidden only for a free sticker already in the owned list; any sticker
            // that is not owned keeps the button visible, and owned VIP stickers have already
            // returned above.
            if (!config.stickerVip && su.getStickIdsString().contains( // 检查是否已购买
                    config.paperid
                )
            ) {
                fragment.mBinding.tvBuy.visibility = android.view.View.GONE
            } else {
                fragment.mBinding.tvBuy.visibility = android.view.View.VISIBLE
                // Logs two analytics events, then signed-in users in the CN region get the buy
                // dialog, signed-in users elsewhere go to payWithGoogle, and signed-out users open
                // LoginFragment for result with code 10010.
                fragment.mBinding.tvBuy.setSingleClickListener {
                    Analytics.onEvent(
                        "StickerClicktoBuyNow",
                        config.getName()
                    )
                    Analytics.onEvent(
                        "guideVipPay",
                        "贴纸"
                    )
                    // loggedIn is read at click time, so a login that returned OK through
                    // onActivityResult takes effect without binding again.
                    if (fragment.loggedIn == true) {
                        if (Internationalization.getRegion() == Region.CN) {
                            BottomStickerIconBuyDialog(
                                fragment.requireActivity(),
                                config
                            ).show()
                        } else {
                            su.payWithGoogle(config,
                                fragment.requireActivity()
                            )
                        }
                    } else {
                        ContainerActivity.startForResult(
                            fragment.requireActivity(),
                            LoginFragment::class.java,
                            null,
                            10010
                        )
                    }
                }
            }
            ThreadUtils.runInBackground(Runnable { syncSticker(config, fragment) })
        }

        private fun syncSticker(config: StickerConfig, fragment: AppStickIconDetailFragment) {
            // Wraps the single config in a list so only this sticker is downloaded;
            // StickerLoadCallback redraws the grid afterwards.
            ZjzyApplication.getInstance().getStickIconManager()
                .downloadStickConfigs(
                    arrayOf(config).toList(), // 转换为列表
                    StickerLoadCallback(fragment)
                ) //下载的贴纸信息，这里只下载当前切换的贴纸信息
        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // Colours the status bar with the page background before the helper sets up the container
        // activity.
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.setup(containerActivity)
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // Tints the back arrow after the base class has applied its title colours.
        mBinding.itemTitle.mBack.setTintColorRes(R.color.e1)
    }

    /**
     * Holds the fragment directly; an empty result list is ignored, and the flag argument is not
     * read.
     */
    class StickerLoadCallback(private val fragment: AppStickIconDetailFragment) :
        DownloadCallback {
        override fun onDownloadComplete(configs: List<StickerConfig>, flag: Boolean) {
            if (configs.isNotEmpty()) {
                // Checked here before posting and again inside refreshAdapter, because the
                // fragment can die between the post and the run.
                if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                    return
                }
                ThreadUtils.runOnUiThread(Runnable {
                    refreshAdapter(
                        fragment
                    )
                })
            }
        }

        companion object {
            private fun refreshAdapter(fragment: AppStickIconDetailFragment) {
                // 如果当前不允许UI更新，直接返回
                if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                    return
                }
                if (fragment.mBinding.rvIcons.adapter != null) {
                    // Redraws the grid in place; the adapter itself is not replaced.
                    fragment.mBinding.rvIcons.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only an OK result for request code 10010, the code used for the login screen, is handled.
     * For a VIP sticker the login prompt is replaced with the price; a free sticker needs no
     * change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 10010) {
                loggedIn = true
                if (sticker != null && sticker!!.stickerVip) {
                    val su = ZjzyApplication.getInstance().getStickIconManager()
                    mBinding.tvBuyDesc.text = su.getCurrencySymbol() + su.getProductPrice(sticker!!)
                } else {
                    return
                }
            }
        }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root.
        mBinding = FragmentAppStickIconDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged on every destroy, including when the page finishes at once because no sticker
        // matched.
        Analytics.onEvent("guideVipClose", "贴纸")
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        applyTitleColor()
        // The first config whose getName() equals this argument is used.
        val targetName = arguments?.getString("stickName")
        var targetConfig: StickerConfig? = null
        val configs = ZjzyApplication.getInstance().getStickIconManager().getStickConfigs()
        for (config in configs) {
            if (config.getName() == targetName) {
                targetConfig = config
                break
            }
        }
        if (targetConfig != null) {
            sticker = targetConfig
            // The lookup already ran on the UI thread; only the session read and the post to
            // binding move to the background.
            ThreadUtils.runInBackground(Runnable {
                loadSticker(
                    this,
                    targetConfig!!
                )
            })
        } else {
            // With no match nothing is bound, and the page closes.
            finishPage()
        }
    }

    /**
     * The event's contents are not checked: any StickSelectedEvent puts this page into the
     * purchased state, clearing the background, the click listener and the buy button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stickerIconSuccess(event: StickSelectedEvent) { // 请求完成广播
        // 如果当前生命周期不允许做UI操作，直接返回
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        mBinding.tvBuyDesc.setBackgroundResource(0)
        mBinding.tvBuyDesc.text = context?.getString(R.string.stick_buy_complete_hint)
        mBinding.tvBuyDesc.setOnClickListener(null)
        mBinding.tvBuy.visibility = android.view.View.GONE
    }
}
