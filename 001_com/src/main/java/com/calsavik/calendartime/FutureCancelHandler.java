/*
 * Cancels a wrapped Future when told of a cancellation with a non-null cause, without interrupting
 * work already running.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import java.util.concurrent.Future;

import kotlin.Unit;

/**
 * 为 Future 提供取消处理器
 */
public final class FutureCancelHandler extends CancellationListener {
    @NotNull
    public final Future<?> future;

    public FutureCancelHandler(@NotNull Future<?> future) {
        this.future = future;
    }

    /**
     * The cast lets null through, but a non-Throwable argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel(@NullableMark Throwable t) {
        // A null cause does nothing.
        if (t != null) {
            future.cancel(false);
        }
    }

    @NotNull
    @Override
    public String toString() {
        return "CancelFutureOnCancel[" + future + "]";
    }
}
