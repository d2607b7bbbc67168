/*
 * Static entry points that each create a fresh LoaderInstance and forward the call to it. The
 * loadLibrary overloads fill in a null version or listener and all end in the four-argument form.
 * force, log and recursively hand back their new instance so the caller can keep using it. The
 * nested interfaces declare the installer, loader, logger and listener types that LoaderInstance
 * takes.
 */
package com.calsavik.calendartime;

import android.content.Context;

import java.io.File;

public class CrashReportHelper {
    public static LoaderInstance force() {
        return new LoaderInstance().force();
    }

    public static void loadLibrary(Context context, String library) {
        loadLibrary(context, library, null, null);
    }

    public static void loadLibrary(Context context, String library, Listener listener) {
        loadLibrary(context, library, null, listener);
    }

    public static void loadLibrary(Context context, String library, String version) {
        loadLibrary(context, library, version, null);
    }

    /**
     * Every loadLibrary overload ends here on a brand-new instance, so options set through force,
     * log or recursively on some other instance do not reach this call.
     */
    public static void loadLibrary(Context context, String library, String version, Listener listener) {
        new LoaderInstance().loadLibrary(context, library, version, listener);
    }

    public static LoaderInstance log(Logger logger) {
        return new LoaderInstance().log(logger);
    }

    public static LoaderInstance recursively() {
        return new LoaderInstance().recursively();
    }

    public interface Installer {
        void install(Context context, String[] names, String library, File destination, LoaderInstance instance);
    }

    public interface LibraryLoader {
        String mapName(String name);

        String[] supportedNames();

        void loadPath(String path);

        String unmapName(String name);

        void loadLibrary(String library);
    }

    public interface Logger {
        void log(String message);
    }

    public interface Listener {
        void onError(Throwable error);

        void onDone();
    }
}
