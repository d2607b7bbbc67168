/*
 * Relays the four UMShareListener events (start, result, error and cancel) to the listener given
 * at construction, passing the platform and the throwable through untouched. Each callback checks
 * the delegate for null first. Wrapping a null listener therefore gives a listener that ignores
 * every event, rather than one that throws NullPointerException.
 */
package com.calsavik.calendartime.utils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import androidx.annotation.Nullable;

public final class NullSafeShareListenerThree implements UMShareListener {

    public final UMShareListener delegate;

    /**
     * A null listener is allowed and turns every callback into a no-op.
     */
    public NullSafeShareListenerThree(UMShareListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onStart(@Nullable SHARE_MEDIA platform) {
        UMShareListener listener = this.delegate;
        if (listener != null) {
            listener.onStart(platform);
        }
    }

    @Override
    public void onResult(@Nullable SHARE_MEDIA platform) {
        UMShareListener listener = this.delegate;
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    @Override
    public void onError(@Nullable SHARE_MEDIA platform, @Nullable Throwable other) {
        UMShareListener listener = this.delegate;
        if (listener != null) {
            listener.onError(platform, other);
        }
    }

    @Override
    public void onCancel(@Nullable SHARE_MEDIA platform) {
        UMShareListener listener = this.delegate;
        if (listener != null) {
            listener.onCancel(platform);
        }
    }
}
