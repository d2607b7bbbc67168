package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.LunarCalendar
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.YearFlag
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

import java.util.Date

import kotlin.math.max

class ScheduleSubCell : ScheduleCell(), CellCallback {

    var mDisplayState: Int = SLIDING_MENU_CLOSE_STATE
    lateinit var mScheduleTitleTv: TextView
    lateinit var mLeftFlagTv: TextView
    lateinit var mScheduleTimeTv: TextView// 日期时间
    lateinit var mTimeContainer: LinearLayout// 日期时间容器
    lateinit var slidingMenu: SlidingItemMenuLayout
    lateinit var mPutOffTv: TextView
    lateinit var recyclerView: RecyclerView

    override fun bindViews() {
        item ?: return
        slidingMenu.tag = item
        mScheduleTitleTv.tag = item
        mLeftFlagTv.tag = item
        when (mDisplayState) {
            SLIDING_MENU_CLOSE_STATE -> { //滑动菜单 close
                bindScheduleContent(
                    item!!,
                    item!!.scheduleBean?.scheduleModel,
                    item!!.scheduleBean?.birthScheduleModel,
                    item!!.scheduleDate,
                    false,
                    ColorUtils.getColor(parent.context, R.color.a2_font_title),
                    item?.scheduleBean?.targetAimRecordBean
                )
            }

            SLIDING_MENU_OPEN_STATE, SLIDING_MENU_STRIKE_STATE -> { //滑动菜单 open
                bindScheduleContent(
                    item!!,
                    item!!.scheduleBean?.scheduleModel,
                    item!!.scheduleBean?.birthScheduleModel,
                    item!!.scheduleDate,
                    mDisplayState == SLIDING_MENU_STRIKE_STATE,
                    ColorUtils.getColor(parent.context, R.color.a3_font_assist),
                    item?.scheduleBean?.targetAimRecordBean
                )
            }
        }
        // This runs after binding, so the strike state chosen here replaces the one used for the
        // content above. Detail-cell rows and the put-off strike setting force the strike state.
        if (itemView.tag == CellType.SCHEDULE_CELL || SpManager.getPutoffScheduleStrike()) {
            //日程细节信息框 点击完成日程
            setStrikeState(SLIDING_MENU_STRIKE_STATE)
        } else {
            //日程细节信息框 撤销日程
            setStrikeState(SLIDING_MENU_CLOSE_STATE)
        }
    }
}
