/*
 * Callback that SaveAction passes to saveBitmapToAlbum, which runs it on the UI thread once the
 * PNG is written and added to the media store. If the dialog's activity is still alive, it shows
 * the fixed save-success text with the checkmark icon, anchored on the dialog's root view with
 * duration argument 1000. Otherwise it does nothing, since the save ran in the background and the
 * activity may have finished meanwhile.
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

public final class SaveSuccessAction extends Lambda<Unit> implements Function0<Unit> {
    public final TargetShareDialog dialog;

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        if (ActivityStateUtil.isActivityAlive(this.dialog.activity)) {
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            FragmentTargetShareBinding mViewBinding = this.dialog.viewBinding;

            if (mViewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                mViewBinding = null;
            }
            RelativeLayout root = mViewBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            toastUtils.showIconToast("保存成功", R.mipmap.share_icon_save_gou, root, 1000);
        }
    }

    public SaveSuccessAction(TargetShareDialog targetShareDialog) {
        super(0);
        this.dialog = targetShareDialog;
    }
}
