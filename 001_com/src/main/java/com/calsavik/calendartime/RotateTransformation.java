/*
 * Bitmap transformation that rotates each bitmap by a fixed number of degrees through
 * BitmapRotator. Equality, hash and disk cache key all depend only on the degree value, so equal
 * rotations share cache entries.
 */
package com.calsavik.calendartime;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    public static final String ID = "com.bumptech.glide.load.resource.bitmap.Rotate";
    public final int degrees;
    public static final byte[] ID_BYTES = ID.getBytes(Charsets.CHARSET);

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends degrees as 4 big-endian bytes after the ID bytes, so for example 90 and 180 give
        // different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(degrees).array());
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int i, int i2) {
        return BitmapRotator.rotate(bitmap, degrees);
    }

    @Override
    public boolean equals(Object o) {
        return  (o instanceof RotateTransformation) && ((RotateTransformation)  o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return HashCodeUtil.combine(-950519196, HashCodeUtil.hashOf(degrees));
    }
}
