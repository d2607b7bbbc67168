/*
 * Abstracts where a VIP purchase page lives, so shared code can close it, show loading, refresh it
 * or schedule the payment dialog without knowing its host. The default host methods work through
 * getFragment: closing finishes a BaseFragment or dismisses a VipDialogFragment, and loading is
 * shown on the fragment's Activity. ActivityVipController overrides them for an Activity host.
 * Static fields hold process-wide state that all controllers read and write: the controller now
 * showing and the source strings, reachable directly or through the Companion accessors. A destroy
 * listener can be set, and releaseDestroyListener fires and clears it.
 */
package com.calsavik.calendartime.ui.vip;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.calsavik.calendartime.DestroyCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.PayType;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.VipActionHandler;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.base.BaseFragment;
import com.calsavik.calendartime.utils.ActivityStateUtil;
import com.calsavik.calendartime.utils.LoadingHelper;

/**
 * Vip 拉取控制器抽象，屏蔽 Activity / Fragment 两种宿主差异。
 */
@StabilityInferred(parameters = 0)
public abstract class VipController implements VipActionHandler {
    @NonNull
    public static String vipTryPushFrom = "first_vip_try_push";
    @NonNull
    public static String otherBuyFrom = "";
    @NonNull
    public static String payFromSource = "8.3.0_vip_pay_from_source";
    /** Page scene the next VIP popup is reported with (plan pages set it); empty when none. */
    @NonNull
    public static String scene = "";
    /** Product the plan pages preselected for the next VIP popup; empty when none. */
    @NonNull
    public static String skuId = "";
    /**
     * Single process-wide slot; current(), setCurrent and the Companion accessors all read and
     * write this same field, and ActivityVipController clears it on close.
     */
    @Nullable
    public static VipController currentInstance;
    /**
     * Set by setDestroyCallback and fired at most once by releaseDestroyListener, which then drops
     * it.
     */
    @Nullable
    public DestroyCallback destroyListener;
    @NonNull
    public static final Companion companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * Static getters and setters that the Companion forwards to; they touch the fields directly,
     * and the null checks live in the Companion setters.
     */
    public static final VipController access$getCurrentInstance$cp() {
        return currentInstance;
    }

    public static final String access$getVipTryPushFrom$cp() {
        return vipTryPushFrom;
    }

    public static final String access$getOtherBuyFrom$cp() {
        return otherBuyFrom;
    }

    public static final String access$getPayFromSource$cp() {
        return payFromSource;
    }

    public static final void access$setCurrentInstance$cp(VipController value) {
        currentInstance = value;
    }

    public static final void access$setVipTryPushFrom$cp(String value) {
        vipTryPushFrom = value;
    }

    public static final void access$setOtherBuyFrom$cp(String value) {
        otherBuyFrom = value;
    }

    public static final void access$setPayFromSource$cp(String value) {
        payFromSource = value;
    }

    /**
     * 在当前可见的 Activity 上展示会员购买弹窗。
     */
    public static final void showVipPaymentDialog() {
        // Nothing is shown when there is no live current Activity, or when it is not a
        // FragmentActivity, since the dialog is shown through its support FragmentManager.
        Activity activity = ZjzyApplication.INSTANCE.getCurrentActivity();
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            VipDialogFragment.Companion.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(),
                    new com.calsavik.calendartime.PayParams(null, com.calsavik.calendartime.VipProxy.getVipSourceType()));
        }
    }

    /** The page now showing; null when none. */
    @Nullable
    public static VipController current() {
        return currentInstance;
    }

    public static void setCurrent(@Nullable VipController controller) {
        currentInstance = controller;
    }

    /** Reloads the shown VIP page after a login or payment (BaseActivity). */
    public void refresh() {
        // Dispatches on the fragment's runtime type; any other fragment type leaves the page as it
        // is.
        Fragment fragment = getFragment();
        if (fragment instanceof com.calsavik.calendartime.ui.vip.impl.StartVipFragment) {
            ((com.calsavik.calendartime.ui.vip.impl.StartVipFragment) fragment).refreshAfterPay();
        } else if (fragment instanceof com.calsavik.calendartime.ui.vip.impl.VipCenterFragment) {
            ((com.calsavik.calendartime.ui.vip.impl.VipCenterFragment) fragment).refreshUserInfo();
        }
    }

    /**
     * These five defaults serve fragment hosts; ActivityVipController overrides every one of them.
     */
    public void dismissActivity() {
        dismissFragment();
    }

    public void showLoading() {
        showTipDialogForFragment();
    }

    public void dismissLoading() {
        dismissTipDialog();
    }

    public void onScheduleShow(int delayMs) {
        scheduleShowVip(delayMs);
    }

    public void onPayTypeSelected(@NonNull PayType payType, @NonNull String id) {
        selectPayType(payType, id);
    }

    @Override
    public void onClose() {
        // Goes through dismissActivity, so when the host is an Activity the subclass's close runs
        // instead of dismissFragment.
        dismissActivity();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onSwitch(int id) {
    }

    @Override
    public void onPay(@NonNull PayType payType, @NonNull String id) {
        // Routes through the overridable onPayTypeSelected, so a subclass decides what a pay tap
        // does.
        onPayTypeSelected(payType, id);
    }

    public final void selectPayType(@NonNull PayType payType, @NonNull String id) {
        Intrinsics.checkNotNullParameter(payType, "payType");
        Intrinsics.checkNotNullParameter(id, "id");
    }

    /**
     * 关闭 Fragment 宿主页面。
     */
    public final void dismissFragment() {
        // Types other than BaseFragment and VipDialogFragment are left open;
        // dismissAllowingStateLoss lets the dialog close even after the host's state was saved.
        Fragment fragment = this.getFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment)fragment).finishPage();
        } else if (fragment instanceof VipDialogFragment) {
            ((VipDialogFragment)fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * 延迟 300 毫秒展示会员购买弹窗，参数不参与延迟计算。
     */
    public final void scheduleShowVip(int delayMs) {
        // Because showVipPaymentDialog looks up the current Activity only when the task runs, the
        // dialog goes to whichever Activity is current once the delay ends.
        ThreadUtils.INSTANCE.postDelayed(() -> showVipPaymentDialog(), 300L);
    }

    /**
     * 关闭 Loading。
     */
    public final void dismissTipDialog() {
        LoadingHelper.dismissLoading();
    }

    public final void showTipDialogForFragment() {
        Fragment fragment = this.getFragment();
        // getActivity() is null for a detached fragment; that null goes on to LoadingHelper, which
        // checks the context before building a dialog and catches exceptions.
        LoadingHelper.showLoading(fragment.getActivity());
    }

    /**
     * 通知并释放销毁回调。
     */
    public final void releaseDestroyListener() {
        // Reading the listener into a local, notifying, then nulling means a second call does
        // nothing; a listener that sets a new callback during onDestroy has it cleared straight
        // away.
        DestroyCallback listener = this.destroyListener;
        if (listener != null) {
            listener.onDestroy();
        }

        this.destroyListener = null;
    }

    /**
     * 设置销毁回调。
     *
     * @param onDestroy 销毁回调
     */
    public final void setDestroyCallback(@NonNull DestroyCallback onDestroy) {
        Intrinsics.checkNotNullParameter(onDestroy, "onDestroy");
        // Replaces any earlier listener without notifying it.
        this.destroyListener = onDestroy;
    }

    /**
     * Companion accessors over the static fields; the string setters throw on null, while
     * setCurrentInstance accepts null to clear the slot.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final VipController getCurrentInstance() {
            return VipController.access$getCurrentInstance$cp();
        }

        @NonNull
        public final String getVipTryPushFrom() {
            return VipController.access$getVipTryPushFrom$cp();
        }

        @NonNull
        public final String getOtherBuyFrom() {
            return VipController.access$getOtherBuyFrom$cp();
        }

        @NonNull
        public final String getPayFromSource() {
            return VipController.access$getPayFromSource$cp();
        }

        public final void setCurrentInstance(@Nullable VipController value) {
            VipController.access$setCurrentInstance$cp(value);
        }

        public final void setVipTryPushFrom(@NonNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            VipController.access$setVipTryPushFrom$cp(value);
        }

        public final void setOtherBuyFrom(@NonNull String otherBuyFrom) {
            Intrinsics.checkNotNullParameter(otherBuyFrom, "otherBuyFrom");
            VipController.access$setOtherBuyFrom$cp(otherBuyFrom);
        }

        public final void setPayFromSource(@NonNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            VipController.access$setPayFromSource$cp(value);
        }

        public Companion() {
        }
    }
}
