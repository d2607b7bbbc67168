/*
 * Lets the user set up a class-schedule term (title, start date, week count, classes per day,
 * holiday skipping and class times) before handing it to an image-import step. When the view is
 * created, loadOrCreateTerm either reuses the top stored term or builds a default one, and only
 * then does setupViews wire the rows and fill the summary texts from it. Every picker writes
 * straight into the single mTerm object and updates its own text. Class times are edited on a
 * separate screen: mTerm is shared through AiTimetableManager.termTable and read back in
 * onActivityResult. The container activity is registered with AiTimetableManager on attach and
 * removed again in onDestroyView.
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
import android.view.WindowManager
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.NumberFormatter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TermType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WeekPickerDialog
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogSetTermNoodNumBinding
import com.calsavik.calendartime.databinding.FragmentAiClassCreateBinding
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.setIconColor
import com.calsavik.calendartime.setSwitchTheme
import com.calsavik.calendartime.setTint
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.mine.NickNameDialog
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.WheelView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the click listener for every row and button, so one onClick routes each click by
 * comparing the clicked view with the binding's views.
 */
class AiClassCreateFragment: BaseFragment(), View.OnClickListener {
    /**
     * Assigned in loadOrCreateTerm during onViewCreated; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTerm:TermTable
    /**
     * Set to null in onDestroyView, so UI writes use ?. and a callback that arrives after the view
     * is gone changes only mTerm.
     */
    private var binding: FragmentAiClassCreateBinding?=null
    /**
     * Kept so a second tap while the dialog is showing does not open another one.
     */
    private var classNumDialog: ClassNumDialog? = null

    companion object{
        fun start(context: Activity){
            ContainerActivity.start(context,AiClassCreateFragment::class.java, null)
        }
        /**
         * Matched in onActivityResult to pick out the class-time screen's result.
         */
        const val REQUEST_CODE_TIME = 1001
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= FragmentAiClassCreateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // Paired with removeActivity in onDestroyView.
        AiTimetableManager.addActivity(containerActivity)
        val statusBarColor =  if(AppConfig.isNightMode())
            ColorUtils.getColor(ZjzyApplication.appContext(),R.color.bg_color_light)
        else
            getColorInt(ZjzyApplication.appContext(), R.color.b1_bg_main)
        val skinName = SkinManager.getInstance().skinName.toString()
        val pureColor = skinName.isNotEmpty() && skinName != AppConfig.SkinName.CARTOON.value
        setStatusBarColor(statusBarColor, pureColor)
        StatusBarHelper.applyStatusBar(containerActivity)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews and refreshSummary read mTerm, which only exists after
        // loadOrCreateTerm.
        loadOrCreateTerm()
        setupViews()
    }

    fun loadOrCreateTerm() {
        // Reuse the stored term unless a new table was requested
        val reset = AiTimetableManager.needNewTable
        // A new table is built when needNewTable is set, when there is no termDao, or when
        // getTopTerm finds nothing.
        var termTable = if(!reset) DaoProvider.termDao?.getTopTerm() else null
        if (termTable == null){
            // Records in the shared manager that this table is new, so later screens see the same
            // flag.
            AiTimetableManager.needNewTable = true
            // Defaults are 22 weeks, 12 classes a day and holiday skipping on, marked as top term,
            // not synced and not deleted, in the device's time zone.
            termTable = TermTable().apply {
                addTime = LoadingHelper.newAddTime()
                updateTime = System.currentTimeMillis()
                termTag = TermType.CUSTOM.code
                this.title = "课程表01"
                beginDate = getDefaultBeginDate()
                weeks = 22
                classNum = 12
                skipHolidays = 1
                createTime = System.currentTimeMillis()
                termTop = 1
                state = SyncState.NO_SYNC.value
                delState = DeleteState.DEFAULT.value
                timeZoneName = TimeUtils.getTimeZoneId()
            }
        }
        // Both branches leave termTable non-null here, so the !! cannot throw.
        mTerm = termTable!!
        // Runs on both the loaded and the newly built term before any view reads it.
        mTerm.executeTimeRule()
    }

    fun getDefaultBeginDate(): Long {
        return NumberFormatter.current.value
    }

    private fun setupViews() {
        binding?.let {
            // Outside the CN region the switch is hidden, but mTerm.skipHolidays keeps its value
            // (1 for a new term).
            if(Internationalization.getRegion() != Region.CN) {
                it.skipHolidayLayout.gone()
            }
            it.titleBarBinding.mTitle.setText(R.string.text_create_class_schedule)
            it.titleBarBinding.mBack.setOnClickListener(this)
            it.titleBarBinding.mBack.setTint(R.color.a2_font_main)
            it.setTermNameLayout.setOnClickListener(this)
            it.setTermStartDateLayout.setOnClickListener(this)
            it.setTermWeekNumLayout.setOnClickListener(this)
            it.setDaysNodeNumLayout.setOnClickListener(this)
            it.setClassTimeLayout.setOnClickListener(this)
            it.btnConfirm.setOnClickListener(this)
            it.btnCancel.setOnClickListener(this)
            refreshSummary()
            it.skipHolidaySwitch.setSwitchTheme(requireContext())
            // A value of 1 shows as on; the listener writes back 1 or 0.
            it.skipHolidaySwitch.isChecked = mTerm.skipHolidays == 1
            it.skipHolidaySwitch.setOnCheckedChangeListener { _, isChecked ->
                mTerm.skipHolidays = if(isChecked) 1 else 0
            }
            // The null check skips icons that the inflated layout variant does not contain.
            arrayOf(it.right1Icon,it.right2Icon,it.right3Icon,it.right4Icon,it.right5Icon).forEach { icon ->
                if (icon != null) {
                    icon.setIconColor(R.color.e8)
                }
            }
            // Only these two skin names change the title bar background; all other skins keep the
            // layout's own.
            if(SkinManager.getInstance().skinName == "christmas.skin"){
                it.titleBarBinding.root.setBackgroundColor(
                    ColorUtils.getColor(
                        requireContext(),
                        R.color.b1_bg_main
                    )
                )
            }else if(SkinManager.getInstance().skinName == "new_year.skin"){

                it.titleBarBinding.root.setBackgroundResource(R.drawable.title_drawable)
            }
        }
    }

    /**
     * Called at setup and after the class-time result. beginDate must be non-null or the !!
     * throws; a missing class count is shown as 12.
     */
    private fun refreshSummary() {
        binding?.let {
            it.termTitleText.text = mTerm.title
            it.termStartDateText.text = TimeUtils.formatTime(mTerm.beginDate!!, "yyyy/MM/dd")
            it.termWeekNumText.text  =
                ZjzyApplication.appContext().getString(R.string.text_week_size, mTerm.weeks)
            it.termDaysClassNumText.text =  ZjzyApplication.appContext()
                .getString(R.string.text_section_size, mTerm.classNum ?: 12)
        }
    }

    fun openTimeSettings() {
        // Shares the same term object so the class-time screen can reach it; onActivityResult
        // reads manager.termTable back.
        AiTimetableManager.termTable = mTerm
        // Assumes the fragment is attached to an Activity; the cast fails otherwise.
        ContainerActivity.startForResult(context as Activity, AiClassTimeFragment::class.java, null, REQUEST_CODE_TIME)
    }

    fun openTermActions() {
        AiTimetableManager.termTable = mTerm
        // Confirm does not save the term here; it passes it on to the import flow through the
        // manager.
        AiTimetableManager.openImageImport(context as Activity)
    }


    fun showClassNumPicker() {
        // A fresh dialog is built for each open, because the old one cleared its binding on
        // dismiss.
        if (classNumDialog == null || !classNumDialog!!.isShowing) {
            classNumDialog = ClassNumDialog()
            // The wheel index is the count minus one: 12 classes selects index 11, whose label
            // reads 12.
            classNumDialog!!.showForClassNum(mTerm.classNum ?: 12)
        }
    }



    /**
     * Needs the fragment to be attached when the dialog is built, because context!! throws
     * otherwise.
     */
    inner class ClassNumDialog : Dialog(this@AiClassCreateFragment.context!!, R.style.commonDialog) {
        private var binding: DialogSetTermNoodNumBinding?=null
        fun showForClassNum( classNum: Int) {
            // show() must come first: the binding is created in onCreate, which runs on the first
            // show, so the wheel exists only afterwards.
            show()
            binding?.classNumWheel?.currentItem = classNum-1
        }

        @SuppressLint("SetTextI18n")
        fun bindButtons() {
            setupWheel()
            binding?.let {
                it.bottomOpt.dialogBottomCancel
                    .setOnClickListener { this@ClassNumDialog.dismiss() }
                it.bottomOpt.dialogBottomConfirm
                    .setOnClickListener {
                        val currentItem = binding?.classNumWheel?.currentItem
                        // currentItem is read before dismiss, because dismiss sets the binding to
                        // null.
                        dismiss()
                        if (currentItem != null) {
                            // Turns the index back into a count: index 0 means 1 class a day, and
                            // index 23 means 24.
                            val daysClassNum = currentItem+1
                            mTerm.classNum =  daysClassNum
                            // Runs right after the count changes, so the term's class times are
                            // checked against the new value.
                            mTerm.verifyTimesWithClassNum()
                            this@AiClassCreateFragment.binding?.termDaysClassNumText?.text = ZjzyApplication.appContext().run { getString(R.string.text_section_size, daysClassNum) }
                        }
                    }
            }

        }

        fun setupWheel() {
            // One option for each count from 1 to 24 classes a day
            val options: MutableList<String?> = ArrayList()
            // The range 1 until 25 gives 24 entries for 1 to 24 classes, each at index count minus
            // one.
            for (i in 1 until 25) {
                options.add(ZjzyApplication.appContext().run { getString(R.string.text_section_size, i) })
            }
            val adapter = ArrayWheelAdapter(options)
            binding?.let {
                it.classNumWheel.setCyclic(false)
                it.classNumWheel.setAdapter(adapter)
                it.classNumWheel.setTextSize(23f)
                it.classNumWheel.setDividerColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.b17_bg_card_α4))
                it.classNumWheel.setDividerType(WheelView.DividerType.RECT)
                it.classNumWheel.setGravity(Gravity.CENTER)
            }

        }

        /**
         * Inflates the layout, anchors the window to the bottom at full width, then bindButtons
         * builds the wheel before it sets the button listeners.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DialogSetTermNoodNumBinding.inflate(LayoutInflater.from(context))
            setContentView(binding!!.root)
            val window = window
            if (window != null) {
                window.setWindowAnimations(R.style.dialogAnim)
                window.setGravity(Gravity.BOTTOM)
                val layoutParams = window.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
            }
            bindButtons()
        }

        /**
         * Clearing the binding here is why the confirm handler reads the wheel before calling
         * dismiss.
         */
        override fun dismiss() {
            super.dismiss()
            binding = null
        }
    }

    @SuppressLint("SetTextI18n")
    fun showStartDatePicker() {
        // The builder's own callbacks do nothing; the chosen date is handled in
        // setDateSelectListener below.
        val pvTime = TimePickerBuilder(context) { date: Date?, v: View? -> }
            .setTimeSelectChangeListener { date: Date? -> }
            .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            .setDateSelectListener { date, _, _ ->
                if (null != date) {
                    // The date is cut to the start of its day before it is shown and stored, so
                    // beginDate never keeps a time of day.
                    val startOfDay = ScheduleRepeatUtil.getStartOfDay(date.time)
                    binding?.termStartDateText?.setText( TimeUtils.formatTime(startOfDay, "yyyy/MM/dd"))
                    mTerm.beginDate = startOfDay
                }
            }
            .isCyclic(true)
            .setOutSideCancelable(true)
            .setTitleVisible(true)
            .setTitleText(ZjzyApplication.appContext().getString(R.string.text_set_school_start_date))
            .setTitleSize(16)
            .setTitleColor(ColorUtils.getColor(context, R.color.a2_font_main))
            .setCancelColor(ColorUtils.getColor(context, R.color.a4_font_secondary))
            .setLayoutClickListener { }
            .build()
        val dateTmp = Calendar.getInstance()
        // Opens on the stored begin date, or on now if there is none.
        dateTmp.timeInMillis = if(mTerm.beginDate!=null) mTerm.beginDate!! else System.currentTimeMillis()
        pvTime?.setSelectedCalendar(dateTmp)
        pvTime?.show()
    }

    fun showTitleEditor() {
        NickNameDialog(requireActivity(), object : NickNameDialog.NickNameCallback {
            override fun onInput(nick: String) {
                // Empty input is ignored and the old title stays.
                if (nick.isNotEmpty()) {
                    mTerm.title = nick
                    binding?.termTitleText?.text = nick
                }
            }
        }).apply {
            // A null title opens the editor with empty text.
            showWithNick(mTerm.title?:"")
            setTitleAndHint(
                ZjzyApplication.appContext().getString(R.string.text_name_of_curriculum),
                ZjzyApplication.appContext().getString(R.string.text_please_enter_class_schedule)
            )
        }
    }

    fun showWeeksPicker() {
        // Opens on the stored week count, or 22 if none is set.
        val pc = WeekPickerDialog(requireActivity(), mTerm.weeks?:22)
        pc.setOnWeekSelectListener(object : WeekPickerDialog.OnWeekSelectListener {
            override fun onWeekSelected(number: Int) {
                mTerm.weeks =  number
                binding?.termWeekNumText?.text = ZjzyApplication.appContext().run { getString(R.string.text_week_size, number) }
            }
        })
        pc.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the time screen is used. It copies times, timerule and classNum,
        // leaving title, dates and weeks as they are; nothing happens if the manager holds no
        // term.
        if (requestCode == REQUEST_CODE_TIME && resultCode == Activity.RESULT_OK) {
            AiTimetableManager.termTable?.let { created ->
                mTerm.times = created.times
                mTerm.timerule = created.timerule
                mTerm.classNum = created.classNum
                refreshSummary()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v) {
            binding?.titleBarBinding?.mBack -> onBackPressed()
            binding?.setTermNameLayout -> showTitleEditor()
            binding?.setTermStartDateLayout -> showStartDatePicker()
            binding?.setTermWeekNumLayout -> showWeeksPicker()
            binding?.setDaysNodeNumLayout -> showClassNumPicker()
            binding?.setClassTimeLayout -> openTimeSettings()
            binding?.btnConfirm -> openTermActions()
            // Cancel clears the manager's state before leaving; the back arrow leaves without
            // resetting it.
            binding?.btnCancel -> {
                AiTimetableManager.reset()
                onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so pending callbacks skip their UI updates.
        binding = null
        // Unregisters the activity added in attachContainer.
        activity?.let { AiTimetableManager.removeActivity(it) }
    }


}
