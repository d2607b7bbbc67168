package com.calsavik.calendartime;

/**
 * Pairs the fixed tag with the text from $log. $log is called again on every invoke, so its text
 * is never cached.
 */
public final class Companion extends LambdaBase<Pair2<? extends String, ? extends String>> implements Producer<Pair2<? extends String, ? extends String>> {
    public final String $tag;
    public final Producer<String> $log;

    public Companion(String str2, Producer<String> function0) {
        super(0);
        this.$tag = str2;
        this.$log = function0;
    }

    @NonNull2
    @Override
    public final Pair2<String, String> invoke() {
        return new Pair2<>(this.$tag, this.$log.invoke());
    }
}
