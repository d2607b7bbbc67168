package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ActionResponder
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.CheckInterface
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleDataWrapperBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

class ScheduleSubCell : ScheduleCell(), CheckInterface {

    private val lazyHelper = lazy {
        instance
    }
    lateinit var slidingMenu: SlidingItemMenuLayout
    lateinit var mIvScheduleStateCirclePoint: ImageView
    lateinit var llContainer: LinearLayout
    lateinit var centerFrame: FrameLayout
    lateinit var flContainer: FrameLayout
    lateinit var flRight: FrameLayout
    lateinit var sharedImg: ImageView
    lateinit var birthIcon: ImageView
    lateinit var llNotifyIcon: LinearLayout
    lateinit var contentText: TextView
    lateinit var assignPrincipalText: TextView
    lateinit var dateText: TextView
    lateinit var subNumText: TextView
    lateinit var specialDayTag: View
    private var router: ActionResponder? = null

    override var checkable: Boolean = false
        set(value) {
            // Forwards only real changes, so setting the same value again never reaches the
            // delegate.
            if (field != value) {
                field = value
                checkInterface?.checkable = value
            }
        }
    override var checkInterface: CheckInterface? = null
        set(value) {
            if (field != value) {
                field = value
                // Copies the current checkable state into a newly assigned delegate, so it starts
                // in step with this cell without waiting for the next change.
                checkInterface?.checkable = checkable
            }
        }

    override fun setLoadingChecked(b: Boolean) {
        checkInterface?.setLoadingChecked(b)
    }

    override fun onSwitchChange(scheduleDataWrapperBean: ScheduleDataWrapperBean, position: Int) {
        checkInterface?.onSwitchChange(scheduleDataWrapperBean, position)
    }

    override fun updateSubNum() {
        checkInterface?.updateSubNum()
    }

    override fun updateSelectIcon(selected: Boolean) {
        checkInterface?.updateSelectIcon(selected)
    }

    override fun updateEventRepeat(type: Int?) {
        checkInterface?.updateEventRepeat(type)
    }

    /**
     * 更新状态icon
     */
    private fun updateStateIcon(bean : ScheduleRecordBean){
        // Icon work is skipped while the point is hidden, so a cell shown again keeps whatever
        // icon it had from its last visible bind.
        if(mIvScheduleStateCirclePoint.visibility != View.VISIBLE)
            return
        if (!checkable){
            // 优先级：4003 高，4002 中，4001 低，其他为默认
            val priorityType = if (bean.scheduleBean?.scheduleModel == null)
                // When scheduleModel is absent the priority comes from uncomingModel. If neither
                // source has a priority, 4000 is used, which falls into the default icon.
                bean.scheduleBean?.uncomingModel?.priorityType ?: 4000
            else
                bean.scheduleBean?.scheduleModel?.priorityType ?: 4000
            when (priorityType){
                4003 ->{
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_red_nor)
                }
                4002 ->{
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_yellow_nor)
                }
                4001 ->{
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.quadrant_icon_todo_green_nor)
                }
                else -> {
                    mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_todo_nor)
                    // Only the default and checked icons set a tint. The coloured priority icons
                    // keep whatever tint this reused view already had.
                    mIvScheduleStateCirclePoint.imageTintList =  ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.app(), R.color.e5))
                }
            }
        }else{
            mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_todo_sele)
            mIvScheduleStateCirclePoint.imageTintList =  ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.app(), R.color.e11))
        }
        // Runs after the priority or checked icon has been set, so a sync-source icon replaces it.
        // A systemFlag of 0 shows the system-calendar icon only while the adapter reports system
        // calendar items cannot be finished. The cast assumes this cell is always attached to a
        // ScheduleMainAdapter.
        if (bean.scheduleBean?.scheduleModel?.systemFlag == 0 && !(adapter as ScheduleMainAdapter).isSystemCalendarCanFinish()){
            mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_sync_system)
        }else if (bean.scheduleBean?.scheduleModel?.systemFlag == -5 ) {
            // 来自其他日历（Google / Outlook）的日程
            if (bean.scheduleBean?.otherCalendarEvent?.type == CalendarType.GOOGLE)
                mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_sync_google)
            else {
                mIvScheduleStateCirclePoint.setImageResource(R.mipmap.todo_icon_sync_outlook)
            }
        }
    }

    private fun showDeleteDialog(
        bean: ScheduleRecordBean,
        scheduleModel: ScheduleModel?,
        mData: MutableList<ScheduleRecordBean>,
        position: Int
    ) {
        val dialog =
            NewCommonDialog(parent.context as Activity, object : NewCommonDialog.ButtonListener {
                override fun onConfirm(dialog: Dialog) {
                    // Deleting a system calendar entry requires WRITE_CALENDAR. Without it,
                    // permission is requested with request code 9 and the menu closes, leaving the
                    // list untouched.
                    if (PermissionHelper.hasPermission(parent.context as Activity, "android.permission.WRITE_CALENDAR")) {
                        // scheduleModel, its addTime and showBeginDate must be non-null here.
                        // Otherwise the !! operators throw.
                        ScheduleEditLauncher.deleteSchedule(parent.context as Activity, scheduleModel!!.addTime!!)
                        // The item is removed from the list before the adapter is refreshed and
                        // told which schedule changed. Position must still index this item in
                        // mData when confirm is pressed.
                        mData.removeAt(position)
                        adapter.notifyDataSetChanged()
                        adapter.updateSchedule(
                            scheduleModel.addTime!!,
                            scheduleModel.showBeginDate!!,
                            position,
                            bean.type
                        )
                    } else {
                        PermissionHelper.requestPermission(parent.context as Activity, 9)
                        slidingMenu.closeMenu()
                    }
                    // The dialog is dismissed on both branches, after either the delete or the
                    // permission request.
                    dialog.dismiss()
                }

                override fun onCancel() {
                    slidingMenu.closeMenu()
                }
            })
        dialog.show()
        // The title and message are set after show().
        dialog.setTitle(ZjzyApplication.app().getString(R.string.text_hint))
        dialog.setMessage(
            ZjzyApplication.app().getString(R.string.system_schedule_del_tips)
        )
    }
}
