/*
 * Shows the home schedule display settings as a column of switch rows and saves them when the
 * screen pauses. Fourteen flags live in switchStates, indexed in step with titleResIds.
 * loadSwitchStates fills them from SpManager before initRows binds each row. Toggling a row
 * changes only that in-memory list. In onPause, saveSwitchStates writes changed values to
 * preferences, mirrors some of them into the SystemConfigDao table, reports analytics, then sends
 * a broadcast and posts a ConfigUpdateEvent. The memo and point-time rows bypass the list and
 * write to SpManager directly from their switch callbacks.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ConfigUpdateEvent
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.FeatureFlags2
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.applySwitchStyle
import com.calsavik.calendartime.databinding.FragmentHomeScheduleSettingBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setTintColorRes
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel

/**
 * Implements View.OnClickListener only so the top bar's back button can be routed through onClick.
 */
class HomeScheduleSettingFragment : BaseFragment(), View.OnClickListener {

    private var pendingChange = false

    /**
     * The non-null assertion throws between onDestroyView and the next onCreateView, so read
     * binding only while the view exists.
     */
    val binding get() = _binding!!
    private lateinit var contentView: View
    private var _binding: FragmentHomeScheduleSettingBinding? = null

    /**
     * Position i is the title for the flag at switchStates[i]; reportSettingChange also uses this
     * index to name the setting in analytics events.
     */
    private val titleResIds = arrayOf(
        R.string.home_schedule_setting_birthday,                           //0 显示每年循环日
        R.string.home_schedule_setting_diary,                             //1 显示每日日记标记日
        R.string.home_schedule_setting_def_open_putoff,                   //2、默认开启顺延到明日
        R.string.home_schedule_setting_sys_calendar_finish,               //3、系统日历自动添加完成
        R.string.home_schedule_setting_list_overdue_state,           //4、列表日期是否显示逾期状态
        R.string.home_schedule_setting_del_create_time,           //5、完成是否删除创建时间
        R.string.home_schedule_finish_del_line,
        R.string.home_schedule_keyword,
        R.string.home_schedule_setting_show_todo,
        R.string.home_schedule_setting_show_completed,
        R.string.home_schedule_temp_todo_label,
        R.string.home_schedule_setting_show_target,
        R.string.show_course_schedule,
        R.string.home_schedule_setting_anniversary,
    )

    /**
     * Defaults apply when nothing is stored. Each entry's index is also the number written into
     * the home schedule setting string, so reordering entries would change which stored numbers
     * loadSwitchStates maps to which flag.
     */
    private var switchStates = mutableListOf<Boolean>(
        false,  // 0 显示每年循环日
        false,  // 1 显示每日日记标记日
        false,  // 2 默认开启顺延到明日
        false,  // 3 系统日历自动添加完成
        true,   // 4 列表日期是否显示逾期状态
        false,  // 5 完成是否删除创建时间
        true,   // 6 完成日程是否显示完成线
        true,  // 7 识别问题关键词
        true,  // 8 显示待办
        true,  // 9 显示已完成
        true,  // 10 显示暂存箱-标签
        true,  // 11 显示目标
        false,  // 12 课程
        true, // 13 纪念日
    )

    override fun attachContainer(context: ContainerActivity) {
        super.attachContainer(context)
        // Sets the status bar colour once the fragment is attached to its container activity,
        // before any view exists.
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setup(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentHomeScheduleSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // Saving before super.onPause means leaving or backgrounding the screen persists every
        // toggle; switch changes from bindRow are not stored anywhere until this point.
        saveSwitchStates()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSwitchStates() // Load state before binding rows
        // bindRow reads switchStates[index] to set each switch's initial state, so the list must
        // already hold stored values here.
        initRows()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        val backButton = binding.topBar.mBack
        backButton.setTintColorRes(R.color.a2_font_main)
    }

    /**
     * Flags 0 and 1 come from the comma-separated index string; flag 12 comes from both that
     * string and its own preference; the remaining flags each come from a single preference key.
     */
    private fun loadSwitchStates() {
        // An empty stored string splits into one empty item; toIntOrNull returns null for it, so
        // no branch matches and the defaults stay.
        val settings = SpManager.getHomeScheduleSetting().split(",")
        var currentCalendarDisplayCourse = SpManager.getCommonBoolTrue("calendar_display_course")
        // Entries can only switch flags on, and the default is false, so an absent index leaves
        // the flag off. Example: "0,12" with calendar_display_course stored false sets
        // switchStates[0] true, leaves [1] false and makes the course preference true.
        settings.forEach { settingItem ->
            when (settingItem.toIntOrNull()) {
                0 -> switchStates[0] = true
                1 -> switchStates[1] = true
                12 -> currentCalendarDisplayCourse = true
            }
        }
        // The merged course value is written back here so that the read of the same key into
        // switchStates[12] below sees it.
        SpManager.commonSetBool("calendar_display_course", currentCalendarDisplayCourse)
        // Index 3 is neither loaded here nor bound to a row in initRows, so it keeps its default
        // of false.
        switchStates[2] = SpManager.getCommonBool("key_default_putoff")
        switchStates[4] = SpManager.getCommonBoolTrue("schedule_overdue_day")
        switchStates[5] = SpManager.getCommonBool("schedule_del_create_time")
        switchStates[6] = SpManager.getCommonBoolTrue("schedule_finish_del_line")
        switchStates[7] = SpManager.getCommonBoolTrue("schedule_keyword")
        switchStates[8] = SpManager.getCommonBoolTrue("schedule_todo")
        switchStates[9] = SpManager.getCommonBoolTrue("schedule_completed")
        switchStates[10] = SpManager.getCommonBoolTrue("temp_todo_label")
        switchStates[11] = SpManager.getCommonBoolTrue("calendar_display_punch")
        switchStates[12] = SpManager.getCommonBoolTrue("calendar_display_course")
        switchStates[13] = SpManager.getCommonBoolTrue("schedule_anniversary")
    }

    /**
     * Configures a shared row layout as a plain switch row: both icons hidden, a title from
     * titleResIds and a switch mirroring switchStates[index].
     */
    private fun bindRow(itemView: View, index: Int) {
        itemView.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        itemView.background = null // Set background to null or transparent for dynamic items

        itemView.findViewById<TextView>(R.id.tv_title)!!.setText(titleResIds[index])
        itemView.findViewById<TextView>(R.id.tv_title)!!.setTextColor(ColorUtils.getColor(requireContext(), R.color.a2_font_main))
        itemView.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE
        val switchView = itemView.findViewById<SwitchButton>(R.id.switch_right)!!
        switchView.applySwitchStyle(requireContext())
        switchView.visibility = View.VISIBLE
        // The checked state is set before the listener is attached, so the initial value plays no
        // sound and records no change.
        switchView.isChecked = switchStates[index]
        switchView.setOnCheckedChangeListener { _, isChecked ->
            switchStates[index] = isChecked
            // Only the course switch reports analytics at toggle time; the other list flags are
            // reported in saveSwitchStates, and only if they differ from storage.
            if (index == 12) {
                reportSettingChange(titleResIds[12], switchStates[12])
            }
            if (isChecked) {
                SoundPlayer.play()
            }
        }
    }

    /**
     * Sends the setting title followed by 开 or 关 as one string, for example a title T turned on
     * gives "T 开" under the "scheduleSet" event.
     */
    private fun reportSettingChange(titleStrId: Int, isOpen: Boolean) {
        val titleString = ZjzyApplication.getContext().getString(titleStrId)
        val actionString = if (isOpen) "开" else "关"
        val resultString = "$titleString $actionString"
        Analytics.onEvent("scheduleSet", resultString)
    }

    /**
     * Binds list rows by their fixed indexes, then the two rows that save immediately, then the
     * top bar.
     */
    private fun initRows() {

        // 0 显示每年循环日
        bindRow(binding.mBirthday.root, 0)

        // 1 显示每天日记标记日
        bindRow(binding.mDiary.root, 1)

        // 2、默认开启顺延到明日
        bindRow(binding.defPutoff.root, 2)

        // 4、列表日期是否显示逾期状态
        bindRow(binding.overdueList.root, 4)

        // 5、完成是否删除创建时间
        bindRow(binding.delCreateTime.root, 5)
        // 6、完成日程是否显示完成线
        bindRow(binding.finishDelLine.root, 6)


        // 7、是否识别关键词
        bindRow(binding.discernScheduleKeyWord.root, 7)
        // 8. 显示待办
        bindRow(binding.listShowTodo.root, 8)

        // 9. 显示已完成
        bindRow(binding.listShowComplete.root, 9)

        // 10. 显示暂存箱-标签
        bindRow(binding.tempToDoLabel.root, 10)

        // 11. 显示目标
        bindRow(binding.mTarget.root, 11)

        // 12. 课程
        bindRow(binding.mCourse.root, 12)

        // 13. 纪念日
        bindRow(binding.mLastDay.root, 13)

        // With the flag off, the temp label row and its divider are hidden, but switchStates[10]
        // is still bound and saved like the others.
        if (!FeatureFlags2.isEnabled()) {
            binding.tempToDoLabel.root.visibility = View.GONE
            binding.tempToDoLabelLine.visibility = View.GONE
        }

        // 显示备忘 (不使用 switchStates 数组)
        bindSwitchRow(
            binding.mShowScheduleMemo.root,
            null,
            ZjzyApplication.getContext().getString(R.string.setting_show_memo),
            SpManager.showScheduleMemoState,
        ) { view, switchBtn ->
            SpManager.setShowScheduleMemoState(switchBtn.isChecked())
            // The memo value is already stored, so each toggle is reported on the spot instead of
            // in saveSwitchStates.
            reportSettingChange(
                R.string.setting_show_memo,
                switchBtn.isChecked()
            )
        }

        // 显示具体时间 (不使用 switchStates 数组)
        bindSwitchRow(
            binding.schedulePointTime.root,
            null,
            ZjzyApplication.getContext().getString(R.string.txt_schedule_point_time),
            SpManager.getHomeSchedulePointTime(),
        ) { view, switchBtn ->
            SpManager.setHomeSchedulePointTime(switchBtn.isChecked())
            // Same immediate save-and-report pattern as the memo row, for the point-time
            // preference.
            reportSettingChange(
                R.string.txt_schedule_point_time,
                switchBtn.isChecked()
            )
        }

        // 顶部栏
        binding.topBar.mTitle.setText(ZjzyApplication.getContext().getString(R.string.text_schedule_setting))
        // Back clicks go through onClick so that they share onBackPressed's widget refresh.
        binding.topBar.mBack.setOnClickListener(this)
    }

    /**
     * Builds a switch row whose state is owned by the caller: rightOpen sets the initial state and
     * clickBack runs on every change, receiving the title view and the switch.
     */
    fun bindSwitchRow(
        view: View,
        leftRes: Int?,
        leftTxt: String,
        rightOpen: Boolean,
        clickBack: (v: TextView, switchBtn: SwitchButton) -> Unit
    ) {
        view.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
        view.background = null // Set background to null or transparent for dynamic items
        val iv = view.findViewById<ImageView>(R.id.iv_img)!!
        // A null leftRes hides the left icon; both callers in initRows pass null.
        leftRes?.let { iv.visibility = View.VISIBLE; iv.setImageResource(it) } ?: run {
            iv.visibility = View.GONE
        }
        val tv = view.findViewById<TextView>(R.id.tv_title)!!
        tv.setTextColor(ColorUtils.getColor(tv.context, R.color.a2_font_main)) // 文字颜色
        tv.text = leftTxt
        val ivRight = view.findViewById<ImageView>(R.id.iv_right)!!
        val switchBtn = view.findViewById<SwitchButton>(R.id.switch_right)!!
        ivRight.visibility = View.GONE
        switchBtn.visibility = View.VISIBLE
        switchBtn.applySwitchStyle(requireContext())
        switchBtn.isChecked = rightOpen
        // The listener is attached after isChecked is set, so clickBack runs only for user changes
        // and reads the new state from switchBtn itself.
        switchBtn.setOnCheckedChangeListener { button, isChecked ->
            clickBack(tv, switchBtn)
        }
    }

    /**
     * Compares each flag with its stored value and writes only the ones that differ, but always
     * rebuilds the index string and always notifies listeners at the end.
     */
    private fun saveSwitchStates() {
        val systemConfigDao = DatabaseManager.getInstance().getDao(
            SystemConfigDao::class.java,
            SystemConfigModel::class.java
        )

        // These three flags are stored only as "1"/"0" rows in the config table, keyed by these
        // strings.
        val birthdayModel = systemConfigDao.findByKey("schedule_birthday")
        val diaryModel = systemConfigDao.findByKey("schedule_diary")
        val defPutoffModel = systemConfigDao.findByKey("ListingSetting_AutoPutOff")

        val oldOverdueList = SpManager.getCommonBoolTrue("schedule_overdue_day")
        val oldDelCreateTime = SpManager.getCommonBool("schedule_del_create_time")
        val oldFinishDelLine = SpManager.getCommonBoolTrue("schedule_finish_del_line")
        val oldKeyWord = SpManager.getCommonBoolTrue("schedule_keyword")
        val oldTodo = SpManager.getCommonBoolTrue("schedule_todo")
        val oldCompleted = SpManager.getCommonBoolTrue("schedule_completed")
        val oldTempTodoLabel = SpManager.getCommonBoolTrue("temp_todo_label")
        val oldShowTarget = SpManager.getCommonBoolTrue("calendar_display_punch")
        val oldShowCourse = SpManager.getCommonBoolTrue("calendar_display_course")

        val lastDayModel = SpManager.getCommonBoolTrue("schedule_anniversary")

        val birthdayString = if (switchStates[0]) "1" else "0"
        val diaryString = if (switchStates[1]) "1" else "0"
        val defPutoff = if (switchStates[2]) "1" else "0"

        val newOverdueList = switchStates[4]
        val newDelCreateTime = switchStates[5]
        val newFinishDelLine = switchStates[6]
        val newKeyWord = switchStates[7]
        val newTodo = switchStates[8]
        val newCompleted = switchStates[9]
        val newTempTodoLabel = switchStates[10]
        val newShowTarget = switchStates[11]
        val newShowCourse = switchStates[12]
        val newShowLastDay = switchStates[13]

        // A missing row gives null, which never equals "1" or "0", so the first save always writes
        // the row and reports the setting.
        if (birthdayModel?.configContent != birthdayString) {
            val systemConfigModel = SystemConfigModel()
            systemConfigModel.configKey = "schedule_birthday"
            systemConfigModel.configContent = birthdayString
            systemConfigDao.saveOrUpdate(systemConfigModel)
            reportSettingChange(titleResIds[0], switchStates[0])
        }

        if (diaryModel?.configContent != diaryString) {
            val systemConfigModel = SystemConfigModel()
            systemConfigModel.configKey = "schedule_diary"
            systemConfigModel.configContent = diaryString
            systemConfigDao.saveOrUpdate(systemConfigModel)
            reportSettingChange(titleResIds[1], switchStates[1])
        }

        if (defPutoffModel?.configContent != defPutoff) {
            val systemConfigModel = SystemConfigModel()
            systemConfigModel.configKey = "ListingSetting_AutoPutOff"
            systemConfigModel.configContent = defPutoff
            systemConfigDao.saveOrUpdate(systemConfigModel)
            reportSettingChange(titleResIds[2], switchStates[2])
        }
        // The target flag is kept both in preferences and as a config row, and both are updated on
        // a change.
        if (oldShowTarget != newShowTarget) {
            SpManager.commonSetBool("calendar_display_punch", switchStates[11])
            reportSettingChange(titleResIds[11], switchStates[11])
            val systemConfigModel = SystemConfigModel()
            systemConfigModel.configContent = if (newShowTarget) "1" else "0"
            systemConfigModel.configKey = "calendar_display_punch"
            systemConfigDao.saveOrUpdate(systemConfigModel)
        }

        // No analytics here, because bindRow already reported the course toggle when it happened.
        if (oldShowCourse != newShowCourse){
            SpManager.commonSetBool("calendar_display_course", switchStates[12])
            val systemConfigModel = SystemConfigModel()
            systemConfigModel.configContent = if (newShowCourse) "1" else "0"
            systemConfigModel.configKey = "calendar_display_course"
            systemConfigDao.saveOrUpdate(systemConfigModel)
        }

        // lastDayModel holds the anniversary preference, not a config row; on a change the value
        // is written to both places.
        if (lastDayModel != newShowLastDay){
            SpManager.commonSetBool("schedule_anniversary", switchStates[13])
            val systemConfigModel = SystemConfigModel()
            systemConfigModel.configContent = if (newShowLastDay) "1" else "0"
            systemConfigModel.configKey = "schedule_anniversary"
            systemConfigDao.saveOrUpdate(systemConfigModel)
        }

        // Flags 4, 5 and 6 are stored only in preferences and changes to them are not reported.
        if (oldOverdueList != newOverdueList) {
            SpManager.commonSetBool("schedule_overdue_day", switchStates[4])
        }
        if (oldDelCreateTime != newDelCreateTime) {
            SpManager.commonSetBool("schedule_del_create_time", switchStates[5])
        }
        if (oldFinishDelLine != newFinishDelLine) {
            SpManager.commonSetBool("schedule_finish_del_line", switchStates[6])
        }
        if (newKeyWord != oldKeyWord) {
            SpManager.commonSetBool("schedule_keyword", switchStates[7])
            reportSettingChange(titleResIds[7], switchStates[7])
        }
        if (newTodo != oldTodo) {
            SpManager.commonSetBool("schedule_todo", switchStates[8])
            reportSettingChange(titleResIds[8], switchStates[8])
        }
        if (newCompleted != oldCompleted) {
            SpManager.commonSetBool("schedule_completed", switchStates[9])
            reportSettingChange(titleResIds[9], switchStates[9])
        }
        if (oldTempTodoLabel != newTempTodoLabel) {
            SpManager.commonSetBool("temp_todo_label", switchStates[10])
            reportSettingChange(titleResIds[10], newTempTodoLabel) // 确保使用新值
        }
        // 使用包含 index 和 state 的循环来构建字符串
        var homeScheduleSettingString = ""
        // Every index that is on is appended, including flags that also have their own keys. With
        // the defaults this gives "4,6,7,8,9,10,11,13," before the trailing comma is removed.
        switchStates.forEachIndexed { index, state ->
            if (state) {
                homeScheduleSettingString += "$index,"
            }
        }

        // 裁切最后一个字符
        if (homeScheduleSettingString.endsWith(",")) {
            homeScheduleSettingString =
                homeScheduleSettingString.substring(0, homeScheduleSettingString.length - 1)
        }
        // When all flags are off the string stays empty, which loadSwitchStates reads back as no
        // entries.
        SpManager.setHomeScheduleSetting(homeScheduleSettingString)

        // defPutoff 代表的是 "默认开启顺延到明日"，使用 switchStates[2]
        SpManager.commonSetBool("key_default_putoff", switchStates[2])

        // 基础设置发生变动
        val systemSyncEvent = ConfigUpdateEvent()
        // The broadcast and the ConfigUpdateEvent are sent on every pause, even when no setting
        // changed.
        UpdateDataReceiver.sendUpdateBroadcast()
        EventBus.getDefault().post(systemSyncEvent)
    }

    /**
     * After the container handles back, the schedule widgets are refreshed from the application
     * context.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getContext())
    }

    override fun onClick(v: View?) {
        // Only the back button is registered with this listener, so other views are ignored.
        if (v == binding.topBar.mBack) {
            onBackPressed()
        }
    }
}
