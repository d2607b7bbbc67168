/*
 * Implements ImageEngine by handing every request to Glide, which loads the Uri into the given
 * ImageView for the given Context. loadImage decodes the source as an animated GIF and
 * loadImageSized uses Glide's default decoding; both are resized with fitCenter to fit the bounds
 * and run at high priority. loadImageWithPlaceholder and loadImageWithDrawableSize have identical
 * bodies: they decode a still bitmap, crop it to a size-by-size square and show the placeholder
 * meanwhile.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements ImageEngine {

  @Override
  public boolean isCacheEnabled() {
    // Returns true unconditionally; no Glide cache setting is changed here.
    return true;
  }

  @Override
  public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
    Glide.with(context)
        .asGif()
        .load(uri)
        .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
        .into(imageView);
  }

  @Override
  public void loadImageWithPlaceholder(
      Context context, int size, Drawable placeHolder, ImageView imageView, Uri uri) {
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(new RequestOptions().override(size, size).placeholder(placeHolder).centerCrop())
        .into(imageView);
  }

  @Override
  public void loadImageSized(
      Context context, int maxWidth, int maxHeight, ImageView imageView, Uri uri) {
    Glide.with(context)
        .load(uri)
        .apply(new RequestOptions().override(maxWidth, maxHeight).priority(Priority.HIGH).fitCenter())
        .into(imageView);
  }

  @Override
  public void loadImageWithDrawableSize(
      Context context, int size, Drawable placeHolder, ImageView imageView, Uri uri) {
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(new RequestOptions().override(size, size).placeholder(placeHolder).centerCrop())
        .into(imageView);
  }
}
