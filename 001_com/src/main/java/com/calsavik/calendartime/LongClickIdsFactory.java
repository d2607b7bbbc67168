/*
 * A stateless Kotlin function object whose invoke returns a new empty ArrayList per call, so each
 * BaseProviderItem gets its own long-click id list.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class LongClickIdsFactory extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final LongClickIdsFactory INSTANCE = new LongClickIdsFactory();

    public LongClickIdsFactory() {
        super(0);
    }

    @Override
    @NonNull
    public final ArrayList<Integer> invoke() {
        return new ArrayList<>();
    }
}
