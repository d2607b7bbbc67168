/*
 * Renders and edits the reminder settings screen, and keeps every row in step with SpManager
 * preferences. Settings include on/off switches, reminder times, ringtone, vibration, daily push,
 * overdue and persistent reminders, and a Wx reminder row. onViewCreated copies stored values into
 * switchStates, settingValues and snapshot fields. initView then binds each row through
 * bindSwitchItem, bindTimeItem, bindTextItem or bindSwitchRow; these share one row layout and show
 * or hide its icon, value text, arrow and switch. Each change is saved at once, while onPause
 * compares the pushed switches and class reminder time with the load-time snapshot to report or
 * reschedule. Network and database work runs through ThreadUtils background or serial queues, and
 * results come back via runOnUiThread.
 */
package com.calsavik.calendartime.ui.mine


import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.DaoProvider
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlarmReminderHelper
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ClassRemindTimeDialog
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.PermissionHelper2
import com.calsavik.calendartime.NotifierManager
import com.calsavik.calendartime.OnSoundSelectedListener
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.SoundPickerDialog
import com.calsavik.calendartime.InteractionFeedback
import com.calsavik.calendartime.SettingPageHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimePickerBox
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.applyThemeStyle
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.tint
import com.calsavik.calendartime.tintIcon
import com.calsavik.calendartime.showToast
import com.calsavik.calendartime.visibleOrGone
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.notify.PushMessageWork
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.service.ForegroundShowService
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.widget.timepicker.view.DateTimePickerHolder
import com.calsavik.calendartime.databinding.DialogPushVibrationSelectBinding
import com.calsavik.calendartime.databinding.FragmentNotifySettingBinding
import com.calsavik.calendartime.R

/**
 * Handles clicks for the back button and the Wx row itself; all other rows get their own listeners
 * when they are bound.
 */
class NotifySettingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and dereferenced with !! by nearly every method, so those methods must
     * only run while the view exists; updateWxStatusText and rebindSyncedSwitches instead return
     * quietly when it is null.
     */
    var binding: FragmentNotifySettingBinding? = null
    private val systemConfigDao: SystemConfigDao =
        DatabaseManager.getInstance().getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)
    /**
     * Titles for switch rows, indexed by the same position as switchKeys and switchStates; entry 3
     * also labels the daily push text row.
     */
    private val switchTitles =
        ZjzyApplication.getContext().resources.getStringArray(R.array.notifySetSwitchTitle)
    /**
     * A copy, so that loading or toggling switches on this instance never changes the shared
     * defaults in the companion object.
     */
    private var switchStates = defaultSwitchStates.copyOf()

    companion object {
        // Position i is the default for switchKeys[i]. For example, index 7 ("def_mute_music")
        // defaults to off and all other indices default to on.
        private val defaultSwitchStates = arrayOf(true, true, true, true, true, true, true, false, true)
        // The order here fixes the meaning of every switch index used in this class. For example,
        // 0 is the schedule switch, 2 the target switch, 6 the foreground service switch and 8 the
        // next-day schedule switch.
        private val switchKeys =
            arrayOf(
                "notify_schedule",
                "notify_system_calendar",
                "notify_target",
                "notify_helper",
                "def_notify_create_schedule",
                "def_notify_lock_show",
                "def_notify_foreforund_service",
                "def_mute_music",
                "def_next_day_notify_schedule"
            )

        /** A new install's switches: each one not yet written gets its default (the foreground service keeps its own). */
        fun storeDefaultSwitches() = switchKeys.forEachIndexed { i, key ->
            if (!SpManager.containeKey(key)) SpManager.commonSetBool(key, defaultSwitchStates[i])
        }
    }

    /**
     * Labels for time and ringtone rows, indexed by the row's settingValues position (3, 4 and 6),
     * with entry 5 labelling the ringtone row.
     */
    private val defaultTitles =
        ZjzyApplication.getContext().resources.getStringArray(R.array.notifySetDefaultTitle)
    /**
     * The first entry of musicShortList serves as the fallback for every music setting that has
     * never been stored.
     */
    private val defaultMusic =
        ZjzyApplication.getContext().resources.getStringArray(R.array.musicShortList)[0]
    /**
     * Entries 0–2 are music names, and entry 6 becomes the formatted class reminder text in
     * loadSettings. The literal "5" only stands until loadSettings replaces it.
     */
    private var settingValues = arrayOf(defaultMusic,defaultMusic, defaultMusic, "09:00", "20:30",ZjzyApplication.getContext().resources.getString(R.string.text_select_reminder_music),"5") // 3: 全天时间, 4: 每日课程提醒时间
    private val musicKeys =
        arrayOf(
            "def_schedule_music",
            "def_target_music",
            "def_helper_music",
            "def_allday_notify_time"
        )
    /**
     * The code finds a position in musicResources and uses it to read musicList, so both arrays
     * must keep the same order and length.
     */
    private val musicList =
        ZjzyApplication.getContext().resources.getStringArray(R.array.musicShortList).toList()
    private val musicResources =
        ZjzyApplication.getContext().resources.getStringArray(R.array.musicRes)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated fresh on each view creation; the root is returned so the fragment shows this
        // layout.
        binding = FragmentNotifySettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * loadSettings must run before initView, because the bind methods read switchStates and
     * settingValues to set each row's first state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSettings()
        initView()
        applyTitleColor()
        // Wx status lookup runs off the main thread; loadWxStatus posts the text update back to
        // the UI thread itself.
        ThreadUtils.runInBackground {
            loadWxStatus()
        }
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // Back icon is tinted after the base class applies its own title colours, so this tint
        // wins.
        binding!!.topBar.mBack.tintIcon(R.color.a2_font_main)
    }
    /**
     * Fills the in-memory state from preferences and records the values that onPause compares
     * against later.
     */
    private fun loadSettings() {
        for (i in switchStates.indices) {
            // The foreground service switch reads its own persistent flag instead of the common
            // boolean under its key, so the two may differ.
            switchStates[i] = if (switchKeys[i] == "def_notify_foreforund_service") {
                SpManager.isForegroundServicePersistentEnabled()
            } else {
                SpManager.getCommonBool(switchKeys[i])
            }
        }
        // Snapshots of the three switches reported to the server; checkSwitchChanges compares
        // current preferences with these and restores them if the report fails.
        notifyScheduleOn = SpManager.getCommonBool("notify_schedule")
        notifyTargetOn = SpManager.getCommonBool("notify_target")
        nextDayNotifyOn = SpManager.getCommonBool("def_next_day_notify_schedule")
        settingValues[0] = SpManager.getCommStringValue("def_schedule_music",defaultMusic)
        settingValues[1] = SpManager.getCommStringValue("def_target_music", defaultMusic)
        settingValues[2] = SpManager.getCommStringValue("def_helper_music", defaultMusic)
        settingValues[3] = SpManager.getCommStringValue("def_allday_notify_time", "09:00")
        settingValues[4] = SpManager.getCommStringValue("def_days_schedule_notify_time", "20:30")

        // 加载上课提醒设置
        classRemindTime = SpManager.getClassRemindTime()
        // classRemindTime stays as the load-time value so onPause can tell whether the user
        // changed it. Example: a stored value of 10 gives the class_advance_remind text filled
        // with "10".
        settingValues[6] = formatClassRemindTime(classRemindTime)
    }
    private var wxRemindDialog: WxRemindDialog? = null

    /**
     * Creates the dialog lazily on first use only if an activity is attached, and does nothing if
     * it is already showing.
     */
    private fun showWxRemindDialog() {
        if (wxRemindDialog == null) {
            wxRemindDialog = activity?.run { WxRemindDialog(this) }
        }
        if (wxRemindDialog?.isShowing == true) {
            return
        }
        wxRemindDialog?.show()
    }
    private fun initView() {
        binding!!.topBar.mTitle.text =
            ZjzyApplication.getContext().getString(R.string.text_notify_remind_title)
        binding!!.topBar.mBack.setOnClickListener(this)
        binding!!.mWxRemind.root.setOnClickListener(this)
        // 右侧箭头着色
        binding!!.defNetworkPushMusic.ivRight.tint(R.color.e8)
        binding!!.defAllDayScheduleNotifyTime.ivRight.tint(R.color.e8)
        binding!!.daysScheduleNotifyTime.ivRight.tint(R.color.e8)
        binding!!.classNotify.ivRight.tint(R.color.e8)
        // Banner is visible only while system notifications are disabled for the app; onResume
        // repeats this check after the user returns from system settings.
        binding!!.topPushFlag.visibility = if (PermissionHelper2.isNotificationEnabled(requireActivity())) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding!!.topPushOpen.setOnClickListener { v: View? ->
            Analytics.onEvent("SystemPushTipClick")
            openNotificationSettings()
        }
        // Indices 3 and 7 get no switch row here; switchTitles[3] labels the daily push text row
        // further down.
        bindSwitchItem(binding!!.scheduleNotify.root, 0)
        bindSwitchItem(binding!!.systemCalendarNotify.root, 1)
        bindSwitchItem(binding!!.targetNotify.root, 2)
        bindSwitchItem(binding!!.createScheduleOpenNotify.root, 4)
        bindSwitchItem(binding!!.lockNotifyDialogShow.root, 5)
        bindSwitchItem(binding!!.foregroundServiceShow.root, 6)
        bindSwitchItem(binding!!.daysNotifyNextDaySchedule.root, 8)

        // Index 6 here is the class reminder row in settingValues, not the foreground service
        // switch index used above.
        bindTimeItem(binding!!.defAllDayScheduleNotifyTime.root, 3)
        bindTimeItem(binding!!.daysScheduleNotifyTime.root, 4)
        bindTimeItem(binding!!.classNotify.root, 6)

        // 绑定提醒指南项
        bindTextItem(
            binding!!.alarmGuide.root,
            R.mipmap.icon_tiixngweishengxiao,
            ZjzyApplication.getContext().getString(R.string.text_alarm_guide),
            ZjzyApplication.getContext().getString(R.string.text_alarm_guide_hint)
        ) { _, _ ->
            containerActivity?.run {
                // Only fires when a container activity is attached, since startFragment is given
                // that activity.
                Analytics.onEvent("pushSet", "点击提醒没有生效")
                ContainerActivity.startFragment(
                    this,
                    NotificationSetFragment::class.java,
                    null,
                )
            }
        }

        // Shows the system bell text when the alarm channel has its own sound. Otherwise the
        // stored ring name is looked up in musicResources and the matching musicList entry is cut
        // at its first '-'. A name not found there gives -1, so musicList[12] is used instead.
        var currRing = if (AlarmReminderHelper.isChannelSoundEnabled(requireContext(), NotifierManager.alarmChannel)) {
            getString(R.string.text_system_bell)
        } else {
            // pushRingName is only refreshed on this branch; the ringtone dialog below starts from
            // it.
            pushRingName = SpManager.getPushRingName()
            pushRingName.run {
                musicResources.indexOf(this).run {
                    if (this == -1) {
                        12
                    } else {
                        this
                    }
                }
            }.run {
                musicList[this].run {
                    split("-").first()
                }
            }
        }

        // 绑定铃声选择
        bindTextItem(
            binding!!.defNetworkPushMusic.root,
            iconRes = null,
            leftTxt = defaultTitles[5],
            rightTxt = currRing
        ) { _, rightTxt ->
            Analytics.onEvent("pushSet", defaultTitles[5])
            // The row's current text decides the action: system bell text opens the system
            // notification settings, anything else opens the in-app sound picker.
            if (getString(R.string.text_system_bell) == rightTxt.text) {
                // Failures to open the system settings page are caught and only printed, so the
                // tap does nothing.
                try {
                    containerActivity?.run {
                        SettingPageHelper.toNotificationSetting(this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                (context as Activity).run {
                    SoundPickerDialog(this, pushRingName).apply {
                        setOnSoundSelectedListener(object : OnSoundSelectedListener {
                            override fun onSoundSelected(ringName: String) {
                                // Saves the picked name in memory and in preferences, then shows
                                // its short display name using the same lookup and fallback as the
                                // initial text.
                                pushRingName = ringName
                                SpManager.setPushRingName(ringName)
                                var b =
                                    musicResources.indexOf(ringName).run {
                                        if (this == -1) {
                                            12
                                        } else {
                                            this
                                        }
                                    }.run {
                                        musicList[this].run {
                                            split("-").first()
                                        }
                                    }
                                rightTxt.text = b
                                Analytics.onEvent("pushSetRingtoneClick",rightTxt.text.toString())
                            }
                        })
                        show()
                    }
                }
            }
        }

        // A var captured by the click lambda, so the selector reopens at the last confirmed choice
        // instead of the value read at bind time.
        var vibrateState = SpManager.getVibrateState()

        bindTextItem(
            binding!!.alarmVibrate.root,
            iconRes = null,
            leftTxt = ZjzyApplication.getContext().getString(R.string.text_alarm_vibrate),
            rightTxt = vibrateStateText(vibrateState)
        ) { _, rightTxt ->
            Analytics.onEvent("pushSet", "点击振动提醒")
            // Only the Confirm button calls this callback; Cancel leaves the label and preference
            // unchanged.
            showVibrateSelector(vibrateState) {
                vibrateState = it
                rightTxt.text = vibrateStateText(it)
                SpManager.setVibrateState(it)
            }
        }

        // Shows on/off from the daily push state; the row opens DayPushFragment, and onResume
        // refreshes this text when the user comes back.
        bindTextItem(
            binding!!.calendarHelperNotify.root,
            iconRes = null,
            leftTxt = switchTitles[3],
            rightTxt = getOpenText(SpManager.getDayPushState())
        ) { _, rightTxt ->
            Analytics.onEvent("pushSet", "点击每日提醒")
            ContainerActivity.startFragment(
                activity,
                DayPushFragment::class.java,
                null,
            )
        }


        // 已逾期提醒与持续提醒设置项
        run {
            // Writes the overdue reminder state straight from the switch on each change, with no
            // other checks.
            bindSwitchRow(
                binding!!.overScheduleNotify.root,
                iconRes = null,
                leftTxt = ZjzyApplication.getContext().getString(R.string.text_over_schedule_notify),
                rightOpen = SpManager.getScheduleOverdueState()
            ) { _, switch ->
                Analytics.onEvent("pushSet", "已逾期提醒 ${if (switch.isChecked) "开启" else "关闭"}")
                SpManager.setScheduleOverdueState(switch.isChecked)
            }


            // Turning the persistent reminder on may be blocked by a membership check; turning it
            // off is always saved.
            bindSwitchRow(
                binding!!.mConstantRemind.root,
                iconRes = null,
                leftTxt = ZjzyApplication.getContext().getString(R.string.constant_reminder),
                rightOpen = SpManager.getConstantRemindState()
            ) { _, switch ->
                Analytics.onEvent("pushSet", "持续提醒 ${if (switch.isChecked) "开启" else "关闭"}")
                if (switch.isChecked) {
                    // Users whose VIP sources already include the persistent reminder skip all
                    // checks below and have the new state saved.
                    val isVip = VipManager.getVipSources().contains(VipPopupSource.Constant_REMIND)

                    if (!isVip) {
                        // Outside the CN region, when both subscription and in-app product lists
                        // are empty, a toast is shown and the method returns before the state is
                        // saved.
                        if (Internationalization.getRegion() != Region.CN) {
                            if (GoogleBillingManager.getSubscriptionDetails().isEmpty() && GoogleBillingManager.getInAppDetails().isEmpty()) {
                                activity?.showToast("获取商品失败，请检查Play商店")
                                return@bindSwitchRow
                            }
                        }
                        val vipSource = VipProxy.getVipSourceType()
                        // For any known VIP source type, the purchase dialog opens and the switch
                        // is unchecked, with no save. When the type is UNKNOW, the code falls
                        // through and saves the on state.
                        if (vipSource != VipLevel.UNKNOW) {
                            VipDialogFragment.show(childFragmentManager, PayParams(VipPopupSource.Constant_REMIND, vipSource))
                            switch.isChecked = false
                            return@bindSwitchRow
                        }
                    }
                }

                SpManager.setConstantRemindState(switch.isChecked)
            }
            

            // Persistent reminder row always shows the VIP badge and its description under the
            // title.
            binding!!.mConstantRemind.ivRight.visibility = View.VISIBLE
            binding!!.mConstantRemind.ivRight.setImageResource(R.mipmap.icon_pushreminder_vip)
            binding!!.mConstantRemind.tvMsg.text = ZjzyApplication.getContext().getString(R.string.constant_reminder_desc)
            binding!!.mConstantRemind.tvMsg.visibility = View.VISIBLE

        }

        // International builds hide the Wx row; other builds bind its arrow, badge and status
        // text.
        if (Internationalization.isInternational()) {
            binding!!.mWxRemind.root.gone()
        } else {
            bindWxItem()
        }
        
    }

    /**
     * Values taken at load time: the first three are compared in checkSwitchChanges, and
     * classRemindTime is compared in onPause.
     */
    private var notifyScheduleOn = true
    private var notifyTargetOn = true
    private var nextDayNotifyOn = true
    private var classRemindTime = 5
    /**
     * Starts true so the first onResume after onViewCreated does not redo the loading that view
     * creation just did; every later resume refreshes.
     */
    private var skipNextResume = true
    private var pushRingName = ""

    override fun onResume() {
        super.onResume()
        binding!!.topPushFlag.visibility = if (PermissionHelper2.isNotificationEnabled(requireActivity())) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Refreshes only values other screens can change: the Wx account, the ringtone label after
        // system settings or the sound picker, and the daily push state after DayPushFragment.
        if (!skipNextResume) {
            ThreadUtils.runInBackground { refreshWxAccount() }
            val currRing = if (AlarmReminderHelper.isChannelSoundEnabled(requireContext(), NotifierManager.alarmChannel)) {
                getString(R.string.text_system_bell)
            } else {
                pushRingName = SpManager.getPushRingName()
                pushRingName.run {
                    musicResources.indexOf(this).run {
                        if (this == -1) {
                            12
                        } else {
                            this
                        }
                    }
                }.run {
                    musicList[this].run {
                        split("-").first()
                    }
                }
            }
            // Writes straight into the rows' valueText views instead of rebinding, so click
            // listeners and captured state stay as they are.
            binding!!.defNetworkPushMusic.root.findViewById<TextView>(R.id.valueText).text = currRing
            binding!!.calendarHelperNotify.root.findViewById<TextView>(R.id.valueText).text = getOpenText(SpManager.getDayPushState())

        }
        skipNextResume = false
    }


    /**
     * Called from onPause; does nothing unless one of the three server-synced switches differs
     * from its load-time snapshot.
     */
    private fun checkSwitchChanges() {
        val newScheduleOn = SpManager.getCommonBool("notify_schedule")
        val newTargetOn = SpManager.getCommonBool("notify_target")
        val newNextDayNotifyOn = SpManager.getCommonBool("def_next_day_notify_schedule")
        if (notifyScheduleOn != newScheduleOn || notifyTargetOn != newTargetOn || nextDayNotifyOn != newNextDayNotifyOn) {
            ThreadUtils.runInBackground {
                // The report's result counts as success when its second value is non-null.
                // Otherwise all three preferences go back to the snapshot and the switches are
                // rebound on the UI thread to match.
                if (PushMessageWork.updatePushSwitch(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, false, "").second != null) {
                    Logger.debug("pushservice") { "开关上报成功" }
                } else {
                    SpManager.commonSetBool(
                        "notify_schedule",
                        this@NotifySettingFragment.notifyScheduleOn
                    )
                    SpManager.commonSetBool(
                        "notify_target",
                        this@NotifySettingFragment.notifyTargetOn
                    )
                    SpManager.commonSetBool(
                        "def_next_day_notify_schedule",
                        this@NotifySettingFragment.nextDayNotifyOn
                    )
                    ThreadUtils.runOnUiThread { rebindSyncedSwitches() }
                }
            }
        }
    }

    /**
     * May run after the view is gone, so it returns quietly when the binding is null or the
     * fragment is no longer added.
     */
    private fun rebindSyncedSwitches() {
        val root = binding ?: return
        if (!isAdded) return
        listOf(root.scheduleNotify.root to 0, root.targetNotify.root to 2, root.daysNotifyNextDaySchedule.root to 8).forEach { (itemView, index) ->
            switchStates[index] = SpManager.getCommonBool(switchKeys[index])
            // The old listener is cleared before rebinding so that setting isChecked does not fire
            // onSwitchChanged, which would write preferences and log analytics again.
            itemView.findViewById<SwitchButton>(R.id.switch_right)!!.setOnCheckedChangeListener(null)
            bindSwitchItem(itemView, index)
        }
    }

    /**
     * Does nothing without a container activity. isRestarting is reset in both branches before the
     * service is restarted or stopped.
     */
    private fun updateForegroundService(checked: Boolean) {
        containerActivity?.let {
            if (checked) {
                ForegroundShowService.isRestarting = false
                ForegroundShowService.requestRestart()
            } else {
                ForegroundShowService.isRestarting = false
                ForegroundShowService.stopService(it)
            }
        }
    }

    /**
     * 格式化上课提醒时间显示
     */
    private fun formatClassRemindTime(minutes: Int): String {
        // Worked values: -1 gives the no-reminder text, 0 gives the on-time text, and 15 gives
        // class_advance_remind filled with "15".
        return when (minutes) {
            -1 -> ZjzyApplication.getContext().getString(R.string.class_advance_no_remind)
            0 -> ZjzyApplication.getContext().getString(R.string.class_advance_on_time)
            else -> ZjzyApplication.getContext().getString(R.string.class_advance_remind, minutes.toString())
        }
    }

    /**
     * Applies the status bar colour once the fragment is attached to its container activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyTo(containerActivity)
    }

    /**
     * Shapes the shared row into a value row with an arrow and no switch, labelled by
     * defaultTitles[index], and sets a click action chosen by index.
     */
    private fun bindTimeItem(itemView: View, index: Int) {
        itemView.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        itemView.background = null

        val title = itemView.findViewById<TextView>(R.id.tv_title)!!
        title.setTextColor(ColorUtils.getColor(title.context, R.color.a2_font_main))
        title.text = defaultTitles[index]

        itemView.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.VISIBLE
        itemView.findViewById<SwitchButton>(R.id.switch_right)!!.visibility = View.GONE

        val value = itemView.findViewById<TextView>(R.id.valueText)!!
        value.visibility = View.VISIBLE
        // Text with ':' is treated as a time and shown in 12- or 24-hour form, e.g. "20:30" may
        // show as an afternoon time when isHour12 is set. Any other text is cut at its first '-'
        // and passed to localizeMusicName.
        settingValues[index].toString().run {
            value.text = if (this.contains(":")) {
                TimeUtils.toAmPmHourMinute(this, ZjzyApplication.isHour12)
            } else {
                localizeMusicName(this.split("-")[0], index)
            }
        }

        itemView.setOnClickListener { view ->
            when (index) {
                3 -> {
                    // All-day default time: the picker's callback saves the formatted hour and
                    // minute to preferences and shows the formatted time on the row.
                    DateTimePickerHolder(containerActivity) { _, _ -> }
                        .setTimeChangeListener { }
                        .setTimeSelectListener { date, _, isPM ->
                            val timeString = TimeUtils.formatHourMinute(date!!, isPM, ZjzyApplication.isHour12)
                            value.text = TimeUtils.formatTimeOfDate(date, isPM, ZjzyApplication.isHour12)
                            settingValues[index] = timeString
                            SpManager.setCommString("def_allday_notify_time",timeString)
                            Analytics.onEvent("pushSet", "设置全天日程默认提醒时间")
                        }
                        .setTime(true)
                        .setStrict(true)
                        .setTimeInterval(true)
                        .build()
                        .show()
                }
                4 -> {
                    // 设置每日课程提醒时间
                    val currentTime = settingValues[index]
                    // The stored "HH:mm" text sets the picker's starting time, and the picked time
                    // is saved in the same format.
                    val date0 = TimeUtils.parseTimeMillis(currentTime, "HH:mm")
                    val pickerBox = TimePickerBox(
                        ZjzyApplication.getContext().getString(R.string.text_day_lesson_schedule_reminder),
                        containerActivity!!
                    )
                    pickerBox.show(date0) { pickDate ->
                        val time = TimeUtils.formatTime(pickDate, "HH:mm")
                        value.text = TimeUtils.toAmPmHourMinute(time, ZjzyApplication.isHour12)
                        settingValues[index] = time
                        SpManager.setCommString("def_days_schedule_notify_time",time!!)
                        Analytics.onEvent("pushSet", "每日课程提醒时间")
                        // Course alarms are rebuilt on the serial queue after the daily course
                        // reminder time changes.
                        updateCourseAlarm()
                    }
                }
                6 -> {
                    // 设置上课提醒时间
                    containerActivity?.let { act ->
                        val classRemindTime = SpManager.getClassRemindTime()
                        val selectorSheet = ClassRemindTimeDialog(act, classRemindTime, object : ClassRemindTimeDialog.OnTimeSelectedListener {
                            override fun onTimeSelected(minutes: Int) {
                                Analytics.onEvent("pushSet", "设置上课提醒")
                                SpManager.setClassRemindTime(minutes)
                                // Re-reads the stored minutes so the row shows exactly what was
                                // saved, then rebinds the whole row, which also resets its click
                                // listener.
                                settingValues[6] = formatClassRemindTime(SpManager.getClassRemindTime())
                                bindTimeItem(binding!!.classNotify.root, 6)
                                UpdateDataReceiver.sendUpdateBroadcast()
                            }
                        })
                        selectorSheet.show()
                    }
                }
            }
        }
    }

    /**
     * Shared listener for every bindSwitchItem row: it updates memory and preferences first, then
     * applies any side effect tied to the switch.
     */
    private fun onSwitchChanged(
        index: Int,
        itemView: View,
        switchButton: SwitchButton,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // 监听开关事件
        if (isChecked) InteractionFeedback.play()

        switchStates[index] = isChecked
        // The next-day switch also shows or hides the daily course reminder time row, so that time
        // can only be edited while the switch is on.
        if (itemView == binding!!.daysNotifyNextDaySchedule.root) {
            binding!!.daysScheduleNotifyTime.root.visibleOrGone(switchButton.isChecked)
        }
        SpManager.commonSetBool(switchKeys[index], isChecked)
        // 特殊处理前台服务开关
        if (switchKeys[index] == "def_notify_foreforund_service") {
            updateForegroundService(isChecked)
        }
        val statusText = ZjzyApplication.getContext()
            .getString(if (isChecked) R.string.text_open else R.string.text_close)

        // Logs the switch title together with the localized on or off word.
        Analytics.onEvent("pushSet","${switchTitles[index]} $statusText")
    }

    /**
     * Shapes the shared row into a switch row set from switchStates[index]; the listener is
     * attached after isChecked is set, so binding itself triggers no change handling.
     */
    private fun bindSwitchItem(itemView: View, index: Int) {
        itemView.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        itemView.background = null

        val title = itemView.findViewById<TextView>(R.id.tv_title)!!
        title.text = switchTitles[index]
        title.setTextColor(ColorUtils.getColor(title.context, R.color.a2_font_main))

        itemView.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE

        val switch = itemView.findViewById<SwitchButton>(R.id.switch_right)!!
        switch.visibility = View.VISIBLE
        switch.applyThemeStyle(requireContext())
        switch.isChecked = switchStates[index]

        // Also sets the daily time row's visibility at bind time, so it matches the stored
        // next-day switch state before any toggle happens.
        if (itemView == binding!!.daysNotifyNextDaySchedule.root) {
            binding!!.daysScheduleNotifyTime.root.visibleOrGone(switch.isChecked)
        }

        switch.setOnCheckedChangeListener { button, isChecked ->
            onSwitchChanged(index, itemView, switch, button, isChecked)
        }
    }

    /**
     * 绑定微信提醒项
     */
    private fun bindWxItem() {
        // Wx row shows the arrow and VIP badge but no switch; its clicks go through onClick.
        binding!!.mWxRemind.root.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        binding!!.mWxRemind.root.background = null

        // 设置VIP图标
        val ivVip = binding!!.mWxRemind.root.findViewById<ImageView>(R.id.iv_title_icon)
        ivVip.setImageResource(R.mipmap.icon_pushreminder_vip)
        ivVip.visibility = View.VISIBLE

        binding!!.mWxRemind.root.findViewById<SwitchButton>(R.id.switch_right).visibility = View.GONE

        binding!!.mWxRemind.root.findViewById<ImageView>(R.id.iv_img).visibility = View.GONE

        val title = binding!!.mWxRemind.root.findViewById<TextView>(R.id.tv_title)
        title.setText(R.string.notification_wx_set_hint)
        title.setTextColor(ColorUtils.getColor(title.context, R.color.a2_font_main))
        binding!!.mWxRemind.root.background = null

        val value = binding!!.mWxRemind.root.findViewById<TextView>(R.id.valueText)
        value.visibility = View.VISIBLE
        // Uses only the local success flag here; updateWxStatusText later also requires a
        // non-empty gzhOpenId.
        value.text = if (SpManager.isWecartRemindSuccess()) {
            ZjzyApplication.getContext().getString(R.string.text_open_yes)
        } else {
            ZjzyApplication.getContext().getString(R.string.text_open_no)
        }
    }

    /**
     * Shapes the shared row into a label and value row with an arrow. The click callback receives
     * the title and value views so handlers can update the value text in place.
     */
    fun bindTextItem(
        itemView: View,
        iconRes: Int?,
        leftTxt: String,
        rightTxt: String,
        clickBack: (wx: TextView, value: TextView) -> Unit
    ) {
        itemView.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        itemView.background = null

        // Hides the image first and then shows it only when iconRes is given; passing null leaves
        // it hidden.
        itemView.findViewById<ImageView>(R.id.iv_img)!!.apply {
            if (iconRes == null) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                setImageResource(iconRes)
            }
        }

        // init view
        val wx = itemView.findViewById<TextView>(R.id.tv_title)!!
        wx.setTextColor(ColorUtils.getColor(wx.context, R.color.a2_font_main))
        wx.text = leftTxt

        itemView.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.VISIBLE
        itemView.findViewById<SwitchButton>(R.id.switch_right)!!.visibility = View.GONE

        val value = itemView.findViewById<TextView>(R.id.valueText)!!
        value.visibility = View.VISIBLE
        value.text = rightTxt
        itemView.setOnClickListener { clickBack.invoke(wx, value) }
    }

    /**
     * Like bindTextItem, but shows a switch instead of a value and arrow. The callback gets the
     * switch itself, so handlers read isChecked from it instead of a parameter.
     */
    fun bindSwitchRow(
        itemView: View,
        iconRes: Int?,
        leftTxt: String,
        rightOpen: Boolean,
        clickBack: (title: TextView, switch: SwitchButton) -> Unit
    ) {
        itemView.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        itemView.background = null

        itemView.findViewById<ImageView>(R.id.iv_img)!!.apply {
            if (iconRes == null) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                setImageResource(iconRes)
            }
        }

        val title = itemView.findViewById<TextView>(R.id.tv_title)!!
        title.setTextColor(ColorUtils.getColor(title.context, R.color.a2_font_main))
        title.text = leftTxt

        itemView.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE

        val switch = itemView.findViewById<SwitchButton>(R.id.switch_right)!!
        switch.visibility = View.VISIBLE
        switch.applyThemeStyle(requireContext())

        // The state is set before the listener is attached, so the stored value is shown without
        // calling clickBack.
        switch.isChecked   = rightOpen
        switch.setOnCheckedChangeListener { btn, _ ->
            clickBack(title, switch)
        }
    }

    /**
     * Runs on every pause: it reports synced switch changes and reschedules course reminders when
     * the class reminder time differs from the load-time value.
     */
    override fun onPause() {
        super.onPause()
        checkSwitchChanges()
        // 检查上课提醒时间是否改变，如果改变则调用onCoursePlaySettingChange
        val currentClassRemindTime = SpManager.getClassRemindTime()
        if (classRemindTime != currentClassRemindTime) {
            DaoProvider.courseSubDao?.scheduleCourseReminders(null)
        }
    }

    /**
     * Sends the update broadcast after the base back handling, so other screens pick up changed
     * settings.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        UpdateDataReceiver.sendUpdateBroadcast()
    }
    override fun onClick(v: View?) {
        when (v) {
            binding!!.topBar.mBack -> {
                onBackPressed()
            }

            binding!!.mWxRemind.root-> {
                // Login lookup for the Wx row runs in the background; onWxRowClick moves back to
                // the UI thread itself.
                ThreadUtils.runInBackground { onWxRowClick() }
            }
        }
    }
    private fun openNotificationSettings() {
        activity?.let { act ->
            SettingPageHelper.toNotificationSetting(act)
        }
    }
    
    /**
     * 返回设置项显示的铃声名：
     * 铃声类设置项（0、1、2、5）在提醒渠道启用系统铃声时显示 R.string.text_system_bell，
     * 其余情况返回音乐名，"LovelyDays" 显示为 "Lovely Days"
     */
    private fun localizeMusicName(musicName: String, index: Int): String {
        // Only indexes 0, 1, 2 and 5 are ringtone rows that can show the system bell; other rows,
        // such as the class reminder at 6, get the name back.
        if (listOf(0, 1, 2, 5).contains(index)) {
            if (AlarmReminderHelper.isChannelSoundEnabled(requireContext(), NotifierManager.alarmChannel)) {
                return requireContext().getString(R.string.text_system_bell)
            }
        }
        return if (musicName == "LovelyDays") "Lovely Days" else musicName
    }
    
    /**
     * 获取振动提醒类型的文本描述
     */
    private fun vibrateStateText(vibrateState: Int): String {
        // Maps stored vibration states: 0 gives the push_vibration_type1 text, 1 gives the on
        // text, and any other value gives the off text.
        return when (vibrateState) {
            0 -> ZjzyApplication.getContext().getString(R.string.push_vibration_type1)
            1 -> ZjzyApplication.getContext().getString(R.string.text_open_yes)
            else -> ZjzyApplication.getContext().getString(R.string.text_open_no)
        }
    }

    /**
     * Fetches user info from the server first, then reads it back. The label is updated on the UI
     * thread only while a session user exists; otherwise it is left as bound.
     */
    private fun refreshWxAccount() {
        UserManager.apiService.fetchUserInfo(
            AppConstants.channelName, AppConstants.packageName,
            AppConstants.buildFlavor, source = "微信提醒"
        )
        if (UserSessionHelper.getUserInfo() != null) {
            // A missing user or gzhOpenId becomes an empty string, which makes the label show the
            // off text.
            val gzhOpenId = UserManager.apiService.loadUserInfo()?.gzhOpenId ?: ""
            ThreadUtils.runOnUiThread {
                updateWxStatusText(gzhOpenId)
            }
        }
    }

    /**
     * Not logged in routes to the login page; logged in opens WxPushFragment. The check runs
     * before switching to the UI thread.
     */
    private fun onWxRowClick() {
        val isLogin = UserManager.apiService.loadUserInfo() != null
        ThreadUtils.runOnUiThread {
            if (!isLogin) {
                Router.parse("zjzy://ui/login_page")?.dispatch(containerActivity)
            } else {
                ContainerActivity.startFragment(
                    activity,
                    WxPushFragment::class.java,
                    null,
                )
            }
        }
    }

    /**
     * The on text needs both a non-empty gzhOpenId and the local success flag; the null-safe run
     * skips the update if the view is gone.
     */
    private fun updateWxStatusText(mUserGzhOpenId: String) {
        binding?.run {
            if (!mUserGzhOpenId.isEmpty() && SpManager.isWecartRemindSuccess()) {
                binding!!.mWxRemind.root.findViewById<TextView>(R.id.valueText).text =
                    ZjzyApplication.getContext().getString(R.string.text_open_yes)
            } else {
                binding!!.mWxRemind.root.findViewById<TextView>(R.id.valueText).text =
                    ZjzyApplication.getContext().getString(R.string.text_open_no)
            }
        }
    }

    private fun getOpenText(state:Boolean): String {
        return if (state) {
            ZjzyApplication.getContext().getString(R.string.text_open_yes)
        } else {
            ZjzyApplication.getContext().getString(R.string.text_open_no)
        }
    }

    /**
     * Reads only locally held user info, with no server fetch; onResume uses refreshWxAccount for
     * a fresh lookup.
     */
    private fun loadWxStatus() {
        if (UserSessionHelper.getUserInfo() != null) {
            val gzhOpenId = UserManager.apiService.loadUserInfo()?.gzhOpenId ?: ""
            ThreadUtils.runOnUiThread {
                updateWxStatusText(gzhOpenId)
            }
        }
    }

    /**
     * Rebuilds course alarms on the serial queue so database writes do not run in parallel with
     * other serial work.
     */
    private fun updateCourseAlarm() {
        ThreadUtils.runSerial {
            DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).updateAlarm()
        }
    }
    
    /**
     * 显示振动选择器
     */
    private fun showVibrateSelector(currentState: Int, onResult: (Int) -> Unit) {
        // Tracks the row tapped last; the Confirm listener reads this var when clicked, so it
        // sends the latest choice, not the value at setup time.
        var selectedVibrateState = currentState
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val dlgBinding = DialogPushVibrationSelectBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(dlgBinding.root)
        // Outside taps do not close the sheet, and the bottom sheet is made non-hideable below, so
        // it only closes through Cancel or Confirm.
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        dlgBinding.bottomBar.dialogBottomCancel.setOnClickListener { dismissDialog(bottomSheetDialog, it) }
        dlgBinding.bottomBar.dialogBottomConfirm.setOnClickListener { onVibrateConfirm(bottomSheetDialog, onResult, selectedVibrateState, it) }

        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).apply { isHideable = false }

        // Marks the current state's option; a value outside 0–2 leaves all three options unmarked.
        when (currentState) {
            0 -> {
                setVibrateOption(dlgBinding.ivType1, true)
                setVibrateOption(dlgBinding.ivType2, false)
                setVibrateOption(dlgBinding.ivType3, false)
            }
            1 -> {
                setVibrateOption(dlgBinding.ivType1, false)
                setVibrateOption(dlgBinding.ivType2, true)
                setVibrateOption(dlgBinding.ivType3, false)
            }
            2 -> {
                setVibrateOption(dlgBinding.ivType1, false)
                setVibrateOption(dlgBinding.ivType2, false)
                setVibrateOption(dlgBinding.ivType3, true)
            }
        }

        // Each row marks its own option, clears the other two and records state 0, 1 or 2 for
        // Confirm.
        dlgBinding.llCell1.setOnClickListener {
            onVibrateOffSelected(dlgBinding, it)
            selectedVibrateState = 0
        }
        dlgBinding.llCell2.setOnClickListener {
            onVibrateOnSelected(dlgBinding, it)
            selectedVibrateState = 1
        }
        dlgBinding.llCell3.setOnClickListener {
            onVibrateBothSelected(dlgBinding, it)
            selectedVibrateState = 2
        }

        bottomSheetDialog.show()
    }

    private fun dismissDialog(bottomSheetDialog: BottomSheetDialog, view: View) { 
        bottomSheetDialog.dismiss() 
    }
    
    /**
     * Dismisses first, then passes the chosen state back to the caller, which saves it and updates
     * the row label.
     */
    private fun onVibrateConfirm(bottomSheetDialog: BottomSheetDialog, onResult: (Int) -> Unit, selectedState: Int, view: View) {
        bottomSheetDialog.dismiss()
        onResult(selectedState)
    }
    
    private fun onVibrateOffSelected(dlgBinding: DialogPushVibrationSelectBinding, view: View) {
        setVibrateOption(dlgBinding.ivType1, true)
        setVibrateOption(dlgBinding.ivType2, false)
        setVibrateOption(dlgBinding.ivType3, false)
    }
    
    private fun onVibrateOnSelected(dlgBinding: DialogPushVibrationSelectBinding, view: View) {
        setVibrateOption(dlgBinding.ivType1, false)
        setVibrateOption(dlgBinding.ivType2, true)
        setVibrateOption(dlgBinding.ivType3, false)
    }
    
    private fun onVibrateBothSelected(dlgBinding: DialogPushVibrationSelectBinding, view: View) {
        setVibrateOption(dlgBinding.ivType1, false)
        setVibrateOption(dlgBinding.ivType2, false)
        setVibrateOption(dlgBinding.ivType3, true)
    }
    
    /**
     * A selected option gets the filled icon tinted with the theme colour, and an unselected one
     * gets the empty icon in the neutral colour.
     */
    private fun setVibrateOption(imageView: ImageView?, selected: Boolean) {
        if (selected) {
            imageView?.setImageResource(R.mipmap.todo_icon_todo_sele)
            imageView?.setColorFilter(ColorUtils.getColor(context, R.color.a1_theme_main))
        } else {
            imageView?.setImageResource(R.mipmap.todo_icon_todo_nor)
            imageView?.setColorFilter(ColorUtils.getColor(context, R.color.e5))
        }
    }

}
