/*
 * Receives the avatar bitmap that Glide loads for a share poster and places it in the poster
 * layout, or places a default head icon if the load fails. It then captures the layout as two
 * bitmaps and hands them to ShareHelper. The intRef counter is shared with the code that started
 * the load. Whichever callback runs first, success or failure, claims it, so at most one share
 * happens per counter.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.calsavik.calendartime.databinding.LayoutShareClassScheduleBinding;
import com.calsavik.calendartime.ui.target.ShareHelper;
import com.calsavik.calendartime.utils.ActivityStateUtil;

public final class PosterImageTarget extends CustomTarget<Bitmap> {
    public final LayoutShareClassScheduleBinding binding;
    public final Activity activity;
    /**
     * Shared claim counter, where 0 means no poster has been built for this load yet.
     */
    public final Ref.IntRef intRef;

    public PosterImageTarget(Activity activity, Ref.IntRef intRef, LayoutShareClassScheduleBinding binding) {
        super();
        this.activity = activity;
        this.intRef = intRef;
        this.binding = binding;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Once the activity is no longer alive, nothing is drawn or shared and the counter is left
        // untouched.
        if (!ActivityStateUtil.isActivityAlive(this.activity)) return;

        // Only the first callback builds and shares the poster
        if (this.intRef.element != 0) return;
        this.intRef.element++;

        binding.headImage.setImageBitmap(bitmap);

        BitmapTransforms transforms = BitmapTransforms.INSTANCE;
        // The full root and the posters area are captured separately. The posters-area capture is
        // passed first to shareBitmaps and the root capture second.
        Bitmap bgBitmap = transforms.captureView(binding.rootView, -1);
        Bitmap coverBitmap = transforms.captureView(binding.postersLayout, -1);
        FragmentActivity owner = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        // Sharing needs a FragmentActivity owner. With a plain Activity or a failed capture, the
        // counter stays claimed and nothing is shared.
        if (owner != null && bgBitmap != null && coverBitmap != null) {
            ShareHelper.INSTANCE.shareBitmaps(coverBitmap, bgBitmap, owner);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Follows the same steps as the success path, with the default head icon in place of the
        // loaded avatar.
        super.onLoadFailed(errorDrawable);
        if (!ActivityStateUtil.isActivityAlive(this.activity)) return;

        if (this.intRef.element != 0) return;
        this.intRef.element++;

        binding.headImage.setImageResource(R.mipmap.icon_mine_head);

        BitmapTransforms transforms = BitmapTransforms.INSTANCE;
        Bitmap bgBitmap = transforms.captureView(binding.rootView, -1);
        Bitmap coverBitmap = transforms.captureView(binding.postersLayout, -1);
        FragmentActivity owner = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (owner != null && bgBitmap != null && coverBitmap != null) {
            ShareHelper.INSTANCE.shareBitmaps(coverBitmap, bgBitmap, owner);
        }
    }
}
