/*
 * Holds constants for the pomodoro feature: preference keys, push type codes, and two coroutine
 * scopes on the main dispatcher. jobScope is tied to the shared job, so cancelling job cancels
 * every coroutine launched in jobScope. mainScope uses its own SupervisorJob, so one failing child
 * does not cancel its siblings. Both scopes are built once, when the class is initialized.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * SubTitle: 番茄钟常量
 */
public final class PomodoroConstants {

    /**
     * 番茄钟保存推送数据类型key
     */
    @NonNull
    public final static String pushTypeKey = "POMODORO_PUSH_TYPE";

    public final static int pushTypeOne = 1901;

    public final static int pushTypeTwo = 1902;

    public final static int pushTypeThree = 1903;

    public final static int pushTypeFour = 1904;

    public final static int pushTypeLast = 1999;


    @NonNull
    public final static String lastProgressKey = "key_last_progress";

    @NonNull
    public final static String lastLastTimeKey = "key_last_last_time";

    @NonNull
    public final static String lastRecordKey = "KEY_LAST_RECORD";

    @NonNull
    public final static String openFromNotificationKey = "key_open_from_notification";

    /**
     * 番茄钟中使用的协程Job
     */
    @NonNull
    public final static CompletableJob job = JobKt.Job((kotlinx.coroutines.Job) null);

    @NonNull
    public final static CoroutineScope jobScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(PomodoroConstants.job));

    @NonNull
    public final static CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob((kotlinx.coroutines.Job) null)));


    public final static CoroutineScope getJobScope() {
        return jobScope;
    }

    @NonNull
    public final static CoroutineScope getMainScope() {
        return mainScope;
    }

}
