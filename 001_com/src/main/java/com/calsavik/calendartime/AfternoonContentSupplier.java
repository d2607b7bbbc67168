/*
 * Supplies the afternoon wake-up push texts as a Function0 singleton; PushWakeUpHandler wraps
 * INSTANCE in a lazy property and uses these texts to title the 20:00 daily alarms.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.calsavik.calendartime.app.ZjzyApplication;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class AfternoonContentSupplier extends Lambda<List<String>> implements Function0<List<String>> {
        public static final AfternoonContentSupplier INSTANCE = new AfternoonContentSupplier();

        public AfternoonContentSupplier() {
            super(0);
        }

        @Override
        @NotNull
        public final List<String> invoke() {
            // Reads the resource array and builds a new list on every call; only the Lazy that
            // wraps this supplier caches the result.
            return ArraysKt.toList(ZjzyApplication.Companion.app().getResources().getStringArray(R.array.awaken_push_content_afternoon));
        }
    }
