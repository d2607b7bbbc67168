/*
 * Saves a BitmapDrawable by taking out its Bitmap and passing it to a Bitmap encoder, so drawables
 * and plain bitmaps share one encoding path. The encode strategy comes from that same encoder, and
 * the pool is kept only to build the wrapper resource.
 */
package com.calsavik.calendartime;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
    public final BitmapPool bitmapPool;
    public final ResourceEncoder<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> bitmapEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    @NonNull
    public EncodeStrategy getEncodeStrategy(@NonNull LoadOptions options) {
        return bitmapEncoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(@NonNull Resource<BitmapDrawable> data, @NonNull File file,
            @NonNull LoadOptions options) {
        // Each call wraps the drawable's bitmap in a new BitmapResource that is paired with the
        // shared pool.
        return bitmapEncoder.encode(
                new BitmapResource(data.get().getBitmap(), bitmapPool), file, options);
    }
}
