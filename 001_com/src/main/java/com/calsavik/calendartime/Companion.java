package com.calsavik.calendartime;

import kotlin.Pair;

/**
 * Pairs the fixed tag with the text from $log. $log is called again on every invoke, so its text
 * is never cached.
 */
public final class Companion extends LambdaBase<Pair<? extends String, ? extends String>> implements Producer<Pair<? extends String, ? extends String>> {
    public final String $tag;
    public final Producer<String> $log;

    public Companion(String str2, Producer<String> function0) {
        super(0);
        this.$tag = str2;
        this.$log = function0;
    }

    @NonNull2
    @Override
    public final Pair<String, String> invoke() {
        return new Pair<>(this.$tag, this.$log.invoke());
    }
}
