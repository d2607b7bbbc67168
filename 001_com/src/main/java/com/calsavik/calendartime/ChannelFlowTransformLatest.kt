/*
 * Applies the transform to the newest upstream value and cancels any transform still running for
 * an older one. It builds on the kotlinx ChannelFlowOperator base, so the downstream side gets
 * channel buffering and fusion. flowCollect collects the upstream flow. For each value it cancels
 * the previous transform job and waits for it, then starts a new job for the new value.
 */
package com.calsavik.calendartime

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ChannelFlowTransformLatest<T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {

    /**
     * Fusing with another buffer or context operator rebuilds this operator with the merged
     * settings, keeping the same transform and upstream.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<R> =
        ChannelFlowTransformLatest(transform, this.flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<R>) {
        // The scope does not return until the last launched transform finishes, and a failure in
        // any transform is passed on to the collector.
        coroutineScope {
            // Job transforming the latest value; cancelled and awaited when a newer value arrives
            var previousFlowJob: Job? = null
            this@ChannelFlowTransformLatest.flow.collect { value ->
                previousFlowJob?.apply {
                    cancel(ChildCancelledException())
                    // Waiting for the old job to finish means two transforms never emit to the
                    // collector at the same time.
                    join()
                }
                // UNDISPATCHED runs the transform in the caller's thread right away, up to its
                // first suspension, before the next upstream value is read.
                previousFlowJob = launch(start = CoroutineStart.UNDISPATCHED) {
                    transform.invoke(collector, value)
                }
            }
        }
    }
}
