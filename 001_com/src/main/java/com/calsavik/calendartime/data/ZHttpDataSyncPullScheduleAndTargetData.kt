package com.calsavik.calendartime.data

import com.google.gson.Gson
import com.calsavik.calendartime.data.syncbean.LocalAllDataBean
import com.calsavik.calendartime.manager.SpManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.pullScheduleAndTargetData(
    keyPre: String,
    token: String,
    localAllDataBean: Ref.ObjectRef<LocalAllDataBean>
) {
    val gson = Gson()
    // A list whose key is already cleared gets no async job, and its null Deferred counts as false
    // below.
    val slistContentDeferred = if (SpManager.commonCheckFirst(keyPre + "slist")) {
        async { ZHttpDataSync.pullAllBatchData("slist", token, gson, localAllDataBean.element) }
    } else null
    val todoContentDeferred = if (SpManager.commonCheckFirst(keyPre + "todolist")) {
        async { ZHttpDataSync.pullAllBatchData("todolist", token, gson, localAllDataBean.element) }
    } else null

    // A false result leaves its key set, so the next call pulls that list again.
    val slist = slistContentDeferred?.await() ?: false
    val todolist = todoContentDeferred?.await() ?: false
    if (slist) {
        SpManager.setKeyNotFirst(keyPre + "slist")
    }
    if (todolist) {
        SpManager.setKeyNotFirst(keyPre + "todolist")
    }
}
