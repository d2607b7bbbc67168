package com.calsavik.calendartime;

import com.calsavik.calendartime.app.ZjzyApplication;

import java.util.List;

/**
 * Lazily supplies the evening push texts from resources. It needs the application instance to be
 * available when first read.
 */
public final class AfternoonContentSupplier extends LambdaBase<List<String>> implements NoArgFunction<List<String>> {
        public static final AfternoonContentSupplier INSTANCE = new AfternoonContentSupplier();

        public AfternoonContentSupplier() {
            super(0);
        }

        @Override
        @NonNullMarker
        public final List<String> invoke() {
            return ArrayHelpers.toList(ZjzyApplication.Companion.app().getResources().getStringArray(R.array.awaken_push_content_afternoon));
        }
    }
