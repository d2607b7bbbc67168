/*
 * Builds typed request options for Drawable results, and every factory-setting path ends in
 * applyFactory. The duration and default paths first build a DrawableFactory through its Builder.
 * Each static method starts from a new DrawableRequestOptions, so none of them changes an existing
 * instance.
 */
package com.calsavik.calendartime;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableRequestOptions extends GenericRequestOptions<DrawableRequestOptions, Drawable> {

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @NonNull
    public DrawableRequestOptions defaultFactory() {
        return builder(new DrawableFactory.Builder());
    }

    @NonNull
    public DrawableRequestOptions duration(int i) {
        // duration(300) runs new Builder(300), then build(), then applyFactory, the same three
        // steps defaultFactory takes with the no-argument Builder.
        return builder(new DrawableFactory.Builder(i));
    }

    @NonNull
    public DrawableRequestOptions builder(@NonNull DrawableFactory.Builder builder) {
        return drawableFactory(builder.build());
    }

    @NonNull
    public DrawableRequestOptions drawableFactory(@NonNull DrawableFactory drawableFactory) {
        return applyFactory(drawableFactory);
    }

    @NonNull
    public static DrawableRequestOptions withFactory(@NonNull RequestFactory<Drawable> requestFactory) {
        return new DrawableRequestOptions().applyFactory(requestFactory);
    }

    @NonNull
    public static DrawableRequestOptions withDefaultFactory() {
        return new DrawableRequestOptions().defaultFactory();
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test runs first, so an options object of another class compares unequal
        // even when its settings match.
        return (obj instanceof DrawableRequestOptions) && super.equals(obj);
    }

    @NonNull
    public static DrawableRequestOptions withDuration(int i2) {
        return new DrawableRequestOptions().duration(i2);
    }

    @NonNull
    public static DrawableRequestOptions withBuilder(@NonNull DrawableFactory.Builder builder) {
        return new DrawableRequestOptions().builder(builder);
    }

    @NonNull
    public static DrawableRequestOptions withDrawableFactory(@NonNull DrawableFactory drawableFactory) {
        return new DrawableRequestOptions().drawableFactory(drawableFactory);
    }
}
