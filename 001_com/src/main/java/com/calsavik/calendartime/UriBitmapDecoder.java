/*
 * Turns android.resource URIs into bitmap resources in two steps. The DrawableLoader first loads
 * the URI at the requested width and height, then DrawableToBitmapConverter renders that drawable
 * using the shared BitmapPool. handles gates which URIs reach decode.
 */
package com.calsavik.calendartime;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Decodes {@link Bitmap}s from android.resource {@link android.net.Uri}s by first loading them
 * as {@link Drawable}s.
 */
public class UriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {
  public final DrawableLoader drawableLoader;
  public final BitmapPool bitmapPool;

  public UriBitmapDecoder(DrawableLoader drawableLoader, BitmapPool bitmapPool) {
    this.drawableLoader = drawableLoader;
    this.bitmapPool = bitmapPool;
  }

  @Nullable
  @Override
  public Resource<Bitmap> decode(@NonNull Uri uri, int width, int height,
      @NonNull LoadOptions options) {
    Resource<Drawable> drawableResource = drawableLoader.load(uri, width, height, options);
    // A failed load returns null instead of throwing.
    if (drawableResource == null) {
      return null;
    }
    Drawable drawable = drawableResource.get();
    return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
  }

  @Override
  public boolean handles(@NonNull Uri uri,
      @NonNull LoadOptions options) {
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
  }
}
