/*
 * Offers three ways to share a course schedule term and carries each one from a dialog tap through
 * to the clipboard or a share call. showShareDialog logs the chosen option and starts one flow.
 * Each flow checks its preconditions on the UI thread, shows a loading indicator, and fetches user
 * info and an invite reply on a background thread. It then returns to the UI thread to dismiss the
 * indicator and parse the JSON reply. The outputs differ: plain text copied to the clipboard, a
 * poster rendered from a layout and shared by PosterImageTarget, or a card image sent through
 * ShareUtils. No state is kept between calls, and every value travels as a captured argument.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.LayoutShareClassScheduleBinding;
import com.calsavik.calendartime.databinding.LayoutShareMiniProgramsBinding;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.mine.ShareInviteLinkDialog;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.utils.ShareUtils;

import org.json.JSONObject;
import kotlin.text.StringsKt;
import kotlin.Pair;

/**
 * Holds no fields. The static helpers below are the bodies that the dialog listener and the
 * runnables call, and each takes its inputs as arguments.
 */
@StabilityInferred(parameters = 0)
public class Service2 {
    /**
     * Forwards calls from the anonymous listener to the instance share methods.
     */
    public static final void callShareLinkText(Service2 this$0, Activity activity, TermTable selectedTerm) {
        this$0.shareLinkAsText(activity, selectedTerm);
    }
    public static final void callSharePoster(Service2 this$0, Activity activity, TermTable selectedTerm, Bitmap bitmap) {
        this$0.sharePoster(activity, selectedTerm, bitmap);
    }
    public static final void callShareMiniProgram(Service2 this$0, Activity activity, TermTable selectedTerm) {
        this$0.shareMiniProgram(activity, selectedTerm);
    }

    public void showShareDialog(@NonNull Activity activity, @NonNull Bitmap bitmap, @Nullable TermTable selectedTerm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The dialog's first, second and third actions start the link, poster and card flows. Each
        // logs the same event name with its own option label before starting.
        new ShareInviteLinkDialog(activity, new ShareInviteLinkDialog.ShareInviteLinkListener() {
            @Override
            public void onFirstAction(@NonNull ShareInviteLinkDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Analytics.INSTANCE.onEvent("CoursescheduleChoiceMode", "链接");
                Service2.callShareLinkText(Service2.this, activity, selectedTerm);
            }

            @Override
            public void onSecondAction(@NonNull ShareInviteLinkDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Analytics.INSTANCE.onEvent("CoursescheduleChoiceMode", "二维码");
                Service2.callSharePoster(Service2.this, activity, selectedTerm, bitmap);
            }

            @Override
            public void onThirdAction(@NonNull ShareInviteLinkDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Analytics.INSTANCE.onEvent("CoursescheduleChoiceMode", "微信");
                Service2.callShareMiniProgram(Service2.this, activity, selectedTerm);
            }
        }).show();
    }

    /**
     * Shows an anchored toast and stops when the network is down, before any loading indicator
     * appears. Otherwise the network work runs off the UI thread.
     */
    public final void shareLinkAsText(final Activity activity, final TermTable selectedTerm) {
        if (!NetworkUtils.isNetworkAvailable()) {
            AlertToast alertToast = AlertToast.INSTANCE;
            String string = ZjzyApplication.Companion.getContext().getString(R.string.text_network_exception);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast.showAnchoredToast(string, decorView, 0, "", false);
            return;
        }

        // Shown here and dismissed on the UI thread at every exit of the background flow,
        // including the case where no user is loaded.
        LoadingHelper.showLoading(activity);
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                fetchLinkAndCopy(activity, selectedTerm);
            }
        });
    }

    /**
     * Background half of the link flow. When no user info loads, the flow ends after only hiding
     * the loading indicator.
     */
    public static final void fetchLinkAndCopy(final Activity activity, final TermTable selectedTerm) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo == null) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingHelper.dismissLoading();
                }
            });
            return;
        }

        String deviceId = CommonExtKt.getDeviceId(activity);
        String addTime;
        // A missing term and a missing add time both become an empty string, so the request never
        // gets null here.
        if (selectedTerm == null || (addTime = selectedTerm.getAddTime()) == null) {
            addTime = "";
        }
        // This call is the same in all three flows except for the last argument. The reply pairs a
        // success flag with a JSON body.
        final Pair<Boolean, String> result = UserManager.INSTANCE.getApiService().getInviteLink(
                AppConstants.Companion.getChannelName(),
                AppConstants.Companion.getPackageName(),
                AppConstants.Companion.getBuildFlavor(),
                deviceId == null ? "" : deviceId,
                addTime,
                0L,
                6,
                "0"
        );
        // UI work goes back to the main thread. result and userInfo are captured as final values
        // for the runnable.
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                copyInviteText(result, userInfo, selectedTerm, activity);
            }
        });
    }

    /**
     * Loading is dismissed before any check, so every return path below leaves it hidden.
     */
    public static final void copyInviteText(Pair<Boolean, String> result, UserInfoBean userInfo, TermTable selectedTerm, Activity activity) {
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(userInfo, "$user");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        LoadingHelper.dismissLoading();
        // A failed call, an empty body or an Exceed value of true ends the flow without any
        // message to the user.
        if (!result.getFirst() || result.getSecond().length() <= 0) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result.getSecond());
        } catch (Throwable throwable) {
            // A malformed body is rethrown unchecked and leaves this runnable.
            throw sneakyThrow(throwable);
        }
        // optString and optBoolean return an empty string and false when a key is absent. A reply
        // without Exceed therefore proceeds, and a reply without LinkUrl gives an empty link.
        String shortLink = jsonObject.optString("LinkUrl");
        boolean isExceed = jsonObject.optBoolean("Exceed");
        if (isExceed) {
            return;
        }

        String nickname = userInfo.getNickName();
        // Falls back first to a string resource and then to a fixed literal when no context is
        // available, so nickname is non-null below.
        if (nickname == null || nickname.length() == 0) {
            Context app = AppContextHolder.INSTANCE.getContext();
            nickname = app != null ? app.getString(R.string.text_time_user) : null;
            if (nickname == null) nickname = "时光用户";
        }

        Intrinsics.checkNotNull(nickname);
        String title;
        // The title passes through ResourceUtils.truncate with 12. Without a term or a title, the
        // name is null.
        String courseTableName = selectedTerm != null && (title = selectedTerm.getTitle()) != null ? ResourceUtils.truncate(title, 12) : null;
        // trimIndent strips the first and last blank lines and the common indentation. This leaves
        // four lines: the recommendation, the schedule name, the prompt and the link.
        String text = StringsKt.trimIndent("\n                            " + nickname + " 向你推荐了指尖时光课程表\n                            课程表名称：" + courseTableName + "\n                            点击链接查看课程表\n                            " + shortLink + "\n                            ");

        Object systemService = ZjzyApplication.Companion.getContext().getSystemService("clipboard");
        // Copying is skipped when the service is not a ClipboardManager, but the success toast
        // below still shows.
        ClipboardManager clipboard = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }

        Window window = activity.getWindow();
        // The toast needs a decor view to anchor to. Without a window or decor view, the copy has
        // still happened but nothing is shown.
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView == null) return;
        AlertToast.INSTANCE.showIconToast("复制成功", R.mipmap.share_icon_save_gou, decorView, 1000);
    }

    @SuppressLint("SetTextI18n")
    public final void sharePoster(final Activity activity, final TermTable selectedTerm, final Bitmap bitmap) {
        if (!NetworkUtils.isNetworkAvailable()) {
            AlertToast alertToast2 = AlertToast.INSTANCE;
            String string = ZjzyApplication.Companion.getContext().getString(R.string.text_network_exception);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast2.showAnchoredToast(string, decorView, 0, "", false);
            return;
        }
        LoadingHelper.showLoading(activity);

        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                fetchPosterData(activity, selectedTerm, bitmap);
            }
        });
    }

    /**
     * Background half of the poster flow. It matches fetchLinkAndCopy except for the request's
     * last argument and passing the bitmap along.
     */
    public static final void fetchPosterData(Activity activity, TermTable selectedTerm, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo == null) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingHelper.dismissLoading();
                }
            });
            return;
        }

        String deviceId = CommonExtKt.getDeviceId(activity);
        String addTime;
        if (selectedTerm == null || (addTime = selectedTerm.getAddTime()) == null) {
            addTime = "";
        }
        final Pair<Boolean, String> result = UserManager.INSTANCE.getApiService().getInviteLink(
                AppConstants.Companion.getChannelName(),
                AppConstants.Companion.getPackageName(),
                AppConstants.Companion.getBuildFlavor(),
                deviceId == null ? "" : deviceId,
                addTime,
                0L,
                6,
                "2"
        );
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buildPosterImage(result, userInfo, activity, selectedTerm, bitmap);
            }
        });
    }

    /**
     * Builds the poster off-screen. The layout is inflated with no parent and filled in, then
     * PosterImageTarget captures it once the avatar load finishes or fails.
     */
    public static final void buildPosterImage(Pair<Boolean, String> result, UserInfoBean userInfo, Activity activity, TermTable selectedTerm, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(userInfo, "$user");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        LoadingHelper.dismissLoading();
        if (!result.getFirst() || result.getSecond().length() <= 0) {
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result.getSecond());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
        // Only QRCode and Exceed are read from the reply. An absent QRCode gives an empty string
        // to createQrBitmap.
        String qrUrl = jsonObject.optString("QRCode");
        boolean isExceed = jsonObject.optBoolean("Exceed");
        if (isExceed) {
            return;
        }

        // getCurNickName is used as returned, with none of the link flow's fallbacks.
        String nickname = userInfo.getCurNickName();
        LayoutShareClassScheduleBinding viewBinding = LayoutShareClassScheduleBinding.inflate(activity.getLayoutInflater(), null, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        viewBinding.userNameText.setText(nickname);
        viewBinding.scheduleNameText.setText(selectedTerm != null ? selectedTerm.getTitle() : null);
        Long beginDate;
        // A missing term or begin date formats as time 0.
        long beginTime = selectedTerm != null && (beginDate = selectedTerm.getBeginDate()) != null ? beginDate : 0L;
        viewBinding.timeText.setText(TimeUtils.INSTANCE.formatTime(beginTime, "yyyy/MM/dd") + "开始 共" + (selectedTerm != null ? selectedTerm.getWeeks() : null) + "周");

        // width holds the ratio of bitmap width to height, and the cover height is dipToPx(275)
        // divided by it, which keeps the bitmap's proportions. For example, if dipToPx(275) gives
        // 825, a 1000 by 500 bitmap (ratio 2.0) gets 412.5, truncated to 412.
        float width = (float) bitmap.getWidth() / bitmap.getHeight();
        int height = (int) (CommonExtKt.dipToPx(275f) / width);
        viewBinding.coverImage.getLayoutParams().height = height;
        viewBinding.coverImage.setImageBitmap(bitmap);
        viewBinding.qrCodeImage.setImageBitmap(ResourceUtils.createQrBitmap(qrUrl));

        // A fresh counter for each poster, shared with the target so that only its first success
        // or failure callback shares.
        final Ref.IntRef intRef = new Ref.IntRef();
        // The avatar load is tied to the inflated root view. The head icon serves as both
        // placeholder and error image, and on failure the target also sets the icon itself.
        Glide.with(viewBinding.getRoot())
            .asBitmap()
            .load(userInfo.getPhoto())
            .error(R.mipmap.icon_mine_head)
            .placeholder(R.mipmap.icon_mine_head)
            .into(new PosterImageTarget(activity, intRef, viewBinding));
    }

    @SuppressLint("SetTextI18n")
    public final void shareMiniProgram(final Activity activity, final TermTable selectedTerm) {
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            AlertToast alertToast5 = AlertToast.INSTANCE;
            String string = ZjzyApplication.Companion.getContext().getString(R.string.text_uninstall_wechat);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            alertToast5.showAnchoredToast(string, decorView, 0, "", false);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            AlertToast alertToast6 = AlertToast.INSTANCE;
            String string2 = ZjzyApplication.Companion.getContext().getString(R.string.text_network_exception);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            View decorView2 = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView2, "getDecorView(...)");
            alertToast6.showAnchoredToast(string2, decorView2, 0, "", false);
            return;
        }
        LoadingHelper.showLoading(activity);
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                fetchMiniProgramData(activity, selectedTerm);
            }
        });
    }

    /**
     * Background half of the card flow, with the same steps as the other two and its own last
     * request argument.
     */
    public static final void fetchMiniProgramData(Activity activity, TermTable selectedTerm) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo == null) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingHelper.dismissLoading();
                }
            });
            return;
        }

        String deviceId = CommonExtKt.getDeviceId(activity);
        String addTime;
        if (selectedTerm == null || (addTime = selectedTerm.getAddTime()) == null) {
            addTime = "";
        }
        final Pair<Boolean, String> result = UserManager.INSTANCE.getApiService().getInviteLink(
                AppConstants.Companion.getChannelName(),
                AppConstants.Companion.getPackageName(),
                AppConstants.Companion.getBuildFlavor(),
                deviceId == null ? "" : deviceId,
                addTime,
                0L,
                6,
                "1"
        );
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendMiniProgramCard(result, activity, selectedTerm, userInfo);
            }
        });
    }

    /**
     * UI half of the card flow. It dismisses loading first, then stops on a failed call, an empty
     * body or Exceed, as the other two flows do.
     */
    public static final void sendMiniProgramCard(Pair<Boolean, String> result, Activity activity, TermTable selectedTerm, UserInfoBean userInfo) {
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(userInfo, "$user");
        LoadingHelper.dismissLoading();
        if (!result.getFirst() || result.getSecond().length() <= 0) {
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result.getSecond());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
        // LinkUrl, WebLink and AppId feed the share call, and absent keys give empty strings.
        String defaultLink = jsonObject.optString("LinkUrl");
        String weChartLink = jsonObject.optString("WebLink");
        boolean isExceed = jsonObject.optBoolean("Exceed");
        String appID = jsonObject.optString("AppId");
        if (isExceed) {
            return;
        }

        // The card layout is inflated detached and captured at once, unlike the poster, which
        // waits for an image load.
        LayoutShareMiniProgramsBinding viewBinding = LayoutShareMiniProgramsBinding.inflate(activity.getLayoutInflater(), null, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        viewBinding.titleText.setText(selectedTerm != null ? selectedTerm.getTitle() : null);
        Long beginDate;
        long beginTime = selectedTerm != null && (beginDate = selectedTerm.getBeginDate()) != null ? beginDate : 0L;
        viewBinding.timeText.setText(TimeUtils.INSTANCE.formatTime(beginTime, "yyyy/MM/dd") + "开始 共" + (selectedTerm != null ? selectedTerm.getWeeks() : null) + "周");
        // The count text takes no space in the captured image.
        viewBinding.numText.setVisibility(View.GONE);
        viewBinding.joinText.setText("查看课程表");

        // When the capture fails, nothing is shared and the user sees no message, since loading
        // was already dismissed.
        Bitmap bitmap = BitmapTransforms.INSTANCE.captureView(viewBinding.rootView, -1);
        if (bitmap == null) return;
        // Passes the default link, the web link, a title built from the current nickname, the app
        // id and the captured card, with an empty string and null for the other two arguments.
        ShareUtils.shareMiniProgram(
            activity,
            defaultLink,
            weChartLink,
            userInfo.getCurNickName() + " 向你分享了课程表",
            appID,
            "",
            bitmap,
            null
        );
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw, so the compiler treats that
        // path as ending.
        throw (T) thrown;
    }
}
