package com.calsavik.calendartime.ui.progress

import android.graphics.Point
import android.view.View
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.RefreshEvent8
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.flutter.api.PgCalendarEvent
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ItemThreeDayView {

    /**
     * 构造拖动时的阴影图
     */
    private class CourseDragShadow(v: TextView) : View.DragShadowBuilder(v) {
        /**
         * 设置阴影图的宽高
         *
         * @param outShadowSize 阴影图的宽高
         * @param outShadowTouchPosition 阴影图中触摸点坐标
         */
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPosition: Point?) {
            // A 1x1 shadow makes the drag image practically invisible. The touch position is left
            // unset.
            outShadowSize?.set(1, 1)
        }
    }


    companion object {

        /**
         * Each call posts a fresh RefreshEvent8 with action "update" on the default bus.
         */
        object RefreshEvent : (() -> Unit) {
            override fun invoke() {
                val refreshEvent = RefreshEvent8()
                refreshEvent.setAction("update")
                EventBus.getDefault().post(refreshEvent)
            }
        }

        /**
         * The size is read when the message is built, not when this object is created.
         */
        class FilterSizeLog(private val list: MutableList<ScheduleRecordBean>) : (() -> String) {
            override fun invoke(): String = "filterList1.size = ${list.size}"
        }

        private fun loadSchedules(v: ItemThreeDayView, query: ScheduleFilter, timestamp: Long, nativeChange: Boolean, events: List<ScheduleModel>, isOnlyScheduleAll: Boolean = false) {
        }

        private class LoadCacheOtherCalendar(
            private val callback: (List<ScheduleModel>, String) -> Unit,
            private val events: MutableList<ScheduleModel>,
            private val key: String
        ) : (Result<List<PgCalendarEvent>>) -> Unit {
            /**
             * A failed result counts as an empty list, so the callback always fires. It then gets
             * only the events already in the list.
             */
            override fun invoke(it: Result<List<PgCalendarEvent>>) {
                var list = it.getOrNull()
                if (list == null) list = arrayListOf()
                for (e in list) {
                    // Converted entries are appended to the caller's list in place, which is then
                    // handed to the callback.
                    val model = ScheduleModel.toScheduleModel(e)
                    model.otherCalendar = e
                    events.add(model)
                }
                callback.invoke(events, key)
            }

        }

        class EventsLoaded(
            private val key: String,
            private val view: ItemThreeDayView,
            private val query: ScheduleFilter,
            private val timestamp: Long,
            private val nativeChange: Boolean
        ) : (List<ScheduleModel>, String) -> Unit {
            /**
             * Results tagged with a key other than the one given at construction are dropped.
             */
            fun onEventsLoaded(events: List<ScheduleModel>, tmpKey: String) {
                if (key == tmpKey) loadSchedules(view, query, timestamp, nativeChange, events)
            }

            override fun invoke(p1: List<ScheduleModel>, p2: String) {
                onEventsLoaded(p1, p2)
            }
        }

        /**
         * Yields a null first element and a message that carries the exception text.
         */
        class QueryWeekError(private val e: Exception) : (() -> Pair<String?, String>) {
            override fun invoke(): Pair<String?, String> {
                return Pair(null, "queryWeekScheduleError: addEvent:$e")
            }
        }
    }


}
