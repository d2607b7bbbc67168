/*
 * Opens the AI chat Flutter page from an Activity after a login check, then pushes the user's
 * points to the Flutter side. A logged-out user gets a top hint and the login fragment instead,
 * and nothing after that runs. For a logged-in user the points are read once and used both in the
 * route query and in the updateAvailablePoints call, so the two values agree.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.flutter.FlutterEngineManager;
import com.calsavik.calendartime.flutter.FlutterPageLauncher;
import com.calsavik.calendartime.flutter.act.MyFlutterActivity;
import com.calsavik.calendartime.flutter.api.FlutterAiChatApi;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.LoginFragment;

@StabilityInferred(parameters = 0)
public final class AiChatLauncher {
    public static final int $stable = 0;

    @NotNull
    public static final String AI_CHAT_ROUTE = "/ai_chat_page";

    @NotNull
    public static final AiChatLauncher INSTANCE = new AiChatLauncher();

    public final void openAiChat(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Analytics.INSTANCE.onEvent("ai_entry_clicked", "点击 AI 入口");
        // A null from loadUserInfo is the logged-out case, and the early return keeps the Flutter
        // page from opening.
        if (UserManager.INSTANCE.getApiService().loadUserInfo() == null) {
            AlertToast alertToast = AlertToast.INSTANCE;
            String string = activity.getString(R.string.ai_assistant_login_required);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            alertToast.showTopHint(string);
            ContainerActivity.Companion.startFragment(activity, LoginFragment.class, null);
            return;
        }
        long points = PointsManager.INSTANCE.getPoints();
        // For example, 120 points gives the route /ai_chat_page?points=120.
        String str = AI_CHAT_ROUTE + "?points=" + points;
        // The engine id and entrypoint are both aiChatModule, the same id getApi looks up on the
        // next line.
        FlutterPageLauncher.Companion.create(activity).setEngineId("aiChatModule").setEntrypoint("aiChatModule").setRoute(str).launch(MyFlutterActivity.class);
        FlutterAiChatApi api = FlutterEngineManager.Companion.getOrCreate(activity).getApi("aiChatModule", FlutterAiChatApi.class, AiChatApiFactory.INSTANCE);
        // getApi may return null; then no update is sent and only the route carries the points.
        if (api != null) {
            // The reply goes to AiChatPointsCallback, which discards it.
            api.updateAvailablePoints(points, AiChatPointsCallback.INSTANCE);
        }
    }
}
