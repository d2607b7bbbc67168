// Stand-in for BigImageViewPager (not served by any registry): shows one image full screen in a dialog, with optional close and delete buttons.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private String image;
    private boolean showClose;
    private boolean showDelete;
    private boolean clickClose;
    private MediaPreviewCallback deleteListener;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * This stub ignores the index and shows one image; in BigImageViewPager it picks which image
     * of the list opens first.
     */
    public ImagePreview setIndex(int index) {
        return this;
    }

    /**
     * This stub ignores the flag and never shows a download button; BigImageViewPager shows one
     * when it is true.
     */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setShowIndicator(boolean show) {
        return this;
    }

    public ImagePreview setShowDeleteButton(boolean show) {
        showDelete = show;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showClose = show;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enable) {
        clickClose = enable;
        return this;
    }

    public ImagePreview setDeleteClickListener(MediaPreviewCallback listener) {
        deleteListener = listener;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /**
     * This stub shows a full-screen dialog over the activity, where BigImageViewPager opens its
     * own preview activity.
     */
    public void start() {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) return;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(activity).load(image).into(imageView);
        if (clickClose) imageView.setOnClickListener(v -> dialog.dismiss());
        if (showClose) root.addView(button(activity, "\u2715", v -> dialog.dismiss()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        final String path = image;
        final MediaPreviewCallback listener = deleteListener;
        if (showDelete) root.addView(button(activity, "\uD83D\uDDD1", v -> {
            if (listener != null) listener.onImageRemoved(activity, v, path);
            dialog.dismiss();
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.show();
    }

    private static TextView button(Context context, String text, View.OnClickListener click) {
        TextView view = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextSize(20);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(click);
        return view;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
