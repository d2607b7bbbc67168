/*
 * Leaves values unchanged: adapt and deserialize return their argument, deserialize ignores the
 * target type, and supports defers to TypeUtils.isSupportedType.
 */
package com.calsavik.calendartime;

import java.lang.reflect.Type;

public final class PassThroughConverter implements JsonConverter, ObjectAdapter {

    @Override
    public final boolean supports(Class<?> clazz) {
        return TypeUtils.isSupportedType(clazz);
    }

    @Override
    public final Object adapt(Object object) {
        return object;
    }

    @Override
    public final Object deserialize(Object object, Type type) {
        return object;
    }
}
