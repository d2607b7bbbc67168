/*
 * Bottom share sheet, shown as a full-screen Dialog over a FragmentActivity, that previews an
 * image and lets the user send it to the WEIXIN, friend-circle or QQ channels, save it to the
 * gallery, open Redbook, or pass it to the system share chooser. The Companion factories set
 * bitmap, and shareBitmap or trackId, before show(), because onCreate reads them to fill the
 * preview and attach click handlers; with a null bitmap no buttons are wired. Gallery saves run
 * through ThreadUtils.runInBackground, and results come back through runOnUiThread. savedFile is
 * set by the first successful gallery save and switches later save, Redbook and more clicks from
 * writing again to reusing that file. Dismissing the dialog recycles the held bitmaps.
 */
package com.calsavik.calendartime.ui.target;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.Config;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.Internationalization;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Pair;
import kotlin.TuplesKt;
import com.calsavik.calendartime.PermissionHelper3;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.Router;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.ToastUtils;
import com.calsavik.calendartime.ViewUtils;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.FragmentTargetShareBinding;
import com.calsavik.calendartime.utils.ActivityStateUtil;
import com.calsavik.calendartime.utils.ShareUtils;
import com.calsavik.calendartime.webview.CommonWebFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nTargetShareFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 TargetShareFragment.kt\ncom/zjzy/calendartime/ui/target/TargetShareFragment\n+ 2 Internationalization.kt\ncom/zjzy/calendartime/ui/base/Internationalization\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,469:1\n27#2,2:470\n1#3:472\n*S KotlinDebug\n*F\n+ 1 TargetShareFragment.kt\ncom/zjzy/calendartime/ui/target/TargetShareFragment\n*L\n129#1:470,2\n*E\n"})
public final class TargetShareDialog extends Dialog {

    @NonNull
    public static final Companion companion = new Companion(null);
    public static final int $stable = 8;
    // Channel codes passed to onShareChannelSelected and matched in shareBitmapByType; any other
    // value shares nothing.
    public static final int TYPE_FRIEND = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_WEIXIN = 1;

    // Host activity, used as the Dialog context and for intents, permission requests, liveness
    // checks and the size-limit toast.
    @NonNull
    public final FragmentActivity activity;

    // Image that is shared and saved. onCreate first shows it in the preview, then replaces it
    // with shareBitmap when that is set, so after onCreate it holds the share image. It is
    // recycled and nulled on dismiss.
    @Nullable
    public Bitmap bitmap;
    // Set in onCreate; every reader throws if it is used before the first show().
    public FragmentTargetShareBinding viewBinding;

    // Null until saveBitmapToAlbum writes a PNG. Once set, the save, Redbook and more handlers
    // reuse this file instead of encoding the image again.
    @Nullable
    public File savedFile;

    // Gallery save folder: the app's external Downloads directory plus a timeCalendar subfolder.
    // The media scanner broadcast also points at this path.
    @NonNull
    public String saveDir = ZjzyApplication.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/timeCalendar/";

    // Analytics event name for channel clicks; each click handler sends it with its own channel
    // label.
    @NonNull
    public String eventName = "Sharechannelclick";

    // Optional extra analytics event, fired on save clicks and on every channel share. Only
    // showSharePreview sets it.
    @Nullable
    public String trackId;

    // Separate image used for sharing when it should differ from the preview. Only
    // showWithShareBitmap sets it.
    @Nullable
    public Bitmap shareBitmap;

    // Called by the WEIXIN, friend and QQ handlers after their install check. It sends trackId as
    // its own event when set, then goes through ThreadUtils to a background thread and back to the
    // UI thread before shareBitmapByType runs.
    public final void onShareChannelSelected(final int shareType) {
        String id = trackId;
        if (id != null) {
            Analytics analytics = Analytics.INSTANCE;
            Intrinsics.checkNotNull(id);
            Analytics.onEvent(id);
        }
        final TargetShareDialog dialog = this;
        ThreadUtils.INSTANCE.runInBackground(() -> shareByType(dialog, shareType));
    }

    // Background-thread step of onShareChannelSelected; it does no work itself and only posts
    // shareBitmapByType to the UI thread.
    public static final void shareByType(TargetShareDialog dialog, int shareType) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ThreadUtils.INSTANCE.runOnUiThread(() -> shareBitmapByType(dialog, shareType));
    }

    // Reads dialog.bitmap at run time, so after onCreate this is the share image when one was
    // given. A null bitmap, for instance after dismiss cleared it, or a type other than 1, 2 or 3
    // does nothing. Example: shareType 2 (TYPE_FRIEND) goes to ShareUtils.shareImageToCircle.
    public static final void shareBitmapByType(TargetShareDialog dialog, int shareType) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Bitmap bitmap = dialog.bitmap;
        if (bitmap != null ) {
            if (shareType == TYPE_WEIXIN) {
                ShareUtils.INSTANCE.shareImageToWeixin(dialog.activity, bitmap);
            }else if (shareType == TYPE_FRIEND) {
                ShareUtils.INSTANCE.shareImageToCircle(dialog.activity, bitmap);
            }else if (shareType == TYPE_QQ) {
                ShareUtils.INSTANCE.shareImageToQq(dialog.activity, bitmap);
            }
        }
    }

    // Used by MoreShareAction when no gallery copy exists. It encodes bitmap as a PNG under a
    // timestamped name in the app's external cache directory, then offers it through the system
    // chooser. It does not set savedFile, so each such click writes a new cache file. Any
    // exception is swallowed and nothing is shown.
    public final void saveAndShareBitmap(Bitmap bitmap) {
        try {
            File file = new File(ZjzyApplication.INSTANCE.getContext().getExternalCacheDir(), "timeCalendar-" + System.currentTimeMillis() + ".png");
            OutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                // Closing in finally happens before the size is measured, so file.length() sees
                // the whole written PNG.
                outputStream.close();
            }
            // Images larger than 10 MB are not shared
            if ((file.length() / 1024 / 1024) <= 10) {
                // Sizes are whole megabytes after integer division: a 10.9 MB file gives 10 and is
                // shared, while an 11 MB file gives 11 and gets the toast. The authority, the
                // package name plus .fileprovider, must match the FileProvider declared for the
                // app, or getUriForFile throws into the silent catch.
                Uri uriForFile = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", file);
                Intrinsics.checkNotNull(uriForFile);
                shareFileUri(uriForFile);
            } else {
                Activity activity = this.activity;
                if (activity != null) {
                    // The toast is posted through the activity's UI thread before touching any
                    // views.
                    activity.runOnUiThread(() -> showSizeLimitToast(TargetShareDialog.this));
                }
            }
        } catch (Exception e) {
        }
    }


    // Posts launchShareIntent to the activity's UI thread; when already on that thread,
    // Activity.runOnUiThread runs it at once.
    public final void shareFileUri(final Uri fileUri) {
        this.activity.runOnUiThread(() -> launchShareIntent(fileUri, TargetShareDialog.this));
    }

    // Runs on a background thread, since SaveAction and RedbookAction start it through
    // ThreadUtils.runInBackground. It writes bitmap as a PNG into saveDir, records the file in
    // savedFile, inserts a copy into the MediaStore images, asks the media scanner to look at
    // saveDir, and finally posts callback to the UI thread. Open or write failures return quietly
    // with savedFile still null and no callback; other throwables are rethrown unchecked through
    // sneakyThrow.
    public final void saveBitmapToAlbum(Bitmap bitmap, final Function0<Unit> callback) {
        try {
            File dir = new File(this.saveDir);
            // The mkdirs result is not checked; if the folder cannot be made, opening the stream
            // below fails and the method returns.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A millisecond timestamp keeps names apart per save; the delete below only matters
            // when two saves land in the same millisecond.
            String fileName = "timeCalendar-" + System.currentTimeMillis() + ".png";
            File imageFile = new File(dir, fileName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            FileOutputStream fileOutputStream = null;
            writeFile:
            {
                try {
                    fileOutputStream = new FileOutputStream(imageFile);
                    // compress returns false instead of throwing when encoding fails; turning that
                    // into an IOException sends it to the quiet-return branch.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        throw new IOException("PNG write failed");
                    }
                    fileOutputStream.flush();
                } catch (FileNotFoundException ignored) {
                    // A failed open leaves the stream null; nothing was written, so savedFile
                    // stays unset and the callback is skipped.
                    return;
                } catch (IOException | IllegalStateException ignored) {
                    // A failed write, or a bitmap recycled by dismiss, also leaves savedFile unset.
                    fileOutputStream.close();
                    return;
                } catch (Throwable th) {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    throw th;
                }
                // On the normal path the stream is closed before the file is published through
                // savedFile and the media store.
                fileOutputStream.close();
            }
            // Set before the media store step, so even if insertImage fails, later clicks treat
            // the image as already saved.
            this.savedFile = imageFile;
            try {
                Context context = getContext();
                // insertImage with a file path copies that file into the shared image collection
                // under fileName; a null context passes a null resolver.
                MediaStore.Images.Media.insertImage(context != null ? context.getContentResolver() : null, imageFile.getAbsolutePath(), fileName, (String) null);
                Context scanContext = getContext();
                if (scanContext != null) {
                    // The scan request points at the save directory, built from saveDir with a
                    // file scheme.
                    scanContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + this.saveDir)));
                }
                // Reached only after insertImage returns. A FileNotFoundException from it skips
                // the callback, although savedFile is already set.
                ThreadUtils.INSTANCE.runOnUiThread(() -> invokeCallback(callback));
            } catch (FileNotFoundException ignored) {

            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, so its type reaches whatever runs the
            // background task.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Dialog calls this on the first show(), so bitmap, shareBitmap and trackId must be set before
    // show(). It inflates and installs the layout and makes the window fill the screen, anchored
    // at the bottom. Only when bitmap is non-null does it build the popup through Config, show the
    // preview, swap in shareBitmap and attach the seven click handlers. The dismiss listener is
    // attached in every case.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTargetShareBinding inflated = FragmentTargetShareBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.viewBinding = inflated;
        FragmentTargetShareBinding mShareBinding = inflated;

        if (mShareBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            mShareBinding = null;
        }

        setContentView(mShareBinding.getRoot());
        // A back press cancels the dialog, which also dismisses it and so runs recycleBitmaps.
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The attributes are changed in place. Width and height of MATCH_PARENT make the
            // window fill the screen, and the gravity keeps it at the bottom.
            if (attributes != null) {
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        FragmentTargetShareBinding currentBinding = this.viewBinding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            currentBinding = null;
        }
        FragmentTargetShareBinding shareBinding2 = currentBinding;
        // Looked up even when bitmap is null, but used only inside the branch below.
        Config config = Internationalization.INSTANCE.getImplementation(Config.class, false);
        if (this.bitmap != null) {
            RelativeLayout root = shareBinding2.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            LinearLayout bottomShare = shareBinding2.bottomShare;
            Intrinsics.checkNotNullExpressionValue(bottomShare, "llShareTargetBottomShare");
            LinearLayout shareButtonContainer = shareBinding2.shareButtonContainer;
            Intrinsics.checkNotNullExpressionValue(shareButtonContainer, "shareButtonContainer");
            // Receives the root, the bottom share bar and the button container, plus
            // SaveClickAction, which taps the save button, and DismissAction, which closes this
            // dialog.
            config.buildPopupContent(this.bitmap, root, bottomShare, shareButtonContainer, new SaveClickAction(shareBinding2), new DismissAction());
            if (this.bitmap != null) {
                // The preview shows the original bitmap here; showWithPreview later replaces it
                // with its own preview image.
                setPreviewBitmap(this.bitmap);
            }
            // The preview keeps the original image, sharing uses the separate share image
            if (this.shareBitmap != null) {
                // Both fields now refer to one object, so recycleBitmaps recycles it through
                // bitmap and then skips shareBitmap as already recycled.
                this.bitmap = this.shareBitmap;
            }
            LinearLayout qqView = shareBinding2.shareQq;
            Intrinsics.checkNotNullExpressionValue(qqView, "ivShareQq");
            // ViewUtils.setOnClick takes a one-argument function of the clicked View; each inner
            // action class below is such a function bound to this dialog.
            ViewUtils.setOnClick(qqView, new QqShareAction());
            LinearLayout weixinView = shareBinding2.shareWeixin;
            Intrinsics.checkNotNullExpressionValue(weixinView, "ivShareWeixin");
            ViewUtils.setOnClick(weixinView, new WeixinShareAction());
            LinearLayout friendView = shareBinding2.shareFriend;
            Intrinsics.checkNotNullExpressionValue(friendView, "ivShareFriend");
            ViewUtils.setOnClick(friendView, new FriendShareAction());
            LinearLayout saveView = shareBinding2.shareSave;
            Intrinsics.checkNotNullExpressionValue(saveView, "ivShareSave");
            ViewUtils.setOnClick(saveView, new SaveAction());
            LinearLayout redbookView = shareBinding2.shareXhs;
            Intrinsics.checkNotNullExpressionValue(redbookView, "ivShareXhs");
            ViewUtils.setOnClick(redbookView, new RedbookAction());
            LinearLayout moreView = shareBinding2.shareMore;
            Intrinsics.checkNotNullExpressionValue(moreView, "ivShareMore");
            ViewUtils.setOnClick(moreView, new MoreShareAction());
            TextView closeView = shareBinding2.close;
            Intrinsics.checkNotNullExpressionValue(closeView, "ivClose");
            ViewUtils.setOnClick(closeView, new CloseAction());
        }
        final TargetShareDialog dialog = this;
        // Attached whether or not bitmap was set, so any dismissal releases the held images.
        setOnDismissListener(dialogInterface -> recycleBitmaps(dialog, dialogInterface));
    }

    // Dismiss listener. It recycles and clears bitmap, then shareBitmap, each only if present and
    // not yet recycled. Afterwards, preview and share calls see null and do nothing.
    public static final void recycleBitmaps(TargetShareDialog dialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (dialog.bitmap != null && !dialog.bitmap.isRecycled()) {
            Bitmap bitmap = dialog.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            dialog.bitmap = null;
        }

        if (dialog.shareBitmap != null && !dialog.shareBitmap.isRecycled()) {
            Bitmap bitmap = dialog.shareBitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            dialog.shareBitmap = null;
        }
    }

    // Doubles inSampleSize while half the height and half the width, each divided by it, still
    // reach the request. It reads only outHeight and outWidth from options. Example: a 4000 by
    // 3000 image with a 1000 by 1000 request has halves of 2000 and 1500. At 1 both reach 1000, so
    // it doubles to 2; at 2 the width gives 750, below 1000, so it returns 2. An image already
    // within the request returns 1.
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        Pair pair = TuplesKt.to(Integer.valueOf(options.outHeight), Integer.valueOf(options.outWidth));

        int height = ((Number)pair.component1()).intValue();
        int width = ((Number)pair.component2()).intValue();
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (true) {
                if (halfHeight / inSampleSize < reqHeight || halfWidth / inSampleSize < reqWidth) {
                    break;
                }
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    // Close button handler; dismiss runs the dismiss listener, so the bitmaps are recycled.
    public final class CloseAction extends Lambda<Unit> implements Function1<View, Unit> {
        public CloseAction() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            handleClick(view);
            return Unit.INSTANCE;
        }

        public final void handleClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            dismiss();
        }
    }

    public final class MoreShareAction extends Lambda<Unit> implements Function1<View, Unit> {
        public MoreShareAction() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            handleClick(view);
            return Unit.INSTANCE;
        }

        /**
         * Shares through the system chooser. With no gallery copy yet, it encodes a fresh cache
         * PNG through saveAndShareBitmap on the click thread. Once savedFile is set, it wraps that
         * file in a FileProvider URI and shares it directly.
         */
        public final void handleClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Analytics.INSTANCE.onEvent(eventName, "更多");
            if (savedFile == null && bitmap != null) {
                Bitmap bitmap = TargetShareDialog.this.bitmap;
                Intrinsics.checkNotNull(bitmap);
                saveAndShareBitmap(bitmap);
            } else {
                Uri uriForFile = FileProvider.getUriForFile(TargetShareDialog.this.activity, TargetShareDialog.this.activity.getPackageName() + ".fileprovider", savedFile);
                TargetShareDialog dialog = TargetShareDialog.this;
                Intrinsics.checkNotNull(uriForFile);
                dialog.shareFileUri(uriForFile);
            }
        }
    }

    public final class RedbookAction extends Lambda<Unit> implements Function1<View, Unit> {
        public RedbookAction() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            handleClick(view);
            return Unit.INSTANCE;
        }

        /**
         * Logs the click, then stops when PermissionHelper3.requestPermission returns true.
         * Without savedFile, it saves in the background and lets RedbookShareAction show the text
         * and open Redbook afterwards. With savedFile, it shows the same text and opens Redbook at
         * once, but only while the activity is alive.
         */
        public final void handleClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Analytics.INSTANCE.onEvent(eventName, "小红书");
            if (PermissionHelper3.requestPermission(activity, 4)) {
                return;
            }
            if (savedFile == null) {
                final Bitmap bitmap = TargetShareDialog.this.bitmap;
                if (bitmap != null) {
                    final TargetShareDialog dialog = TargetShareDialog.this;
                    ThreadUtils.INSTANCE.runInBackground(() -> shareBitmapToRedbook(dialog, bitmap));
                }
            } else if (ActivityStateUtil.isActivityAlive(TargetShareDialog.this.activity)) {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String string = activity.getResources().getString(R.string.text_share_save_download_suc_share_redbook);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                FragmentTargetShareBinding currentBinding = viewBinding;
                FragmentTargetShareBinding binding = null;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                } else {
                    binding = currentBinding;
                }
                RelativeLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ToastUtils.INSTANCE.showAnchoredToast(string, root, 1000);
                openRedbookOrWeb(TargetShareDialog.this);
            }
        }

        /**
         * Background step: saves with RedbookShareAction as the callback, which runs only after a
         * successful write.
         */
        public static final void shareBitmapToRedbook(TargetShareDialog dialog, Bitmap bitmap) {
            dialog.saveBitmapToAlbum(bitmap, new RedbookShareAction(dialog));
        }

        // Opens the profile in the app, falls back to the web page when the app is missing
        public static final void openRedbookOrWeb(TargetShareDialog dialog) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("xhsdiscover://user/5e0000000000000000000001"));
                dialog.activity.startActivity(intent);
            } catch (Exception e) {
                Map<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put(CommonWebFragment.Companion.getUrlKey(), "https://www.xiaohongshu.com/user/profile/5e0000000000000000000001?xhsshare=CopyLink&appuid=5e0000000000000000000002&apptime=1702981711");
                // The in-app web route gets the profile page URL under CommonWebFragment's URL
                // key; when Router cannot parse the route, nothing opens.
                ActionResponder router = Router.INSTANCE.parse("zjzy://ui/common_web");
                if (router != null) {
                    router.mergeAndDispatch(dialog.activity, linkedHashMap);
                }
            }
        }

        /**
         * Used by RedbookShareAction; it only delegates to openRedbookOrWeb.
         */
        public static final void openRedbookApp(TargetShareDialog dialog) {
            openRedbookOrWeb(dialog);
        }
    }

    public final class SaveAction extends Lambda<Unit> implements Function1<View, Unit> {
        public SaveAction() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            handleClick(view);
            return Unit.INSTANCE;
        }

        /**
         * Logs the fixed save label under eventName and, when set, trackId. After the permission
         * gate and a non-null bitmap, the first save encodes in the background and
         * SaveSuccessAction shows the toast. Once savedFile exists, later clicks only repeat the
         * success toast without writing again.
         */
        public final void handleClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Analytics.INSTANCE.onEvent(eventName, "保存相册");
            String id = trackId;
            if (id != null) {
                Analytics analytics = Analytics.INSTANCE;
                Intrinsics.checkNotNull(id);
                Analytics.onEvent(id);
            }
            if (PermissionHelper3.requestPermission(activity, 4)) {
                return;
            }
            final Bitmap bitmap = TargetShareDialog.this.bitmap;
            if (bitmap == null) {
                return;
            }
            if (savedFile == null) {
                final TargetShareDialog dialog = TargetShareDialog.this;
                // Returns at once; savedFile stays null until the background write finishes, so a
                // quick second click starts another save.
                ThreadUtils.INSTANCE.runInBackground(() -> saveBitmap(dialog, bitmap));
                return;
            }
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            FragmentTargetShareBinding binding = viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                binding = null;
            }
            RelativeLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            toastUtils.showIconToast("保存成功", R.mipmap.share_icon_save_gou, root, 1000);
        }

        public static final void saveBitmap(TargetShareDialog dialog, Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.saveBitmapToAlbum(bitmap, new SaveSuccessAction(dialog));
        }
    }

    public final class FriendShareAction extends Lambda<Unit> implements Function1<View, Unit> {
        public FriendShareAction() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            handleClick(view);
            return Unit.INSTANCE;
        }

        /**
         * Checks for the WEIXIN app, as the WEIXIN handler does. When it is missing, this shows
         * the uninstalled text on the dialog root with duration argument 0 and logs nothing.
         * Otherwise it logs the channel label and starts the share with TYPE_FRIEND.
         */
        public final void handleClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (!UMShareAPI.get(TargetShareDialog.this.activity).isInstall(TargetShareDialog.this.activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_uninstall_wechat);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                FragmentTargetShareBinding binding = viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    binding = null;
                }
                RelativeLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ToastUtils.INSTANCE.showAnchoredToast(string, root, 0);
                return;
            }
            Analytics.INSTANCE.onEvent(eventName, "朋友圈");
            onShareChannelSelected(companion.getTypeFriend());
        }
    }

    public final class WeixinShareAction extends Lambda<Unit> implements Function1<View, Unit> {
        public WeixinShareAction() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            handleClick(view);
            return Unit.INSTANCE;
        }

        /**
         * Same flow as the friend handler, but starting the share with TYPE_WEIXIN.
         */
        public final void handleClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (!UMShareAPI.get(TargetShareDialog.this.activity).isInstall(TargetShareDialog.this.activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_uninstall_wechat);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                FragmentTargetShareBinding binding = viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    binding = null;
                }
                RelativeLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ToastUtils.INSTANCE.showAnchoredToast(string, root, 0);
                return;
            }
            Analytics.INSTANCE.onEvent(eventName, "微信");
            onShareChannelSelected(companion.getTypeWeixin());
        }
    }

    public final class QqShareAction extends Lambda<Unit> implements Function1<View, Unit> {
        public QqShareAction() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            handleClick(view);
            return Unit.INSTANCE;
        }

        /**
         * Same flow, with the QQ install check, the uninstalled-QQ text and TYPE_QQ.
         */
        public final void handleClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (!UMShareAPI.get(TargetShareDialog.this.activity).isInstall(TargetShareDialog.this.activity, SHARE_MEDIA.QQ)) {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_uninstall_qq);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                FragmentTargetShareBinding binding = viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    binding = null;
                }
                RelativeLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ToastUtils.INSTANCE.showAnchoredToast(string, root, 0);
                return;
            }
            Analytics.INSTANCE.onEvent(eventName, "QQ");
            onShareChannelSelected(companion.getTypeQq());
        }
    }

    // Zero-argument close callback handed to Config.buildPopupContent.
    public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
        public DismissAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
            dismiss();
        }
    }

    // UI-thread end of saveBitmapToAlbum; it runs the success callback, either SaveSuccessAction
    // or RedbookShareAction.
    public static final void invokeCallback(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "$cbk");
        callback.invoke();
    }

    // Shows the fixed size-limit text, anchored on the activity's decor view rather than the
    // dialog root, with duration argument 0.
    public static final void showSizeLimitToast(TargetShareDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        View decorView = dialog.activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ToastUtils.INSTANCE.showAnchoredToast("分享图片图片超过大小限制！", decorView, 0);
    }

    public static final void launchShareIntent(Uri fileUri, TargetShareDialog dialog) {
        Intrinsics.checkNotNullParameter(fileUri, "$fileUri");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", fileUri);
        dialog.activity.startActivity(Intent.createChooser(intent, string));
    }

    // Entry points; each builds a new dialog over the given activity and hands the images to it
    // before show().
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Bit value 8 in mask means trackId was omitted, so it becomes null; marker and the other
         * bits are ignored.
         */
        public static void showSharePreviewDefault(Companion companion, Bitmap bitmap, Bitmap preBitmap, FragmentActivity fragmentActivity, String trackId, int mask, Object marker) {
            if ((mask & 8) != 0) {
                trackId = null;
            }
            companion.showSharePreview(bitmap, preBitmap, fragmentActivity, trackId);
        }

        @NonNull
        public final Dialog showShare(@NonNull Bitmap bitmap, @NonNull FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(activity, "activity");
            TargetShareDialog dialog = new TargetShareDialog(activity);
            dialog.showWithBitmap(bitmap);
            return dialog;
        }

        /**
         * bitmap is shared and saved, preBitmap is only shown, and trackId enables the extra
         * analytics event. Unlike the other two factories, this returns nothing.
         */
        public final void showSharePreview(@NonNull Bitmap bitmap, @NonNull Bitmap preBitmap, @NonNull FragmentActivity activity, @Nullable String trackId) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(preBitmap, "preBitmap");
            Intrinsics.checkNotNullParameter(activity, "activity");
            TargetShareDialog dialog = new TargetShareDialog(activity);
            dialog.trackId = trackId;
            dialog.showWithPreview(bitmap, preBitmap);
        }

        /**
         * Channel code accessors used by the click handlers.
         */
        public final int getTypeFriend() {
            return TargetShareDialog.TYPE_FRIEND;
        }

        public final int getTypeQq() {
            return TargetShareDialog.TYPE_QQ;
        }

        public final int getTypeWeixin() {
            return TargetShareDialog.TYPE_WEIXIN;
        }

        @NonNull
        public final Dialog showShareWithBitmap(@NonNull Bitmap bitmap, @NonNull Bitmap shareBitmap, @NonNull FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(shareBitmap, "shareBitmap");
            Intrinsics.checkNotNullParameter(activity, "activity");
            TargetShareDialog dialog = new TargetShareDialog(activity);
            dialog.showWithShareBitmap(bitmap,shareBitmap);
            return dialog;
        }
    }

    // Uses the commonDialog theme and keeps the activity for intents, permissions and toasts.
    public TargetShareDialog(@NonNull FragmentActivity mContext) {
        super(mContext, R.style.commonDialog);
        this.activity = mContext;
    }

    // bitmap must be set before show() so that onCreate wires the buttons; the preview call after
    // show() repeats what onCreate already did.
    public final void showWithBitmap(@NonNull Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.bitmap = bitmap;
        show();
        if (this.bitmap != null) {
            setPreviewBitmap(this.bitmap);
        }
    }

    // There is no preview call here: onCreate shows bitmap and then swaps shareBitmap into bitmap.
    public final void showWithShareBitmap(@NonNull Bitmap bitmap,@NonNull Bitmap shareBitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(shareBitmap, "shareBitmap");
        this.bitmap = bitmap;
        this.shareBitmap = shareBitmap;
        show();
    }

    // bitmap feeds onCreate and the share actions. preBitmap is applied after show(), so it
    // replaces the preview onCreate drew. preBitmap is not kept in a field, so recycleBitmaps does
    // not release it.
    public final void showWithPreview(@NonNull Bitmap bitmap,@NonNull Bitmap preBitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(preBitmap, "preBitmap");
        this.bitmap = bitmap;
        show();
        setPreviewBitmap(preBitmap);
    }

    // Needs viewBinding, so it only works after the first show(); before that it throws.
    public final void setPreviewBitmap(Bitmap bitmap) {
        FragmentTargetShareBinding binding = viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            binding = null;
        }
        binding.shareTargetBig.setImageBitmap(bitmap);
    }
}
