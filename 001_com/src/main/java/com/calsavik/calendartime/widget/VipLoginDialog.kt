/*
 * A dialog showing a rotating banner that offers two ways out: a login button that opens the login
 * page inside a container activity, or closing it. Callers create it with an activity and call
 * showWithPermission. That call shows the dialog first so that onCreate has built the binding,
 * then records the popup source's event name and starts the banner at that source's position.
 * Every exit logs an analytics event tagged with that source and dismisses the dialog, and
 * dismissing also destroys the banner. The companion holds static values that all instances share.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AdScene
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipBannerBean
import com.calsavik.calendartime.databinding.DialogVipLoginBinding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.BannerAdapter
import com.calsavik.calendartime.ui.mine.LoginFragment

/**
 * The activity is kept so that the login page can be started for a result from it; the window's
 * size comes from the style and the layout set in onCreate.
 */
class VipLoginDialog(mActivity: Activity) : AppCompatDialog(mActivity, R.style.Dialog_FullScreen) {
    private lateinit var binding: DialogVipLoginBinding
    var activity: Activity = mActivity
    /**
     * Label sent with every click event; it keeps its initial value until showWithPermission sets
     * it.
     */
    private var source: String = ""
    companion object {
        val requestCode = 10000 // 登录页 request code
        val requestCodeSecondary = 10001
        val requestCodePostDelay = 10001
        var loginPrompted: Boolean = false
        var permission: VipPopupSource? = null
        /** The schedule view (month/week/day) whose add button last asked for VIP, and that the ask came from a schedule page. */
        var lastScene: AdScene? = null
        var sceneFromSchedule: Boolean = false
        fun setPageType(scene: AdScene) { lastScene = scene }
        fun setFromSchedule(fromSchedule: Boolean) { sceneFromSchedule = fromSchedule }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding exists only after onCreate, so showWithPermission and dismiss rely on the
        // first show() having run it.
        binding = DialogVipLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The transparent background lets the layout's own shape show; the window spans the full
        // width, wraps its height and sits centred.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.attributes?.gravity = Gravity.CENTER
        window?.setWindowAnimations(R.style.vip_dialogAnim)

        binding.toLogin.setOnClickListener(this::onLoginClick)
        binding.closeDialog.setOnClickListener(this::onCloseClick)
        // A tap on the content area counts as a close and logs the same event as the close button.
        binding.contentLayout.setOnClickListener(this::onBackClick)
        setCancelable(true)
        initBanner()
    }




    override fun dismiss() {
        super.dismiss()
        // Releases the banner after the window goes; showing the dialog again needs
        // showWithPermission to set up and start the banner anew.
        binding.topBanner.destroy()

    }

    private fun initBanner() {
        binding.topBanner.setIndicator(CircleIndicator(activity))
        binding.topBanner.addOnPageChangeListener(object :
            OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The result comes back to the host activity with requestCode, not to this dialog. The
     * dialog dismisses itself after starting the login page.
     */
    private fun onLoginClick(view: View) {
        ContainerActivity.Companion.startForResult(activity,
            LoginFragment::class.java,
            null,
            requestCode)
        Analytics.onEvent("guideSignInGoto", source)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        Analytics.onEvent("guideSignInClose", source)
        this.dismiss()
    }

    private fun onBackClick(view: View) {
        Analytics.onEvent("guideSignInClose", source)
        this.dismiss()
    }

    fun showWithPermission(permission: VipPopupSource) {
        // show() must come first, because on the first call it runs onCreate, which creates the
        // binding used below.
        show()
        source = permission.eventName
        // The start position is set before the adapter is attached, so the first page shown is the
        // one for this source.
        binding.topBanner.setStartPosition(permission.bannerPosition)
        val bannerAdapter = BannerAdapter(BannerAdapter.Companion.createBanners(true))
        // The cast gives the banner the item and adapter types that setAdapter expects for this
        // adapter.
        val banner = binding.topBanner as com.youth.banner.Banner<VipBannerBean, BannerAdapter>
        banner.setAdapter(bannerAdapter)
        binding.topBanner.start()

    }

}
