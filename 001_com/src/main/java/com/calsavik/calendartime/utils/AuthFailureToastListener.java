/*
 * Wraps a UMAuthListener so that only successful results reach the delegate, while the listener
 * handles failures itself. onComplete is passed through unchanged and onStart is dropped. onError
 * and onCancel both dismiss the loading indicator through LoadingHelper and show the
 * text_auth_failed string as a toast anchored to the stored view. The delegate never hears about a
 * failure or a cancellation.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ToastUtils;
import androidx.annotation.Nullable;

import java.util.Map;

public final class AuthFailureToastListener implements UMAuthListener {
    public final UMAuthListener delegate;
    public final Context context;
    public final View view;

    /**
     * The context must be an Activity, because onError and onCancel cast it without a check. The
     * view is the anchor for the failure toast.
     */
    public AuthFailureToastListener(UMAuthListener delegate, Context context, View view) {
        this.delegate = delegate;
        this.context = context;
        this.view = view;
    }

    /**
     * Empty body, so the delegate never learns that authorization started.
     */
    @Override
    public void onStart(@Nullable SHARE_MEDIA platform) {}

    @Override
    public void onComplete(@Nullable SHARE_MEDIA platform, int status, @Nullable Map<String, String> data) {
        delegate.onComplete(platform, status, data);
    }

    @Override
    public void onError(@Nullable SHARE_MEDIA platform, int status, @Nullable Throwable error) {
        // The loading indicator is dismissed before the toast, so it does not stay on screen after
        // a failure.
        LoadingHelper.dismissLoading();
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        String string = ((Activity) context).getString(R.string.text_auth_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastUtils.INSTANCE.showAnchoredToast(string, view, 0);
    }

    @Override
    public void onCancel(@Nullable SHARE_MEDIA platform, int status) {
        // A cancellation is shown to the user exactly like a failure, with the same text and the
        // same anchor.
        LoadingHelper.dismissLoading();
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        String string = ((Activity) context).getString(R.string.text_auth_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastUtils.INSTANCE.showAnchoredToast(string, view, 0);
    }
}
