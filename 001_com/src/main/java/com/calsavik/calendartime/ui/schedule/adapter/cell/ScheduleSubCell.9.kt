package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.ActionResponder
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.setImageRes
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.visible
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class ScheduleSubCell : ScheduleCell(), CellCallback {

    private val targetDao by lazy { TargetDao() }

    lateinit var mLlLayout: LinearLayout
    lateinit var mEmpty: FrameLayout
    lateinit var mLeftContent: ConstraintLayout
    lateinit var mTagText: TextView
    lateinit var mFocus: ImageView
    lateinit var mEdit: FrameLayout
    lateinit var mEnd: FrameLayout
    lateinit var mTvMemo: TextView

    var cellType: Int = 0

    var checkable: Boolean = false
    lateinit var checkInterface: CellCallback
    var mDisplayState = 0

    lateinit var mIvScheduleStateCirclePoint: ImageView
    lateinit var mScheduleBirthIv: ImageView
    lateinit var mScheduleTitleTv: TextView
    lateinit var mLeftFlagTv: TextView
    lateinit var mScheduleTimeTv: TextView
    lateinit var mTimeContainer: LinearLayout
    lateinit var slidingMenu: SlidingItemMenuLayout
    var router: ActionResponder? = null
    lateinit var mShareTv: FrameLayout
    lateinit var mInvite: FrameLayout
    lateinit var mTomato: FrameLayout
    lateinit var mPutOffTv: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var mSharedImg: ImageView
    lateinit var mSubTaskImg: ImageView

    /**
     * Binds the cell
     *
     * @param model        The model for the cell
     * @param position     The position of the cell
     * @param addTime      The associated day time of the cell
     * @param viewType     The view type for the cell
     * @param choose       The latest choose to filter item display
     * @param data         The list the model belongs to
     */
    override fun bindCell(model: ScheduleRecordBean, position: Int, addTime: Long, viewType: Int, choose: ScheduleFilterType, data: List<ScheduleRecordBean>) {
        mLlLayout.setPadding(0,com.calsavik.calendartime.dipToPxFloat(12f).toInt(),0,com.calsavik.calendartime.dipToPxFloat(12f).toInt())
        val scheduleBeanModel = model.scheduleBean
        val scheduleModel = scheduleBeanModel?.scheduleModel
        slidingMenu.run {
            // Rows with systemFlag -5 cannot be swiped open. Every other row, including one with
            // no schedule model, re-enables touch, because the cell is reused across rows.
            if (scheduleModel != null && scheduleModel.systemFlag == -5) {
                setTouchEnabled(false)
            } else {
                setTouchEnabled(true)
            }
            setIntercept(true)
        }

        mScheduleTimeTv.setTextColor(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a4_font_secondary))

        //日记和生日模型
        val birthScheduleModel = scheduleBeanModel?.birthScheduleModel
        //目标记录模型
        val targetAimRecordModel = scheduleBeanModel?.targetAimRecordBean

        var textColor = ColorUtils.getColor(parent.context, R.color.a2_font_main)
        var timeColor = ColorUtils.getColor(parent.context, R.color.a10_font_delete_overdue)

        // Views, flags and colors are reset before the state branches, so a recycled cell never
        // keeps the icon, strike-through or checkable state of the row it showed before.
        mIvScheduleStateCirclePoint.visibility = View.VISIBLE
        mScheduleBirthIv.visibility = View.GONE
        mScheduleBirthIv.setImageRes(0)
        mScheduleBirthIv.background = null

        // Setting the flags outright clears any strike-through flag a previous bind may have
        // added.
        mScheduleTitleTv.paint.flags = Paint.ANTI_ALIAS_FLAG

        mLeftFlagTv.paint.flags = Paint.ANTI_ALIAS_FLAG

        checkable = false
        mTimeContainer.visibility = View.VISIBLE

        //自动顺延
        if (scheduleModel != null && scheduleModel.autoPutOff == 1) {
            mPutOffTv.visibility = View.VISIBLE
        } else {
            mPutOffTv.visibility = View.GONE
        }

        // A reused cell may still be slid open from its earlier row.
        slidingMenu.closeMenu()

        mTomato.visibility = View.VISIBLE
        mInvite.visibility = View.VISIBLE
        mShareTv.visibility = View.GONE
        mEmpty.visibility = View.GONE
        mFocus.visibility = View.GONE
        mEdit.visibility = View.GONE
        mEnd.visibility = View.GONE

        val locateComplete = SpManager.getCommonBoolTrue("schedule_finish_del_line")

        //游离日类型
        val className = if(scheduleModel==null){
            scheduleBeanModel?.uncomingModel?.className?:""
        }else{
            scheduleBeanModel?.scheduleModel?.className?:""
        }

        //游离日列表备注
        val listingNote = if(scheduleBeanModel?.scheduleModel==null){
            scheduleBeanModel?.uncomingModel?.listingNote?:""
        }else{
            scheduleBeanModel?.scheduleModel?.listingNote?:""
        }

        //显示备注
        if(SpManager.getShowScheduleMemoState()) {
            //游离日文案
            var tempContent = ""
            val beginTimeFormat = scheduleModel?.showBeginDate?.let { TimeUtils.formatTime(it.toLong(),"yyyyMMdd") }

            //安排日内存
            val showScheduleModel = ScheduleSubDao.getCacheMap()[scheduleModel?.addTime.toString()+beginTimeFormat]
            //安排日列表备注
            val listingNoteSchedule = showScheduleModel?.listingNote

            //备注信息
            if(showScheduleModel!=null&&!listingNoteSchedule.isNullOrEmpty()){
                // That marker counts as an empty memo: when the cached entry holds it, tempContent
                // stays empty and the memo is hidden, with no fall back to the list note.
                if(showScheduleModel.listingNote!="(@UserAutoSetting_Null^)"){
                    showScheduleModel.listingNote?.let { tempContent = it }
                }
            }else{
                tempContent = listingNote
            }

            if (tempContent.isNotEmpty()) {
                mTvMemo.text = tempContent
                mTvMemo.visible()
            } else {
                mTvMemo.gone()
            }
        }else{
            mTvMemo.gone()
        }

        // The adapter must be a ScheduleMainAdapter or this cast throws. The tag is matched by its
        // addTime against className.
        val tagType = (adapter as ScheduleMainAdapter).getTagTypes().find {
            it.addTime?.let { uuid -> uuid == className }?:false
        }

        if(tagType != null){
            mTagText.visibility = View.VISIBLE
            mTagText.text = "#${tagType.className}"
            tagType.classLogoBackground
            tagType.bgColor?.let {
                mTagText.setTextColor(it)
            }
        }else{
            mTagText.visibility = View.GONE
        }

        //生日和日记
        when (model.state) {

            16 -> {
                mTimeContainer.visibility = View.GONE
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleBirthIv.setImageResource(R.mipmap.home_icon_birthday)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }
            17 -> {
                mTimeContainer.visibility = View.GONE
                mScheduleBirthIv.visibility = View.VISIBLE
                mScheduleBirthIv.setImageResource(R.mipmap.home_icon_diary)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }
            37 -> {
                mTimeContainer.visibility = View.VISIBLE
                mScheduleBirthIv.visibility = View.VISIBLE
                mIvScheduleStateCirclePoint.visibility = View.GONE
                textColor = ColorUtils.getColor(parent.context, R.color.a2_font_main)
                timeColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                mIvScheduleStateCirclePoint.visibility = View.GONE
            }

            18 -> {
                mTimeContainer.visibility = View.GONE
                checkable = false
                val uncomingModel = model.scheduleBean?.uncomingModel
                if(uncomingModel!=null){
                    if (uncomingModel.finished == 1) {
                        //如果游离日已完成
                        checkable = true
                        textColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                        mTagText.setTextColorRes(R.color.a9_font_schedule_complete)
                    }
                }
            }

            3, 4 -> {
                checkable = false
            }
            5 -> {

                checkable = true
                textColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                timeColor = ColorUtils.getColor(parent.context, R.color.a9_font_schedule_complete)
                mTagText.setTextColorRes(R.color.a9_font_schedule_complete)

            }

            else -> {

            }

        }

        //显示完成的安排id
        val appearId = if(model.state==18||model.type==18){
            //游离日
            model.scheduleBean?.uncomingModel?.addTime?:model.scheduleBean?.scheduleModel?.addTime
        }else{
            if(model.scheduleBean?.scheduleModel?.systemFlag == -3){
                //游离日安排转化的安排日
                model.scheduleBean?.uncomingModel?.addTime?:model.scheduleBean?.scheduleModel?.addTime
            }else{
                //安排和安排转化的安排
                model.scheduleBean?.scheduleModel?.addTime
            }
        }
        
        // bindRecord runs before the icon update and the completed-color check below, since both
        // read the view state it may set.
        bindRecord(model, position, appearId)


        // The tint is cleared so the state icon set next is not tinted by a previous row.
        mIvScheduleStateCirclePoint.imageTintList = null
        updateStateIcon(model)

        // The title turns to the completed color only when the state point is still shown after
        // updateStateIcon and the row was marked checkable above, or when the target record is
        // complete; the && binds tighter than ||, so a completed target wins even with the point
        // hidden.
        if (mIvScheduleStateCirclePoint.visibility == View.VISIBLE && checkable || targetAimRecordModel?.state == TargetAimRecordBean.TARGET_COMPLETE) { // 目标完成勾选的图标
            textColor = ColorUtils.getColor(slidingMenu.context, R.color.a9_font_schedule_complete)
        }


        /**
         * 状态初始化
         */
        slidingMenu.post { onPostLayout(this) }

        slidingMenu.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener {
            override fun onSlideOpen() {
                // Opening the slide menu sends this row's model back to the adapter.
                this@ScheduleSubCell.adapter.updateRecord(model)
            }
        })

        //setOnItemViewClick
         setClickListeners(
            model,
            scheduleModel,
            data,
            birthScheduleModel,
            position,
            targetAimRecordModel,
            addTime
        )

        bindScheduleContent(
            model,
            scheduleModel,
            birthScheduleModel,
            addTime,
            locateComplete,
            timeColor,
            targetAimRecordModel
        )

        // The tint is applied after bindScheduleContent, which decides whether these icons are
        // visible.
        if(mSubTaskImg.visibility==View.VISIBLE){
            mSubTaskImg.setColorFilter(ColorUtils.getColor(mSharedImg.context, R.color.e16))
        }

        if(mSharedImg.visibility==View.VISIBLE){
            mSharedImg.setColorFilter(ColorUtils.getColor(mSharedImg.context, R.color.e16))
        }

        mLeftContent.requestLayout()
        // The title color is set last, because the branches and the completed check above may each
        // have replaced textColor.
        mScheduleTitleTv.setTextColor(textColor)
    }

}
