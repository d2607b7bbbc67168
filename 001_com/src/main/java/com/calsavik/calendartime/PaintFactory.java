package com.calsavik.calendartime;

import android.graphics.Paint;

public final class PaintFactory extends LambdaBase<Paint> implements NoArgFunction<Paint> {
    public static final PaintFactory INSTANCE = new PaintFactory();

    public PaintFactory() {
        // Passes arity 0 because invoke takes no arguments.
        super(0);
    }

    @Override
    @NonNull2
    public final Paint invoke() {
        return PaintProvider.INSTANCE.createPaint();
    }
}
