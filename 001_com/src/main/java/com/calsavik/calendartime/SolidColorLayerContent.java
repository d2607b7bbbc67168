/*
 * Draws an animation layer that is a single filled rectangle, using the layer model's solid width,
 * height and colour. drawLayer combines the parent alpha, the colour's own alpha and the transform
 * opacity into one paint alpha. It then maps the four rectangle corners through the parent matrix
 * and fills them as a path, so rotation and skew carry through. An optional colour filter comes
 * from a value callback registered through addValueCallback. getBounds reports the same rectangle
 * under the inherited boundsMatrix.
 */
package com.calsavik.calendartime;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class SolidColorLayerContent extends AnimationLayer {
    public final RectF rect = new RectF();
    public final Paint fillPaint = new LayerPaint();
    /**
     * Reused each frame for the four corner points as x,y pairs, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final LayerModel layerModel;

    @Nullable
    public KeyframeTrack<ColorFilter, ColorFilter> colorFilterAnimation;

    public SolidColorLayerContent(AnimatedDrawableHost drawableHost, LayerModel layerModel) {
        super(drawableHost, layerModel);
        this.layerModel = layerModel;
        this.fillPaint.setAlpha(0);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(layerModel.getSolidColor());
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable PropertyValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Only COLOR_FILTER is handled here: a null callback drops the filter track, and any other
        // callback is wrapped as a keyframe track that is read at draw time.
        if (property == LayerProperties.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new CallbackKeyframeTrack<>((PropertyValueCallback<ColorFilter>) callback);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentTransformation) {
        super.getBounds(outBounds, parentMatrix, applyParentTransformation);
        // Replaces whatever the super call wrote, so the reported bounds are the solid rectangle
        // from the origin, mapped through boundsMatrix.
        this.rect.set(0.0F, 0.0F, this.layerModel.getSolidWidth(), this.layerModel.getSolidHeight());
        this.boundsMatrix.mapRect(this.rect);
        outBounds.set(this.rect);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = Color.alpha(this.layerModel.getSolidColor());
        // A fully transparent layer colour skips the opacity, filter and path work entirely.
        if (alpha == 0) {
            return;
        }
        // A missing opacity animation counts as 100, that is, fully opaque.
        int opacity = this.transform.getOpacity() == null ? 100 : (Integer) this.transform.getOpacity().getValue();
        // Each factor is scaled to 0..1 and the factors are multiplied; for example, parentAlpha
        // 255, colour alpha 255 and opacity 50 give 127.5, which is truncated to 127.
        int contentAlpha = (int) ((float) parentAlpha / 255.0F * ((float) alpha / 255.0F * (float) opacity / 100.0F) * 255.0F);
        this.fillPaint.setAlpha(contentAlpha);
        if (this.colorFilterAnimation != null) {
            this.fillPaint.setColorFilter(this.colorFilterAnimation.getValue());
        }

        // Truncation can give 0 even when no factor is zero, for example parentAlpha 1 with
        // opacity 50 gives 0.5, and then nothing is drawn.
        if (contentAlpha > 0) {
            this.points[0] = 0.0F;
            this.points[1] = 0.0F;
            this.points[2] = this.layerModel.getSolidWidth();
            this.points[3] = 0.0F;
            this.points[4] = this.layerModel.getSolidWidth();
            this.points[5] = this.layerModel.getSolidHeight();
            this.points[6] = 0.0F;
            this.points[7] = this.layerModel.getSolidHeight();
            // The corners are moved into canvas space through parentMatrix rather than by
            // transforming the canvas, so the path is built already transformed.
            parentMatrix.mapPoints(this.points);

            this.path.reset();
            this.path.moveTo(this.points[0], this.points[1]);
            this.path.lineTo(this.points[2], this.points[3]);
            this.path.lineTo(this.points[4], this.points[5]);
            this.path.lineTo(this.points[6], this.points[7]);
            this.path.lineTo(this.points[0], this.points[1]);
            this.path.close();
            canvas.drawPath(this.path, this.fillPaint);
        }
    }
}
