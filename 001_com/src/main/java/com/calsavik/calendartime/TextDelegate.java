package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Map;

public class TextDelegate {
  public final @Nullable LottieAnimationView animationView;
  public final @Nullable LottieDrawable drawable;
  public final Map<String, String> stringCache = new HashMap<>();
  public boolean cacheEnabled = true;

  @VisibleForTesting
  public TextDelegate() {
    animationView = null;
    drawable = null;
  }

  public TextDelegate(LottieAnimationView animationView) {
    this.animationView = animationView;
    this.drawable = null;
  }

  public TextDelegate(LottieDrawable drawable) {
    this.drawable = drawable;
    this.animationView = null;
  }

  /**
   * Override to return your own text.
   * This will only be called one time for each text layer as the text will be cached after.
   */
  public String getText(String text) {
    return text;
  }

  /**
   * Override to return your own text for the given layer; by default delegates to {@link #getText(String)}.
   */
  public String getText(String layerName, String sourceText) {
    return getText(sourceText);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final String getTextInternal(String layerName, String sourceText) {
    if (cacheEnabled && stringCache.containsKey(sourceText)) {
      return stringCache.get(sourceText);
    }
    String res = getText(layerName, sourceText);
    if (cacheEnabled) {
      stringCache.put(sourceText, res);
    }
    return res;
  }

  public final void invalidate() {
    if (animationView != null) {
      animationView.invalidate();
    }
    if (drawable != null) {
      drawable.invalidateSelf();
    }
  }

  /**
   * Clears the text cache but keeps the cache enabled. You would need to call this if you need
   * {@link #getText(String)} to be called throughout the required life of this TextDelegate.
   */
  public void clearCache() {
    stringCache.clear();
    invalidate();
  }

  /**
   * Removes text from the text cache.
   */
  public void removeText(String key) {
    stringCache.remove(key);
    invalidate();
  }

  /**
   * Enables or disables the internal cache.
   * If disabled, getText will be called each time the text is requested.
   *
   * The default value is true.
   */
  public void setCacheEnabled(boolean enabled) {
    cacheEnabled = enabled;
  }

  /**
   * Use this to override the text to set for the given lottie value.
   *
   * If you set text here but don't override getText, then that text will
   * be used no matter what is dynamically set in the animation.
   */
  public void setText(String input, String text) {
    stringCache.put(input, text);
    invalidate();
  }
}
