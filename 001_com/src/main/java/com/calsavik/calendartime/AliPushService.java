/*
 * Adapts the Alibaba cloud push SDK to the PushService interface by keeping a context plus the
 * notification-click and token listeners, and each registration method returns this same instance
 * so calls can be chained. Registering a token listener stores it and then calls fetchDeviceToken,
 * which reports the SDK device id only while the shared ScheduleStyleState singleton holds a
 * pending style type. After a report, that pending state is cleared. The bind and unbind listener
 * methods only null-check their argument and return.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * SubTitle: 阿里推送
 */
public final class AliPushService implements PushService {

    @NonNull
    public Context context;

    @Nullable
    public NotificationClickListener notificationClickListener;

    @Nullable
    public PushTokenListener tokenListener;

    public AliPushService(@NonNull Context context) {
        // The Kotlin intrinsic throws if context is null, so the field starts non-null.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @NonNull
    @Override
    public PushService registerTokenListener(@NonNull PushTokenListener tokenListener) {
        Intrinsics.checkNotNullParameter(tokenListener, "tokenListener");
        // The listener is kept even when fetchDeviceToken reports nothing, because no style type
        // is pending.
        this.tokenListener = tokenListener;
        fetchDeviceToken(tokenListener);
        return this;
    }

    @NonNull
    @Override
    public PushService setBindListener(@NonNull BooleanCallback2 resultListener) {
        Intrinsics.checkNotNullParameter(resultListener, "resultListener");
        return this;
    }

    @NonNull
    @Override
    public PushService setUnbindListener(@NonNull BooleanCallback2 resultListener) {
        Intrinsics.checkNotNullParameter(resultListener, "resultListener");
        return this;
    }

    @NonNull
    @Override
    public PushService registerNotificationClickListener(@NonNull NotificationClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Logs under the shared "PushService" tag, tagged "ali" to identify this implementation.
        Log.d("PushService", "registerNotificationClickListener: ali");
        notificationClickListener = listener;
        return this;
    }

    @NonNull
    public final Context getContext() {
        return context;
    }

    @Nullable
    public final NotificationClickListener getNotificationClickListener() {
        return notificationClickListener;
    }

    @Nullable
    public final PushTokenListener getTokenListener() {
        return tokenListener;
    }

    // Reports the device id once a token type is pending, then clears it
    public final void fetchDeviceToken(@NonNull PushTokenListener tokenListener) {
        Intrinsics.checkNotNullParameter(tokenListener, "tokenListener");
        CloudPushService mPushService = PushServiceFactory.getCloudPushService();
        ScheduleStyleState state = ScheduleStyleState.INSTANCE;
        // Nothing is reported while no token is pending (no pending type).
        if (state.getStyleType() != null) {
            tokenListener.onTokenReceived(mPushService.getDeviceId(), state.getStyleType());
            // Clearing both name and type means a second call reports nothing until a new style
            // type is set. For example, two registrations in a row give one callback, not two.
            state.setStyleName("");
            state.setStyleType(null);
        }
    }

    public final void setContext(@NonNull Context context) {
        // "<set-?>" is the parameter name Kotlin uses for property setters; a null context throws
        // here.
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setNotificationClickListener(@Nullable NotificationClickListener notificationClickListener) {
        this.notificationClickListener = notificationClickListener;
    }

    public final void setTokenListener(@Nullable PushTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }


}
