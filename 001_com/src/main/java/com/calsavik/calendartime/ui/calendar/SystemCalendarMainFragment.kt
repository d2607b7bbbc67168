/*
 * Settings screen for showing the device's system calendars: one switch turns syncing on or off,
 * one controls whether their events can be finished, and one switch per calendar hides or shows
 * that calendar. The two top switches write straight to SpManager, and the per-calendar switches
 * share one list of closed calendar ids that is stored comma-joined. setupViews and each resume
 * after a pause run refreshCalendarList, syncSwitchState and updateSyncState in that order, so a
 * READ_CALENDAR permission change made elsewhere is picked up. onBackPressed compares the stored
 * values with those seen on entry to decide what to log, then posts refresh events.
 */
package com.calsavik.calendartime.ui.calendar

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CalendarAccount
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleRefreshEvent
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ConfigUpdateEvent
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentSystemCalendarMainBinding
import com.calsavik.calendartime.databinding.ItemSystemCalendarCellBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

@StabilityInferred(parameters = 0)
class SystemCalendarMainFragment : BaseFragment(), View.OnClickListener {
    /**
     * Inflated on first access and returned by onCreateView, so every later use works on the same
     * view tree.
     */
    val binding by lazy { FragmentSystemCalendarMainBinding.inflate(layoutInflater) }
    /**
     * Read once at first access in setupViews and never updated, so onBackPressed can compare it
     * with the switch to detect a change.
     */
    val canFinish by lazy { SpManager.systemCalendarCanFinish }

    /**
     * Set only by onPause, so the first onResume after creation skips the reload that setupViews
     * has just done.
     */
    private var paused: Boolean = false
    /**
     * Stays empty until READ_CALENDAR is granted; showSyncViews hides the list section while it is
     * empty.
     */
    private var calendarAccounts: List<CalendarAccount> = emptyList()
    /** 进入页面前的同步开关记录 */
    private var initialSyncOpen: Boolean? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.containerLayout

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.setup(containerActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {

        binding.titleLayout.mTitle.text = getString(R.string.system_calendar)
        binding.titleLayout.mBack.setOnClickListener(this)
        ViewUtils.setSwitchTheme(binding.systemCalendarSwitch, requireContext())
        ViewUtils.setSwitchTheme(binding.sysCalendarFinishSwitch, requireContext())
        // State is applied before the listeners are attached, so these programmatic isChecked
        // changes do not fire onSyncCheckedChanged, which would log, play a sound or request
        // permission.
        refreshCalendarList()
        syncSwitchState()
        updateSyncState(binding.systemCalendarSwitch.isChecked)
        binding.sysCalendarFinishSwitch.isChecked = canFinish
        binding.sysCalendarFinishSwitch.setOnCheckedChangeListener(this::onFinishCheckedChanged)
        binding.systemCalendarSwitch.setOnCheckedChangeListener(this::onSyncCheckedChanged)
    }

    /**
     * 完成日程按钮
     */
    private fun onFinishCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SpManager.systemCalendarCanFinish = isChecked
    }

    /**
     * 打开系统日历
     */
    private fun onSyncCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            Analytics.onEvent("CalendarDingyue_System_Click", "同步日历页-点击开启系统日历")
            SoundPlayer.play()
            SpManager.systemCalendarOpen = true
            updateSyncState(true)
            if (!PermissionHelper.INSTANCE.hasPermission(
                    containerActivity!!,
                    Manifest.permission.READ_CALENDAR
                )
            ) {
                PermissionHelper.INSTANCE.requestCalendarPermissionWithSwitch(
                    context as Activity,
                    9,
                    binding.systemCalendarSwitch,
                    null
                )
            }else{
                Analytics.onEvent("calendar_system_subscribed", "同步日历-成功同步系统日历")
            }
        } else {
            SpManager.systemCalendarOpen = false
            updateSyncState(false)
        }
    }

    /**
     * closeIds is the single list captured by refreshCalendarList and shared by every cell, and
     * the whole list is re-saved on each toggle. For example, stored "3,5" becomes "3" when
     * calendar 5 is switched back on.
     */
    private fun onCalendarCheckedChanged(closeIds: MutableList<String>, account: CalendarAccount, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            closeIds.remove(account.calId.toString())
        } else {
            closeIds.add(account.calId.toString())
        }
        SpManager.systemCalendarCloseIds = closeIds.joinToString(",")
    }

    fun showSyncViews() {
        binding.sysCalendarFinish.visibility = View.VISIBLE

        if (calendarAccounts.isNotEmpty()) {
            binding.displaySettingsTitle.visibility = View.VISIBLE
            binding.calendarList.visibility = View.VISIBLE

        } else {
            binding.displaySettingsTitle.visibility = View.GONE
            binding.calendarList.visibility = View.GONE
        }
    }

    fun hideSyncViews() {
        binding.sysCalendarFinish.visibility = View.GONE

        binding.displaySettingsTitle.visibility = View.GONE
        binding.calendarList.visibility = View.GONE
    }

    fun refreshCalendarList() {
        // Without permission the previous rows and calendarAccounts are left as they are.
        if (!PermissionHelper.INSTANCE.hasPermission(containerActivity!!, Manifest.permission.READ_CALENDAR)) {
            return
        }
        calendarAccounts = ScheduleEditLauncher.queryCalendarAccount(requireContext())
        binding.calendarList.removeAllViews()
        val closeIds = SpManager.systemCalendarCloseIds.split(",").toMutableList()
        calendarAccounts.forEachIndexed { index, account ->
            val cellBinding = ItemSystemCalendarCellBinding.inflate(layoutInflater, binding.calendarList, false)
            ViewUtils.setSwitchTheme(cellBinding.sbOpen,requireContext())
            cellBinding.tvTitle.text = account.calName
            cellBinding.cvFlag.setCardBackgroundColor(account.color)
            // A calendar is shown unless its id appears in the closed list; ids are compared as
            // strings.
            cellBinding.sbOpen.isChecked = !closeIds.contains(account.calId.toString())
            // INVISIBLE keeps the first row's divider space while hiding it.
            if (index == 0) {
                cellBinding.line.visibility = View.INVISIBLE
            }
            cellBinding.sbOpen.setOnCheckedChangeListener { buttonView, isChecked -> onCalendarCheckedChanged(closeIds, account, buttonView, isChecked) }
            binding.calendarList.addView(cellBinding.root)
        }
    }

    /**
     * The effective state is the stored preference only when READ_CALENDAR is held, otherwise it
     * is off.
     */
    fun syncSwitchState() {
        var targetState = SpManager.systemCalendarOpen
        // 记录初次进入页面的状态
        if (initialSyncOpen == null) {
            // Only the first call records the value, so later resumes do not overwrite the entry
            // state that onBackPressed compares against.
            initialSyncOpen = targetState
        }
        targetState = if (PermissionHelper.INSTANCE.hasPermission(containerActivity!!, Manifest.permission.READ_CALENDAR)) {
            targetState // 有权限，尊重用户设置
        } else {
            false // 无权限，强制关闭
        }

        // Assigning only on a difference matters on resume, when the listener is attached. If
        // permission was revoked while paused, the switch goes false and onSyncCheckedChanged
        // clears the stored preference.
        if (targetState != binding.systemCalendarSwitch.isChecked) {
            binding.systemCalendarSwitch.isChecked = targetState
        }
    }

    fun updateSyncState(isOpen: Boolean) {
        if (isOpen) {
            showSyncViews()
        } else {
            hideSyncViews()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 9) {
            if (!PermissionHelper.INSTANCE.hasPermission(requireContext(), Manifest.permission.READ_CALENDAR)) {
                // Fires onSyncCheckedChanged with false, which clears the preference and hides the
                // views.
                binding.systemCalendarSwitch.isChecked = false
            } else {
                refreshCalendarList()
                updateSyncState(true)
                Analytics.onEvent("calendar_system_subscribed", "同步日历-成功同步系统日历")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            refreshCalendarList()
            syncSwitchState()
            // Uses the switch as corrected by syncSwitchState, not the stored preference.
            updateSyncState(binding.systemCalendarSwitch.isChecked)
        }
    }

    fun logScheduleSetting(id: Int, enable: Boolean) {
        // Builds the resource label, a space, then 开 or 关 for on or off.
        val paramValue = ZjzyApplication.appContext.getString(id) + " " + if (enable) "开" else "关"
        Analytics.onEvent("scheduleSet", paramValue)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val calendarOpen = SpManager.systemCalendarOpen
        // For example, entering with sync off and leaving with it on logs the sync label with 开.
        if (initialSyncOpen != calendarOpen) {
            logScheduleSetting(R.string.home_schedule_setting_sync_sys_calendar, calendarOpen)
        }
        val lt = ConfigUpdateEvent()
        if (canFinish != binding.sysCalendarFinishSwitch.isChecked) {
            logScheduleSetting(R.string.home_schedule_setting_sys_calendar_finish, binding.sysCalendarFinishSwitch.isChecked)
            // Only a change to the finish switch marks the config event as changed; a sync change
            // is logged but does not set the flag.
            lt.setChanged(true)
        }
        // Both events and the widget update are sent on every back press, whether or not anything
        // changed.
        EventBus.getDefault().post(ScheduleRefreshEvent())
        WidgetDataManager.updateScheduleWidgets(ZjzyApplication.appContext)
        EventBus.getDefault().post(lt)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The title back button goes through onBackPressed so it gets the same logging and
            // events as the system back.
            binding.titleLayout.mBack -> onBackPressed()
        }
    }

}
