/*
 * Adapts a WebP drawable as a drawable resource: size comes from the drawable, recycling stops it
 * before recycling it, and initializing prepares its first frame for drawing.
 */
package com.calsavik.calendartime;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

public class WebpDrawableResource extends DrawableResource<WebpDrawable> implements Initializable {
    public WebpDrawableResource(WebpDrawable webpDrawable) {
        super(webpDrawable);
    }

    @Override
    public Class<WebpDrawable> getResourceClass() {
        return WebpDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame().prepareToDraw();
    }
}
