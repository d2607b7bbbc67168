/*
 * Bitmap pool that keeps nothing: its maximum size is zero, its memory and sizing calls do
 * nothing, and every request allocates a new bitmap.
 */
package com.calsavik.calendartime;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class NoOpBitmapPool implements BitmapPool {
    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void setSizeMultiplier(float multiplier) {
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is recycled at once instead of kept, so callers must not use it after put.
        bitmap.recycle();
    }

    @Override
    @NonNull
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    @NonNull
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return createBitmap(width, height, config);
    }
}
