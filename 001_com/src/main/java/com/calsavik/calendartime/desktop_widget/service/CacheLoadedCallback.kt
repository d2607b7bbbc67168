/*
 * Forwards cached records to the widget loader, but only for the request they belong to. It is
 * invoked with a record list and the key it was loaded for. If that key equals the stored key, it
 * logs the cache size and passes every stored widget argument, then the key and the records, to
 * ScheduleListBindService.loadWidgetEvents.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.util.Log
import com.calsavik.calendartime.ScheduleFilter
import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * beginRef and endRef are mutable Ref.LongRef holders. The same holders are passed on, so any
 * change loadWidgetEvents makes to their element is seen by everyone else holding them.
 */
internal class CacheLoadedCallback(
            private val key: String,
            private val tag: String,
            private val service: ScheduleListBindService,
            private val widgetId: Int,
            private val query: ScheduleFilter,
            private val ids: IntArray?,
            private val maxCount: Int,
            private val onLoaded: (MutableList<ScheduleRecordBean>) -> Unit,
            private val beginRef: Ref.LongRef,
            private val endRef: Ref.LongRef
        ) : (List<ScheduleRecordBean>, String) -> Unit {
            override fun invoke(cacheEvents: List<ScheduleRecordBean>, tmpKey: String) {
                // Results for any other key are ignored, with no log and no call.
                if (tmpKey == key) {
                    Log.i(
                        "日历组件",
                        "load cache other calendar finish , key=$key , cache size=${cacheEvents.size}"
                    )
                    // 缓存加载完成后调用 loadWidgetEvents，传递缓存事件列表
                    ScheduleListBindService.loadWidgetEvents(
                        tag,
                        service,
                        widgetId,
                        query,
                        ids,
                        maxCount,
                        onLoaded,
                        beginRef,
                        endRef,
                        key,
                        cacheEvents
                    )
                }
            }
        }
