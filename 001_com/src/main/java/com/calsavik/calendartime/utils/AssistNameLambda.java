/*
 * A one-argument function that records each string it receives in a shared holder, then forwards
 * the same string to a wrapped callback.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Ref;

import kotlin.Unit;

/* compiled from: CustomDialogUtils.kt */
public final class AssistNameLambda extends Lambda implements Function1 {

    public final Ref.ObjectRef<String> scheduleId;

    public final Function1<String, Unit> callback;

    public AssistNameLambda(Ref.ObjectRef<String> objectRef, Function1<? super String, Unit> function1) {
        super(1);
        this.scheduleId = objectRef;
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable String str) {
        // The holder is written before the callback runs, so code reading it from inside the
        // callback already sees the new value, null included.
        this.scheduleId.element = str;
        this.callback.invoke(str);
    }
}
