/*
 * Shows the month-view settings screen as a set of switch rows. Their on/off state is loaded from
 * the stored filter string and from per-key settings, changed in memory, and saved when the
 * fragment pauses. onViewCreated runs loadFilterState and then initViews, which ties each row to
 * its slot in switchStates and settingTitleRes. Toggling a row changes only switchStates and
 * selectedFilters; onPause calls saveSettings, which writes each changed value to SystemConfigDao
 * rows, then saveFilterAndNotify rebuilds the filter string and may post a refresh event. The memo
 * switch and both background dialogs write their values at once instead of waiting for onPause.
 */
package com.calsavik.calendartime.ui.mine

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BgSelectDialog
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DialogInputCallback
import com.calsavik.calendartime.DiaryListRefreshEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.OnBgItemSelectedListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StabilityConstants
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentMonthViewSettingBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragment
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.utils.DialogUtils

/*
* 月历视图-设置界面
*/
class MonthViewSettingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Backing field for the view binding; set in onCreateView and cleared in onDestroyView so the
     * fragment holds no views after they are destroyed.
     */
    private var _binding: FragmentMonthViewSettingBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Labels from MonthViewFragment.menuLabels that are switched on; saveFilterAndNotify turns
     * them back into their menu indices.
     */
    private var selectedFilters = mutableListOf<String>()      //筛选集合
    /**
     * refreshBgColor replaces this initial value during initViews, so the dialogs in onClick start
     * from the stored key.
     */
    private var bgColorKey = "monthbg_color_22"

    //配置项
    private var fontSizeConfig = "0"    //视图字号：0-大号  1-小号
    /**
     * Like fontSizeConfig and showDelLineConfig, this is overwritten from SpManager in initViews
     * and later compared as a string with its config row in saveSettings.
     */
    private var showWeekConfig = 1      //是否显示周次：0-不显示  1-显示
    /**
     * Read once when the fragment is created; onMemoSwitchChanged writes it straight back to
     * SpManager, so saveSettings never handles it.
     */
    private var showMemoEnabled = SpManager.getShowViewMemoState()       //是否显示日记/备忘录

    private var showDelLineConfig = 1      //是否显示已过期日期删除线：0-不显示  1-显示

    /**
     * DAO for key/value config rows; saveSettings reads each key with findByKey and writes changed
     * ones with saveOrUpdate.
     */
    private val systemConfigDao =
        DatabaseManager.getInstance().getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)

    /**
     * Title for each switch position: entry i names the row whose state is switchStates[i], and
     * entry 7 is also used as the delete-line row title.
     */
    private val settingTitleRes = arrayOf(
        R.string.month_view_setting_lunar,
        R.string.month_view_setting_schedule,
        R.string.month_view_setting_target,
        R.string.month_view_setting_birthday,
        R.string.month_view_setting_month_bg,
        R.string.month_view_setting_schedule_finished,
        R.string.month_view_setting_show_uncoming,
        R.string.month_view_setting_month_bg_del,

        R.string.text_show_note_diary,
        R.string.show_course_schedule,
        R.string.home_schedule_setting_anniversary
    )

    /**
     * On/off state per switch position, aligned with settingTitleRes. loadFilterState fills it
     * from the stored filter, and initViews then overwrites position 10 from SpManager; the
     * delete-line row keeps its own state in showDelLineConfig.
     */
    private var switchStates = mutableListOf(
        false,     // 0: 阴历
        false,     // 1: 排程
        false,     // 2: 目标
        false,     // 3: 生日
        false,     // 4: 月历背景
        false,     // 5: 完成任务的排程
        false,     // 6: 显示未到期任务
        false,      //是否显示已过期日期删除线
        false,       //日记显示
        false,       //课程计划显示
        true,       //显示纪念日标识
    )

    /**
     * Uses the light background color for the status bar and switches it to light-status-bar mode
     * while this fragment is attached.
     */
    override fun attachContainer(activity: ContainerActivity) {
        super.attachContainer(activity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(activity)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMonthViewSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Settings are saved here rather than on each toggle, so every pause, whether leaving the
     * screen or backgrounding the app, writes whatever changed.
     */
    override fun onPause() {
        super.onPause()
        saveSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

    }

    /**
     * loadFilterState must run before initViews because bindSwitchItem reads switchStates to set
     * each switch's initial checked state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFilterState()
        initViews()
        applyTitleColor()
        ViewUtils.setImageTint(binding.ivRight2, R.color.e8)
        ViewUtils.setImageTint(binding.ivRightArrow, R.color.e8)
    }

    /**
     * Marks selectedFilters and the matching switch positions from the stored comma-separated menu
     * indices. Menu order and switch order differ for the first four entries: menu 0, 1 and 2 map
     * to switches 1, 2 and 3, and menu 3 maps to switch 0; other indices keep their number.
     */
    private fun loadFilterState() {
        // Tokens that are not integers, including the empty token produced by an empty string or a
        // leading comma, parse to null and are skipped.
        val selectedTypes = SpManager.getMonthViewFilter().split(",")
        for (type in selectedTypes) {
            val index = type.toIntOrNull()
            // Indices past the end of menuLabels add no label here, but 8 and 9 are still handled
            // by the checks below.
            if (index != null && index < MonthViewFragment.menuLabels.size) {
                selectedFilters.add(MonthViewFragment.menuLabels[index])
                // 根据筛选项在menuLabels中的位置进行调整
                when (index) {
                    0, 1, 2 -> switchStates[index + 1] = true
                    3 -> {
                        switchStates[0] = true
                    }

                    4 -> switchStates[index] = true
                    else -> switchStates[index] = true
                }
            }

            // 8 and 9 set their switches even when menuLabels has no such entry, matching the ",8"
            // and ",9" suffixes that saveFilterAndNotify appends.
            if (index == 8) {
                switchStates[8] = true
            }
            if (index == 9) {
                switchStates[9] = true
            }
        }
    }


    /**
     * Turns a shared row layout into a plain switch row: hides the icon and the arrow, then takes
     * the title from settingTitleRes[position] and the checked state from switchStates[position].
     */
    private fun bindSwitchItem(view: View, position: Int) {
        view.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        view.background = null
        view.findViewById<TextView>(R.id.tv_title)!!.setText(settingTitleRes[position])
        view.findViewById<TextView>(R.id.tv_title)!!.setTextColor(ColorUtils.getColor(requireContext(), R.color.a2_font_main))
        view.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE
        val switchButton = view.findViewById<SwitchButton>(R.id.switch_right)!!
        switchButton.visibility = View.VISIBLE
        ViewUtils.applySwitchStyle(switchButton, requireContext())
        // On a freshly inflated row no listener is attached yet, so this initial assignment does
        // not reach onFilterSwitchChanged.
        switchButton.isChecked = switchStates[position]
        switchButton.setOnCheckedChangeListener { button, isChecked ->
            onFilterSwitchChanged(position, button, isChecked)
        }
    }

    /**
     * Reverses the mapping in loadFilterState: switch 0 goes to menu 3, switches 1 to 3 go to
     * menus 0 to 2, and any other position keeps its number. For example, turning on switch 2 adds
     * menuLabels[1] to selectedFilters. Only memory changes here; nothing is saved until onPause.
     */
    private fun onFilterSwitchChanged(index: Int, button: CompoundButton, isChecked: Boolean) {
        val menuIndex = when (index) {
            0 -> 3
            1, 2, 3 -> index - 1
            else -> index
        }
        // When the mapped index lies outside menuLabels, selectedFilters is left alone and only
        // switchStates records the change.
        if (menuIndex < MonthViewFragment.menuLabels.size) {
            if (isChecked && !selectedFilters.contains(MonthViewFragment.menuLabels[menuIndex])) {
                selectedFilters.add(MonthViewFragment.menuLabels[menuIndex])
            } else if (!isChecked && selectedFilters.contains(MonthViewFragment.menuLabels[menuIndex])) {
                selectedFilters.remove(MonthViewFragment.menuLabels[menuIndex])
            }
        }
        switchStates[index] = isChecked

        // The event text is the localized row title followed by 开 or 关, and the sound plays only
        // when a switch is turned on.
        val title = ZjzyApplication.appContext.getString(settingTitleRes.get(index))
        Analytics.onEvent("ViewSettingsClick", "$title(${if (isChecked) "开" else "关"})")
        if (isChecked) SoundPlayer.play()
    }

    /**
     * 删除线开启
     */
    private fun onDelLineSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        // Stored as 1 or 0 so saveSettings can compare its string form with the content of
        // month_show_deleteline.
        showDelLineConfig = if (isChecked) {
            SoundPlayer.play()
            1
        } else {
            0
        }
        val title = ZjzyApplication.appContext.getString(settingTitleRes.get(7))
        Analytics.onEvent("ViewSettingsClick", "$title(${if (isChecked) "开" else "关"})")
    }

    /**
     * 显示备忘录/日记
     */
    private fun onMemoSwitchChanged(
        title: String,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Written through to SpManager at once, unlike the switches that wait for saveSettings.
        showMemoEnabled = isChecked
        SpManager.setShowViewMemoState(showMemoEnabled)
        if (isChecked) SoundPlayer.play()
        Analytics.onEvent(
            "ViewSettingsClick",
            "$title(${if (isChecked) "开" else "关"})"
        )
    }

    /**
     * 是否显示周次
     */
    private fun onWeekSwitchChanged(
        title: String,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // 1 shows week numbers and 0 hides them; the value is saved under month_show_week on the
        // next pause.
        showWeekConfig = if (isChecked) {
            SoundPlayer.play()
            1
        } else {
            0
        }
        Analytics.onEvent(
            "ViewSettingsClick",
            "$title(${if (isChecked) "开" else "关"})"
        )

    }

    /**
     * Compares each in-memory value with its config row and writes only the rows that differ; a
     * missing row counts as different, so the first save writes every key. flag records whether
     * any row was written, so saveFilterAndNotify can still notify when the filter string itself
     * is unchanged. The font, week and delete-line rows are read before any write and passed on,
     * so that later comparison still sees the old values.
     */
    private fun saveSettings() {
        val existingLunarConfig = systemConfigDao.findByKey("month_lunar")
        val existingTargetConfig = systemConfigDao.findByKey("month_target")
        val existingBirthdayConfig = systemConfigDao.findByKey("month_birthday")
        val existingScheduleConfig = systemConfigDao.findByKey("month_schedule")
        val existingClickEffectsConfig = systemConfigDao.findByKey("month_click_effects")
        val existingFinishedListingConfig = systemConfigDao.findByKey("month_finishedlisting")
        val existingShowTodoConfig = systemConfigDao.findByKey("month_showtodo")
        val existingFontSizeConfig = systemConfigDao.findByKey("month_fontsize")
        val existingShowWeekConfig = systemConfigDao.findByKey("month_show_week")
        val existingShowMonthBgDelConfig = systemConfigDao.findByKey("month_show_deleteline")

        val existingShowNoteDiaryConfig = systemConfigDao.findByKey("month_show_note_diary")
        val existingShowCourseConfig = systemConfigDao.findByKey("month_display_course")
        // Unlike the other keys, a missing anniversary row defaults to "1", so with the switch on
        // and no row nothing is written.
        val existingShowAnniversaryConfig = systemConfigDao.findByKey("month_anniversary")?.configContent ?: "1"


        // Each switch becomes "1" or "0" to match the string stored in configContent.
        val scheduleSwitchState = if (switchStates[1]) "1" else "0"
        val targetSwitchState = if (switchStates[2]) "1" else "0"
        val birthdaySwitchState = if (switchStates[3]) "1" else "0"
        val lunarSwitchState = if (switchStates[0]) "1" else "0"
        val clickEffectsSwitchState = if (switchStates[4]) "1" else "0"
        val finishedListingSwitchState = if (switchStates[5]) "1" else "0"
        val showWithoutDueTasksState = if (switchStates[6]) "1" else "0"
        val showCourseState = if (switchStates[9]) "1" else "0"
        val showNoteDiaryState = if (switchStates[8]) "1" else "0"
        val showAnniversaryState = if (switchStates[10]) "1" else "0"

        var flag=false

        //纪念日
        if (showAnniversaryState!= existingShowAnniversaryConfig) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_anniversary"
                configContent = showAnniversaryState
            }
            // The anniversary state is also mirrored to SpManager, which initViews reads on the
            // next visit.
            SpManager.commonSetBool("month_anniversary",switchStates[10])
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }

        //画农历
        if (existingLunarConfig?.configContent != lunarSwitchState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_lunar"
                configContent = lunarSwitchState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }

        if (existingTargetConfig?.configContent != targetSwitchState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_target"
                configContent = targetSwitchState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }

        if (existingScheduleConfig?.configContent != scheduleSwitchState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_schedule"
                configContent = scheduleSwitchState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }

        if (existingBirthdayConfig?.configContent != birthdaySwitchState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_birthday"
                configContent = birthdaySwitchState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }

        if (existingClickEffectsConfig?.configContent != clickEffectsSwitchState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_click_effects"
                configContent = clickEffectsSwitchState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }
        if (existingFinishedListingConfig?.configContent != finishedListingSwitchState) {
            // Posted before the row is saved, whenever the finished-schedule switch differs from
            // its stored value.
            EventBus.getDefault().post(StabilityConstants())
            val configModel = SystemConfigModel().apply {
                configKey = "month_finishedlisting"
                configContent = finishedListingSwitchState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }
        if (existingShowTodoConfig?.configContent != showWithoutDueTasksState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_showtodo"
                configContent = showWithoutDueTasksState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }
        // Font size, week and delete-line values are also mirrored to SpManager, the source
        // initViews loads them from.
        if (existingFontSizeConfig?.configContent != fontSizeConfig) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_fontsize"
                configContent = fontSizeConfig
            }
            systemConfigDao.saveOrUpdate(configModel)
            SpManager.setMonthViewFontSizeConfig(fontSizeConfig)
            flag=true
        }
        if (existingShowWeekConfig?.configContent != showWeekConfig.toString()) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_show_week"
                configContent = showWeekConfig.toString()
            }
            systemConfigDao.saveOrUpdate(configModel)
            SpManager.setMonthShowWeek(showWeekConfig.toString())
            flag=true
        }
        if (existingShowMonthBgDelConfig?.configContent != showDelLineConfig.toString()) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_show_deleteline"
                configContent = showDelLineConfig.toString()
            }
            systemConfigDao.saveOrUpdate(configModel)
            SpManager.setMonthShowDelLine(showDelLineConfig.toString())
            flag=true
        }

        if (existingShowNoteDiaryConfig?.configContent != showNoteDiaryState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_show_note_diary"
                configContent = showNoteDiaryState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }

        if (existingShowCourseConfig?.configContent != showCourseState) {
            val configModel = SystemConfigModel().apply {
                configKey = "month_display_course"
                configContent = showCourseState
            }
            systemConfigDao.saveOrUpdate(configModel)
            flag=true
        }

        // Runs after all rows are written; the filter string is stored there only when something
        // changed.
        saveFilterAndNotify(
            existingFontSizeConfig,
            existingShowWeekConfig,
            existingShowMonthBgDelConfig,flag
        )
        // Sent on every save, whether or not any value changed.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * Loads the non-filter settings from SpManager, then binds every row. The rows are bound in no
     * particular order, but each is tied to its own switch index, so the order of these calls does
     * not affect which state a row shows.
     */
    private fun initViews() {
        fontSizeConfig = SpManager.getMonthViewFontSizeConfig()
        showWeekConfig = SpManager.getMonthShowWeek()
        showDelLineConfig = SpManager.getMonthShowDelLine()
        switchStates[10] = SpManager.getCommonBoolTrue("month_anniversary")

        bindSwitchItem(binding.mLunar.root, 0)
        bindSwitchItem(binding.mScheduleFinished.root, 5)
        bindSwitchItem(binding.mTarget.root, 2)
        bindSwitchItem(binding.mBirthday.root, 3)

        bindSwitchItem(binding.mMonthBg.root, 4)
        bindSwitchItem(binding.mSchedule.root, 1)
        bindSwitchItem(binding.mScheduleUncoming.root, 6)
        bindSwitchItem(binding.mDisplayCourse.root, 9)
        bindSwitchItem(binding.mNoteDiary.root, 8)
        refreshBgColor()
        bindSwitchItem(binding.mLastDay.root, 10)
        binding.topBar.mTitle.text = ZjzyApplication.appContext.getString(R.string.text_month_view_setting)
        binding.topBar.mBack.setOnClickListener(this)
        // 每日背景色-随机分配
        binding.newViewBg.setOnClickListener(this)
        // 设置背景样式
        binding.setViewBg.setOnClickListener(this)
        // 开启关闭是否显示周次
        bindWeekItem()
        bindMemoItem()
        //开启关闭是否显示删除线
        bindDelLineItem()
    }

    /**
     * Same row setup as bindSwitchItem, but the state comes from showDelLineConfig and changes go
     * to onDelLineSwitchChanged instead of the filter handler.
     */
    private fun bindDelLineItem() {
        val root = binding.mMonthBgDel.root

        run {
            root.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
            root.background = null
            root.findViewById<TextView>(R.id.tv_title)!!
                .setText(settingTitleRes[7]) // 名称
            root.findViewById<ImageView>(R.id.iv_right)!!.visibility =
                View.GONE
            root.findViewById<TextView>(R.id.tv_title)!!
                .setTextColor(
                    ColorUtils.getColor(
                        requireContext(),
                        R.color.a2_font_main
                    )
                )

            // 设置开关按钮状态
            val switchButton =
                root.findViewById<SwitchButton>(R.id.switch_right)
            switchButton!!.visibility = View.VISIBLE
            ViewUtils.applySwitchStyle(
                switchButton,
                requireContext()
            )
            // Only a stored value of 1 shows the switch on; any other value shows it off.
            switchButton!!.isChecked = (showDelLineConfig == 1)
            switchButton!!.setOnCheckedChangeListener { button, isChecked ->
                onDelLineSwitchChanged(
                    button,
                    isChecked
                )
            }

        }
    }

    /**
     * Row for the memo/diary toggle, titled from its own string resource and backed by
     * showMemoEnabled.
     */
    private fun bindMemoItem() {
        val root = binding.mDisplayMemo.root
        // 基础设置
        run {
            root.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
            root.background = null
            val title = ZjzyApplication.appContext.getString(R.string.setting_show_memo)
            root.findViewById<TextView>(R.id.tv_title)!!.text = title
            root.findViewById<ImageView>(R.id.iv_right)!!.visibility =
                View.GONE
            root.findViewById<TextView>(R.id.tv_title)!!
                .setTextColor(
                    ColorUtils.getColor(
                        requireContext(),
                        R.color.a2_font_main
                    )
                )

            // 设置开关按钮状态
            val switchButton =
                root.findViewById<SwitchButton>(R.id.switch_right)
            switchButton!!.visibility = View.VISIBLE
            ViewUtils.applySwitchStyle(
                switchButton,
                requireContext()
            )
            switchButton!!.isChecked = showMemoEnabled
            switchButton!!.setOnCheckedChangeListener { button, isChecked ->
                onMemoSwitchChanged(
                    title,
                    button,
                    isChecked
                )
            }


        }
    }

    /**
     * Row for week numbers, backed by showWeekConfig and titled from its own string resource.
     */
    private fun bindWeekItem() {
        val root = binding.mShowWeek.root
        // 基础设置
        run {
            root.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
            root.background = null
            val title = ZjzyApplication.appContext.getString(R.string.text_month_view_week)
            root.findViewById<TextView>(R.id.tv_title)!!.text = title
            root.findViewById<ImageView>(R.id.iv_right)!!.visibility =
                View.GONE
            root.findViewById<TextView>(R.id.tv_title)!!
                .setTextColor(
                    ColorUtils.getColor(
                        requireContext(),
                        R.color.a2_font_main
                    )
                )

            // 设置开关按钮状态
            val switchButton =
                root.findViewById<SwitchButton>(R.id.switch_right)
            switchButton!!.visibility = View.VISIBLE
            ViewUtils.applySwitchStyle(
                switchButton,
                requireContext()
            )
            switchButton!!.isChecked = (showWeekConfig == 1)
            switchButton!!.setOnCheckedChangeListener { button, isChecked ->
                onWeekSwitchChanged(
                    title,
                    button,
                    isChecked
                )
            }
        }
    }

    /**
     * Reads the stored background key. A null or empty key means random daily colors, so the
     * swatch is hidden; any other key shows the swatch filled with the mapped color and 8dp
     * rounded corners.
     */
    private fun refreshBgColor() {
        bgColorKey = SpManager.getSettingMonthViewBg()
        if (bgColorKey.isNullOrEmpty()) {
            binding.viewBgLayout.visibility = View.GONE
            binding.tvDesc.text = ZjzyApplication.appContext.getString(R.string.text_random_allocate_bgcolor)
        } else {
            binding.tvDesc.text = ZjzyApplication.appContext.getString(R.string.text_uniform_default_background_color)
            binding.viewBgLayout.visibility = View.VISIBLE
            // A key with no entry in the map leaves the swatch visible with its previous
            // background.
            val bgColorResId = TagLogoRepository.getMonthBgColorResIds()[bgColorKey]
            bgColorResId?.let {
                val colorDrawable = GradientDrawable().apply {
                    setColor(
                        ZjzyApplication.appContext.resources.getColor(
                            bgColorResId as Int
                        )
                    )
                    cornerRadius = ScreenUtils.dpToPxInt(8).toFloat()
                }
                binding.circleBg?.background = colorDrawable
            }
        }
    }

    /**
     * Reports the current font size: "0" is reported as 大号 and any other value as 小号.
     */
    fun reportFontSizeClick() {
        val fontSize = if (fontSizeConfig == "0") "大号" else "小号"
        Analytics.onEvent("ViewSettingsClick", "视图字号($fontSize)")
    }

    /**
     * Rebuilds the filter string from selectedFilters in menuLabels order, then appends switches 8
     * and 9. For example, labels at menu 0 and 3 selected plus switch 8 on give "0,3,8"; with no
     * labels selected the result starts with a comma, such as ",8", which loadFilterState still
     * parses. The string is stored and DiaryListRefreshEvent posted when it differs from the
     * stored filter, when any of the three passed rows differed before saving, or when flag is
     * set.
     */
    private fun saveFilterAndNotify(
        existingFontSizeConfig: SystemConfigModel?,
        existingShowWeekConfig: SystemConfigModel?,
        existingShowMonthBgDelConfig: SystemConfigModel?, flag:Boolean
    ) {
        var targetSend = ""
        var filterIndexList = mutableListOf<Int>()
        MonthViewFragment.menuLabels.forEach { label ->
            //按照要求的顺序返回
            if (selectedFilters.contains(label)) {
                val index = MonthViewFragment.menuLabels.indexOf(label)
                targetSend += "$index,"
                filterIndexList.add(index)
            }
        }
        // Drops the trailing comma left by the loop; an empty string has none and stays empty.
        if (targetSend.contains(",")) {
            targetSend = targetSend.substring(0, targetSend.length - 1)
        }

        if (switchStates[8]) {
            targetSend += ",8"
        }
        if (switchStates[9]) {
            targetSend += ",9"
        }

        if (targetSend != SpManager.getMonthViewFilter() || existingFontSizeConfig?.configContent != fontSizeConfig ||
            existingShowWeekConfig?.configContent != showWeekConfig.toString() ||
            existingShowMonthBgDelConfig?.configContent != showDelLineConfig.toString()|| flag
        ) {
            // 发送通知
            SpManager.setMonthViewFilter(targetSend)
            EventBus.getDefault().post(DiaryListRefreshEvent())
        }
    }

    /**
     * Writes the default background key and broadcasts an update only when the value differs from
     * the stored row; an empty key is stored as it is.
     */
    private fun saveDefaultBg(bgColorId: String) {
        val dao = DatabaseManager.getInstance().getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)
        val existingConfig = dao.findByKey("default_month_view_bg")
        if (existingConfig?.configContent != bgColorId) {
            val configModel = SystemConfigModel().apply {
                configKey = "default_month_view_bg"
                configContent = bgColorId
            }
            dao.saveOrUpdate(configModel)
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }

    /**
     * Handles the back button, the fixed-or-random background dialog and the background style
     * dialog.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.topBar.mBack -> {
                onBackPressed()
            }
            binding.newViewBg -> {
                //每日固定背景色-随机颜色
                val sizeBgSelectDialog = BgSelectDialog(requireActivity())
                sizeBgSelectDialog.setOnItemSelectedListener(object : OnBgItemSelectedListener {
                    override fun onBgItemSelected(index: Int, bgColorKey: String?) {
                        // A null key from the dialog is stored as an empty string, which
                        // refreshBgColor treats as random colors.
                        saveDefaultBg(bgColorKey ?: "")
                        SpManager.setMonthViewBgInSetting(bgColorKey ?: "")
                        refreshBgColor()
                        val title = if (bgColorKey?.isNotEmpty() == true) "背景色固定" else "背景色随机"
                        Analytics.onEvent("ViewSettingsClick", title)
                    }
                })
                // Preselects option 1 when a fixed color is stored and option 0 when colors are
                // random.
                val currentSelection = if (bgColorKey?.isNotEmpty() == true) 1 else 0
                sizeBgSelectDialog.setCurrentSelection(currentSelection)
            }
            binding.setViewBg -> {
                //设置背景
                val dialog = DialogUtils.showBgSelectDialog(requireContext(),bgColorKey ?: "",object : DialogInputCallback {
                    override fun onConfirm(input: String?, extra: String?) {
                        // Nothing is saved when the dialog returns no extra value.
                        extra?.let {
                            saveDefaultBg(extra)
                            SpManager.setMonthViewBgInSetting(extra)
                            refreshBgColor()
                        }
                    }
                })
                dialog.show()

            }
        }
    }

    /**
     * Also tints the back icon with the main font color.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setBackIconTint(binding.topBar.mBack, R.color.a2_font_main)
    }
}
