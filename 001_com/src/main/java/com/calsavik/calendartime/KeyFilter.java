/*
 * Single-argument function used by ExecutorCoroutineDispatcher.Key. It returns the given context
 * element cast to ExecutorCoroutineDispatcher when it is one, and null otherwise; INSTANCE is the
 * shared copy.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyFilter extends Lambda<ExecutorCoroutineDispatcher> implements Function1<CoroutineContext.Element, ExecutorCoroutineDispatcher> {

    public static final KeyFilter INSTANCE = new KeyFilter();

    public KeyFilter() {
        // Arity 1, matching the single parameter of invoke.
        super(1);
    }

    @Override
    @Nullable
    public final ExecutorCoroutineDispatcher invoke(@NonNull CoroutineContext.Element element) {
        if (element instanceof ExecutorCoroutineDispatcher) {
            return (ExecutorCoroutineDispatcher) element;
        }
        return null;
    }
}
