/*
 * Supplies Paint objects through a no-argument Kotlin function, the form a lazy initializer
 * expects. Each invoke returns the result of PaintProvider.INSTANCE.createPaint().
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.graphics.Paint;

public final class PaintFactory extends Lambda<Paint> implements Function0<Paint> {
    public static final PaintFactory INSTANCE = new PaintFactory();

    public PaintFactory() {
        // Arity 0 matches the Function0 contract of invoke taking no arguments.
        super(0);
    }

    @Override
    @NonNull
    public final Paint invoke() {
        return PaintProvider.INSTANCE.createPaint();
    }
}
