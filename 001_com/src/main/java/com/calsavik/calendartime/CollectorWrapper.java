/*
 * Adapts a ChannelSink to a FlowCollector by passing each emitted value and its continuation
 * straight to the sink's send.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

@InternalApi
public final class CollectorWrapper<T> implements FlowCollector<T> {

    @NonNull
    public final ChannelSink<T> collector;

    public CollectorWrapper(@NonNull ChannelSink<? super T> collector) {
        this.collector = (ChannelSink<T>)collector;
    }

    @Nullable
    @Override
    public Object emit(T value, @NonNull Continuation<? super Unit> $completion) {
        Object result = this.collector.send(value, $completion);
        // If send suspends, the COROUTINE_SUSPENDED marker is passed on so the caller suspends
        // too; any other result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
