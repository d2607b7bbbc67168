/*
 * Runs a single screen that either creates a new target or edits an existing one, choosing the
 * mode from the fragment arguments. onViewCreated loads a stored TargetModel through
 * fillFieldsFromModel, or takes preset values for a new target, into private working fields.
 * refreshViews then paints those fields into the views, and bindClickListeners wires the rows.
 * Taps on rows open dialogs and pickers whose callbacks write back into the same fields and
 * relabel the rows. saveTarget runs on a background thread: it copies the fields into the model,
 * serializes the repeat rules with Gson, writes the target and an optional daily count record,
 * then finishes the page on the UI thread. The reminder chips share timeList and the
 * recycledTimeViews pool, which the add, edit and delete picker callbacks keep in step with the
 * row of chip views.
 */
package com.calsavik.calendartime.ui.target.fragment

import com.calsavik.calendartime.ContextDialogRef
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.DatabaseManager
import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.CalendarPermissionGrantedEvent
import com.calsavik.calendartime.DateFormatUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.utils.DialogQueueManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.MonthViewRefreshEvent
import com.calsavik.calendartime.MusicSelectDialog
import com.calsavik.calendartime.PickerConfig
import com.calsavik.calendartime.OnDayTargetSelectListener
import com.calsavik.calendartime.DialogInputCallback
import com.calsavik.calendartime.OnMusicSelectListener
import com.calsavik.calendartime.PriorityCallback
import com.calsavik.calendartime.PermissionCheckHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.TargetLogoHelper
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.TargetRepeatType
import com.calsavik.calendartime.TargetSavedEvent
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.data.syncbean.RemoteTargetRepeateBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.ui.target.widget.BottomDayTargetDialog
import com.calsavik.calendartime.ui.target.widget.BottomTargetRepeateDialog
import com.calsavik.calendartime.ui.target.widget.TargetLabelLogoDialog
import com.calsavik.calendartime.ui.target.widget.TargetRepeateView
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * Handles both the add and the edit flow, and acts as the click listener for every row bound in
 * bindClickListeners, so onClick dispatches on the view id.
 */
class CustomCreateFragment : BaseFragment(), View.OnClickListener {

    /**
     * KeyEvent action is not checked, so Enter collapses both editors on key down and again on key
     * up. The listener returns true to consume Enter, and false for any other key so normal typing
     * reaches the EditText.
     */
    private val onKeyListener = View.OnKeyListener { _, keyCode, _ ->
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideEditTexts(); true
        } else false
    }

    /**
     * Gates the confirm button. refreshViews and onTitleChanged set it to true when the trimmed
     * title is non-blank, and onTitleChanged sets it to false when the title is cleared; onClick
     * saves only while it is true.
     */
    private var isConfirm = false
    /**
     * Start of the chosen begin day in millis. updateEndDate measures the duration from it, and
     * the end-date picker receives it as its lower bound and as the base for its end options.
     */
    private var startDayMillis: Long = 0L
    /**
     * Only assigned in refreshViews when there is no begin time, where it also seeds
     * startDayMillis.
     */
    private var todayMillis: Long = 0L
    /**
     * Begin day as a Date. refreshViews and updateStartDate set it, and it presets the time
     * pickers and the start-date picker.
     */
    private var startDate: Date? = null
    /**
     * Date the end-date picker opens on: the chosen end once one exists, otherwise a month after
     * the day before the start.
     */
    private var endPickerDate: Date? = null
    /**
     * End day as a Date, or null while the target has no end; updateStartDate re-checks it against
     * a newly picked start.
     */
    private var endDate: Date? = null
    /**
     * Raw begin time; 0 means not set, in which case the screen shows today and saveTarget stores
     * the current time.
     */
    private var beginTime: Long = 0L
    /**
     * Raw end time; 0 means an open-ended target, which saveTarget stores as endTime 0 with
     * totalTargetDays 1.
     */
    private var endTime: Long = 0L

    /**
     * Looked up and cast once, when the fragment object is constructed, so every later read and
     * write uses this one DAO instance.
     */
    private var targetDao: TargetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java) as TargetDao
    // 编辑模式下保存的原始数据
    private var originalTarget: TargetModel? = null
    /**
     * Working model written by saveTarget. In add mode it is a fresh TargetModel without addTime,
     * so saveTarget creates a row. In edit mode onViewCreated replaces it with the stored row, so
     * saveTarget updates that row.
     */
    private var targetModel: TargetModel = TargetModel()
    /**
     * Created lazily by the two chip-adding methods and kept for later chips.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Position handed to the repeat dialog: 0 weekly regular, 1 weekly random, 2 monthly regular,
     * 3 monthly random. It is set by refreshViews from the stored JSON and by the dialog's result
     * callback.
     */
    private var repeatTypeIndex = 0
    /**
     * Id-to-view memo behind findCachedViewById. It starts as null and is created on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Called from onDestroyView so that, after the view hierarchy is recreated, lookups do not
     * return views from the destroyed one.
     */
    fun clearFindViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns null without caching anything while the fragment has no view. A lookup that finds
     * nothing stores null, and the next call searches again because a null entry is treated as a
     * miss.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * The cache is cleared after the superclass has torn the view down.
     */
    override fun onDestroyView() { super.onDestroyView(); clearFindViewCache() }

    // -- 选择的时间数组
    private var timeList: MutableList<String> = arrayListOf()

    //复用集合
    private var recycledTimeViews: MutableList<TextView> = arrayListOf()

    // -- 以下是需要保存到数据库的字段
    // 目标logo
    private var logoName = "target_0_normal_alpha"

    // logo背景
    private var logoBackground = "targetbgcolor_5"

    // 目标优先级
    private var priority = 4000

    // 目标标题
    private var title = ""

    // 目标总天数
    private var totalDays = 1

    // 提醒类型
    private var remindType = 1 // 0 关闭 1 开启

    // 提醒时间
    var remindString = ""

    // 重复类型
    private var repeatType = TargetRepeatType.TargetRepeatTypeWeeklyRegular.value

    // 重复方式JSON串
    private var repeatJson = ""

    private var unusedText = ""

    // 每周规则重复日
    private var weeklyRegularDays: ArrayList<String> = arrayListOf()

    // 每周随机次数
    private var weeklyRandomCount = ""

    // 每月规则重复日
    private var monthlyRegularDays: ArrayList<String> = arrayListOf()

    // 每月随机次数
    private var monthlyRandomCount = ""

    // 目标说明
    private var description = ""

    // 铃音名称
    private var musicName = "Lovely Days"

    // 铃声
    var musicString = "LovelyDays-16s"

    // 正在编辑的时间
    private var editingTimeString = ""

    // 编辑过的地方
    private var inputSource = "title"

    // 结束日期选项 1一个月 2三个月 3半年 4一年 6其他
    private var endDateOption = 5

    /** 每日目标数值，默认为1 */
    private var dayTargetCount: Long = 1

    /** 规则类型 4000次数 4001时长 */
    private var dayTargetType: Int = 4000

    /** 每日项单位: 5001小时 5000分钟 */
    private var dayTargetUnit: Int = 5000

    /**
     * Starts as ADD and is fixed in onViewCreated. EDIT locks the daily-target row in onClick and
     * stops saveTarget from writing a daily count record.
     */
    var createMode: CreateMode = CreateMode.ADD

    /**
     * Inflates the layout without attaching it; the container does the attaching.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_custom_create, container, false)
    }

    /**
     * Applies the light background status bar color and the status bar styling as soon as the
     * fragment is attached to its container activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    /**
     * The order matters: arguments fill the fields first, refreshViews paints them,
     * bindClickListeners wires the views, and only then may the one-time logo guide open.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onEvent("page", "目标编辑页")

        // 读取传入的参数
        var bundle: Bundle? = getArguments()
        // With no arguments at all, only the default ringtone is read and every other field keeps
        // its declared default.
        if (bundle != null) {
            // 编辑新建共用此Fragment，这里添加参数标记位
            var addTime = bundle.getLong("targetCustomAddTime")
            // The !! on the DAO result makes an unknown addTime throw instead of silently opening
            // an empty edit page.
            if (addTime != 0L) {
                // 编辑目标
                createMode = CreateMode.EDIT
                // 初始化模型
                targetModel = targetDao.getTargetByAddTime(addTime)!!
                // 编辑模式下保存原始数据，用于保存时对比
                originalTarget = targetModel.copy()
                // Must run before refreshViews, which reads only the private fields and not the
                // model. This call also sets the confirm button text.
                fillFieldsFromModel()
                // 查询每日目标记录
                val countRecordList = listOfNotNull(targetCountRecordDao.findFirstByTargetId(addTime))
                // listOfNotNull turns the single lookup into a list with zero or one element, so
                // index 0 is the only record if there is one.
                if (countRecordList != null && countRecordList.isNotEmpty()) {
                    val record = countRecordList[0]
                    // A null rule type falls back to 4000. A non-numeric type makes
                    // Integer.parseInt throw NumberFormatException out of onViewCreated.
                    val rawType = record.countRuleType; dayTargetType = if (rawType != null) Integer.parseInt(rawType) else 4000
                    // A missing max value falls back to a count of 1.
                    dayTargetCount = record.maxValue ?: 1L
                    // A blank unit keeps the default 5000.
                    if (!record.unitValue.isNullOrBlank()) dayTargetUnit = Integer.parseInt(record.unitValue!!)
                }
            } else {
                // 添加新的目标
                createMode = CreateMode.ADD
                //获取传递过来的值
                val targetCustomLogo = bundle.getString("targetCustomLogo")
                val targetCustomTitle = bundle.getString("targetCustomTitle")
                val targetCustomTime = bundle.getString("targetCustomTime")
                val des = bundle.getString("targetCustomDescription")
                // A preset logo key is used only when TargetLogoHelper's name map knows it. An
                // unknown key leaves the default logo and background, and a null background lookup
                // keeps the current one.
                if (targetCustomLogo != null && TargetLogoHelper.getLogoNameMap()[targetCustomLogo] != null) {
                    logoName = TargetLogoHelper.getLogoNameMap()[targetCustomLogo] ?: logoName
                    logoBackground = TargetLogoHelper.getLogoBackground(targetCustomLogo) ?: logoBackground
                }
                if (targetCustomTitle != null) {
                    title = targetCustomTitle
                }
                if (targetCustomTime != null) {
                    remindString = targetCustomTime
                }
                if (des != null) {
                    description = des
                }
                // 新建"喝8杯水"预设：自动设置DayTarget次数8次
                if (targetCustomTitle == "喝8杯水") {
                    // This preset title pre-fills a count-type daily target of 8. refreshViews
                    // then shows "8次", and saveTarget writes a count record because the count is
                    // above 1.
                    dayTargetType = 4000
                    dayTargetCount = 8
                }
                // The stored default is split on "|" into a display name and an id. A value
                // without "|" makes split[1] throw IndexOutOfBoundsException.
                val defaultMusic = SpManager.getDefaultMusic("key_default_music_target")

                //拆分字符串
                val split = defaultMusic.split("|")
                musicName = split[0]
                musicString = split[1]
            }
        } else {
            // Same default ringtone as a new target gets in the add branch.
            val defaultMusic = SpManager.getDefaultMusic("key_default_music_target")
            //拆分字符串
            val split = defaultMusic.split("|")
            musicName = split[0]
            musicString = split[1]
        }

        // Must come after the argument handling above, because it reads every field that branch
        // sets.
        refreshViews()
        bindClickListeners()
        ViewUtils.setSwitchTheme(findCachedViewById(R.id.sh_custom_create) as SwitchButton, requireContext())
        // The flag is written before the guide is shown, so the guide appears at most once even if
        // the user leaves without confirming it.
        if (!SpManager.targetChooseLogoGuide) {
            SpManager.targetChooseLogoGuide = true
            // The positive button opens the same logo dialog as the icon tap. Its callback keeps a
            // previous value for a null argument, then repaints the logo, the two date texts and
            // the switch in the chosen background.
            DialogUtils.createLogoGuideDialog(context, logoName, logoBackground, DialogInterface.OnClickListener { _, _ -> // 显示目标选择框
                val targetChooseLogoDialog = TargetLabelLogoDialog(context, logoName, logoBackground).apply { show() }
                targetChooseLogoDialog.setCallback(object : DialogInputCallback {
                    override fun onConfirm(targetLogoWithCheckup: String?, backgroundIndex: String?) { // 自定义
                        if (targetLogoWithCheckup != null) logoName = targetLogoWithCheckup
                        if (backgroundIndex != null) logoBackground = backgroundIndex
                        ImageLoader.loadLogo(findCachedViewById(R.id.iv_custom_create_icon) as ImageView, null, logoName, logoBackground)
                        TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_start_time) as TextView?, logoBackground)
                        TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_end_time) as TextView?, logoBackground)
                        TargetLogoHelper.setSwitchColorByBackground(findCachedViewById(R.id.sh_custom_create) as SwitchButton, logoBackground)
                    }
                })
            }).show()
        }
    }

    /**
     * Paints the current fields into every row and also derives state: startDayMillis, startDate,
     * endPickerDate, endDate, endDateOption, repeatTypeIndex and the timeList contents. Only
     * onViewCreated calls it, so its side effects apply once per created view.
     */
    private fun refreshViews() {
        //logo
        ImageLoader.loadLogo(findCachedViewById(R.id.iv_custom_create_icon) as ImageView, null, logoName, logoBackground)
        //开始时间
        TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_start_time) as TextView?, logoBackground)
        //结束时间
        TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_end_time) as TextView?, logoBackground)
        //开关
        TargetLogoHelper.setSwitchColorByBackground(findCachedViewById(R.id.sh_custom_create) as SwitchButton, logoBackground)

        // priority
        var priorityContent = if (priority == 4001) {
            // 4001, 4002 and 4003 pick the low, medium and high hints. Any other value, including
            // the default 4000, shows the no-priority hint.
            context?.resources?.getString(R.string.priority_content_low_hint)
        } else if (priority == 4002) {
            context?.resources?.getString(R.string.priority_content_medium_hint)
        } else if (priority == 4003) {
            context?.resources?.getString(R.string.priority_content_high_hint)
        } else {
            context?.resources?.getString(R.string.priority_content_no_hint)
        }
        (findCachedViewById(R.id.tv_priority_content) as TextView).text = priorityContent

        // 每日时长/次数 显示
        if (dayTargetCount > 1 || dayTargetType != 4000) {
            // The label is set only when the daily target differs from the default of a count of
            // 1; otherwise the layout's own text stays. For example, type 4001 with unit 5001 and
            // count 2 shows "2小时/天".
            if (dayTargetType == 4000) {
                (findCachedViewById(R.id.tv_custom_create_day_target) as TextView).text = dayTargetCount.toString() + "次"
            } else if (dayTargetType == 4001) {
                if (dayTargetUnit == 5000) {
                    (findCachedViewById(R.id.tv_custom_create_day_target) as TextView).text = dayTargetCount.toString() + "分钟/天"
                } else if (dayTargetUnit == 5001) {
                    (findCachedViewById(R.id.tv_custom_create_day_target) as TextView).text = dayTargetCount.toString() + "小时/天"
                }
            }
        }

        //标题
        if (title.trim().length > 0) {
            // A non-blank title enables confirm and fills both the label and the editor, with the
            // cursor at the end. A blank title instead opens the editor with focus and leaves
            // confirm greyed out.
            isConfirm = true
            (findCachedViewById(R.id.tv_custom_create_confirm) as TextView).setTextColor(ColorUtils.getColor(context, R.color.orangeColor))
            (findCachedViewById(R.id.tv_custom_create_title) as TextView).text = title
            (findCachedViewById(R.id.tv_custom_create_title) as TextView).setTextColor(Color.parseColor("#2e2e39"))
            (findCachedViewById(R.id.et_custom_create_title) as EditText).setText(title.toCharArray(), 0, title.length)
            (findCachedViewById(R.id.et_custom_create_title) as EditText).setSelection(title.length)
        } else {
            (findCachedViewById(R.id.et_custom_create_title) as EditText).visibility = View.VISIBLE
            (findCachedViewById(R.id.et_custom_create_title) as EditText).isFocusable = true
            (findCachedViewById(R.id.et_custom_create_title) as EditText).isFocusableInTouchMode = true
            (findCachedViewById(R.id.et_custom_create_title) as EditText).requestFocus()
            (findCachedViewById(R.id.tv_custom_create_confirm) as TextView).setTextColor(getResources().getColor(R.color.btnCancel))
        }

        // 开始时间
        if (beginTime != 0L) {
            // Both sides are reduced to day starts, so the label counts whole days. A begin 3 days
            // ahead gives 3 * 86,400,000 ms / 86,400,000 = "3天后", and a begin 2 days back gives
            // "2天之前".
            val today: Long = TimeUtils.getDayStartMillis(System.currentTimeMillis())
            val startEntity: Long = TimeUtils.getDayStartMillis(beginTime)
            startDayMillis = startEntity
            if (today == startDayMillis) {
                (findCachedViewById(R.id.tv_custom_create_start_body) as TextView).text = "今天"
            } else if (startEntity > today) {
                val dateInterval = (startEntity - today) / (24 * 60 * 60 * 1000)
                (findCachedViewById(R.id.tv_custom_create_start_body) as TextView).text = dateInterval.toString() + "天后"
            } else {
                val dateInterval = (today - startEntity) / (24 * 60 * 60 * 1000)
                (findCachedViewById(R.id.tv_custom_create_start_body) as TextView).text = dateInterval.toString() + "天之前"
            }
            // 开始时间
            val beginDate: Date = DateUtils.millisToDate(startDayMillis)
            // Stored for the time pickers and the start-date picker, which read its year, month
            // and day fields.
            startDate = beginDate
            (findCachedViewById(R.id.tv_custom_create_start_time) as TextView).text =
                (DateFormatUtils.getMonthText(beginDate)
                        + "-" + DateFormatUtils.getDayText(beginDate) + ","
                        + DateFormatUtils.getWeekText(beginDate))
            // The end picker opens on the result of DateUtils.addMonths(…, 1) applied to the day
            // before the start. For a calendar-month add, a start of the 10th opens the picker on
            // the 9th of the next month.
            endPickerDate = DateUtils.addMonths(
                DateUtils.millisToDate(startEntity - 24 * 60 * 60 * 1000),
                1
            )
        } else {
            // 当前时间为第一天
            val today: Long = TimeUtils.getDayStartMillis(System.currentTimeMillis())
            // 开始时间
            val beginDate: Date = DateUtils.millisToDate(today)
            // With no stored begin time the start is today's day start, matching what the start
            // label shows.
            startDate = beginDate
            (findCachedViewById(R.id.tv_custom_create_start_time) as TextView).text =
                (DateFormatUtils.getMonthText(beginDate)
                        + "-"
                        + DateFormatUtils.getDayText(beginDate)
                        + "," + DateFormatUtils.getWeekText(beginDate))
            endPickerDate = DateUtils.addMonths(
                DateUtils.millisToDate(today - 24 * 60 * 60 * 1000),
                1
            )
            // Both values point at today, so the end picker's lower bound is today.
            todayMillis = today
            startDayMillis = todayMillis
        }

        // 结束时间
        if (endTime != 0L) {
            // The end day is compared with the begin day's start. Equality means a one-day target,
            // shown as "当天结束" and marked as option 6.
            val tempEndTime: Long = TimeUtils.getEndDayMillis(endTime)
            val tempBeginTime: Long = TimeUtils.getDayStartMillis(beginTime)
            if (tempEndTime == tempBeginTime) {
                (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.VISIBLE
                (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).text = "当天结束"
                endDateOption = 6
            } else if (tempBeginTime < tempEndTime) {
                (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.VISIBLE
                // The count includes both ends by adding one day before dividing. For example, a
                // begin on day D and an end on D+2 give (2 + 1) days = "持续3天".
                val dateInterval = (tempEndTime - tempBeginTime + 24 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000)
                (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).text = "持续" + dateInterval + "天"
                // 1一月 2三月 3半年 4一年 6其他
                //一月
                val systemDate = DateUtils.addMonths(Date(beginTime), 1)
                val oneMonthTime: Long = systemDate.getTime() - 24 * 60 * 60 * 1000
                //三月
                val systemDate2 = DateUtils.addMonths(Date(beginTime), 3)
                val threeMonthTime = systemDate2.getTime() - 24 * 60 * 60 * 1000
                //半年
                val systemDate3 = DateUtils.addMonths(Date(beginTime), 6)
                val halfYearTime = systemDate3.getTime() - 24 * 60 * 60 * 1000
                //一年
                val systemDate4 = DateUtils.addYears(Date(beginTime), 1)
                val oneYearTime = systemDate4.getTime() - 24 * 60 * 60 * 1000
                // endDateOption is later handed to initTargetViews when the end picker opens, so
                // this mapping decides which preset that picker preselects.
                if (endTime == oneMonthTime) {
                    endDateOption = 1
                } else if (endTime == threeMonthTime) {
                    endDateOption = 2
                } else if (endTime == halfYearTime) {
                    endDateOption = 3
                } else if (endTime == oneYearTime) {
                    endDateOption = 4
                } else {
                    endDateOption = 6
                }
            }
            // Only reached when an end time exists; with no end, endDate stays null and the end
            // label keeps the layout's text.
            val endDate: Date = DateUtils.millisToDate(tempEndTime)
            this.endDate = endDate
            (findCachedViewById(R.id.tv_custom_create_end_time) as TextView).text =
                (DateFormatUtils.getMonthText(endDate)
                        + "-"
                        + DateFormatUtils.getDayText(endDate)
                        + "," + DateFormatUtils.getWeekText(endDate))
        }

        // 获取时间数组
        ThreadUtils.runInBackground(Runnable {
            // remindString is a comma list such as "07:00,21:30"; blank pieces are skipped. The
            // parsing runs on a background thread, and the chips are built afterwards on the UI
            // thread.
            if (remindString.isNotEmpty()) {
                for (time in remindString.split(",")) {
                    if (!time.isNullOrBlank()) timeList.add(time)
                }
            }
            ThreadUtils.runOnUiThread(Runnable {
                // 展示时间view
                if (timeList.isNotEmpty()) {
                    // Four reminders is the maximum that createAddTimePicker allows, so the add
                    // button is hidden at that count.
                    if (timeList.size == 4) {
                        (findCachedViewById(R.id.tv_custom_create_add_time) as TextView).visibility = View.GONE
                    }
                    for (time in timeList) {
                        // Chips are added in stored order, which is the order saveTarget joined
                        // them in.
                        addTimeViewSimple(time)
                    }
                }

                // 关闭提醒
                if (remindType == 0) {
                    (findCachedViewById(R.id.sh_custom_create) as SwitchButton).isChecked = false
                    (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).visibility = View.GONE
                } else {
                    (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).visibility = View.VISIBLE
                    (findCachedViewById(R.id.sh_custom_create) as SwitchButton).isChecked = true
                }
            })
        })

        // An empty repeatJson, as in add mode, takes the else branch: the label shows every day
        // and the weekly regular list gets all seven days.
        if (!repeatJson.isEmpty()) {
            val gson = Gson()
            // A malformed repeat string makes Gson throw JsonSyntaxException from here.
            val repeatBean = gson.fromJson(repeatJson, RemoteTargetRepeateBean::class.java)
            var weekRegularDays = ""
            // Each branch acts only when the bean field for the stored repeat type is non-null;
            // otherwise the label and repeatTypeIndex stay as they were.
            if (repeatType == TargetRepeatType.TargetRepeatTypeWeeklyRegular.value) {
                if (repeatBean.weeklyRegular != null) {
                    repeatTypeIndex = 0
                    val statesArray: Array<String> = repeatBean.weeklyRegular!!
                    weeklyRegularDays = statesArray.toMutableList() as ArrayList<String>
                    // Counts weekend entries ("6" and "7") so that the working-day label can be
                    // ruled out.
                    var countDay = 0
                    // With seven or more days the label is every day; fewer days are spelled out
                    // one by one.
                    if (statesArray.size < 7) {
                        for (day in statesArray) {
                            when (day) {
                                "1" -> {
                                    weekRegularDays += "每周一,"
                                }

                                "2" -> {
                                    weekRegularDays += "每周二,"
                                }

                                "3" -> {
                                    weekRegularDays += "每周三,"
                                }

                                "4" -> {
                                    weekRegularDays += "每周四,"
                                }

                                "5" -> {
                                    weekRegularDays += "每周五,"
                                }

                                "6" -> {
                                    ++countDay
                                    weekRegularDays += "每周六,"
                                }

                                "7" -> {
                                    ++countDay
                                    weekRegularDays += "每周日,"
                                }
                            }
                        }
                        // Drops the trailing comma added after the last day.
                        if (weekRegularDays.length > 0) {
                            weekRegularDays = weekRegularDays.substring(0, weekRegularDays.length - 1)
                        }

                        // Exactly five days with no weekend entry reads as every workday; for
                        // example ["1","2","3","4","5"]. By contrast, ["1","3","6"] gives
                        // "每周一,每周三,每周六".
                        if (statesArray.size == 5 && countDay == 0) {
                            (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每个工作日"
                        } else {
                            (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = weekRegularDays
                        }
                    } else {
                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每天"
                    }
                }
            } else if (repeatType == TargetRepeatType.TargetRepeatTypeWeeklyRandom.value) {
                if (repeatBean.weeklyRandom != null) {
                    repeatTypeIndex = 1

                    weeklyRandomCount = repeatBean.weeklyRandom!!
                    // toInt throws NumberFormatException on a non-numeric count. Counts of 0 and 7
                    // both show every day, and any other count shows the random-per-week label.
                    if (weeklyRandomCount.toInt() != 0) {
                        if (weeklyRandomCount.toInt() == 7) {
                            (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每天"
                        } else {
                            (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每周随机" + weeklyRandomCount + "次"
                        }
                    } else {
                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每天"
                    }
                }
            } else if (repeatType == TargetRepeatType.TargetRepeatTypeMonthlyRegular.value) {
                if (repeatBean.monthlyRegular != null) {
                    repeatTypeIndex = 2

                    val strDays: Array<String> = repeatBean.monthlyRegular!!
                    monthlyRegularDays = strDays.toMutableList() as ArrayList<String>
                    // Fewer than 31 days are listed; for example ["1","15"] shows "每月的1,15号". A
                    // full 31 shows every day.
                    if (strDays.size < 31) {
                        var monthRegularDays = ""
                        for (i in strDays.indices) {
                            monthRegularDays = monthRegularDays + strDays[i] + ","
                        }
                        if (monthRegularDays.length > 0) {
                            monthRegularDays = monthRegularDays.substring(0, monthRegularDays.length - 1)
                        }
                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每月的" + monthRegularDays + "号"
                    } else {
                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每天"
                    }
                }
            } else if (repeatType == TargetRepeatType.TargetRepeatTypeMonthlyRandom.value) {
                if (repeatBean.monthlyRandom != null) {
                    repeatTypeIndex = 3

                    monthlyRandomCount = repeatBean.monthlyRandom!!
                    // Counts of 0 and 31 both show every day; for example "4" shows "每月随机4次".
                    if (monthlyRandomCount.toInt() != 0) {
                        if (monthlyRandomCount.toInt() == 31) {
                            (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每天"
                        } else {
                            (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每月随机" + monthlyRandomCount + "次"
                        }
                    } else {
                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每天"
                    }
                }
            }
        } else {
            // Seeds all seven weekdays so that the repeat dialog opens with every day selected and
            // saveTarget writes a full week.
            repeatTypeIndex = 0
            (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text = "每天"
            for (ii in 1..7) {
                weeklyRegularDays.add(ii.toString())
            }
        }

        //设置目前铃声名字
        val substring = musicString.substring(0, musicString.indexOf("-"))
        // The display name is re-derived from the ringtone id as the text before the first "-",
        // overriding the name read from preferences. For example, "LovelyDays-16s" gives
        // "LovelyDays". An id with no "-" makes indexOf return -1, and substring then throws.
        musicName = substring
        (findCachedViewById(R.id.tv_custom_create_music_name) as TextView).text = musicName

        // A description, which only edit mode or a preset supplies, is copied into both the editor
        // and the label.
        if (description.isNotEmpty()) {
            (findCachedViewById(R.id.et_custom_create_description) as EditText).setText(description.toCharArray(), 0, description.length)
            (findCachedViewById(R.id.et_custom_create_description) as EditText).setSelection(description.length)
            (findCachedViewById(R.id.tv_custom_create_description) as TextView).text = description
            (findCachedViewById(R.id.tv_custom_create_description) as TextView).setTextColor(Color.parseColor("#2e2e39"))
        }

        // imageTintList exists from API 21. The row icons are tinted with the title color for
        // every skin except the cartoon skin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val style = SkinManager.getInstance().skinName
            if (style != AppConfig.SkinName.CARTOON.value) {
                val colorStateList = ColorStateList.valueOf(ColorUtils.getColor(this.requireContext(), R.color.title_color))
                (findCachedViewById(R.id.img1) as ImageView).imageTintList = colorStateList
                (findCachedViewById(R.id.img2) as ImageView).imageTintList = colorStateList
                (findCachedViewById(R.id.img3) as ImageView).imageTintList = colorStateList
                (findCachedViewById(R.id.img4) as ImageView).imageTintList = colorStateList
                (findCachedViewById(R.id.img5) as ImageView).imageTintList = colorStateList
                (findCachedViewById(R.id.img6) as ImageView).imageTintList = colorStateList
                (findCachedViewById(R.id.img7) as ImageView).imageTintList = colorStateList
                (findCachedViewById(R.id.iv_custom_create_back) as ImageView).imageTintList = colorStateList
            }
        }
    }

    /** 从模型填充字段，供编辑模式使用 */
    private fun fillFieldsFromModel() {
        (findCachedViewById(R.id.tv_custom_create_confirm) as TextView).text = "完成"
        // The logo is read only when the legacy logo field is set. The newer logo and background
        // pair wins when both are non-blank; otherwise the legacy key is mapped through
        // TargetLogoHelper.
        if (targetModel.logo != null) {
            if (!targetModel.logoNew.isNullOrBlank() && !targetModel.logoBackground.isNullOrBlank()) {
                logoName = targetModel.logoNew!!; logoBackground = targetModel.logoBackground!!
            } else {
                val logo = targetModel.logo; if (!logo.isNullOrBlank()) {
                    logoName = TargetLogoHelper.getLogoNameMap()[logo] ?: logoName
                    logoBackground = TargetLogoHelper.getLogoBackground(logo) ?: logoBackground
                }
            }
        }
        // Every field is copied only when non-null, so a missing column keeps the default that was
        // declared above.
        targetModel.priorityType?.let { priority = it }
        if (targetModel.title != null) title = targetModel.title!!
        if (targetModel.beginTime != null) beginTime = targetModel.beginTime!!
        if (targetModel.endTime != null) endTime = targetModel.endTime!!
        if (targetModel.totalTargetDays != null) totalDays = targetModel.totalTargetDays!!
        if (targetModel.remind != null) remindType = targetModel.remind!!
        if (targetModel.remindString != null) remindString = targetModel.remindString!!
        if (targetModel.repeatType != null) repeatType = targetModel.repeatType!!
        if (targetModel.repeatString != null) repeatJson = targetModel.repeatString!!
        if (targetModel.bellString != null) musicString = targetModel.bellString!!
        // The elvis fallback never applies here, because the null check has already passed.
        if (targetModel.describe != null) description = targetModel.describe ?: ""
    }

    /**
     * 收起正在编辑的输入框
     */
    private fun hideEditTexts() {
        (findCachedViewById(R.id.et_custom_create_title) as EditText?)?.let {
            // Only an editor that is visible is collapsed: its keyboard is hidden and the
            // read-only label is shown in its place. Hidden editors are left alone.
            if (it.visibility == View.VISIBLE) {
                hideKeyboard(findCachedViewById(R.id.et_custom_create_title) as EditText?)
                (findCachedViewById(R.id.et_custom_create_title) as EditText?)?.visibility = View.GONE
                (findCachedViewById(R.id.tv_custom_create_title) as TextView?)?.visibility = View.VISIBLE
            }
        }
        (findCachedViewById(R.id.et_custom_create_description) as EditText?)?.let {
            // Same swap for the description editor.
            if (it.visibility == View.VISIBLE) {
                hideKeyboard(findCachedViewById(R.id.et_custom_create_description) as EditText?)
                (findCachedViewById(R.id.et_custom_create_description) as EditText?)?.visibility = View.GONE
                (findCachedViewById(R.id.tv_custom_create_description) as TextView?)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        (findCachedViewById(R.id.tv_custom_create_title) as TextView).setOnClickListener(this)
        (findCachedViewById(R.id.tv_custom_create_description) as TextView).setOnClickListener(this)
        (findCachedViewById(R.id.tv_custom_create_confirm) as TextView).setOnClickListener(this)
        (findCachedViewById(R.id.iv_custom_create_icon) as ImageView).setOnClickListener(this)
        (findCachedViewById(R.id.iv_custom_create_back) as ImageView).setOnClickListener(this)
        (findCachedViewById(R.id.ll_custom_create_start) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.ll_custom_create_end) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.ll_custom_create_day_target) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.ll_custom_create_repeat) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.ll_custom_create_music) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.tv_custom_create_add_time) as TextView).setOnClickListener(this)
        (findCachedViewById(R.id.ll_choose_target_bg) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.ll_priority_selection) as LinearLayout).setOnClickListener(this)

        // 开关切换
        (findCachedViewById(R.id.sh_custom_create) as SwitchButton).setOnCheckedChangeListener { _, _ -> onSwitchToggled() }

        // 回车键监听
        (findCachedViewById(R.id.et_custom_create_title) as EditText).setOnKeyListener(onKeyListener)
        (findCachedViewById(R.id.et_custom_create_description) as EditText).setOnKeyListener(onKeyListener)

        // 文本监听
        (findCachedViewById(R.id.et_custom_create_title) as EditText).addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged matters to the title watcher.
            override fun beforeTextChanged(s: CharSequence?, startAi: Int, countAi: Int, afterAi: Int) {}
            override fun onTextChanged(s: CharSequence?, startAi: Int, beforeAi: Int, countAi: Int) {
            }

            // onTitleChanged may call setText to truncate the title, which triggers this watcher
            // once more. That second pass sees at most 16 characters and does not truncate again.
            override fun afterTextChanged(s: Editable?) {
                onTitleChanged()
            }
        })

        // 描述文本监听
        (findCachedViewById(R.id.et_custom_create_description) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startAi: Int, countAi: Int, afterAi: Int) {}
            override fun onTextChanged(st: CharSequence?, r: Int, be: Int, count: Int) {
                // count is the number of characters inserted by this change, so only an insertion
                // such as a paste of more than 42 characters toasts here. The text itself is
                // trimmed later, in onDescriptionChanged.
                if (count > 42) {
                    ToastUtils.showAnchoredToast("最多输入42个字符哦！", findCachedViewById(R.id.tv_custom_help_dialog) as TextView, 500)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs for every edit, including the truncating setText inside
                // onDescriptionChanged.
                onDescriptionChanged()
            }
        })
    }

    /**
     * 添加提醒时间
     */
    private fun pickTime() {
        // A new picker is built on every tap. It is preset from startDate's calendar fields before
        // it is shown.
        val picker = createAddTimePicker()
        if (startDate != null) {
            val date = startDate!!
            val calendar = Calendar.getInstance()
            calendar.set(date.year + 1900, date.month + 1, date.date, date.hours, date.minutes)
            picker?.setSelectedCalendar(calendar)
        }
        picker?.show()
    }

    /**
     * Built each time a chip is tapped. Confirm removes editingTimeString from timeList and
     * appends the new time without sorting, so the saved order follows the edits. Delete returns
     * the chip to the reuse pool, removes its text and detaches it from the row.
     */
    private fun createEditTimePicker(): TimePickerView? {
        val picker: TimePickerView? =
                TimePickerBuilder(this.context) { _, _ -> }.setTimeSelectChangeListener { }
                    .setOnTimeConfirmListener(PickerConfig.TargetSelectListener { date, view, _ ->
                        val hour = DateFormatUtils.getHourText(date) + ":" + DateFormatUtils.getMinuteText(date)
                        // editingTimeString is cleared after use, so a later confirm cannot remove
                        // a stale entry.
                        timeList.remove(editingTimeString)
                        editingTimeString = ""
                        timeList.add(hour)
                        (view as TextView).text = hour
                    }).setOnDeleteClickListener(View.OnClickListener { v1 -> // 删除
                        recycledTimeViews.add((v1 as TextView))
                        timeList.remove(v1.text)
                        (v1.parent as? ViewGroup)?.removeView(v1)
                        // Deleting drops the list below the cap of four, so the add button is
                        // shown again.
                        if (timeList.size < 4) {
                            (findCachedViewById(R.id.tv_custom_create_add_time) as TextView).visibility = View.VISIBLE
                        }
                    }).setHourMinuteMode(true).setDeleteEnabled(true)
                    .setSubmitColor(ColorUtils.getColor(context, R.color.orangeColor))
                    .setOutSideCancelable(true).build()
        return picker
    }

    /**
     * Enforces at most four reminders and no duplicates. Below three the time is simply added; at
     * exactly three it is added and the add button is hidden; a repeat time only shows a toast.
     */
    private fun createAddTimePicker(): TimePickerView? {
        val picker: TimePickerView? =
            TimePickerBuilder(this.context) { _, _ -> }.setTimeSelectChangeListener { }
                .setOnTimeConfirmListener(PickerConfig.TargetSelectListener { date, _, _ ->
                    val hour = DateFormatUtils.getHourText(date) + ":" + DateFormatUtils.getMinuteText(date)
                    if (timeList.size < 3) {
                        if (timeList.contains(hour)) {
                            ToastUtils.showAnchoredToast("提醒已存在，无需重复添加哦", findCachedViewById(R.id.tv_custom_help_dialog) as TextView, 500)
                        } else {
                            timeList.add(hour)
                            // Sorting is plain string order, which is time order when hour and
                            // minute are zero-padded. The sort has to happen before addTimeView,
                            // which places the chip at the time's index in the list.
                            timeList.sort()
                            addTimeView(hour)
                        }
                    } else if (timeList.size == 3) {
                        // This is the last free slot: after this add the list reaches four, so the
                        // add button is hidden.
                        if (timeList.contains(hour)) {
                            ToastUtils.showAnchoredToast("提醒已存在，无需重复添加哦", findCachedViewById(R.id.tv_custom_help_dialog) as TextView, 500)
                        } else {
                            (findCachedViewById(R.id.tv_custom_create_add_time) as TextView).visibility = View.GONE
                            timeList.add(hour)
                            timeList.sort()
                            addTimeView(hour)
                        }
                    }
                })
                .addOnCancelClickListener { }.setHourMinuteMode(true)
                .setOutSideCancelable(true).build()

        return picker
    }

    /**
     * 开始/结束日期选择器
     */
    private fun createDatePicker(): TimePickerView? {
        // One picker type serves both dates. The edit flag passed to the confirm listener selects
        // the end-date path, and op is the chosen end option.
        val picker: TimePickerView? =
            TimePickerBuilder(this.context) { _, _ -> }.setTimeSelectChangeListener { }
                .setOnDateConfirmListener(PickerConfig.RunTimeSelectListener { date, edit, op ->
                    if (edit) {
                        // Both paths run before the picker has closed and relabel their rows
                        // directly.
                        updateEndDate(date, op)
                    } else {
                        updateStartDate(date)
                    }
                }).addOnCancelClickListener { }
                .setRangeMode(true).setShowTime(false)
                .setSubmitColor(ColorUtils.getColor(context, R.color.orangeColor))
                .setShowEndOptions(true).setOutSideCancelable(true).build()
        return picker
    }

    /**
     * Editors are collapsed first, so tapping any row also ends text editing.
     */
    override fun onClick(v: View?) {
        // 先收起输入框
        hideEditTexts()
        // A null view throws here.
        when (v!!.id) {
                R.id.iv_custom_create_back -> {
                    // The second collapse runs before finishPage closes the page.
                    hideEditTexts()
                    finishPage()
                }

                // Swaps the label for the editor and focuses it. showKeyboardDelayed then brings
                // up the keyboard.
                R.id.tv_custom_create_title -> { // 设置目标
                    (findCachedViewById(R.id.tv_custom_create_title) as TextView).visibility = View.GONE
                    (findCachedViewById(R.id.et_custom_create_title) as EditText).visibility = View.VISIBLE
                    (findCachedViewById(R.id.et_custom_create_title) as EditText).isFocusable = true
                    (findCachedViewById(R.id.et_custom_create_title) as EditText).isFocusableInTouchMode = true
                    (findCachedViewById(R.id.et_custom_create_title) as EditText).requestFocus()
                    showKeyboardDelayed()
                }

                // Same label-to-editor swap for the description.
                R.id.tv_custom_create_description -> { // 目标描述
                (findCachedViewById(R.id.tv_custom_create_description) as TextView).visibility = View.GONE
                (findCachedViewById(R.id.et_custom_create_description) as EditText).visibility = View.VISIBLE
                (findCachedViewById(R.id.et_custom_create_description) as EditText).isFocusable = true
                (findCachedViewById(R.id.et_custom_create_description) as EditText).isFocusableInTouchMode = true
                (findCachedViewById(R.id.et_custom_create_description) as EditText).requestFocus()

                showKeyboardDelayed()
            }

                R.id.tv_custom_create_confirm -> // 确认
                    if (isConfirm) {
                        // saveTarget returns right away after queuing background work, so this
                        // event is posted before the row has been written.
                        saveTarget()
                        EventBus.getDefault().post(TargetSavedEvent())
                    }

                // The dialog is shown first and its callback attached afterwards. A null argument
                // keeps the current value, and every change repaints the logo, the date texts and
                // the switch.
                R.id.iv_custom_create_icon -> // 选择logo
                    TargetLabelLogoDialog(
                        context,
                        logoName,
                        logoBackground
                    ).apply { show() }.setCallback(object : DialogInputCallback {
                        override fun onConfirm(
                            targetLogoWithCheckup: String?,
                            backgroundWithNumber: String?
                        ) { // 自定义
                            if (targetLogoWithCheckup != null) logoName =
                                targetLogoWithCheckup
                            if (backgroundWithNumber != null) logoBackground =
                                backgroundWithNumber
                            ImageLoader.loadLogo(findCachedViewById(R.id.iv_custom_create_icon) as ImageView, null, logoName, logoBackground)
                            TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_start_time) as TextView?, logoBackground)
                            TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_end_time) as TextView?, logoBackground)
                            TargetLogoHelper.setSwitchColorByBackground(findCachedViewById(R.id.sh_custom_create) as SwitchButton, logoBackground)
                        }
                    })

                // context!! throws if the fragment is detached when the row is tapped.
                R.id.ll_priority_selection -> // 优先级
                    DialogUtils.createPriorityDialog(
                        context!!,
                        priority,
                        object : PriorityCallback {
                            override fun onPrioritySelected(
                                priority2: Int
                            ) {
                                // The same mapping as in refreshViews, so the label matches
                                // whatever code was picked.
                                priority = priority2
                                val priorityContent = if (priority == 4001) {
                                    context?.resources?.getString(R.string.priority_content_low_hint)
                                } else if (priority == 4002) {
                                    context?.resources?.getString(R.string.priority_content_medium_hint)
                                } else if (priority == 4003) {
                                    context?.resources?.getString(R.string.priority_content_high_hint)
                                } else {
                                    context?.resources?.getString(R.string.priority_content_no_hint)
                                }
                                (findCachedViewById(R.id.tv_priority_content) as TextView).text = priorityContent
                            }
                        },
                        logoBackground
                    ).show()

                // Only the background from this dialog is applied; the logo argument is ignored.
                // Instead of calling show, the dialog is handed to DialogQueueManager, with both
                // the context and the dialog held by weak references.
                R.id.ll_choose_target_bg -> { // 背景
                    val dialog = TargetLabelLogoDialog(context, logoName, logoBackground).apply { setCallback(object : DialogInputCallback {
                        override fun onConfirm(targetLogoWithCheckup: String?, backgroundWithNumber: String?) {
                            if (backgroundWithNumber != null) {
                                logoBackground = backgroundWithNumber
                                ImageLoader.loadLogo(findCachedViewById(R.id.iv_custom_create_icon) as ImageView, null, logoName, logoBackground)
                                TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_start_time) as TextView?, logoBackground)
                                TargetLogoHelper.setTextColorByBackground(findCachedViewById(R.id.tv_custom_create_end_time) as TextView?, logoBackground)
                                TargetLogoHelper.setSwitchColorByBackground(findCachedViewById(R.id.sh_custom_create) as SwitchButton, logoBackground)
                            }
                        }
                    }) }
                    DialogQueueManager.enqueue(ContextDialogRef(WeakReference(context), WeakReference(dialog)))
                }

                R.id.ll_custom_create_day_target -> {
                    // A saved target's daily rule is locked. The toast is shown and return leaves
                    // onClick without opening the dialog.
                    if (createMode == CreateMode.EDIT) {
                        ToastUtils.showAnchoredToast(
                            "已有目标，不可修改",
                            findCachedViewById(R.id.tv_custom_help_dialog) as TextView,
                            0
                        )
                        return
                    }
                    // Only the count type (4000) and the duration type (4001) have a position in
                    // the dialog; any other type leaves the row inert.
                    val radioType = when (dayTargetType) {
                        4000 -> 0
                        4001 -> 1
                        else -> -1
                    }
                    if (radioType != -1) {
                        val dialog = BottomDayTargetDialog(
                            context,
                            dayTargetCount,
                            dayTargetUnit,
                            logoBackground
                        )
                        dialog.setListener(object : OnDayTargetSelectListener {
                            // All three values are taken from the dialog, and the label text
                            // follows the same rules as in refreshViews.
                            override fun onSelect(targetDailyType: Int, dailyTargetCount: Long, unit: Int) {
                                dayTargetType = targetDailyType
                                dayTargetCount = dailyTargetCount
                                dayTargetUnit = unit
                                if (dayTargetType == 4000) {
                                    (findCachedViewById(R.id.tv_custom_create_day_target) as TextView).text = dayTargetCount.toString() + "次"
                                } else if (dayTargetType == 4001) {
                                    if (dayTargetUnit == 5000) {
                                        (findCachedViewById(R.id.tv_custom_create_day_target) as TextView).text =
                                            dayTargetCount.toString() + "分钟/天"
                                    } else if (dayTargetUnit == 5001) {
                                        (findCachedViewById(R.id.tv_custom_create_day_target) as TextView).text =
                                            dayTargetCount.toString() + "小时/天"
                                    }
                                }
                            }
                        })
                        dialog.show()
                    }
                }

                // startDate is set in both branches of refreshViews and by updateStartDate, so
                // after onViewCreated this check passes.
                R.id.ll_custom_create_repeat -> // 重复规则
                    if (startDate != null) {
                        BottomTargetRepeateDialog(
                            requireContext(),
                            repeatTypeIndex,
                            weeklyRegularDays,
                            weeklyRandomCount,
                            monthlyRegularDays,
                            monthlyRandomCount,
                            logoBackground
                        ).apply { show() }.setOnRepeatSelectListener(object : TargetRepeateView.OnRepeatResultListener {
                            override fun onRepeatResult(
                                targetDailyType: Int,
                                weeklyRegularDays: ArrayList<String>?,
                                weekRegularDays: String?,
                                weeklyRandomDays: String?,
                                monthRegularDays: ArrayList<String>?,
                                monthRegularString: String?,
                                monthRandomDays: String?
                            ) {
                                // Types 0 to 3 set both repeatTypeIndex and repeatType. The label
                                // texts come straight from the dialog's strings.
                                if (targetDailyType == 0) {
                                    this@CustomCreateFragment.repeatTypeIndex = 0
                                    repeatType = TargetRepeatType.TargetRepeatTypeWeeklyRegular.value
                                    (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text =
                                        weekRegularDays
                                } else if (targetDailyType == 1) {
                                    this@CustomCreateFragment.repeatTypeIndex = 1
                                    repeatType = TargetRepeatType.TargetRepeatTypeWeeklyRandom.value
                                    // A weekly random count of "7" reads as every day.
                                    if (weeklyRandomDays == "7") {
                                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text =
                                            "每天"
                                    } else {
                                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text =
                                            "每周随机" + weeklyRandomDays + "次"
                                    }
                                } else if (targetDailyType == 2) {
                                    this@CustomCreateFragment.repeatTypeIndex = 2
                                    repeatType = TargetRepeatType.TargetRepeatTypeMonthlyRegular.value
                                    // The dialog's own every-day text is passed through unchanged.
                                    if (monthRegularString == "每天") {
                                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text =
                                            "每天"
                                    } else {
                                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text =
                                            "每月的" + monthRegularString + "号"
                                    }
                                } else if (targetDailyType == 3) {
                                    this@CustomCreateFragment.repeatTypeIndex = 3
                                    repeatType = TargetRepeatType.TargetRepeatTypeMonthlyRandom.value
                                    // A monthly random count of "31" reads as every day.
                                    if (monthRandomDays == "31") {
                                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text =
                                            "每天"
                                    } else {
                                        (findCachedViewById(R.id.tv_custom_create_repeat) as TextView).text =
                                            "每月随机" + monthRandomDays + "次"
                                    }
                                }
                                // 赋值
                                if (monthRandomDays != null) {
                                    // All four rule sets are kept, whatever type was chosen, so
                                    // reopening the dialog restores them and saveTarget writes all
                                    // of them into the repeat JSON.
                                    monthlyRandomCount = monthRandomDays
                                }
                                if (monthRegularDays != null) {
                                    monthlyRegularDays = monthRegularDays
                                }
                                if (weeklyRandomDays != null) {
                                    weeklyRandomCount = weeklyRandomDays
                                }
                                if (weeklyRegularDays != null) {
                                    this@CustomCreateFragment.weeklyRegularDays =
                                        weeklyRegularDays
                                }
                            }
                        })
                    }

                // The ringtone dialog opens only when PermissionCheckHelper.checkMusicPermission
                // returns true; otherwise this tap does nothing more here.
                R.id.ll_custom_create_music -> // 铃声
                    if (PermissionCheckHelper.checkMusicPermission(this)) {
                        val msDialog =
                            MusicSelectDialog(context as Activity, musicName)
                        msDialog.setOnMusicSelectListener(object : OnMusicSelectListener {
                            // The id is what saveTarget stores as the ringtone; the name is only
                            // for display.
                            override fun onSelect(soundID: String, soundName: String) {
                                (findCachedViewById(R.id.tv_custom_create_music_name) as TextView).text =
                                    soundName
                                musicName = soundName
                                musicString = soundID
                            }
                        })
                        msDialog.show()
                    }

                // The picker is shown before its date is set. Date.month is already zero-based, so
                // it is passed as is, with 1900 added to the year.
                R.id.ll_custom_create_start -> // 开始日期
                    createDatePicker()?.let {
                        it.show()
                        it.disableTargetMode()
                        it.setDate(
                            startDate!!.year + 1900,
                            startDate!!.month,
                            startDate!!.date
                        )
                    }

                R.id.ll_custom_create_end -> // 结束日期
                    if (endPickerDate != null) {
                        createDatePicker()?.let {
                            // The end picker gets the start as its base and the current end
                            // option, then opens on endPickerDate with startDayMillis as its
                            // minimum.
                            it.initTargetViews(startDayMillis, endDateOption)
                            it.show()
                            it.setDateWithMinTime(
                                endPickerDate!!.year + 1900,
                                endPickerDate!!.month,
                                endPickerDate!!.date,
                                startDayMillis
                            )
                        }
                    }

                // pickTime opens the add-time picker, which enforces the cap of four reminders.
                R.id.tv_custom_create_add_time -> // 添加时间
                    pickTime()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only for request code 9, and only once the write-calendar permission is held, is the
        // grant broadcast on EventBus.
        if (requestCode == 9 && PermissionHelper3.hasPermission(context!!, "android.permission.WRITE_CALENDAR")) {
            EventBus.getDefault().post(CalendarPermissionGrantedEvent())
        }
    }

    /**
     * EventBus unregisters this fragment when it detaches.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The title is trimmed and capped at 16 characters. For example, 20 typed characters are cut
     * to the first 16, written back with the cursor at the end, and a toast is shown. A blank
     * title shows the placeholder and sets isConfirm to false, but the title field keeps its last
     * value.
     */
    private fun onTitleChanged() {
        inputSource = "title"
        // 设置标题
        if ((findCachedViewById(R.id.et_custom_create_title) as EditText).text.toString().trim().length > 0) {
            title = (findCachedViewById(R.id.et_custom_create_title) as EditText).text.toString().trim()
            if ((findCachedViewById(R.id.et_custom_create_title) as EditText).text.toString().trim()
                    .length > 16
            ) {
                title = title.substring(0, 16)
                (findCachedViewById(R.id.et_custom_create_title) as EditText).setText(
                    title.toCharArray(),
                    0,
                    title.length
                )
                (findCachedViewById(R.id.et_custom_create_title) as EditText)
                    .setSelection(title.length)
                ToastUtils.showAnchoredToast(
                    "最多输入16个字符哦！",
                    findCachedViewById(R.id.tv_custom_help_dialog) as TextView,
                    500
                )
            }
            (findCachedViewById(R.id.tv_custom_create_title) as TextView).visibility = View.VISIBLE
            (findCachedViewById(R.id.tv_custom_create_title) as TextView).text = title
            (findCachedViewById(R.id.tv_custom_create_title) as TextView)
                .setTextColor(Color.parseColor("#2e2e39"))
            (findCachedViewById(R.id.tv_custom_create_confirm) as TextView)
                .setTextColor(ColorUtils.getColor(activity, R.color.orangeColor))
            // A non-blank title is what allows the confirm tap to save.
            isConfirm = true
        } else {
            (findCachedViewById(R.id.tv_custom_create_title) as TextView)
                .setText(getResources().getString(R.string.custom_target_title_string))
            (findCachedViewById(R.id.tv_custom_create_title) as TextView)
                .setTextColor(Color.parseColor("#8f8f9e"))
            (findCachedViewById(R.id.tv_custom_create_confirm) as TextView)
                .setTextColor(getResources().getColor(R.color.btnCancel))
            isConfirm = false
        }
    }

    /**
     * 描述输入变化
     */
    private fun onDescriptionChanged() {
        // The description is capped at 42 characters the same way. Unlike the title, a blank entry
        // clears the field to "".
        inputSource = "addWord"
        // 描述
        if ((findCachedViewById(R.id.et_custom_create_description) as EditText).text.toString().trim().length > 0) {
            description =
                (findCachedViewById(R.id.et_custom_create_description) as EditText).text.toString().trim()
            if ((findCachedViewById(R.id.et_custom_create_description) as EditText).text.toString().trim()
                    .length > 42
            ) {
                description = description.substring(0, 42)
                (findCachedViewById(R.id.et_custom_create_description) as EditText).setText(
                    description.toCharArray(),
                    0,
                    description.length
                )
                (findCachedViewById(R.id.et_custom_create_description) as EditText)
                    .setSelection(description.length)

                ToastUtils.showAnchoredToast(
                    "最多输入42个字符哦！",
                    findCachedViewById(R.id.tv_custom_help_dialog) as TextView,
                    500
                )
            }
            (findCachedViewById(R.id.tv_custom_create_description) as TextView).text = description
            (findCachedViewById(R.id.tv_custom_create_description) as TextView)
                .setTextColor(Color.parseColor("#2e2e39"))
        } else {
            (findCachedViewById(R.id.tv_custom_create_description) as TextView)
                .setText(getResources().getString(R.string.custom_target_description_string))
            // Clearing the field means saveTarget stores an empty description.
            description = ""
            (findCachedViewById(R.id.tv_custom_create_description) as TextView)
                .setTextColor(Color.parseColor("#8f8f9e"))
        }
    }

    /**
     * 初始化时添加提醒时间view
     */
    private fun addTimeViewSimple(strTime: String?) {
        // Used only for chips built from the stored reminder string. It appends to the end of the
        // row, since those times are already in stored order.
        if (inflater == null) {
            inflater = LayoutInflater.from(containerActivity)
        }

        if (inflater == null) {
            return
        }

        val timeTextView: TextView
        // A chip from the pool already has its click listener; only newly inflated chips get one.
        if (recycledTimeViews.size == 0) { //缓存池中没有，就重新创建一个
            val inflate = inflater!!.inflate(R.layout.item_target_custom_timer, null)
            timeTextView = inflate as TextView
            timeTextView.setOnClickListener(View.OnClickListener { v ->
                val clickedView = v as TextView
                editingTimeString = clickedView.getText().toString()

                //获取正在编辑时间的小时、分钟
                val designatedTime = editingTimeString
                // The chip text is split at the first ":". A text with no colon makes substring(0,
                // -1) throw, and a non-numeric part makes toInt throw.
                val startIndex = designatedTime.indexOf(":")
                val hour = designatedTime.substring(0, startIndex)
                val endIndex = designatedTime.indexOf(":") + 1
                val length = designatedTime.length
                val minute = designatedTime.substring(endIndex, length)
                val picker = createEditTimePicker()
                if (startDate != null) {
                    val date: Date = startDate!!
                    val calendar = Calendar.getInstance()
                    if (hour.isNotEmpty() && minute.isNotEmpty()) {
                        // The picker is preset to the chip's own hour and minute on the start
                        // date. If either part is empty, the start date's time is used instead.
                        calendar.set(date.year + 1900, date.month + 1, date.date, hour.toInt(), minute.toInt())
                    } else {
                        calendar.set(date.year + 1900, date.month + 1, date.date, date.hours, date.minutes)
                    }

                    picker?.setSelectedCalendar(calendar)
                }
                picker?.show()
                picker?.setDisplayView(clickedView as TextView)
            })
        } else {  // 缓存池中有，取出来使用
            // The view is taken from the front of the pool and removed from it, so the same view
            // is never added to the row twice.
            timeTextView = recycledTimeViews.get(0)
            recycledTimeViews.removeAt(0)
        }
        timeTextView.text = strTime

        (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).addView(timeTextView)

        // The layout params exist only after addView, so the right margin of 20dp is applied
        // afterwards.
        val lp: LinearLayout.LayoutParams = timeTextView.getLayoutParams() as LinearLayout.LayoutParams
        lp.setMargins(0, 0, DimenUtils.dpToPxInt(20), 0)
    }

    /** 添加提醒时间view */
    private fun addTimeView(strTime: String?) {
        // Used for chips added through the picker. It inserts the chip at its place in the already
        // sorted timeList.
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }

        if (inflater == null) {
            return
        }

        val timeTextView: TextView
        if (recycledTimeViews.size == 0) { //缓存池中没有，就重新创建一个
            val inflate = inflater!!.inflate(R.layout.item_target_custom_timer, null)
            timeTextView = inflate as TextView
            // Unlike addTimeViewSimple, this listener presets the picker with the start date's own
            // hour and minute, not the chip's time.
            timeTextView.setOnClickListener { v ->
                val textView =
                    (v as TextView)
                editingTimeString = textView.text.toString()
                val picker = createEditTimePicker()
                if (startDate != null) {
                    val date = startDate!!
                    val calendar = Calendar.getInstance()
                    calendar.set(date.year + 1900, date.month + 1, date.date, date.hours, date.minutes)
                    picker?.setSelectedCalendar(calendar)
                }
                picker?.show()
                picker?.setDisplayView(textView)
            }
        } else {  // 缓存池中有，取出来使用
            timeTextView = recycledTimeViews[0]
            recycledTimeViews.removeAt(0)
        }
        timeTextView.text = strTime
        // The view goes at the new time's sorted index plus one, as the add-time button is the
        // row's first child.
        val ii = timeList.indexOf(strTime)
        // A time missing from timeList is appended at the end of the row.
        if (ii == -1) {
            (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).addView(timeTextView)
        } else {
            // While the row has fewer than five children the view goes at ii + 1; otherwise at ii.
            // For example, with [07:00, 08:00, 09:00], adding 08:00 gives ii = 1 and a row of
            // three children, so it is inserted at 2, right after 07:00.
            if ((findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).childCount < 5) {
                (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).addView(
                    timeTextView, ii + 1
                )
            } else {
                (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).addView(
                    timeTextView, ii
                )
            }
        }
        // As in addTimeViewSimple, the margin is set after the view is attached.
        val lp = timeTextView.getLayoutParams() as LinearLayout.LayoutParams
        lp.setMargins(0, 0, DimenUtils.dpToPxInt(20), 0)
    }

    /**
     * 设置结束日期
     */
    private fun updateEndDate(date: Date?, op: Int) {
        // The option is stored even for an open-ended choice, so the picker preselects it next
        // time.
        endDateOption = op
        if (date == null) { // 无限期
            // startDayMillis stays at the chosen start date, so a later end-range picker opens
            // relative to that start.
            startDate?.let { startDayMillis = it.time }
            // endTime 0 makes saveTarget store an open end with totalTargetDays 1.
            endTime = 0L
            (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.tv_custom_create_end_time) as TextView).text = "无限期目标"
            return
        }
        // 开始时间
        val tempStartTime3 = startDayMillis
        // 日期
        val endTimeCalendar = TimeUtils.getDayStartMillis(date.time)
        // The end is compared with the start day. The same day shows "当天结束", a later day shows the
        // inclusive count, and an earlier day leaves the duration label unchanged.
        if (tempStartTime3 == endTimeCalendar) {
            (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.VISIBLE
            (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).text = "当天结束"
        } else if (endTimeCalendar > tempStartTime3) {
            (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.VISIBLE
            // For example, a start on day D and an end on D+9 give (9 + 1) = "持续10天".
            val dateInterval = (endTimeCalendar - tempStartTime3 + 24 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000)
            (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).text = "持续" + dateInterval + "天"
        }
        // The end is stored as a day start. endPickerDate follows it, so the picker reopens on the
        // chosen end.
        endTime = endTimeCalendar
        //日期
        val calendar: Date = DateUtils.millisToDate(endTimeCalendar)
        endDate = calendar
        endPickerDate = calendar
        (findCachedViewById(R.id.tv_custom_create_end_time) as TextView).text =
            (DateFormatUtils.getMonthText(calendar)
                    + "-"
                    + DateFormatUtils.getDayText(calendar)
                    + "," + DateFormatUtils.getWeekText(calendar))
    }

    /**
     * 设置开始日期
     */
    private fun updateStartDate(date: Date?) {
        // A null date from the picker is ignored, leaving the start unchanged.
        if (date == null) {
            return
        }
        val today: Long = TimeUtils.getDayStartMillis(System.currentTimeMillis())
        // 日期
        val startTimeCalendar = TimeUtils.getDayStartMillis(date.time)
        // Same whole-day labels as in refreshViews, except that past dates read "N天前" here.
        if (today == startTimeCalendar) {
            (findCachedViewById(R.id.tv_custom_create_start_body) as TextView).text = "今天"
        } else if (startTimeCalendar > today) {
            val dateInterval = (startTimeCalendar - today) / (24 * 60 * 60 * 1000)
            (findCachedViewById(R.id.tv_custom_create_start_body) as TextView).text = dateInterval.toString() + "天后"
        } else {
            val dateInterval = (today - startTimeCalendar) / (24 * 60 * 60 * 1000)
            (findCachedViewById(R.id.tv_custom_create_start_body) as TextView).text = dateInterval.toString() + "天前"
        }
        // Stored as a day start, so saveTarget's day arithmetic works on whole days.
        beginTime = startTimeCalendar
        //日期
        val calendar: Date = DateUtils.millisToDate(startTimeCalendar)
        startDate = calendar
        (findCachedViewById(R.id.tv_custom_create_start_time) as TextView).text =
            (DateFormatUtils.getMonthText(calendar)
                    + "-"
                    + DateFormatUtils.getDayText(calendar)
                    + "," + DateFormatUtils.getWeekText(calendar))

        //设置结束时间
        if (endDate != null) {
            // The existing end is re-checked against the new start. Only a non-zero end time is
            // handled; otherwise neither branch below runs.
            val tempEndTime = endDate!!.time
            if (tempEndTime != 0L) {
                startDayMillis = startTimeCalendar
                endPickerDate = endDate
                // The end is still after the new start, so the duration is recounted and the end
                // option is derived again from the new start.
                if (tempEndTime > startTimeCalendar) {
                    (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.VISIBLE
                    val dateInterval = (tempEndTime - startTimeCalendar + 24 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000)
                    (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).text = "持续" + dateInterval + "天"
                    // Maps the end back to an end option: start plus one month, three months, half
                    // a year or one year, minus one day; any other end is option 6.
                    endDateOption = when (tempEndTime) {
                        // For example, with a calendar-month add, a start on the 1st and an end on
                        // the last day of that month match option 1.
                        DateUtils.addMonths(calendar, 1).time - 24 * 60 * 60 * 1000 -> 1
                        DateUtils.addMonths(calendar, 3).time - 24 * 60 * 60 * 1000 -> 2
                        DateUtils.addMonths(calendar, 6).time - 24 * 60 * 60 * 1000 -> 3
                        DateUtils.addYears(calendar, 1).time - 24 * 60 * 60 * 1000 -> 4
                        else -> 6
                    }
                } else if (tempEndTime == startTimeCalendar) {
                    (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.VISIBLE
                    (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).text = "当天结束"
                    // The end now falls on the new start day, so the target lasts that day and is
                    // marked option 6.
                    endDateOption = 6
                } else {
                    (findCachedViewById(R.id.tv_custom_create_end_time) as TextView).text = (
                            DateFormatUtils.getMonthText(calendar)
                                    + "-"
                                    + DateFormatUtils.getDayText(calendar)
                                    + "," + DateFormatUtils.getWeekText(calendar)
                            )
                    (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).visibility = View.VISIBLE
                    (findCachedViewById(R.id.tv_custom_create_end_body) as TextView).text = "当天结束"
                    // The end was before the new start, so it is pulled forward to the start day.
                    // The end label is rewritten to that day, and the picker defaults are rebuilt
                    // from the start.
                    endDateOption = 6
                    endTime = startTimeCalendar
                    endDate = calendar
                    startDayMillis = startTimeCalendar
                    endPickerDate = DateUtils.addMonths(
                        DateUtils.millisToDate(startTimeCalendar - 24 * 60 * 60 * 1000),
                        1
                    )
                }
            }
        } else {
            // With no end chosen yet, only the picker's lower bound and its opening date move with
            // the new start.
            startDayMillis = startTimeCalendar
            endPickerDate = DateUtils.addMonths(
                DateUtils.millisToDate(startTimeCalendar - 24 * 60 * 60 * 1000),
                1
            )
        }
    }

    /**
     * The switch sets remindType, which saveTarget stores, and it shows or hides the time and
     * ringtone rows together.
     */
    private fun onSwitchToggled() {
        if ((findCachedViewById(R.id.sh_custom_create) as SwitchButton).isChecked()) {
            remindType = 1
            (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).visibility = View.VISIBLE
            (findCachedViewById(R.id.ll_custom_create_music) as LinearLayout).visibility = View.VISIBLE
            if (remindString.isEmpty() && timeList.isNotEmpty()) {
            }
        } else {
            remindType = 0
            (findCachedViewById(R.id.ll_custom_create_time) as LinearLayout).visibility = View.GONE
            (findCachedViewById(R.id.ll_custom_create_music) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * 保存目标
     */
    private fun saveTarget() {
        // The whole save runs off the main thread, and the page is finished only afterwards,
        // through a post back to the UI thread. The legacy logo field always gets one fixed value;
        // the chosen logo goes into logoNew.
        ThreadUtils.runInBackground(Runnable {
            targetModel.logo = "Target_0_Selected"
            targetModel.logoNew = logoName
            targetModel.logoBackground = logoBackground
            targetModel.priorityType = priority
            targetModel.title = title
            targetModel.describe = description

            if (beginTime != 0L) {
                targetModel.beginTime = beginTime
            } else {
                // A target saved without a picked start begins at the current moment.
                targetModel.beginTime = System.currentTimeMillis()
            }
            if (endTime != 0L) {
                targetModel.endTime = endTime
                // Inclusive day count. For example, a begin on the 1st and an end on the 10th give
                // 9 + 1 = 10 days.
                totalDays = ((TimeUtils.getDayStartMillis(endTime) - TimeUtils.getDayStartMillis(targetModel.beginTime!!)) / (24 * 60 * 60 * 1000) + 1).toInt()
                targetModel.totalTargetDays = totalDays
            } else {
                targetModel.endTime = 0L
                targetModel.totalTargetDays = 1
            }

            // These progress fields are reset on every save, including saves in edit mode.
            targetModel.forcedEndTime = null
            targetModel.currentTargetDays = 0
            targetModel.remind = remindType

            // Reminders are joined with commas and the trailing comma is dropped; for example,
            // [07:00, 21:30] gives "07:00,21:30". With no chips the string is empty.
            if (timeList.size > 0) {
                remindString = ""
                for (s in timeList) {
                    remindString += s + ","
                }
                if (!remindString.isBlank()) {
                    val substring = remindString.substring(0, remindString.length - 1)
                    remindString = substring
                }
            } else {
                remindString = ""
            }

            targetModel.remindString = remindString
            // The ringtone id, not its display name, is what gets stored.
            targetModel.bellString = musicString

            // 设置一个重复次数返回的JSON 串实体
            val repeatBean = RemoteTargetRepeateBean()
            // The bean carries the type as a string. The same type is also stored on the model as
            // a number, after the JSON has been written.
            repeatBean.targetRepeatType = repeatType.toString()

            // 每月规则重复
            if (monthlyRegularDays.isEmpty()) {
                // Every rule set is written whatever type is chosen. An empty monthly set becomes
                // all 31 days and an empty weekly set becomes all seven.
                val monthRegularDays = arrayOf(
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9",
                    "10",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "17",
                    "18",
                    "19",
                    "20",
                    "21",
                    "22",
                    "23",
                    "24",
                    "25",
                    "26",
                    "27",
                    "28",
                    "29",
                    "30",
                    "31"
                )
                repeatBean.monthlyRegular = monthRegularDays
            } else {
                repeatBean.monthlyRegular = monthlyRegularDays.toTypedArray<String>()
            }


            // An empty random count is written as "1", for the monthly count here and the weekly
            // count below.
            if (monthlyRandomCount.isNotEmpty()) {
                repeatBean.monthlyRandom = monthlyRandomCount
            } else {
                repeatBean.monthlyRandom = "1"
            }


            // 每周规则重复
            if (weeklyRegularDays.isEmpty()) {
                val weekRegularDays =
                    arrayOf("1", "2", "3", "4", "5", "6", "7")
                repeatBean.weeklyRegular = weekRegularDays
            } else {
                repeatBean.weeklyRegular = weeklyRegularDays.toTypedArray<String>()
            }
            if (weeklyRandomCount.isNotEmpty()) {
                repeatBean.weeklyRandom = weeklyRandomCount
            } else {
                repeatBean.weeklyRandom = "1"
            }
            val gson = Gson()
            // The serialized bean is what refreshViews parses back in edit mode.
            val repeatJSON = gson.toJson(repeatBean)

            targetModel.repeatString = repeatJSON
            //重复类型单独存储
            targetModel.repeatType = repeatType

            // 更新到本地
            // 如果addTime存在，说明是编辑模式
            val timeInMillis = System.currentTimeMillis()
            // A non-zero addTime means the row already exists and is updated. Otherwise the row is
            // created with timeInMillis, which is also used below as the record's targetID. Edit
            // mode looks that record up by the target's addTime.
            if (targetModel.addTime != null && targetModel.addTime != 0L) {
                targetDao.updateTarget(targetModel)
            } else {
                targetDao.createTarget(targetModel, timeInMillis)
            }

            //判断是否在月日历视图显示
            val viewFilter = SpManager.monthViewFilter.split(",")
            // Month-view refresh is considered only when the saved filter list contains "1".
            if (viewFilter.contains("1")) {
                // 新建目标，或标题/重复规则有变更时刷新月视图
                var needRefresh = true
                // A new target always refreshes the month view. An edit refreshes it only when the
                // title or the serialized repeat rules differ from the values loaded at start.
                if (originalTarget != null) {
                    needRefresh = originalTarget?.title != targetModel.title
                        || originalTarget?.repeatString != targetModel.repeatString
                }
                if (needRefresh) {
                    EventBus.getDefault().post(MonthViewRefreshEvent())
                }
            }
            //修改引导状态
            if (
                SpManager.guideCreateGetUpEarlyState != 2) {
                // After any save, the guide state is set to 2.
                SpManager.guideCreateGetUpEarlyState =
                    2
            }
            // 新建时写入每日目标记录
            if (createMode == CreateMode.ADD && (dayTargetCount > 1 || dayTargetType != 4000)) {
                // Only a new target with a non-default daily rule gets a record. The unit is
                // stored only for the duration type. For example, the eight-glasses preset writes
                // maxValue 8, type "4000", unit "" and today's yyyyMMdd date.
                val record = TargetCountRecordModel()
                record.maxValue = dayTargetCount
                record.countRuleType = dayTargetType.toString()
                if (dayTargetType == 4001) {
                    record.unitValue = dayTargetUnit.toString()
                } else {
                    record.unitValue = ""
                }
                record.targetID = timeInMillis
                record.recordDate = TimeUtils.formatTime(timeInMillis, "yyyyMMdd")
                // The !! calls cannot fail, because both values were assigned just above.
                targetCountRecordDao.saveForDate(record.targetID!!, record.recordDate!!, record)
            }

            // The broadcast goes out before the UI post that sets RESULT_OK and closes the page.
            UpdateDataReceiver.sendUpdateBroadcast()
            ThreadUtils.runOnUiThread(Runnable {
                hideEditTexts()
                // The result code is set before finishPage, so the caller sees RESULT_OK.
                setResultCode(Activity.RESULT_OK)
                finishPage()
            })

            val activity: BaseActivity? = containerActivity
            // Runs on the background thread, possibly while the page is already closing.
            UpdateDataReceiver.notifyDataChanged()
        })
    }

    /** 编辑/新建两种模式 */
    enum class CreateMode { EDIT, ADD }

    companion object {
        /** Request code the create / edit page is started with (route zjzy://ui/target_custom). */
        @JvmStatic
        val requestCode = 1001
    }

    /**
     * Initialized during construction, in declaration order, like targetDao. Its place at the end
     * of the class does not matter, since it is first used in onViewCreated.
     */
    private var targetCountRecordDao: TargetCountRecordDao = DatabaseManager.getInstance().getDao(
        TargetCountRecordDao::class.java, TargetCountRecordModel::class.java
    ) as TargetCountRecordDao
}
