/*
 * Gathers Android storage locations and checks behind one singleton. It covers internal
 * directories from Environment and from the context supplied by FileOperator.INSTANCE,
 * app-specific external directories by standard type, and shared external storage state. Two
 * static FileFilter fields accept only non-hidden files or directories; the instance setters
 * replace them for every caller. Non-null results pass through Kotlin Intrinsics checks, so a null
 * from the platform becomes a NullPointerException. Methods marked Nullable pass a null directory
 * straight through.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;
import java.io.FileFilter;

@StabilityInferred(parameters = 0)
public final class StorageUtils {

    /**
     * Single shared instance. The class holds no per-instance state, so every caller reads the
     * same static filters and context.
     */
    @NonNull
    public static final StorageUtils INSTANCE = new StorageUtils();

    public static final int $stable = 8;

    @NonNull
    public static final String CURRENT_DIR = ".";

    /**
     * The default filters delegate to isFileVisible and isDirectoryVisible. Both fields are static
     * and mutable, so a replacement applies process-wide.
     */
    @NonNull
    public static FileFilter fileFilter = file -> isFileVisible(file);

    @NonNull
    public static FileFilter dirFilter = file -> isDirectoryVisible(file);

    /**
     * 是否为名称不以 . 开头的目录
     */
    public static final boolean isDirectoryVisible(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // A directory named .git gives false, docs gives true, and any regular file gives false.
        // The name is checked only after isDirectory passes, and a null file throws from
        // checkNotNullParameter.
        boolean directory = file.isDirectory();
        boolean visible = false;
        if (directory) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            if (!name.startsWith(".")) {
                visible = true;
            }
        }
        return visible;
    }

    /**
     * 是否为名称不以 . 开头的文件
     */
    public static final boolean isFileVisible(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Mirrors isDirectoryVisible for regular files: a.txt passes, while .nomedia and any
        // directory do not.
        boolean isFile = file.isFile();
        boolean visible = false;
        if (isFile) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            if (!name.startsWith(".")) {
                visible = true;
            }
        }
        return visible;
    }

    public final void setFileFilter(@NonNull FileFilter fileFilter) {
        // Rejects null with a NullPointerException before replacing the shared filter.
        Intrinsics.checkNotNullParameter(fileFilter, "<set-?>");
        StorageUtils.fileFilter = fileFilter;
    }

    public final void setDirFilter(@NonNull FileFilter dirFilter) {
        Intrinsics.checkNotNullParameter(dirFilter, "<set-?>");
        StorageUtils.dirFilter = dirFilter;
    }

    @NonNull
    public final FileFilter getFileFilter() {
        return fileFilter;
    }

    @NonNull
    public final FileFilter getDirFilter() {
        return dirFilter;
    }


    /*---------------------与内部存储相关----------------------*/

    /**
     * @see Environment#getDataDirectory()
     */
    @NonNull
    public final File getDataDirectory2() {

        // Environment paths need no context.
        File dataDirectory = Environment.getDataDirectory();
        Intrinsics.checkNotNullExpressionValue(dataDirectory, "getDataDirectory(...)");
        return dataDirectory;
    }

    /**
     * @see Context#getFilesDir()
     */
    @NonNull
    public final File getFilesDir2() {

        // This and the other context-based getters depend on the context returned by
        // FileOperator.INSTANCE.getContext().
        File filesDir = FileOperator.INSTANCE.getContext().getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
        return filesDir;
    }


    /**
     * @see Environment#getDownloadCacheDirectory()
     */
    @NonNull
    public final File getDownloadCacheDirectory2() {

        File downloadCacheDirectory = Environment.getDownloadCacheDirectory();
        Intrinsics.checkNotNullExpressionValue(downloadCacheDirectory, "getDownloadCacheDirectory(...)");
        return downloadCacheDirectory;
    }


    /**
     * @see Context#getCacheDir()
     */
    @NonNull
    public final File getCacheDir2() {

        File cacheDir = FileOperator.INSTANCE.getContext().getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        return cacheDir;
    }

    /**
     * @see Context#getObbDir()
     */
    @NonNull
    public final File getObbDir2() {

        File obbDir = FileOperator.INSTANCE.getContext().getObbDir();
        Intrinsics.checkNotNullExpressionValue(obbDir, "getObbDir(...)");
        return obbDir;
    }

    /**
     * @see Context#getObbDirs()
     */
    @NonNull
    public final File[] getObbDirs2() {

        // Returns one OBB directory per storage volume, as Context.getObbDirs does.
        File[] obbDirs = FileOperator.INSTANCE.getContext().getObbDirs();
        Intrinsics.checkNotNullExpressionValue(obbDirs, "getObbDirs(...)");
        return obbDirs;
    }

    /**
     * @see Environment#getRootDirectory()
     */
    @NonNull
    public final File getRootDirectory2() {

        File rootDirectory = Environment.getRootDirectory();
        Intrinsics.checkNotNullExpressionValue(rootDirectory, "getRootDirectory(...)");
        return rootDirectory;
    }


    /*---------------------与外部存储相关----------------------*/

    /**
     * @see Context#getExternalFilesDirs(String)
     */
    @NonNull
    public final File[] getExternalFilesDirs2(@NonNull String type) {
        // Type must be non-null here, so the root external files directory is reached through
        // getExternalFilesDir2 instead.
        Intrinsics.checkNotNullParameter(type, "type");

        File[] externalFilesDirs = FileOperator.INSTANCE.getContext().getExternalFilesDirs(type);
        Intrinsics.checkNotNullExpressionValue(externalFilesDirs, "getExternalFilesDirs(...)");
        return externalFilesDirs;
    }

    /**
     * @see Context#getExternalFilesDir(String)
     */
    @Nullable
    public final File getExternalFilesDir2() {
        // Passing null asks for the root of the app's external files directory. The result can be
        // null when shared storage is unavailable, so callers must check it.
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(null);
    }

    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的音频文件的目录
     */
    @Nullable
    public final File getAlarmsDir() {
        // This and the typed getters below return the matching standard subdirectory under the
        // app's external files directory. Each may return null for the same reason as the root
        // lookup.
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_ALARMS);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 DCIM 目录
     */
    @Nullable
    public final File getDcimDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 documents 文件的目录
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final File getDocumentsDir() {
        // RequiresApi is present because DIRECTORY_DOCUMENTS exists only from KitKat onward.
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 download 文件的目录
     */
    @Nullable
    public final File getDownloadsDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 movies 文件的目录
     */
    @Nullable
    public final File getMoviesDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 music 文件的目录
     */
    @Nullable
    public final File getMusicDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 notifications 文件的目录
     */
    @Nullable
    public final File getNotificationsDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 pictures 文件的目录
     */
    @Nullable
    public final File getPicturesDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 podcasts 文件的目录
     */
    @Nullable
    public final File getPodcastsDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS);
    }


    /**
     * @see Context#getExternalFilesDir(String)
     * @return 应用专属的 ringtones 文件的目录
     */
    @Nullable
    public final File getRingtonesDir() {
        return FileOperator.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
    }


    /**
     * @see Context#getExternalCacheDir()
     */
    @Nullable
    public final File getExternalCacheDir2() {

        // May be null, like the external files directories.
        return FileOperator.INSTANCE.getContext().getExternalCacheDir();
    }

    /**
     * @see Context#getExternalCacheDirs()
     */
    @NonNull
    public final File[] getExternalCacheDirs2() {

        File[] externalCacheDirs = FileOperator.INSTANCE.getContext().getExternalCacheDirs();
        Intrinsics.checkNotNullExpressionValue(externalCacheDirs, "getExternalCacheDirs(...)");
        return externalCacheDirs;
    }

    @NonNull
    public final File[] getExternalMediaDirs2() {

        // Returns one media directory per shared volume, checked non-null like the other array
        // getters.
        File[] externalMediaDirs = FileOperator.INSTANCE.getContext().getExternalMediaDirs();
        Intrinsics.checkNotNullExpressionValue(externalMediaDirs, "getExternalMediaDirs(...)");
        return externalMediaDirs;
    }


    /*---------------------与 SD Card 存储相关----------------------*/


    /**
     * 描述: 外部存储是否可读
     *
     * @return true:可读	false:不可读
     */
    public final boolean isExternalStorageReadable() {
        // Readable means mounted either read-write or read-only; any other state, such as removed
        // or unmounted, gives false.
        return kotlin.collections.SetsKt.setOf(new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY}).contains(Environment.getExternalStorageState());
    }


    /**
     * 描述: 外部存储是否可写
     *
     * @return true:可写	false:不可写
     */
    public final boolean isExternalStorageWritable() {
        // Writable requires exactly MEDIA_MOUNTED, so a read-only mount is readable but not
        // writable.
        return Intrinsics.areEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }


    /**
     * 描述: 外部存储是否处于旧版存储模式
     *
     * @return true:旧版存储模式	false:非旧版存储模式
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public final boolean isExternalStorageLegacy() {
        // Calls the platform API directly, so callers below Android Q must not reach it, as
        // RequiresApi declares.
        return Environment.isExternalStorageLegacy();
    }

    /**
     * @see Context#getDatabasePath(String)
     */
    @NonNull
    public final File getDatabasePath2(@Nullable String name) {

        // The name is passed through even when null. The Intrinsics check throws if the platform
        // returns a null path.
        File databasePath = FileOperator.INSTANCE.getContext().getDatabasePath(name);
        Intrinsics.checkNotNullExpressionValue(databasePath, "getDatabasePath(...)");
        return databasePath;
    }
}
