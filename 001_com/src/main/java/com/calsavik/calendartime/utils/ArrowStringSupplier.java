/*
 * Rebuilds on each invoke a string of its two fields separated by "->".
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

/**
 * 延迟生成 "from->to" 形式的字符串。
 */
public final class ArrowStringSupplier extends Lambda<String> implements Function0<String> {

    public final String from;
    public final String to;

    public ArrowStringSupplier(String from, String to) {
        super(0);
        this.from = from;
        this.to = to;
    }

    @Override
    @NonNull
    public final String invoke() {
        // From "x" and "y" this gives "x->y"; either field being null prints as "null".
        return from + "->" + to;
    }
}
