package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.data.ZUpdateSchedule
import com.calsavik.calendartime.utils.ActivityStateUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the fragment when a user action record exists for [recordKey]
 * and the fragment is still alive.
 */
private class ActionRecordCheckCoroutine(
    private val recordKey: String,
    private val fragment: EnterScheduleFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both checks must pass: the record must exist and the fragment must still be alive, since the
     * load is suspending and the fragment can be destroyed meanwhile.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val exists = ZUpdateSchedule.loadUserActionRecord(recordKey)
        if (exists && ActivityStateUtil.isFragmentAlive(fragment)) {
            fragment.onUserActionRecordExists()
        }
    }
}
