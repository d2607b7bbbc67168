/*
 * Turns a decoded Bitmap resource into a BitmapDrawable resource tied to the app's Resources.
 * Every constructor funnels into the Resources one, where Preconditions.checkNotNull rejects a
 * null argument.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Context context) {
        this(context.getResources());
    }


    /**
     * bitmapPool is discarded; only resources is stored.
     */
    @Deprecated
    public BitmapDrawableTranscoder(@NonNull Resources resources, BitmapPool bitmapPool) {
        this(resources);
    }
    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    /**
     * options is not read; the Bitmap resource is handed to LazyBitmapDrawableResource.obtain
     * together with the stored Resources.
     */
    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull LoadOptions options) {
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
