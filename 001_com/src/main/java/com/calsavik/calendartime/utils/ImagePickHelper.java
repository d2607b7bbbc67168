/*
 * Opens an image picker from an Activity or Fragment and reads back the picked URIs. When
 * isNativePickerAvailable holds, meaning SDK_INT is at least 36 and DeviceUtils.isHarmonyOs() is
 * false, callers get a MediaStore.ACTION_PICK_IMAGES intent started through startSafely. If no app
 * handles it, startSafely retries with an ACTION_OPEN_DOCUMENT intent. Otherwise a MatisseBuilder
 * is configured, or the caller's fallback intent is started. The three-argument entry points route
 * through the launchPicker methods with mask 8, which turns img into true. getPickedUris accepts
 * results from any of these paths.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.DeviceUtils;
import com.calsavik.calendartime.FileProviderConfig;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.GlideImageLoader;
import com.calsavik.calendartime.MatisseBuilder;
import com.calsavik.calendartime.MimeType;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.AppConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

/**
 * 用于显示图片选择界面
 * API 36 及以上且非鸿蒙系统时，会使用系统提供的图片选择器
 */
@StabilityInferred(parameters = 0)
public final class ImagePickHelper {
    @NonNull
    public static final ImagePickHelper instance = new ImagePickHelper();

    public static final int MODE_DEFAULT = 0;
    public static final int MIN_SDK_PHOTO_PICKER = 36;

    private ImagePickHelper() {
    }


    /**
     * 通过Activity打开图片选择界面
     * @param activity  Activity
     * @param num       最大图片数量
     * @param reqCode   回调码
     * @return          是否能够打开选择界面
     */
    @JvmStatic
    @JvmOverloads
    public static boolean pickFromActivity(@NonNull Activity activity,
                            int num,
                            int reqCode) {
        // Mask 8 makes launchPickerForActivity pass img as true, not the false given here.
        return launchPickerForActivity(activity, num, reqCode, false, 8, null);
    }

    /**
     * 通过Activity打开图片选择界面
     * @param activity  Activity
     * @param num       最大图片数量
     * @param reqCode   回调码
     * @param img       传给 MIME 类型设置的附加参数
     * @return          是否能够打开选择界面
     */
    @JvmStatic
    @JvmOverloads
    public static boolean pickFromActivity(@NonNull Activity activity,
                            int num,
                            int reqCode,
                            boolean img) {
        // On the system-picker path, a zero or negative num or a dead activity returns false
        // without launching. Otherwise the result comes from startSafely.
        if (isNativePickerAvailable()) {
            if (num <= 0 || !ActivityStateUtil.isActivityAlive(activity)) {
                return false;
            }
            Intent pickIntent = instance.buildPickImagesIntent(num);
            return instance.startSafely(pickIntent, intent -> {
                activity.startActivityForResult(intent, reqCode);
                return Unit.INSTANCE;
            });
        }
        // On the builder path, neither num nor the activity state is checked, and the method
        // returns true once configurePicker returns.
        MatisseBuilder mat = MatisseBuilder.from(activity);
        instance.configurePicker(mat, num, reqCode, img);
        return true;
    }

    /**
     * 通过Fragment打开图片选择界面
     * @param fragment  Fragment
     * @param num       最大图片数量
     * @param reqCode   回调码
     * @return          是否能够打开选择界面
     */
    @JvmStatic
    @JvmOverloads
    public static boolean pickFromFragment(@NonNull Fragment fragment,
                            int num,
                            int reqCode) {
        return launchPickerForFragment(fragment, num, reqCode, false, 8, null);
    }


    /**
     * 通过Fragment打开图片选择界面
     * @param fragment  Fragment
     * @param num       最大图片数量
     * @param reqCode   回调码
     * @param img       传给 MIME 类型设置的附加参数
     * @return          是否能够打开选择界面
     */
    @JvmStatic
    @JvmOverloads
    public static boolean pickFromFragment(@NonNull Fragment fragment,
                            int num,
                            int reqCode,
                            boolean img) {
        // Same two paths as the Activity variant. Here liveness is checked with isFragmentAlive,
        // and the result goes to the fragment's startActivityForResult.
        if (isNativePickerAvailable()) {
            if (num <= 0 || !ActivityStateUtil.isFragmentAlive(fragment)) {
                return false;
            }
            Intent pickIntent = instance.buildPickImagesIntent(num);
            return instance.startSafely(pickIntent, intent -> {
                fragment.startActivityForResult(intent, reqCode);
                return Unit.INSTANCE;
            });
        }
        MatisseBuilder mat = MatisseBuilder.from(fragment);
        instance.configurePicker(mat, num, reqCode, img);
        return true;
    }

    // mask 的第 8 位置位时 image 取默认值 true
    public static boolean launchPickerForActivity(Activity activity,
                                                  int maxCount,
                                                  int request,
                                                  boolean image,
                                                  int mask,
                                                  Object marker) {
        // Example: mask 8 gives 8 & 8 = 8, which is non-zero, so img is true. Mask 0 gives 0, so
        // the image argument is passed through.
        return pickFromActivity(activity, maxCount, request, (mask & 8) != 0 ? true : image);
    }

    // mask 的第 8 位置位时 image 取默认值 true
    public static boolean launchPickerForFragment(Fragment fragment,
                                                  int maxCount,
                                                  int request,
                                                  boolean image,
                                                  int mask,
                                                  Object marker) {
        return pickFromFragment(fragment, maxCount, request, (mask & 8) != 0 ? true : image);
    }

    /**
     * 通过Activity打开图片选择界面
     * 当不使用系统图片选择器时使用传入的Intent作为Fallback使用
     * @param activity      Activity
     * @param reqCode       回调码
     * @param intentBack    不使用系统选择器时启动的Intent
     * @return              是否能够打开选择界面
     */
    @JvmStatic
    public static boolean pickOneOrFallback(@NonNull Activity activity,
                            int reqCode,
                            @NonNull Intent intentBack) {
        // The system-picker path asks for one image, so buildPickImagesIntent adds no max extra.
        // The other path starts intentBack directly and returns true.
        if (isNativePickerAvailable()) {
            if (!ActivityStateUtil.isActivityAlive(activity)) {
                return false;
            }
            Intent pickIntent = instance.buildPickImagesIntent(1);
            return instance.startSafely(pickIntent, intent -> {
                activity.startActivityForResult(intent, reqCode);
                return Unit.INSTANCE;
            });
        }
        activity.startActivityForResult(intentBack, reqCode);
        return true;
    }

    /**
     * 通过Activity打开图片选择界面
     * @param activity      Activity
     * @param reqCode       回调码
     */
    @JvmStatic
    public static void pickOneFromGallery(@NonNull Activity activity, int reqCode) {
        // The ACTION_PICK intent on the external images URI is only started when the system picker
        // is unavailable. The boolean result is discarded.
        pickOneOrFallback(activity, reqCode, new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    /**
     * 判断是否不使用系统图片选择器
     * @return  是否使用传入的Intent作为Fallback使用
     */
    @JvmStatic
    public static boolean usesFallbackPicker() {
        return !isNativePickerAvailable();
    }


    /**
     * 从获取到的Intent中提取图片列表
     * @param data  传入的Intent
     * @return      图片列表
     */
    @JvmStatic
    @NonNull
    public static List<Uri> getPickedUris(@Nullable Intent data) {
        if (data == null) {
            return CollectionsKt.emptyList();
        }
        // Sources are checked in order. A non-empty list under extra_result_selection is used
        // first. Next come the ClipData URIs, then getData as a one-item list, and an empty list
        // if none of these yields anything.
        ArrayList<Uri> uriList = data.getParcelableArrayListExtra("extra_result_selection");
        if (uriList != null && !uriList.isEmpty()) {
            return uriList;
        }
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            ArrayList<Uri> uris = new ArrayList<>();
            // Example: a ClipData of 3 items where one item has a null URI yields a list of 2.
            for (int i = 0; i < clip.getItemCount(); i++) {
                ClipData.Item item = clip.getItemAt(i);
                if (item == null) {
                    continue;
                }
                Uri uri = item.getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
            // If ClipData produced no URIs, the code falls through to getData.
            if (!uris.isEmpty()) {
                return uris;
            }
        }
        Uri single = data.getData();
        return single != null ? CollectionsKt.listOf(single) : CollectionsKt.emptyList();
    }

    /**
     * @return  是否使用系统图片选择器（API 36 及以上且非鸿蒙系统）
     */
    @JvmStatic
    public static boolean isNativePickerAvailable() {
        return Build.VERSION.SDK_INT >= MIN_SDK_PHOTO_PICKER &&
                !DeviceUtils.INSTANCE.isHarmonyOs();
    }


    public Intent buildPickImagesIntent(int maxCount) {
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");
        // The max extra is only set when more than one image is requested and the API level is 33
        // or higher. getPickImagesMaxLimit is available from that level.
        if (maxCount > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int pickerMax = MediaStore.getPickImagesMaxLimit();
            // Example: maxCount 20 against a picker limit of 100 gives 20. If the clamp leaves 1
            // or less, no extra is added and the picker stays single-select.
            int safeLimit = Math.min(maxCount, pickerMax);
            if (safeLimit > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, safeLimit);
            }
        }
        return intent;
    }

    public Intent buildDocumentIntent() {
        // Second attempt used by startSafely. CATEGORY_OPENABLE limits the results to documents
        // that can be opened as streams.
        Intent fallback = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        fallback.addCategory(Intent.CATEGORY_OPENABLE);
        fallback.setType("image/*");
        return fallback;
    }

    /** Starts intent for a result from activity; false when no app can handle it. */
    public static boolean startActivityForResultSafely(Activity activity, int reqCode, Intent intent) {
        return instance.startSafely(intent, it -> {
            activity.startActivityForResult(it, reqCode);
            return Unit.INSTANCE;
        });
    }

    /**
     * The same starter is used for both attempts, so the request code carried in the lambda is
     * kept on retry. The method returns false only when both intents throw
     * ActivityNotFoundException; other exceptions propagate.
     */
    public boolean startSafely(Intent intent, Function1<? super Intent, Unit> starter) {
        try {
            starter.invoke(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            try {
                starter.invoke(buildDocumentIntent());
                return true;
            } catch (ActivityNotFoundException ignored2) {
                return false;
            }
        }
    }

    public void configurePicker(MatisseBuilder builder,
                                int maxCount,
                                int reqCode,
                                boolean img) {
        // Takes the image MIME set together with img, maxCount and reqCode (reqCode in the last
        // call of the chain). The file-provider authority is the package name plus
        // ".local.fileprovider".
        builder.b(MimeType.ofImage(), img)
                .e(true)
                .c(false)
                .d(new FileProviderConfig(true,
                        AppConstants.Companion.getPackageName() + ".local.fileprovider", "file"))
                .j(maxCount)
                .m(1)
                .t(0.85f)
                .h(new GlideImageLoader())
                .q(true)
                .l(true)
                .i(10)
                .b(true)
                .s(R.style.Matisse_Dracula)
                .f(reqCode);
    }
}
