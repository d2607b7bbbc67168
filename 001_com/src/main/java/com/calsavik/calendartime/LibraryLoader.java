package com.calsavik.calendartime;

import android.content.Context;

import java.io.File;

/**
 * Every static entry point builds its own LibraryLoaderBuilder, so nothing carries over between
 * calls.
 */
public class LibraryLoader {
    /**
     * Logger interface.
     */
    public interface LogSink {
        /**
         * Logs message.
         *
         * @param message The message to log.
         */
        void log(String message);
    }

    /**
     * Loading task listener.
     */
    public interface LoadListener {
        void onError(Throwable problem);

        void onSuccess();
    }

    public interface LibraryInstaller {
        void install(Context context,
                     String[] sourceDirs,
                     String libName,
                     File destinationDir,
                     LibraryLoaderBuilder builder);
    }

    /**
     * Native library resolver.
     */
    public interface LibraryResolver {
        String[] getSupportedAbis();

        void markLoaded(String path);

        String resolvePath(String name);

        String mapLibraryName(String baseName);

        void loadLibrary(String baseName);
    }


    /**
     * Despite the name, this applies force() to the new builder.
     */
    public static LibraryLoaderBuilder withDefaults() {
        return new LibraryLoaderBuilder().force();
    }

    public static LibraryLoaderBuilder withLogger(final LogSink logger) {
        return new LibraryLoaderBuilder().log(logger);
    }

    public static LibraryLoaderBuilder newLoader() {
        // Starts from a builder with recursively() applied.
        return new LibraryLoaderBuilder().recursively();
    }

    /**
     * Load a library.
     *
     * @param context  The context.
     * @param libName  The library name.
     */
    public static void load(final Context context, final String libName) {
        loadInternal(context, libName, null, null);
    }

    /**
     * Load a library with the given version.
     *
     * @param context  The context.
     * @param libName  The library name.
     * @param version  The library version.
     */
    public static void loadVersion(final Context context, final String libName, final String version) {
        loadInternal(context, libName, version, null);
    }

    /**
     * Load a library and report the result to a listener.
     *
     * @param context  The context.
     * @param libName  The library name.
     * @param listener The loading progress listener.
     */
    public static void loadWithListener(final Context context, final String libName, final LoadListener listener) {
        loadInternal(context, libName, null, listener);
    }

    /**
     * Load a library.
     *
     * @param context  The context.
     * @param libName  The library name.
     * @param version  The library version, may be null.
     * @param listener The loading progress listener, may be null.
     */
    public static void loadInternal(
            final Context context, final String libName, final String version, final LoadListener listener) {
        final LibraryLoaderBuilder builder = new LibraryLoaderBuilder();
        builder.loadLibrary(context, libName, version, listener);
    }
}
