/*
 * Runs one screen with two tabs, a birthday form and a schedule form, and saves whichever tab is
 * active as a BirthScheduleModel or a ScheduleModel. onViewCreated registers with EventBus, binds
 * the click and text listeners, seeds the times from the arguments and opens the birthday tab.
 * Pickers, dialogs and text watchers write their results into this fragment's fields and labels,
 * and the validators keep the titles trimmed, capped and reflected in canSubmit. The add button
 * calls save(), which fills the model for the tab chosen by scheduleMode. A background Runnable
 * then writes the model through its DAO, posts a ScheduleEvent and an update broadcast, and
 * returns to the UI thread to set the result and close the page.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.ContextDialogRef
import com.calsavik.calendartime.utils.DialogQueueManager
import com.calsavik.calendartime.utils.ContactPickerHelper
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ActionResponder
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.calsavik.calendartime.MusicSelectDialog
import com.calsavik.calendartime.OnMusicSelectListener
import com.calsavik.calendartime.CalendarPermissionGrantedEvent
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.GuideManager
import com.calsavik.calendartime.GuideType
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.DialogInputCallback
import com.calsavik.calendartime.ScheduleTagListener
import com.calsavik.calendartime.RemindTimeCallback
import com.calsavik.calendartime.BirthPhoneEvent
import com.calsavik.calendartime.PriorityCallback
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RemindDialog
import com.calsavik.calendartime.ScheduleRepeatDialog
import com.calsavik.calendartime.RepeatSelectCallBack
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleDateUtils
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TagSelectDialog
import com.calsavik.calendartime.TagSelectListener
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentBirthCreateBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreStatusDialog
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import java.lang.ref.WeakReference
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


/**
 * Acts as the click listener for every tappable row in the layout, and onClick dispatches on the
 * view id. Most state lives in plain fields rather than in the views, so each picker or dialog
 * reads the current field value when it opens and writes the new value back when it confirms.
 */
class CreateBirthAndScheduleFragment : BaseFragment(),View.OnClickListener{
    /**
     * Begin time handed to ScheduleRepeatDialog as its base. It follows scheduleBeginTime in
     * initFromArguments and in every range change.
     */
    private var baseBeginTime=0L
    /**
     * Lower bound for the repeat-end picker. When it is 0, the ll_schedule_repeat_over_in_birth
     * handler replaces it with scheduleEndTime before the picker opens.
     */
    private var repeatEndTime=0L
    /**
     * Formatted as yyyyMMdd to key per-occurrence completion when the schedule repeats.
     */
    private var occurrenceDate=0L
    private var focusField: String = "title"
    private var remindDialog: RemindDialog? = null
    private var repeatDialog: ScheduleRepeatDialog? = null

    private var tagDialog: TagSelectDialog? = null
    private var bellDialog: MusicSelectDialog? = null
    /**
     * Both DAOs are taken from the DatabaseManager singleton when the fragment is constructed.
     * They are called only from the background Runnables and from cancelTagIO.
     */
    private val scheduleDao: ScheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    /**
     * A single instance that lives for the whole fragment. saveSchedule fills it, and scheduleIO
     * and cancelTagIO write this same object, so tag changes made before saving stay on it.
     */
    private val scheduleModel = ScheduleModel()
    /**
     * Priority codes handled by PriorityListener are 4001 to 4003. The starting 4000 falls into
     * its else branch, the no-priority hint.
     */
    private var priority = 4000
    private var birthScheduleDao =
        DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
    /**
     * Filled by saveBirthday just before birthdayIO writes it, and read back by onClick to decide
     * whether the notification guide sees a reminder.
     */
    private var birthModel = BirthScheduleModel()

    // 出生序列
    private var birthTitle = ""
    private var birthPhone = ""
    /**
     * birthBell holds the display name shown in the bell dialog, and birthBellString holds the
     * data value that gets stored. MusicSelectDialog's onSelect sets both together.
     */
    private var birthBell = "默认提示音"
    private var birthBellString = "默认提示音-4s"
    /**
     * Passed to RemindDialog as its all-day string and overwritten by that dialog's callback.
     * Birthday reminders always use the all-day form.
     */
    private var birthRemindTypeString = "无"
    /**
     * Time of day for a birthday reminder, in HH:mm form, fed to and returned by the birthday
     * RemindDialog.
     */
    private var birthRemindTime = "20:00"//生日提醒时间
    private var birthRemind: Int = 0

    /**
     * Millisecond timestamp of the chosen birthday. initFromArguments seeds it with 1990 plus the
     * selected month and day, and onBirthdayDateSelected replaces it.
     */
    private var birthdayTime: Long = 0L
    private var lunar: Boolean = false
    private var ignoreYear: Boolean = false
    private var birthRemindDialog: RemindDialog? = null
    /**
     * True while the schedule tab is active. save(), onRequestPermissionsResult and the add-button
     * guide check all branch on it. It starts true, but onViewCreated switches to the birthday
     * tab, which sets it to false.
     */
    private var scheduleMode = true
    /**
     * Duration in milliseconds of the tab scale animation in animateTabs.
     */
    private var animDuration = 50L
    /**
     * Used by the schedule picker only as a fallback when scheduleBeginTime or scheduleEndTime is
     * not usable. 1800000 ms is 30 minutes, so the default end is half an hour after the default
     * begin.
     */
    private var defaultBeginTime = ScheduleDateUtils.getDefaultTime()
    private var defaultEndTime = ScheduleDateUtils.getDefaultTime() + 1800000
    /**
     * These hold the schedule range actually saved. For all-day ranges onScheduleRangeChanged
     * widens them to the start and end of the day.
     */
    private var scheduleBeginTime: Long = 0
    private var scheduleEndTime: Long = 0
    /**
     * 1 when a reminder is set, 0 otherwise. It is written by the remind dialog callback and by
     * onScheduleRangeChanged, which recomputes it from the stored reminder string whenever all-day
     * mode may have changed.
     */
    private var remind: Int = 0

    /**
     * 10 is the value this code pairs with the 无重复 label. onScheduleRangeChanged resets it to 10
     * when the range is too long for the current repeat type.
     */
    private var repeatType = 10
    private var customRepeatString: String = ""
    private var bellString = "默认提示音"
    //是否结束重复
    private var notEnd: Int = 1
    /**
     * Null until a repeat end is picked. The notEnd field above it is 1 while the repeat has no
     * end, and onRepeatEndChanged sets it to 0 when an end date is enabled.
     */
    private var endRepeatDate:Long ?=null
    private var scheduleBellString = "默认提示音-4s"
    /**
     * Holds the selected tag's addTime, not its title. It is passed to TagSelectDialog and reset
     * to 标签 when the tag is cleared.
     */
    private var tagName = "标签"
    /**
     * The trimmed schedule title, capped at 48 characters by validateTitle.
     */
    private var listingContent = ""
    private var listingNote = ""
    /**
     * Reminder text for timed schedules, while allDayRemindString and allDayRemindTime hold the
     * all-day variant. Both sets are kept so that switching all-day on or off in the picker can
     * restore the matching reminder.
     */
    private var remindString: String = "无"
    private var allDayRemindString: String = ""
    private var allDayRemindTime: String = "09:00"
    private var allDay: Boolean = false

    // 回车键收起键盘
    private val enterKeyListener = View.OnKeyListener { _, keyCode, _ ->
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Consumes every ENTER key event, down and up, so no newline reaches the field and the
            // keyboard closes instead. Any other key returns false and is handled normally.
            hideKeyboard(getViewBinding().etScheduleTitle)
            true
        } else {
            false
        }
    }
    /**
     * Kept in fields, like the other dialogs, so that onDetach can dismiss whichever one is still
     * showing.
     */
    private var birthBellDialog: MusicSelectDialog? = null

    // 记录完成状态
    private var finished: Boolean = false

    /**
     * Stored into scheduleModel.repeatText on save.
     */
    private var repeatText: String = "无"

    /**
     * Name of the chosen month background. It keys TagLogoRepository.monthBgColorResIds and is
     * saved as scheduleModel.monthBackground.
     */
    private var monthBackground: String? = null

    /**
     * Non-null only between onCreateView and onDestroyView. getViewBinding asserts it, so view
     * access from late callbacks needs the isFragmentAlive guards used throughout.
     */
    private var binding: FragmentBirthCreateBinding? = null

    /**
     * The running tab animation, cancelled before a new one starts so that two scale animations
     * never fight over the same views.
     */
    private var tabAnimator: AnimatorSet? = null

    /**
     * Non-null for 300 ms after the phone-book route is dispatched, which drops repeated taps
     * within that window.
     */
    private var phoneRoute: ActionResponder?= null

    /**
     * Snapshot of the add button's caption, taken in save(). The background savers compare it with
     * 添加 to choose the event action they post.
     */
    private var addCaption = ""

    // 是否可以提交
    var canSubmit = false
    /**
     * Sets the status bar colour and style as soon as the fragment is attached to its
     * ContainerActivity.
     */
    override fun attachContainer(parent: ContainerActivity) {
        super.attachContainer(parent)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.applyStyle(parent)
    }

    // region 时间选择控件
    @SuppressLint("SetTextI18n")
    private fun showBirthTab(): TimePickerView? {
        // Builds, but does not show, a date picker for the birthday that starts from the current
        // lunar and ignoreYear flags. The caller sets the date and shows it, and the result
        // arrives in onBirthdayDateSelected.
        return TimePickerBuilder(
            context
        ) { _, _ ->
        }
            .setTimeSelectChangeListener { }
            .setDateSelectListener { date, isLunar, isIgnoreYear ->
                onBirthdayDateSelected(date, isLunar, isIgnoreYear)
            }
            .isDialog(true)
            .setAllDay(true)
            .setTitleVisible(true)
            .setShowIgnoreYear(true)
            .setLunar(lunar)
            .setIgnoreYear(ignoreYear)
            .addOnCancelClickListener { }
            .build()
    }

    // 时间选择器
    @SuppressLint("SetTextI18n")
    private fun createBirthTimePicker(): TimePickerView? {
        // Builds the repeat-end picker in repeat-end mode. Its result, a date plus an enabled
        // flag, goes to onRepeatEndChanged.
        return TimePickerBuilder(
            context
        ) { _, _ ->
        }
            .setTimeSelectChangeListener { }
            .setRepeatEndSelectListener { date, timeEnd ->
                onRepeatEndChanged(date, timeEnd)
            }
            .isDialog(true)
            .setRepeatEndMode(true)
            .setTitleVisible(false)
            .addOnCancelClickListener { }
            .build()
    }

    @SuppressLint("SetTextI18n")
    private fun createScheduleTimePicker(): TimePickerView? {
        // Builds the schedule range picker in range mode, starting all-day if the current range is
        // all-day. The chosen begin, optional end and all-day flag go to onScheduleRangeChanged.
        return TimePickerBuilder(
            context
        ) { _, _ ->
        }
            .setTimeSelectChangeListener { }
            .setScheduleTimeListener { beginDate, endDate, start ->
                onScheduleRangeChanged(beginDate, endDate, start)
            }
            .isDialog(true)
            .setAllDay(allDay)
            .setTitleVisible(true)
            .setScheduleRangeMode(true)
            .addOnCancelClickListener { }
            .build()
    }
// endregion

    // region 初始化View事件
    private fun bindListeners() {
        // Called once from onViewCreated, before initFromArguments, so that the watchers are
        // already attached when the arguments set text and focus.
        getViewBinding().layoutTop.addText.setOnClickListener(this)

        getViewBinding().layoutTop.backIcon.setOnClickListener(this)
        getViewBinding().layoutTop.birthTopContainer.setOnClickListener(this)
        getViewBinding().layoutTop.scheduleTopContainer.setOnClickListener(this)
        getViewBinding().ivScheduleTitleCheckInBirth.setOnClickListener(this) // 任务设置完成图标
        getViewBinding().llScheduleTimeInBirth.setOnClickListener(this)
        getViewBinding().llScheduleNotificationInBirth.setOnClickListener(this)
        getViewBinding().llScheduleRepeatInBirth.setOnClickListener(this)
        getViewBinding().llEditBg.setOnClickListener(this)
        getViewBinding().llScheduleClockInBirth.setOnClickListener(this)
        getViewBinding().llScheduleAddStatusInBirth.setOnClickListener(this)
        getViewBinding().llScheduleRepeatOverInBirth.setOnClickListener(this)

        // The note field shares the same ENTER listener, so it also cannot take a newline from the
        // hardware or IME enter key.
        getViewBinding().etScheduleTitle.setOnKeyListener(enterKeyListener)
        getViewBinding().etScheduleNote.setOnKeyListener(enterKeyListener)
        getViewBinding().llPrioritySelection.setOnClickListener(this)

        // Validation runs after each edit, so canSubmit and the add button's colour always follow
        // the schedule title's current text.
        getViewBinding().etScheduleTitle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // validateTitle may call setText to truncate, which fires this watcher again. The
            // second pass sees 48 characters or fewer, so the recursion stops after one extra
            // call.
            override fun afterTextChanged(mEditable: Editable?) {
               validateTitle()
            }

        })
        // Keeps listingNote in step with the note field. Unlike the title watcher, it does not
        // touch canSubmit.
        getViewBinding().etScheduleNote.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateNote()
            }

        })

        // region 出生序列
        getViewBinding().llBirthTime.setOnClickListener(this)
        getViewBinding().llBirthNotification.setOnClickListener(this)
        getViewBinding().llBirthBell.setOnClickListener(this)

        // The address link opens a contact picker, while the phone-number and title labels switch
        // back to their edit fields when tapped.
        getViewBinding().tvBirthPhoneAddress.setOnClickListener(this)
        getViewBinding().tvBirthPhoneNum.setOnClickListener(this)
        getViewBinding().tvBirthTitle.setOnClickListener(this)
        getViewBinding().etBirthTitle.setOnKeyListener(enterKeyListener)
        getViewBinding().etBirthPhone.setOnKeyListener(enterKeyListener)

        // Drives canSubmit while the birthday tab is open. Text set by applyBirthPhone also passes
        // through here.
        getViewBinding().etBirthTitle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateBirthTitle()

            }

        })

        // Keeps birthPhone in step with the phone field, including clearing it when the field is
        // emptied.
        getViewBinding().etBirthPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validatePhone()
            }

        })
        // endregion

    }
    // endregion

    // region 初始化数据
    private fun initFromArguments() {
        // With no arguments the block is skipped and the default times stay in place. With
        // arguments, all three strings must be present, or the !! assertions throw.
        arguments?.let {
            val selectCalendarYear = it.getString("selectCalendarYear")
            val selectCalendarMonth = it.getString("selectCalendarMonth")
            val selectCalendarDay = it.getString("selectCalendarDay")
            // The schedule starts at the time ScheduleDateUtils derives for the selected calendar
            // day.
            scheduleBeginTime = ScheduleDateUtils.getTimeOf(
                selectCalendarYear!!,
                selectCalendarMonth!!,
                selectCalendarDay!!
            )

            // Zero-pads month and day to two digits for the yyyyMMdd pattern. For example, month 3
            // becomes 03 and month 12 stays 12. The birthday default always uses the year 1990
            // with the selected month and day, so it is never in the future when saved.
            val month =
                if (selectCalendarMonth.toInt() < 10) "0$selectCalendarMonth" else selectCalendarMonth
            val day = if (selectCalendarDay.toInt() < 10) "0$selectCalendarDay" else selectCalendarDay
            val nian = "1990$month$day"
            // The !! throws if TimeUtils.parseTimeMillis returns null, for example on a month
            // string that is not a number.
            birthdayTime = TimeUtils.parseTimeMillis(nian, "yyyyMMdd")!!
            // The default schedule lasts 1800000 ms, which is 30 minutes.
            scheduleEndTime = scheduleBeginTime + 1800000
            // The repeat base and the repeat-end bound both start at the selected begin time.
            baseBeginTime = scheduleBeginTime
            repeatEndTime = scheduleBeginTime
            // Falls back to today's text when month or day is empty. toInt() on those same strings
            // in the else branch would throw on an empty value.
            getViewBinding().tvScheduleTime.text =
                if (selectCalendarMonth.isEmpty() || selectCalendarDay.isEmpty()) ScheduleDateUtils.getTodayTimeText() else ScheduleDateUtils.getDateTimeText(
                    selectCalendarMonth.toInt(),
                    selectCalendarDay.toInt()
                )
            getViewBinding().tvBirthTime.text = "1990年${month}月${day}日"
            // Focus goes to the schedule title here, but onViewCreated then calls
            // switchToBirthTab, which moves focus to the birthday title.
            showKeyboardDelayed()

            getViewBinding().etScheduleTitle.isFocusable = true
            getViewBinding().etScheduleTitle.isFocusableInTouchMode = true
            getViewBinding().etScheduleTitle.requestFocus()
        }

    }
    // endregion

    // 页面切换动画
    fun animateBirthTab() {
        // Enlarges the birthday label and shrinks the schedule label.
        animateTabs(getViewBinding().layoutTop.birthSelectText, getViewBinding().layoutTop.scheduleSelectText)
    }

    fun animateScheduleTab() {
        animateTabs(getViewBinding().layoutTop.scheduleSelectText, getViewBinding().layoutTop.birthSelectText)
    }

    /**
     * Plays four scale animators together: the selected tab goes from 1.0 to 1.1 and the other
     * from 1.1 back to 1.0, on both axes. Any animation still running is cancelled first, so quick
     * tab switches start from a clean AnimatorSet.
     */
    private fun animateTabs(tabSelect: TextView, tabUnselect: TextView) {
        if (tabAnimator != null) {
            tabAnimator !!.cancel()
            tabAnimator = null
        }
        tabAnimator = AnimatorSet()
        val scaleSelX = ObjectAnimator.ofFloat(tabSelect, "ScaleX", 1.0f, 1.1f)
        val scaleSelY = ObjectAnimator.ofFloat(tabSelect, "ScaleY", 1.0f, 1.1f)
        val scaleUnselX = ObjectAnimator.ofFloat(tabUnselect, "ScaleX", 1.1f, 1.0f)
        val scaleUnselY = ObjectAnimator.ofFloat(tabUnselect, "ScaleY", 1.1f, 1.0f)
        // play().with() chains all four animators to start at the same moment, and the duration
        // set next applies to each of them.
        tabAnimator?.play(scaleUnselX)?.with(scaleUnselY)?.with(scaleSelX)?.with(scaleSelY)
        tabAnimator?.duration = animDuration
        tabAnimator?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the fragment manager adds the root view itself.
        binding = FragmentBirthCreateBinding.inflate(inflater, container, false)
        return getViewBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the view hierarchy is not held after destruction. getViewBinding throws
        // from this point on.
        binding = null
    }

    /**
     * Unregisters from EventBus, which pairs with the register call in onViewCreated, and
     * dismisses any dialog still showing so that none outlives the fragment.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
        remindDialog?.dismiss()
        repeatDialog?.dismiss()
        tagDialog?.dismiss()
        bellDialog?.dismiss()
        birthRemindDialog?.dismiss()
        birthBellDialog?.dismiss()
    }

    /**
     * Order matters here. Listeners are bound before the arguments set text, and showScheduleTab
     * lays out the schedule visuals before switchToBirthTab makes the birthday tab the active one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onBirthPhoneEvent to receive BirthPhoneEvent posts.
        EventBus.getDefault().register(this)
        // 初始化视图
        showScheduleTab()

        bindListeners()
        initFromArguments()

        switchToBirthTab()

        Analytics.onEvent("page", "日程创建页")
    }

    /** 切换到生日序列 */
    fun switchToBirthTab() {
        // Makes the birthday form active. scheduleMode becomes false, so save() takes the birthday
        // path, and canSubmit is recomputed from the birthday title because the flag is shared
        // between the tabs.
        hideKeyboard(getViewBinding().etBirthTitle)

        scheduleMode = false
        getViewBinding().llScheduleContent.visibility = View.GONE
        getViewBinding().llBirthContent.visibility = View.VISIBLE
        getViewBinding().layoutTop.birthSelectText.setTextColor(
            ResourceUtils.getColor(
                requireContext(), R.color.a2_font_main
            )
        )
        getViewBinding().layoutTop.scheduleLine.visibility = View.GONE
        getViewBinding().layoutTop.scheduleSelectText.setTextColor(
            ResourceUtils.getColor(
                requireContext(), R.color.a4_font_secondary
            )
        )
        animateBirthTab()
        // An already-typed birthday title keeps the add button enabled. A blank or whitespace-only
        // title disables it.
        if(getViewBinding().etBirthTitle.text.toString().trim().isNotEmpty()){
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a1_theme_main))
            canSubmit = true
        }else{
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a8_font_btn_un))
            canSubmit = false
        }
        // Always returns to the editable title, even when a contact pick had replaced it with the
        // read-only label.
        getViewBinding().etBirthTitle.visibility = View.VISIBLE
        getViewBinding().tvBirthTitle.visibility = View.GONE
        showKeyboardDelayed()

        getViewBinding().etBirthTitle.isFocusable = true
        getViewBinding().etBirthTitle.isFocusableInTouchMode = true
        getViewBinding().etBirthTitle.requestFocus()
    }

    /** 切换到日程标签 */
    fun showScheduleTab() {
        // Only switches the visuals to the schedule tab. It leaves scheduleMode, canSubmit and
        // focus untouched, unlike switchToScheduleTab.
        getViewBinding().llScheduleContent.visibility = View.VISIBLE
        getViewBinding().llBirthContent.visibility = View.GONE
        getViewBinding().layoutTop.scheduleLine.visibility = View.VISIBLE

        getViewBinding().layoutTop.scheduleSelectText.setTextColor(
            ResourceUtils.getColor(
                requireContext(), R.color.a2_font_main
            )
        )
        getViewBinding().layoutTop.birthLine.visibility = View.GONE
        getViewBinding().layoutTop.birthSelectText.setTextColor(
            ResourceUtils.getColor(
                requireContext(), R.color.a4_font_secondary
            )
        )

        animateScheduleTab()
    }

    // region 保存结果回调

    private fun onBirthdaySaved(b: Long) {
        // Runs on the UI thread after birthdayIO. The guard skips the result if the view is
        // already gone, because the background write can finish after the user leaves.
        if (! ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
            return
        }

        // In debug builds only, the new row id is shown as a toast.
        if (ErrorLogger.isDebug()){
            Toast.makeText(
                context,
                b.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Writes guide state 2 and result code 3. onScheduleSaved records exactly the same values,
        // so the caller cannot tell from these which kind of item was saved.
        SpManager.setGuideCreateSchdeduleState(2)
        setResultCode(3)

        hideKeyboard(getViewBinding().etBirthTitle)
    }
    /**
     * Counterpart of onBirthdaySaved for the schedule path, run on the UI thread after scheduleIO.
     */
    private fun onScheduleSaved(b: Long) {
        if (! ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
            return
        }
        if (ErrorLogger.isDebug()){
            Toast.makeText(
                context,
                b.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
        SpManager.setGuideCreateSchdeduleState(2)
        setResultCode(3)

        hideKeyboard(getViewBinding().etScheduleTitle)
    }


    // endregion

    // region 各种弹窗

    /**
     * 显示日程提醒选择弹窗
     */
    private fun showScheduleRemindDialog() {
        // Callers reach this only while the fragment is attached, either through the guarded click
        // handler or through the permission result. The cast needs a non-null Activity context.
        val context = context as Activity
        // The dialog opens with both reminder variants and the current all-day flag, so it can
        // preselect the one that matches the range.
        remindDialog = RemindDialog(
            context,
            remindString,
            allDayRemindString,
            allDay,
            allDayRemindTime
        )
        // The callback updates the label, stores the string in the variant that matches allDay,
        // and records the index in remind. A timerString of 无 is shown as 无提醒.
        remindDialog !!.setCallBack(object : RemindTimeCallback {
            override fun onRemindSelected(
                timerString: String,
                noTimeAllDayString: String,
                allDayTimer: String,
                remindTypeIndex: Int
            ) {
                // 设置新内容
                if (timerString == "无") {
                    getViewBinding().tvScheduleNotification.text = "无提醒"
                } else {
                    getViewBinding().tvScheduleNotification.text = timerString
                }

                // Only the variant for the current mode is overwritten. The other keeps its value
                // for when the picker toggles all-day.
                if (allDay){
                    allDayRemindString = noTimeAllDayString
                    allDayRemindTime = allDayTimer
                }else{
                    remindString = timerString
                }

                // saveSchedule copies remind into the model, and scheduleIO derives remindFlag
                // from it being 1.
                remind = remindTypeIndex
            }
        })
        remindDialog?.show()
    }

    /**
     * 显示生日提醒选择弹窗
     */
    private fun showBirthRemindDialog() {
        // Can be reached from the permission callback after the fragment has gone, hence this
        // guard.
        if (! ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
            return
        }
        val context = context as Activity
        // Opened in all-day form with an empty timed string, so a birthday reminder is always a
        // day-type choice plus a time of day.
        birthRemindDialog = RemindDialog(
            context,
            "",
            birthRemindTypeString,
            true,
            birthRemindTime
        )
        birthRemindDialog !!.setCallBack(object : RemindTimeCallback {
            override fun onRemindSelected(
                timerString: String,
                noTimeAllDayString: String,
                allDayTimer: String,
                remindTypeIndex: Int
            ) {
                // 设置新内容
                if (timerString == "无") {
                    getViewBinding().tvBirthNotification.text = "无提醒"
                } else {
                    getViewBinding().tvBirthNotification.text = timerString
                }

                // Each callback replaces all three birthday reminder fields, which saveBirthday
                // later copies into birthModel.
                birthRemindTypeString = noTimeAllDayString
                birthRemindTime = allDayTimer
                birthRemind = remindTypeIndex
            }
        })
        birthRemindDialog?.show()
    }

    /**
     * The dialog is enqueued on DialogQueueManager rather than shown here. Both references are
     * weak, so a queued dialog does not keep this fragment's context alive.
     */
    private fun showMonthBackgroundDialog() {
        val backgroundDialog = DialogUtils.createMonthBackgroundDialog(
            requireContext(),
            monthBackground ?: "",
            object : DialogInputCallback {
                override fun onConfirm(
                    classLogo: String?,
                    tagBackgroundName: String?
                ) {
                    // A null background name leaves the current choice and its preview unchanged.
                    if (tagBackgroundName != null) {
                        monthBackground = tagBackgroundName
                        onTagLogoChanged(tagBackgroundName)
                    }
                }
            }
        )
        // Passes context, the fragment's host, not requireContext, so the reference may hold null
        // if the fragment has been detached.
        DialogQueueManager.enqueue(ContextDialogRef(WeakReference(context), WeakReference(backgroundDialog)))
    }

    /**
     * Tints vEditBg with the colour mapped to this background name, using a rounded rectangle with
     * a 7 dp corner radius. A name missing from monthBgColorResIds leaves the current background
     * as it is.
     */
    private fun onTagLogoChanged(logo: String) {
        // The map value is cast to a nullable Int, so a missing key gives null and the branch
        // below is skipped.
        val colorRes = TagLogoRepository.monthBgColorResIds[logo] as Int?
        if (colorRes != null) {
            val drawable = GradientDrawable()
            drawable.setColor(ZjzyApplication.getAppContext().resources.getColor(colorRes))
            drawable.cornerRadius = DimenUtils.dpToPxInt(7).toFloat()
            getViewBinding().vEditBg.background = drawable
        }
    }
// endregion

    // 切换到日程
    fun switchToScheduleTab() {
        // Makes the schedule form active. scheduleMode becomes true and canSubmit is recomputed
        // from the schedule title, mirroring switchToBirthTab.
        hideKeyboard(getViewBinding().etScheduleTitle)

        scheduleMode = true
        getViewBinding().llScheduleContent.visibility = View.VISIBLE
        getViewBinding().llBirthContent.visibility = View.GONE
        getViewBinding().layoutTop.scheduleLine.visibility = View.VISIBLE
        getViewBinding().layoutTop.scheduleSelectText.setTextColor(
            ResourceUtils.getColor(
                requireContext(), R.color.a2_font_main
            )
        )
        getViewBinding().layoutTop.birthLine.visibility = View.GONE
        getViewBinding().layoutTop.birthSelectText.setTextColor(
            ResourceUtils.getColor(
                requireContext(), R.color.a4_font_secondary
            )
        )
        animateScheduleTab()
        // Same rule as the birthday tab: a non-blank title enables the add button, and a blank one
        // disables it.
        if(getViewBinding().etScheduleTitle.text.toString().trim().isNotEmpty()){
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a1_theme_main))
            canSubmit = true
        }else{
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a8_font_btn_un))
            canSubmit = false
        }
        showKeyboardDelayed()
        getViewBinding().etScheduleTitle.isFocusable = true
        getViewBinding().etScheduleTitle.isFocusableInTouchMode = true
        getViewBinding().etScheduleTitle.requestFocus()
    }

    // region 验证输入
    /** 校验标题 */
    private fun validateTitle() {
        // A title of whitespace only counts as empty, leaves listingContent as it was and disables
        // the add button.
        focusField = "title"
        val temp = getViewBinding().etScheduleTitle.text.toString()
        if (temp.trim().toString().isNotEmpty()) { // 判断标题是否为空
            listingContent = temp.trim().toString()
            // Example: pasting 50 characters keeps the first 48, rewrites the field with them,
            // moves the cursor to the end and shows the anchored warning for 500 ms.
            if (listingContent.length > 48) { // 判断标题是否大于48个字
                listingContent = listingContent.substring(0, 48)
                // setText fires afterTextChanged again. That nested pass sees exactly 48
                // characters and returns without truncating.
                getViewBinding().etScheduleTitle.setText(listingContent.toCharArray(), 0, listingContent.length)
                // Without this line, setText would leave the cursor at the start of the field.
                getViewBinding().etScheduleTitle.setSelection(listingContent.length)
                val warning = ZjzyApplication.getAppContext().getString(R.string.enter_up_to_48_characters)
                AlertToast.showAnchoredToast(warning, getViewBinding().layoutTop.backIcon, 500)
            }
            // Any non-empty title enables submission, including one that was just truncated.
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a1_theme_main))
            canSubmit = true
        } else {
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a8_font_btn_un))
            canSubmit = false
        }
    }

    /** 校验出生标题 */
    private fun validateBirthTitle() {
        // Same trim, 48-character cap and canSubmit rule as validateTitle, applied to the birthday
        // title.
        focusField = "birthString"
        if (getViewBinding().etBirthTitle.text.toString().trim().isNotEmpty()) { // 判断标题是否为空
            birthTitle = getViewBinding().etBirthTitle.text.toString().trim()
            // Example: a trimmed name of 60 characters is cut to 48 and written back, which
            // retriggers this method once with the shortened text.
            if (birthTitle.length > 48) { // 判断标题是否大于48个字
                birthTitle = birthTitle.substring(0, 48)
                getViewBinding().etBirthTitle.setText(birthTitle.toCharArray(), 0, birthTitle.length)
                getViewBinding().etBirthTitle.setSelection(birthTitle.length)
                val warning = ZjzyApplication.getAppContext().getString(R.string.enter_up_to_48_characters)
                AlertToast.showAnchoredToast(warning, getViewBinding().layoutTop.backIcon, 500)
            }
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a1_theme_main))
            canSubmit = true
        } else {
            getViewBinding().layoutTop.addText.setTextColor(resources.getColor(R.color.a8_font_btn_un))
            canSubmit = false
        }
    }

    /** 校验号码 */
    private fun validatePhone() {
        // Does not affect canSubmit, because a birthday can be saved without a phone number.
        focusField = "birthPhone"
        if (getViewBinding().etBirthPhone.text.toString().trim().isNotEmpty()) {
            birthPhone = getViewBinding().etBirthPhone.text.toString().trim()
            // Phone numbers are capped at 15 characters. An empty field clears birthPhone.
            if (birthPhone.length > 15) { // 号码最多15个字
                birthPhone = birthPhone.substring(0, 15)
                getViewBinding().etBirthPhone.setText(birthPhone.toCharArray(), 0, birthPhone.length)
                getViewBinding().etBirthPhone.setSelection(birthPhone.length)

                // 获取应用上下文获取提示文案
                val warning = ZjzyApplication.getAppContext().getString(R.string.enter_up_to_15_characters)
                AlertToast.showAnchoredToast(warning, getViewBinding().layoutTop.backIcon, 500)
            }
        } else {
            birthPhone = ""
        }
    }

    /** 校验备注 */
    private fun validateNote() {
        // Keeps listingNote trimmed and at most 800 characters. Truncation rewrites the field,
        // which triggers one more pass with the shortened text.
        focusField = "addWord"

        if (getViewBinding().etScheduleNote.text.toString().trim().isNotEmpty()) {
            listingNote = getViewBinding().etScheduleNote.text.toString().trim()
            // Notes are capped at 800 characters. An empty note clears listingNote.
            if (listingNote.length > 800) { // 备注最多800个字
                listingNote = listingNote.substring(0, 800)
                getViewBinding().etScheduleNote.setText(listingNote.toCharArray(), 0, listingNote.length)
                getViewBinding().etScheduleNote.setSelection(listingNote.length)

                val warning = ZjzyApplication.getAppContext().getString(R.string.the_to_do_content_is_entered_at_most)
                AlertToast.showAnchoredToast(warning, getViewBinding().layoutTop.backIcon, 500)
            }
        } else {
            listingNote = ""
        }
    }
    // endregion

    // region 保存

    /** 保存出生日程 */
    private fun saveBirthday() {
        // A birthday later than the current time is refused with a toast, and nothing is written.
        // The 1990 default from initFromArguments always passes this check.
        if(birthdayTime>System.currentTimeMillis()){
            val text = ZjzyApplication.getAppContext().getString(R.string.future_birthdays_cannot_be_created)
            AlertToast.showAnchoredToast(text,getViewBinding().root, 0)
            return
        }
        // All form state is copied into birthModel on the UI thread before the background write,
        // so birthdayIO reads a filled model.
        birthModel.birthTitle = birthTitle
        birthModel.beginTime = birthdayTime
        // The database model stores both flags as 1 or 0.
        birthModel.isLunar = if (lunar) 1 else 0
        birthModel.isIgnoreYear = if (ignoreYear) 1 else 0
        birthModel.remind = birthRemind
        birthModel.remindTypeString = birthRemindTypeString
        birthModel.birthRemindTime = birthRemindTime
        birthModel.tel = birthPhone
        birthModel.bellString = birthBellString
        ErrorLogger.isDebug()
        // The write runs off the main thread. birthdayIO posts its UI work back when it is done.
        ThreadUtils.runInBackground(birthdayIO)
    }

    /**
     * Runs on a background thread. It saves the model, refreshes the DAO cache, posts a
     * ScheduleEvent, sends the update broadcast and then hops to the UI thread to report and
     * close.
     */
    private val birthdayIO = Runnable {
        // The returned id is passed to onBirthdaySaved, which shows it only in debug builds.
        val id = birthScheduleDao.saveBirthSchedule(birthModel)
        val dao = birthScheduleDao
        dao.refreshCache()
        val message = ScheduleEvent()
        // A caption of 添加 marks a new birthday and gives addBirthday. Any other caption posts
        // updateBirthday.
        if(addCaption == "添加"){
            message.action = "addBirthday"
        }else{
            message.action = "updateBirthday"
        }
        // Posted before the broadcast and before the page closes, so subscribers hear of the
        // change while this screen is still finishing.
        EventBus.getDefault().post(message)
        UpdateDataReceiver.sendUpdateBroadcast()

        // onBirthdaySaved checks that the fragment is alive before touching the view, but
        // finishPage runs either way.
        ThreadUtils.runOnUiThread(Runnable {
            onBirthdaySaved(id)
            finishPage()
        })
    }

    /** 保存日程 */
    private fun saveSchedule() {
        // Copies the whole schedule form into the shared scheduleModel on the UI thread before
        // scheduleIO writes it.
        scheduleModel.beginTime = scheduleBeginTime
        scheduleModel.endTime = scheduleEndTime
        scheduleModel.listingContent = listingContent
        scheduleModel.listingNote = listingNote

        scheduleModel.remind = remind
        // Only the reminder string that matches the current mode is saved. The other one is
        // discarded.
        if(allDay){
            scheduleModel.remindTypeString = allDayRemindString
        }else{
            scheduleModel.remindTypeString = remindString
        }
        // allDay is stored as 1 or 0, and allDayRemindTime is stored in both modes.
        scheduleModel.allDay = if (allDay) 1 else 0
        scheduleModel.allDayRemindTime = allDayRemindTime

        scheduleModel.repeatType = repeatType
        scheduleModel.repeatText = repeatText
        scheduleModel.notEnd = notEnd
        scheduleModel.endRepeatDate = endRepeatDate
        scheduleModel.bellString = scheduleBellString
        scheduleModel.customRepeatString = customRepeatString

        scheduleModel.monthBackground = monthBackground

        scheduleModel.priorityType = priority

        ErrorLogger.isDebug()
        // The DAO write happens off the main thread.
        ThreadUtils.runInBackground(scheduleIO)
    }

    /**
     * Background counterpart of birthdayIO for schedules. It saves, posts a ScheduleEvent carrying
     * remindFlag, broadcasts, then finishes on the UI thread.
     */
    private val scheduleIO = Runnable {
        val dao = scheduleDao
        val id = dao.saveSchedule(scheduleModel)

        val message = ScheduleEvent()
        // remindFlag is true only when remind is exactly 1.
        message.remindFlag = scheduleModel.remind == 1
        // A caption of 添加 posts add. Any other caption posts addRepeat.
        if(addCaption == "添加"){
            message.action = "add"
        }else{
            message.action = "addRepeat"
        }
        EventBus.getDefault().post(message)
        UpdateDataReceiver.sendUpdateBroadcast()

        // Same ending as birthdayIO: report on the UI thread and close the page.
        ThreadUtils.runOnUiThread(Runnable {
            onScheduleSaved(id)
            finishPage()
        })
    }
    // endregion

    //region 回调
    private fun onScheduleRangeChanged(beginDate: Date, endDate: Date?, isAllDay: Boolean) {
        // endTime falls back to beginTime when the picker gives no end. The repeat checks below
        // then see a span of 0 and leave repeatType alone.
        val beginTime = beginDate.time
        val endTime = endDate?.time ?: beginTime

        // The all-day flag drives both the reminder label and the time normalisation below. It is
        // stored first so later dialogs open in the right mode.
        allDay = isAllDay
        // The reminder label is rebuilt from the variant for the new mode. A blank variant, or one
        // equal to 无, clears remind to 0. Example: all-day with 提前1天 and 09:00 would read
        // 提前1天(09:00).
        if (isAllDay) {
            if (allDayRemindString.isNotBlank() && allDayRemindString!="无") {//有提醒设置
                remind = 1
                getViewBinding().tvScheduleNotification.text = allDayRemindString+"("+allDayRemindTime+")"
            } else {
                getViewBinding().tvScheduleNotification.text = "无提醒"
                remind = 0
            }

        } else {
            if (remindString.isNotBlank() && remindString!="无") {//有提醒设置
                remind = 1
                getViewBinding().tvScheduleNotification.text = remindString
            } else {
                remind = 0
                getViewBinding().tvScheduleNotification.text = "无提醒"
            }
        }
        // All-day ranges are widened to whole days, so the saved begin is the start of the first
        // day and the saved end is the end of the last day.
        if (isAllDay) {//开始结束到今天日期的0-24点
            scheduleBeginTime = TimeUtils.getStartOfDay(beginTime)
            scheduleEndTime = TimeUtils.getEndOfDay(endTime)
            // The repeat-end bound follows the new end, so the repeat-end picker cannot start
            // before it.
            repeatEndTime = scheduleEndTime
            baseBeginTime = scheduleBeginTime
            getViewBinding().tvScheduleTime.text = ScheduleDateUtils.getAllDayRangeText(beginDate, endDate ?: beginDate)
        } else {
            scheduleBeginTime = beginTime
            baseBeginTime = beginTime
            // Only timed ranges update defaultBeginTime, which the picker uses as its fallback the
            // next time it opens.
            defaultBeginTime = beginTime
            // A missing end defaults to 30 minutes after the begin. rangeEnd is filled so the
            // label always shows a range.
            var rangeEnd = endDate
            if (endDate != null) {
                scheduleEndTime = endDate.time
            } else {
                // 默认事件持续0.5小时
                scheduleEndTime = beginTime + 1800000
                // Converted back to a Date for the label. The !! on the next line relies on one of
                // these two branches having set rangeEnd.
                rangeEnd = TimeUtils.toDate(scheduleEndTime)
            }
            repeatEndTime = scheduleEndTime
            // repeatEndTime follows the new end here too, as in the all-day branch.
            getViewBinding().tvScheduleTime.text = ScheduleDateUtils.getTimeRangeText(beginDate, rangeEnd!!)
        }

        // The span uses the picker's raw times, not the all-day bounds above. The constants below
        // are written with 1000L so the products are computed in Long: 1000*60*60*24*30 is
        // 2,592,000,000, which would overflow an Int.
        val chajushijiancha = endTime-beginTime
        //判断重复
        if(chajushijiancha>= 1000L *60*60*24){
            // A span of at least 86,400,000 ms, one day, rules out repeat types 11, 16 and 12.
            // Longer spans rule out 13 at 7 days, 14 at 30 days and 15 at 365 days. Each reset
            // sets type 10 with the 无重复 label and shows a toast.
            if(repeatType == 11 || repeatType == 16 || repeatType == 12){
                getViewBinding().tvScheduleRepeat.text = "无重复"
                repeatType = 10
                showRepeatTooHighToast()
            }
        }
        // Example: a span of 8 days passes the 1-day and 7-day checks, so a repeat type of 13
        // would be reset here.
        if(chajushijiancha >= 1000L*60*60*24*7){
            if(repeatType == 13){
                getViewBinding().tvScheduleRepeat.text = "无重复"
                repeatType = 10
                showRepeatTooHighToast()
            }
        }
        if(chajushijiancha >= 1000L*60*60*24*30){
            if(repeatType == 14){
                getViewBinding().tvScheduleRepeat.text = "无重复"
                repeatType = 10
                showRepeatTooHighToast()
            }
        }
        // 1000L*60*60*24*365 is 31,536,000,000 ms.
        if(chajushijiancha >= 1000L*60*60*24*365){
            if(repeatType == 15){
                getViewBinding().tvScheduleRepeat.text = "无重复"
                repeatType = 10
                showRepeatTooHighToast()
            }
        }
    }

    /**
     * Guarded because a range change can arrive while the fragment is leaving. Toast needs a live
     * context.
     */
    private fun showRepeatTooHighToast() {
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        Toast.makeText(
            context,
            ZjzyApplication.getAppContext().getString(R.string.the_repetition_rate_is_too_high),
            Toast.LENGTH_SHORT
        ).show()
    }

     /**
      * Receives the repeat-end picker's choice. An enabled end sets notEnd to 0 and records the
      * date. Disabling the end only resets notEnd and the label.
      */
     private fun onRepeatEndChanged(date: Date, isEnabled: Boolean) {
         notEnd = if (isEnabled) 0 else 1
         if (isEnabled) {
             // Date.year counts from 1900 and Date.month from 0, which is why 1900 and 1 are added
             // here and in the next statement.
             getViewBinding().tvScheduleRepeatOver.text =
                 (date.year + 1900).toString() + "年" + ScheduleDateUtils.getMonthText(date) + "月" + ScheduleDateUtils.getDayText(date) + "日 结束重复"
             // The end date is rebuilt as a colon-separated year, month and day string and parsed
             // back. The !! throws if TimeUtils.parseTimeMillis cannot parse it.
             endRepeatDate = TimeUtils.parseTimeMillis((date.year + 1900).toString() + ":" + (date.month+1).toString() + ":" + date.date, "yyyy:MM:dd")!!
         } else {
             getViewBinding().tvScheduleRepeatOver.text = "未设置结束重复"
         }
     }

    /**
     * Stores the picker's lunar and ignoreYear flags and renders one of four label forms. The
     * lunar forms use LunarCalendar2's text, with or without a year prefix, and the solar forms
     * use zero-padded month and day, with or without the year.
     */
    private fun onBirthdayDateSelected(date: Date, isLunar: Boolean, isIgnoreYear: Boolean) {
        // 显示生日时间更新
        lunar = isLunar // 是否显示农历
        ignoreYear = isIgnoreYear // 是否忽略年份
        // Year, month and day come from TimeUtils, and the label shows them exactly as returned.
        val year = TimeUtils.getYear(date.time)
        val month = TimeUtils.getMonth(date.time)
        val day = TimeUtils.getDayOfMonth(date.time)
        // Pads single-digit values, so 7 becomes 07.
        val monthStr = if (month < 10) "0$month" else month.toString()
        val dayStr = if (day < 10) "0$day" else day.toString()
        if (lunar) { // 是否显示农历
            val lunar = LunarCalendar2.lunarFullText(year, month, day)
            if (ignoreYear) { // 是否忽略年份
                getViewBinding().tvBirthTime.text = lunar.toString()
            } else {
                getViewBinding().tvBirthTime.text = "${year}年 $lunar"
            }
        } else {
            if (ignoreYear) { // 是否忽略年份
                getViewBinding().tvBirthTime.text = "${monthStr}月${dayStr}日"
            } else {
                getViewBinding().tvBirthTime.text = "$year" + "年" + monthStr + "月" + dayStr + "日"
            }
        }
        // The raw picker time is stored whatever label form was chosen. saveBirthday checks this
        // value against the current time.
        birthdayTime = date.time
    }
    //endregion

    // region 回调

    private fun onRepeatSelected(
        repeatString: String,
        chooseNum: Int
    ) {
    }

    /**
     * EventBus delivers on the main thread, and it also receives events posted from elsewhere in
     * the app, such as the phone-book page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBirthPhoneEvent(event: BirthPhoneEvent) {
        // Also called directly from onActivityResult with a locally built event. Posting through
        // ThreadUtils keeps both paths on the UI thread.
        ThreadUtils.runOnUiThread(Runnable { applyBirthPhone(event) })
    }

    /**
     * Fills the birthday name and phone from a picked contact. Each non-empty value replaces the
     * editable field with a read-only label. An empty name or phone leaves that row's fields as
     * they were.
     */
    private fun applyBirthPhone(event: BirthPhoneEvent) {
        if (! ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
            return
        }
        // A null bean is ignored.
        val birthPhoneBean = event.bean
        if (birthPhoneBean != null) {
            // birthTitle is assigned even when the name is empty, although the fields are filled
            // only when it is not.
            birthTitle = birthPhoneBean.userName
            // A non-empty contact name alone is enough to enable saving.
            if (birthTitle.isNotEmpty()) {
                if (!canSubmit){
                    canSubmit = true
                }
                getViewBinding().tvBirthTitle.text = birthTitle // TextView
                // Also fills the hidden EditText, whose watcher runs validateBirthTitle, so the
                // 48-character cap still applies to the picked name.
                getViewBinding().etBirthTitle.setText(birthTitle.toCharArray(), 0, birthTitle.length)
                getViewBinding().tvBirthTitle.visibility = View.VISIBLE
                getViewBinding().etBirthTitle.visibility = View.GONE
            }
            // The phone is copied without trimming. The text set into etBirthPhone goes through
            // validatePhone, which trims it and caps it at 15 characters.
            birthPhone = birthPhoneBean.phone
            if (birthPhone.isNotEmpty()) {
                getViewBinding().tvBirthPhoneNum.text = birthPhone // TextView
                getViewBinding().etBirthPhone.setText(birthPhone.toCharArray(), 0, birthPhone.length)
                getViewBinding().tvBirthPhoneNum.visibility = View.VISIBLE
                getViewBinding().etBirthPhone.visibility = View.GONE
            }
        }
    }

    // endregion

    // region 按钮点击事件

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Handles only request code 9. Once WRITE_CALENDAR is confirmed, it opens the reminder
        // dialog for the active tab and announces the grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 9) {
            // Checks the actual permission state rather than grantResults.
            if (PermissionHelper3.hasPermission(
                    requireContext(),
                    Manifest.permission.WRITE_CALENDAR
                )
            ) {
                // The dialog reopened matches the tab that was active when permission was
                // requested.
                if (scheduleMode){//日程打开日程的提醒弹窗
                    showScheduleRemindDialog()
                }else{//生日打开生日的提醒弹窗
                    showBirthRemindDialog()
                }
                // Lets other subscribers know the calendar permission is now granted.
                EventBus.getDefault().post(CalendarPermissionGrantedEvent())
            }
        }
    }

    /**
     * The result of the system contact picker started from the address link arrives here under the
     * request code checked below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 处理结果
        if (requestCode == 15361) {
            // Returns quietly when ContactPickerHelper yields nothing, for example on a cancelled
            // pick.
            val phoneBean = ContactPickerHelper.parseContactResult(context ,resultCode ,data) ?:return
            // The result is wrapped in the same event type the phone-book page posts, so both
            // sources fill the form through applyBirthPhone.
            val selectEvent = BirthPhoneEvent()
            selectEvent.bean = phoneBean
            onBirthPhoneEvent(selectEvent)
        }
    }

    /**
     * A null view, or an id not listed here, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Taps are ignored while canSubmit is false, that is, while the active tab's title is
            // blank.
            R.id.tv_birth_schedule_add -> if (canSubmit) {//添加按钮点击
                save()
                // Read right after save(), whose model fields are filled synchronously. The
                // background write may still be running.
                val hasRemind = if (scheduleMode) {
                    scheduleModel.remind == 1
                } else {
                    birthModel.remind == 1
                }
                // The guide is told whether the saved item has a reminder.
                activity?.let {
                    GuideManager.checkNotificationGuide(it, "添加第一条生日", GuideType.shengRi, hasRemind)
                }
            }
            // Leaves without saving anything.
            R.id.iv_birth_schedule_back -> { //退出关闭
                hideKeyboard(getViewBinding().etScheduleTitle)
                finishPage()
            }
            // PriorityListener receives the choice and updates priority and the label.
            R.id.ll_priority_selection -> {
                DialogUtils.createPriorityDialog(requireContext(), priority, PriorityListener())
                    .show()
            }
            R.id.fl_schedule_top -> { //切换到日程
                switchToScheduleTab()
            }
            R.id.fl_birth_top -> { //切换到生日
                switchToBirthTab()
                // The click handler makes birthLine visible itself, because switchToBirthTab does
                // not change it.
                getViewBinding().layoutTop.birthLine.visibility = View.VISIBLE
            }
            // Toggles completion of the item. A non-repeating item flips scheduleModel.finished. A
            // repeating one adds or removes this occurrence's yyyyMMdd key in
            // finishedListingDateString.
            R.id.iv_schedule_title_check_in_birth -> { //任务完成按钮点击
                // The icon and the finished flag change before the model does, so the view always
                // shows the new state.
                if (finished) {
                    getViewBinding().ivScheduleTitleCheckInBirth.setImageResource(R.mipmap.icon_circle_nol)
                    finished = false
                    // Repeat type 10 has no occurrences, so a single finished flag is enough.
                    if(repeatType == 10){
                        scheduleModel.finished = 0
                    }else{
                        val date = TimeUtils.formatTime(occurrenceDate,"yyyyMMdd")
                        // Every entry equal to this occurrence's date is removed, whether first in
                        // the list or not. A null list stays null.
                        scheduleModel.finishedListingDateString =
                            scheduleModel.finishedListingDateString?.split(",")?.filter { it != date }?.joinToString(",")
                    }
                } else {
                    getViewBinding().ivScheduleTitleCheckInBirth.setImageResource(R.mipmap.icon_circle_done)
                    finished = true
                    if(repeatType == 10){
                        scheduleModel.finished = 1
                    }else{
                        val date = TimeUtils.formatTime(occurrenceDate,"yyyyMMdd")
                        // If this occurrence's key is already in the list, the handler returns
                        // without adding a duplicate. The icon and flag above have already been
                        // set to done.
                        if(scheduleModel.finishedListingDateString!=null&&scheduleModel.finishedListingDateString!!.contains(date!!)){
                            return
                        }
                        // The first entry is stored on its own and every later one is prefixed
                        // with a comma. The un-finish branch removes an entry in either form.
                        scheduleModel.finishedListingDateString = if(!scheduleModel.finishedListingDateString.isNullOrBlank()){scheduleModel.finishedListingDateString+","+date}else{ date.toString() }
                    }
                }
            }
            // A new birthday picker is built on every tap and positioned on the stored
            // birthdayTime before it is shown.
            R.id.ll_birth_time -> {
                hideKeyboard(getViewBinding().etBirthTitle)
                val birthPicker = showBirthTab()
                birthPicker?.refreshWheel()
                // setDate follows refreshWheel, so the wheels are rebuilt before they are moved to
                // the stored birthday.
                birthPicker?.setDate(birthdayTime)
                birthPicker?.show()
            }
            // Opens the bell picker preselected on the current name. Selecting one updates the
            // label, birthBell and birthBellString.
            R.id.ll_birth_bell -> {
                if (!ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
                    return
                }
                val context = context as Activity
                // The dialog is kept in birthBellDialog so that onDetach can dismiss it.
                birthBellDialog = MusicSelectDialog(context, birthBell)
                birthBellDialog!!.setOnMusicSelectListener(object : OnMusicSelectListener {

                    override fun onSelect(data: String, name: String) {
                        // 设置新内容
                        getViewBinding().tvBirthBell.text = name
                        birthBell = name
                        birthBellString = data
                    }
                })
                birthBellDialog?.show()
            }
            R.id.ll_birth_notification -> {
                showBirthRemindDialog()
            }
            // Same bell flow for the schedule tab, storing into bellString and scheduleBellString.
            R.id.ll_schedule_clock_in_birth -> {
                if (!ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
                    return
                }
                val context = context as Activity
                bellDialog = MusicSelectDialog(context, bellString)
                bellDialog!!.setOnMusicSelectListener(object : OnMusicSelectListener {

                    override fun onSelect(data: String, name: String) {
                        // 设置新内容
                        getViewBinding().tvScheduleClock.text = name
                        bellString = name
                        scheduleBellString = data
                    }
                })
                bellDialog?.show()
            }
            // Opens the repeat-end picker. A repeatEndTime of 0 is first replaced by
            // scheduleEndTime, so the picker always has a real starting day.
            R.id.ll_schedule_repeat_over_in_birth -> {
                if (!ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
                    return
                }
                val endPickerTime = createBirthTimePicker()
                endPickerTime?.refreshWheel()
                if(repeatEndTime == 0L){
                    repeatEndTime = scheduleEndTime
                }
                // toDate gives a Date whose year counts from 1900, hence the 1900 added before
                // passing it to the picker.
                val time1 = TimeUtils.toDate(repeatEndTime)
                // The picker is shown first and then given the day and repeatEndTime.
                endPickerTime?.apply { show(); setDateWithMinTime(time1.year + 1900,time1.month,time1.date,repeatEndTime) }
            }

            // Opens the repeat chooser with the current type, the range, the base begin time and
            // the model.
            R.id.ll_schedule_repeat_in_birth -> {
                if (!ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
                    return
                }
                val context = context as Activity
                // The dialog is kept in repeatDialog so that onDetach can dismiss it.
                repeatDialog = ScheduleRepeatDialog(context, repeatType, scheduleBeginTime, scheduleEndTime,baseBeginTime,scheduleModel)
                repeatDialog!!.setCallBack(object : RepeatSelectCallBack {
                    override fun onRepeatSelected(repeatString: String, customRepeatJson: String, type: Int) {
                        // 设置新内容
                        if (repeatString == "无") {
                            // Choosing 无 hides the repeat-end row and clears the custom rule. Any
                            // other choice shows the row and stores the dialog's custom repeat
                            // JSON.
                            getViewBinding().tvScheduleRepeat.text = "无重复"
                            getViewBinding().llScheduleRepeatOverInBirth.visibility = View.GONE
                            customRepeatString = ""
                        } else {
                            getViewBinding().llScheduleRepeatOverInBirth.visibility = View.VISIBLE
                            getViewBinding().tvScheduleRepeat.text = repeatString
                            customRepeatString = customRepeatJson
                        }
                        onRepeatSelected(repeatString, type)
                    }
                })
                repeatDialog?.show()
            }
            // Opens the schedule reminder dialog only while the fragment is attached, because the
            // dialog needs an Activity context.
            R.id.ll_schedule_notification_in_birth -> {
                if (!ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
                    return
                }
                showScheduleRemindDialog()
            }
            R.id.ll_edit_bg -> {
                showMonthBackgroundDialog()
            }
            // Builds the range picker afresh each time. setFallbackMillis gives it both the
            // current range and the defaults, and updateTimeRange runs after show().
            R.id.ll_schedule_time_in_birth -> { //日程设置日期
                hideKeyboard(getViewBinding().etScheduleTitle)
                val dayPickerTime = createScheduleTimePicker()
                dayPickerTime?.refreshWheel()
                dayPickerTime?.setFallbackMillis(scheduleBeginTime, defaultBeginTime, scheduleEndTime, defaultEndTime)
                dayPickerTime?.apply { show(); updateTimeRange() }
            }
            // Opens the tag chooser on the current tagName. The callbacks below either update the
            // tag, clear it, or open ScheduleMoreStatusDialog to edit or create a tag.
            R.id.ll_schedule_add_status_in_birth -> { //日程设置标签
                if (!ActivityStateUtil.isFragmentAlive(this)) { // 判断Fragment是否已经添加到Activity
                    return
                }
                tagDialog = TagSelectDialog(
                    context as Activity,
                    tagName
                )
                tagDialog !!.setCallback(object : ScheduleTagListener {

                    // The dialog reports a picked tag through onScheduleSaved first.
                    override fun onTagSelected(tagType: ScheduleTagTypeModel) {
                    }

                    // Editing an existing tag opens ScheduleMoreStatusDialog with that tag.
                    // NewTagListener then applies the result.
                    override fun onEditTag(tip: ScheduleTagTypeModel) {
                        val context = context as Activity
                        ScheduleMoreStatusDialog(
                            context,
                            tip, 0, NewTagListener()
                        ).show()
                    }

                    // Clears the tag in the view and the model, and also writes the change to
                    // storage through cancelTagIO.
                    override fun onCancel() {
                        // 清除日程标签
                        getViewBinding().ivScheduleTag.setImageResource(R.mipmap.icon_add_add)
                        getViewBinding().tvScheduleTag.text = "标签"
                        tagName = "标签"
                        scheduleModel.className = ""
                        ThreadUtils.runInBackground(cancelTagIO)
                    }

                    /**
                     * 标签选择结果
                     * @param isCancelTag 是否清除标签
                     * @param title 标签标题
                     * @param logo 标签图标
                     * @param tagTime 标签添加时间
                     */
                    override fun onScheduleSaved(
                        isCancelTag: Boolean,
                        title: String?,
                        logo: String?,
                        tagTime: String?,
                        className: String?
                    ) {
                        // The tag dialog is dismissed before its result is applied.
                        tagDialog?.dismiss()
                        // A cancel result clears the tag exactly as onCancel does, but without
                        // writing to storage.
                        if (isCancelTag) {
                            getViewBinding().ivScheduleTag.setImageResource(R.mipmap.icon_add_add)
                            getViewBinding().tvScheduleTag.text = "标签"
                            tagName = "标签"
                            scheduleModel.className = ""
                        } else {
                            // getValue throws if the logo is not a key of classLogoIcons. A null
                            // logo is already rejected by the !!.
                            getViewBinding().ivScheduleTag.setImageResource(
                                TagLogoRepository.classLogoIcons
                                    .getValue(logo!!)
                            )
                            getViewBinding().tvScheduleTag.text = title
                            // The model's className stores the tag's time value, the same value
                            // kept in tagName.
                            tagName = tagTime!!
                            scheduleModel.className = tagTime
                        }
                    }

                    // On dismissal, ScheduleMoreStatusDialog opens with no tag, which is the
                    // create path. Its result reaches TagSelectedListener.
                    override fun onDismiss() {
                        val context = context as Activity
                        ScheduleMoreStatusDialog(
                            context,
                            null, 0, TagSelectedListener()
                        ).show()
                    }
                })
                tagDialog?.show()
            }
            R.id.tv_birth_phone_address -> {
                // The system contact picker is used where there is one; its result comes back in
                // onActivityResult. Otherwise the app's own phone-book page opens.
                if(ContactPickerHelper.startContactPicker(this)) return
                // The route is dispatched only when no dispatch happened in the last 300 ms. The
                // result comes back as a BirthPhoneEvent through EventBus.
                if(phoneRoute == null){
                    phoneRoute = Router.parse("zjzy://ui/schedule_birth_phone")
                    phoneRoute?.mergeAndDispatch(activity, null)
                    // Clearing phoneRoute after 300 ms allows the page to be opened again later.
                    ThreadUtils.postDelayed(Runnable { phoneRoute = null }, 300L)
                }
            }
            // Tapping a read-only label set by a contact pick brings back the editable field,
            // which already holds the same text.
            R.id.tv_birth_title -> {
                getViewBinding().tvBirthTitle.visibility = View.GONE
                getViewBinding().etBirthTitle.visibility = View.VISIBLE
            }
            R.id.tv_birth_phone_num -> {
                getViewBinding().tvBirthPhoneNum.visibility = View.GONE
                getViewBinding().etBirthPhone.visibility = View.VISIBLE

            }

        }
    }

    /**
     * After a tag is cleared, a schedule already stored (it has an addTime) is written straight
     * away with the empty className; one not yet stored waits for the save button.
     */
    private val cancelTagIO = Runnable {
        // Also skipped when the model has not been stored yet, which applies to every schedule
        // this screen has not yet saved.
        if (scheduleModel.addTime == null) return@Runnable
        val dao = scheduleDao
        dao.saveSchedule(scheduleModel)
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * Inner class, so it writes straight into this fragment's priority field and label.
     */
    inner class PriorityListener : PriorityCallback {
        override fun onPrioritySelected(priorityType: Int) {
            priority = priorityType
            // 4001, 4002 and 4003 map to the low, medium and high hints, and any other value,
            // including the default 4000, shows the no-priority hint. A detached context gives a
            // null label text.
            getViewBinding().tvPriority.text = when(priority){
                4001-> context?.resources?.getString(R.string.priority_content_low_hint)
                4002-> context?.resources?.getString(R.string.priority_content_medium_hint)
                4003-> context?.resources?.getString(R.string.priority_content_high_hint)
                else-> context?.resources?.getString(R.string.priority_content_no_hint)
            }
        }
    }

    /**
     * 保存按钮点击事件
     * scheduleMode 为true时，保存日程；为false时，保存生日
     */
    fun save() {
        // The caption is read before the save path branches, because the background savers compare
        // it with 添加 to choose the event action.
        addCaption = getViewBinding().layoutTop.addText.text.toString()
        // Picks the save path by the active tab. Birthdays can still be refused later for a future
        // date.
        if (scheduleMode) {
            saveSchedule()
        } else {
            saveBirthday()
        }
    }

    //标签弹窗事件
    internal inner class TagSelectedListener : TagSelectListener {
        /**
         * Applies a tag created through ScheduleMoreStatusDialog, setting its icon, title, tagName
         * and the model's className.
         */
        override fun onTagSelected(tag: ScheduleTagTypeModel) {
            tagDialog?.dismiss()
            getViewBinding().ivScheduleTag.setImageResource(
                TagLogoRepository.classLogoIcons.getValue(tag.classLogo!!)
            )
            getViewBinding().tvScheduleTag.text = tag.className
            // The !! throws if the tag has no addTime. The model's className takes the same value.
            tagName = tag.addTime!!
            scheduleModel.className = tag.addTime
        }
    }

    /**
     * Same handling as TagSelectedListener, used for the result of editing an existing tag.
     */
    internal inner class NewTagListener : TagSelectListener {
        override fun onTagSelected(tag: ScheduleTagTypeModel) {
            tagDialog?.dismiss()
            getViewBinding().ivScheduleTag.setImageResource(
                TagLogoRepository.classLogoIcons.getValue(tag.classLogo!!)
            )
            getViewBinding().tvScheduleTag.text = tag.className
            tagName = tag.addTime!!
            scheduleModel.className = tag.addTime
        }
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView, so
     * callbacks that can arrive late check ActivityStateUtil.isFragmentAlive first.
     */
    fun getViewBinding(): FragmentBirthCreateBinding {
        return binding !!
    }
}
