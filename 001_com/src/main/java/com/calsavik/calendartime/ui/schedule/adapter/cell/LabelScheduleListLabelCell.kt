/*
 * Binds one row of a label-filtered schedule list. The row shows a completion toggle, the title,
 * time or birthday text, overdue and put-off hints, a tag, a reminder marker, a memo, the name of
 * a shared assignee and a collapsible nested list of sub-tasks. createView inflates the layout and
 * caches its views. bindCell then fills them from a ScheduleRecordBean and calls loadSubTask,
 * which builds a ScheduleSubAdapter that reports back to this cell through the CellCallback
 * methods. Tapping the state icon runs the companion onStateClick, which updates the row, pushes
 * the new state through adapter.updateModel and, when sub-tasks exist, marks child records done on
 * a background thread.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.schedule.adapter.LabelScheduleRecordAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper
import java.util.Date

/**
 * Each instance is both the row's view holder logic and the CellCallback handed to its own
 * sub-task adapter. Because of that, sub-task events and parent toggles meet in onCheckChanged,
 * and sub-task counts arrive in updateTitle. All view fields are lateinit and are assigned only in
 * createView, so createView must run before bindCell or any click handler.
 */
@StabilityInferred(parameters = 0)
class LabelScheduleListLabelCell(inflater: LayoutInflater, parent: ViewGroup, private var scheduleAdapter: ScheduleAdapterCallback) : ScheduleCell(inflater, parent, scheduleAdapter), CellCallback {
    /**
     * The DAOs are looked up once per cell instance when the cell is constructed. They are not
     * looked up again on every bind.
     */
    private var scheduleDao: ScheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
    private var uncomingScheduleDao: UncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    /**
     * The two child DAOs are nullable but are dereferenced with !! in removeSubTasks and
     * removeUncomingSubTasks. A null here therefore fails only when a parent is checked while it
     * has children.
     */
    var scheduleChildDao: ScheduleChildDao? = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
    val uncomingChildDao: UncomingChildDao? = DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)

    /**
     * Non-null only while a birthday detail navigation is being dispatched. ScheduleClickListener
     * clears it 300 ms later, and a tap that finds it set is ignored.
     */
    private var router: ActionResponder? = null

    private var subAdapter: ScheduleSubAdapter? = null
    /**
     * Sub-task total reported by the sub adapter through updateTitle. loadSubTask resets it to 0
     * when the list is empty, and onStateClick cascades to children only when it is non-zero.
     */
    private var subTaskCount: Int = 0
    private var isSubTaskOpen: Boolean = false

    /**
     * Set by bindCell for the current state (true only for state 5). loadSubTask passes it into
     * the new ScheduleSubAdapter, so it must be computed before loadSubTask runs.
     */
    private var isDone: Boolean = false

    /**
     * Receiver for sub-task check changes. loadSubTask always points it at this cell, and
     * onStateClick calls it to propagate a parent toggle.
     */
    private lateinit var checkInterface: CellCallback
    private var checkPosition: Int = 0
    /**
     * Parent model used by onCheckChanged. It is assigned only through bindCheck, which
     * loadSubTask calls only when a sub-task list is non-empty. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleModel: ScheduleModel

    lateinit var mRootView: View
    private lateinit var mScheduleStateIv: ImageView
    private lateinit var mScheduleBirthIv: ImageView
    private lateinit var mScheduleTitleTv: TextView
    private lateinit var mScheduleTimeTv: TextView
    private lateinit var mTypeContent: LinearLayout
    private lateinit var mTypeIv: ImageView
    private lateinit var mTypeNameTv: TextView
    private lateinit var mPutOffTv: TextView
    private lateinit var mRvView: RecyclerView
    private lateinit var mLlExtra: LinearLayout
    private lateinit var mIvOpenSub: ImageView
    private lateinit var mSubTaskNum: TextView
    private lateinit var mSharedImg: ImageView
    private lateinit var mAssignPrincipal: TextView
    private lateinit var mLlAssignPrincipal: LinearLayout
    private lateinit var mLlSubTask: LinearLayout
    private lateinit var mSubtaskImg: ImageView
    private lateinit var mTvMemo: TextView
    private lateinit var mNotifyContent: LinearLayout
    lateinit var mContent: FrameLayout

    /**
     * Builds a StateListDrawable so the icon follows the view's selected flag. The first resource
     * argument is shown when selected and the second when not. Toggling isSelected in onStateClick
     * swaps the picture without setting a new drawable.
     */
    fun setStateIcon(imageView: ImageView, selected: Int, normal: Int) {
        val mBlueIcon = ZjzyApplication.getAppContext().resources.getDrawable(normal)
        val mHollowIcon = ZjzyApplication.getAppContext().resources.getDrawable(selected)
        val drawable2 = StateListDrawable()
        //添加在checkbox选中的时候显示的drawable
        drawable2.addState(intArrayOf(android.R.attr.state_selected), mHollowIcon)
        //添加在checkbox未选中的时候所显示的图片
        drawable2.addState(intArrayOf(-android.R.attr.state_selected), mBlueIcon)
        imageView.setImageDrawable(drawable2)
    }

    /**
     * Decides whether the assignee row shows. With no className, members are matched by
     * listingAddTime equal to scheduleId. Otherwise they are matched by classAddTime equal to
     * className. The row appears only when at least two members match. The name shown is that of
     * the member whose userID equals the third argument. If no member matches that id, the shared
     * icon stays but the name is cleared and hidden.
     */
    fun showAssignPrincipal(scheduleId: String?, className: String? = "", listingAddTime: String? = "") {
        if (className.isNullOrEmpty()) {
            // personnel is a pair: first holds members keyed by listing, second holds members
            // keyed by class. The same matching rules apply to both halves.
            val list = adapter.personnel.first.filter { it.listingAddTime == scheduleId }
            if (list.size > 1) {
                mLlAssignPrincipal.visibility = View.VISIBLE
                val models = list.firstOrNull {
                    it.userID == listingAddTime
                }
                if (models != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = models.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.text = ""
                    mAssignPrincipal.visibility = View.GONE
                }
            } else {
                mSharedImg.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        } else {
            val list = adapter.personnel.second.filter {
                it.classAddTime == className
            }
            if (list.size > 1) {
                mLlAssignPrincipal.visibility = View.VISIBLE
                val models = list.firstOrNull {
                    it.userID == listingAddTime
                }
                if (models != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = models.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.text = ""
                    mAssignPrincipal.visibility = View.GONE

                }
            } else {
                mSharedImg.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        }
    }

    //监听子任务选中时，需要调用List的checkBox选中
    override fun onCheckChanged(position: Int, isCheck: Boolean, bean: ScheduleRecordBean) {
        // Reads the lateinit scheduleModel bound in loadSubTask to choose between the regular and
        // the -3 path. The bean's own model supplies the times.
        val systemFlag = scheduleModel.systemFlag
        if (systemFlag == null || systemFlag != -3) {
            //正常日程
            val scheduleTime = bean.scheduleBean?.scheduleModel?.addTime
            val showBeginDate = bean.scheduleBean?.scheduleModel?.showBeginDate
            var subInstanceTime: String? = null
            if (scheduleTime != null && showBeginDate != null) {
                    // Finds the sub-instance stored for this occurrence, keyed by parent addTime
                    // and occurrence start. Its addTime narrows getChildSchedules to that
                    // occurrence's children. With no sub-instance the value stays null.
                    subInstanceTime = DaoProvider.scheduleSubDao?.queryBySchedule(scheduleTime, showBeginDate)?.let {
                    it.firstOrNull()
                }?.addTime
            }

            // The child query runs on the calling thread. Only the marking below goes to the
            // background, and a null addTime throws here before any work is queued.
            val list = scheduleDao.getChildSchedules(scheduleTime!!, subInstanceTime)
            // The completion time given to the children is the original begin time when autoPutOff
            // is 1, so postponed schedules keep their original date. Otherwise it is the displayed
            // begin date.
            val timeValue: Long = if (bean.scheduleBean?.scheduleModel?.autoPutOff == 1) {
                bean.scheduleBean?.scheduleModel?.oriBeginTime!!
            } else {
                bean.scheduleBean?.scheduleModel?.showBeginDate!!
            }
            ThreadUtils.runInBackground(Runnable {
                removeSubTasks(isCheck, list, this, timeValue)
            })
        } else {
            //未来日程
            val scheduleTime = bean.scheduleBean?.scheduleModel?.addTime
            val list = uncomingScheduleDao.getChildSchedules(scheduleTime!!)
            // Children on this path are marked with the current clock time rather than a schedule
            // date.
            val timeValue: Long = System.currentTimeMillis()
            ThreadUtils.runInBackground(Runnable {
                removeUncomingSubTasks(isCheck, list, this, timeValue)
            })
        }
    }

    /**
     * Marks every child finished only when the parent was checked. Unchecking a parent leaves its
     * children as they are. The cell argument supplies the DAO because the call runs inside a
     * Runnable created in onCheckChanged.
     */
    private fun removeSubTasks(
            isCheck: Boolean,
            list: List<ScheduleChildModel>,
            cell: LabelScheduleListLabelCell,
            timeValue: Long
    ) {
        if (isCheck) {
            list.forEach { childModel ->
                cell.scheduleChildDao!!.markFinished(childModel, timeValue)
            }
        }
    }

    /**
     * Same cascade as removeSubTasks for the -3 path, using markCompleted on the other child DAO.
     * Nothing happens when isCheck is false.
     */
    private fun removeUncomingSubTasks(
            isCheck: Boolean,
            list: List<UncomingChildModel>,
            cell: LabelScheduleListLabelCell,
            timeValue: Long
    ) {
        if (isCheck) {
            list.forEach { childModel ->
                cell.uncomingChildDao!!.markCompleted(childModel, timeValue)
            }
        }
    }

    /**
     * Called back by the sub adapter. The count it stores is what onStateClick checks before
     * cascading, so a stale count can skip or trigger child updates.
     */
    override fun updateTitle(subNum: String, size: Int) {
        mSubTaskNum.text = subNum
        subTaskCount = size
    }

    /**
     * Stores the callback, position and parent model that onCheckChanged later reads. loadSubTask
     * calls it with this cell as the callback.
     */
    fun bindCheck(ky: CellCallback, checkPosition: Int = 0, model: ScheduleModel) {
        this.checkInterface = ky
        this.checkPosition = checkPosition
        this.scheduleModel = model
    }

    companion object {

        /**
         * Companion helper that handles a tap on the state icon. It can reach private fields
         * because it is declared inside the class. The icon's isSelected value before the tap
         * decides the direction: selected means un-complete, unselected means complete. The filter
         * decides the rest. Under ALL the row is updated in place. Under any other filter the row
         * is removed at once and the model update follows after a delay.
         */
        private fun onStateClick(
            cell: LabelScheduleListLabelCell,
            position: Int,
            choose: ScheduleFilterType,
            bean: ScheduleRecordBean,
            model: ScheduleModel?,
            mList: MutableList<ScheduleRecordBean>,
            it: View
        ) {
            (cell.adapter as? LabelScheduleRecordAdapter)?.setClickPosition(position)
            if (choose == ScheduleFilterType.ALL) {

                // Un-complete in place. State 3 gets the overdue color on the time text, while
                // states 4 and 5 go back to the secondary color. Other states keep their current
                // colors.
                if (cell.mScheduleStateIv.isSelected) {
                    when (bean.state) {
                        3 -> {
                            cell.mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a10_font_delete_overdue))
                            cell.mScheduleTitleTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a2_font_main))
                        }
                        4, 5 -> {
                            cell.mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary))
                            cell.mScheduleTitleTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a2_font_main))
                        }
                    }
                    cell.mScheduleStateIv.isSelected = false
                    if (cell.subTaskCount != 0) {
                        cell.checkInterface.onCheckChanged(position, false, bean)
                    }
                    // Icon selection, child cascade and adapter update happen in that order. The
                    // -3 title is then reset to plain listingContent, so any strike-through set in
                    // bindCell disappears.
                    cell.adapter.updateModel(model!!, false, position)
                    val systemFlag = model.systemFlag
                    if (systemFlag != null && systemFlag == -3) cell.mScheduleTitleTv.text = model.listingContent.toString()
                } else {
                    // Completing records an analytics event and plays a sound before the row is
                    // greyed out.
                    Analytics.onEvent("标签页", "完成日程")
                    SoundPlayer.play(R.raw.schedule_suc)
                    cell.mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary))
                    cell.mScheduleTitleTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary))
                    cell.mScheduleStateIv.isSelected = true
                    if (cell.subTaskCount != 0) {
                        cell.checkInterface.onCheckChanged(position, true, bean)
                    }
                    cell.adapter.updateModel(model!!, true, position)
                    val systemFlag = model.systemFlag
                    if (systemFlag != null && systemFlag == -3) cell.mScheduleTitleTv.text = model.listingContent.toString()
                }
                LoadingHelper.dismissLoading()
            } else {
                if (cell.mScheduleStateIv.isSelected) {
                    // markNextDay needs a following item, so it runs only when the list has one.
                    // It must run before remove, while position still points at this bean.
                    if (mList.size > position + 1) {
                        cell.markNextDay(mList, position)
                    }
                    mList.remove(bean)
                    // The row leaves the filtered list immediately. After 500 ms the children and
                    // the adapter model are updated, followed by a full refresh. The position
                    // captured here is the removed row's index, and it is reused inside the
                    // delayed block.
                    cell.scheduleAdapter.notifyItemRemoved(position)
                    ThreadUtils.postDelayed(Runnable {
                        //反选时做的操作
                        if (cell.subTaskCount != 0) {
                            cell.checkInterface.onCheckChanged(position, false, bean)
                        }
                        cell.adapter.updateModel(model!!, false, position)
                        cell.scheduleAdapter.notifyDataSetChanged()
                    }, 500)
                } else {
                    if (mList.size > position + 1) {
                        cell.markNextDay(mList, position)
                    }
                    mList.remove(bean)
                    cell.scheduleAdapter.notifyItemRemoved(position)

                    ThreadUtils.postDelayed(Runnable {
                        //选中时做的操作
                        if (cell.subTaskCount != 0) {
                            cell.checkInterface.onCheckChanged(position, true, bean)
                        }
                        cell.adapter.updateModel(model!!, true, position)
                        cell.scheduleAdapter.notifyDataSetChanged()
                    }, 500)
                }
            }
            //如果没有数据了，则显示空状态占位布局
            if (mList.isEmpty()) {
                // Once the last row has been removed, a placeholder bean is appended and the whole
                // list is refreshed.
                mList.add(ScheduleRecordBean(6, null, null, 5))
                cell.scheduleAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Toggles the nested sub-task list and records its state in adapter.selectedKeys. The key
         * is the parent time, an underscore and the occurrence's showBeginDate, for example
         * 1700000000000_1700006400000. loadSubTask builds the same key to decide whether a rebound
         * row opens expanded. Adding a key is skipped when scheduleTime is null.
         */
        private fun toggleSubTasks(cell: LabelScheduleListLabelCell, scheduleTime: Long?, bean: ScheduleRecordBean, it: View) {
            if (cell.mRvView.visibility == View.VISIBLE) {
                cell.mRvView.visibility = View.GONE
                cell.isSubTaskOpen = false
                cell.adapter.selectedKeys.remove("$scheduleTime" + "_" + bean.scheduleBean?.scheduleModel?.showBeginDate)
                cell.mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
            } else {
                cell.mRvView.visibility = View.VISIBLE
                cell.isSubTaskOpen = true
                scheduleTime?.let { it1 -> cell.adapter.selectedKeys.add("$it1" + "_" + bean.scheduleBean?.scheduleModel?.showBeginDate) }
                cell.mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
            }
        }
    }

    /**
     * Hands the day-header flag to the following item when the current one carries it, so the
     * header survives the removal of this row. Callers guarantee that position + 1 is within the
     * list.
     */
    private fun markNextDay(mList: MutableList<ScheduleRecordBean>, position: Int) {
        val nextBean = mList[position + 1]
        val currentBean = mList[position]
        if (nextBean != null && currentBean.showDay) {
            nextBean.showDay = true
        }
    }

    /**
     * Cells are reused, so the first steps reset colors, tints, visibility and isDone before
     * state-specific values are applied. scheduleBean, showBeginDate and showEndDate must be
     * non-null, or the !! below throw.
     */
    override fun bindCell(
            bean: ScheduleRecordBean,
            position: Int,
            offset: Long,
            horizontalOffset: Int,
            choose: ScheduleFilterType,
            mList: MutableList<ScheduleRecordBean>
    ) {
        mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary))
        ViewUtils.setImageTint(mSubtaskImg, R.color.a4_font_secondary)
        ViewUtils.setImageTint(mSharedImg, R.color.a4_font_secondary)
        val mSchedule = bean.scheduleBean
        val mScheduleModel = mSchedule?.scheduleModel
        val mBirthModel = mSchedule?.birthScheduleModel
        val currentTime = System.currentTimeMillis()

        val startTimeV: Long = mSchedule!!.showBeginDate!!
        val endTimeV: Long = mSchedule.showEndDate!!
        val startTime = TimeUtils.formatTime(startTimeV, "yyyyMMdd")!!
        val stopTime = TimeUtils.formatTime(endTimeV, "yyyyMMdd")!!
        val isAcrossDayLocal = startTime == stopTime
        mScheduleStateIv.visibility = View.VISIBLE
        mScheduleBirthIv.visibility = View.GONE
        mScheduleTimeTv.visibility = View.VISIBLE
        isDone = false
        mScheduleStateIv.imageTintList = null

        var scheduleTitleColor = ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a2_font_main)
        var mBirthDayColor = mRootView.resources.getColor(R.color.a10_font_delete_overdue)
        // A missing model or priority falls back to 4000. That value later chooses the e5 tint for
        // an unfinished icon. Values 4001 to 4003 pick colored idle icons, and these are left
        // untinted.
        val priorityType = mScheduleModel?.priorityType ?: 4000
        when (priorityType) {
            4001 -> {
                setStateIcon(mScheduleStateIv, R.mipmap.todo_icon_todo_sele, R.mipmap.quadrant_icon_todo_green_nor)
            }
            4002 -> {
                setStateIcon(mScheduleStateIv, R.mipmap.todo_icon_todo_sele, R.mipmap.quadrant_icon_todo_yellow_nor)
            }
            4003 -> {
                setStateIcon(mScheduleStateIv, R.mipmap.todo_icon_todo_sele, R.mipmap.quadrant_icon_todo_red_nor)
            }
            else -> {
                setStateIcon(mScheduleStateIv, R.mipmap.todo_icon_todo_sele, R.mipmap.todo_icon_todo_nor)
            }
        }

        // States 3 and 4 show an open icon. State 5 shows a selected icon, greys the title and
        // also greys the color later used for the put-off label. State 16 swaps the check icon for
        // the birthday icon. Other states keep the reset values.
        when (bean.state) {
            3, 4 -> {
                mScheduleStateIv.isSelected = false
                isDone = false
                mScheduleTitleTv.text = mScheduleModel?.listingContent.toString()
            }
            5 -> {
                // When this preference is set, finished titles are drawn struck through. Otherwise
                // the plain title is shown.
                val schedule_finish_del_line = SpManager.getCommonBoolTrue("schedule_finish_del_line")
                mScheduleStateIv.isSelected = true
                isDone = true
                val title: String? = mScheduleModel?.listingContent.toString()
                if (schedule_finish_del_line)
                    mScheduleTitleTv.text = ResourceUtils.strikeThrough(title!!)
                else
                    mScheduleTitleTv.text = title
                scheduleTitleColor = ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary)
                mBirthDayColor = ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary)
            }
            16 -> {
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleStateIv.visibility = View.GONE
                mScheduleTitleTv.text = mBirthModel?.birthTitle
            }
        }
        mScheduleTitleTv.setTextColor(scheduleTitleColor)

        // A done row's icon is tinted e11. An unfinished default-priority icon is tinted e5. Any
        // other priority keeps the null tint from the reset, so its colored icon shows as drawn.
        if (isDone) {
            mScheduleStateIv.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.e11))
        } else {
            if (priorityType == 4000) {
                mScheduleStateIv.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.e5))
            }
        }

        // Picks the parent time used for sub-task keys and the assignee lookup. For state or type
        // 18, and for a model with systemFlag -3, the uncoming model's addTime is preferred and
        // the schedule model's is the fallback. All other rows use the schedule model's addTime.
        var scheduleTimes: Long? = if (bean.state == 18 || bean.type == 18) {
            if (bean.scheduleBean?.uncomingModel?.addTime != null) {
                bean.scheduleBean?.uncomingModel?.addTime
            } else {
                bean.scheduleBean?.scheduleModel?.addTime
            }
        } else if (bean.scheduleBean?.scheduleModel != null && bean.scheduleBean?.scheduleModel?.systemFlag != null && bean.scheduleBean?.scheduleModel?.systemFlag == -3) {
            if (bean.scheduleBean?.uncomingModel?.addTime != null) {
                bean.scheduleBean?.uncomingModel?.addTime
            } else {
                bean.scheduleBean?.scheduleModel?.addTime
            }
        } else {
            bean.scheduleBean?.scheduleModel?.addTime
        }

        // Sub-tasks load before the time and put-off logic below. loadSubTask hides mPutOffTv, and
        // bindCell may show it again afterwards.
        loadSubTask(bean, position, scheduleTimes)

        // The click lambda captures this bind's position, bean, model and list. A rebind replaces
        // the listener.
        mScheduleStateIv.setOnClickListener {
            onStateClick(this, position, choose, bean, mScheduleModel, mList, it)
        }

        val scheduleClickListener = ScheduleClickListener(bean, this, mBirthModel, mScheduleModel, position)
        mContent.setOnClickListener(scheduleClickListener)

        mIvOpenSub.setOnClickListener {
            toggleSubTasks(this, scheduleTimes, bean, it)
        }

        // Birthday rows hide the tag and reminder rows. The age is the shown occurrence's year
        // minus the birth year, but only when the birth year is not later than the current year;
        // otherwise it is 0. For example, a birth year of 1990 shown in a 2024 occurrence gives
        // 34.
        if (bean.state == 16) {
            mTypeContent.visibility = View.GONE
            mNotifyContent.visibility = View.GONE
            var moment = mBirthModel!!.beginTime!!
            val isLunar = mBirthModel.isLunar == LunarFlag.HAS_LUNAR.value
            val isIgnoreYear = mBirthModel.isIgnoreYear == YearFlag.IGNORE_YEAR.value

            val startYear = TimeUtils.getYear(moment)
            val nowYear = TimeUtils.getYear(currentTime)
            val showYear = TimeUtils.getYear(startTimeV)
            val mAge = if (startYear > nowYear) 0 else showYear - startYear
            // For lunar birthdays the moment is replaced by the next occurrence after now from
            // LunarCalendarUtil. Month and day are then read from that replaced moment.
            moment = if (isLunar) LunarCalendarUtil.INSTANCE.getLunarDateMillisAfter(moment, currentTime) else moment
            val month = TimeUtils.getMonth(moment)
            val day = TimeUtils.getDayOfMonth(moment)
            if (isIgnoreYear) {
                mScheduleTitleTv.text = ZjzyApplication.getAppContext().getString(R.string.birthday_tips, mBirthModel.birthTitle)
            } else {
                mScheduleTitleTv.text = ZjzyApplication.getAppContext().getString(R.string.birthday_age_tips, mBirthModel.birthTitle, mAge)
            }
            if (isLunar) {
                //农历
                mScheduleTimeTv.text = LunarCalendar2.lunarFullText(TimeUtils.getYear(moment), month, day)

            } else {
                //公历
                val newMonth = if (month < 10) "0${month}" else "${month}"
                val newDay = if (day < 10) "0${day}" else "${day}"
                mScheduleTimeTv.text = TimeUtils.formatDateWithYear(moment, "${newMonth}月${newDay}日", false)
            }
        } else {

            val showBeginDate = mScheduleModel?.showBeginDate
            val showEndDate = mScheduleModel?.showEndDate
            // allDay is true only when the stored value equals AllDayType.HALF_DAY. A null model
            // or null value gives false.
            var allDay: Boolean = if (mScheduleModel != null) {
                val allDay = mScheduleModel.allDay
                allDay != null && allDay == AllDayType.HALF_DAY.value
            } else {
                false
            }
            val showBeginDay = TimeUtils.formatDay(showBeginDate!!)
            val showEndDay = TimeUtils.formatDay(showEndDate!!)
            var timeV: String? = TimeUtils.formatScheduleTime(allDay, showBeginDate, showEndDate, showBeginDay, showEndDay, false)
            val schedule_overdue_day = SpManager.getCommonBoolTrue("schedule_overdue_day")
            // The overdue hint applies only when this preference is on and the state is 3. With
            // the preference off, the time text is reset to the secondary color.
            if (schedule_overdue_day) {
                if (bean.state == 3) {
                    mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a10_font_delete_overdue))
                    val endTime = mScheduleModel!!.showEndDate!!
                    val currentTime = System.currentTimeMillis()
                    val beginTimeM = ScheduleRepeatUtil.getStartOfDay(endTime)
                    // overTime is the whole number of hours since the end, using integer division.
                    // If overTime / 24 is at least 1, the day count is measured from the start of
                    // the end day instead. For example, an end at day 0 10:00 viewed at day 2
                    // 11:00 gives 49 hours, so the day count is 59 / 24 = 2. A view at day 0 13:30
                    // gives 3 hours. A zero or negative hour count gives the plain overdue text.
                    val overTime = (currentTime - endTime) / (1000 * 60 * 60)
                    if (overTime / 24 > 0) {
                        val overTimeDay = (currentTime - beginTimeM) / (1000 * 60 * 60) / 24
                        timeV = this.parent.context.resources.getString(R.string.schedule_overTime_days_hint, overTimeDay)
                    } else {
                        if (overTime > 0) {
                            timeV = this.parent.context.resources.getString(R.string.schedule_overTime_hours_hint, overTime)
                        } else {
                            timeV = this.parent.context.resources.getString(R.string.schedule_overTime_hint)
                        }
                    }
                }
            } else {
                mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary))
            }

            // Rows with systemFlag -3 show a fixed string in the time slot. The put-off check is
            // skipped, so the label keeps the hidden state set in loadSubTask.
            if (mScheduleModel != null && mScheduleModel.systemFlag != null && mScheduleModel.systemFlag == -3) {
                mScheduleTimeTv.text = ZjzyApplication.getAppContext().getString(R.string.mine_todo_str)
                mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary))
            } else {
                mScheduleTimeTv.text = timeV

                // The put-off count is the DateUtils.daysBetween result between the start of day
                // of oriEndTime and the start of day of endTime. A missing value or any exception
                // leaves it at 0, which hides the label.
                var putOffTime = 0
                try {
                    val oriEndTime = ScheduleRepeatUtil.getStartOfDay(mScheduleModel!!.oriEndTime!!)
                    val nowEndTime = ScheduleRepeatUtil.getStartOfDay(mScheduleModel.endTime!!)
                    putOffTime = DateUtils.daysBetween(Date(oriEndTime), Date(nowEndTime))
                } catch (e: Exception) {
                }

                // The label shows only for a positive count with autoPutOff equal to 1. It uses
                // mBirthDayColor, which is the overdue color except for state 5 rows.
                if (putOffTime > 0 && mScheduleModel!!.autoPutOff == 1) {
                    mPutOffTv.visibility = View.VISIBLE
                    mPutOffTv.text = ZjzyApplication.getAppContext().getString(R.string.it_has_been_postponed, putOffTime)
                    mPutOffTv.setTextColor(mBirthDayColor)
                } else {
                    mPutOffTv.visibility = View.GONE
                }
            }
            //显示更多内容
            val classNameId = mScheduleModel!!.className
            // A non-blank className is resolved to its tag model by addTime. When found, the icon
            // comes from classLogoIcons, falling back to ClassLogo_0 if the lookup throws. A
            // missing entry gives resource 0. The type row ends GONE in all three branches; when
            // the tag is found, its icon, background and name are still filled.
            if (classNameId != null && !classNameId.isBlank()) {
                val model = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java).findByAddTime(classNameId)
                if (model != null) {
                    mTypeContent.visibility = View.GONE
                    val icon = try {
                        TagLogoRepository.classLogoIcons[model.classLogo]
                    } catch (e: Exception) {
                        TagLogoRepository.classLogoIcons["ClassLogo_0"]
                    }
                    mTypeIv.setImageResource(icon ?: 0)
                    mTypeIv.background = model.getGradientDrawable()
                    mTypeNameTv.text = model.className
                } else {
                    mTypeContent.visibility = View.GONE
                }
            } else {
                mTypeContent.visibility = View.GONE
            }
            val remind = mScheduleModel.remind
            // The reminder marker is visible only when remind is exactly 1.
            if (remind == null || remind != 1) {
                mNotifyContent.visibility = View.GONE
            } else {
                mNotifyContent.visibility = View.VISIBLE
            }

        }

        //备忘录背景状态
        var mMemoContentText: CharSequence = ""
        // The parent's note is the default memo. When memo display is enabled, a cached
        // sub-instance keyed by the parent addTime followed by the yyyyMMdd occurrence date, for
        // example 1700000000000 and 20240305 joined, can override it.
        var memoRemark: CharSequence = mScheduleModel?.listingNote ?: ""
        if (SpManager.showScheduleMemoState) {
            val showBeginDay = if (mScheduleModel != null && mScheduleModel.showBeginDate != null) {
                val showBeginDate = mScheduleModel.showBeginDate
                TimeUtils.formatTime(showBeginDate!!, "yyyyMMdd")
            } else {
                null
            }
            val addTimeAndShowDateKey = "${mScheduleModel?.addTime}$showBeginDay"
            val scheduleSubModel = ScheduleSubDao.cache[addTimeAndShowDateKey]
            // 子实例有备注时以子实例为准，占位值表示备注已被清空
            if (scheduleSubModel != null && !scheduleSubModel.listingNote.isNullOrEmpty()) {
                // For the sentinel value, mMemoContentText stays empty. memoRemark then becomes
                // empty and the memo view is hidden below.
                if (scheduleSubModel.listingNote != "(@UserAutoSetting_Null^)") {
                    mMemoContentText = scheduleSubModel.listingNote ?: ""
                }
                memoRemark = mMemoContentText
            }
            if (memoRemark.isNotEmpty()) {
                mTvMemo.text = memoRemark
                ViewUtils.show(mTvMemo)

            } else {
                ViewUtils.hide(mTvMemo)
            }

        } else {
            //无备忘录背景时的备忘录显示
            ViewUtils.hide(mTvMemo)
        }
    }

    override fun onSubTasksChanged(childPosition: Int, result: List<ScheduleChildModel>) {

    }

    /**
     * Rebuilds the nested list on every bind with a fresh ScheduleSubAdapter. The adapter is given
     * this cell as the callback, plus isDone, position and the outer adapter. loadSubTasks then
     * returns the children and a user id. The user id is passed to showAssignPrincipal to pick the
     * assignee name.
     */
    private fun loadSubTask(bean: ScheduleRecordBean, position: Int, scheduleTimes: Long?) {
        this.checkInterface = this
        subAdapter = ScheduleSubAdapter(this.parent.context, bean, mutableListOf(), this.checkInterface, 1, "label", position, scheduleAdapter, isDone).apply {
            source = "label"
        }
        mRvView.layoutManager = LinearLayoutManager(this.parent.context)
        mRvView.adapter = subAdapter
        // The final layout manager refuses vertical scrolling, so the nested list does not scroll
        // by itself inside the outer list.
        mRvView.layoutManager = object : LinearLayoutManager(this.parent.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // 加载子任务和确定要打开的子任务列表
        val result = subAdapter?.loadSubTasks(bean)
        val subTaskList = result?.first ?: mutableListOf()
        val userId = result?.second

        // Without a scheduleBean the method stops after loading. Expand state, bindCheck and the
        // assignee row are then left from the previous bind.
        if (bean.scheduleBean == null) {
            return
        }

        // The tag id comes from the schedule model when present, otherwise from the uncoming
        // model. The non-null result decides which half of personnel showAssignPrincipal filters.
        var className: String? = null
        if (bean.scheduleBean?.scheduleModel != null) {
            className = bean.scheduleBean!!.scheduleModel?.className
        } else {
            className = bean.scheduleBean?.uncomingModel?.className
        }

        // 处理子任务显示逻辑
        if (bean.state == 18 || (bean.type == 18)) {
            run {
                // 未来日程的处理逻辑
                if (subTaskList.isNotEmpty()) {
                    val isSubTaskOpen = adapter.selectedKeys.contains("$scheduleTimes" + "_" + bean.scheduleBean?.scheduleModel?.showBeginDate)
                    if (isSubTaskOpen) {
                        mRvView.visibility = View.VISIBLE
                        mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
                    } else {
                        mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                        mRvView.visibility = View.GONE
                    }
                    mIvOpenSub.visibility = View.VISIBLE
                    mLlSubTask.visibility = View.VISIBLE
                    mSubTaskNum.visibility = View.VISIBLE
                    mScheduleTimeTv.visibility = View.VISIBLE
                    mPutOffTv.visibility = View.GONE
                    bindCheck(this.checkInterface, position, bean.scheduleBean!!.scheduleModel!!)
                } else {
                    mIvOpenSub.visibility = View.GONE
                    mLlSubTask.visibility = View.GONE
                    mSubTaskNum.visibility = View.GONE
                    mRvView.visibility = View.GONE
                    mPutOffTv.visibility = View.GONE
                    subTaskCount = 0
                }
            }
        } else if (bean.scheduleBean?.scheduleModel != null && (bean.scheduleBean?.scheduleModel?.systemFlag != null) && (bean.scheduleBean?.scheduleModel?.systemFlag == -3)) {
            run {

                if (subTaskList.isNotEmpty()) {
                    val isSubTaskOpen = adapter.selectedKeys.contains("$scheduleTimes" + "_" + bean.scheduleBean?.scheduleModel?.showBeginDate)
                    if (isSubTaskOpen) {
                        mRvView.visibility = View.VISIBLE
                        mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
                    } else {
                        mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                        mRvView.visibility = View.GONE
                    }
                    mIvOpenSub.visibility = View.VISIBLE
                    mLlSubTask.visibility = View.VISIBLE
                    mSubTaskNum.visibility = View.VISIBLE
                    mScheduleTimeTv.visibility = View.VISIBLE
                    mPutOffTv.visibility = View.GONE
                    bindCheck(this.checkInterface, position, bean.scheduleBean!!.scheduleModel!!)
                } else {
                    mIvOpenSub.visibility = View.GONE
                    mLlSubTask.visibility = View.GONE
                    mSubTaskNum.visibility = View.GONE
                    mRvView.visibility = View.GONE
                    mPutOffTv.visibility = View.GONE
                    subTaskCount = 0
                }
            }
        } else {
            run {
                // 普通日程的处理逻辑
                if (subTaskList.isNotEmpty()) {
                    val isSubTaskOpen = adapter.selectedKeys.contains("$scheduleTimes" + "_" + bean.scheduleBean?.scheduleModel?.showBeginDate)
                    if (isSubTaskOpen) {
                        mRvView.visibility = View.VISIBLE
                        mIvOpenSub.setImageResource(R.mipmap.subtask_icon_unfold)
                    } else {
                        mIvOpenSub.setImageResource(R.mipmap.subtask_icon_packup)
                        mRvView.visibility = View.GONE
                    }
                    mIvOpenSub.visibility = View.VISIBLE
                    mLlSubTask.visibility = View.VISIBLE
                    mSubTaskNum.visibility = View.VISIBLE
                    mScheduleTimeTv.visibility = View.VISIBLE
                    mPutOffTv.visibility = View.GONE
                    bindCheck(this.checkInterface, position, bean.scheduleBean!!.scheduleModel!!)
                } else {
                    mIvOpenSub.visibility = View.GONE
                    mLlSubTask.visibility = View.GONE
                    mSubTaskNum.visibility = View.GONE
                    mRvView.visibility = View.GONE
                    mPutOffTv.visibility = View.GONE
                    subTaskCount = 0
                }
                className = bean.scheduleBean?.scheduleModel?.className
            }
        }

        // scheduleTimes is turned into a string, so a null time becomes "null" and matches only
        // entries with that listingAddTime.
        showAssignPrincipal(scheduleTimes.toString(), className, userId)
    }

    /**
     * Inflates the row without attaching it and caches every view that bindCell and the click
     * handlers use. The !! calls throw if the layout lacks any of these ids.
     */
    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.item_label_schedule_list_label, parent, false)
        mContent = mRootView.findViewById<FrameLayout>(R.id.list_label_content)!!
        mScheduleStateIv = mRootView.findViewById<ImageView>(R.id.iv_list_label_state)!!
        mScheduleBirthIv = mRootView.findViewById<ImageView>(R.id.iv_list_label_birth_img)!!
        mScheduleTitleTv = mRootView.findViewById<TextView>(R.id.tv_list_label_title)!!
        mScheduleTimeTv = mRootView.findViewById<TextView>(R.id.tv_list_label_time)!!
        mTypeContent = mRootView.findViewById<LinearLayout>(R.id.ll_list_label_type_content)!!
        mTypeIv = mRootView.findViewById<ImageView>(R.id.iv_list_label_type)!!
        mTypeNameTv = mRootView.findViewById<TextView>(R.id.tv_list_label_type_name)!!
        mNotifyContent = mRootView.findViewById<LinearLayout>(R.id.ll_list_label_notify_content)!!
        mPutOffTv = mRootView.findViewById<TextView>(R.id.tv_list_label_putoff)!!
        mRvView = mRootView.findViewById<RecyclerView>(R.id.rv_view)!!
        mIvOpenSub = mRootView.findViewById<ImageView>(R.id.iv_open_sub)!!
        mSubTaskNum = mRootView.findViewById<TextView>(R.id.tv_schedule_sub_num)!!
        mSharedImg = mRootView.findViewById<ImageView>(R.id.sharedImg)!!
        mAssignPrincipal = mRootView.findViewById<TextView>(R.id.assignPrincipal)!!
        mLlAssignPrincipal = mRootView.findViewById<LinearLayout>(R.id.ll_assign_principal)!!
        mLlSubTask = mRootView.findViewById<LinearLayout>(R.id.ll_schedule_subtask)!!
        mSubtaskImg = mRootView.findViewById<ImageView>(R.id.subtaskImg)!!
        mTvMemo = mRootView.findViewById<TextView>(R.id.tv_memo)!!

        return mRootView
    }

    /**
     * Opens the detail screen for a row tap. Birthday rows (state 16) go through an
     * ActionResponder route with the birthday model's addTime as a parameter. All other rows start
     * EnterScheduleFragment with the schedule addTime in the bundle.
     */
    class ScheduleClickListener(val bean: ScheduleRecordBean, val cell: LabelScheduleListLabelCell, val birthModel: BirthScheduleModel?, val scheduleModel: ScheduleModel?, val position: Int) : View.OnClickListener {
        override fun onClick(it: View) {
            when (bean.state == 16) {
                true -> {
                    // The router field works as a tap guard. It is set before dispatching and
                    // cleared 300 ms later, so repeat taps in that window do nothing.
                    if (cell.router == null) {
                        cell.router = ActionResponder.parse("zjzy://ui/schedule_birth_detail")
                        val params = mutableMapOf<String, String>()
                        //生日日程存入的是生日列表实例AddTime
                        params["birth_detail_param"] = birthModel?.addTime!!.toString()
                        cell.router?.mergeAndDispatch(
                                cell.parent.context as Activity,
                                params
                        )
                        ThreadUtils.postDelayed(Runnable {
                            cell.router = null
                        }, 300)
                    }

                }
                else -> {
                    val bundle = Bundle()
                    bundle.putLong("createScheduleTime", scheduleModel?.addTime!!)
                    // Rows with systemFlag -3 carry only createScheduleTime. All other rows also
                    // carry deleteTime, set to the occurrence's showBeginDate, so the screen knows
                    // which occurrence was opened.
                    if (scheduleModel.systemFlag != null && scheduleModel.systemFlag == -3) {
                        //未来日程
                        EnterScheduleFragment.start(cell.parent.context as Activity, bundle, 2, scheduleModel)

                    } else {
                        bundle.putLong("deleteTime", scheduleModel.showBeginDate!!)
                        //传入当前避免为删除时使用
                        EnterScheduleFragment.start(cell.parent.context as Activity, bundle, 2, scheduleModel)
                    }

                    (cell.adapter as? LabelScheduleRecordAdapter)?.setClickPosition(position)
                }
            }
        }

    }

}
