/*
 * Holds process-wide handles to the Application, its Context and a debug flag, and resolves app
 * storage directories from them. init must run first, because every accessor that calls
 * checkInitialized throws until context is set. The debug flag chooses between the external cache
 * and files directories, fetched through StorageUtils, and the internal ones. The sub-directory
 * helpers append a name, create the folder when it is missing, and return a path ending in a
 * separator.
 */
package com.calsavik.calendartime;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The lint warning is suppressed for the static Context fields. init stores the application
 * context, which lives as long as the process, not an Activity.
 */
@SuppressLint({"StaticFieldLeak"})
@StabilityInferred(parameters = 0)
public final class FileOperator {
    public static final int $stable = 8;

    // These three fields are written only by init. checkInitialized treats a null context as "not
    // initialised".
    public static Application application;
    public static Context context;
    public static boolean debug;

    @NonNull
    public static final FileOperator INSTANCE = new FileOperator();

    // Tests only context. Because init assigns application before context, a non-null context also
    // means application was set by init.
    public final void checkInitialized() {
        if (context == null) {
            throw new RuntimeException("Must be initialized in Application : FileOperator.init(this,BuildConfig.DEBUG)");
        }
    }

    // checkInitialized throws the descriptive error first. The Kotlin uninitialised-property error
    // below is reached only if application is null while context is not.
    @NonNull
    public final Application getApplication() {
        checkInitialized();
        Application application2 = application;
        if (application2 != null) {
            return application2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("application");
        return null;
    }

    // Going through isDebug means an uninitialised call throws from checkInitialized before
    // context is read. In debug mode it returns the external cache directory, otherwise the app's
    // internal cache directory.
    @Nullable
    public final File getCacheDir() {
        if (isDebug()) {
            return StorageUtils.INSTANCE.getExternalCacheDir2();
        }
        Context context2 = context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context2 = null;
        }
        return context2.getCacheDir();
    }

    @Nullable
    public final String makeSubDir(@Nullable File dir, @NonNull String dirName) {
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        if (dir == null) {
            return null;
        }
        String sDir = dir.getAbsolutePath();
        if (StringsKt.isBlank(sDir) || TextUtils.isEmpty(dirName)) {
            return sDir;
        }
        String sDir2 = sDir + File.separator + dirName + File.separator;
        File file = new File(sDir2);
        if (file.exists()) {
            return sDir2;
        }
        if (file.mkdirs()) {
            return sDir2;
        }
        throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
    }

    @Nullable
    public final String getCacheDirPath(@NonNull String dirName) {
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        return makeSubDir(getCacheDir(), dirName);
    }

    @NonNull
    public final Context getContext() {
        checkInitialized();
        Context context2 = context;
        if (context2 != null) {
            return context2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    @Nullable
    public final String getDatabaseDirPath(@NonNull Context context2, @NonNull String dirName) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        File databasePath = context2.getDatabasePath("db").getParentFile();
        if (databasePath == null) {
            return null;
        }
        String sDir = databasePath.getAbsolutePath() + File.separator + dirName + File.separator;
        File file = new File(sDir);
        if (file.exists()) {
            return sDir;
        }
        if (file.mkdirs()) {
            return sDir;
        }
        throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
    }

    @Nullable
    public final File getFileDir() {
        return isDebug() ? StorageUtils.INSTANCE.getExternalFilesDir2() : StorageUtils.INSTANCE.getFilesDir2();
    }

    @Nullable
    public final String makeSubDirPath(@Nullable File dir, @NonNull String dirName) {
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        if (dir == null) {
            return null;
        }
        String sDir = dir.getAbsolutePath();
        if (StringsKt.isBlank(sDir) || TextUtils.isEmpty(dirName)) {
            return sDir;
        }
        String sDir2 = sDir + File.separator + dirName + File.separator;
        File file = new File(sDir2);
        if (file.exists()) {
            return sDir2;
        }
        if (file.mkdirs()) {
            return sDir2;
        }
        throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
    }

    @Nullable
    public final String getFileDirPath(@NonNull String dirName) {
        Intrinsics.checkNotNullParameter(dirName, "dirName");
        return makeSubDirPath(getFileDir(), dirName);
    }

    // Call once at application start, before any other accessor. A later call replaces all three
    // fields, and Logger output is switched on only when debug2 is true.
    public final void init(@NonNull Application application2, boolean debug2) {
        Intrinsics.checkNotNullParameter(application2, "application");
        application = application2;
        Context applicationContext = application2.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        context = applicationContext;
        debug = debug2;
        Logger.setEnabled(debug2);
    }

    public final boolean isDebug() {
        checkInitialized();
        return debug;
    }
}
