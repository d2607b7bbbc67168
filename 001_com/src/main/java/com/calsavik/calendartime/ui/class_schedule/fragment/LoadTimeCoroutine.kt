/*
 * Suspending step that stores AiTimetableManager's course count in a shared IntRef, so the caller
 * can read it afterwards.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.AiTimetableManager
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class LoadTimeCoroutine(private val courseCount: Ref.IntRef) {
    suspend fun invoke(scope: CoroutineScope) {
        courseCount.element = AiTimetableManager.getCourseCount()
    }
}
