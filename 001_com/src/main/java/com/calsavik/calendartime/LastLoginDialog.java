/*
 * Shows a bottom dialog that offers one-tap sign-in with the account type saved in a
 * LastLoginBean. It shows the avatar and nickname, styles the login button for that type, and
 * renders an agreement sentence whose two titles open web pages. onCreate inflates the binding
 * into mBind and then calls initView, which wires the close, agreement-toggle and login taps,
 * builds the agreement text and sets lastLoginType as an analytics label. A login tap goes ahead
 * only while mBottomAgree is selected; otherwise a LoginAgreementDialog is shown, and
 * AgreementConfirmListener finishes the same work if the user confirms. Both paths map the saved
 * type string to a LoginType constant by name, hand it and the nickname to the
 * LoginSelectedListener, and dismiss this dialog.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.app.modelintegral.data.HTTP_CONSTANTS;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogLastLoginTypeBinding;
import com.calsavik.calendartime.ui.mine.LoginAgreementDialog;
import com.calsavik.calendartime.ui.mine.bean.LastLoginBean;
import com.calsavik.calendartime.webview.CommonWebFragment;

import java.util.LinkedHashMap;
import java.util.NoSuchElementException;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nLastLoginDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LastLoginDialog.kt\ncom/zjzy/calendartime/widget/LastLoginDialog\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,197:1\n1109#2,2:198\n*S KotlinDebug\n*F\n+ 1 LastLoginDialog.kt\ncom/zjzy/calendartime/widget/LastLoginDialog\n*L\n79#1:198,2\n*E\n"})
public final class LastLoginDialog extends Dialog {

    // The host activity supplies resources and strings, owns the agreement dialog and is the
    // context for routing to the web page. setActivity can replace it, and later reads use the new
    // value.
    @NonNull
    public Activity activity;

    // The saved login record. Its avatar, nickname and type string drive both the view setup and
    // the LoginType chosen on login.
    @NonNull
    public final LastLoginBean loginBean;

    // Receives the chosen LoginType and nickname. Both onLoginClick and AgreementConfirmListener
    // invoke it.
    @NonNull
    public final LoginSelectedListener callback;
    // Null until onCreate assigns it. Each read checks for null and throws the
    // uninitialized-property exception, so touching views before the dialog is created fails at
    // once.
    public DialogLastLoginTypeBinding mBind;

    // The label sent with both analytics events. It starts empty, initView sets it when the saved
    // type matches a known case, and it stays empty for any other type string.
    @NonNull
    public String lastLoginType;
    public static final int $stable = 8;

    // Uses the commonDialog style. The constructor only stores its arguments; no views exist until
    // onCreate runs.
    public LastLoginDialog(@NonNull Activity mContext, @NonNull LastLoginBean bean, @NonNull LoginSelectedListener cbk) {
        super(mContext, R.style.commonDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(bean, "bean");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        this.activity = mContext;
        this.loginBean = bean;
        this.callback = cbk;
        this.lastLoginType = "";
    }

    // The close button just dismisses: no callback and no analytics event.
    public static final void onCloseClick(LastLoginDialog lastLoginDialog, View view) {
        lastLoginDialog.dismiss();
    }

    // Flips the selected state of mBottomAgree, which is the only agreement state the login path
    // checks. For example, a first tap turns false into true and a second tap turns it back to
    // false. Both reads go through the same mBind null check.
    public static final void onAgreeClick(LastLoginDialog lastLoginDialog, View view) {
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding = lastLoginDialog.mBind;
        if (dialogLastLoginTypeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding = null;
        }
        ImageView imageView = dialogLastLoginTypeBinding.mBottomAgree;
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding2 = lastLoginDialog.mBind;
        if (dialogLastLoginTypeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding2 = null;
        }
        imageView.setSelected(!dialogLastLoginTypeBinding2.mBottomAgree.isSelected());
    }

    // Login button handler. It does nothing once the dialog is no longer showing, so a tap that
    // arrives after dismissal is ignored.
    public static final void onLoginClick(LastLoginDialog lastLoginDialog, View view) {
        if (lastLoginDialog.isShowing()) {
            DialogLastLoginTypeBinding dialogLastLoginTypeBinding = lastLoginDialog.mBind;
            if (dialogLastLoginTypeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBind");
                dialogLastLoginTypeBinding = null;
            }
            // Without agreement, the login is handed to LoginAgreementDialog and this method
            // returns. AgreementConfirmListener ticks the box and completes the login if the user
            // confirms; if the user backs out, nothing is selected.
            if (!dialogLastLoginTypeBinding.mBottomAgree.isSelected()) {
                new LoginAgreementDialog(lastLoginDialog.activity, new AgreementConfirmListener(lastLoginDialog)).show();
                return;
            }
            // This is logged before the lookup, so the event is recorded even when the type string
            // matches no LoginType and the loop below throws.
            Analytics.INSTANCE.onEvent("LastLoginRecordUse", lastLoginDialog.lastLoginType);
            LoginSelectedListener loginSelectedListener = lastLoginDialog.getCallback();
            LastLoginDialog lastLoginDialog2 = lastLoginDialog;
            // A linear search of the enum for the first constant whose name() equals the saved
            // type string exactly, case included. For a saved "QQ", only a constant named QQ
            // matches. The callback runs before dismiss, so the listener sees the dialog still
            // open.
            LoginType[] values = LoginType.values();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                LoginType loginType = values[i];
                if (Intrinsics.areEqual(loginType.name(), lastLoginDialog2.getLoginBean().getLoginType())) {
                    loginSelectedListener.onLoginSelected(loginType, lastLoginDialog2.getLoginBean().getNick());
                    lastLoginDialog.dismiss();
                    return;
                }
            }
            // Reached only when no constant matches. The exception leaves the click handler, the
            // callback is not called and the dialog stays open.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    @NonNull
    public final LastLoginBean getLoginBean() {
        return this.loginBean;
    }

    @NonNull
    public final LoginSelectedListener getCallback() {
        return this.callback;
    }

    @NonNull
    public final Activity getActivity() {
        return this.activity;
    }

    // Only rejects a null type; it has no other effect on the dialog.
    public final void validateType(@NonNull String type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }

    // Opens url in the app's common web screen. It puts the URL under CommonWebFragment's URL key,
    // asks Router to parse the route string and, if a responder comes back, dispatches it with the
    // activity and that map. A null responder means nothing opens and no error is raised.
    public final void openAgreementPage(String url) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(CommonWebFragment.Companion.getUrlKey(), url);
        ActionResponder k = Router.INSTANCE.parse("zjzy://ui/common_web");
        if (k != null) {
            k.mergeAndDispatch(this.activity, linkedHashMap);
        }
    }

    // Builds the agreement sentence by inserting "user agreement" + " and " + "privacy agreement" into
    // the hint template. It then makes each title a separate clickable link in the theme colour.
    public final void setupAgreementText() {
        // Both titles are loaded first because each is used twice: joined into the template
        // sentence, then searched for to place its link span.
        String string = this.activity.getResources().getString(R.string.login_user_agree_user_agreement_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = this.activity.getResources().getString(R.string.login_user_agree_privacy_agreement_hint);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = this.activity.getResources().getString(R.string.login_user_agree_hint, string + " and " + string2);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // The theme colour is resolved once and captured by both spans, so the two links are drawn
        // in the same colour.
        final int colorInt = CommonExtKt.getColorInt(this.activity, R.color.a1_theme_main);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string3);
        // indexOf finds the first occurrence of the title in the finished sentence, and the span
        // covers the title's length from there. For example, a 4-character title found at index 10
        // spans 10 to 14. If the template text lacked the title, indexOf would give -1 and setSpan
        // would throw.
        int p3 = StringsKt.indexOf(spannableStringBuilder, string, 0, false);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(@NonNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                // Clearing the TextView's highlight keeps the tapped link from showing a coloured
                // background while it is pressed.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                LastLoginDialog.this.openAgreementPage(HTTP_CONSTANTS.INSTANCE.getProtocolUrl());
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(@NonNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                // The superclass applies the default link style first, then the colour, underline
                // and shadow are overridden, so the title shows as plain text in the theme colour.
                super.updateDrawState(ds);
                ds.setColor(colorInt);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, p3, string.length() + p3, 33);
        // The second link is searched for and styled the same way but opens the privacy URL. Both
        // searches start from index 0, so each span lands on the first place its own title occurs.
        int p32 = StringsKt.indexOf(spannableStringBuilder, string2, 0, false);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(@NonNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                LastLoginDialog.this.openAgreementPage(HTTP_CONSTANTS.INSTANCE.getPrivacyUrl());
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(@NonNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(colorInt);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, p32, string2.length() + p32, 33);
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding = this.mBind;
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding2 = null;
        if (dialogLastLoginTypeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding = null;
        }
        dialogLastLoginTypeBinding.AgreeStr.setText(spannableStringBuilder);
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding3 = this.mBind;
        if (dialogLastLoginTypeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding3 = null;
        }
        // The TextView also gets a transparent highlight, so pressing either link shows no
        // highlight colour.
        dialogLastLoginTypeBinding3.AgreeStr.setHighlightColor(Color.TRANSPARENT);
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding4 = this.mBind;
        if (dialogLastLoginTypeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
        } else {
            dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding4;
        }
        // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it the links
        // would be drawn but tapping them would do nothing.
        dialogLastLoginTypeBinding2.AgreeStr.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Fills the views from loginBean, wires the three tap handlers and builds the agreement text,
    // then styles the login button for the saved type and logs it. onCreate calls it only after
    // mBind is set, since every step reads the binding.
    public final void initView() {
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding = this.mBind;
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding2 = null;
        if (dialogLastLoginTypeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding = null;
        }
        // Glide loads the avatar URL into ivPhoto and shows the default head icon in its place
        // until the image is ready.
        RequestBuilder<Drawable> requestBuilder = Glide.with(dialogLastLoginTypeBinding.ivPhoto).load(this.loginBean.getAvatar()).placeholder(R.mipmap.icon_mine_head);
        DialogLastLoginTypeBinding photoBinding = this.mBind;
        if (photoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            photoBinding = null;
        }
        requestBuilder.into(photoBinding.ivPhoto);
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding3 = this.mBind;
        if (dialogLastLoginTypeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding3 = null;
        }
        dialogLastLoginTypeBinding3.tvNick.setText(this.loginBean.getNick());
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding4 = this.mBind;
        if (dialogLastLoginTypeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding4 = null;
        }
        ImageView ivPhoto = dialogLastLoginTypeBinding4.ivPhoto;
        Intrinsics.checkNotNullExpressionValue(ivPhoto, "ivPhoto");
        // The photo is sized to 40 dp and its surrounding frame to 50 dp, both converted with the
        // application context rather than the activity.
        ViewUtils.setSize(ivPhoto, CommonExtKt.dpToPxInt(ZjzyApplication.INSTANCE.getContext(), 40));
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding5 = this.mBind;
        if (dialogLastLoginTypeBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding5 = null;
        }
        FrameLayout photoView = dialogLastLoginTypeBinding5.photoView;
        Intrinsics.checkNotNullExpressionValue(photoView, "photoView");
        ViewUtils.setSize(photoView, CommonExtKt.dpToPxInt(ZjzyApplication.INSTANCE.getContext(), 50));
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding6 = this.mBind;
        if (dialogLastLoginTypeBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding6 = null;
        }
        // Each listener forwards to a static handler with this dialog, so the tap logic lives in
        // onCloseClick, onAgreeClick and onLoginClick.
        dialogLastLoginTypeBinding6.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LastLoginDialog.onCloseClick(LastLoginDialog.this, view);
            }
        });
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding7 = this.mBind;
        if (dialogLastLoginTypeBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding7 = null;
        }
        dialogLastLoginTypeBinding7.agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LastLoginDialog.onAgreeClick(LastLoginDialog.this, view);
            }
        });
        DialogLastLoginTypeBinding dialogLastLoginTypeBinding8 = this.mBind;
        if (dialogLastLoginTypeBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            dialogLastLoginTypeBinding8 = null;
        }
        dialogLastLoginTypeBinding8.tvLoginParent.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LastLoginDialog.onLoginClick(LastLoginDialog.this, view);
            }
        });
        // The agreement text does not depend on the login type, so it is set before the switch.
        setupAgreementText();
        String loginType = this.loginBean.getLoginType();
        // A string switch: the hashCode picks a case and equals then confirms the exact string, so
        // a different string with the same hash falls through. A type outside the five names
        // matches no case, so the button keeps the layout's own styling and lastLoginType stays
        // empty.
        switch (loginType.hashCode()) {
            case 2592:
                if (loginType.equals("QQ")) {
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding9 = this.mBind;
                    if (dialogLastLoginTypeBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding9 = null;
                    }
                    // The branches for "QQ", "Wx" and "Google" each set a background, a label, a
                    // text colour, and a left icon with 10 dp of padding, then store their
                    // analytics label.
                    dialogLastLoginTypeBinding9.tvLoginParent.setBackgroundResource(R.drawable.bg_last_login_type_qq_bg);
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding10 = this.mBind;
                    if (dialogLastLoginTypeBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding10 = null;
                    }
                    dialogLastLoginTypeBinding10.tvLogin.setText(this.activity.getString(R.string.text_qq_login));
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding11 = this.mBind;
                    if (dialogLastLoginTypeBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding11 = null;
                    }
                    dialogLastLoginTypeBinding11.tvLogin.setTextColor(this.activity.getResources().getColor(R.color.a13_allways_white));
                    Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.popup_logon_qq);
                    Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
                    // setCompoundDrawables draws the drawable within its own bounds, so the bounds
                    // are set to its minimum size first. With empty bounds the icon would not
                    // appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding12 = this.mBind;
                    if (dialogLastLoginTypeBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding12 = null;
                    }
                    // The icon goes in the left slot only; top, right and bottom are cleared.
                    dialogLastLoginTypeBinding12.tvLogin.setCompoundDrawables(drawable, null, null, null);
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding13 = this.mBind;
                    if (dialogLastLoginTypeBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                    } else {
                        dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding13;
                    }
                    dialogLastLoginTypeBinding2.tvLogin.setCompoundDrawablePadding(CommonExtKt.dpToPxInt(ZjzyApplication.INSTANCE.getContext(), 10));
                    // This value becomes the label for the "LastLoginRecord" event below and for
                    // any later login tap.
                    this.lastLoginType = "QQ";
                    break;
                }
                break;
            case 2817:
                if (loginType.equals("Wx")) {
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding14 = this.mBind;
                    if (dialogLastLoginTypeBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding14 = null;
                    }
                    dialogLastLoginTypeBinding14.tvLoginParent.setBackgroundResource(R.drawable.bg_last_login_type_wx_bg);
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding15 = this.mBind;
                    if (dialogLastLoginTypeBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding15 = null;
                    }
                    dialogLastLoginTypeBinding15.tvLogin.setText(this.activity.getString(R.string.text_wx_login));
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding16 = this.mBind;
                    if (dialogLastLoginTypeBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding16 = null;
                    }
                    dialogLastLoginTypeBinding16.tvLogin.setTextColor(this.activity.getResources().getColor(R.color.a13_allways_white));
                    Drawable drawable2 = this.activity.getResources().getDrawable(R.mipmap.cooperation_icon_wechat_white);
                    Intrinsics.checkNotNullExpressionValue(drawable2, "getDrawable(...)");
                    // Same bounds step as in the first branch, applied to this branch's icon.
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding17 = this.mBind;
                    if (dialogLastLoginTypeBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding17 = null;
                    }
                    dialogLastLoginTypeBinding17.tvLogin.setCompoundDrawables(drawable2, null, null, null);
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding18 = this.mBind;
                    if (dialogLastLoginTypeBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                    } else {
                        dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding18;
                    }
                    dialogLastLoginTypeBinding2.tvLogin.setCompoundDrawablePadding(CommonExtKt.dpToPxInt(ZjzyApplication.INSTANCE.getContext(), 10));
                    this.lastLoginType = "微信";
                    break;
                }
                break;
            // "Email" and "Phone" share white text and one background and set no icon. The label
            // text and analytics label then depend on whether the saved type equals "Phone".
            case 67066748:
                if (loginType.equals("Email")) {
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding19 = this.mBind;
                    if (dialogLastLoginTypeBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding19 = null;
                    }
                    dialogLastLoginTypeBinding19.tvLogin.setTextColor(this.activity.getResources().getColor(R.color.a13_allways_white));
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding20 = this.mBind;
                    if (dialogLastLoginTypeBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding20 = null;
                    }
                    dialogLastLoginTypeBinding20.tvLoginParent.setBackgroundResource(R.drawable.bg_dialog_coin_award_double);
                    // For a saved type of "Email" this comparison is false, so the email text and
                    // its label are used.
                    if (Intrinsics.areEqual(this.loginBean.getLoginType(), "Phone")) {
                        DialogLastLoginTypeBinding dialogLastLoginTypeBinding21 = this.mBind;
                        if (dialogLastLoginTypeBinding21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        } else {
                            dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding21;
                        }
                        dialogLastLoginTypeBinding2.tvLogin.setText(this.activity.getString(R.string.text_phone_login));
                        this.lastLoginType = "手机号";
                        break;
                    } else {
                        DialogLastLoginTypeBinding dialogLastLoginTypeBinding22 = this.mBind;
                        if (dialogLastLoginTypeBinding22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        } else {
                            dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding22;
                        }
                        dialogLastLoginTypeBinding2.tvLogin.setText(this.activity.getString(R.string.text_login_email));
                        this.lastLoginType = "邮箱";
                        break;
                    }
                }
                break;
            case 77090126:
                if (loginType.equals("Phone")) {
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding23 = this.mBind;
                    if (dialogLastLoginTypeBinding23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding23 = null;
                    }
                    dialogLastLoginTypeBinding23.tvLogin.setTextColor(this.activity.getResources().getColor(R.color.a13_allways_white));
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding24 = this.mBind;
                    if (dialogLastLoginTypeBinding24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding24 = null;
                    }
                    dialogLastLoginTypeBinding24.tvLoginParent.setBackgroundResource(R.drawable.bg_dialog_coin_award_double);
                    // For a saved type of "Phone" this comparison holds, so the phone text and its
                    // label are used.
                    if (Intrinsics.areEqual(this.loginBean.getLoginType(), "Phone")) {
                        DialogLastLoginTypeBinding dialogLastLoginTypeBinding25 = this.mBind;
                        if (dialogLastLoginTypeBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        } else {
                            dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding25;
                        }
                        dialogLastLoginTypeBinding2.tvLogin.setText(this.activity.getString(R.string.text_phone_login));
                        this.lastLoginType = "手机号";
                        break;
                    } else {
                        DialogLastLoginTypeBinding dialogLastLoginTypeBinding26 = this.mBind;
                        if (dialogLastLoginTypeBinding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        } else {
                            dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding26;
                        }
                        dialogLastLoginTypeBinding2.tvLogin.setText(this.activity.getString(R.string.text_login_email));
                        this.lastLoginType = "邮箱";
                        break;
                    }
                }
                break;
            case 2138589785:
                if (loginType.equals("Google")) {
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding27 = this.mBind;
                    if (dialogLastLoginTypeBinding27 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding27 = null;
                    }
                    dialogLastLoginTypeBinding27.tvLoginParent.setBackgroundResource(R.drawable.bg_last_login_type_google_bg);
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding28 = this.mBind;
                    if (dialogLastLoginTypeBinding28 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding28 = null;
                    }
                    dialogLastLoginTypeBinding28.tvLogin.setText(this.activity.getString(R.string.text_google_login));
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding29 = this.mBind;
                    if (dialogLastLoginTypeBinding29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding29 = null;
                    }
                    // Only this branch uses the main font colour instead of white for the button
                    // text.
                    dialogLastLoginTypeBinding29.tvLogin.setTextColor(this.activity.getResources().getColor(R.color.a2_font_main));
                    Drawable drawable3 = this.activity.getResources().getDrawable(R.mipmap.login_with_google);
                    Intrinsics.checkNotNullExpressionValue(drawable3, "getDrawable(...)");
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding30 = this.mBind;
                    if (dialogLastLoginTypeBinding30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                        dialogLastLoginTypeBinding30 = null;
                    }
                    dialogLastLoginTypeBinding30.tvLogin.setCompoundDrawables(drawable3, null, null, null);
                    DialogLastLoginTypeBinding dialogLastLoginTypeBinding31 = this.mBind;
                    if (dialogLastLoginTypeBinding31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBind");
                    } else {
                        dialogLastLoginTypeBinding2 = dialogLastLoginTypeBinding31;
                    }
                    dialogLastLoginTypeBinding2.tvLogin.setCompoundDrawablePadding(CommonExtKt.dpToPxInt(ZjzyApplication.INSTANCE.getContext(), 10));
                    this.lastLoginType = "Google";
                    break;
                }
                break;
        }
        // Logged each time the view is set up, with the label chosen above, or with an empty
        // string if no case matched.
        Analytics.INSTANCE.onEvent("LastLoginRecord", this.lastLoginType);
    }

    // Inflates the layout, then pins the window to the bottom at full width with the dialog
    // animation. initView comes last because it needs mBind.
    @Override // android.app.Dialog
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBind is assigned before anything reads it, because initView and every tap handler go
        // through it.
        DialogLastLoginTypeBinding inflate = DialogLastLoginTypeBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.mBind = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBind");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(Gravity.BOTTOM);
        }
        Window window3 = getWindow();
        // The width change is made on the attributes object and then written back with
        // setAttributes so the window applies it. Each window step is skipped when getWindow
        // returns null.
        WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
        if (attributes != null) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setAttributes(attributes);
        }
        initView();
    }

    // Replaces the activity used by later resource lookups, routing and the agreement dialog.
    // Views already built keep the text and drawables they were given.
    public final void setActivity(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    // The login callback receives the matched LoginType and the saved nickname. This dialog has
    // already checked agreement before it calls the callback.
    public interface LoginSelectedListener {
        void onLoginSelected(@NonNull LoginType loginType, @NonNull String str);
    }
}
