/*
 * Write side of a message, with every field addressed by a field descriptor and an element index.
 * It has one setter for each primitive type plus String, a generic setField that goes through a
 * FieldSetterType, a way to clear a field, a way to set a repeated field's size, and a read of the
 * unknown fields. The preview members add a field builder, an update that accepts a null value,
 * and a presence test whose fallback, Defaults.hasFieldValue, returns true for any arguments.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.lang.reflect.InvocationTargetException;

public interface MessageAccessor {

    void setBoolean(@NonNull FieldDescriptor descriptor, int index, boolean value);

    void setString(@NonNull FieldDescriptor descriptor, int index, @NonNull String value);

    void setLong(@NonNull FieldDescriptor descriptor, int index, long value);

    void setShort(@NonNull FieldDescriptor descriptor, int index, short value);

    void setDouble(@NonNull FieldDescriptor descriptor, int index, double value);

    void setFloat(@NonNull FieldDescriptor descriptor, int index, float value);

    void setByte(@NonNull FieldDescriptor descriptor, int index, byte value);

    void setChar(@NonNull FieldDescriptor descriptor, int index, char value);

    <T> void setField(@NonNull FieldDescriptor descriptor, int index, @NonNull FieldSetterType<? super T> setter, T value) throws IllegalAccessException, InvocationTargetException;

    void clearField(@NonNull FieldDescriptor descriptor);

    void setRepeatedSize(@NonNull FieldDescriptor descriptor, int index, int value);

    @NonNull
    la8 getUnknownFields();

    @PreviewApi
    @NonNull
    FieldBuilder getFieldBuilder(@NonNull FieldDescriptor descriptor, int index);

    /**
     * Unlike setField, updateField accepts a null value; both declare the reflective exceptions,
     * which callers must handle.
     */
    @PreviewApi
    <T> void updateField(@NonNull FieldDescriptor descriptor, int index, @NonNull FieldSetterType<? super T> setter, @Nullable T value) throws IllegalAccessException, InvocationTargetException;

    @PreviewApi
    boolean hasFieldValue(@NonNull FieldDescriptor descriptor, int index);

    final class Defaults {
        // default for hasFieldValue: always true
        @PreviewApi
        public static boolean hasFieldValue(@NonNull MessageAccessor accessor, @NonNull FieldDescriptor descriptor, int index) {
            return true;
        }
    }
}
