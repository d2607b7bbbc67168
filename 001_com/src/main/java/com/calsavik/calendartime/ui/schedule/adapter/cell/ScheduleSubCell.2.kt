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
}
