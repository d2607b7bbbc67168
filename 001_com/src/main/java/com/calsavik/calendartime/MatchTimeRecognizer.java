/*
 * Recognizes times in typed text by calling a JavaScript function inside a hidden 1x1, fully
 * transparent WebView attached to the activity window, which loads a page from a local HTTP port.
 * All state is static and shared: a weak reference to the WebView, the initialized flag and the
 * callback that receives results. startMatch creates the WebView on first use and delays the first
 * evaluation by 500 ms so the page can load; later calls evaluate at once. evaluateMatch escapes
 * the text into a JavaScript call, notifyMatchResult cleans the returned value for resultCallback,
 * and releaseWebView tears everything down and clears the flag.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean;
import com.calsavik.calendartime.ui.target.bean.RepeatInfo;
import com.calsavik.calendartime.ui.target.bean.TimeModel;
import com.calsavik.calendartime.ui.target.bean.TimePoint;
import com.calsavik.calendartime.ui.target.widget.MatchTimeEditTextView;

import java.lang.ref.WeakReference;

import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class MatchTimeRecognizer {
    public static final int $stable;

    @Nullable
    public static WeakReference<WebView> webViewRef;

    @Nullable
    public static Function1<? super String, Unit> resultCallback;
    /**
     * Set at the start of createWebView before any window or config check, so it can be true while
     * webViewRef is still null; only releaseWebView resets it.
     */
    public static boolean isInitialized;

    @NotNull
    public static final MatchTimeRecognizer INSTANCE = new MatchTimeRecognizer();

    @NotNull
    public static String currentText = "";

    @NotNull
    public static final Gson gson = new Gson();

    public static /* synthetic */ void evaluateMatch$default(MatchTimeRecognizer matchTimeRecognizer, String str, long timeMillis, int i, Object obj) {
        // Bit 2 marks timeMillis as omitted, which then defaults to the current wall-clock time.
        if ((i & 2) != 0) {
            timeMillis = System.currentTimeMillis();
        }
        matchTimeRecognizer.evaluateMatch(str, timeMillis);
    }

    public static /* synthetic */ void startMatch$default(MatchTimeRecognizer matchTimeRecognizer, String str, MatchTimeEditTextView matchTimeEditTextView, long timeMillis, int i, Object obj) {
        // Bit 4 marks startMatch's timeMillis as omitted, defaulting it to the current time.
        if ((i & 4) != 0) {
            timeMillis = System.currentTimeMillis();
        }
        matchTimeRecognizer.startMatch(str, matchTimeEditTextView, timeMillis);
    }

    public static final void matchAfterDelay(String text, long timeMillis) {
        Intrinsics.checkNotNullParameter(text, "$text");
        // Runs from the task posted by startMatch; it re-checks the config and the flag because
        // releaseWebView may have run during the 500 ms delay.
        if (MatchServiceConfig.INSTANCE.isEnabled() && isInitialized) {
            INSTANCE.evaluateMatch(text, timeMillis);
        }
    }

    public final void evaluateMatch(String str, long timeMillis) {
        String replace$default;
        WebView webView;
        WeakReference<WebView> weakReference = webViewRef;
        if (weakReference == null || (webView = weakReference.get()) == null) {
            return;
        }
        // Backslashes and line breaks are escaped too, so the text stays inside the JS string literal
        replace$default = str.replace("\\", "\\\\");
        // Runs after backslashes are doubled, so the backslash added before each quote is not
        // doubled again; in the other order a quote would come out as \\' and end the literal
        // early.
        replace$default = replace$default.replace("'", "\\'");
        replace$default = replace$default.replace("\n", "\\n");
        replace$default = replace$default.replace("\r", "\\r");
        // Builds a call such as getMatchedTimeData('it\'s 3pm',1000); the value the script returns
        // is passed to notifyMatchResult.
        webView.evaluateJavascript("getMatchedTimeData('" + replace$default + "'," + timeMillis + ");", value -> notifyMatchResult(value));
    }

    public final boolean applyCustomRepeat(@NotNull RepeatInfo repeat, @NotNull TimePoint time) {
        String customRepeatType;
        Intrinsics.checkNotNullParameter(repeat, "repeat");
        Intrinsics.checkNotNullParameter(time, "time");
        // Returns false unless the repeat is CUSTOM and any mateType set on the repeat equals the
        // time's.
        if (!Intrinsics.areEqual(repeat.getType(), String.valueOf(RepeatType.CUSTOM.getValue())) || (repeat.getMateType() != null && !Intrinsics.areEqual(repeat.getMateType(), time.getMateType()))) {
            return false;
        }
        CustomRepeateBean customExtra = repeat.getCustomExtra();
        if (customExtra != null) {
            customRepeatType = customExtra.getCustomRepeatType();
        } else {
            customRepeatType = null;
        }
        // A custom-days rule is left unchanged and falls through to the final return false.
        if (!Intrinsics.areEqual(customRepeatType, String.valueOf(CustomRepeateBean.RepeatType.CustomRepeatTypeDays.getTypeInt()))) {
            if (Intrinsics.areEqual(customRepeatType, String.valueOf(CustomRepeateBean.RepeatType.CustomRepeatTypeWeeks.getTypeInt()))) {
                if (repeat.getMateType() == null || time.getMateType() == null) {
                    return true;
                }
                // With both mate types present, any existing weekday list is replaced by one
                // entry: the weekday of the time's start.
                repeat.getCustomExtra().getWeeks().setContent(CollectionsKt.listOf(String.valueOf(TimeUtils.INSTANCE.getIsoDayOfWeek(time.getStartTime()))));
                return true;
            } else if (!Intrinsics.areEqual(customRepeatType, String.valueOf(CustomRepeateBean.RepeatType.CustomRepeatTypeMonths.getTypeInt())) || repeat.getMateType() == null || time.getMateType() == null || !Intrinsics.areEqual(repeat.getCustomExtra().getMonths().getSubType(), String.valueOf(CustomRepeateBean.SubType.CustomRepeatSubTypeMonthDays.getType()))) {
                return true;
            }
            // Replaces the month content with one entry, the day of month of the time's start.
            repeat.getCustomExtra().getMonths().setContent(CollectionsKt.listOf(String.valueOf(TimeUtils.INSTANCE.getDayOfMonth(time.getStartTime()))));
            return true;
        }
        return false;
    }

    @NotNull
    public final TimeModel parseTimeModel(@NotNull String jsonStr) {
        Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
        // Gson throws on malformed JSON and returns null for empty input, which the next check
        // turns into an exception.
        Object fromJson = gson.fromJson(jsonStr, TimeModel.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return (TimeModel) fromJson;
    }

    public final void releaseWebView(@NotNull MatchTimeEditTextView matchTimeEditTextView) {
        Intrinsics.checkNotNullParameter(matchTimeEditTextView, "matchTimeEditTextView");
        WeakReference<WebView> weakReference = webViewRef;
        if (weakReference != null) {
            WebView webView = weakReference.get();
            if (webView != null) {
                // Blanking the page and clearing history and cache come before destroy, since a
                // destroyed WebView must not be used again.
                webView.loadUrl("about:blank");
                webView.clearHistory();
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
                // The window is found again through the passed view's context; if that context is
                // not an Activity, the WebView is destroyed but not removed from any window.
                Context context = matchTimeEditTextView.getContext();
                Activity activity = context instanceof Activity ? (Activity) context : null;
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    WindowManager windowManager = window.getWindowManager();
                    if (windowManager != null) {
                        windowManager.removeViewImmediate(webView);
                    }
                }
                WeakReference<WebView> weakReference2 = webViewRef;
                if (weakReference2 != null) {
                    weakReference2.clear();
                }
            }
        }
        // Reset even when no WebView existed, so the next startMatch tries to create one again.
        isInitialized = false;
    }

    @Nullable
    public final Function1<String, Unit> getResultCallback() {
        return (Function1<String, Unit>) resultCallback;
    }

    public final void setResultCallback(@Nullable Function1<? super String, Unit> function1) {
        resultCallback = function1;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void createWebView(@NotNull MatchTimeEditTextView matchTimeEditTextView) {
        Activity activity;
        Window window;
        Intrinsics.checkNotNullParameter(matchTimeEditTextView, "matchTimeEditTextView");
        // Creation runs at most once until releaseWebView clears the flag.
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        if (matchTimeEditTextView.getContext() instanceof Activity) {
            activity = (Activity) matchTimeEditTextView.getContext();
        } else {
            activity = null;
        }
        if (activity != null) {
            window = activity.getWindow();
        } else {
            window = null;
        }
        if (window == null) {
            return;
        }
        MatchServiceConfig matchServiceConfig = MatchServiceConfig.INSTANCE;
        if (matchServiceConfig.isEnabled()) {
            // Built on the application context but attached to the activity's window below;
            // nothing is created when matching is disabled.
            WebView webView = new WebView(ZjzyApplication.INSTANCE.getAppContext());
            WebSettings settings = webView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            // Zero alpha and the 1x1 size below keep the view invisible, and the flags keep it
            // from taking focus or blocking touches outside it, so the edit text keeps input.
            webView.setAlpha(0.0f);
            // The page served on this port must define getMatchedTimeData, which evaluateMatch
            // calls.
            webView.loadUrl("http://localhost:" + matchServiceConfig.getPort() + "/titleReco");
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = 1;
            layoutParams.height = 1;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            window.getWindowManager().addView(webView, layoutParams);
            webViewRef = new WeakReference<>(webView);
        }
    }

    static {
        $stable = 8;
    }

    public final void startMatch(@NotNull String text, @NotNull MatchTimeEditTextView matchTimeEditTextView, long timeMillis) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(matchTimeEditTextView, "matchTimeEditTextView");
        if (!isInitialized) {
            createWebView(matchTimeEditTextView);
            // On the first call the page still has to load, so evaluation is posted 500 ms later;
            // if matching is disabled, nothing is created and the posted task does nothing.
            ThreadUtils.INSTANCE.postDelayed(() -> matchAfterDelay(text, timeMillis), 500L);
        } else if (MatchServiceConfig.INSTANCE.isEnabled() && isInitialized) {
            evaluateMatch(text, timeMillis);
        }
    }

    /**
     * Undoes one level of escaping (a backslash is dropped, the character after it kept) and
     * unquotes the "{..}" strings, so they become raw JSON; escapes inside values survive.
     */
    public static final void notifyMatchResult(String json) {
        String replace$default;
        String replace$default2;
        String replace$default3;
        // Throws if the WebView delivers a null result.
        Intrinsics.checkNotNull(json);
        // A value such as "{\"hour\":3}" with its outer quotes loses the backslashes, becoming
        // "{"hour":3}", and the two replaces below strip the quote-brace pairs to give {"hour":3}.
        replace$default = json.replaceAll("\\\\(.)", "$1");
        replace$default2 = replace$default.replace("\"{", "{");
        replace$default3 = replace$default2.replace("}\"", "}");
        Log.i("Matcher", "executeMatch: " + replace$default3);
        // Read when the result arrives, so a callback set or cleared after evaluateMatch decides
        // who gets it; with null the result is only logged.
        Function1<? super String, Unit> function1 = resultCallback;
        if (function1 != null) {
            function1.invoke(replace$default3);
        }
    }
}
