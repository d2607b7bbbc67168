/*
 * Runs the invite-sharing flows. showShareInviteDialog opens a three-choice dialog whose
 * ShareDialogListener calls back into this helper to copy link text, render a QR-code poster or
 * build a mini-program card. Each fetch calls ApiService.getInviteLink on a ThreadUtils background
 * thread and handles the Pair result on the UI thread. LoadingHelper's spinner is shown before the
 * request and dismissed in each result branch, and an Exceed result routes to showJoinFailed,
 * which posts a NewCommonDialog. The card and poster views are inflated without a parent, measured
 * and laid out by hand, then drawn into bitmaps for sharing. The class also holds small calendar
 * drawing helpers that draw circles on a given Canvas.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.LayoutShareMiniProgramsBinding;
import com.calsavik.calendartime.databinding.LayoutShareScheduleInviteBinding;
import com.calsavik.calendartime.ui.mine.ShareInviteLinkDialog;
import com.calsavik.calendartime.ui.mine.ShareInviteLinkStyleDialog;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.target.ShareHelper;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.calendartime.utils.ShareUtils;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import java.util.Arrays;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import kotlin.Pair;

/**
 * No instance fields are declared, so each flow's state travels in method arguments and Runnable
 * captures, and the async steps receive the instance explicitly as this$0.
 */
@StabilityInferred(parameters = 0)
public class ShareInviteHelper {
    public static final int $stable = 0;

    /**
     * Shows the spinner, then runs requestMiniProgramLink on a background thread;
     * onMiniProgramLinkResult dismisses the spinner, not this method. Here str is the invite-add
     * time, str2 the user name and str3 the project name. They reach requestMiniProgramLink in
     * different positions, so keep the reordering intact when changing either signature.
     */
    public final void startInviteRequest(final Activity activity, final String str, final int i, final String str2, final String str3, final Long l, final Long l2, final Boolean bool, final ShareInviteLinkDialog shareInviteLinkDialog) {
        LoadingHelper.showLoading(activity);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                ShareInviteHelper.requestMiniProgramLink(activity, str, i, str2, l, l2, bool, str3, shareInviteLinkDialog, ShareInviteHelper.this);
            }
        });
    }

    /**
     * Background step of the mini-program flow. It gathers the channel, package, flavor and device
     * id (null becomes an empty string) and calls getInviteLink with last argument "1". The link
     * flow uses "0" and the QR flow "2". The blocking call must stay off the UI thread, and its
     * Pair is handed to onMiniProgramLinkResult through runOnUiThread.
     */
    public static final void requestMiniProgramLink(final Activity activity, String inviteAddTime, final int i, final String userName, final Long l, final Long l2, final Boolean bool, final String projectName, final ShareInviteLinkDialog dialog, final ShareInviteHelper this$0) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(inviteAddTime, "$inviteAddTime");
        Intrinsics.checkNotNullParameter(userName, "$userName");
        Intrinsics.checkNotNullParameter(projectName, "$projectName");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ApiService accountApi = UserManager.INSTANCE.getApiService();
        String channelName = AppConstants.INSTANCE.getChannelName();
        String packageName = AppConstants.INSTANCE.getPackageName();
        String buildFlavor = AppConstants.INSTANCE.getBuildFlavor();
        String deviceId = CommonExtKt.getDeviceId(activity);
        final Pair inviteLink = accountApi.getInviteLink(channelName, packageName, buildFlavor, deviceId == null ? "" : deviceId, inviteAddTime.toString(), 0L, i, "1");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareInviteHelper.onMiniProgramLinkResult(inviteLink, activity, i, userName, l, l2, bool, projectName, dialog, this$0);
            }
        });
    }

    /**
     * Runs on the UI thread; result.first and result.second must be a non-null Boolean and String.
     * A successful body with Exceed false builds the card, shares it, then dismisses the spinner
     * and the choice dialog. Exceed true dismisses the spinner and shows the join-failed dialog,
     * leaving the choice dialog open. A failed or empty result only dismisses the spinner, with no
     * message.
     */
    public static final void onMiniProgramLinkResult(Pair result, Activity activity, int i, String userName, Long l, Long l2, Boolean bool, String projectName, ShareInviteLinkDialog dialog, ShareInviteHelper this$0) {
        try {
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(userName, "$userName");
            Intrinsics.checkNotNullParameter(projectName, "$projectName");
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            if (((Boolean) result.getFirst()).booleanValue() && ((CharSequence) result.getSecond()).length() > 0) {
                // A malformed body throws JSONException here. It is rethrown unchecked through
                // sneakyThrow, and no dismissLoading call runs on that path.
                JSONObject jSONObject = new JSONObject((String) result.getSecond());
                // optString and optInt return "" and 0 for absent keys, so a body missing LinkUrl
                // or WebLink still passes the checkNotNull calls below with empty strings.
                // optBoolean returns false, so a missing Exceed counts as not exceeded.
                String optString = jSONObject.optString("LinkUrl");
                String optString2 = jSONObject.optString("WebLink");
                int optInt = jSONObject.optInt("JoinerCount");
                boolean optBoolean = jSONObject.optBoolean("Exceed");
                String optString3 = jSONObject.optString("AppId");
                if (!optBoolean) {
                    // The card is inflated with no parent and never enters a window. It exists
                    // only to be drawn into the thumbnail bitmap.
                    LayoutShareMiniProgramsBinding layoutShareMiniProgramsBinding = LayoutShareMiniProgramsBinding.inflate(activity.getLayoutInflater(), null, false);
                    Intrinsics.checkNotNullExpressionValue(layoutShareMiniProgramsBinding, "inflate(...)");
                    String str;
                    String str2 = "";
                    // Branches on type. 3 shows the creator and the JoinerCount line with the
                    // join-now label and uses the project invite title. 5 hides both the count and
                    // the time line. Any other value hides the count and shows the formatted
                    // start-end range. Every value other than 3 uses the schedule invite title.
                    if (i != 3) {
                        if (i != 5) {
                            TextView tvNum = layoutShareMiniProgramsBinding.numText;
                            Intrinsics.checkNotNullExpressionValue(tvNum, "tvNum");
                            ViewUtils.setGone(tvNum);
                            TextView textView = layoutShareMiniProgramsBinding.timeText;
                            TimeUtils timeUtils = TimeUtils.INSTANCE;
                            long j = 0;
                            // Null millis fall back to 0 and a null all-day flag to false before
                            // formatDateRange is called. For example, l = null and l2 = 5000
                            // formats the range 0 to 5000 as not all-day.
                            long longValue = l != null ? l.longValue() : 0L;
                            if (l2 != null) {
                                j = l2.longValue();
                            }
                            textView.setText(timeUtils.formatDateRange(longValue, j, bool != null ? bool.booleanValue() : false));
                            layoutShareMiniProgramsBinding.joinText.setText("加入日程");
                            str = userName + "邀请你加入日程";
                        } else {
                            TextView tvNum2 = layoutShareMiniProgramsBinding.numText;
                            Intrinsics.checkNotNullExpressionValue(tvNum2, "tvNum");
                            ViewUtils.setGone(tvNum2);
                            TextView tvTime = layoutShareMiniProgramsBinding.timeText;
                            Intrinsics.checkNotNullExpressionValue(tvTime, "tvTime");
                            ViewUtils.setGone(tvTime);
                            layoutShareMiniProgramsBinding.joinText.setText("加入日程");
                            str = userName + "邀请你加入日程";
                        }
                    } else {
                        TextView tvNum3 = layoutShareMiniProgramsBinding.numText;
                        Intrinsics.checkNotNullExpressionValue(tvNum3, "tvNum");
                        ViewUtils.setVisible(tvNum3);
                        layoutShareMiniProgramsBinding.timeText.setText("创建人：" + userName);
                        layoutShareMiniProgramsBinding.numText.setText("协作人数：" + optInt);
                        layoutShareMiniProgramsBinding.joinText.setText("立即加入");
                        str = userName + "邀请你加入协作项目";
                    }
                    // titleText shows projectName for every type.
                    layoutShareMiniProgramsBinding.titleText.setText(projectName);
                    // The card is never attached to a window, so it must be measured and laid out
                    // by hand before drawing. The EXACTLY specs fix the card at 210 x 168 dp.
                    layoutShareMiniProgramsBinding.container.measure(View.MeasureSpec.makeMeasureSpec(CommonExtKt.dipToPx(210.0f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(CommonExtKt.dipToPx(168.0f), View.MeasureSpec.EXACTLY));
                    layoutShareMiniProgramsBinding.container.layout(0, 0, layoutShareMiniProgramsBinding.container.getMeasuredWidth(), layoutShareMiniProgramsBinding.container.getMeasuredHeight());
                    // The bitmap is ARGB_8888 at the measured size, which is 210 x 168 dp in
                    // pixels. The canvas is filled with -1, the colour int for opaque white
                    // (0xFFFFFFFF), before the view draws, so any transparent parts of the card
                    // come out white.
                    Bitmap createBitmap = Bitmap.createBitmap(layoutShareMiniProgramsBinding.container.getWidth(), layoutShareMiniProgramsBinding.container.getHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                    Canvas canvas = new Canvas(createBitmap);
                    canvas.drawColor(-1);
                    layoutShareMiniProgramsBinding.container.draw(canvas);
                    ShareUtils shareUtils = ShareUtils.INSTANCE;
                    Intrinsics.checkNotNull(optString);
                    Intrinsics.checkNotNull(optString2);
                    // AppId falls back to an empty string when optString3 is null.
                    if (optString3 != null) {
                        str2 = optString3;
                    }
                    // The listener is left null, so a failed share is told in a toast.
                    ShareUtils.shareMiniProgram(activity, optString, optString2, str, str2, "", createBitmap, null);
                    // The spinner and then the choice dialog are dismissed only after
                    // shareMiniProgram returns.
                    LoadingHelper.dismissLoading();
                    dialog.dismiss();
                    return;
                }
                LoadingHelper.dismissLoading();
                this$0.showJoinFailed(activity, projectName);
                return;
            }
            // Reached when the request reported failure or returned an empty body; the dialog
            // stays open and nothing is shown.
            LoadingHelper.dismissLoading();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fills defaults for the trailing arguments. A non-null obj throws
     * UnsupportedOperationException. Each bit of i2 replaces one argument with null: 32 for l, 64
     * for l2, 128 for bool and 256 for scheduleTagTypeModel. For example, i2 = 96 (32 | 64) nulls
     * both millis and passes bool and the model through, and i2 = 0 passes all four as given.
     */
    public static void showShareInviteDialog$default(ShareInviteHelper shareInviteHelper, Activity activity, String str, int i, String str2, String str3, Long l, Long l2, Boolean bool, ScheduleTagTypeModel scheduleTagTypeModel, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shareScheduleInviteUrl");
        }
        shareInviteHelper.showShareInviteDialog(activity, str, i, str2, str3, (i2 & 32) != 0 ? null : l, (i2 & 64) != 0 ? null : l2, (i2 & 128) != 0 ? null : bool, (i2 & 256) != 0 ? null : scheduleTagTypeModel);
    }

    /**
     * This and the two forwarders below let ShareDialogListener reach the helper's instance
     * methods through a static call; each one delegates with the same arguments in the same order.
     */
    public static final void forwardCopyInvite(ShareInviteHelper helper, Activity activity, int i, String str, String str2, String str3) {
        helper.copyInviteText(activity, i, str, str2, str3);
    }

    public static final void forwardSchedulePoster(ShareInviteHelper helper, Activity activity, String str, int i, String str2, Long l, Long l2, Boolean bool, String str3) {
        helper.showScheduleInvitePoster(activity, str, i, str2, l, l2, bool, str3);
    }

    /**
     * Unlike the other two forwarders, this one leads to a network request, because the
     * mini-program share needs its own link from getInviteLink.
     */
    public static final void forwardShareWeChat(ShareInviteHelper helper, Activity activity, String str, int i, String str2, String str3, Long l, Long l2, Boolean bool, ShareInviteLinkDialog shareInviteLinkDialog) {
        helper.startInviteRequest(activity, str, i, str2, str3, l, l2, bool, shareInviteLinkDialog);
    }

    /**
     * Entry point. The four non-null arguments are checked, then a ShareInviteLinkDialog is shown
     * whose ShareDialogListener holds this helper and every value the three choices need.
     */
    public void showShareInviteDialog(@NonNull Activity activity, @NonNull String inviteAddTime, int i, @NonNull String userName, @NonNull String projectName, @Nullable Long l, @Nullable Long l2, @Nullable Boolean bool, @Nullable ScheduleTagTypeModel scheduleTagTypeModel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(inviteAddTime, "inviteAddTime");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(projectName, "projectName");
        new ShareInviteLinkDialog(activity, new ShareDialogListener(i, this, activity, inviteAddTime, userName, projectName, l, l2, bool)).show();
    }

    /**
     * Fills a poster layout inflated with no parent. It sets the title (str), a QR image built
     * from str3, an expiry 30 days ahead and, depending on type i and the time range, creator or
     * date/time views. It then hands the binding to sharePosterImages. str2 is the user name and
     * appears only in the type-3 creator line.
     */
    public final void showScheduleInvitePoster(final Activity activity, final String str, int i, final String str2, final Long l, final Long l2, final Boolean bool, final String str3) {
        final LayoutShareScheduleInviteBinding layoutShareScheduleInviteBinding = LayoutShareScheduleInviteBinding.inflate(activity.getLayoutInflater(), null, false);
        Intrinsics.checkNotNullExpressionValue(layoutShareScheduleInviteBinding, "inflate(...)");
        layoutShareScheduleInviteBinding.tvTitle.setText(str);
        Object[] formatArgs = new Object[2];
        // The expiry shown is computed on the device as the current time plus 30 days; nothing
        // from the server response affects it.
        AbstractInstant expireTime = new DateTime().plusDays(30);
        // The QR bitmap is built by ResourceUtils.createQrBitmap from str3, the QRCode value read
        // in onInviteQrCodeResult.
        layoutShareScheduleInviteBinding.imgQrCode.setImageBitmap(ResourceUtils.createQrBitmap(str3));
        TextView tvExpirationTime = layoutShareScheduleInviteBinding.tvExpirationTime;
        String expirationFormat = activity.getString(R.string.qr_code_expiration_time);
        Intrinsics.checkNotNullExpressionValue(expirationFormat, "getString(...)");
        // java.util.Date.getMonth is zero-based, hence the + 1 (a month index of 11 prints as 12).
        // getDate is the day of the month, and both use the default time zone.
        formatArgs[0] = String.valueOf(expireTime.toDate().getMonth() + 1);
        formatArgs[1] = String.valueOf(expireTime.toDate().getDate());
        // The expiry resource format receives exactly two arguments, month first and then day.
        String expirationText = String.format(expirationFormat, Arrays.copyOf(formatArgs, 2));
        Intrinsics.checkNotNullExpressionValue(expirationText, "format(...)");
        tvExpirationTime.setText(expirationText);
        // Three cases by type. 3 shows the creator line and hides both time views. 5 hides the
        // creator and both time views. Any other type hides the creator and sets the time views
        // only when both millis are non-null; otherwise they keep their inflated visibility.
        if (i != 3) {
            if (i != 5) {
                TextView tvCreate = layoutShareScheduleInviteBinding.tvCreate;
                Intrinsics.checkNotNullExpressionValue(tvCreate, "tvCreate");
                ViewUtils.setGone(tvCreate);
                layoutShareScheduleInviteBinding.tvScanCode.setText("扫码立即加入日程");
                // Both millis must be non-null for any time text. The DateTime objects use the
                // default zone, so the year comparisons below follow the device time zone.
                if (l != null && l2 != null) {
                    DateTime dateTime = new DateTime(l.longValue());
                    DateTime dateTime2 = new DateTime(l2.longValue());
                    TargetCalendarUtils targetCalendarUtils = TargetCalendarUtils.INSTANCE;
                    Date date = dateTime.toDate();
                    Intrinsics.checkNotNullExpressionValue(date, "toDate(...)");
                    String monthPadded = targetCalendarUtils.getMonthPadded(date);
                    Date date2 = dateTime.toDate();
                    Intrinsics.checkNotNullExpressionValue(date2, "toDate(...)");
                    String dayPadded = targetCalendarUtils.getDayPadded(date2);
                    Date date3 = dateTime2.toDate();
                    Intrinsics.checkNotNullExpressionValue(date3, "toDate(...)");
                    String monthPadded2 = targetCalendarUtils.getMonthPadded(date3);
                    Date date4 = dateTime2.toDate();
                    Intrinsics.checkNotNullExpressionValue(date4, "toDate(...)");
                    String dayPadded2 = targetCalendarUtils.getDayPadded(date4);
                    // All-day ranges show dates only. On a single day, tvAllTime shows the
                    // month-day and the period block is hidden. Across days, the period block
                    // shows the start and end month-day, and the bottom row and year texts are
                    // shown only when the years differ.
                    if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        if (DateUtils.isSameDay(dateTime.toDate(), dateTime2.toDate())) {
                            layoutShareScheduleInviteBinding.tvAllTime.setText(monthPadded + "-" + dayPadded);
                            TextView tvAllTime = layoutShareScheduleInviteBinding.tvAllTime;
                            Intrinsics.checkNotNullExpressionValue(tvAllTime, "tvAllTime");
                            ViewUtils.setVisible(tvAllTime);
                            LinearLayout tvTimePeriod = layoutShareScheduleInviteBinding.tvTimePeriod;
                            Intrinsics.checkNotNullExpressionValue(tvTimePeriod, "tvTimePeriod");
                            ViewUtils.setGone(tvTimePeriod);
                        } else {
                            TextView tvAllTime2 = layoutShareScheduleInviteBinding.tvAllTime;
                            Intrinsics.checkNotNullExpressionValue(tvAllTime2, "tvAllTime");
                            ViewUtils.setGone(tvAllTime2);
                            LinearLayout tvTimePeriod2 = layoutShareScheduleInviteBinding.tvTimePeriod;
                            Intrinsics.checkNotNullExpressionValue(tvTimePeriod2, "tvTimePeriod");
                            ViewUtils.setVisible(tvTimePeriod2);
                            if (dateTime.getYear() != dateTime2.getYear()) {
                                LinearLayout layoutTopTime = layoutShareScheduleInviteBinding.layoutTopTime;
                                Intrinsics.checkNotNullExpressionValue(layoutTopTime, "layoutTopTime");
                                ViewUtils.setVisible(layoutTopTime);
                                LinearLayout layoutBottomTime = layoutShareScheduleInviteBinding.layoutBottomTime;
                                Intrinsics.checkNotNullExpressionValue(layoutBottomTime, "layoutBottomTime");
                                ViewUtils.setVisible(layoutBottomTime);
                                layoutShareScheduleInviteBinding.tvStartTime.setText(monthPadded + "-" + dayPadded);
                                layoutShareScheduleInviteBinding.tvEndTime.setText(monthPadded2 + "-" + dayPadded2);
                                TextView tvEndYear = layoutShareScheduleInviteBinding.tvEndYear;
                                Date date5 = dateTime2.toDate();
                                Intrinsics.checkNotNullExpressionValue(date5, "toDate(...)");
                                tvEndYear.setText(DateFormatter.INSTANCE.getYearText(date5, false));
                                TextView tvStartYear = layoutShareScheduleInviteBinding.tvStartYear;
                                Date date6 = dateTime.toDate();
                                Intrinsics.checkNotNullExpressionValue(date6, "toDate(...)");
                                tvStartYear.setText(DateFormatter.INSTANCE.getYearText(date6, false));
                            } else {
                                LinearLayout layoutTopTime2 = layoutShareScheduleInviteBinding.layoutTopTime;
                                Intrinsics.checkNotNullExpressionValue(layoutTopTime2, "layoutTopTime");
                                ViewUtils.setVisible(layoutTopTime2);
                                LinearLayout layoutBottomTime2 = layoutShareScheduleInviteBinding.layoutBottomTime;
                                Intrinsics.checkNotNullExpressionValue(layoutBottomTime2, "layoutBottomTime");
                                ViewUtils.setGone(layoutBottomTime2);
                                layoutShareScheduleInviteBinding.tvStartTime.setText(monthPadded + "-" + dayPadded);
                                layoutShareScheduleInviteBinding.tvEndTime.setText(monthPadded2 + "-" + dayPadded2);
                            }
                        }
                    } else {
                        // Timed ranges: str4 and str5 join the start and end hour and minute
                        // strings with a colon. The branch below then decides which date text goes
                        // alongside them.
                        Date date7 = dateTime.toDate();
                        Intrinsics.checkNotNullExpressionValue(date7, "toDate(...)");
                        String hourPadded = targetCalendarUtils.getHourPadded(date7);
                        Date date8 = dateTime.toDate();
                        Intrinsics.checkNotNullExpressionValue(date8, "toDate(...)");
                        String str4 = hourPadded + ":" + targetCalendarUtils.getMinutePadded(date8);
                        Date date9 = dateTime2.toDate();
                        Intrinsics.checkNotNullExpressionValue(date9, "toDate(...)");
                        String hourPadded2 = targetCalendarUtils.getHourPadded(date9);
                        Date date10 = dateTime2.toDate();
                        Intrinsics.checkNotNullExpressionValue(date10, "toDate(...)");
                        String str5 = hourPadded2 + ":" + targetCalendarUtils.getMinutePadded(date10);
                        // Same day: the period block shows only str4 and str5, and tvStartYear and
                        // tvEndYear are hidden. tvAllTime gets the month-day text, though this
                        // branch hides it.
                        if (DateUtils.isSameDay(dateTime.toDate(), dateTime2.toDate())) {
                            TextView tvAllTime3 = layoutShareScheduleInviteBinding.tvAllTime;
                            Intrinsics.checkNotNullExpressionValue(tvAllTime3, "tvAllTime");
                            ViewUtils.setGone(tvAllTime3);
                            LinearLayout tvTimePeriod3 = layoutShareScheduleInviteBinding.tvTimePeriod;
                            Intrinsics.checkNotNullExpressionValue(tvTimePeriod3, "tvTimePeriod");
                            ViewUtils.setVisible(tvTimePeriod3);
                            LinearLayout layoutTopTime3 = layoutShareScheduleInviteBinding.layoutTopTime;
                            Intrinsics.checkNotNullExpressionValue(layoutTopTime3, "layoutTopTime");
                            ViewUtils.setVisible(layoutTopTime3);
                            LinearLayout layoutBottomTime3 = layoutShareScheduleInviteBinding.layoutBottomTime;
                            Intrinsics.checkNotNullExpressionValue(layoutBottomTime3, "layoutBottomTime");
                            ViewUtils.setVisible(layoutBottomTime3);
                            TextView tvStartYear2 = layoutShareScheduleInviteBinding.tvStartYear;
                            Intrinsics.checkNotNullExpressionValue(tvStartYear2, "tvStartYear");
                            ViewUtils.setGone(tvStartYear2);
                            TextView tvStartYear3 = layoutShareScheduleInviteBinding.tvStartYear;
                            Intrinsics.checkNotNullExpressionValue(tvStartYear3, "tvStartYear");
                            ViewUtils.setGone(tvStartYear3);
                            TextView tvEndYear2 = layoutShareScheduleInviteBinding.tvEndYear;
                            Intrinsics.checkNotNullExpressionValue(tvEndYear2, "tvEndYear");
                            ViewUtils.setGone(tvEndYear2);
                            layoutShareScheduleInviteBinding.tvStartTime.setText(str4);
                            layoutShareScheduleInviteBinding.tvEndTime.setText(str5);
                            layoutShareScheduleInviteBinding.tvAllTime.setText(monthPadded + "-" + dayPadded);
                        } else if (dateTime.getYear() != dateTime2.getYear()) {
                            LinearLayout layoutTopTime4 = layoutShareScheduleInviteBinding.layoutTopTime;
                            Intrinsics.checkNotNullExpressionValue(layoutTopTime4, "layoutTopTime");
                            ViewUtils.setVisible(layoutTopTime4);
                            LinearLayout layoutBottomTime4 = layoutShareScheduleInviteBinding.layoutBottomTime;
                            Intrinsics.checkNotNullExpressionValue(layoutBottomTime4, "layoutBottomTime");
                            ViewUtils.setVisible(layoutBottomTime4);
                            layoutShareScheduleInviteBinding.tvStartTime.setText(str4);
                            layoutShareScheduleInviteBinding.tvEndTime.setText(str5);
                            TextView tvEndYear3 = layoutShareScheduleInviteBinding.tvEndYear;
                            Date date11 = dateTime2.toDate();
                            Intrinsics.checkNotNullExpressionValue(date11, "toDate(...)");
                            tvEndYear3.setText(DateFormatter.INSTANCE.getYearPrefix(date11, false) + monthPadded2 + "-" + dayPadded2);
                            TextView tvStartYear4 = layoutShareScheduleInviteBinding.tvStartYear;
                            Date date12 = dateTime.toDate();
                            Intrinsics.checkNotNullExpressionValue(date12, "toDate(...)");
                            tvStartYear4.setText(DateFormatter.INSTANCE.getYearPrefix(date12, false) + monthPadded + "-" + dayPadded);
                        } else {
                            LinearLayout layoutTopTime5 = layoutShareScheduleInviteBinding.layoutTopTime;
                            Intrinsics.checkNotNullExpressionValue(layoutTopTime5, "layoutTopTime");
                            ViewUtils.setVisible(layoutTopTime5);
                            LinearLayout layoutBottomTime5 = layoutShareScheduleInviteBinding.layoutBottomTime;
                            Intrinsics.checkNotNullExpressionValue(layoutBottomTime5, "layoutBottomTime");
                            ViewUtils.setVisible(layoutBottomTime5);
                            layoutShareScheduleInviteBinding.tvStartTime.setText(str4);
                            layoutShareScheduleInviteBinding.tvEndTime.setText(str5);
                            layoutShareScheduleInviteBinding.tvStartYear.setText(monthPadded + "-" + dayPadded);
                            layoutShareScheduleInviteBinding.tvEndYear.setText(monthPadded2 + "-" + dayPadded2);
                        }
                    }
                }
            } else {
                // Type 5 shows no creator or time views, only the scan-to-join-schedule label.
                TextView tvCreate2 = layoutShareScheduleInviteBinding.tvCreate;
                Intrinsics.checkNotNullExpressionValue(tvCreate2, "tvCreate");
                ViewUtils.setGone(tvCreate2);
                TextView tvAllTime4 = layoutShareScheduleInviteBinding.tvAllTime;
                Intrinsics.checkNotNullExpressionValue(tvAllTime4, "tvAllTime");
                ViewUtils.setGone(tvAllTime4);
                LinearLayout tvTimePeriod4 = layoutShareScheduleInviteBinding.tvTimePeriod;
                Intrinsics.checkNotNullExpressionValue(tvTimePeriod4, "tvTimePeriod");
                ViewUtils.setGone(tvTimePeriod4);
                layoutShareScheduleInviteBinding.tvScanCode.setText("扫码立即加入日程");
            }
        } else {
            // Type 3 shows the creator line built from str2 and the scan-to-join-project label,
            // and hides both time views.
            TextView tvCreate3 = layoutShareScheduleInviteBinding.tvCreate;
            Intrinsics.checkNotNullExpressionValue(tvCreate3, "tvCreate");
            ViewUtils.setVisible(tvCreate3);
            TextView tvAllTime5 = layoutShareScheduleInviteBinding.tvAllTime;
            Intrinsics.checkNotNullExpressionValue(tvAllTime5, "tvAllTime");
            ViewUtils.setGone(tvAllTime5);
            LinearLayout tvTimePeriod5 = layoutShareScheduleInviteBinding.tvTimePeriod;
            Intrinsics.checkNotNullExpressionValue(tvTimePeriod5, "tvTimePeriod");
            ViewUtils.setGone(tvTimePeriod5);
            layoutShareScheduleInviteBinding.tvCreate.setText("创建者：" + str2);
            layoutShareScheduleInviteBinding.tvScanCode.setText("扫描立即加入项目");
        }
        // Capture and sharing run through ThreadUtils.runOnUiThread after every view above has
        // been set.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareInviteHelper.sharePosterImages(ShareInviteHelper.this, activity, layoutShareScheduleInviteBinding);
            }
        });
    }

    /**
     * Renders rootView and postersLayout into bitmaps through captureViewBitmap. The bitmaps go to
     * ShareHelper.shareBitmaps with postersLayout's bitmap first. Sharing needs a
     * FragmentActivity; any other Activity makes the method return without sharing or showing
     * anything.
     */
    public static final void sharePosterImages(ShareInviteHelper this$0, Activity activity, LayoutShareScheduleInviteBinding layoutShareScheduleInviteBinding) {
        FragmentActivity fragmentActivity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(layoutShareScheduleInviteBinding, "$binding");
        LinearLayout rootView = layoutShareScheduleInviteBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        Bitmap captureViewBitmap = this$0.captureViewBitmap(activity, rootView);
        LinearLayout postersLayout = layoutShareScheduleInviteBinding.postersLayout;
        Intrinsics.checkNotNullExpressionValue(postersLayout, "postersLayout");
        Bitmap captureViewBitmap2 = this$0.captureViewBitmap(activity, postersLayout);
        if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        } else {
            fragmentActivity = null;
        }
        // captureViewBitmap returns the result of createBitmap, which the check there requires to
        // be non-null, so in practice only the FragmentActivity test decides.
        if (fragmentActivity != null && captureViewBitmap != null && captureViewBitmap2 != null) {
            ShareHelper.INSTANCE.shareBitmaps(captureViewBitmap2, captureViewBitmap, fragmentActivity);
        }
    }

    /**
     * Opens ShareInviteLinkStyleDialog with a ShareStyleDialogListener holding the five share
     * values; subtitle is the only one allowed to be null.
     */
    public void showShareStyleDialog(@NonNull Activity activity, @NonNull String title, @Nullable String subtitle, @NonNull String url, @NonNull String longContent) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(longContent, "longContent");
        new ShareInviteLinkStyleDialog(activity, new ShareStyleDialogListener(activity, title, subtitle, url, longContent)).show();
    }

    /**
     * Formats the failure message with the project name on the calling thread. It then moves to a
     * background thread only to post back to the UI thread through postJoinFailedDialog, so on
     * this path the dialog is built on the UI thread.
     */
    public final void showJoinFailed(@NonNull final Activity activity, @NonNull String name) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(name, "name");
        final String string = activity.getString(R.string.text_inviteutil_join_label_failed1, name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                ShareInviteHelper.postJoinFailedDialog(activity, string);
            }
        });
    }

    /**
     * The background-side step does no work of its own; it only schedules showJoinFailedDialog on
     * the UI thread.
     */
    public static final void postJoinFailedDialog(final Activity activity, final String msgStr) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(msgStr, "$msgStr");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareInviteHelper.showJoinFailedDialog(activity, msgStr);
            }
        });
    }

    /**
     * The dialog is shown before title, message and button are set. hideButtons follows
     * setMessage so the layout reflects the new text.
     */
    public static final void showJoinFailedDialog(Activity activity, String msgStr) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(msgStr, "$msgStr");
        // CommonDialogListener's retry dismisses the dialog, and its discard does nothing.
        NewCommonDialog newCommonDialog = new NewCommonDialog(activity, new CommonDialogListener());
        newCommonDialog.show();
        String string = activity.getString(R.string.text_injoin_share_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        newCommonDialog.setTitleText(string, "");
        newCommonDialog.setMessageText(msgStr, "");
        newCommonDialog.hideButtons();
        String string2 = activity.getString(R.string.Confirm);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        newCommonDialog.setSecondaryButtonText(string2, "");
    }

    /**
     * Measures the view with AT_MOST specs whose limit for both width and height is
     * getScreenHeightMetrics(activity). It lays the view out at the origin and draws it into a new
     * ARGB_8888 bitmap of the measured size. Bitmap.createBitmap throws IllegalArgumentException
     * if the view measures to zero width or height.
     */
    public final Bitmap captureViewBitmap(Activity activity, View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(CommonExtKt.getScreenHeightMetrics(activity), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(CommonExtKt.getScreenHeightMetrics(activity), View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(createBitmap);
        // Colour 0 drawn over a new, already transparent bitmap changes nothing, so unpainted
        // areas stay transparent, unlike the white-filled mini-program card.
        canvas.drawColor(0);
        view.draw(canvas);
        return createBitmap;
    }

    /**
     * Only checks its two arguments for null and changes no view.
     */
    public void bindHeader(@NonNull ViewGroup parent, @NonNull TextView textView) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(textView, "textView");
    }

    /**
     * Builds a multi-line invite, with project wording when i is 3 and schedule wording otherwise.
     * It copies the text to the clipboard and shows a copy-success toast anchored to the decor
     * view. trimIndent drops the leading and trailing blank lines and the common indentation, so
     * the text starts with the user-name line and ends with the url line.
     */
    public final void copyInviteText(Activity activity, int i, String userName, String projectName, String url) {
        String inviteText;
        Object obj;
        if (i == 3) {
            inviteText = StringsKt.trimIndent("\n                            " + userName + " 邀请你加入项目\n                            项目名称：" + projectName + "\n                            点击链接加入该项目\n                            链接：\n                            " + url + "\n                            ");
        } else {
            inviteText = StringsKt.trimIndent("\n                            " + userName + " 邀请你加入日程\n                            日程名称：" + projectName + "\n                            点击链接加入该日程\n                            链接：\n                            " + url + "\n                            ");
        }
        // The clipboard comes from the application context. If the service is missing or is not a
        // ClipboardManager, nothing is copied; the toast below does not depend on the copy.
        Object systemService = ZjzyApplication.INSTANCE.getAppContext().getSystemService("clipboard");
        if (systemService instanceof ClipboardManager) {
            obj = systemService;
        } else {
            obj = null;
        }
        ClipboardManager clipboardManager = (ClipboardManager) obj;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, inviteText));
        }
        // The toast needs the activity's window and decor view; if either is null, the method ends
        // without a toast.
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                AlertToast.INSTANCE.showIconToast("复制成功", R.mipmap.share_icon_save_gou, decorView, 1000);
            }
        }
    }

    /**
     * Draws a circle of radius i5 at the cell centre, x = i + i3 / 2 and y = i2 + i4 / 2 in
     * integer division. It draws only when the date is both in the current month and the current
     * day. Example: i = 100 and i3 = 41 give x = 120.
     */
    public void drawNotSelectedBackground(@NonNull Canvas canvas, @NonNull CalendarDate calendar, int i, int i2, int i3, int i4, int i5, @NonNull Paint mNotSelectedPaint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(mNotSelectedPaint, "mNotSelectedPaint");
        if (calendar.isCurrentMonth() && calendar.isCurrentDay()) {
            canvas.drawCircle(i + i3 / 2, i2 + i4 / 2, i5, mNotSelectedPaint);
        }
    }

    /**
     * Draws a dot of radius f, centred horizontally and i5 * 3 above the cell's bottom edge, with
     * no condition. Example: i2 = 0, i4 = 60 and i5 = 4 put the dot at y = 48.
     */
    public void drawSchemePoint(@NonNull Canvas canvas, int i, int i2, int i3, int i4, int i5, float f, @NonNull Paint mPointPaint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mPointPaint, "mPointPaint");
        canvas.drawCircle(i + i3 / 2, i2 + i4 - i5 * 3, f, mPointPaint);
    }

    /**
     * Uses the same cell-centre arithmetic as drawNotSelectedBackground but draws unconditionally,
     * so the caller decides when a day counts as selected.
     */
    public void drawSelectedCircle(@NonNull Canvas canvas, int i, int i2, int i3, int i4, int i5, @NonNull Paint mSelectedPaint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mSelectedPaint, "mSelectedPaint");
        canvas.drawCircle(i + i3 / 2, i2 + i4 / 2, i5, mSelectedPaint);
    }

    /**
     * Sets the text to the R.string.now resource, resolved through the TextView's own context.
     */
    public void setTodayLabel(@NonNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setText(textView.getContext().getString(R.string.now));
    }

    /**
     * Hard-coded to true; no state affects the answer.
     */
    public boolean showsCurrentDay() {
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is thrown as-is. The declared
        // RuntimeException return type exists only for the throw sneakyThrow(e) form, and no value
        // is ever returned.
        throw (T) thrown;
    }
}
