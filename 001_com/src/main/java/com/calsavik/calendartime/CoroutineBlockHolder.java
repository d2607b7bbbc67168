package com.calsavik.calendartime;

import kotlin.Unit;

/**
 * Holds a value with its handler, transform and optional cancellation callback; the generic casts
 * are unchecked.
 */
public final class CoroutineBlockHolder<Q> implements CoroutineDefinition<Q> {

    @Nullable2
    public final ThreeArgCallback<SelectTarget<?>, Object, Object, OneArgCallback<Throwable, Unit>> onCancellation;
    @NonNull2
    public final ThreeArgCallback<Object, Object, Object, Object> transform;
    @NonNull2
    public final ThreeArgCallback<Object, SelectTarget<?>, Object, Unit> handler;
    @NonNull2
    public final Object value;

    /**
     * Default-argument bridge: bit 8 of mask set means onCancellation was not given and becomes
     * null.
     */
    public CoroutineBlockHolder(Object obj, ThreeArgCallback threeArgCallback, ThreeArgCallback threeArgCallback2, ThreeArgCallback threeArgCallback3, int mask, DefaultArgsMarker defaultArgsMarker) {
        this(obj, (ThreeArgCallback<Object, SelectTarget<?>, Object, Unit>) threeArgCallback, (ThreeArgCallback<Object, Object, Object, Object>) threeArgCallback2, (ThreeArgCallback<SelectTarget<?>, Object, Object, OneArgCallback<Throwable, Unit>>) ((mask & 8) != 0 ? null : threeArgCallback3));
    }

    @Override
    @Nullable2
    public ThreeArgCallback<SelectTarget<?>, Object, Object, OneArgCallback<Throwable, Unit>> getOnCancellation() {
        return this.onCancellation;
    }

    @Override
    @NonNull2
    public ThreeArgCallback<Object, Object, Object, Object> getTransform() {
        return this.transform;
    }

    @Override
    @NonNull2
    public ThreeArgCallback<Object, SelectTarget<?>, Object, Unit> getHandler() {
        return this.handler;
    }

    @Override
    @NonNull2
    public Object getValue() {
        return this.value;
    }

    /**
     * Stored as given; value, handler and transform must not be null, onCancellation may be.
     */
    public CoroutineBlockHolder(@NonNull2 Object value, @NonNull2 ThreeArgCallback<Object, ? super SelectTarget<?>, Object, Unit> handler, @NonNull2 ThreeArgCallback<Object, Object, Object, ? extends Object> transform, @Nullable2 ThreeArgCallback<? super SelectTarget<?>, Object, Object, ? extends OneArgCallback<? super Throwable, Unit>> onCancellation) {
        this.value = value;
        this.handler = (ThreeArgCallback<Object, SelectTarget<?>, Object, Unit>) (ThreeArgCallback) handler;
        this.transform = (ThreeArgCallback<Object, Object, Object, Object>) transform;
        this.onCancellation = (ThreeArgCallback<SelectTarget<?>, Object, Object, OneArgCallback<Throwable, Unit>>) (ThreeArgCallback) onCancellation;
    }
}
