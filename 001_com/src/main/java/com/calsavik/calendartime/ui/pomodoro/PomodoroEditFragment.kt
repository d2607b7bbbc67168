/*
 * Edits an existing pomodoro or creates a new one. The page loads a stored PomodoroModel by its
 * add time and lets the user change the icon, color, title, note, duration, timing mode, priority,
 * bell and up to four reminder times, then writes the model back through PomodoroDao. Loaded or
 * default values live in the fragment's fields; refreshViews copies them into the widgets, and
 * savePomodoro copies them into model. Reminder times are kept twice, as string keys in
 * remindTimes and as TextView rows in the alarm container, and each add, change or removal updates
 * both. After saving, a TimeEditEvent is posted on EventBus, an update broadcast goes out, widgets
 * refresh and the page finishes with the add time as its result.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.AlarmReminderHelper
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ContextDialogRef
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.DialogInputCallback
import com.calsavik.calendartime.DurationCallback
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.ItemSelectCallback
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.PomodoroAddSource
import com.calsavik.calendartime.PriorityCallback
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.SoundPickerDialog
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeEditEvent
import com.calsavik.calendartime.TimeEditType
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentPomodoroEditBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.target.fragment.TargetIconsFragment
import com.calsavik.calendartime.utils.DialogQueueManager
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.timepicker.view.ReminderTimePicker
import com.calsavik.calendartime.widget.timepicker.view.ReminderTimePickerBuilder
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Future

/** 编辑（新建）番茄钟 */
class PomodoroEditFragment : BaseFragment(), View.OnClickListener {
    /**
     * Sets the status bar color and light mode as soon as the fragment is attached to its
     * container, before any view exists.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        C1Color@ run { setStatusBarColor(R.color.bg_color_light) }
        StatusBarHelper.setLightMode(containerActivity)
    }
    private var _binding: FragmentPomodoroEditBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has inflated the layout throws
     * because of the !! assertion.
     */
    val binding get() = _binding!!

    private lateinit var pageRootView: View

    private lateinit var saveView: TextView
    private lateinit var backView: View
    /**
     * Gates the save button. updateTitleState and refreshViews set it to true only when the
     * trimmed title is not empty, so a pomodoro can't be saved without a title.
     */
    private var canSave = false
    /**
     * Default icon and background names used for a new pomodoro. Loading, the icon page result or
     * the color dialog replace them, and savePomodoro stores them as logoNew and logoBackground.
     */
    private var logoName = "target_0_normal_alpha"
    private var logoBackground = "targetbgcolor_5"
    private lateinit var iconView: ImageView
    private lateinit var titleEdit: EditText
    private lateinit var contentEdit: EditText
    private lateinit var executionTimeContainer: ViewGroup
    private lateinit var alarmTimesContainer: LinearLayout
    private lateinit var addAlarmTimeView: TextView
    private lateinit var alarmSwitch: SwitchButton
    private lateinit var prioritySelectionContainer: LinearLayout
    private lateinit var priorityContentView: TextView
    private lateinit var chooserContainer: LinearLayout
    private lateinit var timeView: TextView
    private lateinit var bottomContainer: LinearLayout
    /**
     * Priority code: 4001, 4002 and 4003 show the low, medium and high labels, and any other
     * value, including this default, shows the no-priority label.
     */
    private var priorityType = 4000
    /**
     * Created lazily in addAlarmTimeView from the current context and reused for every reminder
     * row after that.
     */
    private var layoutInflater: LayoutInflater? = null
    private lateinit var timeImage: ImageView
    private lateinit var bellArrowRight: ImageView
    private lateinit var priorityRightArrow: ImageView
    private lateinit var bgColorRightArrow: ImageView
    private var title = ""
    private var describe = ""
    /**
     * 1 when the reminder switch is on and 0 when it is off; refreshViews turns it back into the
     * switch state.
     */
    private var remind = 1
    /**
     * Reminder times as one comma-joined string, as stored in the model; on load it is split into
     * remindTimes.
     */
    private var remindString = ""
    /**
     * Reminder time keys in the same order as the rows in the alarm container. addAlarmTimeView
     * uses this order to place each row, so the list must be updated before the row is added.
     */
    private var remindTimes: MutableList<String> = mutableListOf()
    /**
     * Pool of removed reminder rows. addAlarmTimeView takes the first pooled row before inflating
     * a new one, and a reused row keeps its earlier click listener.
     */
    private val alarmTimeViews: MutableList<TextView> = mutableListOf()
    /**
     * Key of the reminder row being edited, set by onAlarmTimeClick; onRemindTimeChanged removes
     * this key from remindTimes and then clears it.
     */
    private var selectedTimeString = ""
    private var selectedDate: Date = Date()
    /**
     * Pomodoro duration in minutes, shown through the minutes string and saved as model.maxValue.
     */
    private var maxValue: Long = 25
    /**
     * Display name and stored value of the bell. The name is the part of bellString before the
     * first '-', so the default "LovelyDays-16s" shows as "LovelyDays".
     */
    private var bellName: String = "Lovely Days"
    private var bellString: String = "LovelyDays-16s"
    /**
     * Background load of an existing pomodoro; a new call to loadPomodoroData cancels it first.
     */
    private var loadFuture: Future<*>? = null
    private val iconRequestCode = 2023
    private lateinit var pomodoroDao : PomodoroDao
    /**
     * Model being edited. It is replaced by the loaded record when one is found, so an existing
     * record keeps its addTime and savePomodoro updates it instead of creating a new one.
     */
    var model : PomodoroModel = PomodoroModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPomodoroEditBinding.inflate(inflater, container, false)
        pageRootView = binding.root
        // The DAO comes from the shared DatabaseManager and must exist before loadPomodoroData and
        // savePomodoro run.
        pomodoroDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java,PomodoroModel::class.java) as PomodoroDao
        return pageRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the add source so the SuccessAddTomato event in the save handler fires only for a
        // source set again before the next time the page opens.
        PomodoroAddSource.setSource("")
    }

    /**
     * Order matters: views must be found before listeners are bound, and both before
     * loadPomodoroData, which writes into those views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        bindListeners()
        loadPomodoroData()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // 返回按钮颜色
        ViewUtils.tintImage(binding.pomodoroTitleLayout.mBack, R.color.a2_font_main)
    }

    private fun bindViews() {
        backView = binding.pomodoroTitleLayout.root.findViewById<View>(R.id.mBack)
        saveView = binding.pomodoroTitleLayout.root.findViewById<View>(R.id.mRightGuide) as TextView
        saveView.visibility = View.VISIBLE
        saveView.text = ZjzyApplication.getApp().getString(R.string.Save)
        binding.pomodoroTitleLayout.root.findViewById<TextView>(R.id.mTitle).text = ZjzyApplication.getApp().getString(R.string.edit_the_pomodoro_clock)
        iconView = pageRootView.findViewById<View>(R.id.iv_icon) as ImageView
        titleEdit = pageRootView.findViewById<View>(R.id.et_title)as EditText
        contentEdit = pageRootView.findViewById<View>(R.id.et_content)as EditText
        executionTimeContainer = pageRootView.findViewById<View>(R.id.ll_execution_time)as ViewGroup
        alarmTimesContainer = pageRootView.findViewById<View>(R.id.ll_alarm_times)as LinearLayout
        addAlarmTimeView = pageRootView.findViewById<View>(R.id.tv_add_alarm_time)as TextView
        alarmSwitch = pageRootView.findViewById<View>(R.id.sw_alarm_state)as SwitchButton
        prioritySelectionContainer = pageRootView.findViewById<View>(R.id.ll_priority_selection)as LinearLayout
        priorityContentView = pageRootView.findViewById<View>(R.id.tv_priority_content)as TextView
        chooserContainer = pageRootView.findViewById<View>(R.id.ll_choose__bg)as LinearLayout
        timeView = pageRootView.findViewById<View>(R.id.tv_time) as TextView
        bottomContainer = pageRootView.findViewById<View>(R.id.ll_bottom_content) as LinearLayout
        timeImage = pageRootView.findViewById<View>(R.id.image_go) as ImageView
        bellArrowRight = pageRootView.findViewById<View>(R.id.bellArrowRight)as ImageView
        priorityRightArrow = pageRootView.findViewById<View>(R.id.img_priority_right_arrow)as ImageView
        bgColorRightArrow = pageRootView.findViewById<View>(R.id.img_choose_bg_color_right_arrow)as ImageView
        // When system reminders are always on, the bell name shows the system bell text; otherwise
        // the name is taken from bellString up to its first '-'.
        bellName = if (AlarmReminderHelper.alwaysEnabled()) {
            requireActivity().getString(R.string.text_system_bell)
        } else {
            bellString.substring(0, bellString.indexOf("-"))
        }
        binding.tvCustomCreateMusicName.text = bellName
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        backView.setOnClickListener(this)
        saveView.setOnClickListener(this)
        iconView.setOnClickListener(this)
        // 正/倒计时按钮
        binding.textCountdown.setOnClickListener(this)
        binding.textKeepTime.setOnClickListener(this)
        binding.llCustomCreateMusic.setOnClickListener(this)
        // The bell row is hidden here; its click handler stays bound for when it is shown.
        ViewUtils.setVisibility(binding.llCustomCreateMusic,View.GONE)
        executionTimeContainer.setOnClickListener(this)
        addAlarmTimeView.setOnClickListener(this)
        prioritySelectionContainer.setOnClickListener(this)
        chooserContainer.setOnClickListener(this)
        // 非默认皮肤时调整图标着色
        if(!AppConfig.getDefaultSkins().contains(SkinManager.getInstance().skinName)) {
            SkinManager.getInstance().skinName?.let {
                if(it.isNotEmpty()){
                    binding.img1.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.a4_font_secondary))
                    binding.img2.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.a4_font_secondary))
                    binding.img3.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.a4_font_secondary))
                    binding.img4.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.a4_font_secondary))
                    binding.img5.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.a4_font_secondary))
                    binding.img6.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.a4_font_secondary))
                    for (view in arrayOf(timeImage, bellArrowRight, priorityRightArrow, bgColorRightArrow)){
                        ViewUtils.tintDrawable(view,R.color.e8)
                    }
                }
            }

        }
        // Turning the switch on plays a sound, and every change runs updateAlarmState, which shows
        // or hides the reminder rows and may add a 12:00 default. Analytics fire only when the
        // switch's tag is "initStated".
        alarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SoundPlayer.play()
            }
            updateAlarmState()
            if(alarmSwitch.tag == "initStated"){
                Analytics.onEvent("TomatoEditPageClick"
                    , if(isChecked) "提醒-开" else "提醒-关"
                )
            }
        }
        titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit rechecks the title: it trims, limits the length to 16 and updates canSave
            // and the color of the save button.
            override fun afterTextChanged(s: Editable?) {
                updateTitleState()
            }
        })
        
        // 添加标题EditText的点击监听，统计"标题"
        titleEdit.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                Analytics.onEvent("TomatoEditPageClick", "标题")
            }
            false
        }
         
        contentEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters inserted by this change, so this toast appears
                // when one change, such as a paste, brings in more than 42 characters; the actual
                // cut happens in afterTextChanged.
                if (count > 42) {
                    AlertToast.show(
                        ZjzyApplication.getApp().getString(R.string.enter_up_to_42_characters),
                        backView, 500)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                limitContentLength()
            }
        })
        
        // 添加"对自己说"EditText的获得焦点统计
        contentEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                Analytics.onEvent("TomatoEditPageClick", "对自己说")
            }
        }
    }

    /**
     * 限制输入框长度
     */
    private fun limitContentLength() {
        // Keeps describe in step with the trimmed note and cuts it to 42 characters. Calling
        // setText starts the watcher again, but on that pass the text is already within the limit,
        // so it stops there. An empty or blank note leaves describe as it was.
        val maxLength = 42 // 最大输入长度
        if (contentEdit.text.toString().trim().isNotEmpty()) {
            describe = contentEdit.text.toString().trim()
            // 判断内容是否过长
            if (contentEdit.text.toString().trim().length > maxLength) {
                // 截取前maxLength个字符
                val content = contentEdit.text.toString().trim().substring(0, maxLength)
                describe = content
                contentEdit.setText(content)
                // 移动光标到输入框末尾
                contentEdit.setSelection(content.length)
                AlertToast.show(
                    ZjzyApplication.getApp().getString(R.string.enter_up_to_42_characters),
                    backView, 500
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result of the icon page started from the icon click with iconRequestCode.
        // Empty or missing extras keep the current icon or background, and the preview and the
        // switch tint are redrawn from the result.
        if (requestCode == iconRequestCode && data != null) {
            val logoName = data.getStringExtra("logo")
            if (logoName != null && logoName.isNotEmpty()) {
                this.logoName = logoName
            }
            val logoBackground = data.getStringExtra("logoBg")
            if (logoBackground != null && logoBackground.isNotEmpty()) {
                this.logoBackground = logoBackground
            }
            ImageLoader.loadLogo(iconView, null, this.logoName
                , this.logoBackground)
            ImageLoader.tintSwitch(alarmSwitch, this.logoBackground)
        }
    }

    override fun onClick(v: View?) {
        if (v == executionTimeContainer) {
            // Fast repeated taps are ignored so that only one duration dialog opens.
            if (LoadingHelper.isFastClick()) return
            DialogUtils.createDurationDialog(requireContext()
                , maxValue.toInt(), object : DurationCallback {
                    override fun onDurationSelected(i: Int) {
                        // A new duration also resets model.currentValue to 0, so saved progress
                        // does not carry over to the changed length.
                        maxValue = i.toLong()
                        timeView.text = ZjzyApplication.getApp().getString(
                            R.string.minutes, maxValue
                        )
                        model.currentValue = 0L
                    }
                }).show()
            
            // 统计"执行时间"
            Analytics.onEvent("TomatoEditPageClick", "时长")

        } else if(v == saveView) {
            // Saving does nothing while canSave is false, that is, while the title is blank.
            if(canSave){
                // 关闭软键盘
                (activity)?.let {
                    if (HyperLibUtils.isSoftInputShown(it)) {
                        HyperLibUtils.hideSoftInput(it)
                    }
                }
                if (PomodoroAddSource.getSource().isNotEmpty()) {
                    // 统计"添加番茄钟"
                    Analytics.onEvent("SuccessAddTomato", PomodoroAddSource.getSource())
                }
                savePomodoro()
                // 统计"保存"
                Analytics.onEvent("TomatoEditPageClick", "保存")
            }
        } else if (v == backView) {
            // 关闭软键盘
            (activity)?.let {
                if (HyperLibUtils.isSoftInputShown(it)) {
                    HyperLibUtils.hideSoftInput(it)
                }
            }
            finishPage()
            
            // 统计"返回"
            Analytics.onEvent("TomatoEditPageClick", "返回")
        } else if(v == chooserContainer) {
            // The color dialog goes through DialogQueueManager with weak references to the context
            // and the dialog, so it is shown in queue order. A confirmed color redraws the icon
            // and tints the switch; a null choice changes nothing.
            val dialog = DialogUtils.createLogoColorDialog(requireContext()
                , logoBackground, object : DialogInputCallback {
                override fun onConfirm(s: String?, data: String?) {
                    if (data != null) {
                        logoBackground = data
                        ImageLoader.loadLogo(iconView, null, logoName
                            , logoBackground)
                        ImageLoader.tintSwitch(alarmSwitch, logoBackground)
                    }
                }
            })
            DialogQueueManager.enqueue(ContextDialogRef(WeakReference(context), WeakReference(dialog)))
            
            // 统计"图标颜色"
            Analytics.onEvent("TomatoEditPageClick", "图标颜色")

        } else if (v == prioritySelectionContainer) {
            // On pick, the same code-to-label mapping as in refreshViews is applied directly to
            // the priority row; showNoPriority lets the user choose the no-priority option.
            DialogUtils.createPriorityDialog(requireContext(),
                priorityType, object : PriorityCallback {
                    override fun onPrioritySelected(type: Int) {
                        priorityType = type
                        priorityContentView.text = when (priorityType) {
                            4001 -> ZjzyApplication.getApp().getString(R.string.priority_content_low_hint)
                            4002 -> context?.resources?.getString(R.string.priority_content_medium_hint)
                            4003 -> context?.resources?.getString(R.string.priority_content_high_hint)
                            else -> context?.resources?.getString(R.string.priority_content_no_hint)
                        }
                    }
                }, showNoPriority = true).show()
            
            // 统计"优先级"
            Analytics.onEvent("TomatoEditPageClick", "优先级")

        } else if (v == iconView) {
            // Opens the icon page with the current icon and background; its answer comes back in
            // onActivityResult under iconRequestCode.
            val args = Bundle()
            args.putString("logo", logoName)
            args.putString("logoBg", logoBackground)
            ContainerActivity.startForResult(
                requireActivity(), TargetIconsFragment::class.java, args, iconRequestCode,
                2
            )
            
            // 统计"图标设置"
            Analytics.onEvent("TomatoEditPageClick", "图标设置")
        } else if (v == addAlarmTimeView) {
            showAddAlarmTimePicker()
            
            // 统计"添加提醒时间"
            Analytics.onEvent("TomatoEditPageClick", "提醒-添加提醒时间")

        }  else if (v == binding.textCountdown) {
            setCountDownMode(true)
            Analytics.onEvent("TomatoEditPageClick", "倒计时")

        } else if (v == binding.textKeepTime) {
            setCountDownMode(false)
            Analytics.onEvent("TomatoEditPageClick", "正计时")

        } else if (v == binding.llCustomCreateMusic) {
            Analytics.onEvent("TomatoEditPageClick", "铃声")
            // The sound picker needs a live fragment, because it casts the context to an Activity.
            // The chosen name and data replace bellName and bellString, which savePomodoro stores.
            if (!ActivityStateUtil.isFragmentAlive(this)) return
            val mSoundPickerDialog = SoundPickerDialog(context as Activity, bellName)
            mSoundPickerDialog.setOnSelectListener(object : ItemSelectCallback {
                override fun onItemSelected(data: String, name: String) {
                    binding.tvCustomCreateMusicName.text = name
                    bellName = name
                    bellString = data

                }
            })
            mSoundPickerDialog.show()
        }


    }

    /**
     * 设置倒计时模式
     *
     * @param isCountDown 是否是倒计时
     */
    private fun setCountDownMode(isCountDown: Boolean) {
        // The selected mode's button is disabled and bold, the other stays enabled. savePomodoro
        // reads this back: textCountdown enabled means count-up is selected, which is saved as
        // type 1. The duration text and its arrow show only in countdown mode.
        binding.textCountdown.isEnabled = !isCountDown
        binding.textKeepTime.isEnabled = isCountDown
        binding.textCountdown.typeface = if (isCountDown) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.textKeepTime.typeface = if (!isCountDown) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        //时长
        ViewUtils.setVisible(binding.tvTime,isCountDown)
        //时长右侧的箭头
        ViewUtils.setVisible(binding.imageGo,isCountDown)
    }

    /**
     * 更新标题状态
     */
    private fun updateTitleState() {
        // A non-empty trimmed title is cut to 16 characters if needed, which enables saving and
        // colors the save button with the theme color; a blank title disables saving and greys the
        // button. setText runs this method again, but the second pass finds 16 characters or
        // fewer.
        if (titleEdit.text.toString().trim().isNotEmpty()) {
            title = titleEdit.text.toString().trim()
            if (titleEdit.text.toString().trim().length > 16) {
                title = titleEdit.text.toString().trim().substring(0, 16)
                titleEdit.setText(title)
                titleEdit.setSelection(title.length)
                AlertToast.show(
                    ZjzyApplication.getApp().getString(R.string.enter_up_to_16_characters),
                          backView, 500)
            }
            saveView.setTextColor(ColorUtils.getColor(requireContext(), R.color.a1_theme_main))
            canSave = true
        } else {
            saveView.setTextColor(resources.getColor(R.color.a8_font_btn_un))
            canSave = false
        }
    }

    /**
     * 保存番茄钟任务
     */
    fun savePomodoro() {
        // 统计"添加番茄钟"
        Analytics.onEvent("addPomodoro")
        // Copies every edited field from the fragment into model before it is persisted; model
        // values not set here stay as they were loaded.
        Analytics.onEvent("番茄钟列表页", "添加番茄钟", "${title},${timeView.text}")
        model.logoNew = logoName
        model.logoBackground = logoBackground
        model.priorityType = priorityType
        model.title = title
        model.describe = describe
        model.remind = remind
        // 构建提醒字符串
        if (remindTimes.size > 0) {
            remindString = ""
            for (remindTime in remindTimes) {
                remindString += "$remindTime,"
            }
            if (!remindString.isNullOrBlank()) {
                remindString = remindString.substring(0, remindString.length - 1)
            }
            model.remindString = remindString
        }else{
            model.remindString = ""
        }
        model.bellString = bellString
        model.maxValue = maxValue
        model.unitValue = "5000"
        // Disabled textCountdown means countdown is selected (see setCountDownMode), so countdown
        // saves as 0 and count-up as 1.
        model.type = if (binding.textCountdown.isEnabled) 1 else 0
        model.tomatoType = 1000
        val time = System.currentTimeMillis()
        val kt = TimeEditEvent()
        if (model.remind!=null && model.remind  == 1){
            kt.setRemind(true)
        }else{
            kt.setRemind(false)
        }
        // A model without an add time is new: its progress is zeroed and createPomodoro stores it
        // with the current time, and the add time it returns is posted as an ADD event. A model
        // with an add time is updated in place and posted as an EDIT from the edit page.
        if(model.addTime==null || model.addTime  == 0L){
            model.currentValue = 0L
            val addTime = pomodoroDao.createPomodoro(model, time)
            kt.setAddTime(addTime)
            kt.setEditType(TimeEditType.ADD)
        }else {
            pomodoroDao.updatePomodoro(model)
            kt.setAddTime(model.addTime)
            kt.setEditType(TimeEditType.EDIT)
            kt.setFrom("editPage")
        }
        // Listeners are told through EventBus and the update broadcast before the page closes.
        EventBus.getDefault().post(kt)
        UpdateDataReceiver.sendUpdateBroadcast()
        // Finishing is posted to the UI thread because it touches the activity and the widgets.
        activity?.runOnUiThread {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        activity?.let { WidgetDataManager.updatePomodoroWidgets(it) }
        val intent = Intent()
        // The result carries the model's add time, or 0 when the model has none.
        intent.putExtra("addTime", model.addTime?.toLong() ?: 0L)
        activity?.setResult(Activity.RESULT_OK, intent)
        finishPage()
    }

    /**
     * 更新闹钟状态
     */
    fun updateAlarmState() {
        // Switching on shows the reminder rows and, when no reminder exists yet in either form,
        // adds a 12:00 key and its row. Switching off only hides the rows and keeps the keys, so
        // they are saved unchanged.
        if (alarmSwitch.isChecked) {
            remind = 1
            alarmTimesContainer.visibility = View.VISIBLE
            if (remindString.isEmpty() && remindTimes.isEmpty()) {
                remindTimes.add("12:00")
                addAlarmTimeView("12:00")
            }
        } else {
            remind = 0
            alarmTimesContainer.visibility = View.GONE
        }
    }

    private fun loadPomodoroData() {
        // A missing argument reads as 0, so both a missing and a zero add time open the page for a
        // new pomodoro with default values, and the title gets focus and the keyboard after 300
        // ms.
        val addTime = arguments?.getLong(ARG_ADD_TIME)
        if (addTime == null || addTime == 0L) {
            // 刷新视图
            refreshViews()
            // 延迟弹出软键盘
            refreshViewsSimpleDelayed(300)
            return
        }

        // Cancels a load that is still pending before starting a new one.
        loadFuture.also { if (it?.isCancelled != true) loadFuture?.cancel(true) }

        // The database read runs on a background thread and fills the fields there. Views are
        // touched only in the UI-thread block, which returns early if the fragment is no longer
        // alive.
        loadFuture = ThreadUtils.runInBackground {
            val loaded = pomodoroDao.findByAddTime(addTime)
            if (loaded != null) {
                model = loaded
                model.let {
                    // These fields are required in a stored record; a null value here throws. The
                    // note and the reminder string fall back to empty.
                    logoBackground = it.logoBackground!!
                    logoName = it.logoNew!!
                    priorityType = it.priorityType!!
                    title = it.title!!
                    describe = it.describe ?: ""
                    maxValue = it.maxValue!!
                    remind = it.remind!!
                    remindString = it.remindString ?: ""
                    val bellStr = it.bellString
                    if (bellStr != null && bellStr.isNotEmpty()) {
                        bellString = bellStr
                        val index = bellString.indexOf("-")
                        bellName = bellString.substring(0, index)
                    }
                    // Blank pieces of the stored string are skipped. A record with no reminder
                    // string gets a 12:00 key, so switching its reminder on shows that time.
                    if (remindString.isNotEmpty()) {
                        val strings = remindString.split(",")
                        for (s in strings) {
                            if (s.isNullOrBlank()) {
                                continue
                            }
                            remindTimes.add(s)
                        }
                    }else{
                        remindTimes.add("12:00")
                    }
                }
            }
            ThreadUtils.runOnUiThread {
                // 确保Fragment仍然可用
                if (!ActivityStateUtil.isFragmentAlive(this)) {
                    return@runOnUiThread
                }
                if (remindTimes.isNotEmpty()) {
                    // With four stored times the add button is hidden, matching the limit used
                    // when adding.
                    if (remindTimes.size == 4) {
                        addAlarmTimeView.visibility = View.GONE
                    }
                    // Rows are added in the stored order, and addAlarmTimeView places each at its
                    // index in remindTimes.
                    for (time in remindTimes) {
                        addAlarmTimeView(time)
                    }
                }

                // 刷新视图
                refreshViews()
            }
        }
    }

    /**
     * 刷新页面各项显示
     */
    fun refreshViews() {
        // Writes the current field values into the views; it runs for new pages with defaults and
        // after a load. Setting the title text goes through the title watcher, which also updates
        // canSave.
        ImageLoader.loadLogo(iconView, null, logoName, logoBackground)
        ImageLoader.tintSwitch(alarmSwitch, logoBackground)
        context?.let { ViewUtils.applySwitchTheme(alarmSwitch, it) }
        priorityContentView.text = when (priorityType) {
            4001 -> ZjzyApplication.getApp().getString(R.string.priority_content_low_hint)
            4002 -> context?.resources?.getString(R.string.priority_content_medium_hint)
            4003 -> context?.resources?.getString(R.string.priority_content_high_hint)
            else -> context?.resources?.getString(R.string.priority_content_no_hint)
        }
        titleEdit.setText(title)
        if (title.trim().isNotEmpty()) {
            canSave = true
            saveView.setTextColor(ColorUtils.getColor(requireContext(), R.color.a1_theme_main))
        }
        if (describe.isNotEmpty()) {
            contentEdit.setText(describe)
        }
        timeView.text = ZjzyApplication.getApp().getString(R.string.minutes, maxValue)
        if (remind == 0) {
            alarmSwitch.isChecked = false
            alarmTimesContainer.visibility = View.GONE
        } else {
            alarmTimesContainer.visibility = View.VISIBLE
            alarmSwitch.isChecked = true
        }
        // model.type 1 selects count-up, any other value selects countdown.
        setCountDownMode(model.type != 1)
        // The bell name is derived again from bellString here, so a name set during loading is
        // replaced by the same rule as in bindViews.
        bellName = if (AlarmReminderHelper.alwaysEnabled()) {
            requireActivity().getString(R.string.text_system_bell)
        } else {
            bellString.substring(0, bellString.indexOf("-"))
        }
        binding.tvCustomCreateMusicName.text = bellName
    }

    /**
     * 延迟让标题输入框获取焦点并弹出软键盘
     */
    private fun refreshViewsSimpleDelayed(delayMs: Long) {
        // Posted on the title field so focus is requested after layout; a fragment that is gone by
        // then is skipped.
        titleEdit.postDelayed({
            // 确保Fragment仍然可用
            if (!ActivityStateUtil.isFragmentAlive(this)) {
                return@postDelayed
            }

            // 设置焦点并显示软键盘
            titleEdit.requestFocus()

            HyperLibUtils.showSoftInput(requireActivity())
        }, delayMs)
    }

    /**
     * 修改提醒时间的时间选择器
     */
    fun createTimePicker(): ReminderTimePicker? {
        // Picker used to edit an existing reminder row. It has a delete option, and its change and
        // delete events go to onRemindTimeChanged and onRemindTimeRemove with the row set by
        // setTargetView.
        return ReminderTimePickerBuilder(context) { _, _ -> }
            .setOnTimeSelectChangeListener { _ -> }
            .setOnTimeChangeListener { date, v, press24hour -> onRemindTimeChanged(date, v, press24hour) }
            .setOnDeleteListener { v -> onRemindTimeRemove(v) }
            .setLoop(true).setOutSideCancelable(true).setShowDelete(true).setDialog(true).build()
    }


    /**
     * 更新提醒标题
     */
    private fun onRemindTimeChanged(date: Date?, v: View?, press24:Boolean) {
        // timeString is the stored key and remindItem is the text shown on the row, both formatted
        // from the picked date with the current 12-hour setting.
        var timeString: String = TimeUtils.formatHourMinute(date!!, press24,ZjzyApplication.isHour12)
        val remindItem: String = TimeUtils.formatTimeOfDate(date, press24, ZjzyApplication.isHour12).trim()
        if (selectedTimeString.isNotEmpty()) {
            // 统计"修改提醒时间"

            Analytics.onEvent("TomatoEditPageClick", "提醒-修改提醒时间")
        }
        Logger.debug("pomodoro") {
            "remindData->" + remindTimes + " mSeleTimeString->" + selectedTimeString + " "
        }
        // The old key saved by onAlarmTimeClick is removed and the new key is appended to the end
        // of the list, without the sort done when adding.
        remindTimes.remove(selectedTimeString.trim())
        Logger.debug("pomodoro") { "remindData->$remindTimes" }
        selectedTimeString = ""
        remindTimes.add(timeString)
        val textView = v as TextView
        textView.text = remindItem
        Logger.debug("pomodoro") { "remindData->$remindTimes" }
    }
    /**
     * The removed row goes into the reuse pool. In 12-hour mode its displayed text is turned back
     * into the stored key before removal, so the right entry leaves remindTimes.
     */
    private fun onRemindTimeRemove(v: View) {
        alarmTimeViews.add(v as TextView)
        var timeString = v.text.trim().toString()
        if (ZjzyApplication.isHour12) {
            val isAm = TimeUtils.containsAmMarker(timeString)
            timeString = TimeUtils.convertHourFormat(timeString, isAm, ZjzyApplication.isHour12)
        }
        remindTimes.remove(timeString)
        val parent = v.parent
        val targetParentView = if (parent is ViewGroup) parent else null
        targetParentView?.removeView(v)
        //如果移除了一个闹钟则把添加按钮显示出来
        if (remindTimes.size < 4) {
            addAlarmTimeView.visibility = View.VISIBLE
        }
    }


    /**
     * 添加闹钟时间选择器中确保区分24小时和12小时制
     */
    fun createAlarmTimePicker(): ReminderTimePicker? {
        // Picker for adding a new reminder; it has no delete option and its result goes to
        // addAlarmTimeViewIfPress24HOUR.
        return ReminderTimePickerBuilder(context) { _, _ -> }
            .setOnTimeSelectChangeListener { _ -> }
            .setOnTimeChangeListener { date, v, press24hour -> addAlarmTimeViewIfPress24HOUR(date, v, press24hour) }
            .setOnCancelListener { _ -> }
            .setLoop(true).setOutSideCancelable(true).setDialog(true).build()
    }

    /**
     * Enforces at most four unique reminders. With up to two keys a new time is added; with three,
     * adding the fourth also hides the add button; with four or more nothing happens. A duplicate
     * gets a toast instead. Keys are sorted before the row is placed, so the row index follows the
     * sorted order.
     */
    private fun addAlarmTimeViewIfPress24HOUR(date: Date?, v: View?, press24:Boolean ) {
        val time = TimeUtils.formatHourMinute(date!!, press24,ZjzyApplication.isHour12)
        val size = remindTimes.size
        if (size < 3) {
            if (remindTimes.contains(time)) {
                AlertToast.show(
                    ZjzyApplication.getApp().getString(R.string.text_remind_exist_no_repeat_add),
                    backView, 500)
            } else {
                remindTimes.add(time)
                remindTimes.sort()
                addAlarmTimeView(time)

            }
        } else if (remindTimes.size == 3) {
            if (remindTimes.contains(time)) {
                AlertToast.show(
                    ZjzyApplication.getApp().getString(R.string.text_remind_exist_no_repeat_add),
                    backView, 500)

            } else {
                addAlarmTimeView.visibility = View.GONE
                remindTimes.add(time)
                remindTimes.sort()
                addAlarmTimeView(time)
            }
        }
    }

    /**
     * 在提醒时间列表中添加新的提醒时间
     */

    fun addAlarmTimeView(timer: String) {
        // Without a context no inflater can be made, so no row is added.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context)
        }
        if (layoutInflater == null) {
            return
        }
        try {
            val timeView: TextView
            // A pooled row is reused if one exists; otherwise a new row is inflated with secondary
            // text color and a click handler that opens the edit picker.
            if (alarmTimeViews.size == 0) {
                timeView = layoutInflater!!.inflate(R.layout.item_target_custom_timer, null) as TextView
                timeView.setTextColor(ColorUtils.getColor(context, R.color.a4_font_secondary))
                timeView.setOnClickListener { v -> onAlarmTimeClick(v) }
            } else {
                timeView = alarmTimeViews[0]
                alarmTimeViews.removeAt(0)
            }
            // Keys with a colon are shown in 12- or 24-hour form per the app setting; any other
            // text is shown as given.
            if (timer.contains(":")) {
                timeView.text = TimeUtils.toAmPmHourMinute(
                    timer,
                    ZjzyApplication.isHour12
                )
            } else {
                timeView.text = timer
            }
            // The row goes at the time's sorted index plus one, as the add button comes first in
            // the container. A time missing from the list is appended instead.
            val indexOf = remindTimes.indexOf(timer)
            if (indexOf == -1) {
                alarmTimesContainer.addView(timeView)
            } else {
                if (alarmTimesContainer.childCount < 5) {
                    alarmTimesContainer.addView(timeView, indexOf + 1)
                } else {
                    alarmTimesContainer.addView(timeView, indexOf)
                }
            }
            val layoutParams = timeView.layoutParams as LinearLayout.LayoutParams
            // Every row gets a 20 dp right margin for spacing between times.
            layoutParams.setMargins(0, 0, DimenUtils.dpToPxInt(20), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击添加时间-弹出时间选择器
     */
    fun showAddAlarmTimePicker() {
        // Opens the add picker seeded from the year, month, day, hour and minute fields of
        // selectedDate.
        val pvTime: ReminderTimePicker? = createAlarmTimePicker()
        val date = selectedDate
        val calendar = Calendar.getInstance()
        calendar.set(
            date.year + 1900, date.month + 1
            , date.date, date.hours, date.minutes
        )
        pvTime?.setDate(calendar)
        pvTime?.show()
    }

    /**
     * 点击提醒时间-弹出时间修改选择器
     */
    private fun onAlarmTimeClick(v: View) {
        // Parses the tapped row's text back into hour and minute. If it contains the morning
        // marker the hour is converted to 24-hour form, and the joined result is kept as
        // selectedTimeString so the change handler can replace that key.
        val timeView = v as TextView
        val timeText = timeView.text.toString()
        val amTime = TimeUtils.extractHour(timeText)
        val time = TimeUtils.extractMinute(timeText)
        val finalTimeInfo = timeText.contains(resources.getString(R.string.morning))
        val twentyFourHour: String = TimeUtils.convertHour(
            finalTimeInfo, amTime.toIntOrNull(),
            ZjzyApplication.isHour12
        ).toString()
        selectedTimeString = TimeUtils.joinHourMinute(twentyFourHour, time)
        val pvTime: ReminderTimePicker? = createTimePicker()
        val date = selectedDate
        val calendar = Calendar.getInstance()
        // The picker starts at the row's time when both parts were parsed, and otherwise at the
        // time of selectedDate.
        if (twentyFourHour.isNotEmpty() && time.isNotEmpty()) {
            calendar.set(
                date.year + 1900, date.month + 1
                , date.date, twentyFourHour.toInt(), time.toInt()
            )
        } else {
            calendar.set(
                date.year + 1900, date.month + 1
                , date.date, date.hours, date.minutes
            )
        }
        pvTime?.setDate(calendar)
        pvTime?.show()
        // The row is given to the picker so change and delete events update or remove this exact
        // row.
        pvTime?.setTargetView(timeView)
    }

    companion object {
        /**
         * Argument key for the add time of the pomodoro to edit; a missing or zero value opens the
         * page for a new pomodoro.
         */
        const val ARG_ADD_TIME: String = "add_time"
    }

}
