/*
 * Computes one daily-attendance refresh from the server time and posts the results to
 * CardUpdateRunnable on the UI thread. It derives a date-based base count and a time-of-day score.
 * It then takes the benchmark and pool size from the previous or current challenge whose number
 * equals activeChallengeBean.number, and stores that bean as attendanceBean for the UI step.
 */
package com.calsavik.calendartime.ui.challenge

import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.ThreadUtils
import java.text.SimpleDateFormat

class DailyAttendanceRefreshRunnable(
        val fragment: DailyAttendanceCardFragment,
        val fetchState:Boolean): Runnable {
    override fun run() {
        val now = NetworkUtils.getServerDate()
        // Without a server time, the tick does nothing.
        if(now==null){
            return
        }
        val updateTime = fragment.activeStateUpdateTime
        // When the day has changed since the last state update, the state is fetched again and
        // this tick's UI update is skipped.
        if(updateTime!=null && !DateUtils.isSameDay(now,updateTime)){
            //跨天更新
            fragment.fetchActiveState(false)
            return
        }

        val sdf = SimpleDateFormat("yyyy-MMdd-HH-mm-ss")
        val date = sdf.format(now)
        val timeList = date.split("-")
        val activeStateDate = timeList[1]
        // The year's digits after the first two, minus 19, are joined with MMdd. For example, 24
        // gives 5, and with 0315 the result is 50315.
        val activeDateCount = "${timeList[0].substring(2,timeList[0].length).toInt()-19}${activeStateDate}".toInt()
        //所有挑战统计时间因子 2/5 秒
        val timeScore = RefHolders.IntRef()
        // Example: 10:20:30 gives (36000+1200+30)*2/5 = 14892.
        timeScore.value = (timeList[2].toInt()*3600+timeList[3].toInt()*60+timeList[4].toInt()).times(2)/5

        val poolSize = RefHolders.IntRef()
        poolSize.value = 0

        val benchmark = RefHolders.IntRef()
        benchmark.value = 0

        val preNumber = fragment.activeChallengeBean?.previous?.number
        val curNumber = fragment.activeChallengeBean?.current?.number
        val activeNumber = fragment.activeChallengeBean?.number
        // If no number matches, benchmark and poolSize stay 0 and attendanceBean is unchanged. A
        // matched bean needs non-null poolBenchmark and poolSize, otherwise !! throws.
        if(activeNumber!=null){
            if(activeNumber == preNumber){
                benchmark.value =  fragment.activeChallengeBean?.previous?.poolBenchmark!!
                fragment.attendanceBean = fragment.activeChallengeBean?.previous
                poolSize.value = fragment.activeChallengeBean?.previous?.poolSize!!
            }else if(activeNumber == curNumber){
               
                benchmark.value =  fragment.activeChallengeBean?.current?.poolBenchmark!!
                fragment.attendanceBean = fragment.activeChallengeBean?.current
                poolSize.value = fragment.activeChallengeBean?.current?.poolSize!!
            }else{
               
                benchmark.value = 0
            }
        }
        ThreadUtils.runOnUiThread(CardUpdateRunnable(this,activeDateCount,timeScore,poolSize,benchmark,now))
    }


}
