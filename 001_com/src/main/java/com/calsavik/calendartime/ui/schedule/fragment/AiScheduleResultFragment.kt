package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.TimeUtils
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.ScheduleCheckItem
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ReminderFormatter
import com.calsavik.calendartime.ScheduleRepeatDialog
import com.calsavik.calendartime.ScheduleTagListener
import com.calsavik.calendartime.ScheduleTimeEditHelper
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TagSelectDialog
import com.calsavik.calendartime.TimeSelectCallback
import com.calsavik.calendartime.TimeSelectDialog
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpAiSchedule
import com.calsavik.calendartime.databinding.FragmentAiScheduleResultBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseSingleTopFragment
import com.calsavik.calendartime.ui.base.SingleTopContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.mine.bean.TabSet
import com.calsavik.calendartime.ui.schedule.adapter.AiScheduleResultAdapter
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreStatusDialog
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

/**
 * Hosted by a SingleTopContainerActivity: setupActivity styles its status bar, and onBackPressed
 * and onNewIntent are the entry points it uses besides the normal fragment lifecycle.
 */
class AiScheduleResultFragment : BaseSingleTopFragment() {

    /**
     * Assigned first thing in onCreateView; every other method that touches views relies on this
     * having happened.
     */
    private lateinit var binding: FragmentAiScheduleResultBinding
    /**
     * Keeps recognition from starting again when onCreateView runs a second time on the same
     * instance. It is set after the first launch and never cleared, so a later screenshot only
     * gets recognized through onNewIntent.
     */
    private var hasStarted = false

    /**
     * Must be created in bindListeners before the first layout pass, because onGlobalLayout calls
     * finishPendingEdit on it.
     */
    internal lateinit var resultAdapter: AiScheduleResultAdapter
    /**
     * Server id of the accepted recognition result; 0 means there is none, and reportPageState
     * sends nothing while it is 0.
     */
    private var recognizedId = 0L
    /**
     * Path of the image currently recognized; onNewIntent compares an incoming path against it so
     * the same screenshot is not sent twice.
     */
    private var screenshotPath: String? = null

    /**
     * Kept in a field so the tag callbacks can dismiss the dialog after a choice.
     */
    internal var tagSelectDialog: TagSelectDialog? = null

    internal var uncomingList: MutableList<UncomingScheduleModel> = ArrayList()
    internal var scheduleList: MutableList<ScheduleModel> = ArrayList()

    /**
     * The editor of the row being edited; updateRepeatEnd and the picker callbacks reach its
     * calendar through this field, so it is assigned before any callback can run.
     */
    internal var timeSelectDialog: TimeSelectDialog? = null

    /**
     * Kept so onDestroyView can unregister exactly this listener from the root's ViewTreeObserver.
     */
    private var layoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null

    // 标题打字机效果
    private var typingIndex = 0
    /**
     * True while typing steps are pending; setTitleText and startTyping check it to decide between
     * swapping the target text and setting the title directly.
     */
    private var typing = false

    /**
     * Bound to the main looper so each typing step changes the title on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Full text being typed; it can be replaced mid-run, and the runnable rereads its length on
     * every step.
     */
    private var typedText = ""

    /** 打字速度：每个字 100ms */
    private val typingDelay = 100L


    /**
     * Each run reveals one more character of typedText and reposts itself 100 ms later until the
     * whole text is shown. For example, "ABC" appears as "A", "AB", "ABC" across three steps, and
     * then typing turns false.
     */
    private val typingRunnable = object : Runnable {
        override fun run() {
            // A step still queued after detach or stopTyping ends here without touching the title.
            if (!isAdded || !typing) return
            // A replacement text that is shorter than what is already shown falls to the else
            // branch, which ends typing and leaves the current title text as it is.
            if (typingIndex < typedText.length) {
                typingIndex++
                val text = typedText.substring(0, typingIndex)
                binding.tvTitle.text = text
                // Each character also starts a 150 ms scale animation back to 1 on the title.
                refreshTypingSuffix()
                if (typingIndex < typedText.length) {
                    // Reposting only while characters remain means the chain stops by itself after
                    // the last one.
                    handler.postDelayed(this, typingDelay)
                } else {
                    typing = false
                }
            } else {
                typing = false
            }
        }
    }


    /** 停止打字动画 */
    fun stopTyping() {
        // Clearing the flag first makes a step already taken off the queue return early, and
        // removeCallbacks drops any that are still queued.
        typing = false
        handler.removeCallbacks(typingRunnable)
    }

    private fun refreshTypingSuffix() {
        binding.tvTitle.animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
    }

    /** 延迟打出下一个字 */
    fun postTypingStep() {
        // Schedules only the first step; typingRunnable reposts itself after that.
        handler.postDelayed(typingRunnable, typingDelay)
    }

    /** 启动打字动画；正在打字且新文本以已打出的部分开头时只替换目标文本 */
    fun startTyping(newText: String) {
        // When the new text starts with the part already shown, only the target is swapped. For
        // example, with index 3 of "Check" ("Che" shown), the new text "Check list (2)" keeps
        // going from index 3 instead of restarting from empty.
        if (typing) {
            // coerceAtMost keeps substring in range if the index ever exceeds the current text
            // length.
            val typed = typedText.substring(0, typingIndex.coerceAtMost(typedText.length))
            if (newText.startsWith(typed)) {
                typedText = newText
                return
            }
        }
        stopTyping()
        typedText = newText
        typingIndex = 0
        typing = true
        // The title is cleared before the first step, so the animation starts from an empty title
        // and shows one character on that step.
        binding.tvTitle.text = ""
        postTypingStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with exitAiRecognition, both in the non-member branch below and in onDestroyView.
        ActivityStateUtil.enterAiRecognition()
        binding = FragmentAiScheduleResultBinding.inflate(inflater, container, false)

        // Non-members never reach recognition: the activity is finished, and the membership dialog
        // is shown on whatever activity is on top after a delay. The binding root is still
        // returned because onCreateView must return a View.
        val isVip = VipProxy.isMember()
        if (!isVip) {
            ActivityStateUtil.exitAiRecognition()
            requireActivity().finish()
            showVipDialogDelayed()
            return binding.root
        }

        // Listeners and the adapter are set up before recognition starts, so the result list has
        // an adapter when showResultList runs.
        bindListeners()

        // A missing argument leaves this null, and aiRecognizeImage then shows the error view
        // right away.
        screenshotPath = arguments?.getString(SCREENSHOT_PATH)

        // Recognition starts only on the first creation of the view; hasStarted is set after the
        // launch call returns.
        if (!hasStarted) {
            showLoadingState()
            aiRecognizeImage(screenshotPath)
            hasStarted = true
        }

        return binding.root
    }

    /**
     * Gives the container activity this screen's status bar color and dark status-bar icons.
     */
    override fun setupActivity(singleTopContainerActivity: SingleTopContainerActivity) {
        super.setupActivity(singleTopContainerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(singleTopContainerActivity)
    }

    /**
     * Back goes through the same check as the back arrow, so unsaved results prompt before
     * leaving.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    fun bindListeners() {
        binding.ivBack.setOnClickListener {
            showCancelDialog()
        }

        // Manual entry opens MainActivity with a data URI. CLEAR_TOP together with SINGLE_TOP
        // reuses an existing MainActivity instance instead of stacking a new one, and then this
        // page exits.
        binding.btnManualEntry.setOnClickListener {
            val intent = Intent(requireActivity(), MainActivity::class.java).apply {
                data = Uri.parse("zjzy://addSchedule")
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            exitPage()
        }

        // Each row callback passes the adapter position and row. A null edited title becomes an
        // empty string before onItemEditResult compares it.
        resultAdapter = AiScheduleResultAdapter().apply {
            onDeleteClickListener = { position, item -> showDeleteConfirm(position, item) }
            onContentChangedListener = { position, title, note -> onItemEditResult(position, title ?: "", note) }
            onCategoryClickListener = { position, item -> showItemTag(position, item) }
            onTimeClickListener = { position, item -> showItemEditor(position, item) }
        }

        binding.rvResult.layoutManager = LinearLayoutManager(requireContext())
        binding.rvResult.adapter = resultAdapter
        // Registered after the adapter is set, because the first layout pass already calls into
        // resultAdapter.
        registerLayoutListener()

        // The button shrinks to 0.9 and grows back over 100 ms each way, and onImportClicked runs
        // only when the second animation ends, about 200 ms after the tap.
        binding.btnImport.setOnClickListener { v ->
            Analytics.onEvent("Click_Import_Checklist", "确认导入日程")
            v.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction {
                    v.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .withEndAction {
                            onImportClicked()
                        }
                        .start()
                }
                .start()
        }

    }

    // ==================== 导入流程 ====================

    /** 导入识别结果后跳转到首页 */
    fun onImportClicked() {
        // Disabled before the coroutine starts, so later taps cannot start a second import while
        // this one runs.
        binding.btnImport.isEnabled = false
        // Tied to the view lifecycle, so destroying the view cancels the import and the navigation
        // after it.
        viewLifecycleOwner.lifecycleScope.launch {
            // The import runs off the main thread; it leaves the earliest time among saved items,
            // or null.
            val earliestTime = Ref.ObjectRef<Long>()
            importScheduleCoroutine(this@AiScheduleResultFragment, earliestTime)
            // Runs on the main thread after the import returns, with the earliest saved time or
            // null.
            navigateAfterImport(earliestTime.element)
        }
    }

    /**
     * Chooses where MainActivity lands. An open "ST" tab wins with "month_view", otherwise an open
     * "RC" tab gives "schedule_view", and with neither it asks for "show_nav_tip". For example, ST
     * closed and RC open send "schedule_view" along with the earliest time if there is one.
     */
    private fun navigateAfterImport(earliestTime: Long?) {
        val tabs = TabSet.getTabsBean(SpManager.getBottomTabSetInfo())
        val hasScheduleTab = tabs.any { it.typeStr == "ST" && it.open == 1 }
        val hasCollectTab = tabs.any { it.typeStr == "RC" && it.open == 1 }
        val targetTab = when {
            hasScheduleTab -> "month_view"
            hasCollectTab -> "schedule_view"
            else -> "show_nav_tip"
        }
        val intent = Intent(requireActivity(), com.calsavik.calendartime.ui.main.MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("ai_import_target", targetTab)
            // The time extra is sent only when one of the two target tabs is open; with
            // "show_nav_tip" it is never attached.
            if (hasScheduleTab || hasCollectTab) {
                earliestTime?.let { putExtra("ai_import_time", it) }
            }
        }
        startActivity(intent)
        // This activity finishes after starting MainActivity, so back from there does not return
        // to the review list.
        requireActivity().finish()
    }

    /** 由 uncomingList/scheduleList 构建列表数据 */
    fun buildInitialItems(): List<ScheduleCheckItem> {
        val allDayLabel = getString(R.string.ai_schedule_all_day)
        val list = mutableListOf<ScheduleCheckItem>()

        uncomingList.forEach { item ->
            list.add(
                ScheduleCheckItem(
                    title = item.listingContent ?: "",
                    description = item.listingNote,
                    isTodo = true,
                    className = item.className,
                    allDay = 1,
                    startAt = null,
                    endAt = null,
                    hasTopLine = false,
                    hasBottomLine = false,
                    uncomingModel = item,
                    scheduleModel = null
                )
            )
        }

        // Sorts scheduleList itself, so the model list and the rows stay in the same order.
        sortScheduleList()
        scheduleList.forEach { item ->
            list.add(
                ScheduleCheckItem(
                    title = item.listingContent ?: "",
                    description = item.listingNote,
                    isTodo = false,
                    className = item.className,
                    allDay = item.allDay ?: 0,
                    startAt = item.beginTime,
                    endAt = item.endTime,
                    hasTopLine = false,
                    hasBottomLine = false,
                    uncomingModel = null,
                    scheduleModel = item
                )
            )
        }

        // Lines are set in a second pass because they depend on each row's position in the
        // combined list, which is known only after both loops.
        return list.mapIndexed { index, item ->
            item.copy(
                hasTopLine = index > 0,
                hasBottomLine = index < list.size - 1
            )
        }
    }



    fun hideErrorView() {
        binding.layoutError.visibility = View.GONE
    }

    /**
     * Before any result exists, and after every row is deleted, both lists are empty and back
     * leaves at once. Otherwise a confirm dialog asks first, and confirming finishes the activity.
     */
    private fun showCancelDialog() {
        if (uncomingList.isEmpty() && scheduleList.isEmpty()) {
            requireActivity().finish()
            return
        }
        DialogUtils.showConfirmDialog(
            context,
            getString(R.string.ai_schedule_cancel_title),
            confirmListener = { _ -> requireActivity().finish() }
        )
    }

    // ==================== 识别结果列表 ====================

    private fun showResultList(
        result: ZHttpAiSchedule.AiScheduleRecognizeResult,
        tags: List<ScheduleTagTypeModel>
    ) {
        val localResult = ZHttpAiSchedule.convertAiDataToLocal(result, tags)
        uncomingList = localResult.second
        scheduleList = localResult.first

        val items = buildInitialItems()
        
        // 设置初始透明度，避免闪现
        binding.btnImport.alpha = 0f
        // The button is made visible at alpha 0 so it takes its place in the layout without
        // showing until the fade below.
        binding.btnImport.visibility = View.VISIBLE
        
        // 创建动画集
        val animationSet = AnimationSet(true).apply {
            // Each row slides in from half its own width to the right while fading in, both over
            // 300 ms. The set shares this decelerating interpolator.
            interpolator = DecelerateInterpolator()
            addAnimation(TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 300L
            })
            addAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 300L
            })
        }
        
        // A delay of 0.25 of the 300 ms row animation staggers the rows 75 ms apart, which is the
        // 75 used for the button delay below.
        val controller = LayoutAnimationController(animationSet, 0.25f)
        binding.rvResult.layoutAnimation = controller
        // Rows are set before the layout becomes visible, so the layout animation plays on the
        // first pass that lays them out.
        resultAdapter.setItems(items)
        binding.layoutResult.visibility = View.VISIBLE
        binding.layoutError.visibility = View.GONE
        // 导入按钮在列表动画结束后淡入
        binding.rvResult.scheduleLayoutAnimation()
        // Waits out the stagger plus one row animation. For example, 4 rows give 4 × 75 + 300 =
        // 600 ms before the 400 ms fade starts.
        val totalDelay = (items.size * 75f).toLong() + 300L
        binding.btnImport.postDelayed({
            // The post can outlive the view; a detached fragment skips the fade.
            if (!isAdded) return@postDelayed
            binding.btnImport.animate()
                .alpha(1f)
                .setDuration(400L)
                .start()
        }, totalDelay)
    }

    // ==================== 编辑/标签/删除 ====================

    /** 时间编辑弹窗：时间、提醒、重复、结束重复及日程/待办切换 */
    private fun showItemEditor(position: Int, item: ScheduleCheckItem) {
        val activity = requireActivity()
        timeSelectDialog = TimeSelectDialog(activity).apply {
            setOnDismissListener { }
        }
        // A row without times starts now and lasts 30 minutes; for example, a start of 9:00 with
        // no end gives 9:30.
        val curTime = item.startAt ?: System.currentTimeMillis()
        val curEndTime = item.endAt ?: (curTime + 30 * 60 * 1000)
        val isAllDay = Ref.BooleanRef().apply { element = item.allDay == 1 }
        val isUncoming = item.isTodo
        val uncomingModel = Ref.ObjectRef<UncomingScheduleModel?>().apply { element = item.uncomingModel }
        val scheduleModel = Ref.ObjectRef<ScheduleModel?>().apply { element = item.scheduleModel }
        val startTime = Ref.LongRef().apply { element = curTime }
        val endTime = Ref.LongRef().apply { element = curEndTime }
        val remind = Ref.IntRef().apply { element = scheduleModel.element?.remind ?: uncomingModel.element?.remind ?: 0 }
        val allDayRemindTime = Ref.ObjectRef<String>().apply { element = scheduleModel.element?.allDayRemindTime ?: uncomingModel.element?.allDayRemindTime ?: "9:00" }
        val remindTypeString = scheduleModel.element?.remindTypeString ?: uncomingModel.element?.remindTypeString ?: ""
        // The stored reminder string fills only the slot that matches the row's current all-day
        // state, and the other slot starts empty.
        val allDayRemindType = Ref.ObjectRef<String>().apply { element = if (isAllDay.element) remindTypeString else "" }
        val normalRemindType = Ref.ObjectRef<String>().apply { element = if (isAllDay.element) "" else remindTypeString }
        val selectedCustomRemind = scheduleModel.element?.selectedCustomRemindTypeString ?: ""
        val allDayCustomRemind = Ref.ObjectRef<String>().apply { element = if (isAllDay.element) selectedCustomRemind else "" }
        val normalCustomRemind = Ref.ObjectRef<String>().apply { element = if (!isAllDay.element) selectedCustomRemind else "" }
        // A plain var rather than a Ref: ReminderFormatter gets its value when opened, and the
        // in-place schedule update writes it back unchanged.
        var longRemind = scheduleModel.element?.longRemind ?: 0
        // Repeat type falls back to 10 when neither model has one; the checks on 10 further down
        // depend on this default.
        val repeatType = Ref.IntRef().apply { element = scheduleModel.element?.repeatType ?: uncomingModel.element?.repeatType ?: 10 }
        val repeatText = Ref.ObjectRef<String?>().apply { element = scheduleModel.element?.repeatText ?: uncomingModel.element?.repeatText ?: "" }
        val customRepeatJson = Ref.ObjectRef<String?>().apply { element = scheduleModel.element?.customRepeatString ?: uncomingModel.element?.customRepeatString ?: "" }
        val customRepeatBean = Ref.ObjectRef<CustomRepeateBean?>()
        // Empty or malformed custom repeat JSON leaves the bean null instead of failing the
        // editor.
        customRepeatBean.element = if (customRepeatJson.element.orEmpty().isNotEmpty()) {
            try {
                Gson().fromJson(customRepeatJson.element, CustomRepeateBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // 0 when neither model has an end date; the setup at the bottom treats only positive
        // values as a set end.
        val endRepeatTime = Ref.LongRef().apply { element = scheduleModel.element?.endRepeatDate ?: uncomingModel.element?.endRepeatDate ?: 0L }

        timeSelectDialog?.setCallback(object : TimeSelectCallback {
            // The reminder dialog gets the custom reminder slot that matches the all-day flag the
            // editor passes in. Its result goes to RemindTypeChangeHandler together with the
            // shared holders.
            override fun onRemindClick(time: Long, allDay: Boolean) {
                if (!ActivityStateUtil.isContextAlive(context)) return
                val dialog = ReminderFormatter(
                    requireActivity(), normalRemindType.element, allDayRemindType.element, allDay, allDayRemindTime.element,
                    if (allDay) allDayCustomRemind.element else normalCustomRemind.element, time, longRemind
                )
                dialog.setResultCallBack(RemindTypeChangeHandler(
                    remind, scheduleModel, uncomingModel, this@AiScheduleResultFragment, allDay,
                    allDayRemindType, allDayRemindTime, allDayCustomRemind, normalRemindType, normalCustomRemind
                ))
                dialog.show()
            }

            // The dialog's current times are stored before the repeat dialog opens, so later
            // calendar refreshes use them rather than the times from when the editor opened.
            override fun onRepeatClick(start: Long, end: Long) {
                if (!ActivityStateUtil.isContextAlive(context)) return
                startTime.element = start
                endTime.element = end
                val dialog = ScheduleRepeatDialog(requireActivity(), repeatType.element, start, end, start, scheduleModel.element)
                dialog.setCallBack(RepeatChangeHandler(
                    repeatType, customRepeatJson, repeatText, this@AiScheduleResultFragment, scheduleModel,
                    customRepeatBean, start, end, startTime, endTime, isAllDay, isUncoming, endRepeatTime
                ))
                dialog.show()
            }

            override fun onEndRepeatClick() {
                if (!ActivityStateUtil.isContextAlive(context)) return
                // The builder's own select and change listeners do nothing; only the repeat-end
                // listener below changes any state.
                val builder = TimePickerBuilder(context) { _, _ -> }
                    .setTimeSelectChangeListener { }
                val pickerView = builder.setRepeatEndSelectListener { date, enabled ->
                    val oldEndRepeatTime = endRepeatTime.element
                    timeSelectDialog?.updateRepeatText(date, enabled)
                    // Date.getYear counts from 1900 and getMonth from 0, so both are shifted
                    // before formatting as "yyyy:MM:dd". A disabled end, or a parse that returns
                    // null, stores 0.
                    endRepeatTime.element = if (enabled) {
                        TimeUtils.parseTimeMillis(
                            "${date.year + 1900}:${date.month + 1}:${date.date}",
                            "yyyy:MM:dd"
                        ) ?: 0L
                    } else {
                        0L
                    }
                    scheduleModel.element?.endRepeatDate = endRepeatTime.element
                    // The calendar is redrawn only if it has an entry at index 8, whose time is
                    // the reference passed to getRepeatDates.
                    val monthDay = timeSelectDialog?.calendarView?.currentMonthCalendars?.getOrNull(8)
                    if (monthDay != null) {
                        timeSelectDialog?.calendarView?.setCurMonthRepeatDay(
                            getRepeatDates(
                                buildScheduleModel(
                                    scheduleModel.element, startTime.element, endTime.element, repeatType.element,
                                    endRepeatTime.element, customRepeatJson.element
                                ),
                                monthDay.timeInMillis
                            )
                        )
                        timeSelectDialog?.calendarView?.update()
                    }
                    // The change is reported only when the stored end date actually differs from
                    // the previous value.
                    if (oldEndRepeatTime != endRepeatTime.element) {
                        reportModifyList()
                    }
                }
                    .setOutSideCancelable(true)
                    .isDialog(true)
                    .setTitleBgColor(ColorUtils.getColor(context, R.color.a1_theme_main))
                    .isCyclic(false)
                    .addOnCancelClickListener { }
                    .build()
                pickerView.show()
                // The picker opens at the end time from when the editor opened, not at an end time
                // edited since.
                val date = TimeUtils.toDate(curEndTime)
                // setDateWithMinTime takes a 0-based month here, so month is passed without +1,
                // unlike the string above.
                pickerView.setDateWithMinTime(date.year + 1900, date.month, date.date, curEndTime)
            }

            override fun onMonthChanged(year: Int, month: Int) {
                // Joda months are 1-based, and the reference is the first of that month with the
                // current time of day; repeat days are recomputed from the current holders.
                val millis = DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(1).millis
                timeSelectDialog?.calendarView?.setCurMonthRepeatDay(
                    getRepeatDates(
                        buildScheduleModel(
                            scheduleModel.element, startTime.element, endTime.element, repeatType.element,
                            endRepeatTime.element, customRepeatJson.element
                        ),
                        millis
                    )
                )
                timeSelectDialog?.calendarView?.update()
            }

            override fun onRemindTextChanged(string: String, customRemind: String, allDay: Boolean) {
                // Keeps the all-day and timed reminder texts separate, so switching all-day on and
                // off in the editor does not mix them.
                if (allDay) {
                    allDayRemindType.element = string
                    allDayCustomRemind.element = customRemind
                } else {
                    normalRemindType.element = string
                    normalCustomRemind.element = customRemind
                }
            }

            override fun onRepeatCleared() {
                // An empty list removes every repeat mark from the visible month.
                timeSelectDialog?.calendarView?.setCurMonthRepeatDay(ArrayList())
                timeSelectDialog?.calendarView?.update()
            }

            override fun onTimeConfirm(
                startDate: Date?,
                endDate: Date?,
                allDay: Boolean,
                isEdited: Boolean,
                toUncoming: Boolean,
                isConfirm: Boolean
            ) {
                // Nothing is saved if either date is missing.
                if (startDate == null || endDate == null) return
                // All-day is stored as 1; otherwise the HALF_DAY value is used.
                val allDayValue = if (allDay) 1 else AllDayType.HALF_DAY.value
                isAllDay.element = allDay
                startTime.element = startDate.time
                endTime.element = endDate.time
                val currentSchedule = scheduleModel.element
                val currentUncoming = uncomingModel.element
                if (toUncoming) {
                    // 日程转为待办
                    if (currentSchedule != null) {
                        val newModel = UncomingScheduleModel()
                        newModel.listingContent = currentSchedule.listingContent
                        newModel.listingNote = currentSchedule.listingNote
                        newModel.className = currentSchedule.className
                        newModel.remind = remind.element
                        // A reminder type is kept only when remind is non-zero, taken from the
                        // slot that matches the confirmed all-day state.
                        newModel.remindTypeString =
                            if (remind.element != 0) (if (allDay) allDayRemindType.element else normalRemindType.element) else ""
                        newModel.allDayRemindTime = allDayRemindTime.element
                        newModel.priorityType = currentSchedule.priorityType
                        newModel.monthBackground = currentSchedule.monthBackground
                        scheduleList.remove(currentSchedule)
                        uncomingList.add(newModel)
                        reportModifyList()
                        // The holders now point at the new model, so later callbacks of the
                        // still-open editor act on it.
                        scheduleModel.element = null
                        uncomingModel.element = newModel
                    }
                } else if (currentUncoming != null) {
                    // 待办转为日程
                    val newModel = ScheduleModel()
                    newModel.listingContent = currentUncoming.listingContent
                    newModel.listingNote = currentUncoming.listingNote
                    newModel.className = currentUncoming.className
                    newModel.beginTime = startDate.time
                    newModel.endTime = endDate.time
                    newModel.allDay = allDayValue
                    newModel.remind = remind.element
                    newModel.remindTypeString =
                        if (remind.element != 0) (if (allDay) allDayRemindType.element else normalRemindType.element) else ""
                    newModel.allDayRemindTime = allDayRemindTime.element
                    // Taken from the saved constant-reminder setting, not from the longRemind read
                    // from the row.
                    newModel.longRemind = if (SpManager.getConstantRemindState()) 1 else 0
                    newModel.repeatType = repeatType.element
                    newModel.repeatText = repeatText.element
                    newModel.customRepeatString = customRepeatJson.element
                    newModel.endRepeatDate = endRepeatTime.element
                    newModel.priorityType = currentUncoming.priorityType
                    newModel.monthBackground = currentUncoming.monthBackground
                    // The shown begin and end dates are set to the confirmed times as well.
                    newModel.showBeginDate = startDate.time
                    newModel.showEndDate = endDate.time
                    newModel.notEnd = 0
                    newModel.bellString = "LovelyDays-16s"
                    newModel.role = ScheduleTagTypeDao.TagRole.CREATE.value
                    newModel.isShared = "0"
                    // Stamped with the device's current time zone id and the current time.
                    newModel.timeZoneName = TimeZone.getDefault().id
                    newModel.createTime = System.currentTimeMillis()
                    uncomingList.remove(currentUncoming)
                    scheduleList.add(newModel)
                    reportModifyList()
                    uncomingModel.element = null
                    scheduleModel.element = newModel
                } else if (currentSchedule != null) {
                    // The old values are captured before the overwrite so the change test below
                    // can compare them.
                    val beginTime = currentSchedule.beginTime
                    val oldEndTime = currentSchedule.endTime
                    val oldAllDay = currentSchedule.allDay
                    currentSchedule.beginTime = startDate.time
                    currentSchedule.endTime = endDate.time
                    currentSchedule.allDay = allDayValue
                    currentSchedule.remind = remind.element
                    currentSchedule.remindTypeString =
                        if (remind.element == 0) "" else (if (allDay) allDayRemindType.element else normalRemindType.element)
                    currentSchedule.allDayRemindTime = allDayRemindTime.element
                    currentSchedule.longRemind = longRemind
                    currentSchedule.repeatType = repeatType.element
                    currentSchedule.repeatText = repeatText.element
                    currentSchedule.customRepeatString = customRepeatJson.element
                    // Reported when the begin time moved, or when it stayed but the end or all-day
                    // state changed. For example, the same begin with an end 30 minutes later is
                    // reported, while a change to the reminder alone is not.
                    if (beginTime == startDate.time) {
                        if (oldEndTime != endDate.time || oldAllDay != allDayValue) {
                            reportModifyList()
                        }
                    } else {
                        reportModifyList()
                    }
                }
                // Reparsed from the possibly updated JSON, and only for repeat types other than
                // 10; a parse failure gives null.
                val bean = if (repeatType.element != 10 && customRepeatJson.element.orEmpty().isNotEmpty()) {
                    try {
                        Gson().fromJson(customRepeatJson.element, CustomRepeateBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                // The getter and setter lambdas let updateRepeatEnd read and write the holders.
                // The setter also copies the new end date into a schedule model, and ignores its
                // first argument.
                updateRepeatEnd(
                    startTime.element, endTime.element, repeatType.element, bean, isAllDay.element,
                    { endRepeatTime.element },
                    { _, newEndTime, newEndRepeatTime ->
                        endTime.element = newEndTime
                        endRepeatTime.element = newEndRepeatTime
                        scheduleModel.element?.endRepeatDate = newEndRepeatTime
                    }
                )
                // A full rebuild is used because a conversion or a new begin time can move the
                // row.
                refreshItems()
            }

            override fun onRepeatTextChanged(str: String) {
                repeatText.element = str
            }

            override fun onSwitchChanged(checked: Boolean) {}
        })
        timeSelectDialog?.show()
        // Initial values are applied after show.
        timeSelectDialog?.applyInitialTimes(curTime, curTime, curEndTime, curEndTime, isAllDay.element, isUncoming)
        timeSelectDialog?.let {
            // A blank repeat text shows the "no" string.
            val text = if (repeatText.element.isNullOrBlank()) getString(R.string.no) else repeatText.element.orEmpty()
            it.setRepeatText(text, customRepeatJson.element.orEmpty())
        }
        val remindText = when {
            remind.element == 0 -> ""
            // For all-day reminders, each comma-separated type gets the formatted reminder time
            // appended. For example, "A,B" with "9:00" shows "A(9:00),B(9:00)", in the 12- or
            // 24-hour form chosen by the app.
            isAllDay.element -> allDayRemindType.element.split(",").joinToString(",") { "$it(${TimeUtils.formatTimeText(allDayRemindTime.element, ZjzyApplication.isHour12)})" }
            else -> normalRemindType.element
        }
        timeSelectDialog?.setReminderText(
            remindText,
            if (isAllDay.element) allDayCustomRemind.element else normalCustomRemind.element,
            allDayRemindTime.element
        )
        // An end date is shown only when it is positive and the repeat type is not 10; otherwise
        // the end control starts off with today's date.
        if (endRepeatTime.element > 0L && repeatType.element != 10) {
            timeSelectDialog?.updateRepeatText(Date(endRepeatTime.element), true)
        } else {
            timeSelectDialog?.updateRepeatText(Date(), false)
        }
        timeSelectDialog?.showAiItemTitle(item.title)
    }

    /** 日程分类选择弹窗 */
    private fun showItemTag(position: Int, item: ScheduleCheckItem) {
        // A blank class is shown as the generic label text, so the dialog always has a name to
        // mark.
        var className = item.className ?: ""
        if (className.isBlank()) {
            className = ZjzyApplication.getAppContext().getString(R.string.text_label)
        }
        // The dialog takes the current class name, the mode value 2 and the row's title.
        tagSelectDialog = TagSelectDialog(
            requireActivity(), className, 2
        ).also { dialog ->
            dialog.setTitle(item.title)
        }
        tagSelectDialog?.setCallback(object : ScheduleTagListener {
            // The chosen tag's class name is written to the row and its model, and the change is
            // reported if it differs.
            override fun onTagSelected(tagType: ScheduleTagTypeModel) {
                updateItemClassName(position, tagType.className)
                tagSelectDialog?.dismiss()
            }
            override fun onCancel() {}
            // "No tag" row
            override fun onScheduleSaved(isEdit: Boolean, title: String?, content: String?, tagId: String?, tagName: String?) {
                updateItemClassName(position, null)
                tagSelectDialog?.dismiss()
            }
            // "More" / "new tag" entries
            override fun onDismiss() {
                // The new-tag dialog gets a listener holding this fragment and the row position,
                // so the created tag can be applied to this row.
                ScheduleMoreStatusDialog(requireActivity(), null, 1, TagSelectedDialogListener(this@AiScheduleResultFragment, position)).show()
            }
            // A row's edit button: the edited tag is reloaded into the open list
            override fun onEditTag(tagType: ScheduleTagTypeModel) {
                // The edit dialog's listener holds only the fragment, not a position.
                ScheduleMoreStatusDialog(requireActivity(), tagType, 1, TagSelectedListener(this@AiScheduleResultFragment)).show()
            }
        })
        tagSelectDialog?.show()
    }

    /** 把使用该分类名的条目的分类清空 */
    private fun clearClassName(className: String) {
        // Positions come from the adapter snapshot, which updateItemClassName also reads, so the
        // indexes refer to the same rows.
        resultAdapter.getItemsSnapshot().forEachIndexed { index, item ->
            if (item.className == className) {
                updateItemClassName(index, null)
            }
        }
    }

    /** 刷新使用该分类名的条目 */
    private fun refreshItemsWithClassName(className: String?) {
        // A null or empty name would match rows without a class, so it is ignored.
        if (className.isNullOrEmpty()) return
        resultAdapter.getItemsSnapshot().forEachIndexed { index, item ->
            if (item.className == className) {
                resultAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun showDeleteConfirm(position: Int, item: ScheduleCheckItem) {
        // Confirm and cancel are both passed to a listener that holds the row, the fragment and
        // the position.
        val listener = ItemRemoveDialogListener(item, this, position)
        DialogUtils.showConfirmDialog(
            requireContext(),
            getString(R.string.ai_schedule_delete_title),
            confirmListener = { listener.onConfirm() },
            cancelListener = { listener.onCancel() },
            confirmText = getString(R.string.delete),
        )
    }

    fun refreshItems() {
        val updated = buildInitialItems()
        resultAdapter.setItems(updated)
    }

    private fun onItemEditResult(position: Int, title: String, description: String?) {
        val list = resultAdapter.getItemsSnapshot()
        // Positions outside the current snapshot are ignored.
        if (position < 0 || position >= list.size) return
        val item = list[position]
        val uncoming = item.uncomingModel
        if (item.isTodo && uncoming != null) {
            // An unchanged title and note leave the model alone and report nothing. A null note
            // and an empty note count as different.
            if (uncoming.listingContent == title && uncoming.listingNote == description) return
            uncoming.listingContent = title
            uncoming.listingNote = description
        } else {
            val schedule = item.scheduleModel ?: return
            if (schedule.listingContent == title && schedule.listingNote == description) return
            schedule.listingContent = title
            schedule.listingNote = description
        }
        reportModifyList()
    }

    // ==================== 编辑辅助方法 ====================

    internal fun getRepeatDates(model: ScheduleModel, curTime: Long): List<RepeatScheduleDate> =
        ScheduleTimeEditHelper.getRepeatScheduleDates(model, curTime)

    /**
     * Delegates to ScheduleTimeEditHelper.computeNextRepeatTime with the same arguments.
     */
    internal fun getEndRepeatTime(startTime: Long, mCustomRepeatBean: CustomRepeateBean?): Long =
        ScheduleTimeEditHelper.computeNextRepeatTime(startTime, mCustomRepeatBean)

    /**
     * A null custom repeat JSON is passed to the helper as an empty string.
     */
    internal fun buildScheduleModel(
        scheduleModel: ScheduleModel?,
        startTime: Long,
        endTime: Long,
        repeatType: Int,
        endRepeatTime: Long,
        customRepeatJson: String?
    ): ScheduleModel = ScheduleTimeEditHelper.applyRepeatToModel(
        scheduleModel, startTime, endTime, repeatType, endRepeatTime, customRepeatJson.orEmpty()
    )

    /** 重新计算重复结束时间并刷新弹窗里的月历 */
    internal fun updateRepeatEnd(
        startTime: Long,
        endTime: Long,
        repeatEnterNum: Int,
        customRepeatBean: CustomRepeateBean?,
        isAllDay: Boolean,
        endRepeatTimeRef: () -> Long,
        setEndRepeatTime: (Long, Long, Long) -> Unit
    ) {
        // A null result leaves the times, the end date and the calendar as they were.
        val repeatResult = ScheduleTimeEditHelper.calculateResetResult(
            startTime, endTime, repeatEnterNum, customRepeatBean, isAllDay, endRepeatTimeRef()
        ) ?: return
        // The setter gets the unchanged start, the adjusted end and the new repeat end date, in
        // that order.
        setEndRepeatTime(startTime, repeatResult.adjustedEndTime, repeatResult.endRepeatTime)
        timeSelectDialog?.saveNotifyTime(repeatResult.endRepeatTime)
        // As in the end-date picker, the calendar is redrawn only if it has an entry at index 8.
        // The model is rebuilt without a base model, and the bean is serialized back to JSON.
        val monthDay = timeSelectDialog?.calendarView?.currentMonthCalendars?.getOrNull(8)
        if (monthDay != null) {
            timeSelectDialog?.calendarView?.setCurMonthRepeatDay(
                getRepeatDates(
                    buildScheduleModel(
                        null, startTime, repeatResult.adjustedEndTime, repeatEnterNum,
                        repeatResult.endRepeatTime,
                        customRepeatBean?.let { Gson().toJson(it) } ?: ""
                    ),
                    monthDay.timeInMillis
                )
            )
            timeSelectDialog?.calendarView?.update()
        }
    }

    // ==================== 辅助方法 ====================

    /**
     * 图片转 base64
     */
    internal fun imageToBase64(imagePath: String): String? {
        // Reads the whole file into memory and encodes it as a single line (NO_WRAP).
        return try {
            val file = File(imagePath)
            // A missing file gives null without logging; read errors are logged and also give
            // null.
            if (!file.exists()) return null
            val bytes = file.readBytes()
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e("AiScheduleResultFragment", "imageToBase64 error: ${e.message}")
            null
        }
    }

    private fun showLoadingState() {
        // Shows only the loading layout and starts its animation.
        binding.layoutLoading.visibility = View.VISIBLE
        binding.lottieLoading.playAnimation()
        binding.layoutResult.visibility = View.GONE
        binding.layoutError.visibility = View.GONE
        // Posted, so the typing starts from the title view's message queue; it restarts from empty
        // each time loading is shown.
        binding.tvTitle.post {
            startTyping(getString(R.string.ai_schedule_check_list))
        }
    }

    private fun restoreLoadingState() {
        // Hides the loading layout only; callers then choose the result or error layout.
        binding.layoutLoading.visibility = View.GONE
        binding.lottieLoading.cancelAnimation()
    }

    private fun reportPageState(pageState: Int) {
        // pageState 1 sets isSatisfied, 0 sets isReflow, and any other value sends both as null;
        // this file calls it only with 0.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val id = recognizedId
                // No feedback is sent without a recognized id.
                if (id == 0L) return@launch
                val isSatisfied = if (pageState == 1) 1 else null
                val isReflow = if (pageState == 0) 1 else null
                val request = ZHttpAiSchedule.AiScheduleFeedbackRequest(
                    id = id,
                    isSatisfied = isSatisfied,
                    isReflow = isReflow
                )
                // The request runs on the IO dispatcher, and any error is dropped so the page is
                // unaffected.
                withContext(Dispatchers.IO) {
                    ZHttpAiSchedule.sendFeedback(request)
                }
            } catch (e: Throwable) {
                // 反馈失败不影响页面
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves recognition state for every view destruction, matching enterAiRecognition in
        // onCreateView.
        ActivityStateUtil.exitAiRecognition()
        // Stops pending typing steps, so no posted runnable updates the title after this.
        stopTyping()
        binding.lottieLoading.cancelAnimation()
        // The listener is removed from the root's observer, and the field is cleared so it is not
        // removed twice.
        layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }

    fun onNewIntent(intent: Intent?) {
        if(intent == null) return

        // The new path comes from the "fragment_args" bundle, under the same key as the initial
        // arguments.
        val bundleArgs = intent.getBundleExtra("fragment_args")
        val screenshotPath = bundleArgs?.getString(SCREENSHOT_PATH)
        // Recognition restarts only for a non-empty path that differs from the current one. The
        // current lists stay as they are until a new result replaces them.
        if (screenshotPath != null && screenshotPath.isNotEmpty() && screenshotPath != this.screenshotPath) {
            this.screenshotPath = screenshotPath
            showLoadingState()
            aiRecognizeImage(this.screenshotPath)
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks the fragment active each time it resumes.
        ActivityStateUtil.markFragmentActive()
        // 取消可能存在的通知
        val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels notification id 9999 on every resume.
        notificationManager.cancel(9999)
    }



    fun aiRecognizeImage(imagePath: String?) {
        // A missing path is counted as a failure and shows the error view without any network
        // call.
        if (imagePath.isNullOrEmpty()) {
            Analytics.onEvent("Page_AI_Fail", "识别失败页")
            showRecognitionError("")
            return
        }

        // Filled on the IO dispatcher below and read in onSuccess after withContext returns.
        var tagModels: List<ScheduleTagTypeModel> = ArrayList()
        viewLifecycleOwner.lifecycleScope.launch {
            // Every early return of null, and every thrown error, ends in the error view: null
            // through onSuccess, errors through onFailure.
            runCatching<ZHttpAiSchedule.AiScheduleRecognizeResult?> {
                val userInfo = UserManager.apiService.loadUserInfo()
                    ?: return@runCatching null
                // No user info ends the attempt with null before any upload.
                val userId = userInfo.id.toLong()
                // The recognize type value 11 is sent as is.
                val recognizeType = 11

                // The image payload comes from ocrTextCoroutine; a null or empty payload ends the
                // attempt.
                val base64 = ocrTextCoroutine(this@AiScheduleResultFragment, imagePath)
                if (base64.isNullOrEmpty()) {
                    return@runCatching null
                }

                val request = ZHttpAiSchedule.AiScheduleRecognizeRequest(userId, recognizeType, base64)
                // Tags are loaded and the recognize call is made on the IO dispatcher, and the
                // result of this block is the result of the attempt.
                withContext(Dispatchers.IO) {
                    tagModels = DaoProvider.scheduleTagTypeDao.allTags()
                    ZHttpAiSchedule.recognizeSchedule(request)
                }
            }.onSuccess { result ->
                restoreLoadingState()
                if (result == null) {
                    Analytics.onEvent("Page_AI_Fail", "识别失败页")
                    showRecognitionError("")
                } else {
                    val errMsg = result.errMsg
                    if (!errMsg.isNullOrBlank()
                        || (result.schedules.isEmpty() && result.todos.isEmpty())
                    ) {
                        Analytics.onEvent("Page_AI_Fail", "识别失败页")
                        showRecognitionError(result.errMsg)
                    } else {
                        Analytics.onEvent("Page_AI_Checklist", "待入库核对清单")
                        Analytics.onEvent("success_Identify_schedule", "识别成功")
                        val totalCount = result.schedules.size + result.todos.size
                        val titleStr = getString(R.string.ai_schedule_check_list_count, totalCount.toString())
                        setTitleText(titleStr)
                        // A missing id is stored as 0, which keeps reportPageState from sending
                        // anything.
                        recognizedId = result.id ?: 0L
                        reportPageState(0)
                        showResultList(result, tagModels)
                    }
                }
            }.onFailure {
                restoreLoadingState()
                Analytics.onEvent("Page_AI_Fail", "识别失败页")
                showRecognitionError("")
            }
        }
    }

    fun showRecognitionError(msg: String?) {
        // Hides loading itself, so this can be called before restoreLoadingState has run.
        restoreLoadingState()
        showBinding()
        // The toast appears only for a non-blank message while the fragment is still alive.
        if (!msg.isNullOrBlank() && ActivityStateUtil.isFragmentAlive(this)) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    /** 修改条目分类，分类有变化时上报 */
    private fun updateItemClassName(position: Int, classNameLong: String?) {
        // The old class is read from the model rather than the row, so the comparison uses the
        // value that is actually saved.
        val list = resultAdapter.getItemsSnapshot()
        val oldClassName = if (position >= 0 && position < list.size) {
            val item = list[position]
            val uncoming = item.uncomingModel
            if (item.isTodo && uncoming != null) {
                uncoming.className
            } else {
                item.scheduleModel?.className
            }
        } else {
            null
        }

        // The adapter is updated even for an out-of-range position; the model update and old-value
        // lookup are skipped in that case.
        resultAdapter.updateClassName(position, classNameLong)
        if (position >= 0 && position < list.size) {
            val item = list[position]
            val uncoming = item.uncomingModel
            if (item.isTodo && uncoming != null) {
                uncoming.className = classNameLong
            } else {
                item.scheduleModel?.className = classNameLong
            }
        }
        // Reported only on an actual change. For example, "Work" to null is reported, and null to
        // null is not.
        if (oldClassName != classNameLong) {
            reportModifyList()
        }
    }

    internal fun reportModifyList() {
        // One analytics event covers every kind of user edit to the recognized results.
        Analytics.onEvent("Set_modify_List", "修改识别结果日程")
    }

    internal fun showBinding() {
        // Does nothing once the fragment is no longer alive.
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        binding.layoutError.visibility = View.VISIBLE
        binding.layoutResult.visibility = View.GONE
        // Puts the title back to the plain checklist text on the error view.
        setTitleText(getString(R.string.ai_schedule_check_list))
    }

    /** 正在打字时只更新目标文本，否则直接显示 */
    fun setTitleText(newText: String) {
        // While typing, only the target changes. Already shown characters are replaced by the new
        // text's prefix on the next step: with "Chec" shown and a new text of "3 items", the next
        // step shows "3 ite".
        if (!typing) {
            binding.tvTitle.text = newText
            return
        }
        typedText = newText
    }


    /**
     * Sorts by begin time, with a missing time counted as 0, so undated schedules come first.
     * Comparing the two reused Calendar instances gives the same order as comparing the
     * millisecond values.
     */
    fun sortScheduleList() {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        // sortWith is stable, so schedules with equal begin times keep their order from the
        // result.
        scheduleList.sortWith { o1, o2 ->
            cal1.time = Date(o1.beginTime ?: 0L)
            cal2.time = Date(o2.beginTime ?: 0L)
            cal1.compareTo(cal2)
        }
    }

    companion object {
        /**
         * Key for the screenshot path in both the fragment arguments and the onNewIntent bundle.
         */
        const val SCREENSHOT_PATH = "screenshot_path"
        const val WAIT_FOR_SCREENSHOT = "wait_for_screenshot"

        fun showVipDialogDelayed() {
            // Waits 300 ms, then shows the membership dialog on the top activity, which may no
            // longer be the one this fragment finished.
            ThreadUtils.postDelayed({
                val activity = ZjzyApplication.getTopActivity()
                // Skipped when the top activity is not a FragmentActivity or is already finishing.
                if (activity is FragmentActivity && !activity.isFinishing) {
                    VipDialogFragment.show(
                        activity.supportFragmentManager,
                        PayParams(vipLevel = VipLevel.ACTIVITY)
                    )
                }
            }, 300L)
        }
    }

    fun registerLayoutListener() {
        // A new listener object is created and kept in layoutListener so onDestroyView can remove
        // it.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Runs on every layout pass of the root. The keyboard counts as open when the part of the root
     * below the visible frame is more than 15% of the root view's height. For example, with a
     * height of 2400 and a visible bottom of 1500, the 900 gap is above 360.
     */
    private fun onGlobalLayout() {

        val rect = android.graphics.Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)
        val screenHeight =
            binding.root.rootView.height
        val keyboardHeight =
            screenHeight - rect.bottom

        val wasVisible = keyboardVisible
        keyboardVisible = keyboardHeight > screenHeight * 0.15

        // 键盘收起时折叠所有编辑项
        if (wasVisible && !keyboardVisible) {
            // Only the change from open to closed finishes pending row edits, not every pass that
            // has the keyboard closed.
            resultAdapter.finishPendingEdit()
        }

        if (keyboardVisible) {
            // The import bar hides at once and at alpha 0, so the fade below always starts from
            // transparent.
            binding.layoutImport.visibility = View.GONE
            binding.layoutImport.alpha = 0f
        } else {
            // With the keyboard closed, each layout pass posts a 100 ms delayed fade-in of the
            // import bar over 200 ms.
            binding.layoutImport.postDelayed({
                binding.layoutImport.visibility = View.VISIBLE
                binding.layoutImport.animate().alpha(1f).setDuration(200).start()
            }, 100)
        }


    }
    /**
     * Result of the previous layout pass, compared with the new one to detect the keyboard
     * closing.
     */
    private var keyboardVisible = false

    /** 1 while the checked items are being imported */
    var loadingState = 0

    /** addTime of the tag last created or edited from the tag list */
    var selectedTagAddTime: String? = null

    /** 把 addTime 对应的分类设到该条目 */
    fun applyTagToItem(position: Int, addTime: String?) {
        // A null addTime, or one with no matching tag, clears the row's class. The DAO lookup runs
        // on the calling thread.
        updateItemClassName(position, addTime?.let { DaoProvider.scheduleTagTypeDao.findByAddTime(it) }?.className)
    }

    /** 条目删除后：没有条目可导入时导入按钮不可用 */
    fun updateListState() {
        // The import button stays usable as long as either list still holds an item.
        binding.btnImport.isEnabled = uncomingList.isNotEmpty() || scheduleList.isNotEmpty()
    }
}
