/*
 * Wraps a Channel so it can also act as a coroutine job. The channel operations (sending,
 * receiving, select clauses, iteration, closing and emptiness checks) are forwarded unchanged to
 * the delegate given to the constructor. Only cancellation joins the two sides: every cancel path
 * ends in cancelInternal. That method turns the cause into one CancellationException and applies
 * it first to the delegate channel and then to this coroutine. Closing, by contrast, affects only
 * the delegate.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

@SourceDebugExtension("SMAP\nChannelCoroutine.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChannelCoroutine.kt\nkotlinx/coroutines/channels/ChannelCoroutine\n+ 2 JobSupport.kt\nkotlinx/coroutines/JobSupport\n*L\n1#1,41:1\n706#2,2:42\n706#2,2:44\n706#2,2:46\n*S KotlinDebug\n*F\n+ 1 ChannelCoroutine.kt\nkotlinx/coroutines/channels/ChannelCoroutine\n*L\n21#1:42,2\n26#1:44,2\n32#1:46,2\n*E\n")
public class ChannelCoroutine<E> extends AbstractCoroutine<Unit> implements Channel<E> {

    /**
     * Channel that holds the elements and does the delivery; each forwarded call reaches it
     * through getDelegate.
     */
    @NonNull
    public final Channel<E> delegate;

    /**
     * parentContext, initParentJob and active go straight to AbstractCoroutine; only the delegate
     * is kept here.
     */
    public ChannelCoroutine(@NonNull CoroutineContext parentContext, @NonNull Channel<E> delegate, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.delegate = delegate;
    }

    @NonNull
    public final Channel<E> getDelegate() {
        return this.delegate;
    }

    @Override
    @NonNull
    public SelectClauseTwo<E, SendChannel<E>> getOnSend() {
        return this.getDelegate().getOnSend();
    }

    @Override
    @NonNull
    public CoroutineDefinition<ChannelResult<E>> getOnReceiveCatching() {
        return this.getDelegate().getOnReceiveCatching();
    }

    @Override
    @NonNull
    public CoroutineDefinition<E> getOnReceive() {
        return this.getDelegate().getOnReceive();
    }

    @Override
    @NonNull
    public CoroutineDefinition<E> getOnReceiveOrNull() {
        return this.getDelegate().getOnReceiveOrNull();
    }

    @Override
    @NonNull
    public ChannelIterator<E> iterator() {
        return this.getDelegate().iterator();
    }

    /**
     * Once this job reports cancelled, the call does nothing, so repeated cancels do not reach the
     * delegate again.
     */
    @Override
    public void cancel(@Nullable CancellationException cause) {
        if (!this.isCancelled()) {
            Throwable cause_obj = cause;
            // A null cause is replaced by a JobCancellationException carrying this job's default
            // message and this job as its source.
            if (cause == null) {
                cause_obj = new JobCancellationException(JobSupportKt.defaultMessage(this), null, this);
            }

            this.cancelInternal(cause_obj);
        }

    }

    /**
     * Mask 1 on the $default call leaves the message argument at its default. The same exception
     * object is given to the delegate and to cancelCoroutine, so channel readers and the job see
     * one cause.
     */
    @Override
    public void cancelInternal(@NonNull Throwable cause) {
        CancellationException exception = JobSupportKt.toCancellationException$default(this, cause, null, 1, null);
        this.getDelegate().cancel(exception);
        this.cancelCoroutine(exception);
    }

    /**
     * Returns this object itself typed as Channel; no new wrapper is made.
     */
    @NonNull
    public final Channel<E> asChannel() {
        return (Channel)this;
    }

    /**
     * Binary-compatibility form: it ignores the given cause, always cancels with a default
     * JobCancellationException and always returns true.
     */
    @Override
    @Deprecated(
            level = DeprecationLevel.HIDDEN,
            message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
    )
    public final boolean cancel(Throwable cause) {
        cancelInternal(new JobCancellationException(JobSupportKt.defaultMessage(this), null, this));
        return true;
    }

    @Override
    @Nullable
    public Object receive(@NonNull Continuation<? super E> continuation) {
        return this.getDelegate().receive(continuation);
    }

    @Override
    @Deprecated(
            level = DeprecationLevel.ERROR,
            message = "Deprecated in favor of 'receiveCatching'. Please note that the provided replacement does not rethrow channel's close cause as 'receiveOrNull' did, for the detailed replacement please refer to the 'receiveOrNull' documentation",
            replaceWith = @ReplaceWith(expression = "receiveCatching().getOrNull()", imports = {})
    )
    @Nullable
    @Experimental
    public Object receiveOrNull(@NonNull Continuation<? super E> continuation) {
        return this.getDelegate().receiveOrNull(continuation);
    }

    @Override
    @Nullable
    public Object receiveCatching(@NonNull Continuation<? super ChannelResult<? extends E>> continuation) {
        // The delegate's result is returned as is, whether a ChannelResult or the coroutine
        // suspension marker.
        Object result = this.getDelegate().receiveCatching(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }

    /**
     * Never suspends; the delegate's ChannelResult comes back boxed as Object.
     */
    @Override
    @NonNull
    public Object trySend(E element) {
        return this.getDelegate().trySend(element);
    }

    /**
     * The continuation goes straight to the delegate, so any suspension happens inside the
     * delegate's send.
     */
    @Override
    @Nullable
    public Object send(E element, @NonNull Continuation<? super Unit> continuation) {
        return this.getDelegate().send(element, continuation);
    }

    @Override
    public boolean isClosedForReceive() {
        return this.getDelegate().isClosedForReceive();
    }

    @Override
    public boolean isClosedForSend() {
        return this.getDelegate().isClosedForSend();
    }

    /**
     * Only closes the delegate; unlike cancel, it leaves this coroutine's job state untouched.
     */
    @Override
    public boolean close(@Nullable Throwable cause) {
        return this.getDelegate().close(cause);
    }

    /**
     * The handler is registered on the delegate, so it fires when the delegate closes.
     */
    @Override
    public void invokeOnClose(@NonNull Function1<? super Throwable, Unit> handler) {
        this.getDelegate().invokeOnClose(handler);
    }

    @Override
    public boolean isEmpty() {
        return this.getDelegate().isEmpty();
    }

    /**
     * Same effect as the hidden cancel(Throwable) without a return value; unlike
     * cancel(CancellationException), it skips the isCancelled check.
     */
    @Override
    @Deprecated(
            message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
            level = DeprecationLevel.HIDDEN
    )
    public void cancel() {
        cancelInternal(new JobCancellationException(JobSupportKt.defaultMessage(this), null, this));
    }

    @Override
    @NonNull
    public Object tryReceive() {
        return this.getDelegate().tryReceive();
    }

    /**
     * Forwards to the delegate's own offer; trySend is the non-deprecated path.
     */
    @Override
    @Deprecated(
            level = DeprecationLevel.ERROR,
            message = "Deprecated in the favour of 'trySend' method",
            replaceWith = @ReplaceWith(expression = "trySend(element).isSuccess", imports = {})
    )
    public boolean offer(E element) {
        return this.getDelegate().offer(element);
    }

    /**
     * Forwards to the delegate's own poll; tryReceive is the non-deprecated path.
     */
    @Override
    @Deprecated(
            level = DeprecationLevel.ERROR,
            message = "Deprecated in the favour of 'tryReceive'. Please note that the provided replacement does not rethrow channel's close cause as 'poll' did, for the precise replacement please refer to the 'poll' documentation",
            replaceWith = @ReplaceWith(expression = "tryReceive().getOrNull()", imports = {})
    )
    @Nullable
    public E poll() {
        return this.getDelegate().poll();
    }
}
