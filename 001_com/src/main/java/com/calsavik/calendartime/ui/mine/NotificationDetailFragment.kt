/*
 * A settings-guide screen that reads a showType string from its arguments, shows it as the title,
 * and uses it to decide what to show. Depending on that string it shows a guide picture chosen by
 * phone brand, a two-page swipeable guide, or a switch for battery optimization or the alarm mode.
 * The "to set" button opens the matching system settings page through SettingPageHelper and logs
 * analytics. Every branch compares showType with string resources, so the argument must equal one
 * of those strings exactly. onResume re-reads the battery state when the user comes back from
 * settings, and onDestroyView posts a RemoveEvent naming this fragment.
 */
package com.calsavik.calendartime.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.PermissionHelper2
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RemoveEvent
import com.calsavik.calendartime.RomUtils
import com.calsavik.calendartime.SettingPageHelper
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutFragmentNotificationDetailBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

class NotificationDetailFragment : BaseFragment() ,View.OnClickListener{

    /**
     * Set only by initBatterySwitch, so it stays null for every other showType. onResume reads it
     * only in the battery branch and falls back to false.
     */
    var powerManager: PowerManager?=null
    /**
     * Filled from RomUtils.getBrand in onViewCreated and compared with lowercase literals such as
     * "huawei". Any other value, including null, takes the default branch of each brand choice.
     */
    private  var brand:String ?= null
    private var _binding: LayoutFragmentNotificationDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!


    /**
     * Stays empty when the "showType" argument is missing. Then no branch in updateGuidance or
     * onClick matches, and a tap on toSet only logs analytics.
     */
    private var showType = ""

    // True while onResume sets the battery switch from the system state, so its listener skips that change.
    private var syncingBatterySwitch = false
    /**
     * Needs the binding, so it is called at the end of onViewCreated rather than earlier in the
     * lifecycle.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setTint(binding.titleBar.mBack,R.color.a2_font_main)
    }

    /**
     * Gives the container activity a light status bar background with dark icons while this page
     * is attached.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightMode(containerActivity)
    }


    override fun onClick(v: View?) {

        when (v) {
            binding.titleBar.mBack -> {
                onBackPressed()
            }

            // Maps showType to a settings page. Two showTypes share the auto-start page, and both
            // power-saving texts lead to toPowerSaveSetting. activity?.let skips navigation once
            // the fragment is detached. The two analytics events fire even when no branch matched.
            binding.toSet -> {
                if (showType == ZjzyApplication.getContext().getString(R.string.text_open_nofiy_permission)) {
                    activity?.let { SettingPageHelper.toNotificationSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_allow_self_launch) || showType == ZjzyApplication.getContext().getString(
                        R.string.text_i_housekeeper
                    )
                ) {
                    activity?.let { SettingPageHelper.toAutoStartSetting(it) }
                } else if(showType == ZjzyApplication.getContext().getString(R.string.text_open_launch_self)){
                    activity?.let { SettingPageHelper.toSelfLaunchSetting(it) }

                }else if (showType == ZjzyApplication.getContext().getString(R.string.text_close_powersave_model)) {
                    activity?.let { SettingPageHelper.toPowerSaveSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_close_smart_power_saving)) {
                    activity?.let { SettingPageHelper.toSmartPowerSaveSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_ignor_opt)) {
                    activity?.let { SettingPageHelper.toBatteryOptSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_smart_limit_bg_app)) {
                    activity?.let { SettingPageHelper.toBackgroundLimitSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_open_magazine_lockscreen)) {
                    activity?.let { SettingPageHelper.toMagazineLockScreenSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_keep_network_connected_while_hibernating)) {
                    activity?.let { SettingPageHelper.toSleepNetworkSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_notify_open_screen)) {
                    activity?.let { SettingPageHelper.toNotifyScreenOnSetting(it) }
                } else if (showType == ZjzyApplication.getContext().getString(R.string.text_close_power_consumption_protection)) {
                    activity?.let { SettingPageHelper.toPowerSaveSetting(it) }
                }else if (showType == ZjzyApplication.getContext().getString(R.string.text_open_lockscreen_dialog_remind)) {
                    activity?.let { SettingPageHelper.toLockScreenNotifySetting(it) }
                }
                Analytics.onEvent("clickGoToSetPushBtn",showType)
                Analytics.onEvent("lickRemindtakeinside",showType)
            }
        }
    }


    /**
     * Ignores transit and nextAnim, so this page always slides in from the right when entering and
     * out to the right when leaving.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter){
            AnimationUtils.loadAnimation(context,R.anim.page_right_enter)
        } else{
            AnimationUtils.loadAnimation(context,R.anim.page_right_leave)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LayoutFragmentNotificationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()

        // Posted on every view destruction, tagged with the simple class name so that subscribers
        // can tell which page went away.
        val removeEvent = RemoveEvent()
        removeEvent.fragmentName = NotificationDetailFragment::class.java.simpleName
        EventBus.getDefault().post(removeEvent)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before updateGuidance and the click handling, because both branch only on this
        // value.
        showType = arguments?.getString("showType") ?: ""
        binding.titleBar.mTitle.text = showType
        binding.titleBar.mBack.setOnClickListener(this)
        binding.toSet.setOnClickListener(this)
        // Read before updateGuidance because the image choice depends on the brand.
        brand = RomUtils.getBrand()
        updateGuidance()
        applyTitleColor()
    }


    // Shows the switch or the guide picture for the chosen setting, picked by phone brand
    private fun updateGuidance() {
        // Battery and alarm-mode types replace the "to set" button with a switch, so toSetLayout
        // is hidden in both branches.
        if (showType == ZjzyApplication.getContext().getString(R.string.text_ignor_bettery)) {
            binding.toSetLayout.visibility = View.GONE
            binding.batteryOptLayout.visibility = View.VISIBLE
            initBatterySwitch()
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_open_alarm_model)) {
            binding.toSetLayout.visibility = View.GONE
            binding.dozeOptLayout.visibility = View.VISIBLE
            initDozeSwitch()
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_open_nofiy_permission)) {
            binding.imgDetail.setImageResource(
                when (brand) {
                    "huawei" -> R.mipmap.huawei_guidance_bg1
                    "xiaomi" -> R.mipmap.xiaomi_guidance_bg1
                    "oppo" -> R.mipmap.oppo_guidance_bg1
                    "vivo" -> R.mipmap.vivo_guidance_bg1
                    else -> R.mipmap.xiaomi_guidance_bg1
                }
            )
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_allow_self_launch)
            || showType == ZjzyApplication.getContext().getString(R.string.text_i_housekeeper)
        ) {
            // Only xiaomi and vivo get the two-page pager. Huawei gets a single image, and every
            // other brand, including an unknown one, gets the oppo image.
            if (brand == "xiaomi") {
                showGuidanceImages(R.mipmap.xiaomi_guidance_bg2, R.mipmap.xiaomi_guidance_bg3)
            } else if (brand == "vivo") {
                showGuidanceImages(R.mipmap.vivo_guidance_bg2, R.mipmap.vivo_guidance_bg3)
            } else {
                binding.imgDetail.setImageResource(
                    if (brand == "huawei") R.mipmap.huawei_guidance_bg2 else R.mipmap.oppo_guidance_bg2
                )
            }
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_keep_network_connected_while_hibernating)) {
            binding.imgDetail.setImageResource(R.mipmap.huawei_guidance_bg4)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_notify_open_screen)) {
            binding.imgDetail.setImageResource(R.mipmap.huawei_guidance_bg3)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_open_magazine_lockscreen)) {
            binding.imgDetail.setImageResource(R.mipmap.huawei_guidance_bg6)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.open_process_lock)) {
            binding.imgDetail.setImageResource(
                when (brand) {
                    "huawei" -> R.mipmap.huawei_guidance_bg5
                    "xiaomi" -> R.mipmap.xiaomi_guidance_bg5
                    "oppo" -> R.mipmap.oppo_guidance_bg3
                    "vivo" -> R.mipmap.vivo_guidance_bg5
                    else -> R.mipmap.oppo_guidance_bg3
                }
            )
            // onClick has no branch for this showType, so the button is hidden instead of doing
            // nothing when tapped.
            binding.toSetLayout.visibility = View.GONE
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_close_smart_power_saving)) {
            binding.imgDetail.setImageResource(R.mipmap.xiaomi_guidance_bg4)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_ignor_opt)) {
            binding.imgDetail.setImageResource(R.mipmap.xiaomi_guidance_bg8)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_close_powersave_model)) {
            binding.imgDetail.setImageResource(R.mipmap.xiaomi_guidance_bg6)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_smart_limit_bg_app)) {
            binding.imgDetail.setImageResource(R.mipmap.xiaomi_guidance_bg7)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_open_launch_self)) {
            binding.imgDetail.setImageResource(R.mipmap.vivo_guidance_bg4)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_close_power_consumption_protection)) {
            binding.imgDetail.setImageResource(R.mipmap.oppo_guidance_bg4)
        } else if (showType == ZjzyApplication.getContext().getString(R.string.text_open_lockscreen_dialog_remind)) {
            binding.imgDetail.setImageResource(
                when (brand) {
                    "huawei" -> R.mipmap.huawei_guidance_bg9
                    "xiaomi" -> R.mipmap.xiaomi_guidance_bg9
                    "oppo" -> R.mipmap.oppo_guidance_bg9
                    "vivo" -> R.mipmap.vivo_guidance_bg9
                    else -> R.mipmap.oppo_guidance_bg9
                }
            )
        }
    }


    private  fun initBatterySwitch(){
        // requireActivity is safe here because the call chain starts in onViewCreated, while the
        // fragment is attached.
        powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The starting state comes from the system, not from stored preferences. A null
        // PowerManager shows the switch as off.
        binding.batterySwitch.isChecked = powerManager?.isIgnoringBatteryOptimizations(ZjzyApplication.getContext().packageName)?:false
        // Turning the switch on plays a sound and asks the system to exempt this package. Turning
        // it off opens the general battery optimization list. Any launch failure is swallowed, so
        // the switch keeps the user's toggle until onResume resets it from the real state.
        binding.batterySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (syncingBatterySwitch) return@setOnCheckedChangeListener
            val intent = Intent()
            try {
                if (isChecked) {
                    SoundPlayer.play()
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:${ZjzyApplication.getContext().packageName}")
                    startActivity(intent)
                } else {
                    intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                    activity?.startActivity(intent)
                }
            } catch (e:Exception){
            }
        }
    }

    private fun initDozeSwitch() {
        // Unlike the battery switch, this state lives only in SpManager, so onResume does not
        // re-sync it.
        binding.dozeOptSwitch.isChecked = SpManager.getAlarmModelOpenState()
        binding.dozeOptSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpManager.setAlarmModelOpenState(isChecked)
            // Called after the preference is written so that the service sees the new value. A
            // sound plays only when the mode is turned on.
            LocalCalendarService.refresh()
            if (isChecked) {
                SoundPlayer.play()
            }
        }
    }

    /**
     * Swaps the scrolling single-image layout for a pager. Each page inflates layout_img with a
     * null parent, and the pager supplies layout params when it adds the view.
     */
    private fun showGuidanceImages(img1: Int, img2: Int) {
        binding.ScrollViewLayout.visibility = View.GONE
        binding.viewpagerLayout.visibility = View.VISIBLE
        val separator1 =
            LayoutInflater.from(activity).inflate(R.layout.layout_img, null)
        separator1.findViewById<ImageView>(R.id.imgView)!!.setImageResource(img1)

        val separator2 =
            LayoutInflater.from(activity).inflate(R.layout.layout_img, null)
        separator2.findViewById<ImageView>(R.id.imgView)!!.setImageResource(img2)
        val imgs = listOf(separator1,separator2)
        binding.mPager.adapter = MyPageAdapter(imgs)
        // On each selection the indicator children at 0 and 1 are reset to the grey circle, then
        // the selected one is highlighted. This assumes indicatiorLyout has at least two children,
        // which matches the two pages passed to the adapter.
        binding.mPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
                for ( i in 0..1){
                    binding.indicatiorLyout.getChildAt(i).background = context?.getDrawable(R.drawable.bg_d8d8d8_circle)
                }
                binding.indicatiorLyout.getChildAt(position).background = context?.getDrawable(R.drawable.bg_aim_circle)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The page views themselves serve as the page keys. instantiateItem adds the prepared view and
     * returns it, isViewFromObject matches by equality, and destroyItem removes the same view by
     * position, so no view is ever rebuilt.
     */
    inner class MyPageAdapter(
        var views: List<View>) : PagerAdapter() {
        override fun getCount(): Int {
            return  views.size
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return (view == `object`)
        }

        override fun destroyItem(container: ViewGroup,
                                 position: Int, `object`: Any
        ) {
            container.removeView(views.get(position))
        }

        override fun instantiateItem(container: ViewGroup,
                                     position: Int
        ): Any {
            container.addView(views.get(position))
            return views.get(position)
        }
    }

    /**
     * Runs after the user returns from a settings page, so it refreshes the battery switch and
     * logs the current permission state.
     */
    override fun onResume() {
        super.onResume()
        if (showType == ZjzyApplication.getContext().getString(R.string.text_ignor_bettery)) {
            // The flag brackets the isChecked assignment so that the listener ignores this change
            // instead of launching settings again.
            syncingBatterySwitch = true
            binding.batterySwitch.isChecked = powerManager?.isIgnoringBatteryOptimizations(ZjzyApplication.getContext().packageName)?:false
            syncingBatterySwitch = false
            // Appends three spaces and an on or off label. For example, when the exemption is
            // granted the event value is showType followed by "   开".
            Analytics.onEvent("OpenRemindtake", showType + "   " + if (binding.batterySwitch.isChecked) "开" else "关")
        }

        // Logs whether notifications are enabled for this app, checked through PermissionHelper2,
        // under the same event name as the battery case.
        if (showType == ZjzyApplication.getContext().getString(R.string.text_open_nofiy_permission)) {
            Analytics.onEvent( "OpenRemindtake",
                    showType + "   " + if (PermissionHelper2.isNotificationEnabled(
                    requireActivity()
                )) "开" else "关"
            )
        }
    }
}
