package com.calsavik.calendartime.desktop_widget.service

import android.util.Log
import com.calsavik.calendartime.Ref
import com.calsavik.calendartime.ScheduleFilter
import kotlin.jvm.internal.Ref
import com.calsavik.calendartime.ScheduleQuery
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * Forwards cached events into loadWidgetEvents, but only for the load that was started with the
 * same key.
 */
internal class CacheLoadedCallback(
            private val key: String,
            private val tag: String,
            private val service: ScheduleListBindService,
            private val widgetId: Int,
            private val query: ScheduleFilter,
            private val ids: IntArray,
            private val maxCount: Int,
            private val onLoaded: (List<ScheduleRecordBean>) -> Unit,
            private val beginRef: Ref.LongRef,
            private val endRef: Ref.LongRef
        ) : (List<ScheduleRecordBean>, String) -> Unit {
            override fun invoke(cacheEvents: List<ScheduleRecordBean>, tmpKey: String) {
                // Results that arrive under another key belong to a different request and are
                // dropped without any call.
                if (tmpKey == key) {
                    Log.i(
                        "日历组件",
                        "load cache other calendar finish , key=$key , cache size=${cacheEvents.size}"
                    )
                    // 缓存加载完成后调用 loadWidgetEvents，传递缓存事件列表
                    service.loadWidgetEvents(
                        tag = tag,
                        context = service,
                        widgetId = widgetId,
                        query = query,
                        ids = ids,
                        maxCount = maxCount,
                        onLoaded = onLoaded,
                        out1 = beginRef,
                        out2 = endRef,
                        cacheKey = key,
                        cacheEvents = cacheEvents
                    )
                }
            }
        }
