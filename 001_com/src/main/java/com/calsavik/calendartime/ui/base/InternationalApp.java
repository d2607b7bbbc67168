/*
 * Default set of region-dependent behaviours: titles, music names, birthday visibility and how
 * help pages open. The En and Jp variants override them per region. Most methods return fixed
 * Chinese text or pass their input through unchanged. The feedback and customer-service paths
 * gather user, token, app-version and device values and append them in insertion order as query
 * parameters of a web address. That address goes to the common web screen through an
 * ActionResponder route. Feedback runs in three stages: openFeedback shows a loading indicator,
 * openFeedbackPage collects the values, and openFeedbackWebPage builds the address and hides the
 * indicator.
 */
package com.calsavik.calendartime.ui.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.app.modelintegral.data.bean.UserToken;
import com.core.baselibrary.app.DeviceIdProvider;
import android.util.Log;
import com.umeng.commonsdk.utils.UMUtils;
import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.CommonExtKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.Internationalization;
import com.calsavik.calendartime.Region;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.mine.ContactUsFragment;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.webview.CommonWebFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@StabilityInferred(parameters = 0)
@SourceDebugExtension(value = {"SMAP\nInternationalApp.kt\nKotlin\n*S Kotlin\n*F\n+ 1 InternationalApp.kt\ncom/zjzy/calendartime/ui/base/InternationalApp\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,175:1\n1#2:176\n215#3,2:177\n215#3,2:179\n*S KotlinDebug\n*F\n+ 1 InternationalApp.kt\ncom/zjzy/calendartime/ui/base/InternationalApp\n*L\n108#1:177,2\n59#1:179,2\n*E\n"})
public class InternationalApp {

    public static final  int $stable = 0;

    public InternationalApp() {
    }

    // The base version ignores the model and returns the caller's default unchanged.
    public boolean shouldShowBirthday(@NonNull BirthScheduleModel birthDayModel, boolean defaultVal) {
        Intrinsics.checkNotNullParameter(birthDayModel, "birthDayModel");
        return defaultVal;
    }

    public void openContactUs(@NonNull FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ContainerActivity.Companion.startFragment(activity, ContactUsFragment.class, null);
    }

    // Formats the lesson number into a string resource through the application context, so the
    // text follows the app's resources.
    public  String getLessonTitle(int lesson) {
        String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_section_one,String.valueOf(lesson));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public  String getFaqTitle() {
        return "常见问题";
    }

    public  String getMusicFullName(@NonNull String music) {
        Intrinsics.checkNotNullParameter(music, "music");
        return music;
    }

    public  String getMusicShortName(@NonNull String music) {
        Intrinsics.checkNotNullParameter(music, "music");
        return music;
    }

    public  String getNewbieHelpTitle() {
        return "新手帮助";
    }

    // Drops the first character of the week name and puts a fixed word in front, so "abc" becomes
    // that word plus "bc". An empty string throws StringIndexOutOfBoundsException.
    public  String getWeekTitle(@NonNull String week) {
        Intrinsics.checkNotNullParameter(week, "week");
        String substring = week.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return "星期" + substring;
    }

    public void openFeedback(@NonNull FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The indicator shown here is dismissed only in openFeedbackWebPage, once the parameters
        // have been gathered.
        LoadingHelper.showLoading(activity);
        ThreadUtils.runOnUiThread(
                () -> openFeedbackPage(activity));
    }

    // Static so the lambdas can call it. It collects the user id, access token, app version and
    // device values, then posts the next stage back to the UI thread.
    public static final void openFeedbackPage(FragmentActivity activity) {
        try {
            Intrinsics.checkNotNullParameter(activity, "$activity");
            UserManager personality = UserManager.INSTANCE;
            UserInfoBean userInfo = personality.getApiService().loadUserInfo();
            String id = "";
            // A missing user and a null id both fall back to an empty string, so no parameter is
            // null when appended to the URI.
            if (userInfo == null || (id = userInfo.getID()) == null) {
                id = "";
            }
            UserToken userToken = personality.getApiService().getUserToken();
            String access_token = "";
            // Likewise, when there is no token the access token becomes empty rather than null.
            if (userToken == null || (access_token = userToken.getAccess_token()) == null) {
                access_token = "";
            }
            PackageManager packageManager = activity.getPackageManager();
            String packageName = activity.getPackageName();
            PackageInfo packageInfo = null;
            if (packageName != null && packageManager != null) {
                // getPackageInfo declares the checked NameNotFoundException, which the outer catch
                // rethrows unchecked.
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }
            String versionName = "";
            if (packageInfo == null || (versionName = packageInfo.versionName) == null) {
                versionName = "";
            }
            String RELEASE = Build.VERSION.RELEASE;
            String MODEL = Build.MODEL;
            // LinkedHashMap keeps insertion order, so the query parameters appear in the order
            // they are put here.
            LinkedHashMap hashMap2 = new LinkedHashMap();
            hashMap2.put("appId", "YOUR_APP_ID");
            hashMap2.put("secretKey", "YOUR_SECRET_KEY");
            // Throws a NullPointerException if the platform reports no model; the release check
            // below behaves the same way.
            Intrinsics.checkNotNull(MODEL);
            hashMap2.put("deviceModel", MODEL);
            String string = Build.BRAND;
            Intrinsics.checkNotNullExpressionValue(string, "BRAND");
            hashMap2.put("deviceBrand", string);
            Intrinsics.checkNotNull(RELEASE);
            hashMap2.put("osVersion", RELEASE);
            hashMap2.put("bdDid", DeviceIdProvider.INSTANCE.getBdDid());
            String uMId = "";
            // A failure while reading the analytics device id is swallowed and leaves the value
            // empty, so feedback still opens.
            try {
                String umId = UMUtils.getUMId(activity);
                if (umId != null) {
                    uMId = umId;
                }
            } catch (Exception e) {
            }
            hashMap2.put("umid", uMId);
            hashMap2.put("appVersion", versionName);
            hashMap2.put("accessToken", access_token);
            hashMap2.put("userId", id);
            hashMap2.put("osName", "Android");
            // The web page opens in a further UI-thread task, after the map is complete.
            ThreadUtils.runOnUiThread(
                    () -> openFeedbackWebPage(hashMap2, activity));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a customer-service web address from app and device values and opens it in the common
    // web screen. Optional values are added only when they are non-empty.
    public void openCustomerService(@NonNull FragmentActivity activity, @Nullable String from) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
            String id = "";
            if (userInfo == null || (id = userInfo.getID()) == null) {
                id = "";
            }
            PackageManager packageManager = activity.getPackageManager();
            String packageName = activity.getPackageName();
            PackageInfo packageInfo = null;
            if (packageName != null && packageManager != null) {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }
            String versionName = "";
            if (packageInfo == null || (versionName = packageInfo.versionName) == null) {
                versionName = "";
            }
            // Joins brand and model with a space, e.g. brand "X" and model "Y1" give "X Y1".
            String deviceModel = Build.BRAND + " " + Build.MODEL;
            LinkedHashMap hashMap2 = new LinkedHashMap();
            hashMap2.put("platform", "android");
            hashMap2.put("appVersion", versionName);
            hashMap2.put("deviceModel", deviceModel);
            String string = CommonExtKt.getDeviceId(activity);
            if (string == null) {
                string = "";
            }
            // An empty device id, user id or source is left out of the query entirely rather than
            // sent blank.
            if (string.length() > 0) {
                hashMap2.put("deviceId", string);
            }
            if (id.length() > 0) {
                hashMap2.put("userId", id);
            }
            if (!(from == null || from.length() == 0)) {
                hashMap2.put("source", from);
            }
            // Maps the region to a language code: CN gives "zh", JP gives "ja" and any other
            // region gives "en". A null region would throw in the switch.
            Region region = Internationalization.INSTANCE.getRegion(false);
            String str;
            switch (region) {
                case CN:
                    str = "zh";
                    break;
                case JP:
                    str = "ja";
                    break;
                default:
                    str = "en";
                    break;
            }
            hashMap2.put("language", str);
            Uri.Builder builder = Uri.parse("https://feedback.app-vendor.example/feedback-app").buildUpon();
            // Each entry becomes an encoded query parameter. For region JP with no login and no
            // source, the query holds platform, appVersion, deviceModel, deviceId if present, then
            // language=ja.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
                builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
            String uri2 = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
            LinkedHashMap hashMap22 = new LinkedHashMap();
            Log.i("网页", "请求的网络地址 " + uri2);
            hashMap22.put(CommonWebFragment.Companion.getUrlKey(), uri2);
            // Sent to the web screen together with the address, which is stored under the key the
            // web fragment reads.
            hashMap22.put("web_use_close", "1");
            ActionResponder curCancelScreenRes = ActionResponder.Companion.parse("zjzy://ui/common_web");
            // If the route string cannot be parsed, nothing opens and no error is raised.
            if (curCancelScreenRes != null) {
                curCancelScreenRes.mergeAndDispatch(activity, hashMap22);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Fills in the default for the optional source argument when bit 2 of the mask is set.
    public static void openCustomerServiceDefault(InternationalApp internationalApp, FragmentActivity fragmentActivity, String str, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openCustomerService");
        }
        // A mask of 2 turns the source into null, which leaves it out of the query; a mask of 0
        // passes str through.
        internationalApp.openCustomerService(fragmentActivity, (i & 2) != 0 ? null : str);
    }

    // Final feedback stage, run on the UI thread. It appends every gathered parameter to the
    // feedback page address, hides the loading indicator and routes to the common web screen.
    public static final void openFeedbackWebPage(Map params, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(params, "$params");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Uri.Builder builder = Uri.parse("https://h5.app-vendor.example/content/FeedbackH5/feedback.html").buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        String url = builder.build().toString();
        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
        Map<String, String> webParams = new LinkedHashMap<>();
        webParams.put(CommonWebFragment.Companion.getUrlKey(), url);
        // Dismissed before routing so the indicator does not stay over the opened page.
        LoadingHelper.dismissLoading();
        // The query carries the access token and secret key, so only the address without it is logged.
        Log.i("网页", "链接 " + Uri.parse(url).buildUpon().clearQuery().build());
        ActionResponder route = ActionResponder.Companion.parse("zjzy://ui/common_web");
        // As in openCustomerService, a route that cannot be parsed skips navigation silently.
        if (route != null) {
            route.mergeAndDispatch(activity, webParams);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
