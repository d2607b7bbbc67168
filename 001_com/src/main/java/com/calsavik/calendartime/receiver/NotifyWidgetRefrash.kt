/*
 * Refreshes either the class schedule widgets or the schedule widgets through WidgetDataManager,
 * chosen by the EXTRA_WIDGET_TYPE string in the intent.
 */
package com.calsavik.calendartime.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsavik.calendartime.WidgetDataManager

class NotifyWidgetRefrash : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val widgetTpye = intent?.getStringExtra(EXTRA_WIDGET_TYPE)
        // A missing or unknown type, or a null context, updates nothing.
        if (widgetTpye == CLASS_SCHEDULE_WIDGET) {
            context?.let {
                WidgetDataManager.updateClassScheduleWidgets(it)
            }
        } else if (widgetTpye == SCHEDULE_WIDGET) {

            context?.let {
                WidgetDataManager.updateScheduleWidgets(it)
            }
        }

    }


    companion object {
        /**
         * A sender sets this extra to one of the two values below.
         */
        const val EXTRA_WIDGET_TYPE: String = "widget_type"   // 通知widget 刷新的类型

        const val SCHEDULE_WIDGET: String = "schedule_widget"   // 日程widget
        const val CLASS_SCHEDULE_WIDGET: String = "class_schedule_widget"   // 课程日程widget

    }

}
