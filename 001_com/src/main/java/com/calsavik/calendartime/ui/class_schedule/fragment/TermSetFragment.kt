/*
 * Edits the settings of one timetable term: the term arrives as a serialized TermTable in the
 * arguments, and the screen shows its name, start date, week count, daily section count,
 * holiday-skip flag and how many timetables are available. Each edit changes the in-memory term
 * and then calls saveTermIfChanged. That method compares a Gson JSON snapshot with the last one
 * saved and, only when they differ, writes a deep copy through TermDao on a background thread and
 * refreshes sub alarms. EventBus registration runs from onViewCreated to onDestroy, and any
 * ImportEvent closes the page. The inner dialog picks 1 to 24 sections per day and rejects counts
 * below the latest end section still scheduled.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.MonthViewRefreshEvent
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TermType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.WeekPickerDialog
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.app.ZjzyApplication.Companion.appContext
import com.calsavik.calendartime.databinding.DialogSetTermNoodNumBinding
import com.calsavik.calendartime.databinding.FragmentTermSetBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDelDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.mine.NickNameDialog
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import com.calsavik.calendartime.widget.timepicker.view.WheelView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.ThreadMode
import skin.support.widget.SkinCompatRelativeLayout

class TermSetFragment : BaseFragment(), View.OnClickListener {

    /**
     * Kept so that a second tap while the dialog is showing does not open a duplicate.
     */
    private  var classNumDialog: TermChooseClassNumDialog? = null

    /**
     * Working copy edited by every control. It must be assigned before initViews or any save runs,
     * or the lateinit access throws.
     */
    private lateinit var term: TermTable
    /**
     * JSON of the last loaded or persisted state of term, the baseline saveTermIfChanged compares
     * against.
     */
    private lateinit var originalTermJson: String

    /** 打开了上课时间设置页 */
    private var openingClassTime: Boolean = false

    companion object {
        /**
         * Passes the term as a Serializable under the key "term", which onViewCreated reads back.
         */
        fun start(activity: Activity, termTable: TermTable) {
            val bundle = Bundle().apply {
                putSerializable("term", termTable)
            }
            ContainerActivity.startFragment(activity, TermSetFragment::class.java, bundle)
        }
    }

    private var binding: FragmentTermSetBinding? = null
    private val analyticsTag = "CourseSettingsClick"

    /**
     * Requires term to be set already. The holiday row is hidden in every region except CN.
     */
    private fun initViews() {
        binding?.run {
            if (Internationalization.getRegion()!=Region.CN){
                ViewUtils.hide(skipHolidayLayout)
            }
            titleBar.mTitle.setText(R.string.text_class_schedule_set)
            titleBar.mBack.setOnClickListener(this@TermSetFragment)
            setTermName.setOnClickListener(this@TermSetFragment)
            setTermStartDate.setOnClickListener(this@TermSetFragment)
            setTermWeekNum.setOnClickListener(this@TermSetFragment)
            termManager.setOnClickListener(this@TermSetFragment)
            setDaysNodeNum.setOnClickListener(this@TermSetFragment)
            setClassTime.setOnClickListener(this@TermSetFragment)


            ViewUtils.applySwitchTheme(skipHolidaySwitch, requireContext())

            // The snapshot was taken before this default, so a null flag makes the JSON differ and
            // the next save also persists the 1.
            if (term.skipHolidays == null){
                term.skipHolidays = 1
            }
            // The checked state is set before the listener is attached, so the initial value
            // triggers no analytics event and no save.
            skipHolidaySwitch.isChecked = (term.skipHolidays==1)


            skipHolidaySwitch.setOnCheckedChangeListener { _, isChecked ->

                term.skipHolidays = if (isChecked)1 else 0
                Analytics.onEvent(analyticsTag, "跳过节假日")
                saveTermIfChanged(false)
            }


            ViewUtils.applyTint(titleBar.mBack, R.color.a2_font_main)

            termTitle.text = term.title

            // Requires beginDate to be non-null, otherwise this throws while the screen is built.
            termStartDate.text = TimeUtils.formatTime(term.beginDate!!,"yyyy/MM/dd")
            termWeekNum.text = appContext.getString(R.string.text_week_size, term.weeks)
            // A null classNum is shown as 12, the same default the section dialog opens with.
            termDaysClassNum.text = appContext.getString(R.string.text_section_size, term.classNum?:12)
            // The term count needs a database query, so it runs off the main thread.
            // refreshScheduleCount posts the text back to the view.
            ThreadUtils.runInBackground {
                refreshScheduleCount(this@run)
            }

            if (SkinManager.getInstance()
                    .skinName == "christmas.skin"
            ) {
                titleBar.root.setBackgroundColor(
                    ColorUtils.getColor(requireContext(),R.color.b1_bg_main)
                )
            } else if (SkinManager.getInstance()
                    .skinName == "new_year.skin"
            ) {
                (titleBar.root as SkinCompatRelativeLayout).setBackgroundResource(R.drawable.title_drawable)
            }



            arrayOf(
                rightArrow1,
                rightArrow2,
                rightArrow3,
                rightArrow4,
                rightArrow5,
                rightArrow6,
            ).forEach { view ->
                ViewUtils.applyTintIfNeeded(view, R.color.e8)
            }
        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // In night mode the bar uses bg_color_light. The flag passed next is true only when a skin
        // is active and it is not the cartoon skin.
        val statusBarColor = if (AppConfig.isNightMode()) ColorUtils.getColor(appContext,R.color.bg_color_light)
        else getColorInt(appContext, R.color.b1_bg_main)
        setStatusBarColor(
            statusBarColor,
            SkinManager.getInstance().skinName.isNotEmpty() &&
                    SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value
        )
        StatusBarHelper.setup(containerActivity)
    }

    /**
     * Of the picker callbacks, only the date-select listener changes anything; the pick, change
     * and cancel handlers have empty bodies.
     */
    @SuppressLint("SetTextI18n")
    fun createTimePicker(): TimePickerView =
        TimePickerBuilder(context) { date, v ->
            onDatePicked(date, v)
        }
            .setTimeSelectChangeListener { date ->
                onDateChanged(date)
            }
            .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            .setDateSelectListener { date, last, today ->
                onBeginDateConfirmed(date, last, today)
            }
            .setTitleVisible(true)
            .setContentVisible(true)
            .setLabelVisible(true)
            .setTitleText(appContext.getString(R.string.text_set_school_start_date))
            .setTitleSize(16)
            .setTitleColor(ColorUtils.getColor(context, R.color.a2_font_main))
            .setCancelColor(ColorUtils.getColor(context, R.color.a4_font_secondary))
            .addOnCancelClickListener { view -> onPickerCancel(view) }
            .build()

    /**
     * Example: changing weeks from 16 to 18 and back to 16 saves twice, because the second change
     * is compared with the 18 snapshot, not with the loaded state.
     */
    fun saveTermIfChanged(updateUi: Boolean) {
        val json = GsonUtils.toJson(term)
        if (json != originalTermJson) {
            // The snapshot and a copy of the term are taken on the calling thread, so the
            // background task persists exactly what the snapshot describes.
            originalTermJson = json
            val termCopy = copyTerm(term)
            ThreadUtils.runInBackground {
                val dao = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java)
                dao.saveTerm(termCopy)
                DatabaseManager.getInstance()
                    .getDao(CourseSubDao::class.java, CourseSubTable::class.java)
                    .updateAlarm()
                // Cleared after each background save completes; it is set when the class-time page
                // is opened.
                openingClassTime = false
            }
        }
    }

    /**
     * Deep copy through a Java serialization round trip, so TermTable and everything it holds must
     * be Serializable. Both streams are closed by use.
     */
    private fun copyTerm(src: TermTable): TermTable {
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).use { it.writeObject(src) }
        return ObjectInputStream(ByteArrayInputStream(out.toByteArray())).use { it.readObject() as TermTable }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On result code 1111 the top term is reloaded and the snapshot is reset, so the reload
        // itself never counts as an unsaved change. If no top term exists, the current term is
        // kept.
        if (resultCode == 1111) {
            val selected =
                DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java)
                    .getTopTerm() ?: return
            term = selected
            originalTermJson = GsonUtils.toJson(selected)
        }
    }

    override fun onBackPressed() {
        // This ImportEvent also reaches termSetChange in this fragment, which finishes the page.
        EventBus.getDefault().post(ImportEvent("edit"))
        val monthViewFilter = SpManager.monthViewFilter
        // The filter is matched by whole comma-separated entries: "1,9,12" contains "9", but "19"
        // alone does not.
        val str1 = monthViewFilter.split(",")
        if (str1.contains("9")) {
            EventBus.getDefault().post(MonthViewRefreshEvent().apply { action = "update" })
        }
        UpdateDataReceiver.sendUpdateBroadcast()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Clicks are matched against the binding's views. Once binding is null no branch matches
        // and the click is ignored.
        when (v) {
            binding?.titleBar?.mBack -> onBackPressed()
            binding?.setTermName -> {
                Analytics.onEvent(analyticsTag, "课程表名称")
                // Preset terms first offer the preset list. Custom terms go straight to free-text
                // naming.
                if (term.termTag != TermType.CUSTOM.code) {
                    CustomDialogUtils.INSTANCE.showSelectTermDialog(requireActivity(), object : CustomDialogUtils.SelectTermListener {
                        override fun onTermSelected(semester: TermType) {
                            if (semester == TermType.CUSTOM) {
                                // 选择自定义，进入名称编辑
                                showNameEditor()
                            } else {
                                val last = appContext.getString(R.string.text_last_term)
                                val next = appContext.getString(R.string.text_next_term)

                                // Strips the last/next labels from the preset title, then appends
                                // a label by termTag parity: termTag 2 (even) gets the next-term
                                // label, 3 gets the last-term label. termTag must not be null
                                // here.
                                var baseName = semester.title.replace(last, "").replace(next, "")
                                baseName += if (term.termTag!! % 2 == 0) next else last

                                term.title = baseName
                                this@TermSetFragment.binding?.termTitle.let {
                                    it?.setText(baseName)
                                }
                                saveTermIfChanged(false)
                            }
                        }
                    })
                } else {
                    showNameEditor()
                }
            }

            binding?.setTermStartDate -> {
                Analytics.onEvent(analyticsTag, "开学日期")
                createTimePicker().also {
                    // The picker opens on the stored begin date, which must not be null.
                    it.setSelectedCalendar(Calendar.getInstance().apply { time = Date(term.beginDate!!) })
                }.show()
            }

            binding?.setTermWeekNum -> {
                Analytics.onEvent(analyticsTag, "学习周数")
                // The week dialog starts at the current week count, which must not be null.
                WeekPickerDialog(requireActivity(), term.weeks!!).apply {
                    setOnWeekSelectListener(object : WeekPickerDialog.OnWeekSelectListener {
                        override fun onWeekSelected(weekCount: Int) {
                            term.weeks = weekCount
                            this@TermSetFragment.binding?.termWeekNum?.text =
                                appContext.getString(R.string.text_week_size, weekCount)

                            saveTermIfChanged(false)
                        }
                    })
                }.show()
            }

            binding?.termManager -> {
                Analytics.onEvent(analyticsTag, "课程表管理")
                ContainerActivity.startFragment(context as Activity, TermManagerFragment::class.java, null)
            }

            binding?.setDaysNodeNum -> {
                Analytics.onEvent(analyticsTag, "每日上课节数")
                // Ignores the tap while a section dialog is already showing.
                if (classNumDialog?.isShowing == true) return
                classNumDialog = TermChooseClassNumDialog().apply {
                    // The wheel is zero-based, so 12 sections select index 11.
                    showWithClassNum((term.classNum?:12))
                }
            }

            binding?.setClassTime -> {
                Analytics.onEvent(analyticsTag, "上课时间")
                // The flag is raised before the class-time page opens for a result with request
                // code 0.
                openingClassTime = true
                ContainerActivity.startForResult(context as Activity, TermClassTimeFragment::class.java, null,0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTermSetBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before the term is read, so onDestroy always has a matching unregister.
        EventBus.getDefault().register(this)
        // The elvis applies to the result of view.let, which is null only when arguments is null.
        // In that case the page finishes instead of building views.
        view.let {
            arguments?.let {
                term = (it.getSerializable("term") as TermTable).also {
                    originalTermJson = GsonUtils.toJson(it)
                }
                initViews()
            }
        }?:run{
            finishPage()
        }
    }

    /**
     * Any ImportEvent closes this page, including the one onBackPressed posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun termSetChange(event: ImportEvent) {
        finishPage()
    }

    /**
     * Runs on the calling background thread. Only the text update is posted to termNum's UI queue,
     * using the binding captured before the thread switch.
     */
    private fun refreshScheduleCount(b: FragmentTermSetBinding) {
        val count = DatabaseManager.getInstance()
            .getDao(TermDao::class.java, TermTable::class.java)
            .getAvailableTerms().size

        b.termNum.post {
            b.termNum.text =
                appContext.getString(R.string.text_class_schedule_size, count)
        }
    }



    private fun onDateChanged(date: Date?) {}

    /** Applies the confirmed begin date to the term */
    private fun onBeginDateConfirmed( date: Date?, lastClicked: Boolean?, today: Boolean?) {
        date?.let {
            ScheduleRepeatUtil.getStartOfDay(date.time).let { newBeginDate ->
                // Update UI
                binding?.termStartDate?.text = TimeUtils.formatTime(newBeginDate, "yyyy/MM/dd")
                // Update model
                term.beginDate = newBeginDate
                // Persist if changed
                saveTermIfChanged(false)
            }

        }

    }

    private fun onPickerCancel(v: View?) {
    }

    private fun onDatePicked(date: Date?, v: View?) {
    }

    /**
     * Prefills the current title, or an empty string when it is null. An empty input leaves the
     * term unchanged and saves nothing.
     */
    private fun showNameEditor() {
        NickNameDialog(requireActivity(), object : NickNameDialog.NickNameCallback {
            override fun onInput(nickname: String) {
                if (nickname.isNotEmpty()) {
                    term.title = nickname
                    this@TermSetFragment.binding?.termTitle?.let {
                        it.text = nickname
                    }
                    saveTermIfChanged(false)
                }
            }
        }).also { dialog ->
            dialog.showWithNick(term.title ?: "")
            dialog.setTitleAndHint(appContext
                .getString(R.string.text_name_of_curriculum), appContext
                .getString(R.string.text_please_enter_class_schedule))
        }
    }
    /**
     * 设置每日上课节数的弹窗
     */
    inner class TermChooseClassNumDialog : Dialog(this@TermSetFragment.context!!, R.style.commonDialog) {

        /**
         * Null until onCreate inflates it and again after dismiss.
         */
        private var b: DialogSetTermNoodNumBinding? = null

        fun showWithClassNum(num: Int) {
            // show() runs onCreate the first time, which inflates b, so the wheel position can
            // only be set after this call.
            show()
            b?.classNumWheel?.currentItem = num - 1
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            b = DialogSetTermNoodNumBinding.inflate(LayoutInflater.from(context)).also {
                setContentView(it.root)
                window?.apply {
                    setWindowAnimations(R.style.dialogAnim)
                    setGravity(Gravity.BOTTOM)
                }
                val params = window?.attributes
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                window?.attributes = params
            }
            bindButtons()
        }

        override fun dismiss() {
            super.dismiss()
            b = null
        }

        @SuppressLint("SetTextI18n")
        fun bindButtons() {
            fillWheelItems()
            b?.bottomOpt?.run {
                dialogBottomCancel.setOnClickListener { dismiss() }
                dialogBottomConfirm.setOnClickListener {
                    // Read before dismiss, because dismiss sets b to null.
                    val selectedIndex = b?.classNumWheel?.currentItem
                    dismiss()
                    if (selectedIndex == null) return@setOnClickListener
                    val classNum = selectedIndex + 1

                    // Example: if a remaining lesson ends at section 10 and 8 is chosen, a toast
                    // names 10 and the term keeps its old count.
                    val minClassNum = computeMinClassNum()
                    if (classNum < minClassNum) {
                        this@TermSetFragment.containerActivity?.window?.decorView?.let { root ->
                            val text = appContext.getString(R.string.text_hint_min_section, minClassNum)
                            AlertToast.showAnchoredMultiLineToast(text, root, 0)
                        }
                        return@setOnClickListener
                    }

                    term.classNum = classNum
                    // Runs after classNum changes and before the save, so the stored term reflects
                    // the new count.
                    term.verifyTimesWithClassNum()
                    saveTermIfChanged(false)
                    this@TermSetFragment.binding?.termDaysClassNum?.text =
                        appContext.getString(R.string.text_section_size, classNum)
                    Analytics.onEvent("Curriculumjs", classNum.toString())
                }
            }
        }

        /**
         * Twenty-four labels: wheel index i means i + 1 sections, matching showWithClassNum and
         * the confirm handler.
         */
        fun fillWheelItems() {
            val list = (1..24).map {
                appContext.getString(R.string.text_section_size, it)
            }
            val adapter = ArrayWheelAdapter(list)
            b?.classNumWheel?.apply {
                setCyclic(false)
                setAdapter(adapter)
                setTextSize(23f)
                setDividerColor(ColorUtils.getColor(appContext,R.color.b17_bg_card_α4))
                setDividerType(WheelView.DividerType.RECT)
                setGravity(Gravity.CENTER)
            }
        }

        /**
         * Created on first use and reused by later checks on this dialog.
         */
        val courseDao: CourseDao by lazy {
            DatabaseManager.getInstance()
                .getDao(CourseDao::class.java, CourseTable::class.java)
        }

        /** 已排课程中最大的结束节数，即每日节数的下限 */
        fun computeMinClassNum(): Int {
            val deleteSet = DatabaseManager.getInstance()
                .getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java)
                .queryByTerm(term.addTime!!)
            val fullTerm =  courseDao.buildFullTerm(term)
            return fullTerm?.courses?.map { course ->
                course.subs?.filter { sub ->
                    sub.delState != 1 && deleteSet.none { delEntity ->
                        val parts = delEntity.delTag?.split("_")
                        parts?.size == 7 &&
                                parts[0] == term.addTime &&
                                parts[1] == course.addTime &&
                                parts[2] == sub.addTime &&
                                sub.theWeek?.contains(parts[4]) == true &&
                                parts[5] == ((sub.dayBeginNode ?: 0) - 1).toString() &&
                                parts[6] == (sub.dayEndNode ?: 0).toString()
                    }
                }?.maxByOrNull { it.dayEndNode ?: 0 }?.dayEndNode ?: 1
            }?.maxOrNull() ?: 1
        }
    }
}
