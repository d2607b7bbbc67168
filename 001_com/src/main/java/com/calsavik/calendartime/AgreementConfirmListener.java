/*
 * Completes the one-tap login after the user confirms the agreement dialog that
 * LastLoginDialog.onLoginClick opens when its agreement box is unticked. onConfirm ticks that box,
 * matches the saved type string to a LoginType by name, and passes the match and the nickname to
 * the dialog's callback. It then logs the use with the dialog's lastLoginType and dismisses the
 * agreement dialog, then the login dialog.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import com.calsavik.calendartime.databinding.DialogLastLoginTypeBinding;
import com.calsavik.calendartime.ui.mine.LoginAgreementDialog;

import java.util.NoSuchElementException;

@SourceDebugExtension({"SMAP\nLastLoginDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LastLoginDialog.kt\ncom/zjzy/calendartime/widget/LastLoginDialog$initView$3$dialog$1\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,197:1\n1109#2,2:198\n*S KotlinDebug\n*F\n+ 1 LastLoginDialog.kt\ncom/zjzy/calendartime/widget/LastLoginDialog$initView$3$dialog$1\n*L\n70#1:198,2\n*E\n"})
public final class AgreementConfirmListener implements LoginAgreementDialog.ClickListener {
    public final LastLoginDialog lastLoginDialog;

    public AgreementConfirmListener(LastLoginDialog lastLoginDialog) {
        this.lastLoginDialog = lastLoginDialog;
    }

    @Override
    public void onConfirm(@NonNull LoginAgreementDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        DialogLastLoginTypeBinding mBind = lastLoginDialog.mBind;
        if (mBind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            mBind = null;
        }
        // The box is ticked first, so it stays ticked even if no type matches below.
        mBind.mBottomAgree.setSelected(true);
        LastLoginDialog.LoginSelectedListener loginSelectedListener = lastLoginDialog.getCallback();
        LastLoginDialog lastLoginDialog = this.lastLoginDialog;
        LoginType[] values = LoginType.values();
        int length = values.length;
        // The saved type string must equal a constant's name() exactly, case included. Unlike
        // onLoginClick, the analytics event here is logged after the callback runs.
        for (int i = 0; i < length; i++) {
            LoginType loginType = values[i];
            if (Intrinsics.areEqual(loginType.name(), lastLoginDialog.getLoginBean().getLoginType())) {
                loginSelectedListener.onLoginSelected(loginType, this.lastLoginDialog.getLoginBean().getNick());
                Analytics.INSTANCE.onEvent("LastLoginRecordUse", this.lastLoginDialog.lastLoginType);
                dialog.dismiss();
                this.lastLoginDialog.dismiss();
                return;
            }
        }
        // If nothing matches, the exception propagates, neither dialog is dismissed and the
        // callback is never called.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
