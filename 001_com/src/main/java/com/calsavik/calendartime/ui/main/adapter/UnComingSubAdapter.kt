/*
 * Binds one row per subtask of a single upcoming schedule, shown as a nested list inside the
 * parent row at parentPosition. MyBaseAdapter calls initViews before every onBindItem, and
 * initViews repoints the three lateinit view fields at the current holder's views, so binding only
 * works in that order. Each bind sets the checkbox state, title colour and strike-through from
 * whether the subtask has a finished date. It then installs listeners: a checkbox toggle is
 * forwarded to newCheckInterface together with parentPosition, and a title tap opens the schedule
 * editor.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleRecordCallback
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

/**
 * 已拆分二级列表
 */
class UnComingSubAdapter(context: Context,
                         model: UncomingScheduleListBean,
                         list: MutableList<ScheduleChildModel>,
                         private val newCheckInterface: ScheduleRecordCallback,
                         private val parentPosition:Int
): MyBaseAdapter<ScheduleChildModel>(context,model, list, null) {

    /**
     * These fields are shared by all holders and point at the current row's views only between
     * initViews and the end of onBindItem.
     */
    private lateinit var mSubTaskTitle : TextView
    private lateinit var subCheckBox : CheckBox
    private lateinit var mLlView : LinearLayout

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        // The last subtask gets no bottom padding and every other row gets 18dp. For example, with
        // three subtasks, positions 0 and 1 are padded and position 2 is not.
        val paddingValue = if(position == itemCount -1){ 0f }else{ dipToPxFloat(18f) }
        mLlView.setPadding(0,0,0, paddingValue.toInt())
        val model = items[position]
        //初始化item值
        ColorUtils.getColor(context, com.calsavik.calendartime.R.color.a2_font_main)
        // A null finished date is treated like an empty one, which means the subtask is not done.
        val finishedListingDateString = model.finishedListingDateString ?: ""
        // The listener is removed before isChecked is set below, so restoring a recycled row's
        // state does not fire onSubCheckChanged for a change the user never made.
        subCheckBox.setOnCheckedChangeListener(null)
        val isOfDel = SpManager.getCommonBoolTrue("schedule_finish_del_line")
        val colorState: Int
        // getStateDrawable exists only from API 29 on. There, both state drawables of the
        // checkbox's first compound drawable are tinted with e5. On older versions the drawable is
        // left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            val subBt = subCheckBox.compoundDrawables?.getOrNull(0)
            if (subBt is StateListDrawable) {
                subBt.getStateDrawable(1)?.setColorFilter(ColorUtils.getColor(context, com.calsavik.calendartime.R.color.e5), PorterDuff.Mode.SRC_IN)
                subBt.getStateDrawable(0)?.setColorFilter(ColorUtils.getColor(context, com.calsavik.calendartime.R.color.e5), PorterDuff.Mode.SRC_IN)
            }
        }
        // Any non-empty finished date counts as done: the box is checked and the title takes the
        // completed colour.
        if (finishedListingDateString.isNotEmpty()) {
            subCheckBox.isChecked = true
            colorState = ColorUtils.getColor(context, com.calsavik.calendartime.R.color.a9_font_schedule_complete)
            if (isOfDel) {
                // The strike-through is only added when the preference is on; otherwise the flags
                // are reset, so a recycled row never keeps a stale strike-through.
                mSubTaskTitle.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
            }
        } else {
            colorState = ColorUtils.getColor(context, com.calsavik.calendartime.R.color.a2_font_main)
            subCheckBox.isChecked = false
            mSubTaskTitle.paint?.flags = Paint.ANTI_ALIAS_FLAG
        }
        mSubTaskTitle.setTextColor(colorState)
        mSubTaskTitle.text = model.listingContent

        //点击当前子任务状态改变了  将当前选中记录通过接口回调到父类
        subCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onSubCheckChanged(position,buttonView,isChecked)
        }

        mSubTaskTitle.setOnClickListener {view ->
            onSubTaskClick(model,view)
        }
    }

    /**
     * Both branches build the same ScheduleRecordBean, wrapping the parent upcoming schedule with
     * type 3. Only a check plays a sound and logs an analytics event before the bean, the current
     * items and parentPosition are forwarded.
     */
    private fun onSubCheckChanged(position: Int, buttonView: CompoundButton, isChecked: Boolean) {
        val bean = ScheduleAndBirthBean(null, null, uncomingModel = listModel?.uncomingScheduleModel)
        if (isChecked){
            SoundPlayer.play()
            Analytics.onEvent("CompleteSubtasks")
            val subModel = ScheduleRecordBean(0, bean, null, 3)
            newCheckInterface.onRecordChildrenChecked(position, isChecked, subModel, items,parentPosition)
        }else{
            val subModel = ScheduleRecordBean(0, bean, null, 3)
            newCheckInterface.onRecordChildrenChecked(position, isChecked, subModel, items,parentPosition)
        }
    }

    /**
     * 点击子任务
     */
    private fun onSubTaskClick(scheduleChildModel: ScheduleChildModel, view: View) {
        Analytics.onEvent("EditSubtasksOnList", "待办页")
        // 主任务没有添加时间时不进入编辑页
        val createScheduleTime = listModel?.uncomingScheduleModel?.addTime?.toLong() ?: return
        val bundle = Bundle().apply {
            putLong("createScheduleTime", createScheduleTime) //主任务需要的参数
            putString("subAddTime", scheduleChildModel.addTime) //子任务特有参数
        }
        // context is cast to Activity, so this adapter must be built with an Activity context or
        // the tap throws.
        EnterScheduleFragment.start(context as Activity, bundle, 2, null)
    }

    fun updateSubTasks(list: MutableList<ScheduleChildModel>, subPosition: Int, addTime: Long?, isUncomModel: Boolean = false) {
        // A null addTime is passed on as the string "0".
        ScheduleRepeatUtil.markChildrenCompleted(
            list,addTime?.toString()?:"0")
        // The whole list is redrawn, and ScheduleChangedEvent with type "update" tells other screens to
        // reload.
        notifyDataSetChanged()
        val event = ScheduleChangedEvent()
        event.setAction("update")
        EventBus.getDefault().post(event)
    }

    override fun getLayoutId(): Int = R.layout.item_schedule_uncoming

    /**
     * Runs before each onBindItem. The casts require item_schedule_uncoming to contain these ids
     * with these view classes.
     */
    override fun initViews(holder: MyBaseHolder) {
        mSubTaskTitle = holder.getView(R.id.tv_schedule_uncoming_title) as TextView
        subCheckBox = holder.getView(R.id.sub_checkBox) as CheckBox
        mLlView = holder.getView(R.id.ll_subtask) as LinearLayout
    }
}
