/*
 * Exposes static set helpers, each of which forwards its arguments unchanged to the method of the
 * same name on hb8, fb8 or gb8 and returns that result; it holds no state.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import java.util.Set;
import java.util.TreeSet;

public final class eb8 extends hb8 {
    @NotNull
    public static Set D(@NotNull Set set, @NotNull Iterable iterable) {
        return hb8.D(set, iterable);
    }

    @NotNull
    public static Set E(@NotNull Set set, Object o) {
        return hb8.E(set, o);
    }

    @li8(version = "1.3")
    @vl6
    @NotNull
    public static Set a(@NotNull Set set) {
        return fb8.a(set);
    }

    @li8(version = "1.3")
    @vl6
    @NotNull
    public static Set e(int i) {
        return fb8.e(i);
    }

    @NotNull
    public static Set f(Object o) {
        return fb8.f(o);
    }

    /**
     * h is the only method whose declared return type is TreeSet, so callers get sorted-set
     * methods without a cast; the varargs array goes straight to fb8.h.
     */
    @NotNull
    public static TreeSet h(@NotNull Object... os) {
        return fb8.h(os);
    }

    @NotNull
    public static Set k() {
        return gb8.k();
    }

    @NotNull
    public static Set q(@NotNull Object... os) {
        return gb8.q(os);
    }

    @NotNull
    public static Set u(@NotNull Object... os) {
        return gb8.u(os);
    }

    @NotNull
    public static Set y(@NotNull Set set, @NotNull Iterable iterable) {
        return hb8.y(set, iterable);
    }
}
