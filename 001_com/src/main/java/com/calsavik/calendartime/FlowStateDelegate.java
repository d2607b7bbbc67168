/*
 * Declares an interface giving a non-null value, three-argument transformer and emitter functions,
 * and an optional factory that builds a Throwable callback.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

@InternalApi
public interface FlowStateDelegate {

    @NonNull
    Object getValue();

    @NonNull
    Function3<Object,Object,Object,Object> getTransformer();

    @NonNull
    Function3<Object,StateInstance<?>,Object,Unit> getEmitter();

    @Nullable
    Function3<StateInstance<?>, Object,Object, Function1<Throwable, Unit>> createCollectorHandler();

}
