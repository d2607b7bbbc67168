/*
 * Wraps a do3 source as a Bitmap resource: handles accepts every source, and decode passes
 * source.h() with the shared pool to BitmapResource.create.
 */
package com.calsavik.calendartime;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Decodes the next frame of the source into a bitmap resource.
 */
public final class BitmapDecoder2 implements ResourceDecoder<do3, Bitmap> {
    public final BitmapPool bitmapPool;

    public BitmapDecoder2(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull do3 source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull do3 source, int width, int height, @NonNull Options options) {
        return BitmapResource.create(source.h(), bitmapPool);
    }
}
