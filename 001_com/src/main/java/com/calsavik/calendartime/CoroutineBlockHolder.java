/*
 * Holds a value together with three callbacks (a required handler, a required transform and an
 * optional cancellation factory) and returns them through the CoroutineDefinition getters. Both
 * constructors only store references, so the holder carries no state beyond what callers supply.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class CoroutineBlockHolder<Q> implements CoroutineDefinition<Q> {

    @Nullable
    public final Function3<SelectTarget<?>, Object, Object, Function1<Throwable, Unit>> onCancellation;
    @NonNull
    public final Function3<Object, Object, Object, Object> transform;
    @NonNull
    public final Function3<Object, SelectTarget<?>, Object, Unit> handler;
    @NonNull
    public final Object value;

    /**
     * Follows the Kotlin default-argument constructor convention: bit value 8 in mask marks the
     * fourth argument as omitted, so onCancellation becomes null. For example, mask 8 yields null
     * even if threeArgCallback3 is non-null, while mask 0 keeps it. Other bits are not checked.
     */
    public CoroutineBlockHolder(Object obj, Function3 threeArgCallback, Function3 threeArgCallback2, Function3 threeArgCallback3, int mask, DefaultConstructorMarker defaultArgsMarker) {
        this(obj, (Function3<Object, SelectTarget<?>, Object, Unit>) threeArgCallback, (Function3<Object, Object, Object, Object>) threeArgCallback2, (Function3<SelectTarget<?>, Object, Object, Function1<Throwable, Unit>>) ((mask & 8) != 0 ? null : threeArgCallback3));
    }

    @Override
    @Nullable
    public Function3<SelectTarget<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellation() {
        return this.onCancellation;
    }

    @Override
    @NonNull
    public Function3<Object, Object, Object, Object> getTransform() {
        return this.transform;
    }

    @Override
    @NonNull
    public Function3<Object, SelectTarget<?>, Object, Unit> getHandler() {
        return this.handler;
    }

    @Override
    @NonNull
    public Object getValue() {
        return this.value;
    }

    /**
     * The wildcard-typed callbacks are narrowed to the field types with unchecked casts, so no
     * wrapping or conversion takes place.
     */
    public CoroutineBlockHolder(@NonNull Object value, @NonNull Function3<Object, ? super SelectTarget<?>, Object, Unit> handler, @NonNull Function3<Object, Object, Object, ? extends Object> transform, @Nullable Function3<? super SelectTarget<?>, Object, Object, ? extends Function1<? super Throwable, Unit>> onCancellation) {
        this.value = value;
        this.handler = (Function3<Object, SelectTarget<?>, Object, Unit>) (Function3) handler;
        this.transform = (Function3<Object, Object, Object, Object>) transform;
        this.onCancellation = (Function3<SelectTarget<?>, Object, Object, Function1<Throwable, Unit>>) (Function3) onCancellation;
    }
}
