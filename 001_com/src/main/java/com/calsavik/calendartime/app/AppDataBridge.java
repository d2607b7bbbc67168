/*
 * Supplies app-level values and actions to code that sees only the AppProvider interface. Most
 * getters pass values through from AppConstants, SpManager or device helpers, and several of them
 * return "" where the source may give null or throw. The writing paths share the SpManager store.
 * saveApiData either records per-API modification times or, on "err", clears the cached remote
 * data. notifyDataChanged broadcasts through UpdateDataReceiver, cleaning expired alarms first for
 * most ScheduleModel changes. uploadDeviceData and updateActiveTime both send a map through
 * ZhttpIntegral.uploadUserData, passing channel name, package name and app channel first.
 */
package com.calsavik.calendartime.app;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.ZhttpIntegral;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.core.baselibrary.app.BaseAppConfig;
import com.umeng.commonsdk.utils.UMUtils;
import com.calsavik.calendartime.AppProvider;
import com.calsavik.calendartime.Analytics;
import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.CommonExtKt;
import com.calsavik.calendartime.DeviceUtils;
import com.calsavik.calendartime.DeviceUtils;
import com.calsavik.calendartime.R;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.ApkInfoUtils;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.UserSessionHelper;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.RingtoneService;
import com.calsavik.calendartime.ui.main.MainUtil;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.utils.SpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class AppDataBridge implements AppProvider {
    public static final int $stable = 0;

    /**
     * Collects three identifiers into an insertion-ordered map and uploads them. Only androidId is
     * replaced with "" when null; oaid and bdDid are sent as returned. runUploadTask calls this on
     * a background thread.
     */
    public static void uploadDeviceData() {
        String oaid = MainUtil.INSTANCE.getOaid();
        String androidId = DeviceUtils.getDeviceId(ZjzyApplication.INSTANCE.getContext());
        if (androidId == null) {
            androidId = "";
        }
        String bddid = BaseAppConfig.provider.getBdDid();
        Map<String, Object> mapOf = new LinkedHashMap<>();
        mapOf.put("oaid",oaid);
        mapOf.put("androidId",androidId);
        mapOf.put("bdDid",bddid);
        ZhttpIntegral.INSTANCE.uploadUserData(AppConstants.Companion.getChannelName(),AppConstants.Companion.getPackageName(),AppConstants.Companion.getAppChannel(),mapOf);
    }

    @Override
    public String getSignValue() {
        return ZjzyApplication.INSTANCE.getContext().getString(R.string.sign_value);
    }

    @Override
    public String getPhoneModel() {
        return Build.MODEL;
    }

    @Override
    public String getVersionName() {
        return CommonExtKt.getVersionName(ZjzyApplication.INSTANCE.getContext());
    }

    /**
     * A non-blank "TestBddit" value overrides the stored "bdDid". Blank means empty or whitespace
     * only, and in that case the stored value, or "", is returned.
     */
    @Override
    public String getBdDid() {
        SpManager spManager = SpManager.INSTANCE;
        String testBdDid = spManager.getCommStringValue("TestBddit", "");
        if (StringsKt.isBlank(testBdDid)) {
            return spManager.getCommStringValue("bdDid", "");
        }
        return testBdDid;
    }

    @Override
    public String getUmengId() {
        // Any exception from the ID lookup yields "", the same result as a null ID.
        try {
            String uMId = UMUtils.getUMId(ZjzyApplication.INSTANCE.getContext());
            return uMId == null ? "" : uMId;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getPackageName() {
        return AppConstants.Companion.getPackageName();
    }

    @Override
    public String getExtraDeviceId() {
        return DeviceInfoHelper.INSTANCE.getExtraDeviceId();
    }

    @Override
    public String getFlavor() {
        return AppConstants.Companion.getAppChannel();
    }

    @Override
    public String getAppConfigValue() {
        ZjzyApplication.Companion codeCompanion = ZjzyApplication.INSTANCE;
        // Returns the first meta-data value from the map's values. Kotlin's first throws
        // NoSuchElementException when the map is empty.
        return  CollectionsKt.first(ApkInfoUtils.getApkMetaDataMap(codeCompanion.getContext()).values());
    }

    @Override
    public String getAnalyticsId() {
        return Analytics.INSTANCE.getAnalyticsId();
    }

    @Override
    public String getCloseCalendarIds() {
        return SpManager.INSTANCE.getSystemCalendarCloseIds();
    }

    @Override
    public String getDeviceId() {
        String deviceId = CommonExtKt.getDeviceId(ZjzyApplication.INSTANCE.getContext());
        return deviceId == null ? "" : deviceId;
    }

    @Override
    public String getDistinctAccountId() {
        return SpManager.INSTANCE.getCommStringValue("distinctAccountId", "");
    }

    @Override
    public String getDistinctChannelName() {
        return SpManager.INSTANCE.getCommStringValue("distinctChannelName", "");
    }

    @Override
    public String getChannelName() {
        return AppConstants.Companion.getChannelName();
    }

    @Override
    public Object getSpValue(String key, Object defaultValue) {
        return SpManager.INSTANCE.get(key, defaultValue);
    }

    @Override
    public String getLocalPayOrder() {
        return SpManager.INSTANCE.getCommStringValue("key_local_pay_order", "");
    }

    @Override
    public String getPushToken() {
        return SpManager.INSTANCE.getCommStringValue("push_token", "");
    }

    @Override
    public void notifyDataChanged(String name, Object value) {
        ScheduleModel scheduleModel;
        // When name is "ScheduleModel", a non-ScheduleModel value is treated as update type -1.
        // Update type 1 returns early, with no alarm cleanup and no broadcast. Any other type, for
        // example 2 or -1, first cleans expired alarms and then broadcasts. For any other name the
        // method only broadcasts.
        if ("ScheduleModel".equals(name)) {
            if (value instanceof ScheduleModel) {
                scheduleModel = (ScheduleModel) value;
            } else {
                scheduleModel = null;
            }
            if (CollectionsKt.listOf(1).contains(scheduleModel != null ? scheduleModel.getUpdateType() : -1)) {
                return;
            }
            RingtoneService.Companion.cleanExpiredAlarms();
        }
        UpdateDataReceiver.Companion.notifyDataChanged();
    }

    @Override
    public void putSpValue(String key, Object value) {
        SpManager.INSTANCE.putValue(key, value);
    }

    @Override
    public void reportEvent(String key, String label) {
        Analytics.INSTANCE.onEvent(key, label);
    }

    @Override
    public void recordOperate(String eventId, String operate) {
        Analytics.INSTANCE.onEvent(eventId, operate);
    }

    @Override
    public void saveLastSyncTime(long lastSyncTimeMillis) {
        SpUtils.put(SpUtils.KEY_SYNC_TIME, lastSyncTimeMillis);
        // The registration-time report runs only after the new sync time has been stored.
        UserSessionHelper.INSTANCE.reportRegistrationTime();
    }

    @Override
    public void reportSqlCrash(String errorMsg) {
        Analytics.INSTANCE.onEvent("sqlCrash", errorMsg);
    }

    @Override
    public String getProcessNameByPid(int pid) {
        // "activity" is the Context.ACTIVITY_SERVICE key. A null manager or a null process list
        // becomes an empty iteration, so the method returns null when no process with this pid is
        // found.
        Object systemService = ZjzyApplication.INSTANCE.getContext().getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> arrayList = null;
        ActivityManager activityManager = (ActivityManager) systemService;
        if (activityManager != null) {
            arrayList = activityManager.getRunningAppProcesses();
        }
        Iterable<ActivityManager.RunningAppProcessInfo> iterable = arrayList;
        if (iterable == null) {
            iterable = new ArrayList<>();
        }
        for (ActivityManager.RunningAppProcessInfo next : iterable) {
            if (next.pid == pid) {
                return next.processName;
            }
        }
        return null;
    }

    @Override
    public void runUploadTask() {
        // Moves the network upload off the calling thread.
        ThreadUtils.INSTANCE.runInBackground(() -> uploadDeviceData());
    }

    @Override
    public void saveApiData(String encoryString) {
        try {
            // "err" marks a failed fetch: clear the cached remote data
            if ("err".equals(encoryString)) {
                SpManager.INSTANCE.setCommString("VipActionData", "");
                SpManager.INSTANCE.setCommString("ConfigParams", "");
                TimeUtils companion = TimeUtils.INSTANCE;
                // yearValue stays 0 if the year cannot be formatted or parsed. For a parsed year
                // N, the holiday keys for N, N+1 and N-1 are cleared. In the fallback case the
                // keys for 1 and -1 are cleared instead.
                int yearValue = 0;
                String year = companion.formatTime(System.currentTimeMillis(), "yyyy");
                if (year != null) {
                    Integer parsedYear = StringsKt.toIntOrNull(year);
                    if (parsedYear != null) {
                        yearValue = parsedYear;
                    }
                }
                SpManager.INSTANCE.setCommString("HolidayRestDay_" + year, "");
                SpManager.INSTANCE.setCommString("HolidayRestDay_" + (yearValue + 1), "");
                SpManager.INSTANCE.setCommString("HolidayRestDay_" + (yearValue - 1), "");
                SpManager.INSTANCE.setCommString("apiStickerList", "");
            } else {
                // The decoded text is stored and parsed only when it is non-empty and not "[]". It
                // is expected to be a JSON array of objects carrying apiPath and lastModify.
                String decrypted = CommonExtKt.decodeString(encoryString, false);
                if (decrypted.length() > 0 && !"[]".equals(decrypted)) {
                    SpManager.INSTANCE.setCommString("api_data_desc", decrypted);
                    JSONArray jSONArray = new JSONArray(decrypted);
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // optString returns "" for a missing key, so an entry without apiPath
                        // falls to the default branch and is ignored.
                        String apiPath = jSONObject.optString("apiPath");
                        String lastModify = jSONObject.optString("lastModify");
                        if (apiPath != null) {
                            switch (apiPath) {
                                case "calendar":
                                    SpManager.INSTANCE.setCommString("api_data_calendar", lastModify);
                                    break;
                                case "parameters":
                                    SpManager.INSTANCE.setCommString("api_data_parameters", lastModify);
                                    break;
                                case "stickerList":
                                    SpManager.INSTANCE.setCommString("api_data_stickerList", lastModify);
                                    break;
                                case "section":
                                    // The "section" entry is stored under the api_data_adlist key,
                                    // not under a key named after its path.
                                    SpManager.INSTANCE.setCommString("api_data_adlist", lastModify);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Rethrows the JSONException unchecked, because the overridden method cannot declare
            // it. sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getBuildType() {
        return AppConstants.debugMode ? "DEBUG" : "RELEASE";
    }

    @Override
    public void saveTrainList(String trainList) {
        // Kotlin's split with limit 0 applies no limit, so "a,b,c" becomes three prices. An empty
        // string gives a single empty element.
        VipProxy.INSTANCE.setChosenPrices(StringsKt.split(trainList,new String[]{","}, false, 0));
    }

    @Override
    public void uploadErrorLog(String content, int urlType) {
        ZhttpIntegral.INSTANCE.uploadError2DDByUrlType(content, urlType);
    }

    @Override
    public void updateActiveTime(long firstUserActiveMillis) {
        boolean shouldUpload;
        SpManager spManager = SpManager.INSTANCE;
        long firstInstallTime = spManager.getFirstInstallTime();
        // An upload needs a non-zero install time, and then either a zero argument, or no account
        // change with an install time earlier than the argument. For example, install 1000 and
        // active 2000 with no account change uploads activeTime 1000. The uploaded value is always
        // the install time, never the argument.
        if (firstInstallTime != 0 && (!spManager.getCommonBool("key_change_account") && firstInstallTime < firstUserActiveMillis || firstUserActiveMillis == 0)) {
            shouldUpload = true;
        } else {
            shouldUpload = false;
        }
        if (shouldUpload) {
            Map<String, Object> mapOf = new LinkedHashMap<>();
            mapOf.put("activeTime",Long.valueOf(firstInstallTime));
            ZhttpIntegral.INSTANCE.uploadUserData(AppConstants.Companion.getChannelName(),AppConstants.Companion.getPackageName(),AppConstants.Companion.getAppChannel(),mapOf);
        }
        Log.i("ZjConfig", "updateActiveTime " + firstUserActiveMillis);
    }

    @Override
    public void saveUserInfo(String jsonStr) {
        // Nothing is saved when parseJson returns null.
        UserInfoBean userInfo = UserInfoBean.parseJson(jsonStr);
        if (userInfo != null) {
            SpManager.INSTANCE.updateWechatRemindSuccess(userInfo);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
