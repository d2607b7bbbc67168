package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.CellRouter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TargetUpdateEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.TypeConvert
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class ScheduleSubCell : ScheduleCell(), CellCallback {

    lateinit var constraintLayout: ConstraintLayout//整个外部容器

    var cellType:Int = 0

    lateinit var mScheduleBirthIv : ImageView//日程图标
    lateinit var mScheduleTitleTv: TextView//日程标题
    lateinit var contentText: TextView//日程内容
    lateinit var mScheduleTimeTv: TextView//time / pomodoro time / countRule
    lateinit var slidingMenu : SlidingItemMenuLayout//侧滑菜单栏

    var router: CellRouter? = null

    lateinit var centerFrame: FrameLayout//中间布局
    lateinit var flRight: FrameLayout//右侧布局
    lateinit var bottomFrame: FrameLayout//底部布局
    lateinit var recyclerView: RecyclerView
    lateinit var actionLayout: LinearLayout
    lateinit var iconView: ImageView
    lateinit var mSharedImg: ImageView//是否共享
    lateinit var mDelIv: ImageView//删除和取消键

    //region dateInit

    private fun bindTargetView(targetModel: TargetModel?, targetCountRecordModel:TargetCountRecordModel?) {
        /* Target time display logic */
        /* maxValue <= 1 and ruleType 4000 -> remind text */
        /* ruleType 4000 -> count "current/max", 4001 -> duration (unit 5000 minute, 5001 hour) */
        targetModel?:return
        // Only the part before the first "_" is kept. With a null logo the text becomes
        // "null_Normal", and a logo with no "_" makes indexOf return -1, so substring throws.
        val colorLogo = targetModel.logo?.let { it.substring(0, it.indexOf("_")) }
        val color = "${colorLogo}_Normal"
        ImageLoader.loadLogo(mScheduleBirthIv,color,targetModel.logoNew,targetModel.logoBackground,false)
        mScheduleTitleTv.text = targetModel.title
        this.bindTargetMenu(targetModel)
        val maxValue = targetCountRecordModel?.maxValue?:0L
        // A maxValue of 0 or 1 means a once-only target. When its rule is "4000" it shows remind
        // text instead of a "current/max" rate; any other rule falls through to the rate display
        // below.
        if (maxValue <= 1L) {
            val countRuleType = targetCountRecordModel?.countRuleType ?: "4000"
            if (countRuleType == "4000") {
                if (targetModel.remind != null) {
                    val remind = targetModel.remind
                    val remindType = remind
                    if (remindType != 1) {
                        mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.text_no_remind)
                        return
                    } else {
                        if (targetModel.remindString != null) {
                            val remindStr = targetModel.remindString!!
                            if (remindStr.trim().isNotEmpty()) {
                                // Each comma-separated entry is trimmed and rejoined with ", ", so
                                // " 8:00,9:00 " shows as "8:00, 9:00".
                                val remindMode = remindStr.split(",").joinToString(transform = { it.trim() })
                                mScheduleTimeTv.text = mScheduleTimeTv.context.getString(R.string.text_time_remind, remindMode)
                            } else {
                                mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.text_no_remind)
                            }
                            return
                        } else {
                            mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.text_no_remind)
                        }
                    }
                }
                // A "4000" target with maxValue <= 1 and a null remind leaves mScheduleTimeTv
                // showing whatever an earlier bind put there.
                return
            }
        }
        val currentValue = targetCountRecordModel?.currentValue?:0L
        if (targetCountRecordModel?.countRuleType == "4000"){
            mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.target_complete_rate,"$currentValue/${targetCountRecordModel.maxValue?:1L}")
        }else if (targetCountRecordModel?.countRuleType == "4001"){
            // Count "4001" is a duration: currentValue is divided by 60 for display, and maxValue
            // is scaled by its unit ("5000" keeps it as is, "5001" multiplies by 60). With
            // maxValue 2 and unit "5001", 2*60*60/60 = 120.
            if (targetCountRecordModel.unitValue == "5000"){
                mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.pomodoro_complete_minute_time,currentValue/60,(targetCountRecordModel.maxValue?:1L)*60/60)
            }else if (targetCountRecordModel.unitValue == "5001"){
                mScheduleTimeTv.text = ZjzyApplication.app.getString(R.string.pomodoro_complete_minute_time,currentValue/60,(targetCountRecordModel.maxValue?:1L)*60*60/60)
            }
        }
    }

    //endregion

    //region post update

    private fun postTargetAimRecord(bean: TargetAimRecordBean){
        val adapter = this.adapter as? ScheduleMainAdapter
        val calendarScheduleFragment = adapter?.getCalendarFragment()
        EventBus.getDefault().post(TargetUpdateEvent().apply {
            // The event gets copies of the target and count models plus the click time of the
            // calendar fragment, which is null when the adapter is not a ScheduleMainAdapter.
            bean = (TargetAimRecordBean(bean.type, bean.targetModel?.copy(),
                bean.targetCountRecordModel?.copy(), bean.state,
                cardTime = calendarScheduleFragment?.getClickTime(),
                sort = bean.sort))
        })
        // The broadcast is sent after the event is posted, so listeners of either path are told
        // about the same change.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    //endregion

    //region sliding delete / invite operate

    /**
     * 侧滑事件，删除事件
     */
    private fun handleSlidingOperation(model: ScheduleRecordBean,scheduleModel:ScheduleModel?,birthScheduleModel:BirthScheduleModel?,subClickList : List<ScheduleRecordBean>?,targetAimRecordBean: TargetAimRecordBean?,position:Int){
        // State 16 is removed at once by birth addTime with no confirmation; a null
        // birthScheduleModel throws here.
        if (model.state == 16){
            adapter.removeRecord(birthScheduleModel?.addTime!!,position)
        }else if (model.state != 18 && model.type != 18){
            if (model.state == 17){
                try{
                    var dialog: Dialog? = null
                    // dialog is declared before the call so the click listener can dismiss the
                    // dialog it belongs to.
                    dialog = DialogUtils.showConfirmDialog(parent.context,
                        ZjzyApplication.app.getString(R.string.del_note_title),
                        ZjzyApplication.app.getString(R.string.del_note_msg),
                        ZjzyApplication.app.getString(R.string.del_note_ok),
                        ZjzyApplication.app.getString(R.string.del_note_cancel),
                        View.OnClickListener { dialog?.dismiss()
                            Analytics.onEvent("Deletenote")
                            //删除笔记
                            adapter.deleteNote(model.scheduleBean?.diaryModel?.addTime!!,position,model.state)
                        }, confirmTextColor = ColorUtils.getColor(parent.context, R.color.a10_font_delete_overdue))
                    dialog.setCanceledOnTouchOutside(false)
                }catch (e:Exception){
                }
            }else if (model.state == 37){
                deleteTargetAimBean(targetAimRecordBean?.targetModel)
            }else{
                // A delete icon tagged "quit" leaves the shared schedule through deleteOne instead
                // of recycling it.
                if (mDelIv.tag == "quit"){
                    adapter.deleteOne(scheduleModel!!.addTime!!,scheduleModel.showBeginDate!!,position,model.state,true)
                }else {
                    Analytics.onEvent("leftSlidingOperation", "删除")
                    // systemFlag 0 opens the centered choice layout, and -5 does nothing. Any
                    // other flag goes on to the editable check.
                    if (scheduleModel?.systemFlag != null && scheduleModel.systemFlag == 0) {
                        fixCenterChildrenLayout(
                            model,
                            scheduleModel,
                            subClickList,
                            position
                        )
                        return
                    } else if (scheduleModel != null && scheduleModel.systemFlag == -5) {
                        return
                    }
                    // Editable schedules first ask through the all-delete layout. Others go
                    // straight to the recycle bin with a toast, and the current sharing icon's
                    // visibility is passed along.
                    if (adapter.isEditable(scheduleModel!!)){
                        centerAllDeleteLayout(model, scheduleModel,subClickList,position)
                    }else {
                        try {
                            Analytics.onEvent("DeleteSchedule", "")
                            ToastUtils.showAnchoredToast(ZjzyApplication.app.getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin), parent.rootView, 0)//放入回收站
                            adapter.recycleOne(scheduleModel.addTime!!,scheduleModel.listingContent.toString(),scheduleModel.className.toString(),position,model.state,mSharedImg.isVisible)
                        }catch (exception : Exception){
                            exception.stackTrace
                        }
                    }
                }
            }
        }else{
            // Any null in the uncoming-model chain throws inside this try, and the exception is
            // swallowed without deleting anything.
            try {
                val uncomingModel = model.scheduleBean!!.uncomingModel
                if (mDelIv.tag == "quit"){
                    adapter.deleteOne(uncomingModel!!.addTime!!,uncomingModel.showBeginDate!!,position,model.state,true)
                    return
                }
                Analytics.onEvent("leftSlidingOperation", "删除")
                Analytics.onEvent("DeleteSchedule", "")
                ToastUtils.showAnchoredToast(ZjzyApplication.app.getString(R.string.placed_to_do_in_the_recycle_bin), parent.rootView, 0)//放入回收站
                adapter.recycleOne(uncomingModel?.addTime!!,uncomingModel.listingContent.toString(),uncomingModel.className.toString(),position,model.state,mSharedImg.isVisible)
            }catch (exception : Exception){
                exception.stackTrace
            }
        }
    }

    /**
     * 侧滑事件，邀请事件
     */
    private fun onSlidingInviteClick(model : ScheduleRecordBean, scheduleModel: ScheduleModel?){
        Analytics.onEvent("leftSlidingOperation", "邀请")
        var clearModel = scheduleModel
        // For state 16 or 17, and for systemFlag -5, clearModel becomes null, so no invite dialog
        // appears. State or type 18 invites a ScheduleModel converted from the uncoming model.
        if (model.state != 18 && model.type != 18) {
            if (model.state != 16 && model.state != 17) {
                if (clearModel?.systemFlag == 0) {
                }
                if (clearModel != null && clearModel.systemFlag == -5) {
                    clearModel = null
                }
            } else {
                clearModel = null
            }
        } else {
            val uncomingModel = model.scheduleBean!!.uncomingModel!!
            clearModel = TypeConvert.toScheduleModel(uncomingModel,true)
        }
        clearModel?.let { inviteModel ->
            ThreadUtils.runInBackground {
                val status = UserManager.apiService.loadUserInfo() != null
                val mStatusTag = inviteModel.className?:""
                val scheduleTagTypeModel = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java,
                    ScheduleTagTypeModel::class.java).queryByName(mStatusTag)
                ThreadUtils.runOnUiThread {
                    if (!status) {
                        // A user who is not logged in is sent to login instead of getting the
                        // invite dialog.
                        ContainerActivity.start(parent.context as Activity,LoginFragment::class.java,null)
                    } else {
                        // A known tag type takes action 3; otherwise ordinary schedules take 4 and
                        // state or type 18 takes 5. inviteType follows the same 18 split.
                        val action = if (scheduleTagTypeModel != null) 3 else if (model.state != 18 && model.type != 18) 4 else 5
                        val inviteType = if (model.state != 18 && model.type != 18) 0 else 1
                        CustomDialogUtils.showInviteDialog(parent.context as Activity,inviteModel,
                            mStatusTag,action,inviteType) {}
                    }
                }
            }
        }
        // The menu closes right away, before the background lookup finishes, and also when nothing
        // can be invited.
        slidingMenuLayout().closeMenu()
    }

    //endregion
}
