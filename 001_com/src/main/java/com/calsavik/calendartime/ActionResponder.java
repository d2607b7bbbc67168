package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.ui.challenge.DailyAttendanceCardFragment;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.MainUtil;
import com.calsavik.calendartime.ui.main.fragment.NotePomodoroFragment;
import com.calsavik.calendartime.ui.mine.AboutFragment;
import com.calsavik.calendartime.ui.mine.BindPhoneFragment;
import com.calsavik.calendartime.ui.mine.IntegralWithDrawFragment;
import com.calsavik.calendartime.ui.mine.LoginFragment;
import com.calsavik.calendartime.ui.schedule.fragment.BirthDetailsFragment;
import com.calsavik.calendartime.ui.schedule.fragment.BirthEnterFragment;
import com.calsavik.calendartime.ui.schedule.fragment.BirthPhoneAddressFragment;
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment;
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleListFragment;
import com.calsavik.calendartime.ui.target.fragment.CustomCreateFragment;
import com.calsavik.calendartime.ui.target.LogDetailsFragment;
import com.calsavik.calendartime.ui.target.ShareTargetFragment;
import com.calsavik.calendartime.ui.target.TargetContentFragment;
import com.calsavik.calendartime.ui.target.fragment.TargetCountDetailFragment;
import com.calsavik.calendartime.webview.CommonWebFragment;
import com.calsavik.calendartime.webview.base.WebCommonActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * A parsed link: the action string, its decoded parameters and the handler found for it; instances
 * come from Companion.parse, which returns null when no handler matches.
 */
@StabilityInferred(parameters = 0)
public final class  ActionResponder{

    @NonNull
    public static final String URI_POMODORO_DETAIL = "zjzy://ui/pomodoro_detail";
    @NonNull
    public static final String MARKET_PAGE_COMMENT = "comment";
    /**
     * openHonorMarket uses the same package literal rather than this constant, so a change here
     * alone does not reach it.
     */
    @NonNull
    public static final String HONOR_MARKET_PACKAGE = "com.hihonor.appmarket";
    /**
     * openHonorMarket compares against the literal 160036301 rather than this constant; a Honor
     * market whose version code is below it only gets the details page.
     */
    public static final long HONOR_MARKET_COMMENT_MIN_VERSION = 160036301L;
    /**
     * Exactly 10 characters long, and parse starts its search for the action-ending '/' at index
     * 10, right after this prefix, so the two must stay in step.
     */
    @NonNull
    public static final String URI_PREFIX = "zjzy://ui/";
    @NonNull
    public static final String URI_MAIN = "zjzy://ui/main";
    @NonNull
    public static final String URI_CREATE_SCHEDULE = "zjzy://ui/create_schedule";
    @NonNull
    public static final String URI_ENTER_SCHEDULE = "zjzy://ui/enter_schedule";
    @NonNull
    public static final String URI_GO_APP_STORE = "zjzy://ui/go_app_store";
    @NonNull
    public static final String URI_APP_ABOUT = "zjzy://ui/app_about";
    @NonNull
    public static final String URI_COMMON_WEB = "zjzy://ui/common_web";
    @NonNull
    public static final String URI_TARGET_SHARE = "zjzy://ui/target_share";
    @NonNull
    public static final String URI_TARGET_DETAIL = "zjzy://ui/target_detail";
    @NonNull
    public static final String URI_TARGET_CUSTOM = "zjzy://ui/target_custom";
    @NonNull
    public static final String URI_LOGIN_PAGE = "zjzy://ui/login_page";
    @NonNull
    public static final String URI_LOG_DETAILS = "zjzy://ui/log_details";
    @NonNull
    public static final String URI_SCHEDULE_BIRTH_PHONE = "zjzy://ui/schedule_birth_phone";
    @NonNull
    public static final String URI_SCHEDULE_BIRTH_DETAIL = "zjzy://ui/schedule_birth_detail";
    @NonNull
    public static final String URI_SCHEDULE_BIRTH_ENTER = "zjzy://ui/schedule_birth_enter";
    @NonNull
    public static final String URI_INTEGRAL_WITHDRAW = "zjzy://ui/integral_withdraw";
    @NonNull
    public static final String URI_MAIN_CHILD_PAGE = "zjzy://ui/main_child_page";
    @NonNull
    public static final String URI_DAILY_ATTENDANCE_CARD = "zjzy://ui/daily_attendance_card";
    @NonNull
    public static final String URI_BIND_PHONE = "zjzy://ui/bind_phone";
    @NonNull
    public static final String URI_TARGET_COUNT_DETAIL = "zjzy://ui/target_count_detail";

    @Nullable
    public static Map<String, ? extends Companion.ActionHandler> routes;

    /**
     * The URL up to, but not including, the first '/' after the prefix; for a URL with no such
     * slash it is the whole URL.
     */
    @NonNull
    public final String action;
    /**
     * Stays null when the URL has no option string, or has one with no usable key-value pair and
     * no packageId; handlers must accept null.
     */
    @Nullable
    public Map<String, String> params;
    /**
     * parse sets this right after construction; an instance built directly with the constructor
     * keeps it null, and then dispatch does nothing.
     */
    @Nullable
    public Companion.ActionHandler handler;
    public ActionResponder(@NonNull String action) {
        this.action = action;
    }

    /**
     * Runs the handler with only the parameters parsed from the URL; nothing happens when no
     * handler was set.
     */
    public final void dispatch(@Nullable Activity activity) {
         if (this.handler != null) {
            this.handler.handle(activity, params);
            return;
        }
    }

    /**
     * Combines caller-supplied parameters with the parsed ones, then runs the handler once with
     * the result.
     */
    public final void mergeAndDispatch(@Nullable Activity activity, @Nullable Map<String, String> params) {
        // When both maps exist the incoming entries are copied in and overwrite parsed ones with
        // the same key, e.g. parsed {from=a} plus {from=b} gives {from=b}.
        if (this.params != null && params != null) {
            if (this.params != null) {
                this.params.putAll(params);
            }
        } else if (params != null) {
            // With no parsed map the instance keeps the caller's own map object, so later putAll
            // calls on this responder write into that map.
            this.params = params;
        }
        if (this.handler != null) {
            this.handler.handle(activity, this.params);
        }
    }

    @Override
    @NonNull
    public String toString() {
        // Only meant for logging; a null params map prints as "null".
        return "action :  " + this.action + "  ,params : " + this.params;
    }


    /**
     * Single shared instance; the Companion holds no fields of its own, and its only state is the
     * static routes field of the outer class.
     */
    @NonNull
    public static final Companion Companion = new Companion();

    /** For Kotlin callers, to whom ActionResponder.Companion names the nested class, not this field. */
    @Nullable
    public static ActionResponder parse(@Nullable String urlStr) {
        return Companion.parse(urlStr);
    }

    /**
     * Groups link parsing, the lazy route table, the market launch helpers and all ActionHandler
     * implementations.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns null for a null URL, a wrong prefix, an action with no route, or an unreadable
         * packageId JSON; otherwise returns a responder whose handler is set.
         */
        @Nullable
        public final ActionResponder parse(@Nullable String urlStr) {
            try {
                if (urlStr != null && StringsKt.startsWith(urlStr, URI_PREFIX, false)) {
                    String action = urlStr;
                    String optionStr = null;
                    // the action ends at the first '/' after the prefix
                    int split = StringsKt.indexOf(urlStr, "/", 10, false);
                    if (split > 0) {
                        action = urlStr.substring(0, split);
                    }
                    // The found slash always lies inside the string, so this test always holds
                    // once split > 0; a trailing slash yields an empty option string, which the
                    // blank check below skips.
                    if (split > 0 && urlStr.length() >= split + 1) {
                        optionStr = urlStr.substring(split + 1, urlStr.length());
                    }
                    ActionHandler actionHandler = findHandler(action);
                    if (actionHandler == null) {
                        return null;
                    }
                    ActionResponder responder = new ActionResponder(action);
                    responder.handler = actionHandler;
                    if (optionStr != null && !StringsKt.isBlank(optionStr)) {
                        // The non-short-circuit '|' evaluates both tests; an option string
                        // containing either '=' or '&' goes down the key-value path and never
                        // reaches the JSON branch.
                        if (StringsKt.contains(optionStr, "=", false) | StringsKt.contains(optionStr, "&", false)) {
                            List<String> paramList = StringsKt.split(optionStr, new String[]{"&"}, false, 0);
                            responder.params = new LinkedHashMap<>();
                            for (String paramStr : paramList) {
                                if (!StringsKt.isBlank(paramStr)) {
                                    int index = StringsKt.indexOf(paramStr, "=", 0, false);
                                    // A piece with no '=' (e.g. "flag" in "a=1&flag") is dropped,
                                    // not stored with an empty value.
                                    if (index < 0) {
                                        continue;
                                    }
                                    // Only the first '=' splits the pair, so "a=b=c" gives key "a"
                                    // and value "b=c".
                                    String key = paramStr.substring(0, index);
                                    String value = null;
                                    if (index + 1 <= paramStr.length()) {
                                        value = paramStr.substring(index + 1, paramStr.length());
                                    }
                                    // Pairs with a blank key or a blank value are skipped, so
                                    // "a=&b=2" stores only b; every stored value is therefore
                                    // non-blank.
                                    if (!StringsKt.isBlank(key) & (value != null && !StringsKt.isBlank(value))) {
                                        // Decoding happens after splitting on '&' and '=', so an
                                        // encoded %26 or %3D stays inside its value; '+' also
                                        // decodes to a space.
                                        key = URLDecoder.decode(key, "UTF-8");
                                        value = URLDecoder.decode(value, "UTF-8");
                                        Map<String, String> params = responder.params;
                                        Intrinsics.checkNotNull(params);
                                        // A repeated key keeps the last value, and the
                                        // LinkedHashMap preserves first-insertion order of keys.
                                        params.put(key, value);
                                    }
                                }
                            }
                        } else if (StringsKt.contains(optionStr, "packageId", false)) {
                            try {
                                // A malformed object or a missing packageId field throws
                                // JSONException, and the whole parse then returns null instead of
                                // a responder without parameters.
                                String jsonData = new JSONObject(optionStr).getString("packageId");
                                responder.params = new LinkedHashMap<>();
                                Map<String, String> params2 = responder.params;
                                Intrinsics.checkNotNull(params2);
                                Intrinsics.checkNotNull(jsonData);
                                params2.put("packageId", jsonData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    }
                    // An option string with none of '=', '&' or "packageId" still yields a
                    // responder, but with params left null.
                    return responder;
                }
                return null;
            } catch (UnsupportedEncodingException e) {
                // Only URLDecoder.decode can raise this, and UTF-8 is a charset every Java runtime
                // must support; it is rethrown unchecked so parse needs no throws clause.
                throw sneakyThrow(e);
            }
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public final Map<String, ActionHandler> getRoutes() {
            // The field is declared with a wildcard type so setRoutes can accept any handler
            // subtype map; this unchecked cast reads it back as plain ActionHandler values.
            return (Map<String, ActionHandler>) ActionResponder.routes;
        }

        /**
         * Returns null for a null or blank action or an unknown one; otherwise it makes sure the
         * table is built and looks the action up by exact string match.
         */
        public final ActionHandler findHandler(String action) {
            if (action != null && !StringsKt.isBlank(action)) {
                initRoutes();
                Map<String, ActionHandler> routes = getRoutes();
                if (routes != null) {
                    return routes.get(action);
                }
                return null;
            }
            return null;
        }

        /**
         * Returns true only after a Honor market intent was started; a non-Honor device or a null
         * activity gives false without trying, so the caller can fall back to another market.
         */
        public final boolean openHonorMarket(@Nullable Activity activity, @NonNull String pageName, boolean isComment) {
            try {
                boolean result = false;
                if (activity != null && isHonorDevice()) {
                    // If the Honor market is not installed this throws NameNotFoundException,
                    // which the catch below turns into false.
                    PackageInfo marketInfo = activity.getPackageManager().getPackageInfo("com.hihonor.appmarket", 0);
                    long versionCode;
                    // API 28 and later report the full long version code; older releases only have
                    // the int field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = marketInfo.getLongVersionCode();
                    } else {
                        versionCode = marketInfo.versionCode;
                    }
                    String param = "details";
                    // The comment page is used only when a comment was asked for, the target is
                    // this app's own package and the market version is at least 160036301; e.g.
                    // version 160036300 falls back to details.
                    if (isComment && Intrinsics.areEqual(pageName, AppConstants.Companion.getPackageName()) && versionCode >= 160036301) {
                        param = "comment";
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://" + param + "?id=" + pageName));
                    intent.setPackage("com.hihonor.appmarket");
                    // NEW_TASK starts the market in its own task rather than on top of the current
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    result = true;
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Opens the Huawei market's detail page for this app's own package; any package chosen by
         * the caller is not used here.
         */
        public final boolean openHuaweiMarket(@Nullable Activity activity) {
            try {
                Intent huaweiIntent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                huaweiIntent.setPackage("com.huawei.appmarket");
                huaweiIntent.putExtra("APP_PACKAGENAME", AppConstants.Companion.getPackageName());
                huaweiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Activity activity2 = activity;
                // Starting the activity throws ActivityNotFoundException when no Huawei market
                // handles the action, which ends in the catch and a false result.
                if (activity2 != null) {
                    activity2.startActivity(huaweiIntent);
                    return true;
                }
                // With a null activity nothing is started, yet true is returned, so
                // GoAppStoreAction stops here on Huawei brands.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Synchronized on the Companion instance so concurrent first lookups build one table; once
         * routes is non-null, later calls do nothing, including after setRoutes.
         */
        public final synchronized void initRoutes() {
            if (getRoutes() == null) {
                // Maps all 20 URI action constants to a handler; note that the create_schedule
                // link goes to EnterScheduleAction and the enter_schedule link goes to
                // ScheduleListAction.
                setRoutes(MapsKt.mapOf(new Pair<>(ActionResponder.URI_MAIN, new ActionResponder.Companion.EnterMainAction()), new Pair<>(ActionResponder.URI_CREATE_SCHEDULE, new ActionResponder.Companion.EnterScheduleAction()), new Pair<>(ActionResponder.URI_ENTER_SCHEDULE, new ActionResponder.Companion.ScheduleListAction()), new Pair<>(ActionResponder.URI_GO_APP_STORE, new ActionResponder.Companion.GoAppStoreAction()), new Pair<>(ActionResponder.URI_APP_ABOUT, new ActionResponder.Companion.AboutAction()), new Pair<>(ActionResponder.URI_COMMON_WEB, new ActionResponder.Companion.CommonWebAction()), new Pair<>(ActionResponder.URI_TARGET_SHARE, new ActionResponder.Companion.TargetShareAction()), new Pair<>(ActionResponder.URI_TARGET_DETAIL, new ActionResponder.Companion.TargetDetailAction()), new Pair<>(ActionResponder.URI_TARGET_CUSTOM, new ActionResponder.Companion.TargetCustomAction()), new Pair<>(ActionResponder.URI_LOG_DETAILS, new ActionResponder.Companion.LogDetailsAction()), new Pair<>(ActionResponder.URI_LOGIN_PAGE, new ActionResponder.Companion.LoginAction()), new Pair<>(ActionResponder.URI_SCHEDULE_BIRTH_PHONE, new ActionResponder.Companion.BirthPhoneAction()), new Pair<>(ActionResponder.URI_SCHEDULE_BIRTH_DETAIL, new ActionResponder.Companion.BirthDetailAction()), new Pair<>(ActionResponder.URI_SCHEDULE_BIRTH_ENTER, new ActionResponder.Companion.BirthEnterAction()), new Pair<>(ActionResponder.URI_INTEGRAL_WITHDRAW, new ActionResponder.Companion.IntegralWithdrawAction()), new Pair<>(ActionResponder.URI_MAIN_CHILD_PAGE, new ActionResponder.Companion.MainChildPageAction()), new Pair<>(ActionResponder.URI_DAILY_ATTENDANCE_CARD, new ActionResponder.Companion.DailyAttendanceCardAction()), new Pair<>(ActionResponder.URI_BIND_PHONE, new ActionResponder.Companion.BindPhoneAction()), new Pair<>(ActionResponder.URI_TARGET_COUNT_DETAIL, new ActionResponder.Companion.TargetCountDetailAction()), new Pair<>(ActionResponder.URI_POMODORO_DETAIL, new ActionResponder.Companion.PomodoroDetailAction())));
            }
        }

        /**
         * Either the brand or the manufacturer matching "honor", in any letter case, counts as a
         * Honor device.
         */
        public final boolean isHonorDevice() {
            return StringsKt.equals(Build.BRAND, "honor", true) || StringsKt.equals(Build.MANUFACTURER, "honor", true);
        }

        /**
         * Setting a non-null map replaces the whole table and stops initRoutes from rebuilding it;
         * setting null lets the next lookup build the default table again.
         */
        public final void setRoutes(@Nullable Map<String, ? extends ActionHandler> map) {
            ActionResponder.routes = map;
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original checked exception propagates
            // unchanged; the RuntimeException return type only lets callers write "throw
            // sneakyThrow(e)".
            throw (T) thrown;
        }

        /**
         * Both arguments may be null: the activity comes straight from dispatch callers, and
         * params is null whenever the link carried none.
         */
        public interface ActionHandler {

            void handle(@Nullable Activity activity, @Nullable Map<String, String> params);
        }

        /**
         * Replaces the current screen with MainActivity, passing every parameter along as a string
         * extra.
         */
        @StabilityInferred(parameters = 0)
        public static final class EnterMainAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                Bundle data = new Bundle();
                if (params != null) {
                    // Each parameter becomes a String entry of the Bundle under its own key, so
                    // MainActivity reads them with getString.
                    Iterable keys = params.keySet();
                    if (keys != null) {
                        Iterator it = keys.iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            data.putString(key, params.get(key));
                        }
                    }
                }
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtras(data);
                // "from" was already copied through the Bundle above; this puts the same value
                // once more as a direct extra.
                if (params != null && params.containsKey("from")) {
                    intent.putExtra("from", params.get("from"));
                }
                if (activity != null) {
                    activity.startActivity(intent);
                }
                // The calling activity is finished right after the launch, so going back does not
                // return to it.
                if (activity != null) {
                    activity.finish();
                }
                if (activity != null) {
                    // Android applies this animation to the start/finish just issued, so it has to
                    // come after both calls.
                    activity.overridePendingTransition(R.anim.page_mainact_fade_in, R.anim.page_fade_out);
                }
            }
        }

        /**
         * Registered under the create_schedule link; any parameters in the link are ignored.
         */
        @StabilityInferred(parameters = 0)
        public static final class EnterScheduleAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                EnterScheduleFragment.Companion.start(activity, null, 2, null);
            }
        }

        /**
         * Registered under the enter_schedule link; starts the schedule list with no arguments and
         * ignores parameters.
         */
        @StabilityInferred(parameters = 0)
        public static final class ScheduleListAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                ContainerActivity.Companion.start(activity, ScheduleListFragment.class, null);
            }
        }

        @StabilityInferred(parameters = 0)
        public static final class GoAppStoreAction implements ActionHandler {
            @Override
            public void handle(@Nullable final Activity activity, @Nullable final Map<String, String> params) {
                try {
                    String packageName = AppConstants.Companion.getPackageName();
                    if (params != null) {
                        // A non-blank "pageName" parameter replaces this app's package as the
                        // market target, e.g. pageName=com.example.other.
                        String temp = params.get("pageName");
                        if (temp != null && !StringsKt.isBlank(temp)) {
                            packageName = temp;
                        }
                    }
                    // The vivo store is used only if its version code exceeds 5020; a missing
                    // store reports -1 and falls through to the next choices.
                    if (Intrinsics.areEqual(RomUtils.INSTANCE.getBrand(), "vivo") && getVersionCode(activity, "com.bbk.appstore") > 5020) {
                        Uri uri = Uri.parse("market://details?id=" + packageName + "&th_name=need_comment");
                        Intent vivoMarketIntent = new Intent("android.intent.action.VIEW", uri);
                        vivoMarketIntent.setPackage("com.bbk.appstore");
                        if (activity != null) {
                            activity.startActivity(vivoMarketIntent);
                        }
                    } else if (activity != null && Intrinsics.areEqual(RomUtils.INSTANCE.getBrand(), "oppo") && MainUtil.INSTANCE.openMarketComment(activity)) {
                        // the OPPO market has already been opened
                    } else {
                        // Reached on all other brands, and on OPPO when openMarketComment reports
                        // failure or the activity is null.
                        Companion companion = ActionResponder.Companion;
                        String temp2 = params != null ? params.get("comment") : null;
                        // Only the exact value "1" asks the Honor market for the comment page;
                        // "true" or "yes" do not.
                        if (!companion.openHonorMarket(activity, packageName, Intrinsics.areEqual(temp2, "1"))) {
                            if (Intrinsics.areEqual(RomUtils.INSTANCE.getBrand(), "huawei") && companion.openHuaweiMarket(activity)) {
                                return;
                            }
                            Uri uri2 = Uri.parse("market://details?id=" + packageName);
                            Intent intent = new Intent("android.intent.action.VIEW", uri2);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (activity != null) {
                                activity.startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures such as no app handling the intent are printed and swallowed, so
                    // the link ends without any screen opening.
                    e.printStackTrace();
                }
            }

            /**
             * Returns -1 when the activity is null or the package is not installed, so callers can
             * compare against a minimum version directly.
             */
            public static final long getVersionCode(Activity activity, String packageName) {
                PackageInfo packageInfo = null;
                try {
                    PackageManager packageManager = activity != null ? activity.getPackageManager() : null;
                    if (packageManager != null) {
                        packageInfo = packageManager.getPackageInfo(packageName, 0);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        return packageInfo != null ? packageInfo.getLongVersionCode() : -1L;
                    } else if (packageInfo != null) {
                        return packageInfo.versionCode;
                    } else {
                        return -1L;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return -1L;
                }
            }
        }

        @StabilityInferred(parameters = 0)
        public static final class AboutAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                ContainerActivity.Companion.start(activity, AboutFragment.class, null);
            }
        }

        /**
         * Opens CommonWebFragment inside WebCommonActivity with the page URL under the fragment's
         * own URL key.
         */
        @StabilityInferred(parameters = 0)
        public static final class CommonWebAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                Bundle data = new Bundle();
                if (params != null) {
                    CommonWebFragment.Companion companion = CommonWebFragment.Companion;
                    // When the link has no URL under that key a null string is stored; with null
                    // params the Bundle stays empty.
                    data.putString(companion.getUrlKey(), params.get(companion.getUrlKey()));
                    String useClose = params.get("web_use_close");
                    if (useClose != null) {
                        data.putString("web_use_close", useClose);
                    }
                }
                WebCommonActivity.Companion.start(activity, CommonWebFragment.class, data);
            }
        }

        /**
         * Does nothing when there are no parameters; otherwise both shareTitle and shareBody must
         * be present or checkNotNull throws.
         */
        @StabilityInferred(parameters = 0)
        public static final class TargetShareAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                if (params != null && !params.isEmpty()) {
                    Bundle data = new Bundle();
                    String str = params.get("shareTitle");
                    Intrinsics.checkNotNull(str);
                    data.putString("shareTitle", str);
                    String str2 = params.get("shareBody");
                    Intrinsics.checkNotNull(str2);
                    data.putString("shareBody", str2);
                    ContainerActivity.Companion.start(activity, ShareTargetFragment.class, data);
                }
            }
        }

        /**
         * Requires aimAddTime when any parameters exist; with none, nothing is launched.
         */
        @StabilityInferred(parameters = 0)
        public static final class TargetDetailAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                if (params != null && !params.isEmpty()) {
                    Bundle data = new Bundle();
                    String str = params.get("aimAddTime");
                    Intrinsics.checkNotNull(str);
                    // The value must be a decimal long, e.g. "1700000000000"; any other text
                    // throws NumberFormatException.
                    data.putLong("aimAddTime", Long.parseLong(str));
                    String str2 = params.get("key_is_share_page");
                    Boolean sharePage;
                    boolean booleanValue;
                    // Only the exact lowercase strings "true" and "false" are understood; any
                    // other value or no value gives false.
                    if (str2 != null && (sharePage = StringsKt.toBooleanStrictOrNull(str2)) != null) {
                        booleanValue = sharePage;
                    } else {
                        booleanValue = false;
                    }
                    data.putBoolean("key_is_share_page", booleanValue);
                    ContainerActivity.Companion.launchFragmentDirect(activity, TargetContentFragment.class, data, -1);
                }
            }
        }

        /**
         * Opens the custom target editor for a result, prefilled from whichever targetCustom*
         * parameters are present.
         */
        @StabilityInferred(parameters = 0)
        public static final class TargetCustomAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                // With no parameters the editor starts with no Bundle at all, not an empty one.
                if (params == null) {
                    ContainerActivity.Companion.startForResult(activity, CustomCreateFragment.class, null, CustomCreateFragment.Companion.getRequestCode());
                    return;
                }
                Bundle data = new Bundle();
                String addTime = params.get("targetCustomAddTime");
                if (addTime != null) {
                    // targetCustomAddTime must be numeric, otherwise Long.parseLong throws; the
                    // other fields are passed as strings.
                    data.putLong("targetCustomAddTime", Long.parseLong(addTime));
                }
                String logo = params.get("targetCustomLogo");
                if (logo != null) {
                    data.putString("targetCustomLogo", logo);
                }
                String title = params.get("targetCustomTitle");
                if (title != null) {
                    data.putString("targetCustomTitle", title);
                }
                String time = params.get("targetCustomTime");
                if (time != null) {
                    data.putString("targetCustomTime", time);
                }
                String description = params.get("targetCustomDescription");
                if (description != null) {
                    data.putString("targetCustomDescription", description);
                }
                ContainerActivity.Companion.startForResult(activity, CustomCreateFragment.class, data, CustomCreateFragment.Companion.getRequestCode());
            }
        }

        /**
         * Starts MainActivity only when a "from" parameter exists; unlike EnterMainAction it
         * leaves the current activity open.
         */
        @StabilityInferred(parameters = 0)
        public static final class MainChildPageAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                if (params != null && params.containsKey("from")) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Every parameter, "from" included, becomes a string extra on the Intent.
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                }
            }
        }

        @StabilityInferred(parameters = 0)
        public static final class DailyAttendanceCardAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                ContainerActivity.Companion.start(activity, DailyAttendanceCardFragment.class, null);
            }
        }

        /**
         * Opens LoginFragment directly and ignores parameters.
         */
        @StabilityInferred(parameters = 0)
        public static final class LoginAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                ContainerActivity.Companion.launchFragmentDirect(activity, LoginFragment.class, null, 2);
            }
        }

        @StabilityInferred(parameters = 0)
        public static final class IntegralWithdrawAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                ContainerActivity.Companion.start(activity, IntegralWithDrawFragment.class, null);
            }
        }

        @StabilityInferred(parameters = 0)
        public static final class BirthPhoneAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                ContainerActivity.Companion.start(activity, BirthPhoneAddressFragment.class, null);
            }
        }

        /**
         * When parameters exist, birth_detail_param must be present and numeric or the handler
         * throws; with none the fragment gets an empty Bundle.
         */
        @StabilityInferred(parameters = 0)
        public static final class BirthDetailAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                Bundle data = new Bundle();
                if (params != null) {
                    String str = params.get("birth_detail_param");
                    Intrinsics.checkNotNull(str);
                    data.putLong("birth_detail_param", Long.parseLong(str));
                }
                ContainerActivity.Companion.start(activity, BirthDetailsFragment.class, data);
            }
        }

        /**
         * Same rule as BirthDetailAction, for birth_enter_param.
         */
        @StabilityInferred(parameters = 0)
        public static final class BirthEnterAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                Bundle data = new Bundle();
                if (params != null) {
                    String str = params.get("birth_enter_param");
                    Intrinsics.checkNotNull(str);
                    data.putLong("birth_enter_param", Long.parseLong(str));
                }
                ContainerActivity.Companion.start(activity, BirthEnterFragment.class, data);
            }
        }

        /**
         * Passes every parameter through unchanged as a string argument.
         */
        @StabilityInferred(parameters = 0)
        public static final class TargetCountDetailAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                Bundle data = new Bundle();
                if (params != null) {
                    Iterable keys = params.keySet();
                    if (keys != null) {
                        Iterator it = keys.iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            data.putString(key, params.get(key));
                        }
                    }
                }
                ContainerActivity.Companion.start(activity, TargetCountDetailFragment.class, data);
            }
        }

        /**
         * Registered under the pomodoro_detail link; forwards all parameters as strings to
         * NotePomodoroFragment.
         */
        @StabilityInferred(parameters = 0)
        public static final class PomodoroDetailAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                Bundle data = new Bundle();
                if (params != null) {
                    Iterable keys = params.keySet();
                    if (keys != null) {
                        Iterator it = keys.iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            data.putString(key, params.get(key));
                        }
                    }
                }
                ContainerActivity.Companion.start(activity, NotePomodoroFragment.class, data);
            }
        }

        @StabilityInferred(parameters = 0)
        public static final class BindPhoneAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                ContainerActivity.Companion.start(activity, BindPhoneFragment.class, null);
            }
        }

        /**
         * Launches nothing without parameters; numeric fields are stored as longs only when
         * present and non-empty.
         */
        @StabilityInferred(parameters = 0)
        public static final class LogDetailsAction implements ActionHandler {
            @Override
            public void handle(@Nullable Activity activity, @Nullable Map<String, String> params) {
                if (params != null && !params.isEmpty()) {
                    Bundle data = new Bundle();
                    String startTime = params.get("startTime");
                    // Values must be decimal numbers, e.g. startTime=1700000000000; other text
                    // throws NumberFormatException.
                    if (startTime != null && startTime.length() != 0) {
                        data.putLong("startTime", Long.parseLong(startTime));
                    }
                    String endTime = params.get("endTime");
                    if (endTime != null && endTime.length() != 0) {
                        data.putLong("endTime", Long.parseLong(endTime));
                    }
                    // type is always stored, even as null when the link has no type parameter.
                    data.putString("type", params.get("type"));
                    String targetId = params.get("targetId");
                    if (targetId != null && targetId.length() != 0) {
                        data.putLong("targetId", Long.parseLong(targetId));
                    }
                    String str2 = params.get("timeString");
                    if (str2 != null && str2.length() != 0) {
                        data.putString("timeString", str2);
                    }
                    ContainerActivity.Companion.start(activity, LogDetailsFragment.class, data);
                }
            }
        }
    }
}
