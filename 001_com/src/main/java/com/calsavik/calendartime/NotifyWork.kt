/*
 * Refreshes the time service from a background work request and clears TimeService.running,
 * reporting success whether or not a service instance existed.
 */
package com.calsavik.calendartime

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calsavik.calendartime.service.TimeService

/**
 * 工作类
 * 刷新时间服务的后台任务
 */
class NotifyWork(context: Context, p: WorkerParameters) : Worker(context, p) {
    override fun doWork(): Result {
        AlarmFlowLogger.info("notifi: worker执行")
        TimeService.instance?.refresh()
        TimeService.running = false
        return Result.success()
    }
}
