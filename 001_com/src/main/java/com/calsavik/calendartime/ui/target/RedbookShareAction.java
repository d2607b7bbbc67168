/*
 * Runs on the UI thread after a gallery save started by the Redbook button, as the callback that
 * saveBitmapToAlbum posts once the PNG is written. While the dialog's activity is alive, it shows
 * the resource text for the Redbook share as a toast anchored on the dialog root, with duration
 * argument 1000. It then opens Redbook through TargetShareDialog.RedbookAction.openRedbookApp.
 */
package com.calsavik.calendartime.ui.target;

import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ToastUtils;
import com.calsavik.calendartime.databinding.FragmentTargetShareBinding;
import com.calsavik.calendartime.utils.ActivityStateUtil;

import kotlin.Unit;

public final class RedbookShareAction extends Lambda<Unit> implements Function0<Unit> {
    public final TargetShareDialog dialog;

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // The save ran in the background, so the activity may have finished by now. Both the toast
        // and startActivity rely on it, so nothing happens when it is gone.
        if (ActivityStateUtil.isActivityAlive(this.dialog.activity)) {
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String string = this.dialog.activity.getResources().getString(R.string.text_share_save_download_suc_share_redbook);

            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            FragmentTargetShareBinding mViewBinding = this.dialog.viewBinding;

            if (mViewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                mViewBinding = null;
            }
            // The binding is set by the dialog's onCreate; reading it before then throws instead
            // of returning null.
            RelativeLayout root = mViewBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ToastUtils.INSTANCE.showAnchoredToast(string, root, 1000);
            TargetShareDialog.RedbookAction.openRedbookApp(this.dialog);
        }
    }

    public RedbookShareAction(TargetShareDialog targetShareDialog) {
        super(0);
        this.dialog = targetShareDialog;
    }
}
