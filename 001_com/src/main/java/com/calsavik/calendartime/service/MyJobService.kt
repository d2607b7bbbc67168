/*
 * Runs a JobScheduler job that starts TimeService and re-arms itself on each run while AppConfig
 * reports it enabled. scheduleJob registers job id 10, which needs any network and persists across
 * reboots. Before Android N it is a 2-second periodic job. On N and later it is a one-shot job
 * with at least a 2-second delay, so the next run happens only because onStartJob calls
 * scheduleJob again. Scheduling under the same id replaces the pending job rather than adding
 * another.
 */
package com.calsavik.calendartime.service

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.calsavik.calendartime.AppConfig

/**
 * 定时任务
 */
@SuppressLint("NewApi")
class MyJobService : JobService() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartJob(parameters: JobParameters?): Boolean {
        if (AppConfig.isEnabled()) {
            scheduleJob(this)
        }
        val intent = Intent(applicationContext, TimeService::class.java)
        try {
            applicationContext.startService(intent)
        } catch (e: Exception) {
            Log.e("Service", "start error " + e.message)
        }
        // Returning false tells the system the work is already finished, so no jobFinished call is
        // expected.
        return false
    }

    override fun onStopJob(parameters: JobParameters?): Boolean {
        return false
    }

    companion object {

        fun scheduleJob(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            val serviceName = ComponentName(context.packageName, MyJobService::class.java.name)
            val builder = JobInfo.Builder(10, serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(false)
                    .setPersisted(true)// 设置设备重启时，执行该任务
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.setPeriodic(2000)
            } else {
                builder.setMinimumLatency(2000)// 设置任务运行最少延迟时间
            }
            scheduler?.schedule(builder.build())
        }
    }

}
