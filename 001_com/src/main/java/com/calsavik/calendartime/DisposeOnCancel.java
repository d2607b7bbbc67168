/*
 * A cancellation handler that disposes the wrapped DisposableHandle when cancellation fires,
 * whatever the cause.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;

public final class DisposeOnCancel extends CancellationHandler {
    @NotNull
    public final DisposableHandle handle;

    public DisposeOnCancel(@NotNull DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        handle.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        // The function-style entry casts its argument to Throwable and passes it to onCancel. A
        // non-null argument that is not a Throwable throws ClassCastException.
        onCancel((Throwable) cause);
        return Unit.INSTANCE;
    }
}
