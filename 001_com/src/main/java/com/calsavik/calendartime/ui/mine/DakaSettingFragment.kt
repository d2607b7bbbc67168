/*
 * Shows three switches for the target prompts (clock-in success, week/month task finish, target
 * finish) and keeps them in step between the database config table and SpManager. When the view is
 * created, a background task reads the three config keys and copies them into SpManager. The UI
 * thread then binds each switch from SpManager. Toggling a switch writes only to SpManager. The
 * database is updated in onPause, which compares each SpManager value with the stored one and
 * sends an update broadcast if any key was rewritten.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentDakaSettingBinding
import com.calsavik.calendartime.databinding.ItemHomeMineLabelBinding
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel

class DakaSettingFragment  : BaseFragment(), View.OnClickListener {
    private var binding: FragmentDakaSettingBinding? = null
    /**
     * Indexed by the position passed to bindLabel, so the order must match the 0, 1, 2 used in
     * refreshLabels and in the switch handlers.
     */
    private val titleResIds = arrayOf(
        R.string.mine_target_success,
        R.string.text_target_week_month_finish_dialog_open,
        R.string.text_target_finish_dialog_open
    )

    /**
     * Staging fields filled by loadSettingsFromDb and then copied into SpManager; the true
     * defaults hold only until that read runs.
     */
    private var clockSuccessOpen = true
    private var weekMonthDialogOpen = true
    private var targetFinishDialogOpen = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDakaSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        bindClickListeners()
        applyTitleColor()
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setupStatusBar(containerActivity)
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        binding?.let { safeBinding ->
            ViewUtils.setImageTint(
                safeBinding.titleLayout.mBack, R.color.a2_font_main
            )
        }
    }


    private fun setupTitle() {
        binding?.titleLayout?.mTitle?.text =
            ZjzyApplication.instance().getString(R.string.text_daka_setting)
        // Starts the database read as soon as the title is set, so the switches get their labels
        // and state only after the background step finishes.
        postSaveAndRefresh()
    }

    fun bindClickListeners() {
        binding?.titleLayout?.mBack?.setOnClickListener(this)
    }

    fun postSaveAndRefresh() {
        // The database read runs off the main thread, and label binding must wait for it because
        // bindLabel reads the values that saveSettingsToPrefs has just written.
        ThreadUtils.runInBackground {
            saveSettingsToPrefs()

            ThreadUtils.runOnUiThread {
                // The fragment can be detached before the background work ends, and bindLabel
                // calls requireContext, which would throw then.
                if (isAdded) refreshLabels()
            }
        }
    }

    fun saveSettingsToPrefs() {
        // Must run first: the three SpManager writes below copy the fields this call sets.
        loadSettingsFromDb()
        SpManager.setTargetWeekMonthDialogOpen(weekMonthDialogOpen)
        SpManager.setTargetFinishDialogOpen(targetFinishDialogOpen)
        SpManager.setClockSuccess(clockSuccessOpen)
    }

    // A missing config entry counts as enabled.
    fun loadSettingsFromDb() {
        val dao = DatabaseManager.getInstance().getDao(
            SystemConfigDao::class.java, SystemConfigModel::class.java
        )
        // Elvis binds tighter than ==, so a missing row or null content becomes "1" and compares
        // true, while a stored "0" gives false.
        weekMonthDialogOpen = dao.findByKey("target_week_month_finish_dialog_open")?.configContent
            ?: "1" == "1"

        targetFinishDialogOpen = dao.findByKey("target_finish_dialog_open")?.configContent
            ?: "1" == "1"
        clockSuccessOpen = dao.findByKey("target_clock_prompt")?.configContent
            ?: "1" == "1"
    }

    /**
     * Set by saveConfig when any key is rewritten and read after all three saves to decide on the
     * broadcast; nothing here sets it back to false.
     */
    private var dataChanged = false

    private fun refreshLabels() {
        binding?.let {
            bindLabel(it.clockSuccess, 0)
            bindLabel(it.weekAndMonthFinish, 1)
            bindLabel(it.targetFinish, 2)
        }
    }


    fun bindLabel(view: ItemHomeMineLabelBinding?, index: Int) {
        view?.let {
            val switch: SwitchButton = it.switchRight;
            it.ivImg.visibility = View.GONE
            it.tvTitle.setText(titleResIds[index])
            it.ivRight.visibility = View.GONE
            // The initial state is read back from SpManager, which saveSettingsToPrefs has just
            // filled from the database.
            switch.isChecked = when (index) {
                0 -> SpManager.isTargetSuccess()
                1 -> SpManager.isTargetWeekMonthDialogOpen()
                2 -> SpManager.isTargetFinishDialogOpen()
                else -> false
            }


            switch.visibility = View.VISIBLE
            ViewUtils.styleSwitch(switch, requireContext())

            // The listener is attached after isChecked is set, so the initial assignment does not
            // write SpManager, log an event or play a sound.
            switch.setOnCheckedChangeListener { _, isChecked ->
                when (index) {
                    0 -> {
                        SpManager.setClockSuccess(isChecked)
                        // The event label ends in 开 when switched on and 关 when switched off.
                        Analytics.onEvent("Targetsetup", "打卡成功弹框-${if (isChecked) "开" else "关" }")
                    }
                    1 -> {
                        SpManager.setTargetWeekMonthDialogOpen(isChecked)
                        Analytics.onEvent("Targetsetup", "本周月任务完成弹框-${if (isChecked) "开" else "关" }")
                    }
                    2 -> {
                        SpManager.setTargetFinishDialogOpen(isChecked)
                        Analytics.onEvent("Targetsetup", "目标完成弹框-${if (isChecked) "开" else "关" }")
                    }
                }
                // The sound plays only when a switch is turned on.
                if (isChecked)SoundPlayer.play()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.titleLayout?.mBack -> onBackPressed()
        }
    }

    fun postPersistSettings() {
        // Runs in the background because each saveConfig does a database lookup and possibly a
        // write; the values come from SpManager, so every switch change made on this screen is
        // carried over.
        ThreadUtils.runInBackground {
            val configDao = DatabaseManager.getInstance().getDao(
                SystemConfigDao::class.java, SystemConfigModel::class.java
            )!!

            saveConfig(configDao, "target_clock_prompt", SpManager.isTargetSuccess())
            saveConfig(
                configDao,
                "target_week_month_finish_dialog_open",
                SpManager.isTargetWeekMonthDialogOpen()
            )
            saveConfig(
                configDao,
                "target_finish_dialog_open",
                SpManager.isTargetFinishDialogOpen()
            )

            // The broadcast goes out only if at least one of the three keys held a different
            // value, or no row, in the database.
            if (dataChanged) {
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    // Writes the config only when the stored value differs.
    fun saveConfig(
        configDao: SystemConfigDao, key: String, isOpen: Boolean,
        configContent: Int? = null
    ) {
        // Example: isOpen true gives "1"; a stored "1" skips the write, while a stored "0" or a
        // missing row triggers it.
        val openValue = if (isOpen) "1" else "0"
        val model = configDao.findByKey(key)
        if (model?.configContent != openValue) {
            dataChanged = true
            // A fresh model carrying only the key and content is handed to saveOrUpdate; when
            // configContent is passed, its string form is stored instead, though the comparison
            // above still used openValue.
            val newModel = SystemConfigModel().apply {
                configKey = key
                configContent?.let {
                    this.configContent = it.toString()
                } ?: run {
                    this.configContent = openValue
                }
            }
            configDao.saveOrUpdate(newModel)
        }
    }

    override fun onPause() {
        super.onPause()
        // Persisting on every pause stores the switch states whenever the user leaves this screen.
        postPersistSettings()
    }
}
