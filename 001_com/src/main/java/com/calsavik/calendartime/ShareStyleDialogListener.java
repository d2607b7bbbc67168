/*
 * Handles the two actions of ShareInviteLinkStyleDialog using the title, subtitle, url and long
 * text captured at construction. Both actions set the invite_friend card value to "0" and dismiss
 * the dialog. The first copies the url and opens the system text share chooser; the second shares
 * the url to WeChat through ShareUtils.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calsavik.calendartime.activities.newCard.NewCardManager;
import com.calsavik.calendartime.ui.mine.ShareInviteLinkStyleDialog;
import com.calsavik.calendartime.utils.ShareUtils;

public final class ShareStyleDialogListener implements ShareInviteLinkStyleDialog.ShareInviteLinkStyleListener {
    public final Activity activity;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String longContent;

    /**
     * The str parameter is stored as url; subtitle may be null.
     */
    public ShareStyleDialogListener(Activity activity, String title, String subtitle, String str, String longContent) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.url = str;
        this.longContent = longContent;
    }

    @Override
    public void onFirstAction(@NonNull ShareInviteLinkStyleDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        NewCardManager.INSTANCE.setCardValue("invite_friend", "0");
        AlertToast alertToast = AlertToast.INSTANCE;
        String string = this.activity.getString(R.string.text_invite_url_copy);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        View decorView = this.activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        // The invite link is copied to the clipboard, the copy toast is shown, and then the system
        // text share chooser is opened.
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        // The clipboard gets only the url under the label invite_url, while the chooser below
        // shares longContent.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite_url", this.url));
        alertToast.showAnchoredToast(string, decorView, 1, "", false);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // longContent becomes the shared body and the nullable subtitle the subject; title becomes
        // the chooser's heading.
        intent.putExtra("android.intent.extra.TEXT", this.longContent);
        intent.putExtra("android.intent.extra.SUBJECT", this.subtitle);
        this.activity.startActivity(Intent.createChooser(intent, this.title));
        dialog.dismiss();
    }

    @Override
    public void onSecondAction(@NonNull ShareInviteLinkStyleDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        NewCardManager.INSTANCE.setCardValue("invite_friend", "0");
        // String.valueOf turns a null subtitle into the text "null" before it is passed to
        // shareToWeChat.
        ShareUtils.shareToWeChat(this.activity, this.title, String.valueOf(this.subtitle), SHARE_MEDIA.WEIXIN, null, this.url);
        dialog.dismiss();
    }
}
