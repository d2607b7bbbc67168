/*
 * Handles the result of a sticker payment that StickIconManager.showPayDialog starts, and acts on
 * it only while the activity that started it is still alive. On success it records an analytics
 * event, passes the sticker's cnProductId to StickIconManager.onPurchaseSuccess and then runs the
 * optional completion callback. On failure it builds a failure message and shows it on the UI
 * thread as a toast anchored to the activity's decor view.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.utils.ActivityStateUtil;

public final class PayResultCallback implements PayManager.PayCallback {

    public final Activity $act;

    public final StickIconManager this$0;

    public final StickerConfig $config;

    public final Callback $callback;

    public PayResultCallback(Activity $act, StickIconManager $receiver, StickerConfig $config, Callback $callback) {
        this.$act = $act;
        this.this$0 = $receiver;
        this.$config = $config;
        this.$callback = $callback;
    }

    /**
     * Runs on the UI thread through the Runnable posted by onPayResult, because it reads the
     * activity window's decor view to anchor the toast.
     */
    private static final void onPayResult$lambda$1(String $toastMsg, Activity $act) {
        Intrinsics.checkNotNullParameter($toastMsg, "$toastMsg");
        Intrinsics.checkNotNullParameter($act, "$act");
        ToastUtils it = ToastUtils.INSTANCE;
        View decorView = $act.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ToastUtils.INSTANCE.showAnchoredToast($toastMsg, decorView, 1);
    }

    @Override
    public void onPayResult(@NonNull String payway, boolean success, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(payway, "payway");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // When isActivityAlive reports the activity gone, the whole result is ignored, and that
        // includes a successful purchase, which then never reaches onPurchaseSuccess or the
        // callback.
        if (!ActivityStateUtil.isActivityAlive(this.$act)) return;
        if (success) {
            Analytics.INSTANCE.onEvent("Buy_Stickers", "付费-贴纸");
            /*贴纸id追加*/
            this.this$0.onPurchaseSuccess(this.$config.getCnProductId(), false);
            Callback callback = this.$callback;
            if (callback != null) {
                callback.onComplete();
                return;
            }
            return;
        }
        String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_failure_to_pay);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The server message is appended only when it is non-empty and not the literal text
        // "null". For example, msg "cancelled" gives "<failure text>:cancelled", while "" or
        // "null" leaves the plain failure text.
        if (!(msg.length() == 0) && !Intrinsics.areEqual(msg, "null")) {
            string = string + ":" + msg;
        }
        final String toastMsg = string;
        final Activity activity = this.$act;
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                onPayResult$lambda$1(toastMsg, activity);
            }
        });
    }
}
