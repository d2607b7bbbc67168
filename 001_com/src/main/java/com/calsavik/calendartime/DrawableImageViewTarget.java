/*
 * Adapts an ImageView target to Drawable resources. Each resource the base class delivers goes
 * straight into setImageDrawable.
 */
package com.calsavik.calendartime;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableImageViewTarget extends ImageViewResourceTarget<Drawable> {
    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Deprecated
    public DrawableImageViewTarget(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    @Override
    public void setResource(@Nullable Drawable resource) {
        // A null resource clears the image shown by the view.
        this.view.setImageDrawable(resource);
    }
}
