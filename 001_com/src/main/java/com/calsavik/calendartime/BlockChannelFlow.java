/*
 * Buffered flow whose values are produced by running a stored suspending block against the
 * collector. fuseWith creates a copy with the same block but a new context, capacity and overflow
 * policy, so fused operators keep the producer.
 */
package com.calsavik.calendartime;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class BlockChannelFlow<T> extends BufferedFlowBase<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public BlockChannelFlow(Function2 block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow,
            int mask, DefaultConstructorMarker marker) {
        // Mask defaults: bit 2 gives the empty context, bit 4 sets capacity to -2, and bit 8 sets
        // SUSPEND.
        this(block, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 4) != 0 ? -2 : capacity,
                (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

    public static <T> Object collectToFun(BlockChannelFlow<T> flow, FlowCollector<? super T> collector,
            Continuation<? super Unit> completion) {
        Object result = flow.block.invoke(collector, completion);
        // If the block suspended, the suspension marker is passed up so the caller resumes later;
        // otherwise collection ended and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object collectTo(FlowCollector<? super T> collector, Continuation<? super Unit> completion) {
        return collectToFun(this, collector, completion);
    }

    @Override
    public BufferedFlowBase<T> fuseWith(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new BlockChannelFlow<>(block, context, capacity, onBufferOverflow);
    }

    @Override
    public String toString() {
        return "block[" + block + "] -> " + super.toString();
    }

    public BlockChannelFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
            CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The cast only adjusts the generic signature; the same block object is stored.
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
