/*
 * Hosts a gesture crop image view beneath an overlay view, both inflated from one layout, and
 * keeps the two in sync. Aspect ratio changes from the image go to the overlay, and crop rectangle
 * changes from the overlay go back to the image. The overlay takes its styling from the
 * ucrop_UCropView attributes.
 */
package com.calsavik.calendartime.desktop_widget.ui.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.calsavik.calendartime.R;

/**
 * Layout for cropping UI
 */
public class WidgetUCropView extends FrameLayout {

    public final WidgetOverlayView overlayView;

    public GestureCropImageView cropImageView;

    public WidgetUCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetUCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.widget_ucrop_view, this, true);

        cropImageView = findViewById(R.id.image_view_crop_widget);
        overlayView = findViewById(R.id.view_overlay_widget);

        // The styled attributes are read once here and recycled after the overlay has applied
        // them, so they must not be used after this point.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        overlayView.applyStyledAttributes(typedArray);
        typedArray.recycle();

        setupListeners();
    }

    /**
     * Returning false lets child views show their pressed state at once, instead of after the tap
     * delay used inside scrolling containers.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }



    /**
     * Swaps in a new image view. The listeners must be rewired because they were set on the
     * removed instance, and the overlay's current crop rect is copied over. Adding at index 0
     * keeps the image under the overlay.
     */
    public void resetCropImageView() {
        removeView(cropImageView);
        cropImageView = new GestureCropImageView(getContext());
        setupListeners();
        cropImageView.setCropRect(getOverlayView().getCropViewRect());
        addView(cropImageView, 0);
    }

    public final void setupListeners() {
        cropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float aspectRatio) {
                overlayView.setTargetAspectRatio(aspectRatio);
            }
        });
        overlayView.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                cropImageView.setCropRect(cropRect);
            }
        });
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    @NonNull
    public WidgetOverlayView getOverlayView() {
        return overlayView;
    }

}
