/*
 * Wraps a SnapshotFlow so it can also be used as a cancellable and fusible flow. The replay cache,
 * the current value and collection all forward to the delegate. buffer is applied through
 * FlowUtils to this wrapper rather than to the delegate. The job passed in is only stored.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class DelegatingFlow<T> implements SnapshotFlow<T>, CancellableFlow<T>, FusibleFlow<T> {
    @Nullable
    public final Job job;
    public final SnapshotFlow<T> delegate;

    public DelegatingFlow(@NonNull SnapshotFlow<? extends T> delegate, @Nullable Job job) {
        this.job = job;
        // Unchecked cast from ? extends T to T; the wrapper only reads values out of the delegate.
        this.delegate = (SnapshotFlow<T>) delegate;
    }

    @Override
    @NonNull
    public List<T> getReplayCache() {
        return delegate.getReplayCache();
    }

    @Override
    @NonNull
    public Flow<T> buffer(@NonNull CoroutineContext context, int capacity, @NonNull BufferOverflow onBufferOverflow) {
        return FlowUtils.buffer(this, context, capacity, onBufferOverflow);
    }

    @Override
    @Nullable
    public Object collect(@NonNull FlowCollector<? super T> collector, @NonNull Continuation<?> continuation) {
        return delegate.collect(collector, continuation);
    }

    @Override
    public T getValue() {
        return delegate.getValue();
    }
}
