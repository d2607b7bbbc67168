/*
 * Lets one caller at a time get an image from the camera or the document picker, and returns it as
 * JPEG bytes plus a cache-file path. pickImage stores the callback and starts either the camera
 * permission check or the album intent. The host activity must forward its onActivityResult and
 * onRequestPermissionsResult calls here. A chosen image is decoded, rotated, downscaled and
 * compressed by decodeImage on a new thread, then posted back to the UI thread. succeed and fail
 * both clear pendingCallback and pendingUri before invoking the callback, which ends the pick.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.ArraysKt;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.calsavik.calendartime.flutter.api.AiChatApiFlutterError;
import com.calsavik.calendartime.flutter.api.AiChatImageSource;
import com.calsavik.calendartime.flutter.api.AiChatPickedImage;
import com.calsavik.calendartime.utils.ImagePickHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Result;
import kotlin.Unit;

@SourceDebugExtension({"SMAP\nAiChatImagePicker.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AiChatImagePicker.kt\ncom/zjzy/calendartime/flutter/ai/AiChatImagePicker\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,214:1\n1#2:215\n*E\n"})
@StabilityInferred(parameters = 0)
public final class ImagePicker {
    public static final int $stable = 8;
    // Request code recognised only by onRequestPermissionsResult.
    public static final int REQUEST_CAMERA_PERMISSION = 47203;
    // Host activity supplying the content resolver, the cache and files directories, the UI thread
    // and intent launching.
    @NonNull
    public final Activity activity;

    // File uri the camera writes into; launchCamera sets it, the camera result reads it, and
    // succeed and fail clear it.
    @Nullable
    public Uri pendingUri;

    // Non-null while a pick is in progress; pickImage refuses a second pick with an
    // image_picker_busy error until succeed or fail clears it.
    @Nullable
    public Function1<? super Result<AiChatPickedImage>, Unit> pendingCallback;
    @NonNull
    public static final Companion Companion = new Companion(null);
    // Request codes passed to startActivityForResult and matched again in onActivityResult.
    public static final int REQUEST_CAMERA = 47201;
    public static final int REQUEST_ALBUM = 47202;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ImagePicker(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    // Posted to the UI thread by decodeInBackground to report a processed image.
    public static final void deliverImage(ImagePicker imagePicker, AiChatPickedImage aiChatPickedImage) {
        Intrinsics.checkNotNullParameter(imagePicker, "this$0");
        Intrinsics.checkNotNullParameter(aiChatPickedImage, "$picked");
        imagePicker.succeed(aiChatPickedImage);
    }

    // Reads the uri twice: once for bounds only, then again for the sampled decode. Any open,
    // decode or compress failure throws, and decodeInBackground turns that into an error result.
    public final AiChatPickedImage decodeImage(Uri source) throws IOException {
        ContentResolver contentResolver = this.activity.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = contentResolver.openInputStream(source);
        try {
            if (input == null) {
                throw new IllegalArgumentException("Cannot open image".toString());
            }
            BitmapFactory.decodeStream(input, null, options);
        } catch (Throwable e) {
            try {
                throw e;
            } catch (Throwable rethrown) {
                kotlin.io.CloseableKt.closeFinally(input, e);
                throw rethrown;
            }
        }
        kotlin.io.CloseableKt.closeFinally(input, null);

        // Halve the decode size until the longer edge fits within 2000 pixels
        int sampleSize = 1;
        // For example, for 5000x3000: 5000 > 2000 gives 2, 2500 > 2000 gives 4, and 1250 fits, so
        // the image decodes at about 1250x750.
        while (Math.max(options.outWidth / sampleSize, options.outHeight / sampleSize) > 2000) {
            sampleSize *= 2;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        InputStream decodeInput = contentResolver.openInputStream(source);
        Bitmap bitmapOriginal;
        try {
            if (decodeInput == null) {
                throw new IllegalArgumentException("Cannot open image".toString());
            }
            bitmapOriginal = BitmapFactory.decodeStream(decodeInput, null, decodeOptions);
            if (bitmapOriginal == null) {
                throw new IllegalArgumentException("Cannot decode image".toString());
            }
        } catch (Throwable e2) {
            try {
                throw e2;
            } catch (Throwable e3) {
                kotlin.io.CloseableKt.closeFinally(decodeInput, e2);
                throw e3;
            }
        }
        kotlin.io.CloseableKt.closeFinally(decodeInput, null);

        Intrinsics.checkNotNullExpressionValue(bitmapOriginal, "use(...)");

        // Rotation comes first, then scaleBitmap as a second 2000-pixel limit on the longer side,
        // then JPEG at quality 85.
        Bitmap oriented = correctOrientation(source, bitmapOriginal);
        Bitmap scaled = scaleBitmap(oriented);
        byte[] jpegBytes = compressToJpeg(scaled);

        if (jpegBytes == null) {
            throw new IllegalArgumentException("Cannot compress image".toString());
        }

        // The JPEG bytes are already in hand, so the intermediate bitmaps are recycled to free
        // their pixel memory. The identity and isRecycled checks skip bitmaps that a step returned
        // unchanged or that were already freed.
        if (scaled != oriented) {
            oriented.recycle();
        }

        if (oriented != bitmapOriginal && !bitmapOriginal.isRecycled()) {
            bitmapOriginal.recycle();
        }

        if (scaled != null && !scaled.isRecycled()) {
            scaled.recycle();
        }

        // The JPEG is also written into an ai_chat folder in the cache directory, named ai_chat_
        // plus the current milliseconds and .jpg, and that absolute path is returned with the
        // bytes. The mkdirs result is not checked, so a missing folder shows up as a
        // FileOutputStream error.
        File exchangeDir = new File(this.activity.getCacheDir(), "ai_chat");
        exchangeDir.mkdirs();

        String fileName = "ai_chat_" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(exchangeDir, fileName);

        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
        try {
            fileOutputStream.write(jpegBytes);
            Unit unit2 = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } catch (Throwable rethrown) {
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, e);
                throw rethrown;
            }
        }
        kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
        String stringPath = imageFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(stringPath, "getAbsolutePath(...)");
        return new AiChatPickedImage(jpegBytes, stringPath);
    }

    // Only the EXIF 90, 180 and 270 degree orientations rotate the bitmap. A missing tag, an
    // unreadable stream, or mirrored values (2, 4, 5, 7) return the original unchanged.
    public final Bitmap correctOrientation(Uri source, Bitmap original) throws IOException {
        ContentResolver contentResolver = this.activity.getContentResolver();
        InputStream inputStream = contentResolver.openInputStream(source);
        int rotation = 0;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if (inputStream != null) {
            try {
                ExifInterface exifInterface = new ExifInterface(inputStream);
                orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            } catch (Throwable e) {
                try {
                    throw e;
                } catch (Throwable rethrown) {
                    kotlin.io.CloseableKt.closeFinally(inputStream, e);
                    throw rethrown;
                }
            }
        }
        // closeFinally also accepts the null stream left when openInputStream returned null.
        kotlin.io.CloseableKt.closeFinally(inputStream, null);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
        if (rotation == 0) {
            return original;
        } else {
            int width = original.getWidth();
            int height = original.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Unit unitExpressionBody2 = Unit.INSTANCE;
            // Rotating by 90 or 270 swaps the sides, so a 1250x750 bitmap comes back as 750x1250;
            // filtering is on for smoother output.
            Bitmap correctlyBitmap = Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
            Intrinsics.checkNotNullExpressionValue(correctlyBitmap, "createBitmap(...)");
            return correctlyBitmap;
        }
    }

    // State is cleared before the callback runs, so the callback may start a new pick. The error
    // carries the code and a user message, with no details.
    public final void fail(String code, String message) {
        Function1<? super Result<AiChatPickedImage>, Unit> callback = this.pendingCallback;
        this.pendingCallback = null;
        this.pendingUri = null;
        if (callback != null) {
            Result.Companion companion = Result.Companion;
            ((Function1) callback).invoke(ResultBoxes.resultFailure(new AiChatApiFlutterError(code, message, null)));
        }
    }

    // Opens the system document picker limited to openable images. When the helper reports that it
    // could not start, the pick fails at once with album_unavailable.
    public final void launchAlbum() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        // Lets the returned document uri be read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!ImagePickHelper.startActivityForResultSafely(this.activity, REQUEST_ALBUM, intent)) {
            fail("album_unavailable", "当前设备无法打开相册");
        }
    }

    // Runs on the thread started by onActivityResult. Any throwable from decodeImage becomes a
    // failure, and exactly one of deliverImage or deliverDecodeError is posted to the UI thread.
    public static final void decodeInBackground(ImagePicker imagePicker, Uri uri) {
        Intrinsics.checkNotNullParameter(imagePicker, "this$0");
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            Object success = imagePicker.decodeImage(uri);
            result = success;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = kotlin.ResultKt.createFailure(th);
        }
        boolean z = true;
        if (!(result instanceof Result.Failure)) {
            AiChatPickedImage aiChatPickedImage = (AiChatPickedImage) result;
            imagePicker.activity.runOnUiThread(() -> {
                deliverImage(imagePicker, aiChatPickedImage);
            });
        }
        if (!(result instanceof Result.Failure)) {
            z = false;
        }
        if (z) {
            imagePicker.activity.runOnUiThread(() -> {
                deliverDecodeError(imagePicker);
            });
        }
    }

    // Reports every decode failure with the same image_decode_failed code; the cause is not passed
    // on.
    public static final void deliverDecodeError(ImagePicker imagePicker) {
        Intrinsics.checkNotNullParameter(imagePicker, "this$0");
        imagePicker.fail("image_decode_failed", "图片处理失败，请重新选择");
    }

    // Returns false only for request codes other than camera and album, so the host can route
    // other results elsewhere. For these two codes it returns true at once, before decoding
    // finishes.
    public final boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        Uri uri;
        // A cancelled camera or album result for our codes falls through to succeed(null), not
        // fail.
        if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM) && resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera wrote to the uri passed as output, so the stored pendingUri is used;
                // album results carry the chosen uri in the intent data.
                uri = this.pendingUri;
            } else {
                uri = intent != null ? intent.getData() : null;
            }

            if (uri == null) {
                fail("missing_image", "未读取到所选图片");
                return true;
            } else {
                // Decoding and file writing happen off the UI thread; the callback fires later,
                // from decodeInBackground.
                new Thread(() -> {
                    decodeInBackground(this, uri);
                }).start();

                return true;
            }
        } else if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return false;
        } else {
            succeed(null);
            return true;
        }
    }

    public final boolean onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return false;
        }
        // An empty grant array gives null here and is treated as a denial; 0 is
        // PackageManager.PERMISSION_GRANTED.
        Integer firstResult = ArraysKt.firstOrNull(grantResults);
        if (firstResult != null && firstResult.intValue() == 0) {
            launchCamera();
            return true;
        } else {
            fail("camera_permission_denied", "未获得相机权限");
            return true;
        }
    }

    public final void launchCamera() {
        // Uses the app's external pictures folder, or the cache folder when external storage is
        // unavailable.
        File cameraDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (cameraDir == null) {
            cameraDir = this.activity.getCacheDir();
        }

        File photoFile = new File(cameraDir, "ai_chat_camera_" + System.currentTimeMillis() + ".jpg");

        // getUriForFile needs a FileProvider with this authority whose configured paths include
        // the chosen folder; otherwise it throws.
        Uri parse = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".local.fileprovider", photoFile);

        // Stored before the availability check; if no camera app resolves, fail clears it again.
        this.pendingUri = parse;

        Intent intentFlags = new Intent("android.media.action.IMAGE_CAPTURE");
        intentFlags.putExtra("output", this.pendingUri);
        // Grants the camera app read and write access to the output uri.
        intentFlags.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intentFlags.resolveActivity(this.activity.getPackageManager()) == null) {
            fail("camera_unavailable", "当前设备无法打开相机");
        } else {
            this.activity.startActivityForResult(intentFlags, REQUEST_CAMERA);
        }
    }

    public final void requestCameraPermission() {
        // If not granted, the result arrives in onRequestPermissionsResult under
        // REQUEST_CAMERA_PERMISSION.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
        }
    }

    // A second call while busy gets an immediate failure and leaves the pending pick untouched.
    public final void pickImage(@NonNull AiChatImageSource aiChatImageSource, @NonNull Function1<? super Result<AiChatPickedImage>, Unit> function1) {
        Intrinsics.checkNotNullParameter(aiChatImageSource, "source");
        Intrinsics.checkNotNullParameter(function1, "callback");
        if (this.pendingCallback != null) {
            Result.Companion companion = Result.Companion;
            ((Function1) function1).invoke(
                    ResultBoxes.resultFailure(new AiChatApiFlutterError("image_picker_busy", "已有图片正在选择", null))
            );
        } else {
            this.pendingCallback = function1;
            switch (aiChatImageSource) {
                case CAMERA:
                    requestCameraPermission();
                    break;
                case ALBUM:
                    launchAlbum();
                    break;

                default:
                    break;
            }
        }
    }

    // Also called with null when a camera or album result is cancelled, so the callback then gets
    // ResultBoxes.resultOf(null) rather than an error.
    public final void succeed(AiChatPickedImage aiChatPickedImage) {
        Function1<? super Result<AiChatPickedImage>, Unit> callback = this.pendingCallback;
        this.pendingCallback = null;
        this.pendingUri = null;
        if (callback != null) {
            Result.Companion companion = Result.Companion;
            ((Function1) callback).invoke(ResultBoxes.resultOf(aiChatPickedImage));
        }
    }

    /** Scales down so that the longer side is at most 2000 px; a smaller bitmap is returned as it is. */
    private static Bitmap scaleBitmap(Bitmap b) {
        int max = Math.max(b.getWidth(), b.getHeight());
        if (max <= 2000) return b;
        // For example, 3000x1500 gives f = 0.667 and a 2000x1000 result; Math.max(1, ...) keeps a
        // very thin side at one pixel.
        float f = 2000f / max;
        return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * f)), Math.max(1, Math.round(b.getHeight() * f)), true);
    }

    /** JPEG bytes of the bitmap (quality 85), or null when it cannot be compressed. */
    private static byte[] compressToJpeg(Bitmap b) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        return b.compress(Bitmap.CompressFormat.JPEG, 85, out) ? out.toByteArray() : null;
    }
}
