/*
 * Immutable bundle of an object, a required cm3 function, an optional cm3 function, and a fourth
 * cm3 taken from g88.f() at construction, all exposed through the w78 accessors. Accessor letters
 * differ from field letters: a() returns c, b() returns d, c() returns b, and d() returns a.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

public final class x78 implements w78 {

    @NonNull
    public final Object a;

    @Nullable
    public final cm3<e88<?>, Object, Object, xl3<Throwable, Unit>> c;

    @NonNull
    public final cm3<Object, Object, Object, Object> d;

    @NonNull
    public final cm3<Object, e88<?>, Object, Unit> b;

    /**
     * Mask bit 4 replaces optionalFunction with null; no other bit has an effect here.
     */
    public x78(Object obj, cm3 function, cm3 optionalFunction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(obj, function, (mask & 4) != 0 ? null : optionalFunction);
    }

    @Override
    @Nullable
    public cm3<e88<?>, Object, Object, xl3<Throwable, Unit>> a() {
        return this.c;
    }

    @Override
    @NonNull
    public Object d() {
        return this.a;
    }

    @Override
    @NonNull
    public cm3<Object, Object, Object, Object> b() {
        return this.d;
    }

    @Override
    @NonNull
    public cm3<Object, e88<?>, Object, Unit> c() {
        return this.b;
    }

    public x78(@NonNull Object obj, @NonNull cm3<Object, ? super e88<?>, Object, Unit> function, @Nullable cm3<? super e88<?>, Object, Object, ? extends xl3<? super Throwable, Unit>> optionalFunction) {
        this.a = obj;
        // The double casts only change the static generic types, so the stored function is the
        // same object that was passed in.
        this.b = (cm3<Object, e88<?>, Object, Unit>) (cm3) function;
        this.c = (cm3<e88<?>, Object, Object, xl3<Throwable, Unit>>) (cm3) optionalFunction;
        this.d = g88.f();
    }
}
