/*
 * Kotlin zero-argument lambda that returns a pair of the captured tag and the text from the
 * captured log supplier, which is called afresh on every invoke.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class Companion extends Lambda<Pair<? extends String, ? extends String>> implements Function0<Pair<? extends String, ? extends String>> {
    public final String $tag;
    public final Function0<String> $log;

    public Companion(String str2, Function0<String> function0) {
        super(0);
        this.$tag = str2;
        this.$log = function0;
    }

    @NonNull
    @Override
    public final Pair<String, String> invoke() {
        return new Pair<>(this.$tag, this.$log.invoke());
    }
}
