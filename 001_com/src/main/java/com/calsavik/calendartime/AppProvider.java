/*
 * Unless overridden, the String getters return an empty string, except getLocalizedString,
 * getOptionalToken, getProcessNameByPid and getRegion, which return null. The two Object lookups
 * return the default the caller passed, and every void method does nothing. An implementation
 * therefore needs to override only the members it actually supplies, and callers must cope with
 * empty or null answers from the rest.
 */
package com.calsavik.calendartime;

/**
 * What the base library asks of the app. AppDataBridge answers it for the app, and AppBridge is the
 * library's facade that forwards through BaseApplication; each side overrides its own names, so every
 * method has a neutral default.
 */
public interface AppProvider {
    /**
     * By default the caller's defaultValue comes straight back, so every key looks unset. For
     * example, getConfigValue("x", 5) returns 5 until an implementation overrides it; getSpValue
     * behaves the same way.
     */
    default Object getConfigValue(String key, Object defaultValue) { return defaultValue; }
    default Object getSpValue(String key, Object defaultValue) { return defaultValue; }
    default String getAnalyticsId() { return ""; }
    default String getAppConfigValue() { return ""; }
    default String getAppName() { return ""; }
    default String getBdDid() { return ""; }
    default String getBuildType() { return ""; }
    default String getChannel() { return ""; }
    default String getChannelName() { return ""; }
    default String getCloseCalendarIds() { return ""; }
    default String getDeviceId() { return ""; }
    default String getDeviceModel() { return ""; }
    default String getDeviceToken() { return ""; }
    default String getDistinctAccountId() { return ""; }
    default String getDistinctChannelName() { return ""; }
    default String getExtraDeviceId() { return ""; }
    default String getFlavor() { return ""; }
    default String getImei() { return ""; }
    default String getLocalPayOrder() { return ""; }
    /**
     * This default returns null rather than empty text, so callers must check for null before
     * showing the result.
     */
    default String getLocalizedString(int resId) { return null; }
    default String getMacAddress() { return ""; }
    default String getOptionalToken() { return null; }
    default String getOsVersion() { return ""; }
    default String getPackageName() { return ""; }
    default String getPhoneModel() { return ""; }
    /**
     * By default this is null for every pid, so a caller cannot tell an unknown process from an
     * implementation that does not override it.
     */
    default String getProcessNameByPid(int pid) { return null; }
    default String getPushToken() { return ""; }
    default String getRefreshToken() { return ""; }
    default String getRegion() { return null; }
    default String getSessionId() { return ""; }
    default String getSignValue() { return ""; }
    default String getToken() { return ""; }
    default String getUmengId() { return ""; }
    default String getUserAgent() { return ""; }
    default String getUserName() { return ""; }
    default String getVersionName() { return ""; }
    /**
     * All void hooks from here on are empty by default. A call through an implementation that does
     * not override one drops the value or event without any error.
     */
    default void clearCache() { }
    default void notifyDataChanged(String name, Object value) { }
    default void putCache(String key, Object value) { }
    default void putExtra(String name, Object value) { }
    default void putLabel(String key, String label) { }
    default void putSpValue(String key, Object value) { }
    default void recordOperate(String eventId, String operate) { }
    default void reportError(String errorMsg) { }
    default void reportEvent(String key, String label) { }
    default void reportSqlCrash(String errorMsg) { }
    default void runUploadTask() { }
    default void saveApiData(String encoryString) { }
    default void saveJson(String jsonStr) { }
    default void saveLastSyncTime(long lastSyncTimeMillis) { }
    default void saveTrainList(String trainList) { }
    default void saveUserInfo(String jsonStr) { }
    default void setLastActiveTime(long value) { }
    default void setTimestamp(long value) { }
    default void showToast(String content, int duration) { }
    default void storeEncrypted(String encoryString) { }
    default void trackEvent(String eventId, String operate) { }
    default void updateActiveTime(long firstUserActiveMillis) { }
    default void uploadErrorLog(String content, int urlType) { }
}
