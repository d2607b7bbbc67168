package com.calsavik.calendartime;

import kotlin.internal.InlineOnly;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

public final class EnumSetsKt {
    @SinceKotlin(version = "1.9")
    @InlineOnly
    @PublishedApi
    public static final <T extends Enum<T>> EnumList<T> emptyEnumSet() {
        // Marks T for reification at inline call sites; the returned set is always empty.
        Intrinsics.reifiedOperationMarker(5, "T");
        return EnumSets.create(new Enum[0]);
    }
}
