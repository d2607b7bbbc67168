/*
 * Describes a collection field whose runtime class name is Kotlin's LinkedHashSet, passing the
 * element descriptor to the base collection descriptor with a null second argument.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LinkedHashSetDescriptor extends CollectionDescriptor {
    public LinkedHashSetDescriptor(@NotNull FieldDescriptor elementDesc) {
        super(elementDesc, null);
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    @NotNull
    public String getClassName() {
        return "kotlin.collections.LinkedHashSet";
    }
}
