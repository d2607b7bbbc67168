/*
 * A fluent loading contract in which each load method takes one kind of image source, which may be
 * null, and returns a T. @CheckResult flags callers that ignore that returned value.
 */
package com.calsavik.calendartime;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

public interface ImageRequestBuilder<T> {

    /**
     * The id may name a drawable or a raw resource, as its two resource annotations allow.
     */
    @CheckResult
    @NonNull
    T loadResource(@DrawableRes @Nullable @RawRes Integer resourceId);

    @CheckResult
    @NonNull
    T loadString(@Nullable String model);

    @CheckResult
    @NonNull
    T loadObject(@Nullable Object model);

    @CheckResult
    @NonNull
    T loadUri(@Nullable Uri uri);

    @CheckResult
    @NonNull
    T loadFile(@Nullable File file);

    @CheckResult
    @NonNull
    T loadDrawable(@Nullable Drawable drawable);

    @CheckResult
    @NonNull
    T loadBitmap(@Nullable Bitmap bitmap);

    @CheckResult
    @NonNull
    T loadBytes(@Nullable byte[] data);

    /**
     * Deprecated, and unlike the other methods it makes no non-null promise about its result.
     */
    @Deprecated
    @CheckResult
    T loadUrl(@Nullable URL url);
}
