/*
 * Applies one refresh tick of daily-attendance data to the card on the UI thread, using values
 * computed by DailyAttendanceRefreshRunnable. It first shows the participant total and the active
 * count. Then it uses the fragment's attendanceBean to set activeSurplusTime. When fetchState is
 * true, it also sets the state label, the enter button and its scale animation according to the
 * task state. State 0 may show a one-time miss dialog whose listener registers for the current
 * challenge. State 1 before the start time posts JoinActivityTipRunnable in the background.
 */
package com.calsavik.calendartime.ui.challenge

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.DialogUtils
import java.util.Date

/**
 * baseCount, timeScore and poolSize are added to form the participant total, benchmark multiplies
 * that total, and every countdown is measured from now.
 */
class CardUpdateRunnable(
        val refreshRunnable: DailyAttendanceRefreshRunnable,
        val baseCount: Int,
        val timeScore:RefHolders.IntRef,
        val poolSize:RefHolders.IntRef,
        val benchmark:RefHolders.IntRef,
        val now: Date
        ): Runnable {
    override fun run() {
        // If the fragment's context is gone, nothing is touched, so requireView and resources are
        // never used on a detached fragment.
        if(!ActivityStateUtil.isContextAlive(refreshRunnable.fragment.context)){
            return
        }
        // Example: baseCount 50315, timeScore 14892 and poolSize 100 give 65307; with benchmark 2,
        // the active count shows 130614.
        val totalPerson = baseCount+timeScore.value+poolSize.value
        val activeCount = refreshRunnable.fragment.requireView().findViewById<TextView>(R.id.mActiveCount)
        val activeCountValue = benchmark.value* totalPerson
        activeCount.text =activeCountValue.toString()
        val person = SpannableString(refreshRunnable.fragment.getString(R.string.daily_attendance_person_hint,totalPerson))
        // Colors as many leading characters as totalPerson has digits, so the highlight covers the
        // number only when the formatted hint begins with it.
        person.setSpan(ForegroundColorSpan(Color.parseColor("#F8E71C")),0,totalPerson.toString().length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val activePerson = refreshRunnable.fragment.requireView().findViewById<TextView>(R.id.mActivePerson)
        activePerson.text = person

        // attendanceBean is set by the refresh step only when the active number matched the
        // previous or current challenge; without it, only the counts above are updated.
        val task = refreshRunnable.fragment.attendanceBean ?: return
        // Without fetchState, only the countdown to the begin time changes; the label and button
        // are left as they are.
        if(!refreshRunnable.fetchState){//默认态倒计时
            val targetBeginDate = refreshRunnable.fragment.transTime(task.targetBeginTime)
            if(targetBeginDate!=null){
                // The countdown is the converted begin time minus now.time; it is skipped when
                // transTime returns null.
                refreshRunnable.fragment.activeSurplusTime = targetBeginDate-now.time
            }
        }else{
            // States other than 0 and 1 update only activeTimeState.
            refreshRunnable.fragment.activeTimeState = task.state
            when(task.state){
                0->{//默认态
                    val activeState = refreshRunnable.fragment.requireView().findViewById<TextView>(R.id.mActiveState)
                    activeState.text = refreshRunnable.fragment.resources.getString(R.string.daily_attendance_state_default)
                    val enterPre = refreshRunnable.fragment.resources.getString(R.string.daily_attendance_enter_pre_hint)
                    val enterNext = refreshRunnable.fragment.resources.getString(R.string.daily_attendance_enter_next_hint)
                    var content = enterPre+enterNext
                    val ss:SpannableString = SpannableString(content);
                    // The text after enterPre is shown at size 12, and the true flag makes that
                    // 12dp.
                    ss.setSpan(AbsoluteSizeSpan(12,true),enterPre.length, ss.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    val btnEnter = refreshRunnable.fragment.requireView().findViewById<Button>(R.id.btn_enter)
                    btnEnter.visibility = View.VISIBLE
                    refreshRunnable.fragment.executeScaleAnim(refreshRunnable.fragment.requireView().findViewById(R.id.btn_enter))
                    refreshRunnable.fragment.requireView().findViewById<Button>(R.id.btn_enter).text = ss
                    val targetBeginDate = refreshRunnable.fragment.transTime(task.targetBeginTime)
                    if(targetBeginDate!=null){
                        refreshRunnable.fragment.activeSurplusTime = targetBeginDate-now.time
                    }
                    refreshRunnable.fragment.refreshAttendanceEndTime()
                    val preChallenge = refreshRunnable.fragment.activeChallengeBean?.previous
                    val curChallenge = refreshRunnable.fragment.activeChallengeBean?.current
                   // The miss dialog needs a previous challenge in state 1, an existing current
                   // challenge, and a stored miss record that differs from the previous number.
                   // The record is saved before the dialog opens, so later ticks skip it for the
                   // same number.
                   if(preChallenge!=null && preChallenge.state == 1 && curChallenge!=null
                       && SpManager.getDailyAttendanceMissRecord() !=preChallenge.number){
                           //miss 提示
                           SpManager.setDailyAttendanceMissRecord(preChallenge.number)
                           val number = preChallenge.number
                           // Clicking registers the fragment for the current challenge's number.
                           val listener = DailyAttendanceNumberClickListener(this,curChallenge)
                           DialogUtils.showMissCardDialog(refreshRunnable.fragment.context,number,listener)
                   }
                }
                1->{
                    val targetBeginDate = refreshRunnable.fragment.transTime(task.targetBeginTime)
                    val targetEndDate = refreshRunnable.fragment.transTime(task.targetEndTime)
                    // If either time fails to convert, only activeTimeState changes.
                    if(targetBeginDate!=null && targetEndDate!=null){
                        // Before the begin time, the enter button is hidden and its animation
                        // cancelled, and the countdown runs to the begin time.
                        if(now.time<targetBeginDate){
                            //未开始
                            val activeState = refreshRunnable.fragment.requireView().findViewById<TextView>(R.id.mActiveState)
                            activeState.text = refreshRunnable.fragment.resources.getString(R.string.daily_attendance_state_card)
                            refreshRunnable.fragment.requireView().findViewById<Button>(R.id.btn_enter).visibility = View.GONE
                            refreshRunnable.fragment.cancelScaleAnim()
                            refreshRunnable.fragment.activeSurplusTime = targetBeginDate-now.time
                            refreshRunnable.fragment.refreshAttendanceEndTime()
                            // The JoinActivity tip check runs through runInBackground, not on this
                            // thread.
                            ThreadUtils.runInBackground(JoinActivityTipRunnable(this))
                        }else if(now.time >=targetBeginDate && now.time <targetEndDate){
                            //已开始
                            val activeState = refreshRunnable.fragment.requireView().findViewById<TextView>(R.id.mActiveState)
                            activeState.text = refreshRunnable.fragment.resources.getString(R.string.daily_attendance_state_start)
                            refreshRunnable.fragment.requireView().findViewById<Button>(R.id.btn_enter).visibility = View.VISIBLE
                            refreshRunnable.fragment.executeScaleAnim(refreshRunnable.fragment.requireView().findViewById(R.id.btn_enter))
                            refreshRunnable.fragment.requireView().findViewById<Button>(R.id.btn_enter).text = refreshRunnable.fragment.resources.getString(R.string.daily_attendance_start_card_hint)
                            refreshRunnable.fragment.activeSurplusTime = targetEndDate-now.time
                            refreshRunnable.fragment.refreshAttendanceEndTime()
                        }
                    }
                }
            }

        }

    }
}
