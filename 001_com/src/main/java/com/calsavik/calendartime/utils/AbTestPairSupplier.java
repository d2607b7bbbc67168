/*
 * Supplies a new Pair each time it is invoked, with the fixed key "ABTEST" and text built from its
 * three fields.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;
import kotlin.Pair;

/**
 * 延迟生成 ("ABTEST", "ratio->left->right") 键值对。
 */
public final class AbTestPairSupplier extends Lambda<Pair<? extends String, ? extends String>>
        implements Function0<Pair<? extends String, ? extends String>> {

    public final double ratio;
    public final String left;
    public final String right;

    public AbTestPairSupplier(double ratio, String left, String right) {
        super(0);
        this.ratio = ratio;
        this.left = left;
        this.right = right;
    }

    @Override
    @NonNull
    public final Pair<String, String> invoke() {
        // The double prints in Java form: ratio 0.5 with "A" and "B" gives "0.5->A->B", ratio 1
        // gives "1.0->A->B", and a null side prints as "null".
        return new Pair<>(
                "ABTEST",
                ratio + "->" + left + "->" + right
        );
    }
}
