package com.core.baselibrary.app;

import com.calsavik.calendartime.AppProvider;
import com.calsavik.calendartime.Intrinsics;
import com.calsavik.calendartime.NonNull2;
import com.calsavik.calendartime.Nullable2;

/**
 * Singleton that forwards every AppProvider call to the BaseApplication instance. It holds no
 * state of its own.
 */
public final class AppBridge implements AppProvider{
    /**
     * Single shared instance; callers use this rather than constructing new bridges.
     */
    @NonNull2
    public static final AppBridge INSTANCE = new AppBridge();

    @Override
    @NonNull2
    public String getToken() {
        // The application instance is looked up on every call, not cached here. The bridge
        // therefore always reaches whichever instance getInstance returns at that moment.
        return BaseApplication.Companion.getInstance().getToken();
    }

    @Override
    @NonNull2
    public String getSessionId() {
        return BaseApplication.Companion.getInstance().getSessionId();
    }

    @Override
    @NonNull2
    public String getDeviceToken() {
        return BaseApplication.Companion.getInstance().getDeviceToken();
    }

    @Override
    @NonNull2
    public String getRefreshToken() {
        return BaseApplication.Companion.getInstance().getRefreshToken();
    }

    @Override
    @NonNull2
    public String getChannel() {
        return BaseApplication.Companion.getInstance().getChannel();
    }

    @Override
    public void putLabel(@NonNull2 String key, @NonNull2 String label) {
        // Both arguments are checked by name before delegating.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(label, "label");
        BaseApplication.Companion.getInstance().putLabel(key, label);
    }

    @Override
    @NonNull2
    public String getUserAgent() {
        return BaseApplication.Companion.getInstance().getUserAgent();
    }

    @Override
    public void saveJson(@NonNull2 String jsonStr) {
        Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
        BaseApplication.Companion.getInstance().saveJson(jsonStr);
    }

    @Override
    public void reportError(@NonNull2 String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        BaseApplication.Companion.getInstance().reportError(errorMsg);
    }

    @Override
    @NonNull2
    public String getVersionName() {
        return BaseApplication.Companion.getInstance().getVersionName();
    }

    @Override
    public void saveTrainList(@NonNull2 String trainList) {
        Intrinsics.checkNotNullParameter(trainList, "trainList");
        BaseApplication.Companion.getInstance().saveTrainList(trainList);
    }

    @Override
    @NonNull2
    public String getDeviceId() {
        return BaseApplication.Companion.getInstance().getAppDeviceId();
    }

    @Override
    @NonNull2
    public String getPackageName() {
        return BaseApplication.Companion.getInstance().getPackageName();
    }

    /**
     * Unlike getToken, this may return null, so callers must handle a missing value.
     */
    @Override
    @Nullable2
    public String getOptionalToken() {
        return BaseApplication.Companion.getInstance().getOptionalToken();
    }

    /**
     * May return null, like getOptionalToken.
     */
    @Override
    @Nullable2
    public String getRegion() {
        return BaseApplication.Companion.getInstance().getRegion();
    }

    /**
     * The value is passed as an Object. BaseDao uses it to hand whole entity beans over under
     * their class simple name.
     */
    @Override
    public void putExtra(@NonNull2 String name, @NonNull2 Object value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        BaseApplication.Companion.getInstance().putExtra(name, value);
    }

    @Override
    @NonNull2
    public String getUserName() {
        return BaseApplication.Companion.getInstance().getUserName();
    }

    @Override
    @Nullable2
    public String getLocalizedString(int resId) {
        // Result may be null. BaseDao calls this with the current process id and treats null as
        // "no match".
        return BaseApplication.Companion.getInstance().getLocalizedString(resId);
    }

    @Override
    public void setTimestamp(long value) {
        // A primitive long needs no null check, unlike the String and Object parameters.
        BaseApplication.Companion.getInstance().setTimestamp(value);
    }

    @Override
    public void putCache(@NonNull2 String key, @NonNull2 Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        BaseApplication.Companion.getInstance().putCache(key, value);
    }

    @Override
    public void trackEvent(@NonNull2 String eventId, @NonNull2 String operate) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(operate, "operate");
        BaseApplication.Companion.getInstance().trackEvent(eventId, operate);
    }

    @Override
    public void storeEncrypted(@NonNull2 String encoryString) {
        Intrinsics.checkNotNullParameter(encoryString, "encoryString");
        BaseApplication.Companion.getInstance().storeEncrypted(encoryString);
    }

    @Override
    public void clearCache() {
       BaseApplication.Companion.getInstance().clearCache();
    }

    @Override
    @NonNull2
    public String getAppName() {
        return BaseApplication.Companion.getInstance().getAppName();
    }

    @Override
    @NonNull2
    public String getDeviceModel() {
        return BaseApplication.Companion.getInstance().getDeviceModel();
    }

    @Override
    @NonNull2
    public String getOsVersion() {
        return BaseApplication.Companion.getInstance().getOsVersion();
    }

    @Override
    public void showToast(@NonNull2 String content, int duration) {
        Intrinsics.checkNotNullParameter(content, "content");
        BaseApplication.Companion.getInstance().showToast(content, duration);
    }

    @Override
    @NonNull2
    public Object getConfigValue(@NonNull2 String key, @NonNull2 Object defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        return BaseApplication.Companion.getInstance().getConfigValue(key, defaultValue);
    }

    @Override
    @NonNull2
    public String getBuildType() {
        return BaseApplication.Companion.getInstance().getBuildType();
    }

    @Override
    @NonNull2
    public String getImei() {
        return BaseApplication.Companion.getInstance().getImei();
    }

    @Override
    @NonNull2
    public String getMacAddress() {
        return BaseApplication.Companion.getInstance().getMacAddress();
    }

    @Override
    public void setLastActiveTime(long value) {
        // Primitive parameter, forwarded without checks.
        BaseApplication.Companion.getInstance().setLastActiveTime(value);
    }
}
