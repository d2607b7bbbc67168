/*
 * Passes every UMAuthListener callback unchanged to the wrapped listener, with the same platform,
 * status and data or error arguments. It adds no behaviour of its own.
 */
package com.calsavik.calendartime.utils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import androidx.annotation.Nullable;

import java.util.Map;

public final class DelegatingAuthListener implements UMAuthListener {
    public final UMAuthListener delegate;

    /**
     * The listener must be non-null, because every callback dereferences it without a check.
     */
    public DelegatingAuthListener(UMAuthListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onStart(@Nullable SHARE_MEDIA platform) {
        delegate.onStart(platform);
    }

    @Override
    public void onComplete(@Nullable SHARE_MEDIA platform, int status, @Nullable Map<String, String> data) {
        delegate.onComplete(platform, status, data);
    }

    @Override
    public void onError(@Nullable SHARE_MEDIA platform, int status, @Nullable Throwable error) {
        delegate.onError(platform, status, error);
    }

    @Override
    public void onCancel(@Nullable SHARE_MEDIA platform, int status) {
        delegate.onCancel(platform, status);
    }
}
