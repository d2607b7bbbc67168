package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A property read through a dispatch receiver and an extension receiver.
 *
 * @param <D> the type of dispatch receiver
 * @param <E> the type of extension receiver
 * @param <V> the type of property value
 */
public interface Property2Accessor<D, E, V> extends PropertyAccessor<V>, TwoArgFunction<D, E, V> {
    /**
     * Returns the value of this property for the given receivers.
     */
    V get(D receiver1, E receiver2);

    /**
     * Returns this property's getter object.
     */
    @NotNull
    Property2Accessor.Getter<D, E, V> getGetter();

    /**
     * May return null; callers must handle that.
     */
    @SinceVersion(version = "1.1")
    @Nullable
    Object getBackingObject(D receiver1, E receiver2);

    /**
     * Holds only an empty static method and no state.
     */
    final class DefaultImpls {
        public static void annotations() {}
    }

    /**
     * Represents the getter of this property.
     */
    interface Getter<D, E, V> extends PropertyAccessor.Getter<V>, TwoArgFunction<D, E, V> {}
}
