/*
 * Shows a spinner dialog, and the static helpers keep one shared dialog in instance:
 * showLoadingDialog builds and shows a new one only when the context is not a finishing Activity
 * and no dialog is already showing, and hideLoading dismisses it and drops the reference. Each
 * dialog picks its layout by whether a message was given, starts a rotation on its image, centres
 * its window and cancels the rotation once detached. The back key closes it only when it was
 * created cancelable.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LoadingDialog extends Dialog {

    /**
     * Kept as a field so onDetachedFromWindow can cancel the same animation that the constructor
     * started.
     */
    public final Animation rotateAnimation;
    /**
     * Read by onKeyDown; the back key dismisses the dialog only when this is true.
     */
    public boolean cancelable;
    /**
     * The dialog last created by showLoadingDialog; every static helper shares it, and it is null
     * after any hideLoading call.
     */
    public static LoadingDialog instance;

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.Loading);
        this.cancelable = cancelable;
        // A null or empty message selects the layout without text; otherwise the message layout is
        // used and its R.id.message view receives the text. Both layouts must contain
        // R.id.iv_image, which is read unconditionally below.
        if (null == message || message.length() <= 0) {
            setContentView(R.layout.layout_dialog_loaded);
        } else {
            setContentView(R.layout.layout_dialog_loading);
            ((TextView) findViewById(R.id.message))
                    .setText(message);
        }
        ImageView iv = findViewById(R.id.iv_image);
        // 得到加载动画的对象
        rotateAnimation =
                new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        // Each turn of 0 to 360 degrees around the image centre takes 2000 ms, and a repeat count
        // of 10 means 11 plays, so the spin stops after about 22 seconds; fillAfter keeps the
        // final frame.
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(10);
        rotateAnimation.setFillAfter(true);
        // 对imageview控件执行动画
        iv.startAnimation(rotateAnimation);
        Window window = getWindow();
        // getWindow can return null, and in that case the gravity change is skipped instead of
        // throwing.
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * The finally block sets instance to null on every path, including when dismissal was skipped
     * or threw, so a later showLoadingDialog call is never blocked by the old dialog.
     */
    public static void hideLoading(Context context) {
        try {
            // For a finishing Activity, a showing dialog is dismissed before the reference is
            // dropped, so its window does not outlive that Activity.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                if (null != instance && instance.isShowing()) {
                    instance.dismiss();
                }
                return;
            }
            if (null != instance && instance.isShowing()) {
                Context ctx = instance.getContext();
                // The passed context and the dialog's own context can differ, so dismissal also
                // requires the dialog's context not to be a finishing Activity.
                if(!(ctx instanceof Activity) || !((Activity) ctx).isFinishing()){
                    instance.dismiss();
                    instance = null;
                }
            }
        } catch (Exception e) {
            // Errors from dismiss are printed and swallowed, so callers never receive them.
            e.printStackTrace();
        } finally {
            instance = null;
        }
    }

    public static void showLoading(Context context) {
        showLoadingWithMessage(context, "");
    }

    public static void showLoadingWithMessage(Context context, String message) {
        showLoadingDialog(context, message, false);
    }

    /**
     * Returns without effect for a finishing Activity or while a dialog is already showing, so a
     * second call with another message keeps the first dialog and its text.
     */
    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (null != instance && instance.isShowing()) {
            return;
        }
        // Replaces any earlier instance that is no longer showing.
        instance = new LoadingDialog(context, message, cancelable);
        instance.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any remaining repeats of the spin once the dialog's window is detached.
        if (null != rotateAnimation) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the back key on a cancelable dialog is consumed here; every other key, and back on
        // a non-cancelable dialog, goes to Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            // onStart and onStop both reset the decor view to transparent, so only the layout's
            // own content is drawn.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Window window = getWindow();
        if (null != window) {
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
