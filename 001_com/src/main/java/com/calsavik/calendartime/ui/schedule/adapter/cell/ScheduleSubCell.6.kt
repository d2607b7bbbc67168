package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/**
 * Binds a schedule row whose subtasks render in a nested list; the cell passes itself as the
 * subtask record callback.
 */
class ScheduleSubCell : ScheduleCell(), CellCallback {

    private lateinit var slidingMenu: SlidingItemMenuLayout
    private lateinit var mEdit: FrameLayout
    private lateinit var mEnd: FrameLayout
    private lateinit var mShareTv: FrameLayout
    private lateinit var mInvite: FrameLayout
    private lateinit var mTomato: FrameLayout
    private lateinit var mEmpty: FrameLayout
    private lateinit var mTagText: TextView
    private lateinit var mSubTaskNum: TextView
    private lateinit var mSharedImg: ImageView
    private lateinit var mScheduleBirthIv: ImageView
    private lateinit var mScheduleTitleTv: TextView
    private lateinit var contentText: TextView
    private lateinit var mIvOpenSub: ImageView
    private lateinit var mPutOffTv: TextView
    private lateinit var mRvView: RecyclerView
    private  lateinit var mLlSubTask: LinearLayout
    private  lateinit var mLlAssignPrincipal: LinearLayout
    private lateinit var assignPrincipalText: TextView
    private lateinit var mScheduleTimeTv: TextView
    private lateinit var checkInterface:CellCallback
    private var subAdapter: ScheduleSubAdapter? = null
    private var cellType = 0
    private var checkable = false
    private lateinit var mTimeContainer: LinearLayout

    /**
     * Sets row visibility by state. Each branch sets only some views, so a recycled view keeps
     * whatever an earlier bind left on views a branch does not touch.
     */
    private fun loadSubTask(data: ScheduleRecordBean, position: Int, id: Long?) {
        checkInterface = this
        // The subtask adapter and layout manager are created once per cell; later binds reuse them
        // through updateData.
        if (subAdapter == null) {
            subAdapter =
                ScheduleSubAdapter(
                    context = parent.context!!,
                    parentData = data,
                    childDataList = mutableListOf(),
                    recordCallback =checkInterface,
                    screenType = "TYPE_CALENDAR_EVENT_PAGE",
                    recordPosition = position,
                    checkInterface = adapter,
                    checkable =  checkable
                )
            // Vertical scrolling is disabled so the nested list lays out at full height inside the
            // outer list.
            val linearLayoutManager = object : LinearLayoutManager(parent.context) {
                override fun canScrollVertically(): Boolean = false
            }
            mRvView!!.setLayoutManager(linearLayoutManager)
            mRvView!!.setAdapter(subAdapter)
        }
        // Runs on every bind, including the first, so the adapter always holds the current record
        // and position.
        subAdapter?.updateData(data, mutableListOf(), checkInterface, screenType = "TYPE_CALENDAR_EVENT_PAGE", recordPosition = position, checkInterface = adapter, checkable = checkable)
        val subTask = subAdapter?.loadSubTasks(data)
        // loadSubTasks yields a pair: the subtask list (empty when missing) and a title that later
        // goes to updateAssignPrincipal as its last argument.
        var subTaskList: List<ScheduleChildModel> = subTask?.first ?: mutableListOf()
        var subTitle=subTask?.second
        // Without a scheduleBean the bind stops here, after the adapter has been refreshed but
        // before any visibility is changed.
        val scheduleBean = data.scheduleBean ?: return
        // States 16 and 17 hide every subtask and time view and show the share and empty slots.
        if (data.state == 16 || data.state == 17) {
            mIvOpenSub!!.visibility = View.GONE
            mRvView!!.visibility = View.GONE
            mSubTaskNum!!.visibility = View.GONE
            mTimeContainer!!.visibility = View.GONE
            mLlSubTask!!.visibility = View.GONE
            mTomato!!.visibility = View.GONE
            mInvite!!.visibility = View.GONE
            mShareTv!!.visibility = View.VISIBLE
            mEmpty!!.visibility = View.VISIBLE
            cellType = 0
            mLlAssignPrincipal.visibility = View.GONE
        } else if (data.state == 18 || data.type == 18 || (data.scheduleBean?.scheduleModel?.systemFlag ?: 0) == -3) { //已完成
            if (subTaskList.isNotEmpty()) {
                // Expansion is keyed by id plus showBeginDate, so each occurrence of a repeating
                // item opens and closes on its own. With id 42 and date 20240101 the key is
                // "42_20240101"; a null id gives "null_...".
                if (adapter.getSelectedKeys()
                        .contains("${id}_${data.scheduleBean?.scheduleModel?.showBeginDate}")
                ) {
                    mRvView!!.visibility = View.VISIBLE
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_packup)
                    mRvView!!.visibility = View.GONE
                }
                mIvOpenSub!!.visibility = View.VISIBLE
                mLlSubTask!!.visibility = View.VISIBLE
                mSubTaskNum!!.visibility = View.VISIBLE
                mTimeContainer!!.visibility = View.VISIBLE
                // Finished rows with subtasks show the time container but hide the time text.
                mScheduleTimeTv!!.visibility = View.GONE
                showSubTaskCount(
                    this,
                    position
                )
            } else {
                mIvOpenSub!!.visibility = View.GONE
                mLlSubTask!!.visibility = View.GONE
                mRvView!!.visibility = View.GONE
                mSubTaskNum!!.visibility = View.GONE
                mTimeContainer!!.visibility = View.GONE
                mScheduleTimeTv!!.visibility = View.GONE
                cellType = 0
            }
            // Finished rows take the principal details from uncomingModel, including executorId.
            updateAssignPrincipal("${id}", scheduleBean.uncomingModel?.className,scheduleBean.uncomingModel?.role,scheduleBean.uncomingModel?.executorId)
        }else if(data.state==37){//已过期
            mTomato!!.visibility = View.GONE
            mInvite!!.visibility = View.GONE
            mShareTv!!.visibility = View.GONE
            mRvView!!.visibility = View.GONE
            mIvOpenSub!!.visibility = View.GONE
            mSharedImg!!.visibility = View.GONE
            mLlSubTask!!.visibility = View.GONE
            mLlAssignPrincipal!!.visibility = View.GONE
            mPutOffTv!!.visibility = View.GONE
            mTagText!!.visibility = View.GONE
            mEdit!!.visibility=View.VISIBLE
            mEnd!!.visibility =View.VISIBLE
        } else {
            //未完成
            if (data.scheduleBean?.scheduleModel?.systemFlag == 0) {
                mTomato!!.visibility = View.GONE
                mInvite!!.visibility = View.GONE
                mShareTv!!.visibility = View.GONE
                mEmpty!!.visibility = View.VISIBLE

            }else if((data.scheduleBean?.scheduleModel?.systemFlag ?: 0) == -5){//已关闭
                mTomato!!.visibility = View.GONE
                mInvite!!.visibility = View.GONE
                mShareTv!!.visibility = View.GONE
                mEmpty!!.visibility = View.VISIBLE
            }
            else {
                mTomato!!.visibility = View.VISIBLE
                mInvite!!.visibility = View.VISIBLE
                mShareTv!!.visibility = View.GONE
                mEmpty!!.visibility = View.GONE
            }
            if (subTaskList.isNotEmpty()) {
                if (adapter.getSelectedKeys()
                        .contains("${id}_${data.scheduleBean?.scheduleModel?.showBeginDate}")
                ) {
                    mRvView!!.visibility = View.VISIBLE
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_unfold)
                } else {
                    mRvView!!.visibility = View.GONE
                    mIvOpenSub!!.setImageResource(R.mipmap.subtask_icon_packup)
                }
                mIvOpenSub!!.visibility = View.VISIBLE
                mLlSubTask!!.visibility = View.VISIBLE
                mSubTaskNum!!.visibility = View.VISIBLE
                mScheduleTimeTv!!.visibility = View.VISIBLE
                showSubTaskCount(
                    this,
                    position
                )
            } else {
                mScheduleTimeTv!!.visibility = View.VISIBLE
                mIvOpenSub!!.visibility = View.GONE
                mLlSubTask!!.visibility = View.GONE
                mRvView!!.visibility = View.GONE
                mSubTaskNum!!.visibility = View.GONE
                cellType = 0
            }
            // Unfinished rows take className and role from scheduleModel, and pass the subtask
            // title in place of an executor id.
            updateAssignPrincipal("${id}", scheduleBean.scheduleModel?.className,scheduleBean.scheduleModel?.role,subTitle)

        }
    }


    private fun bindTarget(model: TargetModel?) {
        model?: return
        // 设置目标图标
        val logo = model.logo
        // Keeps the text before the first underscore and adds "_Normal" to it. If the logo has no
        // underscore, indexOf returns -1 and substring throws; a null logo gives the name
        // "null_Normal".
        val icon = logo?.substring(0, logo.indexOf("_"))
        ImageLoader.loadTargetIcon(mScheduleBirthIv, "${icon}_Normal",
            model.logoNew, model.logoBackground, true)

        // 设置标题文本
        mScheduleTitleTv.text = ResourceUtils.strikeThrough(model.title.toString(), true)
        bindScheduleTime(model)

        // 更新关注图标状态
        updateFocusIcon(model)
    }
}
