/*
 * Sits between the share SDK and an optional caller listener, forwarding all four share events and
 * surfacing failures as a toast. Each callback null-checks the delegate before calling it. onError
 * additionally needs the context to be an Activity and the throwable to have a non-empty message.
 * It then toasts the text_notinstall_app string or the raw message on the window's decor view.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ToastUtils;
import androidx.annotation.Nullable;
import kotlin.text.StringsKt;

public final class ShareErrorToastListenerTwo implements UMShareListener {
    public final UMShareListener delegate;
    public final Context context;

    /**
     * The delegate may be null. Only an Activity context lets onError show a toast, because any
     * other Context is filtered out.
     */
    public ShareErrorToastListenerTwo(UMShareListener delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void onStart(@Nullable SHARE_MEDIA platform) {
        UMShareListener listener = delegate;
        if (listener != null) {
            listener.onStart(platform);
        }
    }

    @Override
    public void onResult(@Nullable SHARE_MEDIA platform) {
        UMShareListener listener = delegate;
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    @Override
    public void onError(@Nullable SHARE_MEDIA platform, @Nullable Throwable error) {
        // The caller's listener is informed first, even if a toast is then skipped.
        UMShareListener listener = delegate;
        if (listener != null) {
            listener.onError(platform, error);
        }
        // Using instanceof keeps a non-Activity context from throwing on the cast; it just yields
        // null and an early return.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || error == null) {
            return;
        }
        // A null or empty message returns early, so a throwable with no text leads to no toast at
        // all.
        String message = error.getMessage();
        if (message == null || message.length() == 0) {
            return;
        }
        // A missing target app is reported through the error message
        if (StringsKt.contains(message, "没有安装应用", false)) {
            // The message contains the marker text, checked case-sensitively. The app's own
            // not-installed string is shown, after a non-null assertion on the resource lookup.
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String string = activity.getString(R.string.text_notinstall_app);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(string, decorView, 1);
        } else {
            // Every other message is shown unchanged, anchored to the activity's decor view.
            ToastUtils toastUtils2 = ToastUtils.INSTANCE;
            View decorView2 = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView2, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(message, decorView2, 1);
        }
    }

    @Override
    public void onCancel(@Nullable SHARE_MEDIA platform) {
        UMShareListener listener = delegate;
        if (listener != null) {
            listener.onCancel(platform);
        }
    }
}
