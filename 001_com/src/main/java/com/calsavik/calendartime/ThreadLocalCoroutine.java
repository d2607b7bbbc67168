/*
 * A coroutine that saves one thread-context snapshot and puts it back when it resumes. When the
 * continuation's context has no Dispatcher, the constructor takes a snapshot of the context and
 * keeps it in a ThreadLocal together with a volatile flag. afterResume first restores and clears
 * that saved pair. It then resumes uCont under the continuation's own context and restores the
 * thread state afterwards. The restore in the finally block is skipped only when a nested
 * ThreadLocalCoroutine from enterUndispatched reports, through removeThreadLocal, that its own
 * entry was already gone.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SourceDebugExtension({"SMAP\nCoroutineContext.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CoroutineContext.kt\nkotlinx/coroutines/UndispatchedCoroutine\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 CoroutineContext.kt\nkotlinx/coroutines/CoroutineContextKt\n*L\n1#1,314:1\n1#2:315\n107#3,13:316\n*S KotlinDebug\n*F\n+ 1 CoroutineContext.kt\nkotlinx/coroutines/UndispatchedCoroutine\n*L\n269#1:316,13\n*E\n"})
public final class ThreadLocalCoroutine<T> extends ScopeCoroutine<T> {

    private volatile boolean threadLocalIsSet;

    @NonNull
    public final ThreadLocal<Pair2<CoroutineContext, Object>> threadLocal = new ThreadLocal<>();

    public ThreadLocalCoroutine(@NonNull CoroutineContext coroutineContext, @NonNull Continuation<? super T> continuation) {
        // The context passed to the superclass always carries UndispatchedMarker.KEY; it is added
        // only when absent, so an existing one is kept.
        super(coroutineContext.get(UndispatchedMarker.KEY) == null ? coroutineContext.plus(UndispatchedMarker.KEY) : coroutineContext, continuation);
        // without a dispatcher the context is saved here so it can be restored after resuming
        if (!(continuation.getContext().get(CoroutineContext2.Key) instanceof Dispatcher)) {
            // Applying and then at once undoing the context change leaves the thread as it was but
            // yields the saved-state value that afterResume needs for its restore.
            Object updateThreadContext = ThreadContextUtils.updateThreadContext(coroutineContext, null);
            ThreadContextUtils.restoreThreadContext(coroutineContext, updateThreadContext);
            setThreadLocal(coroutineContext, updateThreadContext);
        }
    }

    // Always clears this thread's entry. It returns false only when a value was once set and this
    // thread's entry is already empty, for example after afterResume removed it on the same
    // thread. In every other case it returns true, which tells the caller to restore the context
    // itself.
    public final boolean removeThreadLocal() {
        boolean cleared = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !cleared;
    }

    public final void setThreadLocal(@NonNull CoroutineContext coroutineContext, @Nullable Object obj) {
        // The flag is set before the value is stored. It is shared by all threads, while the
        // stored pair is visible only on the thread that called this method.
        this.threadLocalIsSet = true;
        this.threadLocal.set(PairCreator.pairOf(coroutineContext, obj));
    }

    @Override
    public void afterResume(@Nullable Object obj) {
        if (this.threadLocalIsSet) {
            Pair2<CoroutineContext, Object> pair = this.threadLocal.get();
            if (pair != null) {
                ThreadContextUtils.restoreThreadContext(pair.getFirst(), pair.getSecond());
            }
            // Removing the pair here means a later resume on this thread will not restore the same
            // snapshot a second time.
            this.threadLocal.remove();
        }
        Object recoverResult = ResultUtils.recoverResult(obj, this.uCont);
        Continuation<T> continuation = this.uCont;
        CoroutineContext context = continuation.getContext();
        ThreadLocalCoroutine<?> enterUndispatched = null;
        Object updateThreadContext = ThreadContextUtils.updateThreadContext(context, null);
        // When updateThreadContext returns UNDEFINED, no nested coroutine is looked up,
        // enterUndispatched stays null, and the finally block always restores.
        if (updateThreadContext != ThreadContextUtils.UNDEFINED) {
            enterUndispatched = ThreadContextHelper.enterUndispatched(continuation, context, updateThreadContext);
        }
        try {
            this.uCont.resumeWith(recoverResult);
            Unit unit = Unit.INSTANCE;
        } finally {
            // The restore runs even if resumeWith throws, unless a nested coroutine's
            // removeThreadLocal returns false.
            if (enterUndispatched == null || enterUndispatched.removeThreadLocal()) {
                ThreadContextUtils.restoreThreadContext(context, updateThreadContext);
            }
        }
    }
}
