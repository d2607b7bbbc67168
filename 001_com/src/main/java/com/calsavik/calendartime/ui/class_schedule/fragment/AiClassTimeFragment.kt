/*
 * Lets the user review and edit the class start and end times of the term table held by
 * AiTimetableManager, then write them back. onViewCreated takes that table, snapshots its times
 * and timerule strings, and shows the times as (start, end) pairs of seconds since midnight in a
 * RecyclerView. Tapping a row opens CourseTimeDialog, and a pair chosen on its four wheels is
 * checked and then written into mTimes in place. The rest-time row opens TermTimeRuleFragment, and
 * a rule returned to onActivityResult rebuilds the whole list. Save writes mTimes into the table
 * as comma-joined "start-end" text and stores it; back compares the table against the snapshot and
 * offers to save or restore.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.FourIntCallback
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogTermTwoHourSelectBinding
import com.calsavik.calendartime.databinding.FragmentTermClassTimeBinding
import com.calsavik.calendartime.ext.TapItemTouchListener
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.adapter.TermClassTimeAdapter
import com.calsavik.calendartime.ui.class_schedule.bean.TermTimeRuleBean
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.widget.timepicker.view.WheelView

class AiClassTimeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Night mode picks the light background color and day mode the main background. Light status
     * bar icons are asked for only when a skin name is set and it is not the cartoon skin.
     * StatusBarHelper.setLightStatusBar is then applied to the container as well.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        val color =
            if (AppConfig.isNightMode()) ColorUtils.getColor(
                ZjzyApplication.getAppContext(), R.color.bg_color_light
            ) else ColorUtils.getColor(
                ZjzyApplication.getAppContext(), R.color.b1_bg_main
            )
        val isLightStatusBar = SkinManager.getInstance().skinName.isNotEmpty() && (SkinManager.getInstance().skinName
                != AppConfig.SkinName.CARTOON.value)
        this.setStatusBarColor(color, isLightStatusBar) //设置顶部标题栏颜色
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    /**
     * Holds the inflated root that onCreateView returns.
     */
    private var rootView11: View? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null
    /**
     * This is the same object read from AiTimetableManager.termTable, so writes to its fields
     * change that object even before setTermTable is called.
     */
    var table: TermTable? = null
    var timeRule: TermTimeRuleBean? = null
    var adapter: TermClassTimeAdapter? = null
    /**
     * Row times as (start, end) seconds since midnight. The list is assigned once in onViewCreated
     * and handed to the adapter, and after that it is only changed in place.
     */
    lateinit var mTimes: MutableList<Pair<Long, Long>>
    /**
     * Snapshots of table.times and table.timerule, taken when the view is created. onBackPressed
     * compares against them and cancelSave restores them.
     */
    private var savedTimes: String? = null
    private var savedTimeRule: String? = null
    private lateinit var binding: FragmentTermClassTimeBinding

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1111) {
            val termTable = table ?: return
            val rule = data?.getStringExtra("rule")
            if (rule != null && rule.isNotBlank()) {
                termTable.timerule = rule
                timeRule = termTable.termTimeRule
                termTable.executeTimeRule()
                // Course length and rest time are each divided by 60 before they go into the
                // label. A null rule passes null for both.
                binding.mTimeRule.text = ZjzyApplication.getAppContext().getString(
                    R.string.text_course_duration_and_rest, timeRule?.courselength?.div((60))
                        ?.toString(),
                    timeRule?.resttime?.div(60)?.toString()
                )
                // mTimes is cleared and refilled rather than reassigned, because the adapter was
                // built with this same list object.
                val termTimes = termTable.termTimes
                mTimes.clear()
                mTimes.addAll(termTimes)
                adapter?.notifyDataSetChanged()
            }
        }

    }


    override fun onBackPressed() {
        // Takes the same steps as the Save button: store the table through setTermTable, report
        // RESULT_OK, show a toast and close.
        val saveTerm = {
            table?.times = mTimes.joinToString(",") { "${it.first}-${it.second}" }
            table?.let { AiTimetableManager.setTermTable(it) }
            setResultCode(RESULT_OK)
            AlertToast.show(
                ZjzyApplication.getAppContext()
                    .getString(R.string.text_class_time_applied_timetable),
                binding.topBar.mBack, 500
            )
            finishPage()


        }
        // Puts the snapshot strings back on the table and closes with RESULT_CANCELED.
        // setTermTable is not called on this path.
        val cancelSave = {
            table?.times = savedTimes
            table?.timerule = savedTimeRule
            setResultCode(RESULT_CANCELED)
            finishPage()
        }
        // Each time becomes "start-end" and the pairs are joined by commas, so 8:00 to 8:45 gives
        // "28800-31500". Doing this before the check lets the comparison see unsaved edits.
        table?.times = mTimes.joinToString(",") { "${it.first}-${it.second}" }
        val tempTimes = table?.times
        val tempTimeRule = table?.timerule
        // A field counts as changed only when its snapshot is non-blank. A table that started with
        // no times or no rule therefore closes without a prompt.
        if ((!savedTimes.isNullOrBlank() && savedTimes != tempTimes)
            ||
            (!savedTimeRule.isNullOrBlank() && savedTimeRule != tempTimeRule)
        ) {
            // Save runs saveTerm and the other button runs cancelSave, so either choice ends the
            // page.
            DialogUtils.showConfirmDialog(
                context,
                ZjzyApplication.getAppContext()
                    .getString(R.string.text_if_need_save_schedule_time),
                null,
                ZjzyApplication.getAppContext().getString(R.string.Save),
                ZjzyApplication.getAppContext()
                    .getString(R.string.text_cancel_and_back),
                { saveTerm() }, { cancelSave() }, false, null
            )
        } else {
            cancelSave()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.mRestTime -> {
                val bundle = Bundle()
                // Both timeRule and table are force-unwrapped here, so this row relies on
                // onViewCreated having set them.
                bundle.putString("termRule", GsonUtils.toJson(timeRule!!))
                bundle.putString("addTime", table!!.addTime)
                ContainerActivity.startFragmentForResultWithMode(
                    activity,
                    TermTimeRuleFragment::class.java,
                    bundle, 0, 2
                )
            }

            // Saves at once, with no confirmation and no comparison to the snapshot, using the
            // same steps as saveTerm.
            binding.mSave -> {
                this.table?.times = mTimes.joinToString(",") { "${it.first}-${it.second}" }
                table?.let { AiTimetableManager.setTermTable(it) }
                setResultCode(RESULT_OK)
                AlertToast.show(
                    ZjzyApplication.getAppContext()
                        .getString(R.string.text_class_time_applied_timetable),
                    binding.topBar.mBack, 500
                )
                finishPage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and set only here, so every member that touches it relies on the
        // view having been created.
        binding = FragmentTermClassTimeBinding.inflate(inflater, container, false)
        rootView11 = binding.root
        return rootView11
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the tap listener from the list when the view goes away, then drops the
        // reference.
        touchListener?.let {
            binding.mContentMain.removeOnItemTouchListener(it)
        }
        touchListener = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no table in AiTimetableManager there is nothing to edit, so the page closes before
        // any view is wired up.
        val table = AiTimetableManager.termTable
        this.table = table
        if (table == null) {
            finishPage()
            return
        }

        // Missing rule or times strings are filled from the table's derived values before the
        // snapshot. That way savedTimes and savedTimeRule match what is shown rather than being
        // null.
        if (table.timerule.isNullOrEmpty()) {
            table.timerule = GsonUtils.toJson(table.termTimeRule)
        }
        if (table.times.isNullOrBlank()) {
            table.times = table.termTimes.joinToString(",") { "${it.first}-${it.second}" }
        }
        savedTimes = table.times
        savedTimeRule = table.timerule
        // The adapter, the dialog callback and onActivityResult all work on this one list.
        mTimes = table.termTimes
        timeRule = table.termTimeRule
        binding.topBar.mBack.setOnClickListener {
            onBackPressed()
        }
        binding.topBar.layout.setBackgroundResource(R.color.b1_bg_main)

        binding.topBar.mTitle.text =
            ZjzyApplication.getAppContext().getString(R.string.text_set_class_schdule_time)
        binding.mRestTime.setOnClickListener(this)
        binding.mTimeRule.text = ZjzyApplication.getAppContext().getString(
            R.string.text_course_duration_and_rest, timeRule?.courselength?.div((60))
                ?.toString(),
            timeRule?.resttime?.div(60)?.toString()
        )
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val buttonText: String = getString(R.string.text_save_and_use)
        ViewUtils.setButtonText(binding.mSave, buttonText)
        // Each row tap builds a new CourseTimeDialog, preset to that row's stored start and end.
        touchListener = TapItemTouchListener(binding.mContentMain).apply {
            itemClickListener = (object : TapItemTouchListener.OnItemClickListener {
                override fun onItemClick(position: Int, vh: RecyclerView.ViewHolder?) {
                    val text = ZjzyApplication.getAppContext()
                        .getString(R.string.text_choose_class_time)
                    val dialog = CourseTimeDialog(text)
                    // Rows with no stored time leave all four wheels at index 0, which is 00:00.
                    var hour1Int = 0
                    var minute1Int = 0
                    var hour2Int = 0
                    var minute2Int = 0
                    // minute wheels step by 5 minutes, so positions are minute / 5
                    if (position < mTimes.size) {
                        val startTime = mTimes[position].first
                        val endTime = mTimes[position].second
                        // For example, a start of 29100 gives hour 8 and minute index (29100 %
                        // 3600) / 60 / 5 = 1, which is 8:05. Seconds that are not a multiple of
                        // 300 drop to the lower 5-minute mark.
                        hour1Int = (startTime / 3600).toInt()
                        minute1Int = ((startTime % 3600) / 60 / 5).toInt()
                        hour2Int = (endTime / 3600).toInt()
                        minute2Int = ((endTime % 3600) / 60 / 5).toInt()
                    }
                    dialog.showWithTime(
                        hour1Int, minute1Int, hour2Int, minute2Int
                    ) { hour1, minute1, hour2, minute2 ->
                        val duration =
                            hour2 * 3600 + minute2 * 5 * 60 - hour1 * 3600 - minute1 * 5 * 60
                        // Duration is in seconds, worked out from the wheel indices. Zero or less
                        // is rejected, so an end at or before the start shows a toast and keeps
                        // the dialog open.
                        if (duration <= 0) {
                            AlertToast.show(
                                ZjzyApplication.getAppContext()
                                    .getString(R.string.text_end_time_be_longer_start_time),
                                binding.topBar.mBack,
                                500
                            )

                        } else if (duration > MAX_DURATION) {
                            // Anything over MAX_DURATION is rejected, for example 8:00 to 10:05,
                            // which is 7500 against 7200. Exactly two hours is accepted.
                            AlertToast.show(
                                ZjzyApplication.getAppContext()
                                    .getString(R.string.text_class_time_duraiton_limit),
                                binding.topBar.mBack, 500
                            )
                        } else {
                            // Only a valid choice reaches this line, and dismissing also clears
                            // the dialog's callback.
                            dialog.dismiss()
                            // The 60L makes each product a Long, matching the Pair<Long, Long>
                            // element type.
                            val chosen = Pair(
                                hour1 * 3600 + minute1 * 5 * 60L, hour2 * 3600 + minute2 * 5 * 60L
                            )
                            // Rows past the stored times get (0, 0), the pair for "no time".
                            while (mTimes.size <= position) mTimes.add(Pair(0L, 0L))
                            // With 3 stored times and position 5, rows 3 and 4 become (0, 0) and
                            // row 5 gets the choice. Only row 5 is notified.
                            mTimes[position] = chosen
                            adapter?.notifyItemChanged(position)
                        }
                    }
                }
            })
        }
        binding.mContentMain.apply {
            this.layoutManager = layoutManager
            // Corner radius of 10dp, converted to pixels.
            val r = ScreenUtils.dpToPx(10f).toFloat()
            // rounds only the top corners of the list
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    view?.apply {
                        val path = Path()
                        path.addRoundRect(
                            RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                            floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f),
                            Path.Direction.CW
                        )
                        outline?.setConvexPath(path)
                    }
                }
            }
            // Without clipToOutline the outline shapes only the shadow; with it, the list content
            // is clipped to the rounded top.
            clipToOutline = true
            // The adapter gets the same mTimes list, so in-place edits show after a notify.
            // table.classNum is force-unwrapped.
            this@AiClassTimeFragment.adapter = TermClassTimeAdapter(mTimes, table.classNum!!)
            this.adapter = this@AiClassTimeFragment.adapter
            addOnItemTouchListener(touchListener as RecyclerView.SimpleOnItemTouchListener)
        }
        binding.mSave.setOnClickListener(this)
        // Tinting runs last, after every view it touches has been bound.
        applyTitleColor()
    }

    /**
     * After the base title coloring, tints the back icon and the rest-time arrow with theme
     * colors.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.tintImageView(binding.topBar.mBack, R.color.a2_font_main)
        ViewUtils.setImageTintRes(binding.mRestTimeArrow, R.color.e8)
    }

    /**
     * A dialog with start hour, start minute, end hour and end minute wheels. The callback
     * receives raw wheel indices, and for the minute wheels the caller multiplies them by 5.
     */
    inner class CourseTimeDialog(val title: String) :
        Dialog(requireContext(), R.style.commonDialog) {
        lateinit var dialogBinding: DialogTermTwoHourSelectBinding
        var callback: FourIntCallback? = null
        /**
         * show() comes first because the Dialog's onCreate, which inflates dialogBinding, runs on
         * the first show. Setting wheel positions before that would touch an uninitialized
         * lateinit.
         */
        fun showWithTime(
            first: Int,
            second: Int,
            third: Int,
            fourth: Int,
            callBack: FourIntCallback
        ) {
            callback = callBack
            show()
            dialogBinding.oneHour?.currentItem = first
            dialogBinding.oneMinute?.currentItem = second
            dialogBinding.twoHours?.currentItem = third
            dialogBinding.twoMinus?.currentItem = fourth
        }

        /**
         * Clearing the callback means a confirm tap after dismissal does nothing.
         */
        override fun dismiss() {
            callback = null
            super.dismiss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogTermTwoHourSelectBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val window: Window? = window
            // The window slides in with dialogAnim and sits at the bottom at full width.
            window?.setWindowAnimations(R.style.dialogAnim)
            window?.setGravity(Gravity.BOTTOM)
            val layoutParams: WindowManager.LayoutParams? = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = layoutParams
            bindViews()
            initWheels()
        }

        fun bindViews() {
            dialogBinding.mTermHourTitle.text = title
            ViewUtils.setImageTintRes(dialogBinding.courseTimeArrow, R.color.e8)
            dialogBinding.bottomOpt.dialogBottomCancel.setOnClickListener { dismiss() }
            // Confirm does not close the dialog itself. The callback decides, so an invalid choice
            // leaves the dialog open.
            dialogBinding.bottomOpt.dialogBottomConfirm.setOnClickListener {
                callback?.invoke(
                    dialogBinding.oneHour.currentItem,
                    dialogBinding.oneMinute.currentItem,
                    dialogBinding.twoHours.currentItem,
                    dialogBinding.twoMinus.currentItem
                )
            }
        }

        fun initWheels() {
            // Hour labels run "00" to "23", so an hour wheel's index equals the hour.
            val hourWheelData = Array(24) {
                if (it < 10) "0$it" else "$it"
            }
            // Minute labels run "00" to "55" in steps of 5, so multiplying the index by 5 gives
            // the minute.
            val minuteWheelData = Array(12) {
                val value = it * 5
                if (value < 10) "0$value" else "$value"
            }
            dialogBinding.oneHour?.apply {
                setCyclic(true)
                setAdapter(ArrayWheelAdapter(hourWheelData.toList()))
                setTextSize(23f)
                setDividerType(WheelView.DividerType.NONE)
                setGravity(Gravity.CENTER)
                // Only the start wheels have this listener. Moving the start drags the end along,
                // but moving the end leaves the start alone.
                setOnItemSelectedListener { adjustEndWheels() }
            }
            dialogBinding.oneMinute?.apply {
                setCyclic(true)
                setAdapter(ArrayWheelAdapter(minuteWheelData.toList()))
                setTextSize(23f)
                setDividerType(WheelView.DividerType.NONE)
                setGravity(Gravity.CENTER)
                setOnItemSelectedListener { adjustEndWheels() }
            }
            dialogBinding.twoHours?.apply {
                setCyclic(true)
                setAdapter(ArrayWheelAdapter(hourWheelData.toList()))
                setTextSize(23f)
                setDividerType(WheelView.DividerType.NONE)
                setGravity(Gravity.CENTER)
            }
            dialogBinding.twoMinus?.apply {
                setCyclic(true)
                setAdapter(ArrayWheelAdapter(minuteWheelData.toList()))
                setTextSize(23f)
                setDividerType(WheelView.DividerType.NONE)
                setGravity(Gravity.CENTER)
            }
        }

        // moves the end wheels to 45 minutes after the selected start, capped at 23:55
        fun adjustEndWheels() {
            // The value is in seconds. A start of 8:30 (hour 8, index 6) gives 28800 + 1800 + 2700
            // = 33300, which is hour 9 and index 3, or 9:15.
            val endMillis = dialogBinding.oneHour.currentItem * 3600 +
                dialogBinding.oneMinute.currentItem * 5 * 60 + 45 * 60
            var second = endMillis / 3600
            var miniuts = endMillis % 3600 / 60 / 5
            // Any start after 23:10 would reach hour 24. For example, 23:30 gives 87300, so the
            // end is pinned to hour 23, index 11.
            if (second > 23) {
                second = 23
                miniuts = 11
            }
            dialogBinding.twoHours.currentItem = second
            dialogBinding.twoMinus.currentItem = miniuts
        }
    }

    companion object {
        /**
         * Two hours in seconds, the longest class length the row dialog accepts.
         */
        private const val MAX_DURATION = 2 * 3600;
    }
}
