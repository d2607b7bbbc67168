package com.calsavik.calendartime;

import java.lang.reflect.InvocationTargetException;

/**
 * Field writes addressed by a descriptor and an int index. Only the annotated parameters are
 * declared non-null.
 */
public interface MessageAccessor {

    void setBoolean(@NonNull2 FieldDescriptor descriptor, int index, boolean value);

    void setString(@NonNull2 FieldDescriptor descriptor, int index, @NonNull2 String value);

    void setLong(@NonNull2 FieldDescriptor descriptor, int index, long value);

    void setShort(@NonNull2 FieldDescriptor descriptor, int index, short value);

    void setDouble(@NonNull2 FieldDescriptor descriptor, int index, double value);

    void setFloat(@NonNull2 FieldDescriptor descriptor, int index, float value);

    void setByte(@NonNull2 FieldDescriptor descriptor, int index, byte value);

    void setChar(@NonNull2 FieldDescriptor descriptor, int index, char value);

    <T> void setField(@NonNull2 FieldDescriptor descriptor, int index, @NonNull2 FieldSetterType<? super T> setter, T value) throws IllegalAccessException, InvocationTargetException;

    /**
     * Takes no index, so it acts on the whole field.
     */
    void clearField(@NonNull2 FieldDescriptor descriptor);

    void setRepeatedSize(@NonNull2 FieldDescriptor descriptor, int index, int value);

    @NonNull2
    la8 getUnknownFields();

    @PreviewApi
    @NonNull2
    FieldBuilder getFieldBuilder(@NonNull2 FieldDescriptor descriptor, int index);

    @PreviewApi
    <T> void updateField(@NonNull2 FieldDescriptor descriptor, int index, @NonNull2 FieldSetterType<? super T> setter, @Nullable2 T value) throws IllegalAccessException, InvocationTargetException;

    @PreviewApi
    boolean hasFieldValue(@NonNull2 FieldDescriptor descriptor, int index);

    final class Defaults {
        // default for hasFieldValue: always true
        @PreviewApi
        public static boolean hasFieldValue(@NonNull2 MessageAccessor accessor, @NonNull2 FieldDescriptor descriptor, int index) {
            return true;
        }
    }
}
