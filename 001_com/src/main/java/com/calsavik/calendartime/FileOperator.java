package com.calsavik.calendartime;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;
import kotlin.text.StringsKt;

@SuppressLint({"StaticFieldLeak"})
@StabilityInferred(parameters = 0)
public final class FileOperator {
    public static final int $stable = 8;

    // Set only by init. Until init runs, checkInitialized throws.
    public static Application application;
    public static Context context;
    public static boolean debug;

    @yo5
    public static final FileOperator INSTANCE = new FileOperator();

    // Only context is tested, and init sets it together with application and debug.
    public final void checkInitialized() {
        if (context == null) {
            throw new RuntimeException("Must be initialized in Application : FileOperator.init(this,BuildConfig.DEBUG)");
        }
    }

    @yo5
    public final Application getApplication() {
        checkInitialized();
        Application application2 = application;
        if (application2 != null) {
            return application2;
        }
        s84.S("application");
        return null;
    }

    @ot5
    public final File getCacheDir() {
        if (isDebug()) {
            return StorageUtils.INSTANCE.getExternalCacheDir2();
        }
        Context context2 = context;
        if (context2 == null) {
            s84.S("context");
            context2 = null;
        }
        return context2.getCacheDir();
    }

    @ot5
    public final String makeSubDir(@ot5 File dir, @yo5 String dirName) {
        s84.p(dirName, "dirName");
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
        // A failed mkdirs is an error, never a null result.
        throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
    }

    @ot5
    public final String getCacheDirPath(@yo5 String dirName) {
        s84.p(dirName, "dirName");
        return makeSubDir(getCacheDir(), dirName);
    }

    @yo5
    public final Context getContext() {
        checkInitialized();
        Context context2 = context;
        if (context2 != null) {
            return context2;
        }
        s84.S("context");
        return null;
    }

    @ot5
    public final String getDatabaseDirPath(@yo5 Context context2, @yo5 String dirName) {
        s84.p(context2, "context");
        s84.p(dirName, "dirName");
        File databasePath = context2.getDatabasePath(null);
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

    @ot5
    public final File getFileDir() {
        return isDebug() ? StorageUtils.INSTANCE.getExternalFilesDir2() : StorageUtils.INSTANCE.getFilesDir2();
    }

    @ot5
    public final String makeSubDirPath(@ot5 File dir, @yo5 String dirName) {
        s84.p(dirName, "dirName");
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

    @ot5
    public final String getFileDirPath(@yo5 String dirName) {
        s84.p(dirName, "dirName");
        return makeSubDirPath(getFileDir(), dirName);
    }

    // Must run before any accessor that calls checkInitialized. Only the application context is
    // kept in the static field, together with the application itself.
    public final void init(@yo5 Application application2, boolean debug2) {
        s84.p(application2, "application");
        application = application2;
        Context applicationContext = application2.getApplicationContext();
        s84.o(applicationContext, "getApplicationContext(...)");
        context = applicationContext;
        debug = debug2;
        // The same debug flag drives logging and the choice between external and internal
        // directories.
        Logger.init$default(Logger.INSTANCE, debug2, false, null, 6, null);
    }

    public final boolean isDebug() {
        checkInitialized();
        return debug;
    }
}
