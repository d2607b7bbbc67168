/*
 * Supplies one string that joins two stored strings with "->", rebuilt on every invoke.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

/**
 * 延迟生成 "from->to" 形式的字符串。
 */
public final class ArrowPairSupplier extends Lambda<String> implements Function0<String> {

    public final String from;
    public final String to;

    public ArrowPairSupplier(String from, String to) {
        super(0);
        this.from = from;
        this.to = to;
    }

    @Override
    @NonNull
    public final String invoke() {
        // For "a" and "b" the result is "a->b"; a null field prints as "null".
        return from + "->" + to;
    }
}
