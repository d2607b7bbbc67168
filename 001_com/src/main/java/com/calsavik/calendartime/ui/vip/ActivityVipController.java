/*
 * Drives a VIP purchase flow hosted by an Activity rather than a Fragment, filling in
 * VipController's host hooks. The Activity is reached only through activityRef, which
 * attachActivity can swap together with the callback. Closing finishes that Activity, clears the
 * shared current controller and fires and drops the destroy listener. Loading goes through
 * LoadingHelper's single shared dialog.
 */
package com.calsavik.calendartime.ui.vip;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.PayType;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.VipLevel;
import com.calsavik.calendartime.utils.LoadingHelper;

import java.lang.ref.WeakReference;

/**
 * Activity 版本的 Vip 控制器。
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nVipFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 VipFragment.kt\ncom/zjzy/calendartime/ui/vip/ActivityVipProxy\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,345:1\n1#2:346\n*E\n"})
public final class ActivityVipController extends VipController {
    public static final int $stable = 8;
    @NonNull
    public WeakReference<Activity> activityRef;
    @Nullable
    public VipLevel callback;

    public ActivityVipController(@NonNull WeakReference<Activity> activityRef) {
        super();
        Intrinsics.checkNotNullParameter(activityRef, "activityRef");
        this.activityRef = activityRef;
    }

    @Override
    @NonNull
    public Fragment getFragment() {
        // A new bare Fragment on each call, so refresh and dismissFragment match none of their
        // types and do nothing for this controller.
        return new Fragment();
    }

    @Override
    public void dismissActivity() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
        // Clears the shared controller slot even when the Activity was already gone, then notifies
        // the destroy listener once.
        VipController.companion.setCurrentInstance(null);
        releaseDestroyListener();
    }

    @Override
    public void dismissLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showLoading() {
        Activity activity = activityRef.get();
        if (activity != null) {
            LoadingHelper.showLoading(activity);
        }
    }

    @Override
    public void onScheduleShow(int delayMs) {
        scheduleShowVip(delayMs);
    }

    /**
     * 获取当前回调。
     */
    @Nullable
    public final VipLevel getCallback() {
        return callback;
    }

    /**
     * 设置回调。
     */
    public final void setCallback(@Nullable VipLevel callback) {
        this.callback = callback;
    }

    /**
     * 更新 Activity 引用与回调。
     */
    public final void attachActivity(@NonNull Activity activity, @Nullable VipLevel callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Replaces both fields together; a null callback clears any earlier one.
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void onPayTypeSelected(@NonNull PayType payType, @NonNull String id) {
        Intrinsics.checkNotNullParameter(payType, "payType");
        Intrinsics.checkNotNullParameter(id, "id");
    }
}
