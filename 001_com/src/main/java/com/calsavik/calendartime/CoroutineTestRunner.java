/*
 * Drives a suspending block from blocking code. It starts the block with a BlockingContinuation as
 * its completion, then calls await on that continuation, which may throw InterruptedException.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CoroutineTestRunner {
    @SinceVersion(version = "1.3")
    public static final void runSuspendTest(@NonNull Function1<? super Continuation<? super Unit>, ? extends Object> block) throws InterruptedException {
        Intrinsics.checkNotNullParameter(block, "block");
        BlockingContinuation testRunner = new BlockingContinuation();
        CoroutineStarter.startCoroutine(block, testRunner);
        testRunner.await();
    }
}
