package com.calsavik.calendartime;

import java.util.Set;
import java.util.TreeSet;

/**
 * Static helpers that only delegate each call, unchanged, to fb8, gb8 or hb8.
 */
public final class eb8 extends hb8 {
    @yo5
    public static Set D(@yo5 Set set, @yo5 Iterable iterable) {
        return hb8.D(set, iterable);
    }

    @yo5
    public static Set E(@yo5 Set set, Object o) {
        return hb8.E(set, o);
    }

    @li8(version = "1.3")
    @vl6
    @yo5
    public static Set a(@yo5 Set set) {
        return fb8.a(set);
    }

    @li8(version = "1.3")
    @vl6
    @yo5
    public static Set e(int i) {
        return fb8.e(i);
    }

    @yo5
    public static Set f(Object o) {
        return fb8.f(o);
    }

    @yo5
    public static TreeSet h(@yo5 Object... os) {
        return fb8.h(os);
    }

    @yo5
    public static Set k() {
        return gb8.k();
    }

    @yo5
    public static Set q(@yo5 Object... os) {
        return gb8.q(os);
    }

    @yo5
    public static Set u(@yo5 Object... os) {
        return gb8.u(os);
    }

    @yo5
    public static Set y(@yo5 Set set, @yo5 Iterable iterable) {
        return hb8.y(set, iterable);
    }
}
