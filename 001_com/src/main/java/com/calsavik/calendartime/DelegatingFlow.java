package com.calsavik.calendartime;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Forwards values, replay cache and collection to the wrapped flow.
 */
public final class DelegatingFlow<T> implements SnapshotFlow<T>, CancellableFlow<T>, FusibleFlow<T> {
    @Nullable2
    public final Job job;
    public final SnapshotFlow<T> delegate;

    public DelegatingFlow(@NonNull2 SnapshotFlow<? extends T> delegate, @Nullable2 Job job) {
        this.job = job;
        // Unchecked cast; values are only read out of the delegate, so widening its type to T does
        // not change what collectors receive.
        this.delegate = (SnapshotFlow<T>) delegate;
    }

    @Override
    @NonNull2
    public List<T> getReplayCache() {
        return delegate.getReplayCache();
    }

    @Override
    @NonNull2
    public Flow<T> buffer(@NonNull2 CoroutineContext context, int capacity, @NonNull2 BufferOverflow onBufferOverflow) {
        // Buffers this wrapper, not the delegate, so the result is still built from this type.
        return FlowUtils.buffer(this, context, capacity, onBufferOverflow);
    }

    @Override
    @Nullable2
    public Object collect(@NonNull2 FlowCollector<? super T> collector, @NonNull2 Continuation<?> continuation) {
        return delegate.collect(collector, continuation);
    }

    @Override
    public T getValue() {
        return delegate.getValue();
    }
}
