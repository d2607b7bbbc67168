/*
 * Holds app-wide settings that are computed once, in the static initializer. These are a fixed
 * package name and API level, two channel values read from ChannelHelper, the version name read
 * from the application context, a base URL and a download directory path. Only version and
 * debugMode are mutable, and they are changed through the Companion setters. The Companion getters
 * and setters reach the fields through the static access$ bridge methods, and INSTANCE refers to
 * the same Companion object. Because the static block reads ZjzyApplication's context, loading
 * this class depends on that context being usable at that moment.
 */
package com.calsavik.calendartime.app;

import android.os.Environment;

import java.io.File;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ChannelHelper;
import com.calsavik.calendartime.CommonExtKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class AppConstants {
    public static final int $stable = 0;
    /**
     * Defaults to false and is changed only through Companion.setDebugMode.
     * AppDataBridge.getBuildType reads it directly.
     */
    public static boolean debugMode;
    @NonNull
    public static final Companion Companion = new Companion(null);
    /** The same accessors under the name Java callers use. */
    public static final Companion INSTANCE = Companion;
    @NonNull
    public static String version = "V029";
    @NonNull
    public static final String packageName;
    @NonNull
    public static final String buildFlavor;
    @NonNull
    public static final String channelName;
    public static final int apiVersion;
    @NonNull
    public static final String appChannel;
    @NonNull
    public static final String baseUrl;
    @NonNull
    public static final String downloadDir;

    static {
        packageName = "com.calsavik.calendartime";
        ChannelHelper channelHelper = ChannelHelper.INSTANCE;
        // buildFlavor and appChannel both come from the same getChannel call, so they hold the
        // same channel value.
        buildFlavor = channelHelper.getChannel();
        ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
        // Despite its name, this field holds the installed app's version name, not a channel.
        channelName = CommonExtKt.getVersionName(companion.getContext());
        apiVersion = 4;
        appChannel = channelHelper.getChannel();
        baseUrl = "https://www.app-site.example/";
        // When external storage is unavailable, the app's internal files directory is used instead.
        File downloadBase = companion.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is not available. In that case a
        // Download folder under the internal files directory takes its place.
        if (downloadBase == null) {
            downloadBase = new File(companion.getContext().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // File.toString gives the path without a trailing slash, so the result is the base path
        // followed by "/timeCalendar/". The trailing slash lets callers append a file name
        // directly.
        downloadDir = downloadBase +"/timeCalendar/";
    }

    /**
     * Static bridge readers; each Companion getter below delegates to one of these.
     */
    public static final int access$getApiVersion$cp() {
        return apiVersion;
    }

    public static final String access$getDownloadDir$cp() {
        return downloadDir;
    }

    public static final String access$getBuildFlavor$cp() {
        return buildFlavor;
    }

    public static final String access$getVersion$cp() {
        return version;
    }

    public static final boolean access$getDebugMode$cp() {
        return debugMode;
    }

    public static final String access$getPackageName$cp() {
        return packageName;
    }

    public static final String access$getAppChannel$cp() {
        return appChannel;
    }

    public static final String access$getChannelName$cp() {
        return channelName;
    }

    public static final String access$getBaseUrl$cp() {
        return baseUrl;
    }

    /**
     * The only writers besides setDebugMode's bridge; the Companion setter calls this one.
     */
    public static final void access$setVersion$cp(String version) {
        AppConstants.version = version;
    }

    // Static forms of the Companion getters, for Kotlin callers (AppConstants.getPackageName()).
    public static String getPackageName() { return packageName; }
    public static String getChannelName() { return channelName; }
    public static String getBuildFlavor() { return buildFlavor; }
    public static String getDownloadDir() { return downloadDir; }

    public static final void access$setDebugMode$cp(boolean debugMode) {
        AppConstants.debugMode = debugMode;
    }

    public static final class Companion {
        /**
         * Used by the static Companion field with a null marker; it simply delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getApiVersion() {
            return AppConstants.access$getApiVersion$cp();
        }

        @NonNull
        public final String getDownloadDir() {
            return AppConstants.access$getDownloadDir$cp();
        }

        @NonNull
        public final String getBuildFlavor() {
            return AppConstants.access$getBuildFlavor$cp();
        }

        @NonNull
        public final String getVersion() {
            return AppConstants.access$getVersion$cp();
        }

        public final boolean isDebugMode() {
            return AppConstants.access$getDebugMode$cp();
        }

        @NonNull
        public final String getPackageName() {
            return AppConstants.access$getPackageName$cp();
        }

        @NonNull
        public final String getAppChannel() {
            return AppConstants.access$getAppChannel$cp();
        }

        @NonNull
        public final String getChannelName() {
            return AppConstants.access$getChannelName$cp();
        }

        @NonNull
        public final String getBaseUrl() {
            return AppConstants.access$getBaseUrl$cp();
        }

        public final void setVersion(@NonNull String str) {
            AppConstants.access$setVersion$cp(str);
        }

        public final void setDebugMode(boolean z) {
            AppConstants.access$setDebugMode$cp(z);
        }

        public Companion() {}
    }
}
