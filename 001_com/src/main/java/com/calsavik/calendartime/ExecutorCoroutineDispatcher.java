/*
 * Abstract CoroutineContext2 that runs work on an Executor and is closed when done. Its Key finds
 * it in a context through KeyFilter.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorCoroutineDispatcher extends CoroutineContext2 implements Closeable {

    @ExperimentalApi
    public static final class Key extends AbstractKey<CoroutineContext2, ExecutorCoroutineDispatcher> {
        public Key() {
            // Built on CoroutineContext2.Key, with KeyFilter narrowing a found element to this
            // type or to null.
            super(CoroutineContext2.Key, KeyFilter.INSTANCE);
        }

        public Key(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public abstract void close();

    @NonNull
    public abstract Executor getExecutor();
    @NonNull
    public static final Key Key = new Key(null);
}
