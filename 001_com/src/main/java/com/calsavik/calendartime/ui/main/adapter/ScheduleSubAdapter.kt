/*
 * Shows the subtasks of one schedule record as rows, each with a check icon and a title, and
 * writes completion changes back to the database. loadSubTasks chooses the subtask source from the
 * record's kind: a cached list, uncoming children for state or type 18 or system flag -3, or
 * regular children tied to one occurrence. It then orders the rows, builds a "done/total" count
 * and caches the list on model.scheduleBean. onBindItem marks each row finished by checking its
 * finished date string against the occurrence date, and sends check taps to setSubTaskChecked.
 * That method writes on a background thread, then recounts on the UI thread and either calls
 * scheduleOperate.updateItem or refreshes the title and posts a ScheduleChangedEvent through
 * notifySubTaskChanged. lastAddTime links loadSubTasks to later refreshes, and source sets row
 * spacing and the analytics label.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * The source constructor parameter is not a property; init copies it into the mutable source field
 * so rebind can replace it later. groupPosition, scheduleOperate and isSelectScheduleState are
 * mutable for the same reason, and setSubTaskChecked reads them when it finishes. The list is
 * copied with toMutableList before it reaches the base class, so later changes to the adapter's
 * rows do not touch the caller's list.
 */
class ScheduleSubAdapter(
    context: Context, model: ScheduleRecordBean, list: List<ScheduleChildModel>, checkInterface: CellCallback, isType: Int = 0, source: String = "",

    var groupPosition: Int, var scheduleOperate: ScheduleAdapterCallback, var isSelectScheduleState: Boolean
) : MyBaseAdapter<ScheduleChildModel>(
    context, model, list.toMutableList(), checkInterface, isType
) {
    /**
     * These three views are assigned in initViews and read by onBindItem and applyItemLayout
     * instead of views taken from the holder. Binding therefore depends on initViews having run
     * for the same holder first. Reading one before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSubTaskTitle: TextView
    lateinit var subCheckBox: ImageView
    lateinit var mSubTaskLayout: LinearLayout

    /**
     * addTime of the occurrence record found for a regular schedule in loadSubTasks. It is reset
     * to null at the start of every load, so a record without an occurrence never inherits the
     * previous record's key. notifySubTaskChanged passes it to sortAndMarkChildren.
     */
    private var lastAddTime: String? = null
    var source = ""

    /**
     * Created on first use. That first use is usually inside the background block of
     * setSubTaskChecked, where it marks or unmarks a regular schedule's subtask. Kotlin's default
     * lazy is synchronized, so the DAO is built only once even if threads race.
     */
    private val mScheduleChildDao: ScheduleChildDao by lazy {
        DatabaseManager.getInstance().getDao(
            ScheduleChildDao::class.java,
            ScheduleChildModel::class.java
        )
    }

    private val scheduleDao: ScheduleDao by lazy {
        DatabaseManager.getInstance()
            .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    }

    /**
     * Used only by loadSubTasks, to read the child rows of records with state or type 18 or system
     * flag -3.
     */
    private val uncomingScheduleDao: UncomingScheduleDao by lazy {
        DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    }

    /**
     * Holds completion writes for the uncoming kinds of record (state or type 18, or system flag
     * -3). Regular schedules go through mScheduleChildDao.
     */
    private val mUncomChildDao: UncomingChildDao by lazy {
        DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)
    }

    init {
        this.source = source
    }

    protected override fun getLayoutId(): Int {
        return R.layout.item_schedule_subtask
    }

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        // This local is captured by the checkbox listener below and flipped on each tap, so two
        // taps without a rebind alternate between completing and uncompleting.
        var isFinish = false
        applyItemLayout(position)
        val itemData = items[position]
        // Rows are reused, so tint, paint flags, text colour and the click listener are reset
        // first. Otherwise state from a previous row would carry over.
        subCheckBox.setImageTintList(null)
        var color = ColorUtils.getColor(ZjzyApplication.appContext, R.color.a2_font_main)
        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
        mSubTaskTitle.setTextColor(color)
        // A null date string is read as empty, which counts as "not finished" in every branch
        // below.
        val finishedListingDateString = (itemData.finishedListingDateString ?: "")
        subCheckBox.setOnClickListener(null)
        // Strike-through is drawn only when this preference is true. The grey text colour for
        // finished rows is applied either way.
        val en = SpManager.getCommonBoolTrue("schedule_finish_del_line")
        // type is the isType value held by the base adapter. Types 0 and 3 test model.state, type
        // 1 tests the system flag and type 2 tests model.type to find the uncoming kind of record.
        // For those records, and for auto postponed ones, any non-empty finished date string means
        // done. For any other schedule, the string must contain the occurrence's yyyyMMdd day.
        when (type) {
            0 -> {
                if (model?.state == 18) {
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else if (model?.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    // The !! throws a NullPointerException when the record has no schedule model
                    // or begin date. A string that holds several day stamps counts as finished
                    // only if one of them matches this occurrence's day.
                    if (!finishedListingDateString.contains(TimeUtils.formatTime(model?.scheduleBean?.scheduleModel?.showBeginDate!!, "yyyyMMdd") ?: "")) {// 普通任务未完成
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {// 任务完成
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
            1 -> {
                if (model?.scheduleBean?.scheduleModel?.systemFlag == -3) {
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else if (model?.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    if (!finishedListingDateString.contains(TimeUtils.formatTime(model?.scheduleBean?.scheduleModel?.showBeginDate!!, "yyyyMMdd") ?: "")) {// 普通任务未完成
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {// 任务完成
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
            2 -> {
                if (model?.type == 18) {
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else if (model?.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    if (!finishedListingDateString.contains(TimeUtils.formatTime(model?.scheduleBean?.scheduleModel?.showBeginDate!!, "yyyyMMdd") ?: "")) { // 普通任务未完成
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {// 任务完成
                        isFinish = true
                        color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
            3 -> {
                if (model?.state == 18) {
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = context.resources.getColor(R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else if (model?.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                    if (finishedListingDateString.isEmpty()) {
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        isFinish = true
                        color = context.resources.getColor(R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    // 重复日程取第一个重复日期的开始日期
                    val showBeginDate = if (model?.scheduleBean?.scheduleModel?.repeatType == RepeatType.NONE.value) {
                        model?.scheduleBean?.scheduleModel?.showBeginDate!!
                    } else {
                        val beginTime = ScheduleRepeatUtil.normalizeBeginTime(model?.scheduleBean?.scheduleModel?.beginTime!!)
                        val endTime = ScheduleRepeatUtil.normalizeEndTime(model?.scheduleBean?.scheduleModel?.endTime!!)
                        ScheduleRepeatUtil.getRepeatDates(model?.scheduleBean?.scheduleModel!!, beginTime, endTime)[0].showBeginDate
                    }
                    if (!finishedListingDateString.contains(TimeUtils.formatTime(showBeginDate, "yyyyMMdd") ?: "")) { // 普通任务未完成
                        isFinish = false
                        mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
                    } else {// 任务完成
                        isFinish = true
                        color = context.resources.getColor(R.color.a9_font_schedule_complete)
                        if (en) mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
        }
        // Icon and tint follow the final isFinish value. The finished colour is applied again
        // here, so a finished row is grey whichever branch above set it.
        if (isFinish) {
            subCheckBox.setImageResource(R.mipmap.todo_icon_todo_sele)
            subCheckBox.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext, R.color.e11))
            color = ColorUtils.getColor(context, R.color.a9_font_schedule_complete)
        } else {
            subCheckBox.setImageResource(R.mipmap.todo_icon_todo_nor)
            subCheckBox.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext, R.color.e5))
        }
        mSubTaskTitle.setTextColor(color)
        mSubTaskTitle.text = itemData.listingContent
        // Passes the base adapter's items list and this bound position to setSubTaskChecked.
        // Analytics and the sound run only on the completing tap, not on an uncompleting one.
        subCheckBox.setOnClickListener {
            isFinish = !isFinish
            if (isFinish) {
                setSubTaskChecked(position, true, model!!, items, isSelectScheduleState)
                Analytics.onEvent("CompleteSubtasks")
                SoundPlayer.play()//日程子任务完成
            } else {
                setSubTaskChecked(position, false, model!!, items, isSelectScheduleState)
            }
        }

        // Opens the editor for this subtask. createScheduleTime and deleteTime come from the
        // schedule model when it exists and from the uncoming model otherwise. subAddTime names
        // the subtask. Nothing opens if no addTime is found, and the cast throws
        // ClassCastException if context is not an Activity.
        mSubTaskTitle.setOnClickListener {
            val bundle = Bundle()
            val showBeginDate = if (model?.scheduleBean?.scheduleModel != null) {
                model?.scheduleBean?.scheduleModel?.showBeginDate
            } else {
                model?.scheduleBean?.uncomingModel?.showBeginDate
            }
            val createScheduleTime = if (model?.scheduleBean?.scheduleModel != null) {
                model!!.scheduleBean!!.scheduleModel!!.addTime
            } else {
                model?.scheduleBean?.uncomingModel?.addTime
            }
            // The second argument is the page label from sourceDisplayName, which is empty for an
            // unknown source.
            Analytics.onEvent("EditSubtasksOnList", sourceDisplayName)
            if (createScheduleTime != null) {
                bundle.putLong("createScheduleTime", createScheduleTime)
                if (showBeginDate != null) {
                    bundle.putLong("deleteTime", showBeginDate)
                }
                bundle.putString("subAddTime", itemData.addTime)
                EnterScheduleFragment.start(context as Activity, bundle, 2, model?.scheduleBean?.scheduleModel)
            }
        }

    }


    /**
     * Orders subtasks by sortTime, then applies a stored manual order. The order is a
     * comma-separated list of addTime values, read by listing addTime when isSubTask is 0 and by
     * parent id otherwise. Each listed, not-completed item is removed and appended in listed order
     * after the unlisted ones. Example: sortTime gives A,B,C,D and the stored string is "C,A", so
     * the result is B,D,C,A. Completed items keep their sortTime place.
     */
    private fun sortSubTasks(isSubTask: Int = 0, addTime: String, mSubTaskList: MutableList<ScheduleChildModel>): List<ScheduleChildModel> {
        // Sort all subtasks
        mSubTaskList.sortBy { it.sortTime }
        var lastSortPositionString = ""
        if (isSubTask == 0) {
            val sortScheduleChildModel =
                DatabaseManager.getInstance().getDao(SortScheduleChildDao::class.java, SortScheduleChildModel::class.java)
                    .getByListingAddTime(addTime)
                    .firstOrNull()
            lastSortPositionString = sortScheduleChildModel?.sortString ?: ""
        } else {
            val sortScheduleChildModel =
                DatabaseManager.getInstance().getDao(SortUncomingChildDao::class.java, SortUncomingChildModel::class.java)
                    .queryByPid(addTime).firstOrNull()
            lastSortPositionString = sortScheduleChildModel?.sortString ?: ""
        }


        val tempSortList = ArrayList<ScheduleChildModel>()
        // Splitting "" or a string with trailing commas yields empty pieces, which are dropped. An
        // id that repeats finds nothing the second time because its item was already removed.
        val ids = lastSortPositionString.split(",").filter { it.isNotEmpty() }
        //Put the data from this database storage into the temporary list
        ids.forEach { id ->
            val item = mSubTaskList.filter { item->
                !item.completed
            }.firstOrNull { it.addTime == id }
            if (item != null) {
                mSubTaskList.remove(item)
                tempSortList.add(item)
            }
        }
        //Merge temporary list and unsorted list data
        mSubTaskList.addAll(tempSortList)
        // Returns a copy, not mSubTaskList itself. Callers clear the original and then add this
        // result, and that clear would empty the result too if the two were the same list.
        return mSubTaskList.toMutableList()
    }

    /**
     * Returns the subtasks and the executor id, and stores both on model.scheduleBean. A later
     * call with the same model reuses this cached list instead of reloading it.
     */
    fun loadSubTasks(model: ScheduleRecordBean): Pair<List<ScheduleChildModel>, String?> {

        // Starts empty, so a record that matches no branch with a non-null addTime ends up with an
        // empty list, which still gets cached at the end.
        var mSubTaskList = mutableListOf<ScheduleChildModel>()

        var curExecutorId: String? = null

        // Cleared before every load. Only the cached-regular and regular branches set it again.
        this.lastAddTime = null
        // 1. Get subtasks based on schedule type
        when {
            //1.1 When there is already subtask data in the cache, directly use the data in the current cache
            model.scheduleBean?.scheduleChildCacheBean != null -> {
                // The cache wins over every other branch. Once a list is cached on scheduleBean,
                // even an empty one, later calls return it without going back to the database.
                mSubTaskList = model.scheduleBean?.scheduleChildCacheBean ?: mutableListOf()
                curExecutorId = model.scheduleBean?.executorId
                // The cached list does not carry its occurrence record, so regular schedules look it up again.
                if (model.state != 18 && model.type != 18 && model.scheduleBean?.scheduleModel?.systemFlag != -3) {
                    val cachedAddTime = model.scheduleBean?.scheduleModel?.addTime
                    if (cachedAddTime != null) {
                        val showTime = if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                            model.scheduleBean?.scheduleModel?.oriBeginTime!!
                        } else {
                            model.scheduleBean?.scheduleModel?.showBeginDate!!
                        }
                        // Same occurrence lookup as the regular branch below: the schedule's
                        // addTime plus oriBeginTime when auto postponed, or the shown begin date
                        // otherwise.
                        this.lastAddTime = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java).queryBySchedule(cachedAddTime, showTime).firstOrNull()?.addTime
                    }
                }
            }
            //1.2 Subtasks of schedules whose state or type is 18, read as uncoming children
            model.state == 18 || model.type == 18 -> {
                // The schedule model's addTime comes first; the uncoming model's addTime is used
                // only when the schedule model or its addTime is null.
                val uncomingAddTime = model.scheduleBean?.scheduleModel?.addTime ?: model.scheduleBean?.uncomingModel?.addTime
                if (uncomingAddTime != null) {
                    // Uncoming child rows are converted to ScheduleChildModel, so the adapter and
                    // its callers handle a single row type.
                    mSubTaskList = uncomingScheduleDao.getChildSchedules(uncomingAddTime).map { it.toScheduleChild() }.toMutableList()
                    val sortedList = sortSubTasks(1, uncomingAddTime.toString(), mSubTaskList)
                    mSubTaskList.clear()
                    mSubTaskList.addAll(sortedList)
                    // The first argument 1 selects the uncoming handling in ScheduleRepeatUtil;
                    // regular schedules pass 0.
                    ScheduleRepeatUtil.sortAndMarkChildren(1, model, mSubTaskList)
                    curExecutorId = model.scheduleBean?.uncomingModel?.executorId
                }
            }
            //1.3 Subtasks of schedules with system flag -3, also read as uncoming children
            model.scheduleBean?.scheduleModel?.systemFlag == -3 -> {
                val addTime = model.scheduleBean?.scheduleModel?.addTime
                if (addTime != null) {
                    mSubTaskList = uncomingScheduleDao.getChildSchedules(addTime).map { it.toScheduleChild() }.toMutableList()
                    val sortedList = sortSubTasks(1, addTime.toString(), mSubTaskList)
                    mSubTaskList.clear()
                    mSubTaskList.addAll(sortedList)
                    ScheduleRepeatUtil.sortAndMarkChildren(1, model, mSubTaskList)
                    curExecutorId = model.scheduleBean?.scheduleModel?.executorId
                }
            }
            else -> {//普通日程的子任务
                val addTime = model.scheduleBean?.scheduleModel?.addTime
                if (addTime != null) {
                    // The occurrence time is oriBeginTime for auto postponed schedules and the
                    // shown begin date otherwise. Either one being null throws at the !!.
                    val showTime = if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                        model.scheduleBean?.scheduleModel?.oriBeginTime!!
                    } else {
                        model.scheduleBean?.scheduleModel?.showBeginDate!!
                    }
                    // Looks up the occurrence record for this schedule and time. Its addTime,
                    // which may be null, scopes the child query, keys the stored sort order, and
                    // is kept as lastAddTime.
                    val scheduleSubModel = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java).queryBySchedule(addTime, showTime).firstOrNull()
                    this.lastAddTime = scheduleSubModel?.addTime
                    mSubTaskList = scheduleDao.getChildSchedules(addTime, scheduleSubModel?.addTime)
                    // The stored order is keyed by the occurrence's addTime when one exists and by
                    // the schedule's addTime otherwise.
                    val sortedList = sortSubTasks(0, (scheduleSubModel?.addTime ?: addTime).toString(), mSubTaskList)
                    mSubTaskList.clear()
                    mSubTaskList.addAll(sortedList)
                    ScheduleRepeatUtil.sortAndMarkChildren(0, model, mSubTaskList, subAddTime = scheduleSubModel?.addTime)
                    // An occurrence without its own executor falls back to the schedule's
                    // executor. The marker string "(@UserAutoSetting_Null^)" becomes an empty id,
                    // so it stays distinct from "no override".
                    curExecutorId = if (scheduleSubModel?.executorId.isNullOrEmpty()) {
                        model.scheduleBean?.scheduleModel?.executorId
                    } else {
                        if (scheduleSubModel?.executorId == "(@UserAutoSetting_Null^)") {
                            ""
                        } else {
                            scheduleSubModel?.executorId
                        }
                    }
                }
            }
        }

        // 2. Synchronize subtask data to schedule subtask cache.
        if (mSubTaskList.isNotEmpty()) {
            val subNumStr: String
            when {
                // For the uncoming kinds, any non-empty finished date string counts as done.
                // Example: 2 of 5 items with a date gives "2/5", and none gives "0/5".
                model.state == 18 || model.type == 18 -> {
                    subNumStr = mSubTaskList.filter {
                        !it.finishedListingDateString.isNullOrEmpty()
                    }.let {
                        if (it.isNotEmpty()) "${it.size}/${mSubTaskList.size}" else "0/${mSubTaskList.size}"
                    }
                }
                model.scheduleBean?.scheduleModel?.systemFlag == -3 -> {
                    subNumStr = mSubTaskList.filter {
                        !it.finishedListingDateString.isNullOrEmpty()
                    }.let {
                        if (it.isNotEmpty()) "${it.size}/${mSubTaskList.size}" else "0/${mSubTaskList.size}"
                    }
                }

                else -> {
                    val showDate = model.scheduleBean?.scheduleModel.let {
                        if (it?.autoPutOff == 1) {//开启顺推
                            model.scheduleBean?.scheduleModel?.oriBeginTime!!
                        } else {
                            model.scheduleBean?.scheduleModel?.showBeginDate!!
                        }
                    }
                    // A null format result becomes "-1". That cannot match a yyyyMMdd stamp, so no
                    // item counts as done for that date.
                    val showDateStr = TimeUtils.formatTime(showDate, "yyyyMMdd") ?: "-1"

                    // Auto postponed schedules count any dated item as done. Other schedules count
                    // only items whose string contains this occurrence's day.
                    val fin = if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                        mSubTaskList.filter {
                            !it.finishedListingDateString.isNullOrEmpty()
                        }
                    } else {
                        mSubTaskList.filter { (it.finishedListingDateString ?: "").contains(showDateStr) }
                    }

                    subNumStr = if (fin.isNotEmpty()) {
                        "${fin.size}/${mSubTaskList.size}"
                    } else {
                        "0/${mSubTaskList.size}"
                    }
                }
            }

            // The rows are replaced on the UI thread. The returned Pair and the cache below are
            // set at once, possibly before the adapter shows the new rows.
            ThreadUtils.runOnUiThread {
                checkInterfaces?.updateTitle(subNumStr, mSubTaskList.size)
                items.clear()
                items.addAll(mSubTaskList)
                notifyDataSetChanged()
            }
        }
        // This stores the list and executor on the record, and the cache branch above then returns
        // them on the next call with the same record.
        model.scheduleBean?.scheduleChildCacheBean = mSubTaskList
        model.scheduleBean?.executorId = curExecutorId
        return Pair(mSubTaskList, curExecutorId)
    }

    /**
     * Fills the lateinit view fields from the holder. onBindItem and applyItemLayout act on
     * whichever views were assigned here last.
     */
    override fun initViews(holder: MyBaseHolder) {
        mSubTaskTitle = holder.getView(R.id.tv_schedule_item_title) as TextView
        subCheckBox = holder.getView(R.id.sub_checkBox) as ImageView
        mSubTaskLayout = holder.getView(R.id.ll_subtask) as LinearLayout
    }

    /**
     * Callers pass the adapter's own items, so re-marking the list changes what
     * notifyDataSetChanged shows. type 0 means a regular schedule and 1 an uncoming one.
     * lastAddTime scopes regular rows to the occurrence found by the last load. The posted event
     * carries this adapter's source so listeners can tell which page made the change.
     */
    internal fun notifySubTaskChanged(list: MutableList<ScheduleChildModel>, model: ScheduleRecordBean, type: Int) {

        ScheduleRepeatUtil.sortAndMarkChildren(type, model, list, true, lastAddTime)
        notifyDataSetChanged()
        val event = ScheduleChangedEvent()
        event.action = "update"
        event.source = source
        EventBus.getDefault().post(event)
    }


    /**
     * Copies each row field by field into an UncomingChildModel so the uncoming DAO gets its own
     * row type. The whole list is converted, and callers index into the result with the subtask's
     * position.
     */
    private fun toUncomingChildList(mealList: List<ScheduleChildModel>): MutableList<UncomingChildModel> {
        val result = mutableListOf<UncomingChildModel>()
        mealList.forEach {
            val item = UncomingChildModel()
            item.addTime = it.addTime
            item.deleteState = it.deleteState
            item.updateTime = it.updateTime
            item.sortTime = it.sortTime
            item.pID = it.pID
            item.listingContent = it.listingContent
            item.finishedListingDateString = it.finishedListingDateString
            item.state = it.state
            result.add(item)
        }
        return result
    }



    /**
     * 日程卡片展示信息更新
     */
    internal fun setSubTaskChecked(subPosition: Int, isChecked: Boolean, model: ScheduleRecordBean, list: MutableList<ScheduleChildModel>, isSelectScheduleState: Boolean) {
        if (isChecked) {
            ThreadUtils.runInBackground {
                var showBeginTime: Long? = null

                when {
                    model.state == 18 || model.type == 18
                    || model.scheduleBean?.scheduleModel?.systemFlag == -3
                    -> {
                        // Uncoming kinds stamp completion with the current time. Regular schedules
                        // use the occurrence time below, so completion is tied to that
                        // occurrence's day.
                        showBeginTime = System.currentTimeMillis()
                        mUncomChildDao.markCompleted(toUncomingChildList(list)[subPosition], showBeginTime!!)
                        // Only the in-memory row's updateTime changes here. The finished date
                        // string is set later on the UI thread, and only for the uncoming kinds.
                        list[subPosition].updateTime = System.currentTimeMillis()
                    }
                    else -> {
                        showBeginTime = if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                            model.scheduleBean?.scheduleModel?.oriBeginTime!!
                        } else {
                            model.scheduleBean?.scheduleModel?.showBeginDate!!
                        }
                        mScheduleChildDao.markFinished(list[subPosition], showBeginTime!!)
                        list[subPosition].updateTime = System.currentTimeMillis()
                    }
                }

                ThreadUtils.runOnUiThread {
                    // Formats the same time that was written, so the day string matches what the
                    // count below searches for. A null result becomes "-1", which matches nothing.
                    val showBeginDate = TimeUtils.formatTime(
                        showBeginTime!!,
                        "yyyyMMdd"
                    ) ?: "-1"

                    when {
                        model.state == 18 || model.type == 18
                        || model.scheduleBean?.scheduleModel?.systemFlag == -3
                        -> {
                            // Every row sharing the tapped row's addTime gets the date, so
                            // duplicate rows for one subtask all show as done.
                            list.forEach {
                                if (it.addTime == list[subPosition].addTime) {
                                    it.finishedListingDateString = showBeginDate
                                }
                            }
                            val completed = list.filter { !it.finishedListingDateString.isNullOrEmpty() }
                            // Finishing the last open subtask hands the whole schedule to
                            // updateItem with isChecked true and skips the title refresh.
                            // Otherwise the title gets the mine_todo_str text plus "n/m", for
                            // example 3 of 4 done gives that text followed by "3/4".
                            if (completed.isNotEmpty() && completed.size == list.size) {//所有子任务完成
                                scheduleOperate.updateItem(model, isChecked, groupPosition)
                            } else {//未所有子任务完成
                                val subNumStr = completed.let {
                                    if (it.isNotEmpty()) "${ZjzyApplication.appContext.getString(R.string.mine_todo_str)} ${it.size}/${list.size}" else "${ZjzyApplication.appContext.getString(R.string.mine_todo_str)} 0/${list.size}"
                                }
                                checkInterfaces?.updateTitle(subNumStr, list.size)
                                notifySubTaskChanged(list, model, 1)
                            }
                        }
                        else -> {
                            if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                                val finished = list.filter { !it.finishedListingDateString.isNullOrEmpty() }
                                // Auto postponed regular schedules count any dated item, while the
                                // branch below counts only items containing this occurrence's day.
                                if (finished.size == list.size) {//所有子任务完成
                                    scheduleOperate.updateItem(model, isChecked, groupPosition)
                                } else {
                                    val subNumStr = finished.let {
                                        if (it.isNotEmpty()) "${it.size}/${list.size}" else "0/${list.size}"
                                    }

                                    checkInterfaces?.updateTitle(subNumStr, list.size)
                                    notifySubTaskChanged(list, model, 0)
                                }
                            } else {
                                val fin = list.filter { (it.finishedListingDateString ?: "").contains(showBeginDate) }
                                if (fin.size == list.size) {//所有子任务完成
                                    scheduleOperate.updateItem(model, isChecked, groupPosition)
                                } else {
                                    val subNumStr = fin.let {
                                        if (it.isNotEmpty()) "${it.size}/${list.size}" else "0/${list.size}"
                                    }

                                    checkInterfaces?.updateTitle(subNumStr, list.size)
                                    notifySubTaskChanged(list, model, 0)
                                }
                            }
                        }
                    }
                    // Redraws the tapped row. It runs after any updateItem or notifySubTaskChanged
                    // call above, so the row shows the new state even on the all-finished path.
                    notifyItemChanged(subPosition)
                }
            }

        } else {
            ThreadUtils.runInBackground {
                var showBeginTime: Long? = null
                when {
                    model.state == 18 || model.type == 18 || model.scheduleBean?.scheduleModel?.systemFlag == -3 -> {
                        showBeginTime = System.currentTimeMillis()
                        // Uncoming kinds clear completion using the current time, the same as when
                        // marking. Regular schedules pass the occurrence time and whether the
                        // schedule is auto postponed.
                        mUncomChildDao.cancelCompletion(toUncomingChildList(list)[subPosition], showBeginTime!!)
                    }
                    else -> {
                        showBeginTime = if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                            model.scheduleBean?.scheduleModel?.oriBeginTime!!
                        } else {
                            model.scheduleBean?.scheduleModel?.showBeginDate!!
                        }
                        mScheduleChildDao.cancelFinishedDate(list[subPosition], showBeginTime!!, autoPut = model.scheduleBean?.scheduleModel?.autoPutOff == 1)
                    }
                }

                ThreadUtils.runOnUiThread {
                    // While schedules are being selected, the whole refresh goes to updateItem
                    // with isChecked false and the local recount is skipped.
                    if (isSelectScheduleState) {
                        scheduleOperate.updateItem(model, isChecked, groupPosition)
                    } else {
                        val showBeginDate = TimeUtils.formatTime(showBeginTime!!, "yyyyMMdd") ?: "-1"
                        when {
                            model.state == 18 || model.type == 18 || model.scheduleBean?.scheduleModel?.systemFlag == -3 -> {
                                list.forEach {
                                    if (it.addTime == list[subPosition].addTime) {
                                        // Clearing the date on every row with the tapped addTime
                                        // makes the count below drop by those rows.
                                        it.finishedListingDateString = ""
                                    }
                                }
                                val completed = list.filter { !it.finishedListingDateString.isNullOrEmpty() }
                                val subNumStr = completed.let {
                                    if (it.isNotEmpty()) "${ZjzyApplication.appContext.getString(R.string.mine_todo_str)} ${it.size}/${list.size}" else "${ZjzyApplication.appContext.getString(R.string.mine_todo_str)} 0/${list.size}"
                                }
                                checkInterfaces?.updateTitle(subNumStr, list.size)
                                notifySubTaskChanged(list, model, 1)
                            }
                            else -> {
                                if (model.scheduleBean?.scheduleModel?.autoPutOff == 1) {//开启顺推
                                    val finished = list.filter { !it.finishedListingDateString.isNullOrEmpty() }

                                    // If every row still counts as finished in memory, updateItem
                                    // is called with true instead of refreshing the count.
                                    if (finished.size == list.size) {
                                        scheduleOperate.updateItem(model, true, groupPosition)
                                    } else {
                                        val subNumStr = finished.let {
                                            if (it.isNotEmpty()) "${it.size}/${list.size}" else "0/${list.size}"
                                        }

                                        checkInterfaces?.updateTitle(subNumStr, list.size)
                                        notifySubTaskChanged(list, model, 0)
                                    }
                                } else {
                                    val fin = list.filter { (it.finishedListingDateString ?: "").contains(showBeginDate) }

                                    if (fin.size == list.size) {
                                        scheduleOperate.updateItem(model, true, groupPosition)
                                    } else {
                                        val subNumStr = fin.let {
                                            if (it.isNotEmpty()) "${it.size}/${list.size}" else "0/${list.size}"
                                        }

                                        checkInterfaces?.updateTitle(subNumStr, list.size)
                                        notifySubTaskChanged(list, model, 0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Sizes the row for the current source. Four-quadrants pages get 13sp text and the check icon
     * is raised by 1dp; all others get 15sp and no offset. The row's bottom margin depends on its
     * position and the source.
     */
    private fun applyItemLayout(position: Int) {
        val isFourQuadrants = source == fourQuadrantsType
        val checkOffset = if (isFourQuadrants) {
            -dipToPxFloat(1f).toInt()
        } else {
            0
        }

        if (isFourQuadrants) {
            mSubTaskTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        } else {
            mSubTaskTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }

        // The safe cast gives null when the icon's parent is not a RelativeLayout, and then no
        // offset is set.
        val checkParams = subCheckBox.layoutParams as? RelativeLayout.LayoutParams
        checkParams?.topMargin = checkOffset
        subCheckBox.layoutParams = checkParams

        // The last row gets no bottom margin except on the month day detail page, which gets 15dp.
        // Other rows get 24dp, 18dp or 13.5dp by source, with 18dp by default. toInt truncates:
        // 13.5dp at density 1.5 is 20.25px, which becomes 20px.
        val extraBottom = when {
            position == itemCount - 1 && source != "monthDayDetail" -> 0
            position == itemCount - 1 -> dipToPxFloat(15f).toInt()
            else -> {
                when (source) {
                    allSchedulesPageType -> dipToPxFloat(24f).toInt()
                    labelType -> dipToPxFloat(24f).toInt()
                    fourQuadrantsDialogType -> dipToPxFloat(18f).toInt()
                    calendarEventPageType -> dipToPxFloat(24f).toInt()
                    fourQuadrantsType -> dipToPxFloat(13.5f).toInt()
                    else -> dipToPxFloat(18f).toInt()
                }
            }
        }
        // The new margin is applied only when the layout's params are FrameLayout.LayoutParams.
        mSubTaskLayout.layoutParams =  (mSubTaskLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
            bottomMargin = extraBottom
        }
    }

    // 复用
    fun rebind(
        model: ScheduleRecordBean,
        list: MutableList<ScheduleChildModel>,
        checkInterface: CellCallback,
        isType: Int = 0,
        source: String = "",
        groupPosition: Int,
        scheduleOperate: ScheduleAdapterCallback,
        isSelectScheduleState: Boolean
    ) {
        // Reuses this adapter for another record: the record, list, callback and type go to the
        // base class, and the fields read by binding and the check handlers are replaced. source
        // defaults to "", so leaving it out resets layout spacing and the analytics label to their
        // defaults.
        updateDefaultData(model, list, checkInterface, isType)
        this.source = source
        this.groupPosition = groupPosition
        this.scheduleOperate = scheduleOperate
        this.isSelectScheduleState = isSelectScheduleState
    }


    /**
     * Keys compared with source in applyItemLayout and sourceDisplayName. An unlisted value gets
     * the default spacing and an empty label.
     */
    companion object {
        const val calendarEventPageType = "TYPE_CALENDAR_EVENT_PAGE"//日历页
        const val monthDayDetailType = "monthDayDetail"//月视图单日详情页
        const val allSchedulesPageType = "TYPE_ALL_SCHEDULES_PAGE"//全部日程页
        const val fourQuadrantsType = "TYPE_SCHEDULE_FOUR_QUADRANTS"//四象限页
        const val fourQuadrantsDialogType = "TYPE_SCHEDULE_FOUR_QUADRANTS_DIALOG"//四象限弹窗
        const val labelType = "label"//项目页
        const val searchScheduleType = "searchSchedule"//搜索日程页
    }


    /**
     * Gives the page label sent with the edit analytics event. Both four-quadrants keys map to the
     * same label, and any other source maps to an empty string.
     */
    val sourceDisplayName: String
        get() = when (source) {
            calendarEventPageType -> "日历页"
            allSchedulesPageType -> "全部日程页"
            fourQuadrantsType -> "四象限页"
            fourQuadrantsDialogType -> "四象限页"
            labelType -> "项目页"
            searchScheduleType -> "搜索日程页"
            monthDayDetailType -> "月视图单日详情页"
            else -> ""
        }

}
