/*
 * Edits one calendar item, a stored schedule, a stored to-do or a new schedule, in a single page,
 * keeping every value being edited in the m-prefixed fields rather than in the model.
 * onViewCreated wires the clicks, then loads on a background thread: it looks up a schedule by the
 * "createScheduleTime" addTime, then a to-do with that addTime, then falls back to the passed
 * model. load() copies the item into the fields, and show() then draws them on the main thread.
 * The repeat, time, reminder, tag, member and picture sheets write their results back into those
 * fields. Saving runs onSaveClick, then the "only this day / all" choice for a stored repeating
 * series, then saveAfterRepeatChoice, whose saveNow on a background thread picks one of four
 * paths: the to-do, a new schedule, the whole stored schedule, or one day of the series. It then
 * posts a change event and a broadcast and closes the page.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.FileProcessor
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.utils.ImagePickHelper
import com.calsavik.calendartime.utils.LoadingHelper
import java.io.File
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.CheckInterface
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import java.util.Date
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.RemindDialog
import com.calsavik.calendartime.RemindTimeCallback
import com.calsavik.calendartime.RepeatDialogHost
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleTimeEditHelper
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.google.gson.Gson
import com.calsavik.calendartime.RepeatSelectCallBack
import com.calsavik.calendartime.ScheduleRepeatDialog
import com.calsavik.calendartime.ScheduleTagListener
import com.calsavik.calendartime.TimeSelectCallback
import com.calsavik.calendartime.TimeSelectDialog
import com.calsavik.calendartime.TagSelectDialog
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.databinding.FragmentNewScheduleBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.showToast
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubDetailAdapter1
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreOperateDialog
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreStatusDialog
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleTomatoDialog
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.widget.OperationLogsDialog
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * Schedule editor (fragment_new_schedule): opens the schedule (or to-do) whose addTime is "createScheduleTime",
 * the model passed in, or a new one-hour schedule from the next full hour. Edits title, note, all-day, repeat and
 * reminders; the top-right "more" deletes or logs. Saving a repeating schedule asks "only this day / all":
 * one day keeps a per-date record (reminders, note) or splits that day off as its own schedule (title, time).
 */
class EnterScheduleFragment : BaseFragment(), EnterScheduleOperate.EnterView, CheckInterface {
    /**
     * Inflated in onCreateView. Every method that touches views reads it, so none may run before
     * the view exists.
     */
    lateinit var binding: FragmentNewScheduleBinding
    /**
     * Assigned by load() on the background thread. The save and repeat clicks check isInitialized
     * because the user can tap them before loading finishes.
     */
    lateinit var mScheduleModel: ScheduleModel
    /**
     * A copy of the stored schedule taken at load, set only when the found model has an addTime.
     * It stays null for a to-do and for a new schedule. Being null is what marks "new" for
     * saveNow, bindMembers and the more sheet, and saveOneDay compares against it to decide
     * whether a day must be split off.
     */
    var mOldScheduleModel: ScheduleModel? = null
    /**
     * The per-date record of a repeating schedule for mSelectedDate. Its non-empty fields override
     * the series values in load(), and its addTime narrows the sub-task and picture queries.
     */
    var mScheduleSubModel: ScheduleSubModel? = null
    var mHasScheduleSub = false
    /**
     * Non-null when the addTime matched a to-do. saveNow then writes only this row and returns.
     */
    private var mUncomingModel: UncomingScheduleModel? = null
    var mIsTodo = false
    val mScheduleDao: ScheduleDao by lazy { DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java) }
    val mUncomingDao: UncomingScheduleDao by lazy { DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java) }
    val mEnterScheduleOperate = EnterScheduleOperate(this)
    var mUserInfo: UserInfoBean? = null
    /**
     * The day the editor was opened for: the "showBeginTime" argument, else the model's
     * showBeginDate, else its begin time. It picks the per-date record, the day a split schedule
     * moves to, and the day sub-task ticks are recorded for.
     */
    var mSelectedDate = 0L
    /**
     * Start and end in epoch milliseconds. A to-do without a time has 0 here, which saveNow treats
     * as "keep its times".
     */
    var mBeginTime = 0L
    var mEndTime = 0L
    var mIsAllDay = false
    /**
     * NO_REPEAT is the default. isRepeatingSeries decides from the stored copy's value, not from
     * this field.
     */
    var mRepeatType = NO_REPEAT
    var mCustomRepeatString = ""
    var mRepeatText = ""
    var mEndRepeatDate: Long? = 0L
    /**
     * 1 when reminders are on. showRemind shows the type string only when this is 1 and the string
     * matching mIsAllDay is non-empty.
     */
    var mRemind = 0
    var mLongRemind = 0
    /**
     * Timed and all-day reminders are kept in separate strings. applyFields and the to-do save
     * store only the one that matches mIsAllDay when saving.
     */
    var mRemindTypeString = ""
    var mAllDayRemindTypeString = ""
    /**
     * The time of day for all-day reminders. load() uses "09:00" when the item has none.
     */
    var mAllDayRemindTime = ""
    var mCustomRemindTypeString = ""
    var mAllDayCustomRemindTypeString = ""
    var mBellString: String? = null
    var mListingContent = ""
    var mListingNote = ""
    var mExecutorId = ""
    var mPriorityType = 4000
    /**
     * Holds the tag's addTime, or the placeholder "标签" for no tag. currentTagId returns null for
     * the placeholder or an empty value, and applyFields stores "" for the placeholder.
     */
    var mClassName = "标签"
    var mLabelName = ""
    var mColorChanged = false
    var mAutoPutOff = false
    var mConvertToTodo = false
    /**
     * Set by any sub-task edit (tick, delete or typed text), not only by deletions. saveSubTasks
     * saves when it is true even if the list looks unchanged.
     */
    var mChildDeleted = false
    /**
     * mChildList holds the rows shown; mOldChildList holds the rows as loaded, for change
     * detection. mDeletedChildList holds only rows that already had an addTime, so their stored
     * copies are deleted on save.
     */
    val mChildList = mutableListOf<ScheduleChildModel>()
    val mOldChildList = mutableListOf<ScheduleChildModel>()
    val mDeletedChildList = mutableListOf<ScheduleChildModel>()
    val mMediaList = mutableListOf<ScheduleMediaModel>()
    val mOldMediaList = mutableListOf<ScheduleMediaModel>()
    val mEditedMediaList = mutableListOf<ScheduleMediaModel>()
    var mOldMediaCount = 0
    val mPersonnelList = mutableListOf<SchedulePersonnelModel>()
    /**
     * People picked on the invite sheet of a new schedule, replaced as a whole on each pick and
     * stored by saveSharePersons.
     */
    val mShareUserList = mutableListOf<SchedulePersonnelModel>()
    var mOldShareUserCount = 0
    var mShareCount = 0
    val mChangedFields = mutableSetOf<String>()
    val mEditScheduleEvents = ArrayList<String>()
    val mUsageEvents = ArrayList<String>()
    /** Set by the "all occurrences" answer of the repeat choice. */
    var modifyAllRepeat = false
    /** Whether the item has a time (a to-do may have none). */
    var isTimeEnabled = true
    /**
     * The last sheet opened by any of the show methods, exposed through currentDialog(). Each new
     * sheet replaces it.
     */
    private var dialog: Dialog? = null

    val isUncomingMode get() = mIsTodo
    val schedule: ScheduleModel get() = mScheduleModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        b.titleBinding.mBack.setOnClickListener { goBack() }
        b.titleBinding.mRightEditData.visibility = View.VISIBLE
        b.titleBinding.mRightEditData.setOnClickListener { showMoreDialog() }
        // Only these two clicks need mScheduleModel itself. The other sheets read the m-fields,
        // which hold defaults until load() has run.
        b.llSaveView.setOnClickListener { if (::mScheduleModel.isInitialized) onSaveClick() }
        b.llScheduleRepeat.setOnClickListener { if (::mScheduleModel.isInitialized) showRepeatDialog() }
        // The row and both time labels open the same sheet.
        listOf(b.llScheduleTime, b.tvScheduleStartTime, b.tvScheduleEndTime).forEach { it.setOnClickListener { showTimeDialog() } }
        b.llScheduleNotification.setOnClickListener { showRemindDialog() }
        // Toggling all-day only flips the flag and redraws the times. The value is stored when the
        // item is saved.
        b.tvScheduleStartIsAllDay.setOnClickListener { mIsAllDay = !mIsAllDay; showTimes() }
        b.llScheduleUseFocus.setOnClickListener { showTomatoDialog() }
        b.tagName.setOnClickListener { showTagDialog() }
        val args = arguments
        val addTime = args?.getLong("createScheduleTime", 0L) ?: 0L
        val passed = args?.getSerializable(KEY_MODEL) as? ScheduleModel
        // The user and the database are read off the main thread. show() runs only if the fragment
        // is still attached when loading ends.
        ThreadUtils.runInBackground {
            mUserInfo = UserManager.apiService.loadUserInfo()
            // Lookup order: a stored schedule with that addTime, then a to-do with it, and only
            // when neither exists the passed model. A to-do match leaves model null.
            var model = if (addTime != 0L) mScheduleDao.findByAddTime(addTime) else null
            if (model == null && addTime != 0L) mUncomingModel = mUncomingDao.findByAddTime(addTime)
            if (model == null && mUncomingModel == null) model = passed
            // The day shown is the "showBeginTime" argument when it is non-zero, else the passed
            // model's showBeginDate, else 0. With 0, load() falls back to the model's own dates.
            load(model, args?.getLong("showBeginTime", 0L)?.takeIf { it != 0L } ?: passed?.showBeginDate ?: 0L)
            ThreadUtils.runOnUiThread { if (isAdded) show() }
        }
    }

    /** Reads the item into the editor's fields (background thread). */
    private fun load(found: ScheduleModel?, showBegin: Long) {
        val todo = mUncomingModel
        mIsTodo = todo != null
        // A to-do or a model without an addTime gives null, so it is saved as new (or as a to-do)
        // rather than edited.
        mOldScheduleModel = found?.takeIf { it.addTime != null }?.copy()
        // Three cases: the stored schedule as found; a to-do wrapped in a ScheduleModel carrying
        // its addTime, text, all-day and reminders so the same views can show it; or a fresh
        // schedule.
        mScheduleModel = found ?: if (todo != null) ScheduleModel(addTime = todo.addTime, listingContent = todo.listingContent,
            listingNote = todo.listingNote, allDay = todo.allDay, remind = todo.remind, repeatType = NO_REPEAT).apply {
            remindTypeString = todo.remindTypeString; allDayRemindTime = todo.allDayRemindTime } else {
            // Rounds up to the next whole hour since the epoch. For example, 9,000,000 ms gives
            // 9,000,000 / 3,600,000 = 2, plus 1 is 3, so begin is 10,800,000 and end is
            // 14,400,000, one hour later.
            val begin = (System.currentTimeMillis() / HOUR + 1) * HOUR
            ScheduleModel(beginTime = begin, endTime = begin + HOUR, allDay = 0, finished = 0, remind = 0, repeatType = NO_REPEAT,
                autoPutOff = if (com.calsavik.calendartime.manager.SpManager.getCommonBool("key_default_putoff")) 1 else 0)
        }
        val m = mScheduleModel
        // Each value comes from the model, else from the to-do, else a default. A missing end
        // falls back to the begin, giving a zero-length item.
        mBeginTime = m.beginTime ?: todo?.beginTime ?: 0L
        mEndTime = m.endTime ?: todo?.endTime ?: mBeginTime
        mSelectedDate = if (showBegin != 0L) showBegin else m.showBeginDate ?: mBeginTime
        mIsAllDay = m.allDay == 1
        mRepeatType = m.repeatType ?: NO_REPEAT
        mCustomRepeatString = m.customRepeatString ?: ""
        mRepeatText = m.repeatText ?: ""
        mEndRepeatDate = m.endRepeatDate ?: 0L
        mListingContent = m.listingContent ?: ""
        mListingNote = m.listingNote ?: ""
        mRemind = m.remind ?: 0
        mLongRemind = m.longRemind ?: 0
        // The item's single stored remindTypeString goes into whichever of the two strings matches
        // its all-day flag.
        if (mIsAllDay) mAllDayRemindTypeString = m.remindTypeString ?: "" else mRemindTypeString = m.remindTypeString ?: ""
        mAllDayRemindTime = m.allDayRemindTime.takeUnless { it.isNullOrEmpty() } ?: "09:00"
        mBellString = m.bellString
        mExecutorId = m.executorId ?: ""
        mPriorityType = m.priorityType ?: 4000
        mClassName = m.className.takeUnless { it.isNullOrEmpty() } ?: "标签"
        mAutoPutOff = m.autoPutOff == 1
        // New items and to-dos stop here. They get no per-date record, stored sub-tasks, pictures
        // or pomodoro count.
        if (mOldScheduleModel == null || mIsTodo) return
        // mScheduleSubModel is read right after this call. When it is null, the series values set
        // above stay.
        mEnterScheduleOperate.selectSubByDate()
        mScheduleSubModel?.let { sub ->
            fun real(v: String?) = v?.takeIf { it.isNotEmpty() }?.let { if (it == ScheduleSubModel.TAG_USER_SET_EMPTY) "" else it }
            real(sub.listingNote)?.let { mListingNote = it }
            // A day-level reminder string switches reminders on, or off when it is the cleared
            // marker, and replaces the string matching the all-day flag.
            real(sub.remindTypeString)?.let { mRemind = if (it.isEmpty()) 0 else 1; if (mIsAllDay) mAllDayRemindTypeString = it else mRemindTypeString = it }
            real(sub.allDayRemindTime)?.let { mAllDayRemindTime = it }
            real(sub.executorId)?.let { mExecutorId = it }
            // longRemind overrides whenever the day record has a value, with no empty check.
            sub.longRemind?.let { mLongRemind = it }
        }
        // Cannot be null here: mOldScheduleModel is non-null only when the found model has an
        // addTime, and mScheduleModel is that found model.
        val addTime = m.addTime!!
        // Sub-tasks are queried by the series addTime together with this day's record addTime,
        // which is null when the day has none.
        mOldChildList.addAll(mScheduleDao.getChildSchedules(addTime, mScheduleSubModel?.addTime))
        mChildList.addAll(mOldChildList)
        mOldMediaList.addAll(DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            .queryByScheduleId(addTime, mScheduleSubModel?.addTime))
        mMediaList.addAll(mOldMediaList)
        // The picture count as loaded, kept apart from mMediaList, which grows as pictures are
        // added.
        mOldMediaCount = mMediaList.size
        // onPomodoroStats posts its count to the main thread, so it may be called from this
        // background thread.
        mEnterScheduleOperate.queryPomodoroStats(addTime)
    }

    private fun show() {
        binding.etScheduleTitle.setText(mListingContent)
        binding.etScheduleAddWord.setText(mListingNote)
        // The tag label shows the stored tag's name. When no tag row matches, it shows mClassName
        // as it is, which may be the placeholder.
        binding.tagName.text = currentTagId()?.let { tagTypeDao.findByAddTime(it)?.className } ?: mClassName
        showTimes()
        showRepeat()
        showRemind()
        setScheduleImg(mMediaList)
        showSubTasks()
        // The saved state is set before the listener is attached, so drawing it does not count as
        // a user change.
        binding.switchPutoff.setCheckedNoEvent(mAutoPutOff)
        binding.switchPutoff.setOnCheckedChangeListener { _, on -> mAutoPutOff = on }
        bindMembers()
    }

    private fun showTimes() {
        val pattern = if (mIsAllDay) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm"
        binding.tvScheduleStartTime.text = TimeUtils.formatTime(mBeginTime, pattern)
        binding.tvScheduleEndTime.text = TimeUtils.formatTime(mEndTime, pattern)
        // The all-day label gets a check mark while the flag is on.
        binding.tvScheduleStartIsAllDay.text = getString(R.string.text_all_day) + if (mIsAllDay) " ✓" else ""
    }

    private fun showRepeat() {
        // Shows the stored model's repeatText only while the repeat type is not NO_REPEAT. A new
        // choice from the repeat sheet writes its text directly instead.
        binding.tvScheduleAddRepeat.text = mScheduleModel.repeatText.takeUnless { it.isNullOrEmpty() || mRepeatType == NO_REPEAT }
            ?: getString(R.string.text_no_repeat)
    }

    private fun showRemind(text: String? = null) {
        val types = if (mIsAllDay) mAllDayRemindTypeString else mRemindTypeString
        // Explicit text wins. Otherwise the matching type string is shown when reminders are on,
        // else the no-reminder text.
        binding.tvScheduleAddNotification.text = text ?: if (mRemind == 1 && types.isNotEmpty()) types else getString(R.string.text_no_remind)
    }

    override fun onPomodoroStats(pomodoroCount: Long, focusTime: Long, model: PomodoroModel?) {
        // Runs on the main thread and only while attached, so it may be called from any thread.
        ThreadUtils.runOnUiThread { if (isAdded) binding.tomatoNum.text = pomodoroCount.toString() }
    }

    private fun showRepeatDialog() {
        val act = activity ?: return
        dialog = ScheduleRepeatDialog(act, mRepeatType, mBeginTime, mEndTime, mSelectedDate, mScheduleModel).apply {
            setCallBack(object : RepeatSelectCallBack {
                override fun onRepeatSelected(repeatText: String, customRepeat: String, repeatType: Int) {
                    mRepeatType = repeatType
                    mCustomRepeatString = customRepeat
                    mRepeatText = repeatText
                    this@EnterScheduleFragment.binding.tvScheduleAddRepeat.text = repeatText
                    // The rule may move the start, so the times are adjusted right after a repeat
                    // choice.
                    moveStartToRuleDay()
                }
            })
            show()
        }
    }

    /**
     * As the quick "+" sheet does (RepeatChangeListener): a custom rule other than appointed dates moves the start to
     * the rule's first day from it (the end with it), so the series falls only on the days its rule names.
     */
    private fun moveStartToRuleDay() {
        // Only custom rules with a rule string are considered. A parse or compute failure, a -1
        // result, or an appointed-dates rule leaves the times as they are.
        if (mRepeatType != RepeatType.CUSTOM.value || mCustomRepeatString.isEmpty()) return
        val rule = runCatching { Gson().fromJson(mCustomRepeatString, CustomRepeateBean::class.java) }.getOrNull() ?: return
        if (rule.customRepeatType == CustomRepeateBean.RepeatType.Appoint.typeInt.toString()) return
        val start = runCatching { ScheduleTimeEditHelper.computeNextRepeatTime(mBeginTime, rule) }.getOrDefault(-1L)
        if (start == -1L) return
        // The end moves by the same amount as the start, so the length is kept. For example, if
        // the rule gives a start two days later, a 9:00 to 10:00 item becomes 9:00 to 10:00 two
        // days on.
        mEndTime += start - mBeginTime
        mBeginTime = start
        showTimes()
    }

    /** The time sheet: picks the start and end day and time; confirming sets them. */
    private fun showTimeDialog() {
        val act = activity ?: return
        dialog = TimeSelectDialog(act).apply {
            setCallback(object : TimeSelectCallback {
                override fun onTimeConfirm(startDate: Date?, endDate: Date?, allDay: Boolean, isEdited: Boolean, toUncoming: Boolean, isConfirm: Boolean) {
                    // A request to turn the item into a to-do, or a missing start, is ignored
                    // here. A missing end becomes the start.
                    if (toUncoming || startDate == null) return
                    mBeginTime = startDate.time
                    mEndTime = endDate?.time ?: mBeginTime
                    mIsAllDay = allDay
                    showTimes()
                }
            })
            show()
            // The sheet is filled after show(), with the same begin and end passed for both the
            // date and the time of each.
            applyInitialTimes(mBeginTime, mBeginTime, mEndTime, mEndTime, mIsAllDay)
            // A blank repeat text is shown as R.string.no.
            setRepeatText(mRepeatText.ifBlank { getString(R.string.no) }, mCustomRepeatString)
        }
    }

    private fun showRemindDialog() {
        val act = activity ?: return
        dialog = RemindDialog(act, mRemindTypeString, mAllDayRemindTypeString, mIsAllDay, mAllDayRemindTime).apply {
            setCallBack(object : RemindTimeCallback {
                override fun onRemindSelected(showString: String, remindTypeString: String, remindTime: String, remind: Int) {
                    // The chosen types go to the all-day or timed string by the current flag. The
                    // all-day time is taken in either case.
                    if (mIsAllDay) mAllDayRemindTypeString = remindTypeString else mRemindTypeString = remindTypeString
                    mAllDayRemindTime = remindTime
                    mRemind = remind
                    // With reminders off, null is passed so showRemind draws the no-reminder text.
                    showRemind(if (remind == 1) showString else null)
                }
            })
            show()
        }
    }

    /** The tag sheet: a picked tag's addTime becomes the schedule's className; "no tag" clears it; "new" opens the tag editor. */
    fun showTagDialog(name: String = mClassName) {
        val act = activity ?: return
        dialog = TagSelectDialog(act, name).apply {
            setCallback(object : ScheduleTagListener {
                override fun onTagSelected(tagType: ScheduleTagTypeModel) {
                    // A tag without an addTime stores "", which currentTagId and applyFields treat
                    // as no tag.
                    mClassName = tagType.addTime ?: ""
                    this@EnterScheduleFragment.binding.tagName.text = tagType.className
                    dismiss()
                }
                override fun onScheduleSaved(isEdit: Boolean, title: String?, content: String?, tagId: String?, tagName: String?) {
                    if (!isEdit) return
                    // An edit reported by the sheet clears the tag to the placeholder through
                    // saveSchedule, with no tag passed.
                    saveSchedule("", "", "", null, 3)
                }
                override fun onCancel() {}
                override fun onDismiss() {
                    // Each dismissal of the tag sheet opens a ScheduleMoreStatusDialog wired to
                    // TagSelectedListener2 and this fragment.
                    ScheduleMoreStatusDialog(act, null, 0, TagSelectedListener2(Ref.ObjectRef<String>(), this@EnterScheduleFragment)).show()
                }
            })
            show()
        }
    }

    private fun showMoreDialog() {
        val act = activity ?: return
        dialog = ScheduleMoreOperateDialog(act, object : ScheduleMoreOperateDialog.MoreOperateCallback {
            override fun onOperationLogs(dialog: ScheduleMoreOperateDialog) {
                dialog.dismiss()
                OperationLogsDialog.show(act, mUserInfo, mScheduleModel, emptyList(), mSelectedDate)
            }
            override fun onCreateCopy(dialog: ScheduleMoreOperateDialog) { CopyScheduleTask(this@EnterScheduleFragment, dialog).runCopy() }
            override fun onDeleteSchedule(dialog: ScheduleMoreOperateDialog) {
                dialog.dismiss()
                DialogUtils.showDeleteConfirmDialog(act, DeleteScheduleCallback(this@EnterScheduleFragment))
            }
        }, mOldScheduleModel != null && !mIsTodo || mHasActionRecord).apply { showDeleteConfirm(false, mIsTodo) }
    }

    /** Focus on this schedule: a saved schedule only (the pomodoro is linked by its addTime). */
    private fun showTomatoDialog() {
        val act = activity ?: return
        // New items and to-dos get no focus sheet.
        if (mOldScheduleModel == null || mIsTodo) return
        dialog = ScheduleTomatoDialog(act).apply { showForSchedule(mScheduleModel) }
    }

    fun currentDialog(): Dialog? = dialog

    /**
     * Judged by the stored copy, so changing the repeat type in the editor does not change whether
     * the scope question is asked. To-dos and new schedules never ask.
     */
    private fun isRepeatingSeries() = !mIsTodo && (mOldScheduleModel?.repeatType ?: NO_REPEAT) != NO_REPEAT

    fun onSaveClick() {
        // Runs first so that the text of a row still being typed is committed before anything is
        // saved.
        commitSubTaskEdit()
        // The title is trimmed and must not be empty. The note below is kept as typed.
        mListingContent = binding.etScheduleTitle.text.toString().trim()
        if (mListingContent.isEmpty()) {
            requireContext().showToast(R.string.schedule_title_empty)
            return
        }
        mListingNote = binding.etScheduleAddWord.text.toString()
        if (isRepeatingSeries()) {
            // For a stored repeating series, the answer sets the scope and then saves. Both
            // answers close the page afterwards.
            dialog = RepeatDialogHost.show(requireActivity(), repeatChoice { goBack() })
        } else saveAfterRepeatChoice(true) { goBack() }
    }

    /** The "only this day / all" answer: sets the scope, then saves. */
    fun repeatChoice(callback: () -> Unit): RepeatDialogHost.Callback = object : RepeatDialogHost.Callback {
        override fun onOnlyOneDay() { repeatModifyHelper().modifyOnlyOneDay(); saveAfterRepeatChoice(true, callback) }
        override fun onAllRepeat() { repeatModifyHelper().modifyAll(); saveAfterRepeatChoice(true, callback) }
    }

    inner class RepeatModifyHelper {
        fun modifyAll() { modifyAllRepeat = true }
        fun modifyOnlyOneDay() { modifyAllRepeat = false }
    }

    fun repeatModifyHelper() = RepeatModifyHelper()

    /** Saves on a background thread, then runs [callback] on the main thread; [flag] false skips the save. */
    fun saveAfterRepeatChoice(flag: Boolean, callback: () -> Unit) {
        ThreadUtils.runInBackground {
            if (flag) saveNow()
            EventBus.getDefault().post(ScheduleChangedEvent())
            UpdateDataReceiver.sendUpdateBroadcast()
            ThreadUtils.runOnUiThread { if (isAdded) callback() }
        }
    }

    private fun saveNow() {
        val todo = mUncomingModel
        if (todo != null) {
            todo.listingContent = mListingContent; todo.listingNote = mListingNote; todo.allDay = if (mIsAllDay) 1 else 0
            // A to-do keeps its stored times when the editor has none (begin 0).
            if (mBeginTime != 0L) { todo.beginTime = mBeginTime; todo.endTime = mEndTime }
            todo.remind = mRemind; todo.remindTypeString = if (mIsAllDay) mAllDayRemindTypeString else mRemindTypeString
            todo.allDayRemindTime = mAllDayRemindTime
            mUncomingDao.saveSchedule(todo)
            return
        }
        val old = mOldScheduleModel
        if (old == null) {
            // A new schedule is saved with its pictures and sub-tasks in one call.
            applyFields(mScheduleModel)
            mScheduleDao.saveSchedule(mScheduleModel, mMediaList, mChildList)
            // Runs after saveSchedule because the people are stored under mScheduleModel.addTime.
            saveSharePersons()
            return
        }
        // Runs before applyFields writes the editor fields into mScheduleModel.
        mEnterScheduleOperate.collectChangedFields()
        mEnterScheduleOperate.recordChanges()
        if (isRepeatingSeries() && !modifyAllRepeat) saveOneDay(old) else {
            applyFields(mScheduleModel)
            // The whole stored schedule, or a non-repeating one, is saved here, and the sub-tasks
            // are saved separately.
            mScheduleDao.saveSchedule(mScheduleModel)
            saveSubTasks()
        }
    }

    /** One day of a series: a changed title/time/all-day splits the day off; other edits go to the per-date record. */
    private fun saveOneDay(old: ScheduleModel) {
        // Title, all-day, begin and end are compared with the copy taken at load. Any difference
        // moves this day into a schedule of its own.
        val split = old.listingContent != mListingContent || (old.allDay == 1) != mIsAllDay ||
            old.beginTime != mBeginTime || old.endTime != mEndTime
        if (!split) {
            mScheduleModel.listingNote = mListingNote
            // Without a split, only the note goes onto the series model. Other day-level edits are
            // written by saveChanges when checkRelatedChanges reports any.
            if (mEnterScheduleOperate.checkRelatedChanges()) mEnterScheduleOperate.saveChanges()
            mScheduleDao.saveSchedule(mScheduleModel)
            return
        }
        val day = mScheduleDao.getDayStartTime(mSelectedDate)
        // Keeps the edited time of day on the selected day. For example, if getDayStartTime gives
        // the day's start, a 14:30 begin on the series' first day becomes 14:30 on the selected
        // day, and the end keeps the edited length.
        val begin = day + (mBeginTime - mScheduleDao.getDayStartTime(mBeginTime))
        // addTime and createTime are cleared, so the copy is saved as a new schedule. The repeat
        // data and the per-date finished and deleted strings are dropped, since it is a single
        // day.
        val single = mScheduleModel.copy(addTime = null, createTime = null, beginTime = begin, endTime = begin + (mEndTime - mBeginTime),
            showBeginDate = null, showEndDate = null, repeatType = NO_REPEAT, repeatText = "", customRepeatString = "",
            endRepeatDate = 0L, finishedListingDateString = "", allDeleteListingDateString = "")
        applyFields(single)
        // applyFields rewrites repeatType, beginTime and endTime from the editor fields, so the
        // single day's values are set again after it.
        single.repeatType = NO_REPEAT
        single.beginTime = begin
        single.endTime = begin + (mEndTime - mBeginTime)
        mScheduleDao.saveSchedule(single)
        // The selected date is removed from the series, and the old and new addTime are handed to
        // migrateAddTime. single.addTime is read after saveSchedule has stored it.
        mScheduleDao.deleteScheduleOnDate(old.addTime!!, mSelectedDate)
        mEnterScheduleOperate.migrateAddTime(old.addTime!!, single.addTime!!)
    }

    private fun applyFields(m: ScheduleModel) {
        m.listingContent = mListingContent
        m.listingNote = mListingNote
        m.allDay = if (mIsAllDay) 1 else 0
        m.beginTime = mBeginTime
        m.endTime = mEndTime
        m.showBeginDate = null // saveSchedule shows it from the new begin and end, as a new schedule
        m.showEndDate = null
        m.repeatType = mRepeatType
        m.customRepeatString = mCustomRepeatString
        m.repeatText = mRepeatText
        m.endRepeatDate = mEndRepeatDate
        m.remind = mRemind
        m.remindTypeString = if (mIsAllDay) mAllDayRemindTypeString else mRemindTypeString
        m.allDayRemindTime = mAllDayRemindTime
        m.longRemind = mLongRemind
        m.bellString = mBellString
        // The placeholder is stored as "" so that no tag is saved.
        m.className = if (mClassName == "标签") "" else mClassName
        m.autoPutOff = if (mAutoPutOff) 1 else 0
        // monthBackground changes only when a tag colour was set in this editor.
        tagColor?.let { m.monthBackground = it }
    }

    fun goBack() {
        if (isAdded) finishPage()
    }

    val tagTypeDao: ScheduleTagTypeDao by lazy { DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java) }

    /** The addTime of the item's tag, null when it has none. */
    fun currentTagId(): String? = mClassName.takeUnless { it.isEmpty() || it == "标签" }

    /** Sets the tag picked or created for the item (null: no tag); title, note and the rest are read from the page when it is saved. */
    fun saveSchedule(title: String, content: String, remark: String, tag: ScheduleTagTypeModel?, tagType: Int) {
        mClassName = tag?.addTime ?: "标签"
        mLabelName = tag?.className ?: ""
        binding.tagName.text = tag?.className ?: getString(R.string.text_label)
    }

    companion object {
        /**
         * One hour in milliseconds.
         */
        private const val HOUR = 3600_000L
        /**
         * The repeatType value used as "no repeat" throughout this class.
         */
        private const val NO_REPEAT = 10
        private const val KEY_MODEL = "scheduleModel"

        /**
         * The caller's bundle is reused when given. The model's addTime becomes
         * "createScheduleTime" unless one is already there, so onViewCreated finds the stored copy
         * first.
         */
        private fun args(bundle: Bundle?, from: Int, model: ScheduleModel?) = (bundle ?: Bundle()).apply {
            putInt("scheduleFrom", from)
            model?.let { putSerializable(KEY_MODEL, it); if (!containsKey("createScheduleTime")) it.addTime?.let { a -> putLong("createScheduleTime", a) } }
        }

        /** Opens the editor; from tells where it was opened (2 = an existing item), model is the schedule shown. */
        fun start(context: Activity?, bundle: Bundle?, from: Int, model: ScheduleModel?) {
            ContainerActivity.startFragment(context, EnterScheduleFragment::class.java, args(bundle, from, model))
        }

        /**
         * Builds the intent with from = 2 and no model, and adds "source" only when it is given.
         */
        fun createIntent(context: Context?, bundle: Bundle?, source: String?): Intent? =
            ContainerActivity.createIntent(context, EnterScheduleFragment::class.java, args(bundle, 2, null).apply { source?.let { putString("source", it) } }, null)

        /**
         * Request codes checked in onActivityResult for album and camera results.
         */
        const val REQUEST_ALBUM = 0x1201
        const val REQUEST_CAMERA = 0x1202

        /** Uploads the next of [paths] to the picture store; when all are done, shows the batch's pictures. */
        @JvmStatic
        fun continueUpload(paths: List<String>, doneCount: Ref.IntRef, fragment: EnterScheduleFragment, mediaList: MutableList<ScheduleMediaModel>) {
            // doneCount is the index of the next path, shared with PicUploadCallback along with
            // the same lists. With 3 paths, uploads run for indices 0, 1 and 2, and at 3 the
            // pictures are shown. An empty list goes straight to showing.
            if (doneCount.element < paths.size) {
                val path = paths[doneCount.element]
                SchedulePictures.upload(path, PicUploadCallback(fragment, mediaList, doneCount, paths))
            } else ThreadUtils.runOnUiThread {
                LoadingHelper.reset()
                if (fragment.isAdded) fragment.setScheduleImg(mediaList)
            }
        }
    }

    // Pictures (tb_schedule_media): the image area lists them with an "add" tile last; album or camera pictures are
    // copied to files, uploaded to the picture store (OssUtil) and saved with the schedule under their store key.
    val mediaList get() = mMediaList
    /**
     * Pictures removed in this editor, returned by deletedMediaModels().
     */
    val mDeletedMediaList = mutableListOf<ScheduleMediaModel>()
    /**
     * The "add" tile, created on the first setScheduleImg call and reused afterwards.
     */
    private var addImageView: View? = null

    fun mediaModels() = mMediaList

    fun deletedMediaModels() = mDeletedMediaList

    /**
     * sortNum is the current count, so a new picture sorts last. With 2 pictures, the next gets 2.
     */
    fun createMediaModel(picPath: String) = ScheduleMediaModel(listingAddTime = mScheduleModel.addTime, serverUrl = picPath,
        delState = DeleteState.DEFAULT.value, sortNum = mMediaList.size)

    /** The store key of a picture's url. */
    fun toServerUrl(url: String) = url.removePrefix(OssUtil.INSTANCE.bucketUrl)

    /**
     * Starts a new batch at index 0 with an empty list for the uploaded pictures.
     */
    fun saveWithMediaPaths(paths: MutableList<String>) = continueUpload(paths, Ref.IntRef(), this, mutableListOf())

    /** Adds a tile for each of [list] before the "add" tile. */
    fun setScheduleImg(list: List<ScheduleMediaModel>) {
        // Existing tiles are not removed, so each call adds tiles for the given list only.
        val layout = binding.scheduleImgLayout
        val add = addImageView ?: ImageView(requireContext()).apply {
            setImageResource(R.drawable.homeui_touchadd_normal)
            contentDescription = getString(R.string.text_add_picture)
            setOnClickListener { showPhotoSourceDialog() }
            // The "add" tile is added only when it is first created, so later calls do not
            // duplicate it.
            layout.addView(this, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tileHeight()))
            addImageView = this
        }
        list.forEach { m ->
            val url = OssUtil.INSTANCE.bucketUrl + m.serverUrl
            val tile = SchedulePictures.tile(this, url, url, MediaRemoveCallback(this), ActivityUrlHandler(this))
            // Each tile is inserted at the "add" tile's index, which keeps that tile last. For
            // example, with [A, B, add], C goes in at index 2, giving [A, B, C, add].
            layout.addView(tile, layout.indexOfChild(add), ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tileHeight()))
            Glide.with(this).asBitmap().load(url).into(BitmapImageTarget(tile))
        }
        layout.requestLayout()
    }

    /**
     * 80 dp in pixels. At density 2.0 this is 160.
     */
    private fun tileHeight() = (resources.displayMetrics.density * 80).toInt()

    private fun showPhotoSourceDialog() {
        val act = activity ?: return
        dialog = SchedulePictures.showSourceDialog(act, CameraPermissionCallback(this))
    }

    fun openGallery() {
        ImagePickHelper.pickFromActivity(requireActivity(), 9, REQUEST_ALBUM)
    }

    fun cameraOutputDir(): String = SchedulePictures.cameraDir(requireContext())

    fun cameraRequestCode() = REQUEST_CAMERA

    /** Long-press on a picture: loads it and offers sharing and saving. */
    fun showImageOptions(activity: Activity, url: String) {
        Glide.with(activity).asBitmap().load(url).into(BitmapDialogTarget(activity, this))
    }

    fun saveImageToAlbum(activity: Activity, bitmap: Bitmap) = SchedulePictures.saveToAlbum(activity, bitmap, "schedule")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, as are results after the fragment has lost its
        // context.
        if (resultCode != Activity.RESULT_OK) return
        val ctx = context ?: return
        when (requestCode) {
            REQUEST_ALBUM -> {
                val uris = ImagePickHelper.getPickedUris(data)
                // The picked uris are processed as one batch. The callback receives the uri list,
                // a counter and an empty list for the results.
                if (uris.isNotEmpty()) FileProcessor.processAll(ctx, uris,
                    FileBatchCallback(mutableListOf(), Ref.IntRef(), Ref.ObjectRef<List<Uri>>().apply { element = uris }, this))
            }
            // The camera result is read from schedule_camera.png in cameraOutputDir().
            REQUEST_CAMERA -> FileProcessor.process(ctx, Uri.fromFile(File(cameraOutputDir(), "schedule_camera.png")), CompressFileCallback(this))
        }
    }

    /** The server holds operation records for this item (ActionRecordCheckCoroutine): the "more" sheet offers its log. */
    var mHasActionRecord = false

    /**
     * The flag is read only when the more sheet is built, so it affects sheets opened after it is
     * set.
     */
    fun onUserActionRecordExists() {
        mHasActionRecord = true
    }

    /** The background (a colour name, e.g. monthbg_color_2) of the tag created from the tag sheet; saved as the schedule's monthBackground. */
    var tagColor: String? = null

    /** Shows the tag's background colour behind its name. */
    fun applyTagColor(colorName: String) {
        val ctx = context ?: return
        // Unknown colour names leave the background unchanged.
        TagLogoRepository.monthBgColorResIds[colorName]?.let { binding.tagName.setBackgroundColor(ctx.getColor(it)) }
    }

    // Sub-tasks (tb_schedule_child): rv_subtask lists the item's sub-tasks (SubTaskHolder rows); "add a sub-task" appends
    // a row in edit mode, a row's tick marks it done on the day shown, its delete button drops it. Saved with the schedule.
    private var subTaskAdapter: ScheduleSubDetailAdapter1? = null
    /**
     * The sub-task row that last took focus. commitSubTaskEdit clears it.
     */
    private var mEditingChild: ScheduleChildModel? = null

    fun getScheduleModel(): ScheduleModel = mScheduleModel

    private fun showSubTasks() {
        // The adapter gets the selected day as yyyyMMdd, so ticks are recorded for that day, along
        // with whether the item's role is JOIN.
        val adapter = ScheduleSubDetailAdapter1(requireContext(), TimeUtils.formatTime(mSelectedDate, "yyyyMMdd") ?: "",
            mScheduleModel.role == ScheduleTagTypeDao.TagRole.JOIN.value, mIsTodo, this)
        subTaskAdapter = adapter
        binding.rvSubtask.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSubtask.adapter = adapter
        adapter.replaceItems(mChildList)
        // A to-do keeps its sub-tasks in another table, which this editor does not save.
        binding.llAddSubtask.visibility = if (mIsTodo) View.GONE else View.VISIBLE
        binding.llAddSubtask.setOnClickListener {
            // A new row is written in edit mode with its parent's addTime. For a new schedule that
            // addTime is null, and the row is saved with the schedule through mChildList.
            mChildList.add(ScheduleChildModel(listingContent = "", pID = mScheduleModel.addTime?.toString(), initEdit = true))
            adapter.replaceItems(mChildList)
        }
    }

    override fun onChildrenLoaded(parentPosition: Int, isFirstLoad: Boolean, items: List<ScheduleChildModel>) {
        // The editor loads its sub-tasks itself (load()).
    }

    override fun onChildrenRefreshed(parentPosition: Int, items: List<ScheduleChildModel>) {
    }

    override fun onItemChecked(position: Int, isChecked: Boolean, items: List<ScheduleChildModel>) {
        val child = items.getOrNull(position) ?: return
        val day = subTaskAdapter?.showBeginTime ?: return
        val old = child.finishedListingDateString ?: ""
        // finishedListingDateString holds comma-prefixed days. Ticking day D on ",C" gives ",C,D",
        // and ticking it again changes nothing. Unticking D removes ",D" and then any bare D,
        // giving ",C".
        child.finishedListingDateString = if (isChecked) { if (old.contains(day)) old else "$old,$day" } else old.replace(",$day", "").replace(day, "")
        mChildDeleted = true
    }

    override fun onItemDelete(position: Int, items: List<ScheduleChildModel>) {
        val child = items.getOrNull(position) ?: return
        // Removed by identity, so two rows with equal content are told apart.
        mChildList.removeAll { it === child }
        // Rows never stored (no addTime) are simply dropped. Stored ones are queued for deletion
        // on save.
        if (child.addTime != null) mDeletedChildList.add(child)
        mChildDeleted = true
        subTaskAdapter?.replaceItems(mChildList)
    }

    fun onSubTaskFocused(model: ScheduleChildModel) {
        mEditingChild = model
    }

    fun onSubTaskContentChanged(model: ScheduleChildModel) {
        mChildDeleted = true
    }

    /** A row still being typed in takes its text when it loses focus (SubTaskHolder). */
    private fun commitSubTaskEdit() {
        // Clearing focus makes the focused row commit its text before the save reads mChildList.
        if (mEditingChild != null) binding.rvSubtask.findFocus()?.clearFocus()
        mEditingChild = null
    }

    /** An edited schedule (all its days): removed sub-tasks are deleted and the list's rows stored under it. */
    private fun saveSubTasks() {
        // Skipped when nothing was flagged and the list compares equal to the loaded one.
        if (!mChildDeleted && !mEnterScheduleOperate.isChildListChanged(mChildList, mOldChildList)) return
        val childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
        mDeletedChildList.forEach { it.addTime?.let { addTime -> childDao.deleteByAddTime(addTime) } }
        // Each row is saved under the schedule's addTime, including rows added in this editor.
        mChildList.forEach { it.pID = mScheduleModel.addTime.toString(); childDao.save(it) }
    }

    // Members: the join row of a new schedule opens the invite sheet (showInviteNumberDialog: the people picked are stored
    // with the schedule), of a saved item its member sheet (CooperationManagerDialogView: members, invite friends, share an
    // invite); an item shared by more than one person (its tag's members, else its own) shows the principal row, whose
    // sheet (showSettingPrincipalDialog) stores the picked member as the item's executor.
    private fun bindMembers() {
        // The principal row stays hidden until showPrincipal finds more than one person.
        binding.llSchedulePrincipal.visibility = View.GONE
        binding.joinView.setOnClickListener { showMemberManager() }
        if (mOldScheduleModel == null && !mIsTodo) {
            // A new schedule clears the share persons left from an earlier invite sheet.
            CustomDialogUtils.INSTANCE.clearSharePersons()
            return
        }
        binding.llSchedulePrincipal.setOnClickListener { showPrincipalDialog() }
        showPrincipal(false)
    }

    /** As a list row's invite action: a signed-in user gets the member (or invite) sheet, others the sign-in page. */
    private fun showMemberManager() {
        val act = activity ?: return
        val tag = currentTagId()
        ThreadUtils.runInBackground {
            // Sign-in and the tag row are checked off the main thread. The rest runs on it only
            // while attached.
            val signedIn = UserManager.apiService.loadUserInfo() != null
            val tagged = tag != null && tagTypeDao.findByAddTime(tag) != null
            ThreadUtils.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                if (!signedIn) {
                    ContainerActivity.start(act, LoginFragment::class.java, null)
                    return@runOnUiThread
                }
                if (mOldScheduleModel == null && !mIsTodo) {
                    CustomDialogUtils.INSTANCE.showInviteNumberDialog(act, tag) { _, persons, dialog ->
                        mShareUserList.clear()
                        // Each pick replaces the previous one and is copied into
                        // SchedulePersonnelModel rows, which are stored only when the new schedule
                        // is saved.
                        persons.mapTo(mShareUserList) { SchedulePersonnelModel(userID = it.userID, nickName = it.nickName, photoUrl = it.photoUrl, role = it.role) }
                        dialog?.dismiss()
                    }
                    return@runOnUiThread
                }
                // When the member sheet closes, the principal row is reloaded from storage.
                CustomDialogUtils.INSTANCE.setDismissCallback { if (isAdded) showPrincipal(true) }
                CustomDialogUtils.INSTANCE.showMemberManagerDialog(act, mScheduleModel, tag ?: "",
                    if (tagged) 3 else if (mIsTodo) 5 else 4, if (mIsTodo) 1 else 0) { addTime ->
                    // An invite that copied a default tag moves the item into the copy.
                    if (!addTime.isNullOrEmpty()) {
                        mClassName = addTime
                        binding.tagName.text = tagTypeDao.findByAddTime(addTime)?.className ?: mClassName
                    }
                }
            }
        }
    }

    private fun showPrincipalDialog() {
        val act = activity ?: return
        // When the sheet closes, showPrincipal(true) reads back the executor the sheet stored.
        CustomDialogUtils.INSTANCE.setDismissCallback { if (isAdded) showPrincipal(true) }
        CustomDialogUtils.INSTANCE.showSettingPrincipalDialog(act, mScheduleModel, if (mIsTodo) 2 else 1, currentTagId(), mScheduleSubModel)
    }

    /** The principal row (UncomingListCommonCell.bindAssignPrincipal's rule); [picked]: the sheet has stored a new executor. */
    private fun showPrincipal(picked: Boolean) {
        // A new schedule has no addTime, so the row is left hidden.
        val addTime = mScheduleModel.addTime ?: return
        val tag = currentTagId()
        ThreadUtils.runInBackground {
            // People come from the tag's members when the item has a tag, else from the item's own
            // member rows.
            val people = if (tag != null) DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java,
                TagAssociatedPersonnelModel::class.java).getByTag(tag).map { it.toSharePersonInfo() }
            else DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
                .getPersonsByScheduleAddTime(addTime.toString()).map { it.toSharePersonInfo() }
            // Before a pick, the editor's executor is used, which may come from the day record.
            // After a pick, it is reread from the stored to-do or taken from the schedule model.
            val executor = if (!picked) mExecutorId else if (mIsTodo) mUncomingDao.findByAddTime(addTime)?.executorId ?: "" else mScheduleModel.executorId ?: ""
            ThreadUtils.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                if (picked) {
                    mExecutorId = executor
                    mUncomingModel?.executorId = executor
                }
                // An empty executor or an id not among the people leaves no principal, so the name
                // is blank.
                val principal = people.firstOrNull { executor.isNotEmpty() && it.userID == executor }
                // The row is shown only when more than one person shares the item.
                binding.llSchedulePrincipal.visibility = if (people.size > 1) View.VISIBLE else View.GONE
                binding.principalName.text = if (people.size > 1) principal?.nickName ?: "" else ""
                Glide.with(this).load(principal?.photoUrl).placeholder(R.mipmap.icon_mine_head).into(binding.ivSchedulePrincipalHead)
            }
        }
    }

    /** A new schedule's people from the invite sheet (the creator first), stored under it when anyone besides the creator was picked. */
    private fun saveSharePersons() {
        if (mShareUserList.size < 2) return
        val dao = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
        // Each person row is stored under the new schedule's addTime.
        mShareUserList.forEach { it.listingAddTime = mScheduleModel.addTime.toString(); dao.savePerson(it) }
    }

    override fun onDestroyView() {
        // Drops the dismiss callback set by the member and principal sheets, which refers to this
        // fragment.
        CustomDialogUtils.INSTANCE.setDismissCallback(null)
        super.onDestroyView()
    }
}
