/*
 * Decodes a Drawable into itself: handles accepts every Drawable, and transform wraps it with
 * ResourceWrapper without applying the requested width, height or options.
 */
package com.calsavik.calendartime;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(@NonNull Drawable data, @NonNull LoadOptions options) {
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> transform(@NonNull Drawable data, int outWidth, int outHeight, @NonNull LoadOptions options) {
        return ResourceWrapper.wrap(data);
    }

}
