/*
 * Keeps an app context, an id and a key fixed at construction, and holds at most one
 * notification-click listener and one token listener, each replaced by the latest register or
 * setter call. Registering a token listener also hands it any style name and type already waiting
 * in the shared ScheduleStyleState singleton, then clears that state, so a value recorded before
 * any listener existed is delivered once. Bind and unbind report success to their callback at
 * once. Each PushService method returns this, so calls can be chained.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class AuthClient
        implements PushService {
  @NonNull
  public final Context context;
  @NonNull
  public final String appId;
  @NonNull
  public final String appKey;
  /**
   * Null until registerNotificationClickListener or setEventListener runs; the setter also accepts
   * null to drop the listener.
   */
  @Nullable
  public NotificationClickListener eventListener;
  @Override
  @NonNull
  public PushService registerNotificationClickListener(@NonNull NotificationClickListener eventListener) {
    Intrinsics.checkNotNullParameter((Object)eventListener, "eventListener");
    this.eventListener = eventListener;
    return this;
  }
  @Nullable
  public PushTokenListener tokenListener;
  @Override
  @NonNull
  public PushService registerTokenListener(@NonNull PushTokenListener tokenListener) {
    Intrinsics.checkNotNullParameter((Object)tokenListener, "tokenListener");
    this.tokenListener = tokenListener;
    ScheduleStyleState scheduleStyleState = ScheduleStyleState.INSTANCE;
    // Only a non-null type marks a pending value; the name is not checked, so an empty name is
    // still delivered whenever a type is present.
    if (scheduleStyleState.getStyleType() != null) {
      tokenListener.onTokenReceived(scheduleStyleState.getStyleName(),scheduleStyleState.getStyleType());
      // Clearing the pending type makes sure the same token is not delivered again on a later
      // getToken call.
      scheduleStyleState.setStyleName("");
      scheduleStyleState.setStyleType(null);
    }
    return this;
  }
  @Override
  @NonNull
  public PushService setUnbindListener(@NonNull BooleanCallback2 callback) {
    Intrinsics.checkNotNullParameter((Object)callback, "resultListener");
    // Reports true synchronously before returning, so the callback has already run when the call
    // chain continues.
    callback.onResult(true);
    return this;
  }
  @Override
  @NonNull
  public PushService setBindListener(@NonNull BooleanCallback2 callback) {
    Intrinsics.checkNotNullParameter((Object)callback, "resultListener");
    callback.onResult(true);
    return this;
  }
  /**
   * Rejects a null argument before any field is set; the three values stay fixed after this, while
   * both listeners start null.
   */
  public AuthClient(@NonNull Context context, @NonNull String id, @NonNull String key) {
    Intrinsics.checkNotNullParameter((Object)context, "context");
    Intrinsics.checkNotNullParameter((Object)id, "id");
    Intrinsics.checkNotNullParameter((Object)key, "key");
    this.context = context;
    this.appId = id;
    this.appKey = key;
  }
  @NonNull
  public final Context getContext() {
    return this.context;
  }
  @NonNull
  public final String getAppId() {
    return this.appId;
  }
  @NonNull
  public final String getAppKey() {
    return this.appKey;
  }
  @Nullable
  public final NotificationClickListener getEventListener() {
    return this.eventListener;
  }
  public final void setEventListener(@Nullable NotificationClickListener notificationClickListener) {
    this.eventListener = notificationClickListener;
  }
  @Nullable
  public final PushTokenListener getTokenListener() {
    return this.tokenListener;
  }
  public final void setTokenListener(@Nullable PushTokenListener tokenListener) {
    this.tokenListener = tokenListener;
  }
}
