/*
 * Binds one row of the upcoming to-do list: its title, its priority or done icon, its memo, a
 * collapsible sub-task list with a done/total count, the assignee's name, and a swipe menu for
 * sharing, deleting or quitting and for opening a pomodoro. createView must run before bind,
 * because it fills the lateinit views that bind and its click listeners use. bind reads the
 * sub-tasks from the database, orders them with sortSubTasks and hands them to a new
 * UnComingSubAdapter with this cell as its ScheduleRecordCallback, so sub-task taps come back
 * through onRecordChildrenChecked. Database writes run in ThreadUtils.runInBackground, and their
 * UI effects return through runOnUiThread before the list adapter is notified. The expanded state
 * is kept in the adapter's expanded-id set, keyed by the parent's addTime, so it survives view
 * recycling.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleRecordCallback
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleListAdapter
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.toStrikeThrough
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.UnComingSubAdapter
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/**
 * Acts both as the row's view holder and as the ScheduleRecordCallback of its own sub-task
 * adapter; bind passes itself in through bindCheckState.
 */
class UncomingListCommonCell
    (inflater: LayoutInflater, parent: ViewGroup, adapter: UncomingScheduleListAdapter) :
    BaseUncomingCell(inflater, parent, adapter), ScheduleRecordCallback {
    private lateinit var contentView: TextView
    private lateinit var statusImage: ImageView
    private lateinit var subTaskRecycler: RecyclerView
    private lateinit var openSubImage: ImageView
    private lateinit var subTaskNumText: TextView
    private lateinit var timeContainer: LinearLayout
    private lateinit var subTaskContainer: LinearLayout
    private var subAdapter: UnComingSubAdapter? = null
    private lateinit var inviteView: View
    private lateinit var deleteView: View
    private lateinit var pomodoroView: View
    private lateinit var sharedImage: ImageView
    private lateinit var deleteImage: ImageView
    private lateinit var assignPrincipalText: TextView
    private lateinit var slidingLayout: SlidingItemMenuLayout
    private lateinit var assignPrincipalContainer: LinearLayout
    // Number of sub-tasks seen in the last bind, or 0 when the to-do has none; the status-icon
    // listener calls checkInterface only when this is non-zero, which is also the only case where
    // bindCheckState has set checkInterface.
    private var subTaskCount  = 0
    private lateinit var subtaskImage: ImageView
    private lateinit var memoText: TextView
    // Both this DAO and scheduleDao are obtained with the same DAO and model classes; the
    // completion paths use this one and the delete path uses scheduleDao.
    private val uncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    private val scheduleDao: UncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    // Nullable in type but dereferenced with !! wherever sub-task completion is written.
    val childDao: UncomingChildDao? = DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)

    // Assigned only by bindCheckState, so reading it before a bind that found sub-tasks throws
    // UninitializedPropertyAccessException.
    private lateinit var checkInterface: ScheduleRecordCallback
    private var cellPosition: Int = 0
    // The parent to-do whose children onRecordChecked and onRecordChildrenChecked act on; it is
    // set together with checkInterface.
    private lateinit var unComingModel: UncomingScheduleModel
    private lateinit var rootView: View


    companion object {
        /**
         * 根据优先级返回待办状态图标
         */
        fun getPriorityIconRes(priorityType: Int?): Int {
            // A null priority is treated as 4000, so it falls through to the default icon, as any
            // unlisted value does.
            return when (priorityType ?: 4000) {
                4001 -> R.mipmap.quadrant_icon_todo_green_nor
                4002 -> R.mipmap.quadrant_icon_todo_yellow_nor
                4003 -> R.mipmap.quadrant_icon_todo_red_nor
                else -> R.mipmap.todo_icon_todo_nor
            }
        }
    }

    // Called from bind with this cell as the callback, so later sub-task events reach the current
    // row's model and position and not those of a recycled one.
    fun bindCheckState(jy: ScheduleRecordCallback, i: Int = 0,model: UncomingScheduleModel) {
        this.checkInterface = jy
        this.cellPosition = i
        this.unComingModel = model
    }

    //分配负责人
    fun bindAssignPrincipal(addTime: String, classAddTime: String? = "", role: String? = "", executorId: String? = "") {
        if (!classAddTime.isNullOrEmpty()) {
            // personPair().second holds tag members, matched on classAddTime. The branch at 133
            // uses personPair().first, the schedule members, matched on listingAddTime.
            val peoples: List<TagAssociatedPersonnelModel> = adapter.personPair().second.filter { it.classAddTime == classAddTime }
            // A to-do counts as shared only with more than one member. With one member or none,
            // the shared icon and the assignee row are hidden.
            if (peoples.size > 1) {
                timeContainer.visibility = View.VISIBLE
                assignPrincipalContainer.visibility = View.VISIBLE
                // The executor's nickname is shown if the executor is among the members. Otherwise
                // the shared icon stays and the name is hidden.
                var people = peoples.firstOrNull { it.userID == executorId }
                if (people != null) {
                    sharedImage.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.VISIBLE
                    assignPrincipalText.text = people.nickName
                } else {
                    sharedImage.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.GONE
                }
            } else {
                sharedImage.visibility = View.GONE
                assignPrincipalContainer.visibility = View.GONE
            }
        } else {
            val peoples: List<SchedulePersonnelModel> = adapter.personPair().first.filter { it.listingAddTime == addTime }
            if (peoples.size > 1) {
                timeContainer.visibility = View.VISIBLE
                assignPrincipalContainer.visibility = View.VISIBLE
                var people = peoples.firstOrNull { it.userID == executorId }
                if (people != null) {
                    sharedImage.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.VISIBLE
                    assignPrincipalText.text = people.nickName
                } else {
                    sharedImage.visibility = View.VISIBLE
                    assignPrincipalText.visibility = View.GONE
                }
            } else {
                sharedImage.visibility = View.GONE
                assignPrincipalContainer.visibility = View.GONE
            }
        }
        // isDel is true for any role other than JOIN, including a null role.
        val isDel = (role != ScheduleTagTypeDao.TagRole.JOIN.value)
        // The tag set here decides what deleteView does. For example, a to-do with 3 members and
        // the JOIN role gets "quit" and the quit icon; the same to-do with any other role, or with
        // only one member, gets "del".
        if ((sharedImage.visibility == View.VISIBLE) && !isDel) {
            deleteImage.tag = "quit"
            deleteImage.setImageResource(R.mipmap.home_more_icon_quit)
        } else {
            deleteImage.tag = "del"
            deleteImage.setImageResource(R.mipmap.home_more_icon_delete)
        }
    }

    // Used for the whole-parent toggle from the status icon. When b is true, every child of
    // unComingModel is marked completed with one shared timestamp on a background thread; when b
    // is false nothing is written here, and the parent's own row is handled by the caller.
    override fun onRecordChecked(i: Int, b: Boolean, model: ScheduleRecordBean) {
        val pid = unComingModel.addTime
        // The child query runs on the calling thread, before the background hand-off.
        val list = uncomingScheduleDao.getChildSchedules(pid!!)
        val completeTime = System.currentTimeMillis()
        if (b) {
            ThreadUtils.runInBackground {
                list.forEach {
                    childDao!!.markCompleted(it, completeTime)
                }
            }
        }
    }


    // Handles a tap on sub-task i of the expanded list. It writes that child's state, updates the
    // in-memory finishedListingDateString of every child with the same addTime, then either flips
    // the parent or only refreshes the count. finishPosition is the row index passed on to
    // adapter.markComplete.
    override fun onRecordChildrenChecked(
        i: Int,
        b: Boolean,
        model: ScheduleRecordBean,
        children: List<ScheduleChildModel>,
        finishPosition: Int
    ) {

        if (b) {
            ThreadUtils.runInBackground {
                val updateTime = System.currentTimeMillis()
                // The whole list is converted just to pick entry i, so i must be a valid index
                // into children.
                childDao!!.markCompleted(toUncomingChildModels(children)[i], updateTime)
                children[i].updateTime = System.currentTimeMillis()

                //修改完成状态
                val formatDate = TimeUtils.formatTime(updateTime, "yyyyMMdd") ?: ""
                children.forEach {
                    if (it.addTime == children[i].addTime) {
                        // Completion is stored in memory as the current day in yyyyMMdd form; the
                        // finished count below is taken from these strings, not from the database.
                        it.finishedListingDateString = formatDate
                    }
                }
                val finished = children.filter { it -> !it.finishedListingDateString.isNullOrEmpty() }
                // Example: with 3 sub-tasks of which 2 are already done, checking the third gives
                // finished.size 3 == 3, so the parent is finished too; checking the second of 3
                // gives 2/3 and only the count text changes.
                if (finished.isNotEmpty() && finished.size == children.size) {
                    //全部完成父待办也修改完成状态
                    uncomingScheduleDao?.finishSchedule(model.scheduleBean?.uncomingModel!!.addTime!!, System.currentTimeMillis())
                    ThreadUtils.runOnUiThread {
                        // UI work such as the tip, the adapter change and the event must run on
                        // the main thread, hence the hop back from the background block.
                        markChildrenFinishedDisplay(finishPosition)
                    }
                } else {
                    ThreadUtils.runOnUiThread {
                        updateSubTaskProgressText(finished, children, i)
                    }
                }
            }
        } else {
            ThreadUtils.runInBackground {
                val updateTime = System.currentTimeMillis()
                val child = children[i]
                childDao!!.cancelCompletion(toUncomingChildModels(children)[i], updateTime)

                // A parent not marked finished (finished null or not 1) only has its counts
                // recomputed. A finished parent is reopened in the else branch at 236.
                if (unComingModel.finished == null || unComingModel.finished != 1) {
                    children.forEach {
                        if (it.addTime == child.addTime) {
                            it.finishedListingDateString = ""
                        }
                    }
                    val finished = children.filter { it -> !it.finishedListingDateString.isNullOrEmpty() }
                    // After the date of child i has been cleared above, this equality holds only
                    // if no child in the list shares that addTime. In that case the parent's
                    // completion is cancelled using its showBeginDate.
                    if (finished.size == children.size) {
                        uncomingScheduleDao?.cancelFinishSchedule(
                            model.scheduleBean?.uncomingModel!!.addTime!!,
                            model.scheduleBean?.uncomingModel!!.showBeginDate!!
                        )
                        ThreadUtils.runOnUiThread {
                            markChildrenUncompletedDisplay(finishPosition)
                        }
                    } else {
                        ThreadUtils.runOnUiThread {
                            updateSubTaskProgressText(finished, children, i)
                        }
                    }
                } else {
                    val addTime = unComingModel.addTime
                    if (addTime != null) {
                        // Here the second argument is the current time, unlike the call at 223,
                        // which passes showBeginDate.
                        val count = uncomingScheduleDao.cancelFinishSchedule(addTime, System.currentTimeMillis())

                        // The in-memory flag changes only if the database reported an updated row,
                        // so a failed write leaves the row drawn as finished.
                        if (count > 0) {
                            unComingModel.finished = 0
                        }
                        ThreadUtils.runOnUiThread {
                            subAdapter?.updateSubTasks(
                                children.toMutableList(), i, unComingModel.addTime, true)
                            // A full notifyDataSetChanged rebinds every row, which reloads the
                            // children from the database in bind.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

            }
        }
    }


    /**标记子任务完成展示 */
    private fun markChildrenFinishedDisplay(pos:Int) {
        // The same finish tip is shown for both the completed and the uncompleted case; the second
        // argument to markComplete is the only difference.
        DialogUtils.showFinishTip(ZjzyApplication.instance)
        adapter.markComplete(pos,true)
        // The broadcast and the "refresh" event tell other screens to reload; they are posted
        // after the adapter has changed.
        UpdateDataReceiver.sendUpdateBroadcast()
        val refresh = ScheduleChangedEvent()
        refresh.action= "refresh"
        EventBus.getDefault().post(refresh)
    }
    /**标记子任务未完成展示 */
    private fun markChildrenUncompletedDisplay(pos:Int) {
        DialogUtils.showFinishTip(ZjzyApplication.instance)
        adapter.markComplete(pos,false)
        UpdateDataReceiver.sendUpdateBroadcast()
        val refresh = ScheduleChangedEvent()
        refresh.action= "refresh"
        EventBus.getDefault().post(refresh)
    }

    //修改信息状态数据UI
    private fun updateSubTaskProgressText(testList: List<ScheduleChildModel>, list: List<ScheduleChildModel>, i: Int) {
        // Example: 2 of 5 done gives the mine_todo_str label followed by " 2/5". When testList is
        // empty the text is label plus " 0/5". bind writes the count without the label.
        val str = if (testList.isNotEmpty()) "${ZjzyApplication.instance.getString(R.string.mine_todo_str)}" + " ${testList.size}/${list.size}" else {
            "${ZjzyApplication.instance.getString(R.string.mine_todo_str)}" + " 0/${list.size}"
        }
        subTaskCount = list.size
        subTaskNumText.text = str
        // The sub adapter is updated in place rather than rebuilt, so the sub-task list keeps its
        // views.
        subAdapter?.updateSubTasks(list.toMutableList(), i, unComingModel.addTime, true)
    }

    override fun onChildrenUpdated(i: Int, children: List<ScheduleChildModel>) {
    }


    // Rebinds every view and replaces every click listener on each call. Listeners capture this
    // bind's model, addTime and position, so they act on the row shown now.
    override fun bind(
        model: UncomingScheduleListBean,
        datas: List<UncomingScheduleListBean>,
        position: Int,
    ) {
        // The tints are applied before the null check so that a row with no model still resets
        // them.
        ViewUtils.setTint(sharedImage, R.color.e16)
        ViewUtils.setTint(subtaskImage, R.color.e16)
        val uncoming = model.uncomingScheduleModel ?: return
        //父任务UI判断
        if (uncoming.finished == 1) {
            contentView.setTextColor(ColorUtils.getColor(contentView.context, R.color.a9_font_schedule_complete))
            // Strike-through for finished titles depends on the "schedule_finish_del_line"
            // preference; otherwise only the grey colour marks them as done.
            contentView.text = if (SpManager.getCommonBoolTrue("schedule_finish_del_line")) {
                uncoming.listingContent?.toStrikeThrough()
            } else {
                uncoming.listingContent
            }
            statusImage.setImageResource(R.mipmap.todo_icon_todo_sele)
            ViewUtils.setTint(statusImage, R.color.e11)
        } else {
            contentView.setTextColor(ColorUtils.getColor(contentView.context, R.color.a2_font_main))
            contentView.text = uncoming.listingContent
            statusImage.setImageResource(getPriorityIconRes(uncoming.priorityType))
            val priorityType = uncoming.priorityType
            // Priorities other than 4000 pass tint 0 and use the coloured quadrant icon; 4000 and
            // null get the e5 tint on the default icon.
            if (priorityType != null && priorityType != 4000) {
                ViewUtils.setTint(statusImage, 0)
            } else {
                ViewUtils.setTint(statusImage, R.color.e5)
            }
        }
        //待办备注
        val memo = model.uncomingScheduleModel?.listingNote ?: ""
        // The memo shows only if it is non-empty and the global memo setting is on; hide clears it
        // for rows recycled from a to-do that had one.
        if (memo.isNotEmpty() && SpManager.showScheduleMemoState) {
            memoText.text = memo
            ViewUtils.show(memoText)
        } else {
            ViewUtils.hide(memoText)
        }
        val addTime = uncoming.addTime
        // The children are loaded synchronously on the thread that calls bind; addTime must be
        // non-null here, or the !! throws.
        val children = uncomingScheduleDao.getChildSchedules(addTime!!).map {
            it.toScheduleChild()
        }.toMutableList()
        if (children.isNotEmpty()) {
            // The expanded ids are held by the adapter because cells are reused, and a value kept
            // in the cell would follow the view rather than the to-do.
            if (adapter.getExpandedIds().contains(addTime)) {
                subTaskRecycler.visibility = View.VISIBLE
                openSubImage.setImageResource(R.mipmap.subtask_icon_unfold)
            } else {
                subTaskRecycler.visibility = View.GONE
                openSubImage.setImageResource(R.mipmap.subtask_icon_packup)
            }
            openSubImage.visibility = View.VISIBLE
            subTaskNumText.visibility = View.VISIBLE
            subTaskContainer.visibility = View.VISIBLE
            timeContainer.visibility = View.VISIBLE
            val size = children.size
            var str = ""
            // sortSubTasks sorts the list in place and returns a copy, so the list is cleared and
            // refilled to keep this same object, which is later handed to the sub adapter.
            val sortList = sortSubTasks(addTime, children)
            children.clear()
            children.addAll(sortList)
            var finished = children.filter { it -> !it.finishedListingDateString.isNullOrEmpty() }
            if (finished.isNotEmpty()) {
                // Example: 4 sub-tasks with 1 dated gives "1/4"; none dated gives "0/4".
                str = "${finished.size}" + "/" + "${children.size}"
            } else {
                str = "${0}" + "/" + "$size"
            }
            subTaskCount = children.size
            subTaskNumText.text = str
            // This cell is registered as the callback before the sub adapter is built, because the
            // adapter receives checkInterface right below.
            bindCheckState(this@UncomingListCommonCell, position, uncoming)
            ScheduleRepeatUtil.markChildrenCompleted(children, addTime.toString(), false)
            // A new sub adapter is created on every bind, so the state of the previous one is
            // dropped.
            subAdapter = UnComingSubAdapter(parent.context, model, children, checkInterface, position)
            subTaskRecycler.layoutManager = LinearLayoutManager(parent.context)
            subTaskRecycler.adapter = subAdapter
            // 子任务列表不单独滚动
            val linearLayoutManager = object : LinearLayoutManager(parent.context) {
                override fun canScrollVertically(): Boolean = false
            }
            // This later assignment replaces the manager set at 358, so the non-scrolling one is
            // the one in use.
            subTaskRecycler.layoutManager = linearLayoutManager
        } else {
            openSubImage.visibility = View.GONE
            subTaskRecycler.visibility = View.GONE
            subTaskNumText.visibility = View.GONE
            subTaskContainer.visibility = View.GONE
            timeContainer.visibility = View.VISIBLE
            // Zero here keeps the status-icon listener from reaching checkInterface, which
            // bindCheckState leaves unset when there are no sub-tasks.
            subTaskCount = 0
        }
        openSubImage.setOnClickListener {
            if (subTaskRecycler.visibility == View.VISIBLE) {
                subTaskRecycler.visibility = View.GONE
                // The expanded-id set is changed directly, so the state persists for later binds
                // of the same to-do.
                adapter.getExpandedIds().remove(addTime)
                openSubImage.setImageResource(R.mipmap.subtask_icon_packup)
            } else {
                subTaskRecycler.visibility = View.VISIBLE
                adapter.getExpandedIds().add(addTime)
                openSubImage.setImageResource(R.mipmap.subtask_icon_unfold)
            }
        }
        rootView.setOnClickListener {
            val bundle = Bundle()
            bundle.putLong("createScheduleTime", uncoming.addTime!!)
            // parent.context is cast to Activity, so the list must sit in an Activity context. The
            // to-do is identified by its addTime under the "createScheduleTime" key.
            EnterScheduleFragment.start(parent.context as Activity, bundle, 2, null)
        }
        statusImage.setOnClickListener {
            // The icon is switched at once, before the database write. The row is then redrawn
            // from the stored state through notifyDataSetChanged.
            if (uncoming.finished == 1) {
                statusImage.setImageResource(getPriorityIconRes(uncoming.priorityType))
                val scheduleParent = uncoming.addTime
                if (scheduleParent != null) {
                    ThreadUtils.runInBackground {
                        val model = ScheduleRecordBean(0, null, null, 3)
                        if (subTaskCount != 0) {
                            // With false, onRecordChecked writes nothing, so reopening the parent
                            // leaves the children's completion as it is.
                            checkInterface.onRecordChecked(position, false, model)
                        }
                        val changedRows = uncomingScheduleDao.cancelFinishSchedule(scheduleParent, System.currentTimeMillis())
                        if (changedRows > 0) {
                            uncoming.finished = 0
                        }
                        ThreadUtils.runOnUiThread {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

            } else {
                statusImage.setImageResource(R.mipmap.todo_icon_todo_sele)
                val scheduleParent = uncoming.addTime
                //完成全部子任务逻辑
                if (scheduleParent != null) {
                    ThreadUtils.runInBackground {
                        val model = ScheduleRecordBean(0, null, null, 3)
                        if (subTaskCount != 0) {
                            // With true, every child is marked completed in a further background
                            // task, while the parent's finishSchedule below runs at the same time.
                            checkInterface.onRecordChecked(position, true, model)
                        }
                        val changedRows = uncomingScheduleDao.finishSchedule(scheduleParent, System.currentTimeMillis())
                        if (changedRows > 0) {
                            uncoming.finished = 1
                        }
                        ThreadUtils.runOnUiThread {
                            // The success sound plays even if changedRows was 0, since only the
                            // in-memory flag depends on it.
                            SoundPlayer.play(R.raw.schedule_suc)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        inviteView.setOnClickListener {
            val scheduleModel = model.uncomingScheduleModel
            ThreadUtils.runInBackground {
                // The login check and the tag lookup hit storage, so they run off the main thread,
                // and the dialog is shown back on the UI thread.
                val isLogin = UserManager.apiService.loadUserInfo() != null
                val className = scheduleModel.className ?: ""
                val dataHelper = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java)
                val scheduleTable = dataHelper.findByAddTime(className)
                ThreadUtils.runOnUiThread {
                    if (isLogin) {
                        //设置分配负责人type
                        val type = if (scheduleTable != null) {
                            3
                        } else if (scheduleModel.systemFlag == -3) {
                            5
                        } else 4
                        //设置特殊标签类型
                        val tagType = if (scheduleModel.systemFlag == -3) {
                            1
                        } else 0
                        val model = scheduleModel.toScheduleModel(true)
                        CustomDialogUtils.INSTANCE.showMemberManagerDialog(parent.context as Activity, model, className, type, tagType) {}
                    } else {
                        // A user who is not logged in is sent to the login screen instead of the
                        // member dialog.
                        ContainerActivity.launchFragment(parent.context as Activity, LoginFragment::class.java, null)
                    }
                }

            }
            // The menu closes at once, before the background lookup finishes.
            slidingLayout.closeMenu()
        }

        deleteView.setOnClickListener {
            try {
                // The "quit" or "del" tag set by bindAssignPrincipal picks between leaving a
                // shared to-do and moving it to the recycle bin.
                if (deleteImage.tag == "quit") {
                    CustomDialogUtils.openScheduleByTime(parent.context as Activity, addTime, 1) { type: Int ->
                        onScheduleQuit(addTime, addTime, type)
                    }
                } else {
                    Analytics.onEvent("DeleteSchedule", "")
                    // The toast and the closed menu appear before the background delete runs, so
                    // the user sees the result even if the write has not finished.
                    AlertToast.showAnchoredToast(ZjzyApplication.instance.getString(R.string.placed_to_do_in_the_recycle_bin), parent.rootView, 0)
                    slidingLayout.closeMenu()
                    ThreadUtils.runInBackground {
                        val del = RecycleBinModel().apply {
                            title = uncoming.listingContent ?: ""
                            relationAddTime = uncoming.addTime.toString()
                            delTime = System.currentTimeMillis()
                            // The recycle-bin entry records the to-do by its addTime as a string
                            // with relationType 1002, along with its title, owner and tag. It is
                            // written before the schedule row is deleted.
                            relationType = 1002
                            userID = uncoming.userId
                            classAddTime = uncoming.className
                        }
                        DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java).insertOrUpdate(del)
                        scheduleDao.deleteSchedule(addTime)
                        UpdateDataReceiver.sendUpdateBroadcast()
                        val refresh = ScheduleChangedEvent()
                        refresh.action= "delete"
                        EventBus.getDefault().post(refresh)
                    }
                }
            }catch (e:Exception){
                e.stackTrace
            }

        }
        pomodoroView.setOnClickListener {
            Analytics.onEvent("leftSlidingOperation", "番茄钟")
            val schedule = model.uncomingScheduleModel.toScheduleModel(true)
            // 后台线程查询番茄钟并处理业务逻辑
            ThreadUtils.runInBackground {
                val pomodoroTable = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
                val pomodoro = pomodoroTable.findByScheduleId(schedule.addTime!!)
                // Starting at 1 lets the existing-pomodoro path pass the > 0 check below; only a
                // newly created pomodoro takes its value from createPomodoro.
                var pomodoroAddTime = 1L
                var mOriginalAddTime = 1L
                // No pomodoro is linked to this to-do yet, so one is created with maxValue 25
                // under a freshly generated id.
                if (pomodoro == null) {
                    val model = schedule.toTomato()
                    model.maxValue = 25L
                    mOriginalAddTime = LoadingHelper.companion.generateUniqueId()
                    pomodoroAddTime = pomodoroTable.createPomodoro(model, mOriginalAddTime)
                } else {
                    mOriginalAddTime = pomodoro.addTime!!
                }
                // 切回主线程处理UI操作
                val finalPomodoroAddTime = pomodoroAddTime
                val finalOriginalAddTime = mOriginalAddTime
                ThreadUtils.runOnUiThread {
                    // The editor opens with the pomodoro's own addTime, either the stored one or
                    // the generated one, not with the to-do's addTime.
                    if (finalPomodoroAddTime > 0 && parent.context != null) {
                        PomodoroManager.openPomodoroEditor(parent.context, finalOriginalAddTime)
                    }
                }
            }

            slidingLayout.closeMenu()
        }
        // Assignee binding is skipped for a to-do with no addTime, so those views keep the state
        // from their previous binding.
        val listAddTime = model.uncomingScheduleModel.addTime
        if (listAddTime != null) {
            //人物共享时间Id
            val classAddTime = listAddTime.toString()
            //标签id
            val tagId = model.uncomingScheduleModel?.className
            //role
            val role = model.uncomingScheduleModel?.role
            //执行人id
            val executorId = model.uncomingScheduleModel?.executorId
            // The to-do's addTime is passed as the first argument and its className as the tag id,
            // which picks the member list in bindAssignPrincipal.
            bindAssignPrincipal(classAddTime, tagId, role, executorId)
        }
    }

    override fun createView(): View {
        // Inflated with attachToRoot false, because the list attaches the row itself.
        val root = inflater.inflate(R.layout.cell_uncoming_list_common, parent, false)
        rootView = root
        // Each lookup uses !!, so a layout missing any of these ids fails here rather than later
        // in bind.
        contentView = rootView.findViewById(R.id.tv_schedule_title)!!
        statusImage = rootView.findViewById(R.id.iv_schedule_state)!!
        subTaskRecycler = rootView.findViewById(R.id.rv_view)!!
        openSubImage = rootView.findViewById(R.id.iv_open_sub)!!
        subTaskNumText = rootView.findViewById(R.id.tv_schedule_sub_num)!!
        timeContainer = rootView.findViewById(R.id.ll_time_container)!!
        subTaskContainer = rootView.findViewById(R.id.ll_schedule_subtask)!!
        inviteView = rootView.findViewById(R.id.tv_label_item_invite)!!
        pomodoroView = rootView.findViewById(R.id.tv_label_item_tomato)!!
        deleteView = rootView.findViewById(R.id.tv_list_label_item_delete)!!
        slidingLayout = rootView.findViewById(R.id.slidingItemMenuLayout)!!
        sharedImage = rootView.findViewById(R.id.sharedImg)!!
        deleteImage = rootView.findViewById(R.id.delIv)!!
        assignPrincipalText = rootView.findViewById(R.id.assign_Principal)!!
        assignPrincipalContainer = rootView.findViewById(R.id.ll_assign_principal)!!
        subtaskImage = rootView.findViewById(R.id.iv_schedule_subtask)!!
        memoText = rootView.findViewById(R.id.tv_memo)!!
        return rootView
    }

    /**
     * 主页待办入场子模块排序
     *
     * */
    fun sortSubTasks(parentId: Long, children: MutableList<ScheduleChildModel>): List<ScheduleChildModel> {
        // The children are first ordered by sortTime. Each addTime listed in the stored
        // comma-separated sort string is then removed and appended after the others, in listed
        // order.
        if (children.size > 1) {
            children.sortBy { it.sortTime }
        }
        val sortString = DatabaseManager.getInstance()
            .getDao(SortUncomingChildDao::class.java, SortUncomingChildModel::class.java)
            .queryByPid(parentId.toString()).firstOrNull()?.sortString ?: ""
        val sorted = ArrayList<ScheduleChildModel>()
        val sortedList = sortString.split(",").filter { it.isNotEmpty() }
        sortedList.forEach {
            // Example: children A (sortTime 3), B (1) and C (2) with sort string "C,A" give B,C,A
            // after the sort; C and A are then moved to the end in that order, so the result is
            // B,C,A. Ids with no matching child are skipped.
            val match = children.firstOrNull { child -> child.addTime == it }
            if (match != null) {
                children.remove(match)
                sorted.add(match)
            }
        }
        children.addAll(sorted)
        // The returned list is a new ArrayList, although the input list has also been reordered.
        return ArrayList(children)
    }

    // Builds new UncomingChildModel objects holding the fields the DAO writes need, including the
    // completion date string and the sort time.
    fun toUncomingChildModels(children: List<ScheduleChildModel>): List<UncomingChildModel> {
        return children.map {
            UncomingChildModel().apply {
                addTime = it.addTime
                deleteState = it.deleteState
                updateTime = it.updateTime
                sortTime = it.sortTime
                pID = it.pID
                listingContent = it.listingContent
                finishedListingDateString = it.finishedListingDateString
                state = it.state
            }
        }
    }

    // 退出共享待办后通知刷新
    fun onScheduleQuit(time: Long, addTime: Long?, type: Int) {
        ThreadUtils.runInBackground {
            UpdateDataReceiver.sendUpdateBroadcast()
            val refresh = ScheduleChangedEvent()
            refresh.action= "delete"
            EventBus.getDefault().post(refresh)
        }
    }
}
