/*
 * Immutable description of a shape fill: a name, a fill rule, optional color and opacity
 * animations, and a hidden flag. toContent turns it into a ShapeFillContent for the given drawable
 * and layer, which is handed this object itself.
 */
package com.calsavik.calendartime;

import android.graphics.Path;

import androidx.annotation.Nullable;

public class ShapeFill2 implements ShapeContent {
  public final String name;
  public final boolean fillEnabled;
  public final Path.FillType fillType;
  /**
   * Both color and opacity may be null, so readers must handle their absence.
   */
  @Nullable public final ColorValue color;
  @Nullable
  public final AnimatableGradientStops opacity;
  public final boolean hidden;

  public ShapeFill2(
      String name,
      boolean fillEnabled,
      Path.FillType fillType,
      @Nullable ColorValue color,
      @Nullable AnimatableGradientStops opacity,
      boolean hidden) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  @Override
  public DrawContent toContent(AnimatedDrawable drawable, AnimationComposition composition, AnimationLayer layer) {
    return new ShapeFillContent(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  @Nullable
  public ColorValue getColor() {
    return color;
  }

  @Nullable
  public AnimatableGradientStops getOpacity() {
    return opacity;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public String toString() {
    return "ShapeFill{color=, fillEnabled=" + fillEnabled
        + "}";
  }
}
