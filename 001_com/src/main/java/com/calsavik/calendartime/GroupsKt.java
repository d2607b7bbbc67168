/*
 * Looks up a regex group by name, which works only when the collection is a
 * NamedRegexGroupCollection.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class GroupsKt {
    @SinceVersion(version = "1.2")
    @Nullable
    public static final RegexGroup findGroupByName(@NonNull RegexGroupCollection collection, @NonNull String name) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        // Any other collection type throws UnsupportedOperationException, and for a named
        // collection the result of get(name), possibly null, is returned as is.
        NamedRegexGroupCollection namedCollection = collection instanceof NamedRegexGroupCollection ? (NamedRegexGroupCollection) collection : null;
        if (namedCollection != null) {
            return namedCollection.get(name);
        }
        throw new UnsupportedOperationException("Retrieving groups by name is not supported on this platform.");
    }
}
