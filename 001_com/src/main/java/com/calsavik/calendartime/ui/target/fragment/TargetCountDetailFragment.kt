/*
 * Shows one target's tap counter for a single day and keeps the target's punched-day count in step
 * with it. onViewCreated reads the target key and the day's timestamp from the arguments.
 * refreshView then loads the target and that day's count record, tints the controls and starts
 * adjustTargetDays on a worker thread. Minus and plus taps change currentCount in memory, and
 * updateCountText redraws it and, when asked, saves it off the main thread. Reaching the max by
 * plus runs the punch path, and pressing minus at the max asks whether to undo the punch.
 * Companion helpers take the fragment as a parameter and read or write its fields from worker
 * threads.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TargetColorHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTargetCountDetailBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.widget.TargetContentShareView
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import java.util.Date
import java.util.concurrent.Future
import kotlin.properties.Delegates

class TargetCountDetailFragment : BaseFragment(), View.OnClickListener {

    private var binding: FragmentTargetCountDetailBinding? = null
    /**
     * Key of the target. Delegates.notNull throws if this is read before onViewCreated assigns it.
     */
    private var mAddTime: Long by Delegates.notNull()
    /**
     * Epoch millis of the day shown. It feeds the day string, the start and end of day bounds and
     * the same-day check against the current clock.
     */
    private var mRecordTime: Long by Delegates.notNull()
    /**
     * The shown day as a yyyyMMdd string. updateCountText skips saving while it is null or blank,
     * and saveCountRecord uses it as the record's date key.
     */
    private var date: String? = null
    /**
     * Counter state. onClick and decrementCount change it on the main thread, while
     * adjustTargetDays reads it on a worker thread.
     */
    private var currentCount: Long = 0
    /**
     * Taps needed to complete the day. It is 0 when the record has no maxValue.
     */
    private var maxCount: Long = 0
    /**
     * Read by updateCountText. It starts as the default colour and is replaced in refreshView,
     * when the target and its logo are non-null.
     */
    private var mSkinColor: Int = Color.parseColor("#F77C26")
    /**
     * Record loaded in refreshView. updateCountText copies currentCount into it before
     * saveCountRecord persists it. If getOrCreateByDate returns null, this stays null and the
     * counter is not drawn by refreshView.
     */
    private var countRecord: TargetCountRecordModel? = null

    private var saveTask: Future<*>? = null

    /**
     * Fetched from the DatabaseManager singleton when the fragment is built. The companion helpers
     * reach it through their fragment parameter.
     */
    private var targetDao: TargetDao =
        DatabaseManager.getInstance().getDao(
            TargetDao::class.java,
            TargetModel::class.java
        ) as TargetDao
    private var countRecordDao: TargetCountRecordDao =
        DatabaseManager.getInstance().getDao(
            TargetCountRecordDao::class.java,
            TargetCountRecordModel::class.java
        ) as TargetCountRecordDao

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTargetCountDetailBinding.inflate(inflater, container, false)
        // The binding is cleared in onDestroy, so every view access below goes through a safe
        // call.
        return binding?.run { root }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page refreshes the punch-card widgets and broadcasts an update, so other
        // screens reload the counts changed here.
        context?.let { WidgetDataManager.updatePunchCardWidgets(it) }
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onEvent("page", "目标计次详情页")

        // Both values arrive as strings. A missing key gives "0" and so 0, which closes the page
        // below. A non-numeric string makes toLong throw NumberFormatException.
        mAddTime = arguments?.getString(ARG_ADD_TIME, "0")?.toLong() ?: 0L
        mRecordTime = arguments?.getString(ARG_RECORD_TIME, "0")?.toLong() ?: 0L
        if (mAddTime == 0L || mRecordTime == 0L) {
            finishPage()
            return
        }

        // Set before refreshView, because updateCountText(true) checks it before saving.
        date = TimeUtils.formatTime(mRecordTime, "yyyyMMdd")
        refreshView()
        bindClickListeners()
        applyTitleColor()

    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        binding?.topBar?.mBack?.let {
            ViewUtils.tintImageView(it, R.color.a2_font_main)
        }
    }

    private fun bindClickListeners() {
        binding?.topBar?.mBack?.setOnClickListener(this)
        binding?.mLess?.setOnClickListener(this)
        binding?.mPlus?.setOnClickListener(this)
    }

    private fun refreshView() {
        val target = targetDao.getTargetByAddTime(mAddTime)
        // The record is keyed by the target and the same yyyyMMdd string held in date.
        val model = countRecordDao.getOrCreateByDate(mAddTime, TimeUtils.formatTime(mRecordTime, "yyyyMMdd")!!)
        val selectedDate = TimeUtils.toDate(mRecordTime)
        val currentYear = TimeUtils.getYear(mRecordTime)
        // The year followed by the month-day pair gives the same eight-digit yyyyMMdd shape.
        // adjustTargetDays searches punchCardDateString for it.
        val formattedDate =
            "$currentYear${TimeUtils.formatTime(mRecordTime, "MMdd")}"
        target?.let { safeTarget ->
            safeTarget.logo?.let { logo ->
                val logoUrl = if (!safeTarget.logoNew.isNullOrBlank() && !safeTarget.logoBackground.isNullOrBlank()) {
                    safeTarget.logoBackground!!
                } else if (logo.isNotBlank()) {
                    ImageLoader.resolveLogoUrl(logo)
                } else {
                    null
                }
                mSkinColor = ImageLoader.resolveLogoColor(
                    Color.parseColor("#F77C26"),
                    logoUrl
                )
                binding?.mLess?.setColorFilter(mSkinColor)
                binding?.mPlus?.setColorFilter(mSkinColor)
                binding?.mCounter?.setCirclePaintColor(mSkinColor)
            }
        }
        binding?.topBar?.mTitle?.text = target?.title ?: ""
        model?.let {
            countRecord = it
            // Null values fall back to 0.
            maxCount = it.maxValue ?: 0
            currentCount = countRecord?.currentValue ?: 0
            // Passing false redraws the loaded values without writing them straight back.
            updateCountText(false)
            // Runs after currentCount and maxCount are set just above, so adjustTargetDays
            // compares the loaded values.
            ThreadUtils.runInBackground {
                adjustTargetDays(target, formattedDate, this)
            }
        }
    }


    /**
     * The lock is on the fragment instance and covers only the target read and the dispatch. The
     * database work is posted to worker threads and runs outside it.
     */
    @Synchronized
    private fun handleTargetState(state: Int) {
        val module = targetDao.getTargetByAddTime(mAddTime)
        // Read at tap time. The punch path stores this plus one and the undo path stores this
        // minus one, so both start from the same snapshot.
        val curProgress = module?.currentTargetDays
        val recordTime = mRecordTime
        // Decides the VIP gate, the dialog title and whether the card time is now or the start of
        // that day.
        val today = DateUtils.isSameDay(Date(recordTime), Date())
        when (state) {
            TargetAimRecordBean.TARGET_PENDING ->
                ThreadUtils.runInBackground {
                    onPendingCardConfirmed(today, this, module, curProgress, recordTime)
                }
            TargetAimRecordBean.TARGET_COMPLETE ->
                DialogUtils.showConfirmDialog(
                    context,
                    ZjzyApplication.getAppContext().getString(R.string.text_hint),
                    ZjzyApplication.getAppContext().getString(R.string.whether_to_cancel_the_replacement_card),
                    ZjzyApplication.getAppContext().getString(R.string.i_ll_think_again),
                    ZjzyApplication.getAppContext().getString(R.string.cancel_the_replacement_card)
                ) { dialog: DialogInterface?, which: Int ->
                    ThreadUtils.runInBackground {
                        cancelCardRecord(module, curProgress, this, recordTime)
                    }
                }
        }
    }

    private fun updateCountText(isSave: Boolean) {
        // With currentCount 3 and maxCount 10 the text is "3/10次". The spans cover only the first
        // character "3", colouring it and sizing it to 48 dip, since true means dip units.
        val span = SpannableString("$currentCount/${maxCount}次")
        span.setSpan(
            ForegroundColorSpan(mSkinColor),
            0,
            currentCount.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            AbsoluteSizeSpan(48, true),
            0,
            currentCount.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding?.mCounterHint?.text = span
        binding?.mCounter?.setProgress(currentCount, maxCount)

        // currentCount is copied into the record on the main thread before the worker saves it, so
        // the save sees the latest tap.
        if (isSave && !date.isNullOrBlank()) {
            countRecord?.currentValue = currentCount
            ThreadUtils.runInBackground {
                saveCountRecord(this)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.topBar?.mBack -> {
                finishPage()
            }
            binding?.mLess -> {
                if (LoadingHelper.isFastClick()) {
                    return
                }
                // At the max, minus does not decrement here. It asks whether to undo the punch,
                // and decrementCount lowers the count only after cancelCardRecord has run.
                if (currentCount == maxCount) {
                    handleTargetState(TargetAimRecordBean.TARGET_COMPLETE)
                } else {
                    // Clamped at 0, so minus at 0 saves 0 again.
                    currentCount -= 1
                    if (currentCount < 0) {
                        currentCount = 0
                    }
                    updateCountText(true)
                }
            }
            binding?.mPlus -> {
                if (LoadingHelper.isFastClick()) {
                    return
                }
                // There is no upper bound. Only the step that lands exactly on maxCount starts the
                // punch path. With max 5, a tap from 4 to 5 triggers it, but a tap from 5 to 6
                // does not.
                currentCount += 1
                if (currentCount == maxCount) {
                    handleTargetState(TargetAimRecordBean.TARGET_PENDING)
                }
                // The new count is drawn and saved whatever the punch path later decides,
                // including when the VIP gate stops it.
                updateCountText(true)
            }
        }
    }

    /** 显示打卡成功后的输入对话框。 */
    private fun showReissueDialog(totalCard: String, module: TargetModel, title: String, dialogDissmiss: () -> Unit) {
        // The day and the same-day flag are captured when the dialog opens, so the confirm
        // callback saves against that day.
        val recordTime = mRecordTime
        val today = DateUtils.isSameDay(Date(recordTime), Date())
        // Returns without showing anything if the host activity is no longer alive.
        if (!ActivityStateUtil.isActivityAlive(containerActivity)) return
        var coverPath: String? = null
        DialogUtils.showTitleInputDialog(containerActivity, title,
            object : DialogUtils.InputDialogCallback {
                override fun onConfirm(mEditString: String, mEditGm: String) {
                    ThreadUtils.runInBackground {
                        // Blank input falls back to the dialog title as the record content. The
                        // caller's dismiss action runs right after the save is queued.
                        saveCardRecord(module, mEditString.ifBlank { title }, today, recordTime)
                    }
                    dialogDissmiss()
                }

                override fun onCancel() {
                    // do nothing
                }
            },
            model = module,
            onSelectImage = { callBack: (String) -> Unit ->
                pickImages(1) { paths: List<String> ->
                    val path = paths.firstOrNull() ?: return@pickImages
                    coverPath = path
                    callBack(path)
                }
            }
        ) {
            coverPath = null
        }
    }

    internal fun openFinishDialog(b: TargetModel) {
        // Returns without showing anything when this dialog is turned off in the stored settings.
        if (!SpManager.isTargetFinishDialogOpen()) {
            return
        }

        val skinIndex = TargetColorHelper.getColor(b)
        DialogUtils.showTargetFinishDialog(containerActivity,
            b.totalTargetDays.toString(),
            b.currentTargetDays.toString(),
            b.title.toString(),
            skinIndex,
            object : DialogUtils.InputCallback {
                override fun onConfirm(mEditString: String) {

                }

                override fun onCancel() {
                    // The dialog's cancel action leads to sharing the target.
                    onShareTarget(b)
                }
            })
    }

    internal fun onShareTarget(module: TargetModel) {
        // Shares by the target's addTime using the host activity. Both are force-unwrapped.
        TargetContentShareView.share(
            module.addTime!!,
            containerActivity!!
        )
    }

    companion object {
        const val ARG_ADD_TIME = "addTime"
        const val ARG_RECORD_TIME = "record_time"

        /**
         * Runs on a worker thread. For a day other than today, the VIP gate must pass, and it is
         * told whether user info loaded. A refusal returns before the target changes.
         */
        private fun onPendingCardConfirmed(today: Boolean, fragment: TargetCountDetailFragment, module: TargetModel?, curProgress: Int?, recordTime: Long) {
            val userInfo = UserManager.apiService.loadUserInfo()
            if (!today && !UserSessionHelper.canUseVipFeature(
                    fragment.containerActivity!!,
                    fragment.childFragmentManager,
                    VipPopupSource.TARGET_BUKA,
                    userInfo != null
                )
            ) {
                return
            }

            // Throws if curProgress is null. The new day count is assigned only when module is
            // non-null.
            module?.currentTargetDays = curProgress!! + 1
            // With no end time, null or 0, the total is shown as "∞". Otherwise it is the target's
            // total days.
            val totalCard = if (module?.endTime != null && module.endTime != 0L) {
                module.totalTargetDays.toString()
            } else {
                "∞"
            }
            fragment.targetDao.updatePunchCardDate(module, recordTime)

            val title = if (today) {
                ZjzyApplication.getAppContext().getString(R.string.target_card_success_hint)
            } else {
                ZjzyApplication.getAppContext().getString(R.string.reissue_success)
            }

            UserManager.integralRepository.shouldShowFirstTarget(
                AppConstants.channelName,
                AppConstants.packageName,
                AppConstants.buildFlavor
            )

            val taskState = UserManager.integralRepository.getTaskDescState()
            if (taskState != null) {
                val tempDayTasks = taskState.dayTasks
                if (tempDayTasks != null) {
                    for (taskBean in tempDayTasks) {
                        if (taskBean.unionName == "ClockIn") {
                            val mCheckStatus = taskBean.integral
                            val completionDay = taskBean.dayTurn
                            val allDay = taskBean.maxTime
                            if (completionDay >= allDay) {
                                val perIntegral = taskBean.completedStep
                            }
                        }
                    }
                }
            }

            // The dialog or toast must be shown on the main thread.
            ThreadUtils.runOnUiThread {
                handleCardResult(today, recordTime, module, fragment, totalCard, title)
            }
        }

        private fun handleCardResult(today: Boolean, recordTime: Long, module: TargetModel?, fragment: TargetCountDetailFragment, totalCard: String, title: String) {
            // Today uses the current clock, and a past day uses the start of that day.
            // saveCardRecord applies the same rule to cardTime.
            val time = if (today) {
                System.currentTimeMillis()
            } else {
                DayBoundaryUtils.getStartOfDay(recordTime)
            }
            // With this setting on, the record is saved only when the input dialog is confirmed.
            // Otherwise a toast anchored to the back button is shown and the record is saved at
            // once with the title as content.
            if (SpManager.isTargetSuccess()) {
                module?.let { target ->
                    fragment.showReissueDialog(totalCard, target, title) {
                        ShowDeleteDialogAction(target, fragment, time)()
                    }
                }
            } else {
                // The toast and ShowDeleteDialogAction run only while the back button view exists,
                // but the save below runs either way.
                fragment.binding?.topBar?.mBack?.let {
                    AlertToast.showAnchoredToast(title, it, 0)
                    module?.let { target ->
                        ShowDeleteDialogAction(target, fragment, time)()
                    }
                }
                ThreadUtils.runInBackground { saveCardRecord(module, title, today, recordTime) }
            }
        }

        /**
         * Runs on a worker thread. The record links to the target through its addTime.
         */
        private fun saveCardRecord(module: TargetModel?, title: String, today: Boolean, recordTime: Long) {
            val mPlanFinishContent = title
            val targetCountRecordDao = DatabaseManager.getInstance().getDao(
                TargetRecordDao::class.java,
                TargetRecordModel::class.java
            )
            val targetCountRecordModel = TargetRecordModel().apply {
                targetId = module?.addTime
                content = mPlanFinishContent
                if (today) {
                    cardTime = System.currentTimeMillis()
                } else {
                    cardTime = DayBoundaryUtils.getStartOfDay(recordTime)
                }
            }
            // The record is added only for a non-null target, while the broadcast goes out in
            // every case.
            module?.let { targetCountRecordDao!!.addRecord(targetCountRecordModel, it) }
            UpdateDataReceiver.sendUpdateBroadcast()
            ErrorLogger.log()
        }

        /**
         * Runs on a worker thread. It undoes a punch by lowering the day count and storing it. It
         * then marks the records inside the shown day's start and end bounds as deleted.
         */
        private fun cancelCardRecord(module: TargetModel?, curProgress: Int?, fragment: TargetCountDetailFragment, recordTime: Long) {
            module?.currentTargetDays = curProgress!! - 1
            fragment.targetDao.updatePunchCardDate(module, recordTime)
            val targetRecordDao = DatabaseManager.getInstance().getDao(
                TargetRecordDao::class.java,
                TargetRecordModel::class.java
            )
            val todayStart = DayBoundaryUtils.getStartOfDay(fragment.mRecordTime)
            val todayEnd = DayBoundaryUtils.getEndOfDay(fragment.mRecordTime)
            // Throws if module or its addTime is null.
            val todayRecords = targetRecordDao!!.listRecordsByTargetInRange(module?.addTime!!, todayStart, todayEnd, 0)
            if (!todayRecords.isNullOrEmpty()) {
                targetRecordDao.markRecordsDeleted(todayRecords)
                UpdateDataReceiver.sendUpdateBroadcast()
                ErrorLogger.log()
            }

            ThreadUtils.runOnUiThread {
                // Hands back to the main thread to finish the minus tap that onClick deferred.
                decrementCount(fragment)
            }
        }

        private fun decrementCount(fragment: TargetCountDetailFragment) {
            // Takes the count from max to max minus one and saves it through
            // updateCountText(true).
            fragment.currentCount -= 1
            if (fragment.currentCount < 0) {
                fragment.currentCount = 0
            }
            fragment.updateCountText(true)
        }

        /**
         * Brings the target's punched-day count in line with the count record when the page opens.
         * If the punch dates hold this day, the day was punched. A count below max then
         * undoes that punch and its records for the day. Otherwise a count already at or above max
         * adds the punch.
         */
        private fun adjustTargetDays(model: TargetModel?, todayString: String, fragment: TargetCountDetailFragment) {
            // Runs on a worker thread and throws if the target or its punch date string is null.
            // For example, with max 3, count 2 and this day punched, the day count drops by one
            // and that day's records are marked deleted.
            if (model?.punchCardDateString!!.contains(todayString)) {
                if (fragment.currentCount < fragment.maxCount) {
                    model.currentTargetDays = model.currentTargetDays!! - 1
                    fragment.targetDao.updatePunchCardDate(model, fragment.mRecordTime)

                    //查询当天使用了多少次补卡，清除补卡记录
                    val targetRecordDao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                    val todayStart = DayBoundaryUtils.getStartOfDay(fragment.mRecordTime)
                    val todayEnd = DayBoundaryUtils.getEndOfDay(fragment.mRecordTime)
                    val todayRecords = targetRecordDao!!.listRecordsByTargetInRange(model.addTime!!, todayStart, todayEnd, 0)
                    if (!todayRecords.isNullOrEmpty()) {
                        targetRecordDao.markRecordsDeleted(todayRecords)
                        UpdateDataReceiver.sendUpdateBroadcast()
                        ErrorLogger.log()
                    }
                }
            } else {
                // When maxValue was missing, max is 0, so any count, even 0, meets it and the day
                // is counted as punched.
                if (fragment.currentCount >= fragment.maxCount) {
                    model.currentTargetDays = model.currentTargetDays!! + 1
                    if (model.endTime != null && model.endTime != 0L) {
                        model.totalTargetDays
                    }
                    fragment.targetDao.updatePunchCardDate(model, fragment.mRecordTime)
                }
            }
        }

        private fun saveCountRecord(fragment: TargetCountDetailFragment) {
            // Called only from updateCountText, after date was checked and countRecord was filled.
            // Both are force-unwrapped.
            fragment.countRecordDao.saveForDate(fragment.mAddTime, fragment.date!!, fragment.countRecord!!)
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }

}
