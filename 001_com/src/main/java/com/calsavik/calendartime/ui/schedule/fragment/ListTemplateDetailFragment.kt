/*
 * Shows one list template as rows of checkable items and, on "add", saves the checked items as
 * all-day schedules filed under the template's title. The item texts come from a bundled JSON
 * asset keyed by the `indexName` argument and are held in `itemTexts`. Rows are added to
 * `radioGroup` in that same order, so row index and text index line up. The per-row toggles and
 * the select-all box keep each other in step through `updateSelectAllState` and
 * `onSelectAllCheckedChanged`. Saving runs off the main thread, then posts events, clears the
 * loading dialog and closes the page.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AddTempScheduleFinish
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DimenUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentListTemplateDetailBinding
import com.calsavik.calendartime.databinding.FragmentListTemplateRadiobuttonBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.onClick
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setOnlyImageTheme
import com.calsavik.calendartime.setTextColorTheme
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.visible
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListTemplateDetailFragment : BaseFragment() {
    /**
     * DAOs are fetched once when the fragment is built and reused by `addTemplateSchedules`, which
     * runs on the IO dispatcher.
     */
    private val tagTypeDao: ScheduleTagTypeDao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
    private val uncomingScheduleDao =
        DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    private lateinit var viewBinding: FragmentListTemplateDetailBinding
    /**
     * Must stay parallel to the rows in `radioGroup`; `addTemplateSchedules` maps a checked row to
     * its text by position.
     */
    private var itemTexts: List<String> = ArrayList()
    /**
     * Kept in a field, not passed inline, so `updateSelectAllState` can detach it and then attach
     * the same instance again.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, z ->
        onSelectAllCheckedChanged(buttonView, z)
    }
    /**
     * Read once from preferences when the fragment instance is created, not on each view creation.
     */
    val monthViewBg: String = SpManager.settingMonthViewBg
    private var pageInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentListTemplateDetailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Without an `indexName` argument the method returns at once, so no title, click handlers
        // or rows are set up.
        val indexName = arguments?.getString("indexName") ?: return
        val title = arguments?.getString("title") ?: ""
        val addTime = arguments?.getString("addTime") ?: ""
        val type = arguments?.getString("type") ?: ""

        applyTitleColor()

        viewBinding.titleLayout.mTitle.text = title
        viewBinding.titleLayout.mRightGuide.text = getString(R.string.text_add)
        viewBinding.titleLayout.mRightGuide.visible()

        viewBinding.titleLayout.mBack.onClick {
            finishPage()
        }

        // Sets the group's selected state, so selector-based backgrounds in the layout can show
        // their selected look.
        viewBinding.radioGroup.isSelected = true
        viewBinding.selectAllButton.setTextColorTheme(R.color.a1_theme_main)
        viewBinding.selectAllButton.setOnCheckedChangeListener(checkedChangeListener)
        // Setting this after the listener is attached fires `onSelectAllCheckedChanged(true)`. At
        // this point the rows are not loaded yet, so the call only themes the header's add text
        // and the select-all box; new rows get their checked state at creation.
        viewBinding.selectAllButton.isChecked = true

        viewBinding.titleLayout.mRightGuide.onClick {
            // 检查是否有选中项
            var hasSelected = false
            // Returning from the lambda only skips the rest of that child; the loop still visits
            // every row, but the flag stays true once set.
            viewBinding.radioGroup.children.forEach { child ->
                if (child.findViewById<ImageView>(R.id.button)!!.isSelected) {
                    hasSelected = true
                    return@forEach
                }
            }
            // With nothing checked, the tap does nothing, and no loading dialog or event is
            // raised.
            if (hasSelected) {
                LoadingHelper.showLoading(containerActivity!!)
                Analytics.onEvent("B-Inventorytemplateuse2", type + "-" + title)
                // The coroutine is tied to the fragment's lifecycle. If the view is torn down
                // mid-save, the code after `withContext` does not run.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        addTemplateSchedules(addTime,title)
                    }
                    // Posted on the main thread right after the save finishes, with the same
                    // `addTime` key the new schedules were filed under.
                    EventBus.getDefault().post(AddTempScheduleFinish(addTime))
                    val scheduleEvent = ScheduleEvent()
                    scheduleEvent.action = "update"
                    // The generic update event is held back by 500 ms, while the page closes right
                    // away.
                    ThreadUtils.postDelayed({
                        EventBus.getDefault().post(scheduleEvent)
                        LogUtils.log("moban") { "添加完成" }
                    },500L)
                    LoadingHelper.dismissLoading()
                    finishPage()
                }
            }
        }

        // Reads the asset on IO, then builds the rows back on the main thread, where the coroutine
        // resumes.
        lifecycleScope.launch {
            itemTexts = loadTemplateTexts(indexName).toMutableList()

            itemTexts.forEach {
                val itemBinding = FragmentListTemplateRadiobuttonBinding.inflate(LayoutInflater.from(context))
                // Numbering is 1-based. For example, texts ["A","B"] show as "1、A" and "2、B".
                itemBinding.text.text = "${itemTexts.indexOf(it) + 1}、${it}"
                // New rows start checked, matching the select-all box, which was checked earlier
                // in this method.
                itemBinding.button.isSelected = true
                itemBinding.button.imageTintList = android.content.res.ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(),R.color.a1_theme_main))
                // 设置布局参数
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                itemBinding.root.onClick {
                    // Flips this row only and recolours its icon to the theme colour when checked
                    // or to e9 when not. `updateSelectAllState` then recomputes the header and
                    // select-all state from all rows.
                    itemBinding.button.isSelected = !itemBinding.button.isSelected
                    if (itemBinding.button.isSelected){
                        itemBinding.button.imageTintList =
                            android.content.res.ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(),R.color.a1_theme_main))
                    }else{
                        itemBinding.button.imageTintList =
                            android.content.res.ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.e9))
                    }
                    updateSelectAllState()                                  // ← 用新的状态同步“全选”
                }
                // 添加到容器
                viewBinding.radioGroup.addView(itemBinding.root, layoutParams)
            }
        }
    }

    /**
     * Colours the back icon, title and add text, and paints the title bar with the main background
     * colour.
     */
    override fun applyTitleColor() {
        // 统一使用主题样式的左侧关闭按钮
        viewBinding.titleLayout.mBack.setOnlyImageTheme(R.color.a2_font_main)
        viewBinding.titleLayout.mTitle.setTextColorTheme(R.color.a2_font_main)
        viewBinding.titleLayout.mRightGuide.setTextColorTheme(R.color.a4_font_secondary)
        viewBinding.titleLayout.layout.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.b1_bg_main))
    }

    /**
     * In night mode the status bar takes `bg_color_light` instead of the main background colour.
     * The second flag is true only when a skin name is set and it is not the cartoon skin.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        StatusBarHelper.setTranslucent(containerActivity)
        val bgColor: Int = if (AppConfig.isNightMode()) {
            ColorUtils.getColor(ZjzyApplication.getContext(), R.color.bg_color_light)
        } else {
            ColorUtils.getColor(ZjzyApplication.getContext(), (R.color.b1_bg_main))
        }
        setStatusBarColor(
            bgColor,
            SkinManager.getInstance().skinName.isNotEmpty()
                    && SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value
        )
    }

    /**
     * The asset maps each index name to a list of item texts. An unknown key gives an empty list,
     * and so does an `IOException`, which leaves the page with no rows.
     */
    private suspend fun loadTemplateTexts(indexName: String): List<String> = withContext(Dispatchers.IO) {
        try {
            val context = ZjzyApplication.getContext()
            val fileName = "json/ListTemplateDetailConfig.json"
            val inputStream = context.assets.open(fileName)
            val inputStreamReader = InputStreamReader(inputStream)
            val mapType: Type = object : TypeToken<Map<String, List<String>>>() {}.getType()
            // `use` closes the reader, and through it the asset stream, even when parsing throws.
            val map = inputStreamReader.use { Gson().fromJson<Map<String, List<String>>>(it, mapType) }
            map[indexName] ?: listOf()
        } catch (e: IOException) {
            e.printStackTrace()
            listOf()
        }
    }

    /**
     * Called after each single-row toggle. It derives both the add-text colour and the select-all
     * box from the current row states.
     */
    fun updateSelectAllState() {
        // `any` is false on an empty group, so with no rows the add text takes the secondary
        // colour.
        val hasSelected = viewBinding.radioGroup.children.any { it.findViewById<ImageView>(R.id.button)!!.isSelected }
        if (hasSelected) {
            viewBinding.titleLayout.mRightGuide.setTextColorTheme(R.color.a1_theme_main)
        } else {
            viewBinding.titleLayout.mRightGuide.setTextColorTheme(R.color.a4_font_secondary)
        }
        // `all` is true on an empty group, so with no rows the select-all box is shown checked.
        val checkAll = viewBinding.radioGroup.children.all { it.findViewById<ImageView>(R.id.button)!!.isSelected }
        if (checkAll){
            viewBinding.selectAllButton.setTextColorTheme(R.color.a1_theme_main)
            viewBinding.selectAllButton.buttonTintList = android.content.res.ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(),R.color.a1_theme_main))
        }else {
            // The listener is detached before unchecking. Otherwise setting `isChecked` to false
            // at the end would run `onSelectAllCheckedChanged(false)` and clear every row, when
            // only one row was turned off.
            viewBinding.selectAllButton.setOnCheckedChangeListener(null)
            viewBinding.selectAllButton.setTextColorTheme(R.color.a4_font_secondary)
            viewBinding.selectAllButton.buttonTintList = android.content.res.ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(),
                R.color.e9))
        }
        // In the all-checked branch the listener is still attached. If the box was unchecked,
        // checking it here runs the select-all path, which re-marks rows that are already checked.
        viewBinding.selectAllButton.isChecked = checkAll
        viewBinding.selectAllButton.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Runs only from a user tap on the box or from code that sets `isChecked` while the listener
     * is attached. It forces every row to one state and recolours the add text, the box and each
     * row icon to match.
     */
    private fun onSelectAllCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked){
            viewBinding.titleLayout.mRightGuide.setTextColorTheme(R.color.a1_theme_main)
            viewBinding.selectAllButton.setTextColorTheme(R.color.a1_theme_main)
            viewBinding.radioGroup.children.forEach { child ->
                val button = child.findViewById<ImageView>(R.id.button)!!
                button.isSelected = true
                button.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a1_theme_main))
            }
            viewBinding.selectAllButton.buttonTintList = android.content.res.ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(),R.color.a1_theme_main))
        }else {
            viewBinding.titleLayout.mRightGuide.setTextColorTheme(R.color.a4_font_secondary)
            viewBinding.selectAllButton.setTextColorTheme(R.color.a4_font_secondary)
            viewBinding.radioGroup.children.forEach { child ->
                val button = child.findViewById<ImageView>(R.id.button)!!
                button.isSelected = false
                button.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.e9))
            }
            viewBinding.selectAllButton.buttonTintList = android.content.res.ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getContext(),R.color.e9))
        }
    }

    //添加清单
    private fun addTemplateSchedules(addTime:String, tagName: String){
        // Walks the rows in order and keeps the text at the same index for each checked row. For
        // example, rows 0 and 2 checked among ["A","B","C"] gives ["A","C"]. `getOrNull` skips a
        // row that has no text at its index.
        val selectedTexts = mutableListOf<String>()
        viewBinding.radioGroup.children.forEachIndexed { index, child ->
            val button = child.findViewById<ImageView>(R.id.button)!!
            if (button.isSelected) {
                val itemText = itemTexts.getOrNull(index)
                if (itemText != null) {
                    selectedTexts.add(itemText)
                }
            }
        }

        // 1. 确保清单分类存在
        val tagTypes = tagTypeDao.findByClassName(tagName)
        // A tag type with this title is created only when none exists, so adding the same template
        // twice does not duplicate it. `needRefresh` on the DAO companion is raised only when one
        // is created.
        if (tagTypes.isNullOrEmpty()) {
            val tagType = ScheduleTagTypeModel()
            tagType.addTime = addTime
            tagType.className = tagName
            tagType.classLogo = "ClassLogo_" + 0
            tagType.classLogoNew = "ClassLogo_" + 0 + "_New"
            tagType.classLogoBackground = "classify_color_3"
            tagType.sortNum = 0
            tagType.updateTime = TimeUtils.getNowMillis()
            tagType.state = SyncState.NO_SYNC.value
            tagType.shared = "0"
            tagTypeDao.saveOrUpdate(tagType)
            val s_update = ScheduleTagTypeDao.Companion
            s_update.needRefresh = true
        }

        // 2. 批量生成清单模型
        val uncomingSchedules = selectedTexts.map { listingContent ->
            buildTemplateSchedule(listingContent,addTime)
        }
        uncomingSchedules.forEach { schedule ->
            // 为每个schedule设置不同的createTime，避免创建时间相同
            schedule.createTime = System.currentTimeMillis() - uncomingSchedules.indexOf(schedule) * 100
            uncomingScheduleDao.createSchedule(schedule, umParame = "清单模板")
            LogUtils.log("moban") { "添加 清单模板：${schedule.listingContent}" }
        }

        //需要把选择的清单状态显示出现
        val userChooseBean = CalendarPrefs.getScheduleMainUserChooseTag() // 获取保存的标签数据

        // Adds the key only if it is not already there, so repeated adds do not grow the list.
        if (userChooseBean.selectedKeys.contains(addTime).not()) {
            userChooseBean.selectedKeys.add(addTime)
        }

        // Clears the stored "all" flag, so the saved choice is the explicit key list, which now
        // holds this key.
        if (userChooseBean.isAll) {
            userChooseBean.isAll = false
        }

        CalendarPrefs.setScheduleMainUserChooseTag(userChooseBean) // 更新保存的标签数据

        //事件，界面应该刷新
        val refreshEvent = RefreshEvent()
        // Sent from the IO thread that runs this method. Any subscriber's thread mode decides
        // where it is handled.
        EventBus.getDefault().post(refreshEvent)

        // 通知数据更新
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * Builds an all-day schedule that spans today, from start of day to end of day in the device's
     * current time. It is not yet saved; the caller persists it and overrides `createTime`.
     */
    fun buildTemplateSchedule(listingContent: String, className: String): UncomingScheduleModel {
        val colorName = "classify_color_3"
        // Looks up the colour name in the repository map and falls back to "monthbg_color_11" when
        // the key is missing.
        val bgColor = TagLogoRepository.classifyColorNames[colorName] ?: "monthbg_color_11"
        val newSchedule = UncomingScheduleModel()

        newSchedule.className = className
        newSchedule.listingContent = listingContent

        // Each bound reads the clock separately. A call right at midnight could place begin and
        // end on different days.
        val beginOfDay = TimeUtils.getStartOfDay(System.currentTimeMillis())
        val endOfDay = TimeUtils.getEndOfDay(System.currentTimeMillis())

        newSchedule.beginTime = beginOfDay
        newSchedule.endTime = endOfDay
        newSchedule.monthBackground = bgColor

        // Assigned here and again a few lines below; the later assignment is the one that stays.
        newSchedule.createTime = System.currentTimeMillis()
        newSchedule.showBeginDate = beginOfDay
        newSchedule.showEndDate = endOfDay
        newSchedule.allDay = 1
        //默认都是不重复
        newSchedule.repeatText = "无"
        // These repeat and reminder values are fixed for every template item, so each one is saved
        // as a single, non-repeating entry.
        newSchedule.repeatType = 10
        newSchedule.remind = 0
        newSchedule.remindTypeString = "当天"
        newSchedule.createTime = System.currentTimeMillis()
        // The zone name is fixed rather than taken from the device, while the day bounds above
        // come from `TimeUtils` with the current time.
        newSchedule.timeZoneName = "Asia/Shanghai"

        newSchedule.fixedTime = 1
        newSchedule.role = "create"
        newSchedule.priorityType = 4000
        newSchedule.bellString = "LovelyDays-16s"
        newSchedule.allDayRemindTime = "09:00"

        return newSchedule
    }
}
