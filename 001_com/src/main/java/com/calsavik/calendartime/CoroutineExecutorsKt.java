/*
 * Converts between coroutine dispatchers and plain executors in both directions, unwrapping an
 * existing adapter instead of wrapping it again. asExecutor returns the dispatcher's own executor
 * when it is an ExecutorDispatcher with a non-null executor, otherwise it wraps the dispatcher in
 * a DispatcherExecutor. from(Executor) hands back the dispatcher held by a DispatcherExecutor,
 * otherwise it wraps the executor.
 */
package com.calsavik.calendartime;

import kotlin.jvm.JvmName;
import org.jetbrains.annotations.NotNull;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CoroutineExecutorsKt {

    @ExperimentalApi
    public static void experimentalMarker() {
    }

    @NotNull
    public static final Executor asExecutor(@NotNull CoroutineContext2 dispatcher) {
        ExecutorDispatcher executorDispatcher;
        if (dispatcher instanceof ExecutorDispatcher) {
            executorDispatcher = (ExecutorDispatcher) dispatcher;
        } else {
            executorDispatcher = null;
        }

        Executor executor;
        if (executorDispatcher != null) {
            executor = executorDispatcher.getExecutor();
            if (executor != null) {
                return executor;
            }
        }

        // Reached for any other dispatcher, or for an ExecutorDispatcher whose executor is null.
        executor = new DispatcherExecutor(dispatcher);
        return executor;
    }

    @JvmName(name = "from")
    @NotNull
    public static final CoroutineContext2 from(@NotNull Executor executor) {
        DispatcherExecutor dispatcherExecutor;
        if (executor instanceof DispatcherExecutor) {
            dispatcherExecutor = (DispatcherExecutor) executor;
        } else {
            dispatcherExecutor = null;
        }

        CoroutineContext2 dispatcher;
        if (dispatcherExecutor != null) {
            dispatcher = dispatcherExecutor.dispatcher;
            if (dispatcher != null) {
                return dispatcher;
            }
        }

        // Reached for a plain executor, or for a DispatcherExecutor whose dispatcher field is
        // null.
        dispatcher = new ExecutorDispatcherImpl(executor);
        return dispatcher;
    }

    @JvmName(name = "from")
    @NotNull
    public static final ExecutorDispatcher from(@NotNull ExecutorService service) {
        // An ExecutorService is wrapped anew each time, with no unwrapping check.
        return new ExecutorDispatcherImpl(service);
    }
}
