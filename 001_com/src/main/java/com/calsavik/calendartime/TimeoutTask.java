/*
 * Ends a request as timed out if nothing else has finished it yet. It claims the context's done
 * flag, records the statistic once, cancels the task and reports a -202 finish event to the
 * callback.
 */
package com.calsavik.calendartime;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

public class TimeoutTask implements Runnable{
        public final RequestTask task;

        public TimeoutTask(RequestTask task){
            this.task = task;
        }

        @Override
        public void run() {
            // compareAndSet lets only the first finisher through; if the flag is already true, run
            // does nothing.
            if(task.context.isDone.compareAndSet(false,true)){
                RequestStatistic stat = task.context.config.statistic;
                // The statistic has its own done flag, so any other code sharing this statistic
                // cannot fill in and commit it a second time.
                if(stat.isDone.compareAndSet(false,true)){
                    stat.statusCode = -202;
                    stat.msg = ErrorConstant.getErrMsg(-202);
                    stat.rspEnd = System.currentTimeMillis();
                    ALog.e("anet.UnifiedRequestTask","task time out", task.context.seqNum, "rs", stat);
                    AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, stat,null));
                }
                task.context.cancelTask();
                task.context.callback.onFinish(new DefaultFinishEvent(-202, null, task.context.config.getRequest()));
            }
        }
    }
