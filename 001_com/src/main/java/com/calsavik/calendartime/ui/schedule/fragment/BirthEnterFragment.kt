/*
 * Drives a screen for creating or editing one birthday entry: the form fields feed fragment state,
 * which submitBirthday copies into a BirthScheduleModel and saves through BirthScheduleDao on a
 * background thread. On view creation the fragment registers with EventBus, styles the title bar,
 * then loadArguments either starts a blank entry or loads an existing one by its addTime and fills
 * the form. Text watchers, the date picker and the remind dialog keep birthTitle, phone,
 * birthTime, the lunar and ignore-year flags and the remind fields current, while canSave and
 * updateSaveButton track whether saving is allowed. Saving or deleting posts ScheduleEvent and
 * PhoneAddressEvent, sends an update broadcast and closes the page.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ActionResponder
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BirthPhoneEvent
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.widget.material.CommonDialog
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DiaryListRefreshEvent
import com.calsavik.calendartime.ErrorLogger
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarDateEvent
import com.calsavik.calendartime.MergeDataEvent
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.PhoneAddressEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RemindDialog
import com.calsavik.calendartime.RemindTimeCallback
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentBirthEnterBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setColorFilterRes
import com.calsavik.calendartime.setImageTintRes
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.setTextWithIcon
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.ContactPickerHelper
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 生日编辑页
 */
class BirthEnterFragment : BaseFragment(), View.OnClickListener {

    /**
     * View binding, set in onCreateView and cleared in onDestroyView, which is why almost every
     * access goes through a safe call.
     */
    private var binding: FragmentBirthEnterBinding? = null
    /**
     * Holds the parsed route while a phone-book navigation is in flight; onClick clears it after
     * 300 ms, so repeated taps in that window open nothing.
     */
    private var phoneRoute: ActionResponder? = null
    /**
     * Only dismissed in onDetach.
     */
    private var dialog: CommonDialog? = null

    //名称和日期非空判断
    //生日名称是否存在，日期是否存在
    private var canSave: Boolean = false
    /**
     * True when loadArguments starts a fresh entry; the back button then calls finishPage(3)
     * instead of finishPage().
     */
    private var isNewBirth = false

    /**
     * 0 when neither radio button is checked, 1 for mMan, 2 for mWoman; fillBirthForm maps the
     * stored value back the same way.
     */
    private var sex: Int = 0

    /**
     * Lunar flag from the date picker or the loaded model; stored in the model as 1 or 0.
     */
    private var lunar: Boolean = false
    /**
     * Ignore-year flag from the picker's isChangeLunar value; stored as 1 or 0, and when set
     * onBirthDatePicked rebuilds birthTime from ignoreYearEvent.
     */
    private var ignoreYear: Boolean = false
    /**
     * Birth date in epoch milliseconds; 0 means no date yet, and the date row's click then
     * substitutes the current time before opening the picker.
     */
    private var birthTime: Long = 0
    /**
     * Kept so onDetach can dismiss a dialog that is still showing.
     */
    private var remindDialog: RemindDialog? = null
    /**
     * Stores the last LunarDateEvent so onBirthDatePicked can read the chosen month, day and leap
     * flag when the year is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateIgnoreYearBirth(event: LunarDateEvent){
        ignoreYearEvent = event
    }

    private var ignoreYearEvent: LunarDateEvent? = null

    /**
     * Argument key whose Long value is the addTime of the birthday to edit; 0 or absent means a
     * new entry.
     */
    companion object {
        const val ARG_BIRTH_PARAM = "birth_enter_param"
    }

    /**
     * Sets the status bar colour as soon as the fragment is attached to its container.
     */
    override fun attachContainer(activity: ContainerActivity) {
        super.attachContainer(activity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(activity)
    }

    //生日名称
    var birthTitle: String = ""
    //电话号码
    var phone: String = ""
    //生日dao
    val dao: BirthScheduleDao = DatabaseManager.getInstance().getDao(
        BirthScheduleDao::class.java, BirthScheduleModel::class.java
    )
    // 当前生日实体，新增为空壳，编辑为查询到的已有数据
    var model: BirthScheduleModel = BirthScheduleModel()

    // 最近一次校验的输入项
    var inputSource: String = ""

    /**
     * Swallows every Enter key event (down and up) on the title and phone fields, hiding the
     * keyboard instead of letting the key reach the field.
     */
    private val keyListener = View.OnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            //隐藏软键盘
            hideKeyboard(binding?.etEnterBirthTitle)
            true
        } else
            false
    }

    /**
     * Copies the form state into model, saves it and notifies listeners off the main thread, then
     * closes the page on the UI thread; callers must have checked canSave and the field lengths
     * first.
     */
    fun submitBirthday() {
        model.birthTitle = birthTitle
        model.beginTime = birthTime
        model.isLunar = if (lunar) 1 else 0
        model.isIgnoreYear = if (ignoreYear) 1 else 0
        model.remind = remindValue
        model.remindTypeString = remindTypeString
        model.birthRemindTime = remindTime
        model.tel = phone
        model.bellString = bellString
        model.sex = sex
        com.calsavik.calendartime.Analytics.onEvent("生日列表页", "添加生日", "$birthTitle,$sex,$birthTime")
        // Add versus update is decided by the right button's label: it starts as text_add and
        // fillBirthForm changes it to finish, so an edited entry reports updateBirthday.
        val isAdd = binding?.titleLayout?.mRightGuide?.text.toString()==ZjzyApplication.getAppContext().getString(R.string.text_add)

        ErrorLogger.isDebug()

        // Database work and event posting run off the main thread; only the UI steps at the end
        // are sent back with runOnUiThread.
        ThreadUtils.runInBackground {
            val result = dao.saveBirthSchedule(model)
            dao.getActiveBirthSchedules()

            // remindFlag is true only when model.remind is exactly 1.
            val zs = ScheduleEvent()
            zs.remindFlag  = model.remind==1
            zs.action = (if (isAdd) "addBirthday" else "updateBirthday")
            EventBus.getDefault().post(zs)

            // Carries the saved entry's addTime to PhoneAddressEvent subscribers.
            val wyid = PhoneAddressEvent()
            wyid.setAddTime(model.addTime)
            EventBus.getDefault().post(wyid)
            // The month-view filter is a comma-separated string; the diary list is refreshed only
            // when one of its entries is "2".
            val dateFilterStr = SpManager.getMonthViewFilter()
            val dateFilterArr = dateFilterStr.split(",")
            if (dateFilterArr.contains("2"))
                EventBus.getDefault().post(DiaryListRefreshEvent())
            UpdateDataReceiver.sendUpdateBroadcast()
            // The analytics event and calendar sync run before the alive check, so they happen
            // even if the fragment is gone; the toast, guide state and page finish are skipped in
            // that case.
            ThreadUtils.runOnUiThread {
                if (isAdd)Analytics.onEvent("Birthday_CreateClick","生日-成功创建生日")
                containerActivity?.enableLocalCalendarSync()
                if (!ActivityStateUtil.isFragmentAlive(this)) {
                    return@runOnUiThread
                }
                // In debug builds the save result is shown as a toast.
                if (ErrorLogger.isDebug()) {
                    Toast.makeText(context, result.toString() + "", Toast.LENGTH_SHORT).show()
                }
                SpManager.setGuideCreateSchdeduleState(2)
                finishPage(3)
                hideKeyboard(binding?.etEnterBirthTitle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBirthEnterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Unregisters from EventBus and drops the binding; any later callback sees a null binding and
     * its safe calls do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding = null
    }


    /**
     * Sets canSave to true only when the trimmed title is non-blank and the date label has text;
     * longer titles are cut to 48 characters. Example: a 50-character title becomes its first 48
     * characters, the field is rewritten, the cursor goes to the end and a toast is anchored to
     * the back button.
     */
    private fun validateTitle() {
        inputSource = "birthString"
        canSave = if (binding?.etEnterBirthTitle?.text.toString().trim().length > 0) {
            birthTitle = binding?.etEnterBirthTitle?.text.toString().trim()
            val birthString: String = binding?.etEnterBirthTitle?.text.toString().trim()
            if (birthString.length > 48) {
                birthTitle = birthString.substring(0, 48)
                // setText fires the title TextWatcher again, which re-enters this method with the
                // 48-character text, which no longer needs cutting.
                binding?.etEnterBirthTitle?.setText(birthTitle.toCharArray(), 0, birthTitle.length)
                binding?.etEnterBirthTitle?.setSelection(birthTitle.length)
                AlertToast.showAnchoredToast(
                    ZjzyApplication.getAppContext()
                        .getString(R.string.enter_up_to_48_characters),
                    binding?.titleLayout?.mBack!!,
                    500
                )
            }
            // The title check also requires a non-blank date label, so a title typed before a date
            // is chosen still leaves canSave false.
            !binding?.tvEnterBirthAddTime?.text.isNullOrBlank()
        } else {
            false
        }
        updateSaveButton()
    }

    /**
     * Overwrites canSave from the phone field alone: empty or exactly 11 characters gives true,
     * any other length false. Example: 10 digits sets false even with a valid title; phone is only
     * updated at 11 characters.
     */
    private fun validatePhone() {
        inputSource = "birthPhone"
        val phoneTextInput = binding?.etEnterBirthPhoneNum?.text.toString().trim()
        canSave = when {
            phoneTextInput.length == 0 -> true
            phoneTextInput.length == 11 -> {
               phone = binding?.etEnterBirthPhoneNum?.text.toString().trim()
               true
            }
            else -> false
        }
        updateSaveButton()
    }

    /**
     * Only recolours the save button (theme colour when the phone length is 0 or 11, the title is
     * non-blank and the date label is non-empty, secondary colour otherwise); it does not enable
     * or disable the click.
     */
    fun updateSaveButton(){
        if ((binding?.etEnterBirthPhoneNum?.text.toString().trim().length==0 || binding?.etEnterBirthPhoneNum?.text.toString().trim().length==11) && binding?.etEnterBirthTitle?.text.toString().trim().length>0 && binding?.tvEnterBirthAddTime?.text.toString().length>0) {
            binding?.titleLayout?.mRightGuide?.setTextColor(
                ColorUtils.getColor(requireContext(), R.color.a1_theme_main)
            )
        } else {
            binding?.titleLayout?.mRightGuide?.setTextColor(resources.getColor(R.color.a4_font_secondary))
        }
    }

    /**
     * Builds a fresh picker on each call, seeded with the current lunar and ignore-year flags;
     * only the date-select listener acts, and it force-unwraps the two flags it receives.
     */
    @SuppressLint("SetTextI18n")
    fun createTimePicker(): TimePickerView? {
        return TimePickerBuilder(context, { date, clickView ->

        })
                .setTimeSelectChangeListener { date -> }
                .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
                .setDateSelectListener { date, isLunar, isChangeLunar ->
                    onBirthDatePicked(date, isLunar!!, isChangeLunar!!)
                }
                .isCyclic(true)
                .setLabelVisible(true)
                .setOutSideCancelable(true)
                .setDrawable(false)
                .isCenterLabel(true)
                .setLunar(lunar)
                .setIgnoreYear(ignoreYear)
                .addOnCancelClickListener { }.build()
    }

    /**
     * Takes the picked date and flags; when ignore-year is on and a LunarDateEvent has arrived, it
     * searches up to 61 years, from a start year, for one whose month holds the event's day, and
     * uses that year's date as birthTime. If no year fits, the picked time stays.
     */
    private fun onBirthDatePicked(date: Date, isLunar: Boolean, isChangeLunar: Boolean) {
        lunar = isLunar
        ignoreYear = isChangeLunar
        val event = ignoreYearEvent
        birthTime = date.time
        var yearInt = TimeUtils.getYear(birthTime)
        // Search direction: years after 1960 step backwards, earlier years step forwards. Example:
        // solar month 2 day 29 from 1990 tries 1990, 1989, then stops at 1988, whose February has
        // 29 days.
        val isX = if (yearInt > 1960) -1 else 1
        if (ignoreYear && event != null) {
            // A picked date in the future makes the search start at the fixed year 2019 instead of
            // the picked year.
            yearInt = if (date.time > System.currentTimeMillis()) {
                2019
            } else {
                yearInt
            }
            val ignoreDayInt = event.day
            val ignoreMonthInt = event.month
            // With the event's leap flag set, month length is checked in the lunar calendar and
            // the found lunar date is converted to solar before being stored; otherwise solar
            // month lengths are used directly.
            if (event.isLeap) {
                label@ for (i in 0..60) {
                    val year = yearInt + (i * isX)
                    if (ignoreDayInt <= LunarCalendar.daysInLunarMonth(year, ignoreMonthInt, false)) {
                        val ymd = LunarCalendar.lunarToSolar(year, ignoreMonthInt, ignoreDayInt, false)
                        birthTime = DateUtils.createDate(ymd[0], ymd[1], ymd[2]).time
                        break@label
                    }
                }
            } else {
                label@ for (i in 0..60) {
                    val year = yearInt + (i * isX)
                    if (ignoreDayInt <= TimeUtils.getDaysInMonth(year, ignoreMonthInt)) {
                        birthTime = DateUtils.createDate(year, ignoreMonthInt, ignoreDayInt).time
                        break@label
                    }
                }
            }
        }

        // The label shows birthTime formatted with the lunar and ignore-year flags, then
        // validateTitle recomputes canSave now that the date is present.
        binding?.tvEnterBirthAddTime?.text =
            LunarCalendarUtil.INSTANCE.formatDate(birthTime, lunar, ignoreYear, false, false)

        validateTitle()
    }

    /**
     * Wires the clicks, key handling, text watchers and sex radio group; called after
     * loadArguments, so text set by the synchronous new-entry path does not reach the watchers.
     */
    private fun bindListeners() {
        binding?.titleLayout?.mRightGuide?.setOnClickListener(this)
        binding?.titleLayout?.mBack?.setOnClickListener(this)
        binding?.mMan?.buttonTintList = ColorStateList.valueOf(
            ColorUtils.getColor(
                ZjzyApplication.getAppContext(), R.color.a1_theme_main
            )
        )
        binding?.mWoman?.buttonTintList = ColorStateList.valueOf(
            ColorUtils.getColor(
                ZjzyApplication.getAppContext(), R.color.a1_theme_main
            )
        )
        binding?.llEnterBirthTime?.setOnClickListener(this)
        binding?.llEnterBirthNotification?.setOnClickListener(this)
        binding?.tvEnterBirthPhoneAddress?.setOnClickListener(this)
        binding?.llEnterBirthDelete?.setOnClickListener(this)

        binding?.etEnterBirthTitle?.setOnKeyListener(keyListener)
        binding?.etEnterBirthPhoneNum?.setOnKeyListener(keyListener)

        // Every edit of the title re-runs validateTitle, so canSave follows the title until the
        // phone field is edited.
        binding?.etEnterBirthTitle?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 校验名称，超过48字时截取并提示
                validateTitle()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Every phone edit re-runs validatePhone, which replaces whatever canSave the title check
        // set.
        binding?.etEnterBirthPhoneNum?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validatePhone()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Any checked id other than the two buttons, including none, resets sex to 0.
        binding?.mSexGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                binding?.mMan?.id -> sex = 1
                binding?.mWoman?.id -> sex = 2
                else -> sex = 0
            }
        }
    }

    var bellName = "Lovely Days"
    /**
     * Copied into the model on save; nothing in this fragment changes it.
     */
    var bellString = "叮咚声-4s"
    /**
     * Remind fields start at no reminder, an empty type and 08:00; fillBirthForm and the remind
     * dialog overwrite them, and submitBirthday saves them.
     */
    private var remindValue = 0
    private var remindTypeString = "无"
    private var remindTime = "08:00"
    var extraText = ""

    /**
     * Three cases: a non-zero addTime loads the stored entry, any other arguments start a new
     * entry on the selected calendar day, and no arguments start a new entry with no date.
     */
    private fun loadArguments() {
        if (arguments != null) {
            val eId = requireArguments().getLong(ARG_BIRTH_PARAM)
            if (eId != 0L) {
                // The lookup runs in the background and force-unwraps the result, so an addTime
                // with no stored row throws; the form is filled only after the model arrives.
                ThreadUtils.runInBackground {
                    model = dao.getByAddTime(eId)!!
                    ThreadUtils.runOnUiThread {
                        fillBirthForm()
                    }
                }
            } else {
                // 按选中的日期新建生日
                isNewBirth = true
                binding?.titleLayout?.mTitle?.text =
                    ZjzyApplication.getAppContext().getString(R.string.create_a_new_birthday)
                val newBirthYearString = arguments!!.getString("selectCalendarYear")
                var newBirthMonthString = arguments!!.getString("selectCalendarMonth")
                var newBirthDayString = arguments!!.getString("selectCalendarDay")
                // Month and day strings must be non-null numbers; single digits get a leading zero
                // so the yyyyMMdd pattern parses. Example: month "3" and day "12" become "03" and
                // "12".
                if (Integer.parseInt(newBirthMonthString!!)<10){
                    newBirthMonthString = "0"+newBirthMonthString
                }

                if (Integer.parseInt(newBirthDayString!!)<10){
                    newBirthDayString = "0"+newBirthDayString
                }
                birthTime =
                    TimeUtils.parseTimeMillis("$newBirthYearString$newBirthMonthString$newBirthDayString","yyyyMMdd")!!
                // The label is built by hand from the padded parts, not through formatDate, and
                // the title field gets focus for immediate typing.
                binding?.tvEnterBirthAddTime?.text =
                    "$newBirthYearString" + "年" + "${newBirthMonthString}月" + "$newBirthDayString" + "日"
                binding?.etEnterBirthTitle?.isFocusable = true
                binding?.etEnterBirthTitle?.isFocusableInTouchMode = true
                binding?.etEnterBirthTitle?.requestFocus()
            }

        } else {
            // 无参数时新建生日
            isNewBirth = true
            binding?.titleLayout?.mTitle?.text = ZjzyApplication.getAppContext().getString(R.string.create_a_new_birthday)
            binding?.etEnterBirthTitle?.isFocusable = true
            binding?.etEnterBirthTitle?.isFocusableInTouchMode = true
            binding?.etEnterBirthTitle?.requestFocus()
        }
        // Colours the save button for the initial state; in the edit case the background load may
        // still be running, so fillBirthForm validates again later.
        updateSaveButton()
    }

    /**
     * Switches the page to edit mode (title, delete row visible, right button finish), then copies
     * the model into fields and views, substituting defaults for null values.
     */
    private fun fillBirthForm() {
        binding?.titleLayout?.mTitle?.text = ZjzyApplication.getAppContext().getString(R.string.text_edit_birth)
        binding?.llEnterBirthDelete?.visibility = View.VISIBLE
        binding?.titleLayout?.mRightGuide?.text = ZjzyApplication.getAppContext().getString(R.string.finish)

        val lunarInt = model.isLunar
        lunar = lunarInt != null && lunarInt == 1
        val ignoreYearInt = model.isIgnoreYear
        ignoreYear = ignoreYearInt != null && ignoreYearInt == 1
        birthTitle = if (model.birthTitle == null || model.birthTitle?.length == 0) "" else model.birthTitle!!
        if (birthTitle.length > 0) {
            // Setting the field text fires the watchers bound in onViewCreated, running validation
            // for each field.
            binding?.etEnterBirthTitle?.setText(birthTitle.toCharArray(), 0, birthTitle.length)
            binding?.etEnterBirthTitle?.setSelection(birthTitle.length)
        }
        phone = if (model.tel == null || model.tel?.length == 0) "" else model.tel!!
        if (phone.length > 0) {
            binding?.etEnterBirthPhoneNum?.setText(phone.toCharArray(), 0, phone.length)
            binding?.etEnterBirthPhoneNum?.setSelection(phone.length)
        }
        // A null or 0 beginTime falls back to LunarCalendarUtil's anniversary time, so the date
        // label is never empty in edit mode.
        birthTime = if (model.beginTime != null) if (model.beginTime == 0L) {
            LunarCalendarUtil.INSTANCE.getAnniversaryMillis()
        } else {
            model.beginTime!!
        } else {
            LunarCalendarUtil.INSTANCE.getAnniversaryMillis()
        }
        binding?.tvEnterBirthAddTime?.text = LunarCalendarUtil.INSTANCE.formatDate(birthTime, lunar, ignoreYear, false, false)

        //提醒初始化
        remindTime = if (model.birthRemindTime == null) "20:00" else model.birthRemindTime!!
        remindValue = if (model.remind == null) 0 else model.remind!!
        remindTypeString = if (model.remindTypeString == null) "无" else model.remindTypeString!!
        val content = remindTypeString
        // The reminder label is built only when remind is 1; any other value shows the no-reminder
        // text.
        if (remindValue == 1) {
            binding?.tvEnterBirthAddNotification?.text =
                DateFormatter.getAllDayRemindText(
                    content,
                    TimeUtils.toAmPmHourMinute(
                        remindTime,
                        ZjzyApplication.isHour12
                    )
                )
        } else {
            binding?.tvEnterBirthAddNotification?.text = ZjzyApplication.getAppContext().getString(R.string.text_no_remind)
        }
        // Stored sex 1 checks mMan, 2 checks mWoman, and any other value leaves the group
        // unchecked.
        if (model.sex == null || model.sex != 1) {
            if (model.sex != null && model.sex == 2) binding?.mSexGroup?.check(binding?.mWoman?.id ?: 0)
        } else {
            binding?.mSexGroup?.check(binding?.mMan?.id ?: 0)
        }
        validateTitle()
    }

    /**
     * Dispatches by identity against the bound views, so a click arriving after the binding is
     * cleared matches no branch.
     */
    override fun onClick(v: View?) {
        if (v === binding?.titleLayout?.mBack) {
            hideKeyboard(binding?.etEnterBirthTitle)
            if (isNewBirth) finishPage(3) else finishPage()
        } else if (v === binding?.llEnterBirthTime) {
            //隐藏软键盘
            hideKeyboard(binding?.etEnterBirthTitle)
            val timePicker = createTimePicker()
            timePicker?.refreshWheel()
            if (birthTime == 0L) {
                birthTime = System.currentTimeMillis()
            }
            timePicker?.setDate(birthTime)
            timePicker?.show()
        } else if (v === binding?.llEnterBirthNotification) {
            showRemindPicker()
        } else if (v === binding?.tvEnterBirthPhoneAddress) {
            // 隐藏键盘
            hideKeyboard(binding?.etEnterBirthTitle)

            // The contact picker helper is tried first; only when it does not launch is the in-app
            // phone-book route used.
            if (ContactPickerHelper.launchContactPicker(this, ContactPickerHelper.REQUEST_CODE)) {
                return
            }

            if (phoneRoute == null) {
                phoneRoute = Router.parse("zjzy://ui/schedule_birth_phone")
                phoneRoute?.mergeAndDispatch(activity, null)
                ThreadUtils.postDelayed( {
                    phoneRoute = null
                } ,300)
            }
        } else if (v === binding?.titleLayout?.mRightGuide) {
            // 保存
            if (canSave && binding?.etEnterBirthTitle?.text.toString().trim().length>0 && binding?.tvEnterBirthAddTime?.text.toString().length>0 &&
                    (binding?.etEnterBirthPhoneNum?.text.toString().trim().length==0 || binding?.etEnterBirthPhoneNum?.text.toString().trim().length==11) ) {
                phone = binding?.etEnterBirthPhoneNum?.text.toString().trim()
                submitBirthday()
            }
        } else if (v === binding?.llEnterBirthDelete) {
            // Deletion runs on the calling thread and force-unwraps model.addTime, so it needs a
            // loaded entry; the delete row is shown only by fillBirthForm.
            dao.markDeletedByAddTime(model.addTime!!)
            // 发送删除事件
            val renf = PhoneAddressEvent()
            // A null addTime tells PhoneAddressEvent subscribers that no entry remains.
            renf.setAddTime(null)
            EventBus.getDefault().post(renf)
            val zs = ScheduleEvent()
            zs.action = "deleteBirthday"
            EventBus.getDefault().post(zs)
            UpdateDataReceiver.sendUpdateBroadcast()
            finishPage()
        }
    }

    /**
     * onDestroyView unregisters to pair with the register call in onViewCreated; this call is a fallback.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
        if (remindDialog != null) remindDialog!!.dismiss()
        dialog?.dismiss()
    }

    /**
     * Order matters: EventBus registration precedes loadArguments so events from the load path can
     * be received, and applyTitleColor runs before loadArguments' updateSaveButton recolours the
     * right button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        Analytics.onEvent("page","生日编辑页")

        binding?.llEnterBirthDelete?.let {
            it.setTextWithIcon(
                getString(R.string.text_del_birth),
                com.calsavik.calendartime.R.mipmap.icon_add_delete
            )
        }
        binding?.etEnterBirthTitle?.setHintTextColor(
            ColorUtils.getColor(
                requireContext(),
                R.color.a5_font_hint
            )
        )
        binding?.tvEnterBirthAddTime?.setHintTextColor(
            ColorUtils.getColor(
                requireContext(),
                R.color.a5_font_hint
            )
        )
        binding?.tvEnterBirthAddNotification?.setHintTextColor(
            ColorUtils.getColor(
                requireContext(),
                R.color.a5_font_hint
            )
        )
        binding?.etEnterBirthPhoneNum?.setHintTextColor(
            ColorUtils.getColor(
                requireContext(),
                R.color.a5_font_hint
            )
        )
        binding?.titleLayout?.mRightGuide?.visibility = View.VISIBLE
        binding?.titleLayout?.mRightEditData?.visibility = View.GONE
        binding?.titleLayout?.mRightGuide?.setText(R.string.text_add)
        applyTitleColor()
        loadArguments()
        bindListeners()
    }

    /**
     * Fills the title and phone from a selected contact; reached through EventBus or directly from
     * onActivityResult, with an alive check before touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneAddressSelectEvent(event:BirthPhoneEvent) {
        ThreadUtils.runOnUiThread {
            if (!ActivityStateUtil.isFragmentAlive(this)) {
                return@runOnUiThread
            }
            event.bean?.let { bean ->
                birthTitle = bean.userName
                if (birthTitle.length > 0) {
                    // canSave is forced true here, but the setText calls below fire the watchers,
                    // which recompute it from the new text.
                    if (!canSave) {
                        canSave = true
                    }
                    binding?.etEnterBirthTitle?.setText(
                        birthTitle.toCharArray(),
                        0,
                        birthTitle.length
                    )
                }
                // phone takes the contact's number even when empty; the field is only rewritten
                // when the number is non-empty.
                phone = bean.phone
                if (phone.length > 0) {
                    binding?.etEnterBirthPhoneNum?.setText(
                        phone.toCharArray(),
                        0,
                        phone.length
                    )
                }
            }
        }

    }

    /**
     * Only request code 15361 is handled; a null parse result, such as a cancelled pick, is
     * ignored, otherwise the contact takes the same path as the EventBus event.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 15361) {
            val bean = ContactPickerHelper.parseContactResult(context, resultCode, data) ?: return
            onPhoneAddressSelectEvent(BirthPhoneEvent().apply { this.bean = bean })
        }
    }

    /**
     * On request code 9, if WRITE_CALENDAR is now granted, the remind dialog opens and a
     * MergeDataEvent is posted; a denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 9) {
            if (PermissionHelper3.hasPermission(requireContext(), Manifest.permission.WRITE_CALENDAR)) {

                showRemindPicker()

                EventBus.getDefault().post(MergeDataEvent())
            }
        }
    }

    /**
     * Opens the reminder dialog preset with the current type and time; the default type is passed
     * as an empty string.
     */
    fun showRemindPicker() {
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        // The fragment's context must be an Activity, as the cast throws otherwise.
        val activity = context as Activity
        val remindType = if (remindTypeString == "无") "" else remindTypeString
        val remimdTime = remindTime

        remindDialog = RemindDialog(activity, "", remindType, true, remimdTime)
        remindDialog!!.setCallBack(object :RemindTimeCallback{
            override fun onRemindSelected(
                    timerString: String,
                    noTimeAllDayString: String,
                    allDayTimer: String,
                    allDayNo: Int
            ) {

                // A selection whose text contains the R.string.no text shows the no-reminder
                // label; the three chosen values are stored either way and saved by
                // submitBirthday.
                if (timerString.contains(ZjzyApplication.getAppContext().getString(R.string.no))) {
                    binding?.tvEnterBirthAddNotification?.text = ZjzyApplication.getAppContext().getString(R.string.text_no_remind)
                } else {
                    binding?.tvEnterBirthAddNotification?.text = timerString
                }
                remindTypeString = noTimeAllDayString
                remindTime = allDayTimer
                remindValue = allDayNo
            }

        })
        remindDialog?.show()
    }

    /**
     * Recolours the back icon, title, save button and phone-book icon; the save button's colour is
     * later replaced by updateSaveButton.
     */
    override fun applyTitleColor() {
        binding?.titleLayout?.mBack?.setImageTintRes(com.calsavik.calendartime.R.color.a2_font_main)
        binding?.titleLayout?.mTitle?.setTextColorRes(com.calsavik.calendartime.R.color.a2_font_main)
        binding?.titleLayout?.mRightGuide?.setTextColorRes(com.calsavik.calendartime.R.color.a1_theme_main)
        binding?.tvEnterBirthPhoneAddress?.setColorFilterRes(
            com.calsavik.calendartime.R.color.a4_font_secondary
        )
    }
}
