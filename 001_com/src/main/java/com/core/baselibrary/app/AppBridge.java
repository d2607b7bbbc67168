/*
 * Single AppProvider implementation that forwards every call to the application object returned by
 * BaseApplication.Companion.getInstance(). It holds no state of its own. Each getter reads its
 * value from that instance at call time, and each setter or action passes its arguments straight
 * through. Before anything is forwarded, every reference-type parameter is checked with Kotlin's
 * Intrinsics.checkNotNullParameter, which throws if a Java caller passes null despite the @NonNull
 * annotation.
 */
package com.core.baselibrary.app;

import com.calsavik.calendartime.AppProvider;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppBridge implements AppProvider{
    /**
     * Shared instance. Callers such as BaseDao use it directly rather than creating their own.
     */
    @NonNull
    public static final AppBridge INSTANCE = new AppBridge();

    @Override
    @NonNull
    public String getToken() {
        // Nothing is cached here, so a token the application changes is seen by the very next
        // call.
        return BaseApplication.Companion.getInstance().getToken();
    }

    @Override
    @NonNull
    public String getSessionId() {
        return BaseApplication.Companion.getInstance().getSessionId();
    }

    @Override
    @NonNull
    public String getDeviceToken() {
        return BaseApplication.Companion.getInstance().getDeviceToken();
    }

    @Override
    @NonNull
    public String getRefreshToken() {
        return BaseApplication.Companion.getInstance().getRefreshToken();
    }

    @Override
    @NonNull
    public String getChannel() {
        return BaseApplication.Companion.getInstance().getChannel();
    }

    @Override
    public void putLabel(@NonNull String key, @NonNull String label) {
        // Both arguments are checked before the application is reached, so a null key or label
        // throws and nothing is stored.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(label, "label");
        BaseApplication.Companion.getInstance().putLabel(key, label);
    }

    @Override
    @NonNull
    public String getUserAgent() {
        return BaseApplication.Companion.getInstance().getUserAgent();
    }

    @Override
    public void saveJson(@NonNull String jsonStr) {
        Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
        BaseApplication.Companion.getInstance().saveJson(jsonStr);
    }

    @Override
    public void reportError(@NonNull String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        BaseApplication.Companion.getInstance().reportError(errorMsg);
    }

    @Override
    @NonNull
    public String getVersionName() {
        return BaseApplication.Companion.getInstance().getVersionName();
    }

    @Override
    public void saveTrainList(@NonNull String trainList) {
        Intrinsics.checkNotNullParameter(trainList, "trainList");
        BaseApplication.Companion.getInstance().saveTrainList(trainList);
    }

    @Override
    @NonNull
    public String getDeviceId() {
        // The interface's getDeviceId is answered by the application's getAppDeviceId, a method
        // with a different name.
        return BaseApplication.Companion.getInstance().getAppDeviceId();
    }

    @Override
    @NonNull
    public String getPackageName() {
        return BaseApplication.Companion.getInstance().getPackageName();
    }

    @Override
    @Nullable
    public String getOptionalToken() {
        // Unlike most getters here, this one is @Nullable and may pass a null from the application
        // straight back, so callers must check the result.
        return BaseApplication.Companion.getInstance().getOptionalToken();
    }

    @Override
    @Nullable
    public String getRegion() {
        return BaseApplication.Companion.getInstance().getRegion();
    }

    @Override
    public void putExtra(@NonNull String name, @NonNull Object value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        // value can be any Object. BaseDao passes whole entity beans here, keyed by their simple
        // class name.
        BaseApplication.Companion.getInstance().putExtra(name, value);
    }

    @Override
    @NonNull
    public String getUserName() {
        return BaseApplication.Companion.getInstance().getUserName();
    }

    @Override
    @Nullable
    public String getLocalizedString(int resId) {
        // resId is forwarded unchanged as an int. BaseDao calls this with the process id and
        // compares the result with a package name.
        return BaseApplication.Companion.getInstance().getLocalizedString(resId);
    }

    @Override
    public void setTimestamp(long value) {
        // A primitive argument cannot be null, so it is forwarded without a check.
        BaseApplication.Companion.getInstance().setTimestamp(value);
    }

    @Override
    public void putCache(@NonNull String key, @NonNull Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        BaseApplication.Companion.getInstance().putCache(key, value);
    }

    @Override
    public void trackEvent(@NonNull String eventId, @NonNull String operate) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(operate, "operate");
        BaseApplication.Companion.getInstance().trackEvent(eventId, operate);
    }

    @Override
    public void storeEncrypted(@NonNull String encoryString) {
        Intrinsics.checkNotNullParameter(encoryString, "encoryString");
        BaseApplication.Companion.getInstance().storeEncrypted(encoryString);
    }

    @Override
    public void clearCache() {
       BaseApplication.Companion.getInstance().clearCache();
    }

    @Override
    @NonNull
    public String getAppName() {
        return BaseApplication.Companion.getInstance().getAppName();
    }

    @Override
    @NonNull
    public String getDeviceModel() {
        return BaseApplication.Companion.getInstance().getDeviceModel();
    }

    @Override
    @NonNull
    public String getOsVersion() {
        return BaseApplication.Companion.getInstance().getOsVersion();
    }

    @Override
    public void showToast(@NonNull String content, int duration) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Only content is checked. duration is a primitive int and is passed through unchanged.
        BaseApplication.Companion.getInstance().showToast(content, duration);
    }

    @Override
    @NonNull
    public Object getConfigValue(@NonNull String key, @NonNull Object defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // The result is whatever the application returns. defaultValue is handed over as is, not
        // applied here.
        return BaseApplication.Companion.getInstance().getConfigValue(key, defaultValue);
    }

    @Override
    @NonNull
    public String getBuildType() {
        return BaseApplication.Companion.getInstance().getBuildType();
    }

    @Override
    @NonNull
    public String getImei() {
        return BaseApplication.Companion.getInstance().getImei();
    }

    @Override
    @NonNull
    public String getMacAddress() {
        return BaseApplication.Companion.getInstance().getMacAddress();
    }

    @Override
    public void setLastActiveTime(long value) {
        // Forwarded unchanged with no check, as with setTimestamp.
        BaseApplication.Companion.getInstance().setLastActiveTime(value);
    }
}
