/*
 * Shows the schedule-creation bottom dialog over a transparent page when launched from a widget,
 * the launcher icon's long-press menu or the control center. onCreate works out the starting day
 * and the launch source, logs analytics for them, and posts the dialog to appear 500 ms later. The
 * dialog's dismiss callback closes the page. Activity and permission results are forwarded to the
 * dialog while it exists, and onResume refreshes the VIP level in the background.
 */
package com.calsavik.calendartime.desktop_widget.ui

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.calsavik.calendartime.ActivityResultEvent
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.PermissionResultEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.finishActivityTasks
import com.calsavik.calendartime.provider.AuthConfigDbUtil
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog

import org.joda.time.DateTime

/**
 * 跳转建日程的透明页面，包含选择年月日的对话框
 */
class WidgetAddScheduleActivity : FragmentActivity() {
    /**
     * Set only once the delayed dialog is built and cleared on dismiss, so results arriving before
     * or after that are dropped.
     */
    private var dialog: BottomScheduleCreateDialog? = null
    private var fromLogoMenu = false
    private var fromControlCenter = false
    /**
     * Day the dialog opens on, in epoch milliseconds; 0 is replaced by the current time when the
     * dialog is built.
     */
    private var selectedDateMillis = System.currentTimeMillis()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val widget = intent.extras?.getString("widget")
        // Only ScheduleCalendarOper supplies a chosen day: first the widget's selectedTime, then
        // the stored chooseDay value when that is 0 and not empty. Every other launch keeps the
        // current time.
        if (widget == "ScheduleCalendarOper") {
            selectedDateMillis = ScheduleAndCalendarWidget.selectedTime
            if (selectedDateMillis == 0L) {
                val chooseDay = AuthConfigDbUtil.getAuthentication("chooseDay")
                if (chooseDay.length > 0) {
                    selectedDateMillis = chooseDay.toLong()
                }
            }
        }
        val resource = intent.extras?.getString("resource")
        val controlCenterResource = "ControlCenterstartAPP"
        // The literal compared here is the same value that controlCenterResource holds.
        fromControlCenter = resource == "ControlCenterstartAPP"
        if (widget != null && widget.length != 0) {
            Analytics.onEvent(widget, "\u6dfb\u52a0\u65e5\u7a0b")
            // Each known widget name maps to its own label for the ClickAddScheduleBtn event, and
            // any other name gets the shared fallback label.
            val widgetLabel = when (widget) {
                "FourQuadrantWidget" -> "\u56db\u8c61\u9650-\u5927"
                "7DaysWidgetOper" -> "\u89c6\u56fe-\u4e2d"
                "ScheduleList22" -> "\u4eca\u65e5\u65e5\u7a0b-\u5c0f"
                "ScheduleList42" -> "\u4eca\u65e5\u65e5\u7a0b-\u4e2d"
                "ScheduleList44" -> "\u4eca\u65e5\u65e5\u7a0b-\u5927"
                "MonthViewWidgetOper" -> "\u89c6\u56fe-\u5927"
                "ScheduleCalendarOper" -> "\u6708\u5386-\u4e2d"
                else -> "\u5176\u4ed6"
            }
            Analytics.onEvent("ClickAddScheduleBtn", widgetLabel)
        }
        val data = intent.data
        fromLogoMenu = data?.toString() == "zjzy://addSchedule"
        if (fromLogoMenu) {
            Analytics.onEvent("longpressiconstartAPP", "\u6dfb\u52a0\u65e5\u7a0b")
            Analytics.onEvent("ClickAddScheduleBtn", "\u957f\u6309\u56fe\u6807\u5feb\u6377\u83dc\u5355")
        }
        if (fromControlCenter) {
            Analytics.onEvent("ClickAddScheduleBtn", "\u63a7\u5236\u4e2d\u5fc3")
        }
        try {
            // The resource is the control center value only for control center launches and empty
            // otherwise; if setting it or posting the dialog throws, it is reset to empty and the
            // page closes.
            BottomScheduleCreateDialog.setResource(if (!fromControlCenter) "" else controlCenterResource)
            showDialogDelayed()
        } catch (e: Exception) {
            BottomScheduleCreateDialog.setResource("")
            finish()
            finishActivityTasks(this)
        }
    }

    private fun showDialogDelayed() {
        // The dialog is built on the main handler after 500 ms from Joda DateTime fields in the
        // default time zone; monthOfYear is 1-based, so a March date passes 3.
        ThreadUtils.mainHandler.postDelayed({
            if (selectedDateMillis == 0L) {
                selectedDateMillis = System.currentTimeMillis()
            }
            val time = DateTime(selectedDateMillis)
            val year = time.year
            val dayOfMonth = time.dayOfMonth
            val monthOfYear = time.monthOfYear
            val newDialog = BottomScheduleCreateDialog(this, year, monthOfYear, dayOfMonth)
            dialog = newDialog
            newDialog.setStyle(0, R.style.Dialog_FullScreen)
            // The long-press menu takes precedence over the control center, and widget launches
            // get the third value.
            BottomScheduleCreateDialog.setSource(
                if (fromLogoMenu) "logomenuUsage"
                else if (fromControlCenter) "ControlCenterUsage"
                else "widget\u76f4\u63a5\u6dfb\u52a0"
            )
            // A destroyed fragment manager skips showing, though the dismiss listener below is
            // still attached.
            if (!supportFragmentManager.isDestroyed) {
                try {
                    dialog?.show(supportFragmentManager, "addSchedule")
                } catch (e: Exception) {
                    // show() fails once the state is saved
                    dialog?.showAllowingStateLoss(supportFragmentManager, "addSchedule")
                }
            }
            dialog?.setDismissListener(DismissListener(this))
        }, 500L)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the dialog's own flows receive results; nothing happens before the dialog
        // is built or after it is dismissed.
        dialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    public override fun onResume() {
        super.onResume()
        ThreadUtils.runInBackground { checkVipStatus() }
    }

    /**
     * Sets the level to VIP when the user has a nonzero VIP value and the end date is not a number
     * or not yet past; it never lowers the level.
     */
    private fun checkVipStatus() {
        val userInfo = UserManager.apiService.loadUserInfo()
        if (userInfo != null && userInfo.getVIP() != 0) {
            val endDate = userInfo.membersEndDateMs.toLongOrNull()
            if (endDate != null && endDate >= TimeUtils.getNowMillis() || endDate == null) {
                VipManager.setUserLevel(UserLevel.VIP)
            }
        }
    }

    /**
     * Clearing dialog first stops later results from reaching a dismissed dialog; the page then
     * finishes and is passed to finishActivityTasks.
     */
    class DismissListener(val activity: WidgetAddScheduleActivity) : BottomScheduleCreateDialog.DismissCallback {
        override fun onDismiss() {
            activity.dialog = null
            activity.finish()
            finishActivityTasks(activity)
        }
    }
}
