/*
 * Shows a settings screen listing permission and keep-alive entries, choosing which entries appear
 * by whether the screen came from a widget and by device brand. onViewCreated reads the "key"
 * argument into isWidget and sets the title and header, then refreshItemViews inflates one row per
 * visible entry. Rows with isNeed go into alarmPermission and the rest into alarmOther, and
 * updateEnableState fills each row's status label. Tapping a row opens NotificationDetailFragment
 * with the entry's tip as "showType". A RemoveEvent naming that fragment rebuilds the rows; the
 * fragment registers with EventBus in onViewCreated and unregisters in onDestroy.
 */
package com.calsavik.calendartime.ui.mine

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DeviceBrand
import com.calsavik.calendartime.PermissionHelper2
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RemoveEvent
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutFragmentNotificationSetBinding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnClickListener only for the top bar back button.
 */
class NotificationSetFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated before the first refreshItemViews, because visibleItems reads it to
     * pick the row set.
     */
    var isWidget = false
    /**
     * Non-null only from onCreateView until onDestroy; getBinding throws outside that span.
     */
    private var binding: LayoutFragmentNotificationSetBinding? = null
    /**
     * visibleItems picks entries by index, so reordering this list changes what every brand shows.
     * Entries 0, 1, 2 and 15 have showEnableTip and isNeed true, so they go to the alarmPermission
     * container. Entries 1 and 15 also pass isKnow false, which keeps their status label hidden.
     * Every other entry uses the defaults and lands in alarmOther with no label.
     */
    private val items = listOf(

        ServiceBean(
            R.mipmap.iocn_notify,
            ZjzyApplication.getContext()
                .getString(R.string.text_open_nofiy_permission), true, true
        ),
        ServiceBean(
            R.mipmap.icon_startup,
            ZjzyApplication.getContext()
                .getString(R.string.text_allow_self_launch),
            true, true, false
        ),
        ServiceBean(
            R.mipmap.icon_battery,
            ZjzyApplication.getContext()
                .getString(R.string.text_ignor_bettery),
            true, true
        ),
        ServiceBean(
            R.mipmap.icon_clock, ZjzyApplication.getContext().getString(R.string.text_open_alarm_model)
        ),
        ServiceBean(
            R.mipmap.time_icon, ZjzyApplication.getContext()
                .getString(R.string.text_lockscreen_show_notify)
        )

        ,
        ServiceBean(
            R.mipmap.icon_wifi, ZjzyApplication.getContext()
                .getString(R.string.text_keep_network_connected_while_hibernating)
        )

        ,
        ServiceBean(
            R.mipmap.icon_lock,
            ZjzyApplication.getContext().getString(R.string.open_process_lock)
        ),
        ServiceBean(
            R.mipmap.guidance_icon_12,
            ZjzyApplication.getContext().getString(R.string.text_open_magazine_lockscreen)
        ),
        ServiceBean(
            R.mipmap.guidance_icon_6,
            ZjzyApplication.getContext().getString(R.string.text_close_smart_power_saving)
        ),
        ServiceBean(
            R.mipmap.guidance_icon_6,
            ZjzyApplication.getContext().getString(R.string.text_close_powersave_model)
        ),
        ServiceBean(
            R.mipmap.guidance_icon_14,
            ZjzyApplication.getContext().getString(R.string.text_smart_limit_bg_app)
        ),
        ServiceBean(
            R.mipmap.icon_turnon,
            ZjzyApplication.getContext().getString(R.string.text_open_launch_self)
        ),
        ServiceBean(
            R.mipmap.guidance_icon_10,
            ZjzyApplication.getContext().getString(R.string.text_notify_open_screen)
        ),
        ServiceBean(
            R.mipmap.guidance_icon_15,
            ZjzyApplication.getContext().getString(R.string.text_ignor_opt)
        ),
        ServiceBean(
            R.mipmap.guidance_icon_6,
            ZjzyApplication.getContext()
                .getString(R.string.text_close_power_consumption_protection)
        ),
        ServiceBean(
            R.mipmap.icon_lockscreen,
            ZjzyApplication.getContext().getString(R.string.text_open_lockscreen_dialog_remind),
            true, true,false
        )


    )

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)

        // The color is set before applyStatusBar so the helper applies it to the container
        // activity.
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(containerActivity)

    }

    private fun getBinding() = binding!!

    // 小组件入口只显示自启动和电池优化两项，其余按手机品牌选择
    private val visibleItems: List<ServiceBean>
        get() = if (isWidget) {
            listOf(items[1], items[2])
        } else {
            // The brand must equal one of these lowercase strings exactly; anything else gets the
            // seven-row default list. The huawei, oppo and vivo branches mutate items[1] in place,
            // and each read of visibleItems reruns them. For huawei, items 0, 1, 2 and 15 go to
            // the permission container and 12, 5 and 6 to the other container.
            when (DeviceBrand.INSTANCE.getBrand()) {
                "huawei" -> items[1].apply { this.icon = R.mipmap.guidance_icon_9 }
                    .let { listOf(items[0], it, items[2], items[15], items[12], items[5], items[6]) }
                "xiaomi" -> listOf(
                    items[0],
                    items[1],
                    items[2],
                    items[15],
                    items[6],
                    items[9]
                )
                "oppo" -> items[1].apply { this.icon = R.mipmap.guidance_icon_2 }
                    .let { listOf(items[0], it, items[2], items[15], items[5], items[6]) }
                "vivo" -> items[1].apply {
                    // Replacing tip also changes the "showType" passed to the detail screen and
                    // the string updateEnableState matches against.
                    this.tip =
                        ZjzyApplication.getContext().getString(R.string.text_i_housekeeper)
                    this.icon = R.mipmap.guidance_icon_7
                }
                    .let { listOf(items[0], it, items[2], items[15], items[6]) }
                else -> listOf(items[0], items[1], items[2], items[15], items[3], items[6], items[11])
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attach leaves adding the root to the fragment framework.
        binding = LayoutFragmentNotificationSetBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Any getBinding call after this point throws, including a late onMessage.
        this.binding = null
    }

    override fun onClick(v: View?) {
        when (v) {
            // Views other than the back button are ignored.
            getBinding().topBar.mBack -> onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or any value other than "widget", leave isWidget false.
        isWidget = arguments?.getString("key") == "widget"
        getBinding().topBar.mTitle.text = if (isWidget) {
            ZjzyApplication.getContext()
                .getString(R.string.text_title_widget_update_set)
        } else {
            ZjzyApplication.getContext().getString(
                R.string.text_title_notif_set
            )
        }
        getBinding().topBar.mBack.setOnClickListener(this)
        refreshItemViews()
        EventBus.getDefault().register(this)
        // A long press on the title opens DebugUIFragment. Returning true marks the long press as
        // consumed.
        getBinding().topBar.mTitle.setOnLongClickListener {
            ContainerActivity.startFragment(
                containerActivity,
                DebugUIFragment::class.java,
                null
            )
            true
        }
        applyTitleColor()

        // Only widget mode replaces the header text and image; otherwise the layout defaults stay.
        if (isWidget) {
            getBinding().tipTitle.text =
                ZjzyApplication.getContext().resources.getString(R.string.text_widget_set_title)
            getBinding().tipMsg.text =
                ZjzyApplication.getContext().resources.getString(R.string.text_widget_set_msg)
            getBinding().tipImg.setImageResource(R.mipmap.bg_widget)
        }

    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        val tintColorResId = R.color.a2_font_main
        ViewUtils.setIconTintRes(getBinding().topBar.mBack, tintColorResId)
    }

    private fun refreshItemViews() {
        // Both containers are cleared first so that repeat calls from onMessage replace the rows
        // instead of appending duplicates.
        binding!!.alarmPermission.removeAllViews()
        binding!!.alarmOther.removeAllViews()

        visibleItems.forEach { bean ->
            val labelView =
                layoutInflater.inflate(R.layout.item_notification_set_label, null)

            labelView.findViewById<TextView>(R.id.tv_title)!!.text = bean.tip

            labelView.findViewById<ImageView>(R.id.iv_img)!!.setImageResource(bean.icon)


            ViewUtils.setImageTintRes(
                labelView.findViewById<View>(R.id.iv_right) as ImageView,
                R.color.e8
            )
            labelView.findViewById<View>(R.id.line)!!.visibility = View.GONE

            if (bean.showEnableTip) {
                labelView.findViewById<View>(R.id.tagImportance)!!.visibility = View.VISIBLE
            } else {
                labelView.findViewById<View>(R.id.tagImportance)!!.visibility = View.GONE
            }

            // Row height is 50dp, or 100 raw pixels if the fragment has no context.
            labelView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                    context?.dpToPxInt(50) ?: 100

            )

            updateEnableState(
                labelView.findViewById(R.id.enableState),
                bean.tip,
                bean.showEnableTip, bean.isKnow
            )

            labelView.setOnClickListener {
                // Analytics is skipped in widget mode, but navigation happens in both modes.
                if (!isWidget)
                    Analytics.onEvent("clickRemindtake", bean.tip)
                ContainerActivity.startFragment(
                    requireActivity(), NotificationDetailFragment::class.java, Bundle().apply {
                        this.putString("showType", bean.tip)
                    })
            }
            // isNeed alone decides the container; the two containers are filled in visibleItems
            // order.
            if (bean.isNeed) {
                binding!!.alarmPermission.addView(labelView)
            } else
                binding!!.alarmOther.addView(labelView)

        }

    }

    // 只有电池优化、通知权限和闹钟模式能查询到当前开启状态
    fun updateEnableState(
        enableState: TextView,
        tip: String,
        showEnableTip: Boolean,
        isKnow: Boolean
    ) {
        // When detached, the label is left as inflated, because the branches below need
        // requireActivity.
        if (activity == null) return
        // The row is identified by comparing its displayed tip with localized strings. Any tip not
        // among these three, including the vivo replacement text, yields false.
        val isEnable =
            when (tip) {
                ZjzyApplication.getContext().getString(R.string.text_ignor_bettery) -> ((activity?.getSystemService(
                    Context.POWER_SERVICE
                ) as PowerManager)).isIgnoringBatteryOptimizations(ZjzyApplication.getContext().packageName)

                ZjzyApplication.getContext().getString(R.string.text_open_nofiy_permission) -> PermissionHelper2.isNotificationEnabled(
                    requireActivity()
                )
                ZjzyApplication.getContext().getString(R.string.text_open_alarm_model) -> SpManager.getAlarmModelOpenState()
                else -> false
            }

        // Both flags are required, so among the listed entries only 0 and 2 show a label. Entry 3
        // (alarm mode) has showEnableTip false, so its queried state is never displayed.
        if (showEnableTip && isKnow) {
            enableState.visibility = View.VISIBLE
            if (isEnable) {
                enableState.text =
                    if (tip.contains(ZjzyApplication.getContext().getString(R.string.text_ignor_bettery))) ZjzyApplication.getContext()
                        .getString(R.string.text_ignor_yes) else ZjzyApplication.getContext()
                        .getString(R.string.text_open_yes)
                // Only the enabled branch sets a color; the disabled branch keeps the layout's
                // default text color.
                enableState.setTextColor(requireActivity().resources.getColor(R.color.a7_font_tabBar_sel))
            } else {
                enableState.text =
                    if (tip.contains(ZjzyApplication.getContext().getString(R.string.text_ignor_bettery))) ZjzyApplication.getContext()
                        .getString(R.string.text_ignor_no) else ZjzyApplication.getContext()
                        .getString(R.string.text_open_no)
            }
        } else {
            enableState.visibility = View.GONE
        }
    }

    /**
     * MAIN thread mode makes the rebuild run on the UI thread, which the view changes need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(removeEvent: RemoveEvent) {
        // The match is by plain string name, so events from other fragments are ignored.
        if (removeEvent.fragmentName == "NotificationDetailFragment") {
            refreshItemViews()
        }
    }

    /**
     * One row's data. tip is both the label text and the key for state lookup and the detail
     * screen. showEnableTip and isKnow together gate the status label, and isNeed picks the
     * container. The fields are var because the brand branches change icon and tip in place.
     */
    data class ServiceBean(
        var icon: Int,
        var tip: String,
        var showEnableTip: Boolean = false,
        var isNeed: Boolean = false,
        var isKnow: Boolean = true
    )

}
