/*
 * A stateless Kotlin function object whose invoke returns a new empty ArrayList on each call; its
 * shared INSTANCE seeds the lazily created click-id list in BaseProviderItem.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ClickIdsFactory extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final ClickIdsFactory INSTANCE = new ClickIdsFactory();

    public ClickIdsFactory() {
        super(0);
    }

    @Override
    @NonNull
    public final ArrayList<Integer> invoke() {
        return new ArrayList<>();
    }
}
