// Stand-in (stubs/README.md): the Matisse image engine interface, under the app's own package.
package com.calsavik.calendartime;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for the Matisse image picker's image engine (com.zhihu.matisse.engine.ImageEngine), under the method names GlideImageLoader implements. */
public interface ImageEngine {
    boolean isCacheEnabled();

    void loadImage(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadImageWithPlaceholder(Context context, int size, Drawable placeHolder, ImageView imageView, Uri uri);

    void loadImageSized(Context context, int maxWidth, int maxHeight, ImageView imageView, Uri uri);

    void loadImageWithDrawableSize(Context context, int size, Drawable placeHolder, ImageView imageView, Uri uri);
}
