/*
 * Locates the installed APK through the context's ApplicationInfo.sourceDir and hands that file to
 * ApkSignatureReader, which supplies either signature info (and from it a channel) or a metadata
 * map. Every public lookup goes through getSourceDir first. When that path is null or empty, each
 * method returns null, or the caller's default for channels, without touching the file.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkInfoUtils {

    @Nullable
    public static String getApkMetaValue(@NonNull Context context, @NonNull String key) {
        // Metadata is read from the APK again on each call; nothing is cached here.
        Map<String, String> metaMap = getApkMetaDataMap(context);
        // A null map and an absent key both give null, so callers can't tell the two apart.
        if (metaMap == null) {
            return null;
        }
        return metaMap.get(key);
    }


    @Nullable
    public static String getSourceDir(@NonNull Context context) {
        String sourceDir = null;
        // Any Throwable raised while reading ApplicationInfo is swallowed and leaves sourceDir
        // null.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }

            sourceDir = applicationInfo.sourceDir;
        } catch (Throwable e) {
        }
        return sourceDir;
    }

    /**
     * 获取渠道信息
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOrDefault(context, null);
    }

    /**
     * 获取渠道信息
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ApkSignatureInfo signatureInfo = getApkSignatureInfo(context);
        // The default applies only when no signature info is read; if info exists but holds no
        // channel, that null channel is returned instead.
        if (signatureInfo == null) {
            return defaultChannel;
        }

        return signatureInfo.getChannel();
    }

    /**
     * 获取签名后的Apk信息
     */
    @Nullable
    public static ApkSignatureInfo getApkSignatureInfo(@NonNull Context context) {
        String sourceDir = getSourceDir(context);
        // TextUtils.isEmpty covers both null and the empty string, so no File is built from a
        // missing path.
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return ApkSignatureReader.readSignatureInfo(new File(sourceDir));
    }

    /**
     * 获取Apk中的元数据，获取不到返回空
     */
    @Nullable
    public static Map<String, String> getApkMetaDataMap(@NonNull Context context) {
        String sourceDir = getSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return ApkSignatureReader.readMetaData(new File(sourceDir));
    }
}
