package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class AuthClient
        implements PushService {
  @NonNull2
  public final Context context;
  @NonNull2
  public final String appId;
  @NonNull2
  public final String appKey;
  @Nullable2
  public NotificationClickListener eventListener;
  @Override
  @NonNull2
  public PushService registerNotificationClickListener(@NonNull2 NotificationClickListener eventListener) {
    // Throws immediately on null, so the field is never cleared through this method.
    Intrinsics.checkNotNullParameter((Object)eventListener, (String)"eventListener");
    this.eventListener = eventListener;
    return this;
  }
  @Nullable2
  public PushTokenListener tokenListener;
  @Override
  @NonNull2
  public PushService registerTokenListener(@NonNull2 PushTokenListener tokenListener) {
    Intrinsics.checkNotNullParameter((Object)tokenListener, (String)"tokenListener");
    this.tokenListener = tokenListener;
    ScheduleStyleState scheduleStyleState = ScheduleStyleState.INSTANCE;
    // A token that arrived before any listener existed is kept in ScheduleStyleState and handed
    // over here once.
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
  @NonNull2
  public PushService setUnbindListener(@NonNull2 BooleanCallback2 callback) {
    Intrinsics.checkNotNullParameter((Object)callback, (String)"resultListener");
    // Always reports success synchronously and does nothing else.
    callback.onResult(true);
    return this;
  }
  @Override
  @NonNull2
  public PushService setBindListener(@NonNull2 BooleanCallback2 callback) {
    Intrinsics.checkNotNullParameter((Object)callback, (String)"resultListener");
    // Always reports success synchronously; it does not change how tokens are fetched.
    callback.onResult(true);
    return this;
  }
  public AuthClient(@NonNull2 Context context, @NonNull2 String id, @NonNull2 String key) {
    Intrinsics.checkNotNullParameter((Object)context, (String)"context");
    Intrinsics.checkNotNullParameter((Object)id, (String)"id");
    Intrinsics.checkNotNullParameter((Object)key, (String)"key");
    this.context = context;
    this.appId = id;
    this.appKey = key;
  }
  @NonNull2
  public final Context getContext() {
    return this.context;
  }
  @NonNull2
  public final String getAppId() {
    return this.appId;
  }
  @NonNull2
  public final String getAppKey() {
    return this.appKey;
  }
  @Nullable2
  public final NotificationClickListener getEventListener() {
    return this.eventListener;
  }
  public final void setEventListener(@Nullable2 NotificationClickListener notificationClickListener) {
    this.eventListener = notificationClickListener;
  }
  @Nullable2
  public final PushTokenListener getTokenListener() {
    return this.tokenListener;
  }
  public final void setTokenListener(@Nullable2 PushTokenListener tokenListener) {
    this.tokenListener = tokenListener;
  }
}
